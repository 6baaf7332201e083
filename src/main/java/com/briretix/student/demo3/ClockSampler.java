/*
 * Holds unrelated helpers that share no fields and never call one another, so no call order
 * matters. Several methods read System.currentTimeMillis and print which way the clock seemed to
 * move. Others print a fixed greeting, create a Date for the present moment, throw a wrapped
 * exception, or run an empty ten-step loop. Every result comes only from the system clock or from
 * constants.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class ClockSampler {

    /**
     * Takes a baseline reading and then compares it with fresh readings, and each test calls the
     * clock again. Example: baseline 1000, first re-read 1000 is not less, second re-read 1001 is
     * not equal, so the forward message prints. The backward message appears only if the wall
     * clock is set back between calls, because currentTimeMillis follows system time.
     */
    void checkClockFlow() {
        long marker1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == marker1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Static and ignores args. It looks like main, but the JVM starts only a method named main, so
     * this prints Hello only when called directly.
     */
    public static void printSalutation(String[] args) {
        System.out.println("Hello");
    }

    void checkClockStall() {
        long mark1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < mark1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == mark1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public static void printIntro(String[] args) {
        System.out.println("Hello");
    }

    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    public static void printFarewell(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call returns a new mutable Date holding the current time to the millisecond, so callers
     * never share one object.
     */
    Date makeDateStamp() {
        return new Date();
    }

    void checkClockRate() {
        long a = System.currentTimeMillis();
        if (System.currentTimeMillis() < a)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == a)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Never returns normally. The checked Exception is caught at once and rethrown inside a
     * RuntimeException, which is why no throws clause is needed. Callers get a RuntimeException
     * whose getCause is the original and whose message is the cause's toString,
     * "java.lang.Exception: Failed".
     */
    void raiseWrappedFault() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockSync() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public static void printNotes(String[] args) {
        System.out.println("Hello");
    }

    void checkClockPhase() {
        long clock1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < clock1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == clock1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void checkClockLag() {
        long init = System.currentTimeMillis();
        if (System.currentTimeMillis() < init)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == init)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void raiseChainedError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseNestedError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printSignature(String[] args) {
        System.out.println("Hello");
    }

    public static void printCredits(String[] args) {
        System.out.println("Hello");
    }

    Date readCurrentDate() {
        return new Date();
    }

    void checkClockRun() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * The body is empty, so the ten passes change only the local counter and leave no output or
     * state behind.
     */
    void pauseTenTimes() {
        for (int i = 0; i < 10; i++) { }
    }

}
