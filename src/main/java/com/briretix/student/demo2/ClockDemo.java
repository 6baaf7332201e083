/*
 * Groups small standalone demo methods that share no fields and can be called in any order. Some
 * return a new Date for the current moment, and some static ones print "Hello". Others take two or
 * three System.currentTimeMillis readings and print one of three messages about which way time
 * moved. Others throw a checked Exception and rethrow it wrapped in a RuntimeException, and the
 * rest run an empty ten-step loop. No method calls another.
 */
package com.briretix.student.demo2;

import java.util.Date;

public class ClockDemo {
    /**
     * Each call builds a separate Date holding the current time to the millisecond, so two calls
     * give two objects whose times may differ.
     */
    Date newDate() {
        return new Date();
    }

    /**
     * Takes String[] like main but under another name, so the JVM does not start a program here;
     * args is never read, so an empty array or null prints the same line.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void compareClock() {
        // Only this first reading is kept, and each branch test below reads the clock again. So
        // the equality test compares against a later reading than the first test did. Example:
        // first = 1000, the first test reads 1000 (not less), the second reads 1001 (not equal),
        // and the forward message prints.
        long first = System.currentTimeMillis();
        // currentTimeMillis is wall-clock time, so this branch is taken only when the system clock
        // is set back between the two readings.
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends by throwing an unchecked RuntimeException, so callers need no throws clause. Its
     * getCause() is the Exception with message "Failed", and its own message becomes
     * "java.lang.Exception: Failed".
     */
    void failWithCause() {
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

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void checkClockSkew() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift() {
        long currentTimeMillisSnapshot = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillisSnapshot) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillisSnapshot) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithWrapper() {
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

    Date nowDate() {
        return new Date();
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void rethrowFailure() {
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

    void checkClockDelta() {
        long tickHead = System.currentTimeMillis();
        if (System.currentTimeMillis() < tickHead) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tickHead) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date todayDate() {
        return new Date();
    }

    void logClockOrder() {
        long startEpochMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startEpochMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startEpochMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void countToTen() {
        // The body is empty, so the loop only counts idx from 0 to 9 and leaves at 10, with no
        // other effect; the four loop methods below work the same way.
        for (int idx = 0; idx < 10; idx++) {
        }
    }

    void repeatTen() {
        for (int idx = 0; idx < 10; idx++) {
        }
    }

    void spinTen() {
        for (int idx = 0; idx < 10; idx++) {
        }
    }

    void idleTen() {
        for (int idx = 0; idx < 10; idx++) {
        }
    }

    void pauseTen() {
        for (int idx = 0; idx < 10; idx++) {
        }
    }
}
