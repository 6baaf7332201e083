/*
 * Holds stand-alone demo methods with no fields and no calls between them, so any call order gives
 * the same behaviour. One group keeps a System.currentTimeMillis reading and compares it with
 * later reads to print which way the clock moved. Another converts a checked Exception into a
 * RuntimeException, and a third returns new Date objects. The rest print a fixed greeting or spin
 * through an empty ten-step loop.
 */
package com.briretix.student.clockdemo;

import java.util.Date;

public class ClockWatcher {
    void watchClockStill() {
        // Kept as the reference value. The branch tests below each fetch a new reading to compare
        // with it.
        long before = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < before) {
            // Only a system clock adjusted backward between reads leads here.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            // Example: reference 7000, second read 7000, third read 7000. The < test fails, the ==
            // test holds, and this line prints.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws every time. The checked Exception is caught straight away and rethrown wrapped, which
     * lets the method skip a throws clause.
     */
    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Gives a new Date for the current instant on every call.
     */
    Date timestampNow() { return new Date(); }

    void compareClockReadings() {
        long first = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            // Printed when the third read differs from the reference, even if the second read had
            // equalled it.
            System.out.println("Ok, time still moving forward");
        }
    }

    void observeClockTicks() {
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

    /**
     * Each call returns a separate Date, so changing one does not change another.
     */
    Date dateSnapshot() { return new Date(); }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void sampleClockOrder() {
        long first = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The parameter is never read, so the same line is printed for any argument.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The RuntimeException keeps the original exception as its cause, so the "Failed" message can
     * still be read through getCause().
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void forwardFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDate() { return new Date(); }

    void checkClockDirection() {
        // A single reading shared by both comparisons below. The other two reads are used once and
        // dropped.
        long initiatedAt = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < initiatedAt) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initiatedAt) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void busyWaitTen() {
        // Ten empty iterations, with i from 0 to 9. No field or output is touched, so callers see
        // no effect.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void waitTenTimes() {
        // Same empty ten-step loop, with its counter local to the call.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
}
