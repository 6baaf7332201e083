/*
 * Contains field-less helpers that run independently, with no shared state or required order. Six
 * methods throw a checked Exception and rethrow it inside a RuntimeException. Six others compare
 * System.currentTimeMillis readings and print a message. The remaining methods return a new Date,
 * print Hello, or run an empty loop.
 */
package com.briretix.student.diagnostics;

import java.util.Date;

public class TimingReport {
    /**
     * Always throws: callers get a RuntimeException whose getCause is an Exception with message
     * Failed, while the wrapper's own message is java.lang.Exception: Failed.
     */
    void throwWrappedErr() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call allocates a fresh Date for the current millisecond.
     */
    Date stampNow() {
        return new Date();
    }

    Date reportDateB() {
        return new Date();
    }

    void clockProbeA() {
        // Start point in wall-clock milliseconds, which System.currentTimeMillis may report lower
        // later if the clock is reset.
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Reached only when the reading taken for the less-than test is not below start and
            // the reading taken for this test equals it.
            System.out.println("Time stood still!");
        } else {
            // Reached when the second of those readings differs from start, for example start 4000
            // with readings 4000 and 4001.
            System.out.println("Ok, time still moving forward");
        }
    }

    void clockProbeB() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * args is not used; Hello goes to standard output.
     */
    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrap-and-throw as throwWrappedErr.
     */
    void throwAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void clockProbeC() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void clockProbeD() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void clockProbeE() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwMore() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwLast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Last clock check; its logic matches clockProbeA.
     */
    void clockProbeF() {
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloF(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Final wrap-and-throw method; like the others it never returns.
     */
    void throwFinal() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date for now, like stampNow.
     */
    Date timeNow() {
        return new Date();
    }

    /**
     * Runs i from 0 to 9 with nothing in the body; no value is produced.
     */
    void loopA() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopB() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    /**
     * Same as loopA.
     */
    void loopC() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }
}
