/*
 * Collects independent clock and output helpers: probes that compare wall-clock readings and print
 * one of three messages, methods that turn a checked exception into an unchecked one, empty
 * counting loops, factories for Date objects and static methods that print a fixed greeting. The
 * class holds no fields, so calls share no state and can come in any order, and no method calls
 * another.
 */
package com.briretix.student.krcemp15;

import java.util.Date;

public class ClockChecker {
    /**
     * Throws a checked Exception and catches it in the same method, so callers always receive a
     * RuntimeException whose cause carries the message "Failed". The method never returns
     * normally, and callers need no throws clause.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDelay() {
        // System.currentTimeMillis reads the wall clock, which can jump backwards when the system
        // time is reset, so the first branch is reachable.
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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

    void checkClockOffset() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedBreak() {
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

    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopAlt() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    Date currentDate() {
        // The no-argument Date constructor uses the current time in milliseconds, so each call
        // returns a fresh mutable Date.
        return new Date();
    }

    void spinLoopExtra() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    Date currentDateTime() {
        return new Date();
    }

    void spinLoopFinal() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    Date currentTimestamp() {
        return new Date();
    }

    public static void printGreeting(String[] args) {
        // Ignores args; because it is not named main, the JVM does not use it as an entry point.
        System.out.println("Hello");
    }

    public static void printGreetingShort(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingLong(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingBrief(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingAlt(String[] args) {
        System.out.println("Hello");
    }
}
