/*
 * Collects stateless demo routines that share no fields and can be called in any order. Static
 * greeting entry points ignore their argument array and print one line. Date methods return a new
 * Date for the current instant. Wrapping methods throw a checked Exception and rethrow it inside a
 * RuntimeException, and clock methods read the wall clock twice and print how the readings
 * compare. None of the methods call one another, so results depend only on the system clock and
 * standard output.
 */
package com.briretix.student.demo10;

import java.util.Date;

public class DemoHelper {
    /**
     * Has the shape of a main entry point but never reads args, so a null or empty array behaves
     * the same; the other greet methods below work the same way.
     */
    public static void greetFirst(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Returns a new mutable Date set to the moment of the call, so a caller can change it without
     * affecting later calls.
     */
    Date currentDate() {
        return new Date();
    }
    public static void greetSecond(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Never returns normally: the checked Exception is caught at once and rethrown as an unchecked
     * RuntimeException whose cause carries the message Failed, so callers need no throws clause.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Each comparison below calls currentTimeMillis again, so the less-than test and the equals
     * test can see different readings.
     */
    void reportClockTiming() {
        long start = System.currentTimeMillis();
        // True only if the system clock is set back between the two reads, because
        // currentTimeMillis follows wall time and is not monotonic.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void reportClockMotion() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void greetThird(String[] args) {
        System.out.println("Hello");
    }
    Date dateTimer() {
        return new Date();
    }
    Date dateTicker() {
        return new Date();
    }
    Date dateSnapshot() {
        return new Date();
    }
    void reportClockSpeed() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void greetFourth(String[] args) {
        System.out.println("Hello");
    }
    void throwRuntimeError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void greetFifth(String[] args) {
        System.out.println("Hello");
    }
    public static void greetSixth(String[] args) {
        System.out.println("Hello");
    }
    Date dateStamp() {
        return new Date();
    }
    public static void greetSeventh(String[] args) {
        System.out.println("Hello");
    }
    void reportClockTick() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Counts i from 0 to 9 with an empty body, so the call changes no state and prints nothing.
     */
    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
