/*
 * Groups independent instance helpers that print clock comparisons, build Date snapshots, run
 * empty loops or throw a RuntimeException wrapping a checked Exception, plus two static methods
 * that print "Hello". No method calls another and the class holds no fields, so calls may come in
 * any order and instances share no state. Output goes to System.out, and every throwWrapped method
 * ends by throwing rather than returning.
 */
package com.briretix.student.demo;

import java.util.Date;

public class ClockDemo {

    /**
     * Throws a checked Exception and rethrows it wrapped, so callers see an unchecked
     * RuntimeException whose getCause() is the original with message "Failed". No throws clause is
     * needed, and the method never returns normally.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the clock once, then reads it again for each test, so the two branches compare
     * different samples. Example: reads of 1000, 1000 and 1001 skip the first branch, fail the
     * equality test and print the moving-forward line. The first branch runs only if the wall
     * clock is set back between reads.
     */
    void reportClockTicks() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call builds a new Date holding the current time, so callers can change the returned
     * object without touching others.
     */
    Date currentDate() {
        return new Date();
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportClockMovement() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportClockFlow() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockOrder() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedCrash() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedBreak() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ignores args, so any array, including null, gives the same single "Hello" line.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void reportClockState() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts i from 0 to 9 with an empty body and leaves no result or side effect.
     */
    void spinCountOne() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCountTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCountThree() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCountFour() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCountFive() {
        for (int i = 0; i < 10; i++) {}
    }
}
