/*
 * Standalone helpers with no shared state, so they may be called in any order or alone. Clock
 * checks keep one System.currentTimeMillis value and print one of three messages after comparing
 * fresh reads with it. Failure helpers wrap a thrown checked Exception in a RuntimeException.
 * Static greeters print "Hello". Date helpers return newly built current-time objects, and the
 * loop helpers run ten empty iterations.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class DateTimeSamples {
    /**
     * Keeps the first reading in old, then reads the clock again in each test. Example: old 300,
     * re-read 299 after a backward clock adjustment makes the first test true, so "Time
     * travelling, woo hoo!" prints.
     */
    void checkClockFlow() {
        long old = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < old) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == old) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloAlpha(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date holding the current time; two calls never return the same object.
     */
    Date readDateNow() {
        Date theNow = new Date();
        return theNow;
    }

    /**
     * The checked Exception is caught as soon as it is thrown and becomes the cause of a
     * RuntimeException, so the method compiles without a throws clause.
     */
    void failWithRethrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void inspectClockFlow() {
        long clockStart = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void measureClockSkew() {
        long start = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloBravo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Static, ignores args, prints "Hello" followed by a line separator.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    Date obtainTodayDate() {
        Date dateInstance = new Date();
        return dateInstance;
    }

    Date supplyDateNow() {
        Date dNow = new Date();
        return dNow;
    }

    /**
     * Same classification as checkClockFlow, storing the first reading in curr.
     */
    void checkClockFlowAgain() {
        long curr = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < curr) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == curr) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrapping as failWithRethrow; callers can unwrap the original through getCause.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date fetchDateNow() {
        Date result = new Date();
        return result;
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Counts num from 0 to 9 with an empty body; the loop has no effect beyond spending ten
     * iterations.
     */
    void iterateTenTimes() {
        for (int num = 0; num < 10; num++) {
            ;
        }
    }

    /**
     * step is declared outside the loop, so it holds 10 once the loop ends, but nothing reads it.
     */
    void cycleTenSteps() {
        int step;
        for (step = 0; step < 10; step++) {
            ;
        }
    }

    void runTenRounds() {
        int round;
        for (round = 0; round < 10; round++) {
            ;
        }
    }

    void repeatTenTimes() {
        for (int index = 0; index < 10; index++) {
            ;
        }
    }

    void stepThroughTen() {
        for (int step = 0; step < 10; step++) {
            ;
        }
    }

    /**
     * Ten empty passes with the counter declared first; round ends at 10.
     */
    void countTenRounds() {
        int round;
        for (round = 0; round < 10; round++) {
            ;
        }
    }
}
