/*
 * Gathers standalone helpers with no shared state: greetings printed to standard output, Date
 * getters that each capture the current moment, clock checks that compare successive millisecond
 * readings, and methods that always end in a RuntimeException. Each method works only with its own
 * locals, so calling one never changes what another returns or prints.
 */
package com.briretix.student.demo11;

import java.util.Date;

public class DemoErrorThrower {

    /**
     * Static and independent of any instance; the argument array is ignored, so null is accepted.
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A baseline is saved first; each later condition takes its own new reading, so the two tests
     * can see different times.
     */
    void checkClockA() {
        long t = System.currentTimeMillis();
        // Reachable only when the system clock moves backwards between the baseline and this read.
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns the time of this call, not a stored end value. Calling getStartDate first and this
     * second gives an end no earlier than the start only if the clock was not set back between
     * them.
     */
    Date getEndDate() {
        return new Date();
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

    Date getStartDate() {
        return new Date();
    }

    /**
     * The checked exception is caught inside the same method and rethrown unchecked with the
     * original as its cause, so the method always throws and never returns.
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

    /**
     * Prints exactly one of three lines per call; which one depends on the clock readings at the
     * moment each comparison runs.
     */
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

    void throwErrorC() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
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

    Date getTimestamp() {
        return new Date();
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten empty passes, with i taking the values 0 to 9; no value escapes the method.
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
