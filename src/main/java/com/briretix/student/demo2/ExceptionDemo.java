package com.briretix.student.demo2;

import java.util.Date;

public class ExceptionDemo {
    /**
     * Never returns. The checked Exception always leaves wrapped in a RuntimeException.
     */
    void failAndRethrow() {
        // The wrapper's message is the cause's toString, "java.lang.Exception: Failed", and
        // getCause returns the original.
        try
        {
            // Let's imagine an error occurred and we caught it
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Create a wrapper exception with the root cause in it
            throw new RuntimeException(ex);
        }
    }

    /**
     * Each branch reads the clock again, so the < and == tests may compare beforeAction against
     * two different values.
     */
    void checkClockOrder() {
        long beforeAction = System.currentTimeMillis();
        // A later read is smaller only if the system clock was set back in between.
        if (System.currentTimeMillis() < beforeAction) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beforeAction) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A new Date per call, fixed at construction. Later calls never change an earlier result.
     */
    Date snapshotDate() {
        return new Date();
    }

    void wrapFailure() {
        try
        {
            // Let's imagine an error occurred and we caught it
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Create a wrapper exception with the root cause in it
            throw new RuntimeException(ex);
        }
    }

    Date snapshotTime() {
        return new Date();
    }

    Date createDate() {
        return new Date();
    }

    void raiseWrapped() {
        try
        {
            // Let's imagine an error occurred and we caught it
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Create a wrapper exception with the root cause in it
            throw new RuntimeException(ex);
        }
    }

    void throwRuntime() {
        try
        {
            // Let's imagine an error occurred and we caught it
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Create a wrapper exception with the root cause in it
            throw new RuntimeException(ex);
        }
    }

    /**
     * args is ignored, so null or an empty array prints the same line.
     */
    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    void logClockStatus() {
        long baselineMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < baselineMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baselineMillis) {
            // Equal means the third read shares baselineMillis's millisecond. The second read's
            // value plays no part here.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    void watchClock() {
        long timeMarkerMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeMarkerMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeMarkerMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeDate() {
        return new Date();
    }

    void compareTicks() {
        long markerTicksMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < markerTicksMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == markerTicksMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    Date freshDate() {
        return new Date();
    }

    void runTen() {
        // Exactly ten passes, 0 through 9, with no body and no lasting effect.
        for (int iterationCounter = 0; iterationCounter < 10; iterationCounter++) {
        }
    }

    void countTen() {
        for (int iterationCounter = 0; iterationCounter < 10; iterationCounter++) {
        }
    }

    void cycleTen() {
        for (int iterationCounter = 0; iterationCounter < 10; iterationCounter++) {
        }
    }
}
