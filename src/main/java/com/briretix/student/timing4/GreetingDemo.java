/*
 * Independent helpers with no fields or shared state, grouped as greetings that print "Hello",
 * factories that return a new Date, clock checks that print one of three messages, methods that
 * always throw, and short counting loops. No method calls another, so they can be called in any
 * order. Each throwing method wraps a checked Exception in an unchecked RuntimeException before it
 * leaves.
 */
package com.briretix.student.timing4;

import java.util.Date;

public class GreetingDemo {

    void observeClockOrder() {
        // Each comparison reads the clock again. With readings of 50, 50 and 51, the method prints
        // the forward message, even though the first two reads matched.
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockOrder() {
        // Same three-read logic as observeClockOrder; the earlier branch can be reached only
        // through a backward clock adjustment.
        long leftNow = System.currentTimeMillis();
        if (System.currentTimeMillis() < leftNow) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == leftNow) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloGuest(final String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloVisitor(final String[] args) {
        System.out.println("Hello");
    }

    /**
     * Catches its own checked Exception and rethrows it as the cause of a RuntimeException, so
     * callers need no throws clause.
     */
    void throwRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void wrapRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call returns a separate Date set to the time it was created.
     */
    Date stampNow() {
        Date stampNow = new Date();
        return stampNow;
    }

    public static void sayHelloTeacher(final String[] args) {
        System.out.println("Hello");
    }

    Date snapshotDate() {
        Date snapshot = new Date();
        return snapshot;
    }

    /**
     * Like stampNow, snapshotDate, makeStamp and dateNow, this returns a new instance every time.
     */
    Date generateStamp() {
        Date stamp = new Date();
        return stamp;
    }

    void throwBoundFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloPeer(final String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFriend(final String[] args) {
        System.out.println("Hello");
    }

    Date makeStamp() {
        Date stamp = new Date();
        return stamp;
    }

    public static void sayHelloAgent(final String[] args) {
        System.out.println("Hello");
    }

    Date dateNow() {
        Date date = new Date();
        return date;
    }

    /**
     * Always throws; getCause on the thrown exception returns the "Failed" Exception.
     */
    void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void loopUntilDone() {
        int index = 0;
        // Pre-increment and post-increment behave the same here because the value of the increment
        // expression is not used.
        while (index < 10) {
            ++index;
        }
    }

    void loopAround() {
        int iteration = 0;
        while (iteration < 10) {
            iteration++;
        }
    }

    void loopTwice() {
        int i = 0;
        int limit = 10;
        // The do-while increments before it checks, so i is at least 1 even if limit were 0.
        do {
            ++i;
        } while (i < limit);
    }

}
