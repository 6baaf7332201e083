/*
 * Holds independent package-private helpers with no fields and no shared state. Several return a
 * fresh java.util.Date stamped with the current time. Several take a millisecond baseline and
 * print whether later readings of System.currentTimeMillis went backward, matched it or moved on.
 * Several build a checked Exception and throw it wrapped in a RuntimeException. No method calls
 * another, so they can run in any order and any number of times.
 */
package com.briretix.student.timing3;

import java.util.Date;

public class ClockProbe {

    /**
     * Each call builds a new mutable Date holding the time at construction, so changing one
     * returned value affects no other caller's copy.
     */
    Date createDate() {
        return new Date();
    }

    void checkClockPace() {
        // The baseline is read once, but each branch test below makes its own fresh
        // currentTimeMillis call instead of reusing a single second reading.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeDate() {
        return new Date();
    }

    void throwWrapped() {
        // The checked Exception is caught at once by the matching catch, so the method never
        // returns normally and needs no throws clause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The cause is kept, so getCause() on the caught RuntimeException gives the Exception
            // with message Failed, and the wrapper's own message is that cause's toString.
            throw new RuntimeException(e);
        }
    }

    /**
     * The args array is never read, so null or empty input changes nothing. The name is not main,
     * so the JVM will not start here.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    void throwDeep() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSkew() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockRate() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOrder() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTick() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeTimestamp() {
        return new Date();
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createTimestamp() {
        return new Date();
    }

    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockJump() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Like the other throw helpers, this always fails with an unchecked wrapper around a new
     * Exception and records no suppressed exceptions.
     */
    void throwSuppressed() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
