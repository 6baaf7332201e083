/*
 * Independent sample methods with no fields, so no call affects another and order does not matter.
 * Failure methods throw a checked Exception and rethrow it wrapped in a RuntimeException. Clock
 * methods keep one millisecond reading and compare fresh reads with it, printing one message.
 * Static greeters print "Hello". Date methods return new current-time objects, and loop methods
 * perform ten empty iterations.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class GeneralSamples {
    /**
     * Every call ends with a RuntimeException whose cause is the "Failed" Exception thrown and
     * caught inside.
     */
    void raiseCaughtError() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    /**
     * Static greeting; the array parameter is unused and may be null.
     */
    public static void sayHelloHarbor(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Constructs and returns a fresh Date for the current moment.
     */
    Date currentDateStamp() {
        Date now = new Date();
        return now;
    }

    Date fetchDateStamp() {
        Date h_now = new Date();
        return h_now;
    }

    /**
     * Stores one clock reading, then re-reads the clock for each comparison. Example: stored 40,
     * first re-read 40 is not smaller, second re-read 40 is equal, so "Time stood still!" prints.
     */
    void checkClockSpan() {
        long now = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date issueDateNow() {
        Date iNow = new Date();
        return iNow;
    }

    /**
     * Same pattern as checkClockSpan, with the stored reading named prev_now.
     */
    void measureClockSpan() {
        long prev_now = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < prev_now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev_now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wraps the checked Exception so callers can treat the failure as unchecked.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    void throwInitialError() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    public static void sayHelloLoud(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloEcho(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloQuiet(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrap-and-rethrow; the caught variable name is the only difference.
     */
    void raiseSpanError() {
        try {
            throw new Exception("Failed");
        } catch (Exception errored) {
            throw new RuntimeException(errored);
        }
    }

    /**
     * Returns its own new Date on each call, so callers can modify the result freely.
     */
    Date currentDateNow() {
        Date d_now = new Date();
        return d_now;
    }

    /**
     * n runs from 0 to 10 through ten empty iterations and is not read afterwards.
     */
    void repeatTenSteps() {
        int n;
        for (n = 0; n < 10; n++) {
            ;
        }
    }

    void countTenCounts() {
        int counter;
        for (counter = 0; counter < 10; counter++) {
            ;
        }
    }

    void iterateTenCounts() {
        int counter;
        for (counter = 0; counter < 10; counter++) {
            ;
        }
    }

    void spinTenCounts() {
        int counter;
        for (counter = 0; counter < 10; counter++) {
            ;
        }
    }

    void cycleTenCounts() {
        int counter;
        for (counter = 0; counter < 10; counter++) {
            ;
        }
    }

    /**
     * Another ten-pass empty loop; counter finishes at 10.
     */
    void loopTenRounds() {
        int counter;
        for (counter = 0; counter < 10; counter++) {
            ;
        }
    }
}
