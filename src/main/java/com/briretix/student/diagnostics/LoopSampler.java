/*
 * Gathers independent helpers with no fields: clock checks that print one of three messages from
 * System.currentTimeMillis readings, methods returning a fresh Date, Hello printers,
 * wrap-and-throw methods, and six empty counting loops. Since nothing is shared, the methods can
 * be called in any order.
 */
package com.briretix.student.diagnostics;

import java.util.Date;

public class LoopSampler {
    /**
     * Ignores args and prints Hello.
     */
    public static void sayHelloG(String[] args) {
        System.out.println("Hello");
    }

    void clockStateA() {
        // Reference reading in milliseconds; each later test in this method takes its own new
        // reading.
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Needs the first new reading to be at least start and the second new reading to equal
            // it, for example start 500 with readings 500 and 500.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloH(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloI(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Every call throws a RuntimeException whose cause is the locally created Exception, so
     * getCause().getMessage() returns Failed.
     */
    void throwNestedB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void clockStateB() {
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
     * A new Date per call, holding the time of that call.
     */
    Date dateA() {
        return new Date();
    }

    Date dateB() {
        return new Date();
    }

    Date dateC() {
        return new Date();
    }

    void clockStateC() {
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

    public static void sayHelloJ(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloK(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloL(String[] args) {
        System.out.println("Hello");
    }

    void throwNestedC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts 0 to 9 doing nothing at each step; no value is kept.
     */
    void loopD() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopE() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopF() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopG() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopH() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    /**
     * Same empty loop as loopD.
     */
    void loopI() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }
}
