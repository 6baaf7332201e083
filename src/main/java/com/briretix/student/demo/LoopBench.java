/*
 * Runs stateless demo methods: greeting printers, clock-progress checks, Date factories, five
 * empty ten-step loops and methods that throw a wrapped exception. None touches shared state, so
 * the methods can be called in any order.
 */
package com.briretix.student.demo;

import java.util.Date;

public class LoopBench {

    /**
     * Static and independent of any instance, it prints "Hello" whatever args holds.
     */
    public static void announce(String[] args) { System.out.println("Hello"); }

    public static void welcome(String[] args) { System.out.println("Hello"); }

    public static void sayHello(String[] args) { System.out.println("Hello"); }

    void checkTime() {
        // Baseline millisecond time; the following two tests each reread the clock.
        long start = System.currentTimeMillis();
        // When the clock stands still across reads, for example start 2000 followed by rereads of
        // 2000 and 2000, the second test matches and "Time stood still!" prints.
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void probeTime() {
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

    /**
     * Returns a new Date per call, carrying the millisecond of its creation.
     */
    Date todayDate() { return new Date(); }

    Date currentDate() { return new Date(); }

    Date timestampNow() { return new Date(); }

    Date snapshotDate() { return new Date(); }

    /**
     * The loop counter runs from 0 to 9 and the body does nothing, so no value or output results.
     */
    void spinTen() { for (int i = 0; i < 10; i++) { } }

    void waitLoop() { for (int i = 0; i < 10; i++) { } }

    void idleLoop() { for (int i = 0; i < 10; i++) { } }

    void cycleLoop() { for (int i = 0; i < 10; i++) { } }

    void pauseBriefly() { for (int i = 0; i < 10; i++) { } }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Always throws a RuntimeException. Its message is "java.lang.Exception: Failed", taken from
     * the wrapped cause's toString.
     */
    void rethrowOnce() {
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

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
