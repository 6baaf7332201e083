/*
 * Groups stand-alone helpers that hold no state. Some return new Date objects for the current
 * instant. Some compare repeated System.currentTimeMillis readings and print one of three
 * messages. Some always throw a RuntimeException that wraps a checked Exception. Some print a
 * greeting, and a set of spin methods run empty loops. Nothing here calls anything else in the
 * class.
 */
package com.briretix.student.timing3;

import java.util.Date;

public class ClockSampler {

    /**
     * Static and independent of any instance; the args parameter is ignored, so any array or null
     * gives the same single line of output.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Date's no-argument constructor captures the current time in milliseconds, and a new object
     * is returned on every call.
     */
    Date createDate() {
        return new Date();
    }

    void checkClockOrder() {
        // Up to three clock reads happen per call: the baseline, one for the backward test and,
        // when that fails, one more for the equality test.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockStable() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJitter() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    void throwWrapped() {
        // Throwing and catching in the same block turns a checked Exception into an unchecked one,
        // so callers need no try or throws for it.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapped Exception stays reachable through getCause(), so its Failed message is
            // kept for whoever catches the wrapper.
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDrift() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeDate() {
        return new Date();
    }

    void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwSuppressed() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFive(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 to 9 with an empty body and returns nothing; the counter is local, so calls
     * share no state.
     */
    void spinOne() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinTwo() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinThree() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinFour() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinFive() {
        for (int i = 0; i < 10; i++) { }
    }
}
