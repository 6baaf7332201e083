/*
 * Keeps independent helpers in a class with no fields, so no call affects another and any order
 * works. Eight methods are clock checks that print one of three messages after comparing new
 * System.currentTimeMillis readings with a starting reading. The rest return a new Date, print
 * Hello, throw a RuntimeException around a checked Exception, or run an empty ten-step loop.
 */
package com.briretix.student.diagnostics;

import java.util.Date;

public class TimeWatcher {
    /**
     * Returns a Date for the moment of the call; separate calls give separate objects.
     */
    Date dateG() {
        return new Date();
    }

    Date dateH() {
        return new Date();
    }

    void clockStateH() {
        // Start reading; the less-than test and the equality test each call
        // System.currentTimeMillis again.
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            // Printed only when the first new reading is below start, as after a backward clock
            // adjustment.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Needs the first new reading to be start or later and the second to equal start, for
            // example start 3000 with readings 3000 and 3000.
            System.out.println("Time stood still!");
        } else {
            // Otherwise prints this, for example start 3000 with readings 3000 and 3002.
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateI() {
        return new Date();
    }

    void clockStateI() {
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
     * Never completes normally: the thrown Exception is caught and rethrown inside a
     * RuntimeException, kept as the cause so it appears in stack traces.
     */
    void throwWrappedZ() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void clockStateJ() {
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

    void clockStateK() {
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

    void clockStateL() {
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
     * Same as dateG, a new Date per call.
     */
    Date dateJ() {
        return new Date();
    }

    /**
     * args is ignored and Hello is printed.
     */
    public static void sayHelloQ(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloR(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloS(String[] args) {
        System.out.println("Hello");
    }

    void clockStateM() {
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

    void clockStateN() {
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
     * Last clock check, identical in logic to clockStateH.
     */
    void clockStateO() {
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
     * Loops ten times over an empty statement; there is no result.
     */
    void loopQ() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopR() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopS() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    /**
     * Same as loopQ.
     */
    void loopT() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }
}
