/*
 * Provides standalone helpers without fields or cross-calls. Many methods read
 * System.currentTimeMillis once and test it against two further readings to print whether time ran
 * backward, stood still, or advanced. Others throw a RuntimeException built around a checked
 * Exception, return a new Date for the present, print "Hello", or loop ten times without doing
 * anything. No setup or call order is required.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class TimeWarpChecker {

    /**
     * Example trace: a1 is 3000; the next read gives 3000, so the less-than test fails; the
     * following read gives 3000 again, so "Time stood still!" prints. A backward result needs the
     * system time to be changed while the method runs.
     */
    void checkClockRoll() {
        long a1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < a1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == a1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void checkClockWarp() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == startTime)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Always throws. The catch wraps the just-thrown checked Exception in a RuntimeException,
     * which keeps the original as its cause and takes its message from the cause's toString.
     */
    void raiseSilentError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseLinkError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseAlertError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a fresh, mutable Date for the moment of the call, so stored values do not change
     * when the clock advances later.
     */
    Date currentStamp() {
        return new Date();
    }

    /**
     * Static and ignores args. Each call writes one "Hello" line to standard output.
     */
    public static void printHeader(String[] args) {
        System.out.println("Hello");
    }

    void raiseOopsError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentInstant() {
        return new Date();
    }

    /**
     * The result depends on timing, since the reads are separate calls. A later read can land in a
     * new millisecond between the two tests, and then the forward message prints even though the
     * first re-read equalled t1.
     */
    void checkClockFreeze() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void raiseHaltError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockSlip() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == x)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public static void printFooter(String[] args) {
        System.out.println("Hello");
    }

    void raiseStopError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockStep() {
        long origin = System.currentTimeMillis();
        if (System.currentTimeMillis() < origin)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == origin)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public static void printFlash(String[] args) {
        System.out.println("Hello");
    }

    void checkClockPace() {
        long k = System.currentTimeMillis();
        if (System.currentTimeMillis() < k)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == k)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void raiseWarnError() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Ten empty passes, from i = 0 until i reaches 10. The counter stays local, so there is no
     * effect outside the method.
     */
    void pollLoop() {
        for (int i = 0; i < 10; i++) { }
    }

    void scanLoop() {
        for (int i = 0; i < 10; i++) { }
    }

}
