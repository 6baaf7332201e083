/*
 * Collects standalone helpers with no fields. Some methods wrap a thrown checked Exception into a
 * RuntimeException, some print "Hello" or build a Date for the present, and some compare
 * successive System.currentTimeMillis readings to print a message about the clock's direction. The
 * remaining methods spin an empty loop ten times. None depends on another or on earlier calls.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class ExceptionWrapper {

    /**
     * Always ends in a RuntimeException whose cause is an Exception with the message "Failed". A
     * caller that wants the original must unwrap it with getCause.
     */
    void raiseCheckedError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printOpening(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Whether the clock moved back, stayed, or advanced is decided by two separate later readings
     * compared with one. On a fast machine all three reads often fall in the same millisecond,
     * which prints "Time stood still!".
     */
    void checkClockEpoch() {
        long one = System.currentTimeMillis();
        if (System.currentTimeMillis() < one)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == one)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public static void printClosing(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date each time. Because Date is mutable, a caller that changes it affects only
     * its own copy.
     */
    Date snapshotDate() {
        return new Date();
    }

    Date snapshotTime() {
        return new Date();
    }

    void checkClockGap() {
        long x0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < x0)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == x0)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void relayWrappedError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockLeap() {
        long begin = System.currentTimeMillis();
        if (System.currentTimeMillis() < begin)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == begin)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    Date fetchDate() {
        return new Date();
    }

    void raiseExecFault() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printBlurb(String[] args) {
        System.out.println("Hello");
    }

    void raiseScopeFault() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date fetchTimestamp() {
        return new Date();
    }

    void checkClockDelta() {
        long p1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < p1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == p1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    Date fetchInstant() {
        return new Date();
    }

    /**
     * Loops exactly ten times, from i = 0 while i < 10, with nothing in the body, so it returns
     * with no effect outside itself.
     */
    void loopTenTimes() {
        for (int i = 0; i < 10; ++i) { }
    }

    void waitLoopTen() {
        for (int i = 0; i < 10; ++i) { }
    }

    void idleLoopTen() {
        for (int i = 0; i < 10; ++i) { }
    }

    void burnLoopTen() {
        for (int i = 0; i < 10; ++i) { }
    }

}
