/*
 * Groups independent demonstration methods that share no fields. Some read the system clock and
 * print how a later reading compares with an earlier one, and some return a Date for the current
 * moment. Several throw a checked Exception and convert it into an unchecked RuntimeException,
 * static methods print a greeting, and two methods run counting loops with empty bodies. No method
 * calls another, so they can be invoked in any order.
 */
package com.briretix.student.demo7;

import java.util.Date;

public class ClockFailureDemo {
    /**
     * Builds a new Date from the current time in milliseconds, so two calls give separate objects
     * that may hold the same instant.
     */
    Date makeDate() {
        return new Date();
    }

    /**
     * Every call ends abnormally: the checked Exception with message "Failed" is caught at once
     * and rethrown as the cause of a RuntimeException, so callers need no throws clause and can
     * reach the original through getCause().
     */
    void tossWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockFlow() {
        // Only this first reading is kept; each later comparison reads the clock afresh, so the
        // two tests may see different values. For example, with time 1000, a second read of 1000
        // fails the less-than test, and a third read of 1001 skips "stood still" and prints the
        // forward message.
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    void checkClockTempo() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void causeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    void sparkFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    void emitFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    /**
     * Prints Hello on its own line whatever args holds, because args is never dereferenced.
     */
    public static void greetSix(String[] args) {
        System.out.println("Hello");
    }

    void checkClockPhase() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void forwardFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    void bubbleFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    void wrapAndRaise() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockRun() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSeven(String[] args) {
        System.out.println("Hello");
    }

    Date fetchDate() {
        return new Date();
    }

    void spinFirst() {
        // The lone semicolon is the whole loop body, so i runs from 0 through 9 and the method
        // returns with no output or state change.
        for (int i = 0; i < 10; i++) ;
    }

    void spinSecond() {
        for (int i = 0; i < 10; i++) ;
    }
}
