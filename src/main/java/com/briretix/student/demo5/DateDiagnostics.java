/*
 * Holds stateless helpers that read the system clock, wrap a checked exception, print a greeting
 * and run an empty counted loop. There are no fields, so no method depends on another and they may
 * be called in any order. The numbered copies have identical bodies, so a change to one behaviour
 * must be repeated in each copy.
 */
package com.briretix.student.demo5;

import java.util.Date;

public class DateDiagnostics {
    /**
     * Never returns normally. The checked Exception is caught at once and rethrown as an unchecked
     * RuntimeException, whose getCause() is the original "Failed" exception, so callers need no
     * throws clause.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores one wall-clock reading, and each branch test then calls currentTimeMillis() again, so
     * the equality test sees a third reading. Readings of 1000, 1000 and 1001 fail both tests and
     * print the last message.
     */
    void checkClockOrder() {
        long lastActivity = System.currentTimeMillis();

        // Only true if the system clock is set back between reads, because currentTimeMillis()
        // follows wall time rather than a monotonic source.
        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call yields a new mutable Date set to the current time in epoch milliseconds.
     */
    Date currentDate() {
        return new Date();
    }

    void checkClockOrder2() {
        long lastActivity = System.currentTimeMillis();

        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ignores args. Being static, it needs no instance, and since it is not named main the
     * launcher never starts it.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void checkClockOrder3() {
        long lastActivity = System.currentTimeMillis();

        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate2() {
        return new Date();
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    void checkClockOrder4() {
        long lastActivity = System.currentTimeMillis();

        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate3() {
        return new Date();
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    void checkClockOrder5() {
        long lastActivity = System.currentTimeMillis();

        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Runs i from 0 to 9 with an empty body, returning after ten passes with no side effect.
     */
    void spinTenTimes() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinTenTimes2() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinTenTimes3() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinTenTimes4() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinTenTimes5() {
        for (int i = 0; i < 10; ++i) {
        }
    }
}
