/*
 * Provides a mix of standalone helpers: Date factories, wall-clock comparison probes that print a
 * message, methods that rethrow a checked exception as an unchecked one, static greeting printers
 * and an empty loop. With no fields, the methods share no state and need no call order.
 */
package com.briretix.student.krcemp15;

import java.util.Date;

public class DateProvider {
    /**
     * Always ends by throwing a RuntimeException that wraps an Exception with message "Failed".
     * The catch converts the checked exception, so the signature needs no throws clause.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSkew() {
        // The less-than branch is possible because the wall clock can be set back between reads.
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreetingShort(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreetingBrief(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        return new Date();
    }

    public static void printGreetingLong(String[] args) {
        System.out.println("Hello");
    }

    void checkClockDrift() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateValue() {
        // Gives the same result as new Date() in currentDate, since both capture the current
        // millisecond count; each call builds a separate Date.
        return new Date(System.currentTimeMillis());
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateTime() {
        return new Date();
    }

    void checkClockDelay() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentInstant() {
        return new Date(System.currentTimeMillis());
    }

    Date currentMoment() {
        return new Date(System.currentTimeMillis());
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateSnapshot() {
        return new Date(System.currentTimeMillis());
    }

    Date currentDateMark() {
        return new Date(System.currentTimeMillis());
    }

    void spinLoop() {
        // Runs ten empty iterations, i from 0 to 9, with no result or side effect.
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }
}
