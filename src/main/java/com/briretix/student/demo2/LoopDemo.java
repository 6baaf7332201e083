/*
 * Collects demo methods that keep no state and can be called in any order. Some static methods
 * print "Hello" and ignore their argument. Several methods snapshot System.currentTimeMillis and
 * compare fresh readings against the snapshot to print whether time went back, stood still or
 * moved on. Others wrap a thrown checked Exception in a RuntimeException, two return new Date
 * objects, and the rest are empty loops of ten passes.
 */
package com.briretix.student.demo2;

import java.util.Date;

public class LoopDemo {
    /**
     * Prints "Hello" once, whatever args holds, null included.
     */
    public static void printStart(String[] args) {
        System.out.println("Hello");
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    void checkClockJitter() {
        // The snapshot is compared with up to two later readings, not one. Example: snapshot 2000,
        // first read 2000 (not less), second read 2000 (equal) prints "Time stood still!". If the
        // second read were 2001, the forward message would print instead.
        long startEpochMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startEpochMillis) {
            // Reachable only if the wall clock is set back between the snapshot and the first
            // test, since the readings are wall-clock milliseconds.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startEpochMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printFooter(String[] args) {
        System.out.println("Hello");
    }

    void checkClockPause() {
        // Same three-way test: a backward reading prints the first message, an equal second
        // reading the second, and anything else the forward message.
        long eventEpochMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < eventEpochMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == eventEpochMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayWelcome(String[] args) {
        System.out.println("Hello");
    }

    void watchTime() {
        long snapshotEpochMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < snapshotEpochMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == snapshotEpochMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Any call throws. The caught Exception is passed as the cause, so a stack trace shows both
     * the RuntimeException and the original "Failed" Exception beneath it.
     */
    void errorWrap() {
        try
        {
            // Let's imagine an error occurred and we caught it
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Create a wrapper exception with the root cause in it
            throw new RuntimeException(ex);
        }
    }

    void probeClock() {
        long originTimestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < originTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == originTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same throw-and-wrap pattern as errorWrap: the caller receives a RuntimeException whose
     * getCause() message is "Failed".
     */
    void throwBoundary() {
        try
        {
            // Let's imagine an error occurred and we caught it
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Create a wrapper exception with the root cause in it
            throw new RuntimeException(ex);
        }
    }

    void raiseBoundary() {
        try
        {
            // Let's imagine an error occurred and we caught it
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Create a wrapper exception with the root cause in it
            throw new RuntimeException(ex);
        }
    }

    /**
     * Each call gives a new Date of the current millisecond; the Date is mutable, so callers that
     * keep it can change its time.
     */
    Date timeNow() {
        return new Date();
    }

    Date moment() {
        return new Date();
    }

    void clockWatch() {
        long anchorTimestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchorTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == anchorTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockStep() {
        long refEpochMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < refEpochMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == refEpochMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinFive() {
        // The body is empty: iteration runs 0 through 9 and stops at 10, so ten passes do nothing
        // else; each loop method below does the same.
        for (int iteration = 0; iteration < 10; iteration++) {
        }
    }

    void spinCounter() {
        for (int iteration = 0; iteration < 10; iteration++) {
        }
    }

    void countUp() {
        for (int iteration = 0; iteration < 10; iteration++) {
        }
    }

    void tickTen() {
        for (int iteration = 0; iteration < 10; iteration++) {
        }
    }

    void padLoop() {
        for (int iteration = 0; iteration < 10; iteration++) {
        }
    }
}
