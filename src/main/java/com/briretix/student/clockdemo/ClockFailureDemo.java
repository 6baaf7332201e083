/*
 * Collects small standalone demos with no fields, so the methods share no state and can be called
 * in any order. The clock checks keep one System.currentTimeMillis reading and compare it with
 * fresh reads to report whether time went back, stood still or moved on. The failure methods turn
 * a checked Exception into an unchecked one. The static print methods write a fixed greeting, and
 * the Date methods return the current instant.
 */
package com.briretix.student.clockdemo;

import java.util.Date;

public class ClockFailureDemo {
    /**
     * Ignores args and always prints the same line, so any array, even null, gives the same
     * output.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Never returns normally. The checked Exception is caught at once and rethrown inside a
     * RuntimeException that keeps it as the cause, so callers need no throws clause and can reach
     * the "Failed" message through getCause().
     */
    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void watchClockStill() {
        // Baseline in milliseconds since the epoch. Each condition below reads the clock again
        // instead of reusing one second reading.
        long startedAtMillis = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < startedAtMillis) {
            // Reached only if the system clock was set back between the first two reads, which
            // wall-clock time allows.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startedAtMillis) {
            // The equality test uses a third read. With a baseline of 1000 and later reads of 1000
            // and then 1001, this branch is skipped and the else branch prints instead.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDirection() {
        long startedAt = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < startedAt) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startedAt) {
            // Two reads within the same millisecond compare equal and end up here, so this message
            // does not mean the clock has stopped.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockStill() {
        long tickNow = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < tickNow) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tickNow) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printWelcome(String[] args) {
        // Prints the same fixed line as the other static print methods and never reads the
        // parameter.
        System.out.println("Hello");
    }

    public static void printFarewell(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date set to the current time to the millisecond. Each call allocates its own
     * object, so a caller changing one does not affect later calls.
     */
    Date timestampNow() { return new Date(); }

    void sampleClockOrder() {
        // Only this first read is kept. Each later read is compared against it and then discarded.
        long issuedAt = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < issuedAt) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == issuedAt) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowFailure() {
        // The throw and its catch sit in the same block, so the catch always runs and the method
        // always ends by throwing the RuntimeException.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printIntro(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void observeClockOrder() {
        long issueTime = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < issueTime) {
            // Example: with a baseline of 5000 and a second read of 4990 after a clock adjustment,
            // 4990 < 5000 picks this branch and the clock is not read a third time.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == issueTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A fresh Date for the moment of the call, separate from any returned earlier.
     */
    Date dateSnapshot() { return new Date(); }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    void probeClockBackward() {
        // Taken before any comparison, so every branch below is judged against this single value.
        long beforeLoadingTime = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < beforeLoadingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beforeLoadingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate() { return new Date(); }

    void verifyClockForward() {
        long sequenceStart = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < sequenceStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sequenceStart) {
            System.out.println("Time stood still!");
        } else {
            // Printed whenever the third read is greater than the baseline, even if the second
            // read had matched it.
            System.out.println("Ok, time still moving forward");
        }
    }
}
