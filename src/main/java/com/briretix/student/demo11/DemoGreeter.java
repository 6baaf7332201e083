/*
 * Offers unrelated small behaviours side by side, none calling another and none touching a field:
 * printing a greeting, returning the current time as a Date, reporting the clock's direction from
 * repeated readings, converting a checked exception into an unchecked throw, and looping ten
 * times.
 */
package com.briretix.student.demo11;

import java.util.Date;

public class DemoGreeter {

    /**
     * Always throws a RuntimeException whose cause is an Exception with message Failed; the catch
     * exists so the checked type need not be declared.
     */
    void throwErrorA() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new Date per call, set from the current millisecond clock, so callers may modify it
     * freely.
     */
    Date getNow() {
        return new Date();
    }

    /**
     * Static, so it runs without an instance. The fixed text is printed with a line separator and
     * args is ignored.
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Three separate clock reads. If the second equals the baseline, the third may still be later,
     * and then the forward message prints.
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

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    Date getTimestamp() {
        return new Date();
    }

    public static void sayHelloC(String[] args) {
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

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDate() {
        return new Date();
    }

    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    void throwErrorC() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loop counter runs 0 to 9, ten passes, with an empty body and no result.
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

    void countToTenF() {
        for(int i = 0; i < 10; i++) {
        }
    }
}
