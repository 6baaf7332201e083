/*
 * Gathers independent, stateless routines that keep no fields and need no call order. Some methods
 * turn a checked Exception into an unchecked one. Others compare two wall-clock reads and report
 * the result on standard output. Static greeters print a fixed line, date methods hand back fresh
 * Date objects, and the spin methods run short loops with no effect. None of the methods call one
 * another.
 */
package com.briretix.student.demo10;

import java.util.Date;

public class ExampleHelper {
    /**
     * Always ends by throwing: the local throw is caught by the catch directly below it, so the
     * method cannot complete normally.
     */
    void wrapError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping keeps the original Exception as the cause, so its message Failed and stack
            // trace remain in the RuntimeException the caller receives.
            throw new RuntimeException(e);
        }
    }
    void wrapIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Takes start from the wall clock, then reads it again for each test. The printed line shows
     * whether the clock went back, stayed within one millisecond or moved on.
     */
    void reportClockCycle() {
        long start = System.currentTimeMillis();
        // Reachable only when the system time is adjusted backwards between reads, since
        // currentTimeMillis is wall-clock time.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void reportClockLoop() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Each call allocates a new Date at the current instant, so two calls in the same millisecond
     * give equal but distinct objects.
     */
    Date dateMoment() {
        return new Date();
    }
    /**
     * Ignores args entirely and writes Hello followed by a line separator to standard output.
     */
    public static void greetAlpha(String[] args) {
        System.out.println("Hello");
    }
    void reportClockPace() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void greetBeta(String[] args) {
        System.out.println("Hello");
    }
    Date dateStamp() {
        return new Date();
    }
    public static void greetGamma(String[] args) {
        System.out.println("Hello");
    }
    Date dateRecord() {
        return new Date();
    }
    /**
     * Same effect as wrapError: the caller always gets a RuntimeException with a checked Exception
     * as its cause.
     */
    void wrapErrorAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void reportClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void reportClockFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void greetDelta(String[] args) {
        System.out.println("Hello");
    }
    public static void greetEpsilon(String[] args) {
        System.out.println("Hello");
    }
    public static void greetZeta(String[] args) {
        System.out.println("Hello");
    }
    void wrapFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Runs ten empty iterations, from 0 to 9, and leaves no observable result.
     */
    void spinRound() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
