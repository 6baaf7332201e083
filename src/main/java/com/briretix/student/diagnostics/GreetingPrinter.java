/*
 * Bundles field-less, independent helpers, so calls share no state and may run in any order. Its
 * clock checks compare System.currentTimeMillis readings with a start reading and print one of
 * three messages. Other methods return a new Date, throw a RuntimeException around a checked
 * Exception, print Hello, or run an empty loop.
 */
package com.briretix.student.diagnostics;

import java.util.Date;

public class GreetingPrinter {
    /**
     * Each call yields a distinct Date for the current millisecond.
     */
    Date todayDate() {
        return new Date();
    }

    /**
     * The checked Exception cannot escape as such, so it is caught and rethrown wrapped; callers
     * see a RuntimeException with the original as cause.
     */
    void failFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void clockCheckA() {
        // Start of wall-clock time in milliseconds; later readings can be lower if the system
        // clock is set back.
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Reached only if the first test failed and a new reading, taken just for this test,
            // equals start.
            System.out.println("Time stood still!");
        } else {
            // Reached when the reading taken for the equality test differs from start, for example
            // start 1000 with readings 1000 and then 1001.
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentTimeValue() {
        return new Date();
    }

    /**
     * args is unused; prints Hello followed by the line separator.
     */
    public static void printHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    Date nowDate() {
        return new Date();
    }

    void clockCheckB() {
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

    void clockCheckC() {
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
     * Same output as printHelloFirst; args is ignored here too.
     */
    public static void greetAll(String[] args) {
        System.out.println("Hello");
    }

    void failSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloC(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }

    void failChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like failFirst, always ends in a RuntimeException.
     */
    void failThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateNow() {
        return new Date();
    }

    void clockCheckD() {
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
     * Ten passes with an empty body; i is local, so nothing outlives the call.
     */
    void idleLoop() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }
}
