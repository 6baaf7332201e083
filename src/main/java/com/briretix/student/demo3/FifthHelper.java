/*
 * Groups small routines that share no fields and never call one another, so any of them can run in
 * any order and any number of times. Some return the current time as a new Date. Some sample the
 * system clock and print how it moved. One always throws, one prints a greeting, and six run empty
 * ten-step loops.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class FifthHelper {

    /**
     * Never returns normally: the checked Exception with message Failed is caught at once and
     * rethrown as an unchecked RuntimeException. The wrap is why no throws clause is needed, and
     * callers reach the original through getCause().
     */
    void throwFifthFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Each call builds a fresh Date holding the current time to the millisecond, so two calls can
     * return different values.
     */
    Date getFifthDate() { return new Date(); }

    /**
     * Reads the clock up to three times, and the else-if takes a new reading instead of reusing
     * the second one. For example, with start 1000, a second read of 1000 and a third of 1001, it
     * prints that time is moving forward.
     */
    void checkFifthClock() {
        long startMillis = System.currentTimeMillis();
        // System.currentTimeMillis follows the wall clock, so this branch is reached only if the
        // clock is set back between the two reads.
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date readFifthDate() { return new Date(); }

    void monitorFifthClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    public static void printFifthHello(String[] string) { System.out.println("Hello"); }

    void trackFifthClockAgain() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date provideFifthDate() { return new Date(); }

    void compareFifthClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    void trackFifthClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    void inspectFifthClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date buildFifthDate() { return new Date(); }

    void compareFifthClockAgain() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date makeFifthStamp() { return new Date(); }

    /**
     * Counts i from 0 to 9 with an empty body, so the loop itself is its only effect.
     */
    void countFifthLoopA() { for (int i = 0; i < 10; i++) { }}

    void countFifthLoopB() { for (int i = 0; i < 10; i++) { }}

    void countFifthLoopD() { for (int i = 0; i < 10; i++) { }}

    void countFifthLoopC() { for (int i = 0; i < 10; i++) { }}

    void countFifthLoopE() { for (int i = 0; i < 10; i++) { }}

    void countFifthLoopF() { for (int i = 0; i < 10; i++) { }}
}
