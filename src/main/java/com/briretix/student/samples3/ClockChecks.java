/*
 * Groups standalone helpers that share no fields and do not call one another, so they can be
 * invoked in any order. The clock routines store one System.currentTimeMillis reading and print
 * how later readings compare with it. The failure routines turn a checked Exception into an
 * unchecked RuntimeException. The static greeting methods print a fixed line. The Date methods
 * hand back the current time. All output goes to standard out.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class ClockChecks {
    /**
     * The clock is read once into the local value and then read again inside each condition, so
     * the two tests compare two different later readings with the stored one. Example: stored
     * 1000, first re-read 1000 is not smaller, second re-read 1001 is not equal, so the last
     * branch prints the forward message.
     */
    void verifyClockSkew() {
        long now = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way classification as verifyClockSkew, with the stored reading under a different
     * local name.
     */
    void checkClockPace() {
        long start = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClockSkew() {
        long start_time = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < start_time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start_time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Follows the identical read, re-read and compare sequence; only the name of the stored
     * reading changes.
     */
    void reviewClockSkew() {
        long preComp = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < preComp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == preComp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew() {
        long recTime = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < recTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == recTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Creates a checked Exception with message "Failed" and catches it at once, rethrowing it as
     * the cause of a RuntimeException. The method needs no throws clause, and every call ends with
     * that RuntimeException.
     */
    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing the caught exception to the constructor keeps it reachable through getCause,
            // along with its message and stack trace.
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static and shaped like a main method but named differently, so the JVM will not start a
     * program here; args is ignored and the method prints one "Hello" line.
     */
    public static void sayHelloAlpha(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Builds a new Date holding the time at construction and returns it. Each call gets its own
     * object, so changing one returned Date leaves the others alone.
     */
    Date obtainDateNow() {
        Date now;

        now = new Date();
        return now;
    }

    public static void sayHelloBeta(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrap-and-rethrow as raiseWrappedFailure; callers catch RuntimeException and read the
     * original through getCause.
     */
    void raiseSpanError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date produceDateValue() {
        Date d_val = new Date();
        return d_val;
    }

    /**
     * Another copy of the stored-reading comparison; its output depends on how far the clock moves
     * between the three reads.
     */
    void measureClockSkew() {
        long start = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloGamma(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloDelta(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloEpsilon(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Every call fails the same way, with a RuntimeException wrapping a "Failed" Exception.
     */
    void throwSpanError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh Date for the current moment; two calls in the same millisecond give equal
     * but distinct objects.
     */
    Date supplyDateNow() {
        Date dt = new Date();
        return dt;
    }

    Date fetchDateNow() {
        Date dt = new Date();
        return dt;
    }

    /**
     * Wraps and rethrows exactly like the other failure methods, so the method never returns
     * normally.
     */
    void raiseFinalError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
