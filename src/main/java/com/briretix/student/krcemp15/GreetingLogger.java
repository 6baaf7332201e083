/*
 * Prints a fixed greeting from several static methods, and also holds instance helpers that read
 * the clock, create Date values, raise wrapped exceptions and run empty loops. No fields are
 * declared, so the static and instance methods share nothing and need no particular order.
 */
package com.briretix.student.krcemp15;

import java.util.Date;

public class GreetingLogger {
    /**
     * Writes Hello and a line separator to standard output; args is never read, so null is
     * accepted.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        return new Date();
    }

    void checkClockSkew() {
        // The comparisons below each read the clock anew, so a change between them can select the
        // final branch even when the first test saw no change.
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreetingAlt(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingBrief(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingShort(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure() {
        // Converts the checked Exception to a RuntimeException, so the method always fails with
        // cause message "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreetingLong(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingExtra(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentTimestamp() {
        return new Date();
    }

    public static void printGreetingFinal(String[] args) {
        System.out.println("Hello");
    }

    void spinLoop() {
        // Loops ten times with an empty body.
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    Date currentDateTime() {
        return new Date();
    }

    void spinLoopAlt() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    Date currentInstant() {
        return new Date(System.currentTimeMillis());
    }

    void spinLoopExtra() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    Date currentMoment() {
        return new Date(System.currentTimeMillis());
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
