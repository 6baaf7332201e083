/*
 * Gathers small unrelated helpers: Date factories, wall-clock probes that print which way time
 * appears to move, several methods that raise a wrapped exception, a static greeting printer and a
 * set of empty counting loops. The class has no fields and no method calls another, so each can be
 * called alone and in any order.
 */
package com.briretix.student.krcemp15;

import java.util.Date;

public class DateSampler {
    Date currentDate() {
        // Each call allocates a new Date stamped with the current time in milliseconds. Two calls
        // in a row may return equal or different values, depending on clock resolution.
        return new Date();
    }

    Date currentTimestamp() {
        return new Date();
    }

    void checkClockSkew() {
        // Holds the starting wall-clock reading; later reads may be smaller if the system clock is
        // adjusted backwards.
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure() {
        // The thrown Exception is caught at once and rethrown as the cause of a RuntimeException,
        // so the method cannot complete normally.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDrift() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDelay() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        // Static and ignores args; the output is Hello followed by the platform line separator.
        System.out.println("Hello");
    }

    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTrend() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreetingLong(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop() {
        // The loop body is empty, so the method only counts i up to 10 and returns.
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopAlt() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopExtra() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopFinal() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopIdle() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopWait() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopDone() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }
}
