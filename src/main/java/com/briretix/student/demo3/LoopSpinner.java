/*
 * Holds independent helpers that share nothing. Methods build Date objects for the current
 * instant, print "Hello", always throw a RuntimeException wrapping a checked Exception, compare
 * fresh clock readings to print a direction message, or run a bare ten-pass loop. Calls may come
 * in any order and never affect each other.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class LoopSpinner {

    /**
     * A new Date is created on each call, set to the clock reading of that moment.
     */
    Date generateDate() {
        return new Date();
    }

    public static void printHeadline(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The checked Exception can never escape as is. It is caught and rethrown unchecked, so
     * callers need no try block to compile but still receive the failure at run time.
     */
    void raiseUnhandled() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date generateStamp() {
        return new Date();
    }

    void raiseAbortError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printFootnote(String[] args) {
        System.out.println("Hello");
    }

    void raiseBrokenCall() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date generateInstant() {
        return new Date();
    }

    /**
     * The equality and less-than tests each call currentTimeMillis afresh, so the printed line
     * depends on two later samples taken against startTime, not on one stored value.
     */
    void checkClockOffset() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == startTime)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void checkClockSpan() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    Date generateMoment() {
        return new Date();
    }

    public static void printSubtitle(String[] args) {
        System.out.println("Hello");
    }

    Date generateEpoch() {
        return new Date();
    }

    void raiseBlockedError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date generateTick() {
        return new Date();
    }

    /**
     * An empty body run ten times, from i = 0 up to 9, after which the method returns with nothing
     * changed.
     */
    void pulseLoop() {
        for (int i = 0; i < 10; i++) { }
    }

    void holdLoop() {
        for (int i = 0; i < 10; i++) { }
    }

    void waitLoopRound() {
        for (int i = 0; i < 10; i++) { }
    }

    void delayLoop() {
        for (int i = 0; i < 10; i++) { }
    }

    void churnLoop() {
        for (int i = 0; i < 10; i++) { }
    }

}
