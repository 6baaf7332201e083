/*
 * Simulates failures through methods that always throw an unchecked exception wrapping a checked
 * one, alongside a clock probe, Date factories, greeting printers and empty loops. There are no
 * fields, so no call depends on an earlier one.
 */
package com.briretix.student.krcemp15;

import java.util.Date;

public class FailureSimulator {
    /**
     * The checked Exception is caught right after it is thrown and rethrown inside a
     * RuntimeException, so callers see a cause with message "Failed".
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSkew() {
        // The two later comparisons each read the clock again. After clockStart 500, readings of
        // 500 and 501 give the forward message.
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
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

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate() {
        // Returns a fresh Date on each call, so callers can change it without affecting later
        // results.
        return new Date();
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreeting(String[] args) {
        // Prints Hello once per call and ignores args.
        System.out.println("Hello");
    }

    void throwWrappedCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentTimestamp() {
        return new Date();
    }

    Date currentDateTime() {
        // Passing System.currentTimeMillis explicitly gives the same kind of value as the
        // no-argument constructor used above.
        return new Date(System.currentTimeMillis());
    }

    void throwWrappedBreak() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentInstant() {
        return new Date(System.currentTimeMillis());
    }

    public static void printGreetingAlt(String[] args) {
        System.out.println("Hello");
    }

    Date currentMoment() {
        return new Date(System.currentTimeMillis());
    }

    public static void printGreetingBrief(String[] args) {
        System.out.println("Hello");
    }

    void spinLoop() {
        // Counts from 0 to 9 and does nothing on each pass.
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopAlt() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopExtra() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopFinal() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }
}
