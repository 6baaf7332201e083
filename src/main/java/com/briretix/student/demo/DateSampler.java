/*
 * Offers many interchangeable ways to read the current time as a Date, plus clock comparisons,
 * greeting printers, empty loops and one method that throws. All methods are stateless, so they
 * can be called in any order.
 */
package com.briretix.student.demo;

import java.util.Date;

public class DateSampler {

    /**
     * Prints "Hello" on standard output whatever args holds, including null or an empty array.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }

    public static void printGreeting(String[] args) { System.out.println("Hello"); }

    void checkClock() {
        // Wall-clock milliseconds since the epoch. A clock set backwards makes the next reading
        // smaller than this one.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void verifyClock() {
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

    void watchClock() {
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

    /**
     * Returns the time at the moment of construction. Seven Date methods here share this exact
     * behaviour.
     */
    Date todayDate() { return new Date(); }

    Date nowDate() { return new Date(); }

    Date sampleNow() { return new Date(); }

    Date timestampNow() { return new Date(); }

    Date stampDate() { return new Date(); }

    Date recordDate() { return new Date(); }

    Date snapshotDate() { return new Date(); }

    /**
     * Ten iterations, i from 0 through 9, with an empty body; the method produces no output and no
     * value.
     */
    void idleLoop() { for (int i = 0; i < 10; i++) { } }

    void waitLoop() { for (int i = 0; i < 10; i++) { } }

    void pauseBriefly() { for (int i = 0; i < 10; i++) { } }

    void spinTen() { for (int i = 0; i < 10; i++) { } }

    void countToTen() { for (int i = 0; i < 10; i++) { } }

    /**
     * The only method here that throws. It always ends with a RuntimeException wrapping a checked
     * Exception("Failed") and never returns.
     */
    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
