/*
 * Groups demo methods with no fields and no calls between them, so the order of calls does not
 * matter. Several methods return a fresh Date for the current instant. Others compare one stored
 * System.currentTimeMillis reading against later reads and print whether time went back, stood
 * still or advanced. The rest wrap a checked Exception in a RuntimeException, print a fixed
 * greeting, or run an empty ten-step loop.
 */
package com.briretix.student.clockdemo;

import java.util.Date;

public class DateSampler {
    void compareClockStamps() {
        // Kept for both comparisons below, each of which calls the clock again.
        long first = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            // Example: first 8000, then 8000 and 8000. The < test fails and the == test holds.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A new Date is built on each call, so callers never share one instance.
     */
    Date dateSnapshot() { return new Date(); }

    Date dateSample() { return new Date(); }

    Date currentDate() { return new Date(); }

    void sampleClockJump() {
        long beforeLoadingTime = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < beforeLoadingTime) {
            // Only a backward clock adjustment between the first two reads reaches here.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beforeLoadingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws. The RuntimeException carries the original Exception as its cause.
     */
    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void observeClockDrift() {
        long firstTicks = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < firstTicks) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTicks) {
            System.out.println("Time stood still!");
        } else {
            // Printed when the third read is above the baseline, even if the second read matched
            // it.
            System.out.println("Ok, time still moving forward");
        }
    }

    Date timestampNow() { return new Date(); }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The parameter is never read, so the output is the same for every argument.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void busyWaitTen() {
        // Ten empty passes, with i from 0 to 9, leaving no output or state behind.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void idleTenTimes() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void pauseTenTimes() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void loopTenTimes() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void iterateTenTimes() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void cycleTenTimes() {
        // Same empty loop, with its counter local to this call.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
}
