/*
 * Independent methods grouped in a class with no fields: static Hello printers, clock-ordering
 * checks built on repeated System.currentTimeMillis calls, a Date getter, several methods that
 * always throw a RuntimeException wrapping a checked Exception, and empty counting loops. The
 * order of calls does not matter because nothing is shared.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class MainDemo {

    /**
     * args is unused; the only effect is one line on standard output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void compareClockTime() {
        // Up to three clock reads: one saved in start, one for the less-than test and one for the
        // equality test if the first test fails.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Example: start 4000, then reads of 4000 and 4000 again, so this standstill message
            // prints.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure() {
        // The try body always throws, so the catch always runs and this method never returns
        // normally; the cause keeps the "Failed" message.
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void checkTimeOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate() {
        // Returns a new Date per call, and the caller owns it.
        return new Date();
    }

    void verifyTimeMonotonic() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException() {
        // Unchecked wrapping lets callers ignore the failure at compile time while still reaching
        // the original through getCause().
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void raiseRuntimeFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void throwFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void triggerFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void spinTenIterations() {
        // Runs i from 0 through 9 with no body and returns nothing.
        for(int i=0;i<10;i++) {
        }
    }

    void idleWaitLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void busyWaitLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void emptyCountingLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void pauseLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void tickLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void countToTen() {
        for(int i=0;i<10;i++) {
        }
    }
}
