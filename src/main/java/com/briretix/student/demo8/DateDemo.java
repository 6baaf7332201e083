/*
 * Another set of independent methods sharing no state: Date factories, clock-direction checks that
 * print one of three messages, checked failures rethrown unchecked, static greeting printers and
 * empty counting loops. None calls another, so each can be exercised alone in any order.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class DateDemo {

    /**
     * Returns a new Date set to the current time in milliseconds since the epoch; callers may
     * mutate it freely.
     */
    Date getCurrentDate() {
        return new Date();
    }

    void compareWallClock() {
        // Only start is kept; the two tests below each take a new reading, so they do not compare
        // against the same value.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOrder() {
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
     * Wrapping via RuntimeException(Throwable) gives a message of "java.lang.Exception: Failed"
     * and keeps the original as the cause for stack traces.
     */
    void throwWrapped() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    /**
     * Static and independent of any instance; args is ignored and exactly one line goes to
     * standard output.
     */
    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    Date getNowDate() {
        return new Date();
    }

    void failWithCause() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void checkTimeNow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeStill() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseCheckedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void throwChainedError() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    void detectTimeTravel() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    void pauseTenTimes() {
        // Ten iterations of an empty body; nothing is computed or returned.
        for(int i=0;i<10;i++) {
        }
    }

    void repeatEmpty() {
        for(int i=0;i<10;i++) {
        }
    }

    void idleCycle() {
        for(int i=0;i<10;i++) {
        }
    }

    void spinWait() {
        for(int i=0;i<10;i++) {
        }
    }

    void countUpTen() {
        for(int i=0;i<10;i++) {
        }
    }

    void waitTenTicks() {
        for(int i=0;i<10;i++) {
        }
    }
}
