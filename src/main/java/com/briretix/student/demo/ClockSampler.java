/*
 * Holds the same kind of independent demo methods: greeting printers, clock comparisons, Date
 * factories, empty loops and methods that always throw. Nothing is shared between them, so each
 * result depends only on the system clock at the moment of the call.
 */
package com.briretix.student.demo;

import java.util.Date;

public class ClockSampler {

    public static void sayHello(String[] args) { System.out.println("Hello"); }

    public static void showHello(String[] args) { System.out.println("Hello"); }

    public static void printGreeting(String[] args) { System.out.println("Hello"); }

    public static void welcome(String[] args) { System.out.println("Hello"); }

    public static void announce(String[] args) { System.out.println("Hello"); }

    void checkClock() {
        long start = System.currentTimeMillis();
        // The three outcomes are checked in order. Because the second check reads the clock again,
        // a tick can land between the two rereads, so neither "<" nor "==" holds and the last
        // message prints.
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void compareClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void detectTimeSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void probeClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Two consecutive calls may return equal Date objects if they fall in the same millisecond,
     * yet each call creates a new instance.
     */
    Date currentDate() { return new Date(); }

    Date todayDate() { return new Date(); }

    Date timestampNow() { return new Date(); }

    Date snapshotDate() { return new Date(); }

    Date recordDate() { return new Date(); }

    /**
     * Counts i from 0 to 9 with an empty body, so it leaves no state behind and prints nothing.
     */
    void spinTen() { for (int i = 0; i < 10; i++) { } }

    void idleLoop() { for (int i = 0; i < 10; i++) { } }

    /**
     * Never returns normally: every call throws a RuntimeException whose cause is a checked
     * Exception with the message "Failed".
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping lets the method omit a throws clause. The wrapper's message becomes the
            // cause's toString, "java.lang.Exception: Failed".
            throw new RuntimeException(e);
        }
    }

    void wrapAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
