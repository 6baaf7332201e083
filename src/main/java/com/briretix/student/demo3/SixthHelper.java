/*
 * Collects stateless helpers: six static ones print Hello, seven return a new current-time Date,
 * three compare clock readings, one always throws a wrapped failure, and three run empty loops.
 * Nothing is shared between methods, so any can be called alone.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class SixthHelper {

    /**
     * Prints Hello once and never reads the array argument.
     */
    public static void printSixthHello(String[] string) { System.out.println("Hello"); }

    /**
     * With start 3000, a second read of 2999 prints the first message. A second read of 3000
     * followed by a third read of 3000 prints the second. Any other outcome reaches the last
     * branch.
     */
    void checkSixthClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    public static void printSixthGreeting(String[] string) { System.out.println("Hello"); }

    /**
     * Each call allocates a new Date for the current instant.
     */
    Date getSixthDate() { return new Date(); }

    Date readSixthDate() { return new Date(); }

    void monitorSixthClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date provideSixthDate() { return new Date(); }

    Date buildSixthDate() { return new Date(); }

    void inspectSixthClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    public static void printSixthSalute(String[] string) { System.out.println("Hello"); }

    /**
     * The catch turns the checked Exception into the cause of a RuntimeException, so this method
     * always exits by throwing.
     */
    void throwSixthFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    public static void printSixthFarewell(String[] string) { System.out.println("Hello"); }

    Date makeSixthDate() { return new Date(); }

    Date createSixthDate() { return new Date(); }

    Date fetchSixthDate() { return new Date(); }

    public static void printSixthNotice(String[] string) { System.out.println("Hello"); }

    public static void printSixthSignal(String[] string) { System.out.println("Hello"); }

    /**
     * Counts ten iterations with an empty loop body.
     */
    void countSixthLoopA() { for (int i = 0; i < 10; i++) { }}

    void countSixthLoopB() { for (int i = 0; i < 10; i++) { }}

    void countSixthLoopC() { for (int i = 0; i < 10; i++) { }}
}
