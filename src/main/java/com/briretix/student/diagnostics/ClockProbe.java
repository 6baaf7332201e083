/*
 * Collects independent helpers in a class with no fields, so its methods share no state and need
 * no call order. Several return a new Date for the current moment. Several print one of three
 * messages after comparing System.currentTimeMillis readings against a starting reading. Others
 * throw a RuntimeException wrapping a checked Exception, print Hello, or run one of four empty
 * ten-step loops.
 */
package com.briretix.student.diagnostics;

import java.util.Date;

public class ClockProbe {

    /**
     * Each call makes its own Date set to the current millisecond, so two calls can return unequal
     * values.
     */
    Date newDate() {
        return new Date();
    }

    /**
     * Never returns normally: the checked Exception is caught at once and rethrown as the cause of
     * a RuntimeException, so callers need no throws clause; the wrapper's message is the cause's
     * toString, java.lang.Exception: Failed.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * args is never read, so null or an empty array behaves the same.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void reportClockDrift() {
        // Wall-clock milliseconds since the epoch, which can move back if the system clock is
        // reset.
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // The equality test takes another reading instead of reusing the one above; with start
            // 1000, a first reading of 1000 and a second of 1001, this branch is skipped.
            System.out.println("Time stood still!");
        } else {
            // Reached whenever the latest reading differs from start, which covers the trace
            // above.
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateStamp() {
        return new Date();
    }

    void reportClockState() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrapping as throwWrappedFailure, so it always throws.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    Date freshDate() {
        return new Date();
    }

    void raiseWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void sayHelloOnce(String[] args) {
        System.out.println("Hello");
    }

    Date timestampNow() {
        return new Date();
    }

    void checkTimeDirection() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failAndWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts i from 0 to 9 with an empty body; nothing is changed or returned.
     */
    void spinLoopA() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void spinLoopB() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void spinLoopC() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void spinLoopD() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

}
