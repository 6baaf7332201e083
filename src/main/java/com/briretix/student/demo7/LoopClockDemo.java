/*
 * Holds independent methods that share no fields. Many clock checks save one
 * System.currentTimeMillis reading and print one of three lines depending on later readings. Two
 * methods return a Date, three rethrow a checked Exception wrapped in a RuntimeException, two
 * static methods print a greeting, and three loops have empty bodies. Calls may come in any order,
 * and none of them alters object state.
 */
package com.briretix.student.demo7;

import java.util.Date;

public class LoopClockDemo {
    /**
     * Always exits by throwing. The RuntimeException is built from the caught Exception as its
     * cause, so its message is the cause's toString and getCause() returns the "Failed" exception.
     */
    void throwChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockLeap() {
        // Readings are long millisecond counts since the epoch, compared directly with no
        // subtraction, so no overflow arises in these tests.
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockTick() {
        // Each call prints exactly one of the three lines, but each test reads the clock
        // separately. With time 2000, reads of 2001 and then 2000 would fail the first test and
        // pass the second, printing "Time stood still!".
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date currentMoment() {
        // Returns a new Date for the instant of the call, so each caller receives its own mutable
        // object.
        return new Date();
    }

    void checkClockNudge() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void wrapRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    void chainFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    void checkClockDelta() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Static and independent of any instance; it prints Hello and does not read args.
     */
    public static void greetEight(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Output goes to System.out followed by a line separator, one line per call.
     */
    void checkClockBeat() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date currentEpoch() {
        // Like currentMoment, it captures the clock at construction, so two calls within the same
        // millisecond yield equal but distinct objects.
        return new Date();
    }

    public static void greetNine(String[] args) {
        System.out.println("Hello");
    }

    void checkClockTock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockSlip() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockHold() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockBias() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockFrame() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void spinFirst() {
        // With an empty statement as the body, the loop only advances i from 0 to 10 and then
        // returns.
        for (int i = 0; i < 10; i++) ;
    }

    void spinSecond() {
        for (int i = 0; i < 10; i++) ;
    }

    void spinThird() {
        for (int i = 0; i < 10; i++) ;
    }
}
