/*
 * Pairs methods that return newly built java.util.Date values with the same kinds of standalone
 * helpers: a console greeting, clock-direction checks, checked-to-unchecked exception wrapping and
 * ten-pass loops. The class holds no fields, so each call works only with its own locals and the
 * system clock.
 */
package com.briretix.student.demo11;

import java.util.Date;

public class DemoDateProvider {

    /**
     * Wraps the thrown Exception in a RuntimeException so the checked type never escapes. The
     * method cannot return normally.
     */
    void throwErrorA() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date from the current time in milliseconds. Two calls give separate
     * mutable objects, so changing one leaves later results untouched.
     */
    Date getNow() {
        return new Date();
    }

    /**
     * Compares a saved reading with two later, separate readings, and the equality test uses the
     * third one. Example: baseline 500, reads 500 then 502, which ends in the final else.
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
     * Built the same way as getNow, so results from the two methods are independent instances that
     * may hold the same millisecond.
     */
    Date getCurrentDate() {
        return new Date();
    }

    void throwErrorB() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    void throwErrorC() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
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

    public static void sayHelloC(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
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

    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Stamps the moment of the call rather than a stored time; repeated calls return values that
     * grow only as the clock moves forward.
     */
    Date getTimestamp() {
        return new Date();
    }

    /**
     * Executes ten empty iterations with i from 0 to 9 and returns nothing.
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
