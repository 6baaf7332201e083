/*
 * Samples the time through several factories that each return a new Date for the current
 * millisecond. It also has clock probes that print one of three messages, wrapped-exception
 * throwers, greeting printers and empty loops. No fields exist, so sampled Dates are not cached
 * and each call takes its own reading.
 */
package com.briretix.student.krcemp15;

import java.util.Date;

public class TimeSampler {
    /**
     * Returns a Date built from the current millisecond reading; two calls in the same millisecond
     * give equal but separate objects.
     */
    Date currentDate() {
        return new Date(System.currentTimeMillis());
    }

    Date currentTimestamp() {
        // The no-argument constructor reads the same clock, so this matches currentDate.
        return new Date();
    }

    Date currentDateValue() {
        return new Date(System.currentTimeMillis());
    }

    void checkClockOffset() {
        // Saves the baseline; if the wall clock is set back before the next read, the first
        // message prints.
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure() {
        // Catches its own checked Exception and rethrows it wrapped, so the call always ends in a
        // RuntimeException with cause message "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentInstant() {
        return new Date(System.currentTimeMillis());
    }

    public static void printGreeting(String[] args) {
        // Ignores args and prints Hello to standard output.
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

    Date currentMoment() {
        return new Date(System.currentTimeMillis());
    }

    void spinLoop() {
        // Ten empty passes with no result.
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    public static void printGreetingAlt(String[] args) {
        System.out.println("Hello");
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

    Date currentDateStamp() {
        return new Date(System.currentTimeMillis());
    }

    void spinLoopAlt() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    Date currentDateMark() {
        return new Date(System.currentTimeMillis());
    }

    Date currentDateSnapshot() {
        return new Date(System.currentTimeMillis());
    }

    void checkClockTrend() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreetingBrief(String[] args) {
        System.out.println("Hello");
    }
}
