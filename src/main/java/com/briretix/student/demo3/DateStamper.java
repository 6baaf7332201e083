/*
 * Offers independent helpers with no shared state. They print "Hello", hand out fresh Date objects
 * for the current instant, and compare repeated clock readings to print a direction message. Some
 * always throw a RuntimeException that wraps a checked one, and several run empty ten-pass loops.
 * Any of them may be called alone, in any order.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class DateStamper {

    /**
     * Static and ignores args, so any array, including null, gives the same single line of output.
     */
    public static void printSplash(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Builds the Date from the clock at call time, so two calls a millisecond apart give different
     * values.
     */
    Date captureDate() {
        return new Date();
    }

    /**
     * Each comparison takes its own new reading instead of reusing one. Example: x is 500 and the
     * next read is 501, which is not less; the equality test then reads 501 or later, so "moving
     * forward" prints. The "stood still" line needs the third reading to fall in the same
     * millisecond as x.
     */
    void checkClockTrend() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == x)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void checkClockBias() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    Date stampMoment() {
        return new Date();
    }

    public static void printSlogan(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The try block always throws, so the catch always runs. Converting to RuntimeException lets
     * the failure leave a method that declares no checked exceptions, and the original stays
     * reachable through getCause.
     */
    void raiseGuardFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printPreamble(String[] args) {
        System.out.println("Hello");
    }

    void checkClockNudge() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t0)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void raiseTrappedError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockSkip() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == first)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void checkClockShift() {
        long b1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < b1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == b1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public static void printTagline(String[] args) {
        System.out.println("Hello");
    }

    Date stampInstant() {
        return new Date();
    }

    void raiseChainFault() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Runs i from 0 to 9 with an empty body. Pre-increment and post-increment behave the same here
     * because the value of the increment expression is not used.
     */
    void countTenLoops() {
        for (int i = 0; i < 10; ++i) { }
    }

    void sweepTenLoops() {
        for (int i = 0; i < 10; ++i) { }
    }

    void spinLoopTen() {
        for (int i = 0; i < 10; ++i) { }
    }

    void stallTenLoops() {
        for (int i = 0; i < 10; ++i) { }
    }

    void tickTenLoops() {
        for (int i = 0; i < 10; ++i) { }
    }

}
