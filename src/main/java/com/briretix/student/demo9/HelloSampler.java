/*
 * Holds static methods that print a fixed greeting, along with instance methods that build Dates,
 * report how two clock readings compare, run empty loops, or throw wrapped exceptions. There are
 * no fields, so each method depends only on the clock or on System.out. No method calls another,
 * so there is no required call order.
 */
package com.briretix.student.demo9;

import java.util.Date;

public class HelloSampler {
    /**
     * Prints "Hello" and the platform line separator to System.out. Because it is static, no
     * HelloSampler instance is needed.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }
    Date makeDate() {
        // Every call makes a new Date set to the current time in milliseconds, so separate calls
        // never return the same mutable object.
        return new Date();
    }
    void checkClockStep() {
        long start = System.currentTimeMillis();
        // The first reading is stored in start, and each condition then takes a fresh reading. So
        // "Time travelling" appears only if the system clock moves backwards between reads. Within
        // one millisecond, "Time stood still!" appears.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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
    void burnCycles() {
        // Ten iterations with an empty body leave no result and no side effect.
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinCounter() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void failOnce() {
        try {
            // Wrapping the checked Exception in a RuntimeException lets the method omit a throws
            // clause. Every call ends in that unchecked exception, with "Failed" kept as the
            // cause's message.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failRetry() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void alwaysFail() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failBackup() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failQuietly() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
