/*
 * Bundles instance and static helpers that keep no state between calls. Four always throw a
 * RuntimeException around a checked Exception, five static ones print Hello, three compare clock
 * readings, two return the current Date, and six run empty loops. None calls another, so they can
 * be used in any order.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class SeventhHelper {

    /**
     * Converts a checked Exception into an unchecked one, so the method always exits by throwing
     * and callers need not declare or catch a checked type.
     */
    void throwSeventhAgain() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Prints Hello once; the array argument is never read, so any value, including null, is
     * accepted.
     */
    public static void printSeventhHello(String[] string) { System.out.println("Hello"); }

    /**
     * Reads the wall clock up to three times, and the else-if reads it again rather than reusing
     * the second reading. If the clock is set back between the first and second reads, the first
     * message prints.
     */
    void checkSeventhClockAgain() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    public static void printSeventhSignal(String[] string) { System.out.println("Hello"); }

    /**
     * Builds and returns a new Date holding the current millisecond time.
     */
    Date getSeventhDate() { return new Date(); }

    void wrapSeventhError() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void rethrowSeventhFault() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date buildSeventhStamp() { return new Date(); }

    public static void printSeventhSalute(String[] string) { System.out.println("Hello"); }

    void escalateSeventhFault() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void inspectSeventhClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    public static void printSeventhFarewell(String[] string) { System.out.println("Hello"); }

    public static void printSeventhNotice(String[] string) { System.out.println("Hello"); }

    void compareSeventhClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    /**
     * Runs i from 0 to 9 and does nothing per step.
     */
    void countSeventhLoopA() { for (int i = 0; i < 10; i++) { }}

    void countSeventhLoopB() { for (int i = 0; i < 10; i++) { }}

    void countSeventhLoopC() { for (int i = 0; i < 10; i++) { }}

    void countSeventhLoopD() { for (int i = 0; i < 10; i++) { }}

    void countSeventhLoopE() { for (int i = 0; i < 10; i++) { }}

    void countSeventhLoopF() { for (int i = 0; i < 10; i++) { }}
}
