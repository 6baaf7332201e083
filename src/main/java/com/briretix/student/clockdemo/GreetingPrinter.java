/*
 * Mostly holds static print methods that ignore their argument and write the same greeting.
 * Alongside them are Date factories, a checked-to-unchecked exception wrapper, clock checks that
 * compare a stored System.currentTimeMillis reading with fresh reads, and empty ten-step loops. No
 * fields exist and no method calls another, so call order does not matter.
 */
package com.briretix.student.clockdemo;

import java.util.Date;

public class GreetingPrinter {
    /**
     * Always exits by throwing a RuntimeException whose cause is the caught "Failed" Exception.
     */
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Each call allocates a new Date for the current instant.
     */
    Date currentDate() { return new Date(); }

    public static void printIntro(String[] args) {
        // The parameter is never read, so every call prints the same line.
        System.out.println("Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    Date dateSnapshot() { return new Date(); }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    void observeClockSkew() {
        // Baseline value. Each condition below reads the clock again.
        long tickNow = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < tickNow) {
            // Only a backward clock change between the first two reads leads here.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tickNow) {
            // Example: baseline 1500 and later reads of 1500 and 1500, so the equality test holds.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    Date timestampNow() { return new Date(); }

    Date dateSample() { return new Date(); }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalutation(String[] args) {
        System.out.println("Hello");
    }

    void compareClockStamps() {
        // The local shares its name with the method it stores, but every later call still returns
        // a new reading.
        long currentTimeMillis = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void sampleClockJump() {
        long startedAt = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < startedAt) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startedAt) {
            System.out.println("Time stood still!");
        } else {
            // Printed when the third read differs from the baseline, such as 1501 against 1500.
            System.out.println("Ok, time still moving forward");
        }
    }

    void busyWaitTen() {
        // Ten empty iterations, with i from 0 to 9, and no effect on output or state.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
}
