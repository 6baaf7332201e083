/*
 * Bundles unrelated demo methods on a class with no fields, so they share no state and need no
 * call order. The Date methods each return a new object for the current instant. The clock checks
 * compare a stored System.currentTimeMillis reading with fresh reads and print which way time
 * moved. The failure methods rethrow a checked Exception as a RuntimeException, and the rest print
 * a fixed greeting or run an empty loop.
 */
package com.briretix.student.clockdemo;

import java.util.Date;

public class DateProbe {
    /**
     * Returns a newly allocated Date holding the time of the call to the millisecond.
     */
    Date dateSnapshot() { return new Date(); }

    /**
     * Cannot return normally. The caught Exception becomes the cause of the RuntimeException that
     * leaves the method.
     */
    void failWithWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockMonotonic() {
        // Baseline reading. Each condition reads the clock again instead of reusing one second
        // value.
        long now = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            // Example: baseline 4000 and both later reads 4000, so only the equality test holds.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The parameter is never read, so every call prints the same line.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    Date timestampNow() { return new Date(); }

    void wrapAndThrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date dateSample() { return new Date(); }

    Date currentDate() { return new Date(); }

    /**
     * The checked Exception is thrown and caught in the same block, so the wrapping path runs on
     * every call.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void observeClockDrift() {
        long startedAt = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < startedAt) {
            // Reached only when the clock is set back between the first two reads.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startedAt) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void verifyClockTicks() {
        // The stored value is compared with up to two later readings, not one.
        long readAt = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < readAt) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == readAt) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockForward() {
        long first = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            // With baseline 6000, a second read of 6000 and a third of 6002, neither earlier test
            // holds and this line prints.
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    void idleTenTimes() {
        // Ten empty iterations, with i from 0 to 9, and no observable effect.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void pauseTenTimes() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void busyWaitTen() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void countToTen() {
        // The counter is local to the loop, so nothing remains after the call returns.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
}
