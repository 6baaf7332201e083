/*
 * Brings together unrelated methods with no shared state. Static methods print "Hello" regardless
 * of their argument. Instance methods either return a new Date for the moment of the call, sample
 * the system clock several times and print whether it went backward, held, or went forward, throw
 * a RuntimeException wrapping a checked Exception, or run an empty ten-iteration loop.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class GreetingTimer {

    /**
     * The inner throw lands immediately in the catch, so this method exits through the
     * RuntimeException every time. Its message is "java.lang.Exception: Failed", built from the
     * cause, and the cause keeps "Failed".
     */
    void failWithWrappedException() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The args parameter is never read, so passing an empty array or null makes no difference to
     * the output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Captures the current time as milliseconds since the epoch inside a new Date, and callers
     * each receive a distinct object.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Saves one reading in before and calls the clock again for each test. Example: before 2000, a
     * later read of 1999 after the system time was set back prints the time-travel message. Reads
     * of 2000 then 2000 print "stood still", and 2000 then 2003 print "moving forward".
     */
    void reportClockDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == before)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void checkClockOrder() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    Date newDateStamp() {
        return new Date();
    }

    void checkClockSkew() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void checkClockJitter() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t0)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    Date timestampNow() {
        return new Date();
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseUncheckedError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockTicks() {
        long low = System.currentTimeMillis();
        if (System.currentTimeMillis() < low)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == low)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Counts i through 0 to 9 with an empty body. Changing 10 changes only the iteration count,
     * since nothing else happens inside.
     */
    void spinTenTimes() {
        for (int i = 0; i < 10; i++) { }
    }

    void idleTenTimes() {
        for (int i = 0; i < 10; i++) { }
    }

}
