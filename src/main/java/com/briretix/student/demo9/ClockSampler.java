/*
 * Gathers independent helpers that read the system clock, build Date objects, print a fixed
 * greeting, step through empty loops, or throw an unchecked exception. The class declares no
 * fields, so calls share no state. None of the methods calls another, so they can run in any order
 * on any instance.
 */
package com.briretix.student.demo9;

import java.util.Date;

public class ClockSampler {
    void alwaysFail() {
        try {
            // The checked Exception is caught right away, so this method never returns normally.
            // Callers get a RuntimeException whose getCause() is this Exception with message
            // "Failed".
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void idleWait() {
        // The loop body is empty, so the method only steps i from 0 to 9 and returns without
        // changing anything.
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinCounter() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void checkClockStep() {
        long start = System.currentTimeMillis();
        // Each test reads currentTimeMillis again, so start is compared with two separate later
        // readings. This branch runs only when the wall clock is set back after start is read.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date dateNow() {
        return new Date();
    }
    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date stampDate() {
        return new Date();
    }
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
    void failRetry() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }
    public static void printFarewell(String[] args) {
        System.out.println("Hello");
    }
    void reportClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void printAlert(String[] args) {
        System.out.println("Hello");
    }
    void idleSpin() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void compareClockTicks() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    void burnCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date timestampNow() {
        return new Date();
    }
    void traceClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
