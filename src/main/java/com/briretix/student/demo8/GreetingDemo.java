/*
 * Independent helpers with no shared fields. Several return a new Date for the current moment,
 * several read System.currentTimeMillis repeatedly and print whether the clock went backwards,
 * held still or moved on, a few raise a checked failure as a RuntimeException, and static methods
 * print Hello. The class ends with empty ten-step loops.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class GreetingDemo {

    /**
     * Each call allocates its own Date, so values taken moments apart may differ by the elapsed
     * milliseconds.
     */
    Date getDateNow() {
        return new Date();
    }

    void checkTimeDirection() {
        // The first branch needs the wall clock to step back between two reads, for example start
        // 7000 then 6998 after a clock adjustment.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Printed when the third reading equals start, after the second reading was not below
            // it.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTime() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDateTime() {
        return new Date();
    }

    void throwWrappedRuntime() {
        // The wrapped Exception travels as the cause; the RuntimeException's own message becomes
        // its toString, "java.lang.Exception: Failed".
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    /**
     * Static, so it runs without a GreetingDemo instance; args is not consulted.
     */
    public static void sayGreeting(String[] args) {
        System.out.println("Hello");
    }

    void watchClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloMessage(String[] args) {
        System.out.println("Hello");
    }

    Date getDateValue() {
        return new Date();
    }

    void compareTimeOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void showGreetings(String[] args) {
        System.out.println("Hello");
    }

    void detectClockStall() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailure() {
        // Like the other wrapping methods, this always ends by throwing.
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    Date getDateRecord() {
        return new Date();
    }

    public static void presentHello(String[] args) {
        System.out.println("Hello");
    }

    Date getDateStamp() {
        return new Date();
    }

    void throwOnFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void waitCycles() {
        // Ten empty passes; the method returns once i reaches 10.
        for(int i=0;i<10;i++) {
        }
    }

    void idleLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void quietLoop() {
        for(int i=0;i<10;i++) {
        }
    }
}
