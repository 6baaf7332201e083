/*
 * Holds stand-alone helpers in a class without fields, so no state passes between calls and order
 * does not matter. Its clock checks take one starting and one later System.currentTimeMillis
 * reading, then print a message for backward, equal or forward time. Other methods return a fresh
 * Date, print Hello, throw a RuntimeException wrapping a checked Exception, or spin through an
 * empty ten-step loop.
 */
package com.briretix.student.diagnostics;

import java.util.Date;

public class FailureProbe {
    /**
     * Prints Hello; args is ignored, so any array or null works.
     */
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The try block always throws and the catch always wraps, so every call ends with a
     * RuntimeException whose getCause is an Exception with message Failed.
     */
    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockOrder() {
        // First wall-clock reading; System.currentTimeMillis can go backwards if the clock is
        // adjusted, which is what the first branch reports.
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        long now = System.currentTimeMillis();
        // Both tests use the single stored reading now, so exactly one branch runs: with start
        // 1000, now 999 prints the first message, now 1000 the second, and now 1001 the third.
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            // Reached when the second reading equals start.
            System.out.println("Time stood still!");
        } else {
            // Reached only when the second reading is above start.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same single-reading comparison as checkClockOrder.
     */
    void checkClockStill() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockForward() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new Date at the moment of the call, and each call builds its own object.
     */
    Date currentDateValue() {
        return new Date();
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wraps and rethrows like failWrapped; the wrapper's message is the cause's toString.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date timestampNow() {
        return new Date();
    }

    Date latestDate() {
        return new Date();
    }

    /**
     * Same three-way comparison on one stored reading as checkClockOrder.
     */
    void verifyClockMotion() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSteady() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        long now = System.currentTimeMillis();
        if (now < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateSnapshot() {
        return new Date();
    }

    Date dateValue() {
        return new Date();
    }

    void failLater() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs i through 0 to 9 with an empty statement as body and has no other effect.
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
}
