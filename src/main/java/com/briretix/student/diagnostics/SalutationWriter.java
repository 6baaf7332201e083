/*
 * Offers field-less helpers that do not depend on one another: Hello printers, wrap-and-throw
 * methods, methods returning a new Date, clock checks built on System.currentTimeMillis, and seven
 * empty loops. No call order or shared state is involved.
 */
package com.briretix.student.diagnostics;

import java.util.Date;

public class SalutationWriter {
    /**
     * args is never read; the call prints Hello on standard output.
     */
    public static void sayHelloM(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Throws a RuntimeException whose message is java.lang.Exception: Failed, taken from the
     * wrapped cause's toString.
     */
    void throwWrappedX() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new Date for now on each call.
     */
    Date dateD() {
        return new Date();
    }

    Date dateE() {
        return new Date();
    }

    public static void sayHelloN(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedY() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void clockStateD() {
        // Millisecond wall-clock start; the branches below compare fresh readings against it.
        long start = System.currentTimeMillis();

        // See if time has stood still or reversed!
        if (System.currentTimeMillis() < start) {
            // Taken when the first fresh reading is lower than start, which can happen if the
            // clock is set back.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            // Taken when the equality test's own reading is not start, for example start 2000 with
            // readings 2000 and then 2001.
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateF() {
        return new Date();
    }

    void clockStateE() {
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

    void clockStateF() {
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
     * Same output as sayHelloM.
     */
    public static void sayHelloO(String[] args) {
        System.out.println("Hello");
    }

    void clockStateG() {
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

    public static void sayHelloP(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Empty loop over i from 0 to 9 with no side effect.
     */
    void loopJ() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopK() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopL() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopM() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopN() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    void loopO() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }

    /**
     * Last of the empty loops, identical to loopJ.
     */
    void loopP() {
        // Waste some useless time
        for (int i = 0; i < 10; i++) ;
    }
}
