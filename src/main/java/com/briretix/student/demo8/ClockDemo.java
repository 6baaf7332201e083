/*
 * Standalone demo methods with no fields and no calls between them, so they can be called in any
 * order. They return a fresh Date for now, wrap a thrown checked Exception in a RuntimeException,
 * print a fixed greeting, compare successive System.currentTimeMillis readings to report which way
 * the clock went, or run an empty ten-pass loop.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class ClockDemo {

    /**
     * Each call builds a new Date at the current millisecond, so two callers never share one
     * mutable instance.
     */
    Date getStartDate() {
        return new Date();
    }

    /**
     * The checked Exception is caught at once and wrapped, so the method needs no throws clause;
     * callers get a RuntimeException whose getCause() is the Exception with message "Failed".
     */
    void throwPlainFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    /**
     * args is never read, and the name is not main, so the launcher never starts here; the call
     * just prints one line.
     */
    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalutation(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentTime() {
        return new Date();
    }

    void checkTimeAdvance() {
        // start is the first of up to three clock readings, because each condition below reads the
        // clock again. Example: start 1000, second read 1000 fails the less-than test, third read
        // 1001 fails equality, so the else branch prints.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failAgain() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void compareClockReadings() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void testTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void watchTimeOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void triggerWrappedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void monitorTimeStill() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyTimeMoves() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void loopTenTimes() {
        // Runs ten passes, i from 0 to 9, with an empty body, so it returns with no output or
        // state change.
        for(int i=0;i<10;i++) {
        }
    }

    void emptyLoopOne() {
        for(int i=0;i<10;i++) {
        }
    }

    void checkLoopTwo() {
        for(int i=0;i<10;i++) {
        }
    }

    void stallLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void pollLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void waitLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void spinStall() {
        for(int i=0;i<10;i++) {
        }
    }
}
