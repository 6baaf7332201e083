/*
 * Holds independent helpers with no fields: ten-pass loops, greetings that print one line, Date
 * factories that read the current time, clock comparisons between a saved and later readings, and
 * methods that always throw an unchecked wrapper around a checked exception. Calls can occur in
 * any order because no method reads or writes shared data.
 */
package com.briretix.student.demo11;

import java.util.Date;

public class DemoLoopRunner {

    /**
     * Saves one reading as t, then makes two more separate reads for the two tests. For example t
     * 2000, reads 2001 then 2000 would print the standstill line, because only the equality test's
     * read is checked there.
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

    /**
     * Converts the checked Exception into a RuntimeException with the original kept as cause.
     * Control never reaches the end of the method.
     */
    void throwErrorA() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwErrorB() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints the same fixed line whatever the argument array holds, including null.
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }

    void throwErrorC() {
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

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloC(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Constructs a fresh Date each time from the current millisecond time, so no instance is
     * shared between callers.
     */
    Date getNow() {
        return new Date();
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }

    void throwErrorD() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getTimestamp() {
        return new Date();
    }

    Date getCurrentDate() {
        return new Date();
    }

    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloF(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 up to 9 with nothing in the body, so the only cost is the ten comparisons
     * and increments.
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
}
