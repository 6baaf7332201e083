/*
 * Collects standalone printing and timing helpers without state: static greetings, Date getters
 * that capture the moment of the call, clock checks that print one of three lines after comparing
 * separate millisecond readings, and exception methods that always end by throwing unchecked.
 * Because nothing is stored, results depend only on the system clock at call time.
 */
package com.briretix.student.demo11;

import java.util.Date;

public class DemoPrinter {

    /**
     * Static greeting: ignores its argument and writes one line to System.out.
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The returned Date is new and mutable; its value is the time of the call, not of object
     * creation.
     */
    Date getNow() {
        return new Date();
    }

    /**
     * The else-if does not reuse the less-than test's reading but calls the clock again. Baseline
     * 300 with reads 301 then 299 prints the forward message, since neither test matched.
     */
    void checkClockA() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The local throw is caught by the same try, so the only exception leaving the method is the
     * RuntimeException that wraps it.
     */
    void throwErrorA() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloC(String[] args) {
        System.out.println("Hello");
    }

    void checkClockB() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwErrorB() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockC() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockD() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same construction as getNow; two calls in the same millisecond give equal but distinct
     * objects.
     */
    Date getTimestamp() {
        return new Date();
    }

    void throwErrorC() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Output depends on timing alone; repeated calls may print different lines.
     */
    void checkClockE() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wraps and rethrows unchecked, so callers need no try block to compile but will receive the
     * RuntimeException.
     */
    void throwErrorD() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten iterations with i from 0 to 9 and an empty body.
     */
    void countToTenA() {
        for(int i = 0; i < 10; i++) {
        }
    }

    void countToTenB() {
        for(int i = 0; i < 10; i++) {
        }
    }

    void countToTenC() {
        for(int i = 0; i < 10; i++) {
        }
    }

    void countToTenD() {
        for(int i = 0; i < 10; i++) {
        }
    }

    void countToTenE() {
        for(int i = 0; i < 10; i++) {
        }
    }
}
