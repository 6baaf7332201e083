/*
 * Collects standalone helpers with no fields. Seven static methods each print Hello, five always
 * throw a RuntimeException wrapping a checked one, one returns the current Date, two compare
 * successive clock readings, and five run empty loops. Calls have no effect on each other.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class ScratchHelper {

    /**
     * Throws a checked Exception and immediately converts it into a RuntimeException with the
     * original as its cause. The method therefore never completes normally, and its signature
     * needs no throws clause.
     */
    void throwHelperFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Prints Hello on its own line and ignores the array argument, so it also works when given
     * null.
     */
    public static void printHelperGreeting(String[] string) { System.out.println("Hello"); }

    public static void printHelperHello(String[] string) { System.out.println("Hello"); }

    public static void printHelperNotice(String[] string) { System.out.println("Hello"); }

    /**
     * Returns a newly built Date holding the millisecond time of the call.
     */
    Date buildHelperDate() { return new Date(); }

    public static void printHelperWelcome(String[] string) { System.out.println("Hello"); }

    public static void printHelperSignal(String[] string) { System.out.println("Hello"); }

    void wrapHelperError() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    public static void printHelperSalute(String[] string) { System.out.println("Hello"); }

    /**
     * Of the three messages, which one prints depends on up to three separate reads of
     * System.currentTimeMillis, not on a single pair. A clock set back between reads picks the
     * first branch.
     */
    void inspectHelperClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    void rethrowHelperFault() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void escalateHelperFault() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void compareHelperClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    void abortHelperTask() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    public static void printHelperFarewell(String[] string) { System.out.println("Hello"); }

    /**
     * Loops ten times, from i equal to 0 through 9, doing nothing in the body.
     */
    void countHelperLoopA() { for (int i = 0; i < 10; i++) { }}

    void countHelperLoopC() { for (int i = 0; i < 10; i++) { }}

    void countHelperLoopB() { for (int i = 0; i < 10; i++) { }}

    void countHelperLoopD() { for (int i = 0; i < 10; i++) { }}

    void countHelperLoopE() { for (int i = 0; i < 10; i++) { }}
}
