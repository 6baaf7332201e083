/*
 * Holds stateless helpers with no fields, so calls can happen in any order and on any instance.
 * Several methods raise a checked Exception and rethrow it as a RuntimeException. Others sample
 * currentTimeMillis twice and print whether time went back, stood still or moved on. Static
 * greeters print Hello, date methods return new Date objects and the spin methods loop ten times
 * without effect.
 */
package com.briretix.student.demo10;

import java.util.Date;

public class SampleHelper {
    /**
     * Never returns: the thrown Exception is caught immediately and replaced by a RuntimeException
     * that carries it as its cause.
     */
    void wrapBreak() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Callers can recover the original message Failed through getCause on the exception
            // they catch.
            throw new RuntimeException(e);
        }
    }
    /**
     * The args array is never touched, so any value, including null, prints the same line.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }
    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Returns a new Date for the instant of the call; repeated calls return separate objects.
     */
    Date dateStamp() {
        return new Date();
    }
    void wrapCrash() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Same behaviour as dateStamp: a new Date for the current instant.
     */
    Date dateTicker() {
        return new Date();
    }
    void wrapTrouble() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void wrapGlitch() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Compares later wall-clock reads against start and prints exactly one of three messages; the
     * helpers with the same body below behave the same way.
     */
    void reportClockDelta() {
        long start = System.currentTimeMillis();
        // Only a backwards change to the system time between the reads can make this true.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void reportClockShift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void wrapStumble() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void reportClockGap() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void reportClockJitter() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void wrapProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void wrapMistake() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }
    Date dateMoment() {
        return new Date();
    }
    /**
     * Iterates i from 0 to 9 with an empty body and returns with nothing changed.
     */
    void spinRepeat() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinBatch() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinRelay() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
