package com.briretix.student.demo2;

import java.util.Date;

public class TimeCheckDemo {
    /**
     * Every call throws. Nothing after the catch runs and the method never returns normally.
     */
    void failChain() {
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
     * args is ignored. Output is "Hello" plus the platform line separator.
     */
    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each test takes its own clock read, so checkpoint is compared with up to two different later
     * values.
     */
    void compareTimes() {
        long checkpoint = System.currentTimeMillis();
        // This is wall-clock time, not a monotonic source, so a clock change between reads can
        // make this true.
        if (System.currentTimeMillis() < checkpoint) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checkpoint) {
            // Needs the third read in checkpoint's millisecond. The second and third reads may
            // differ from each other.
            System.out.println("Time stood still!");
        } else {
            // Any unequal third read reaches here, even one below checkpoint. Checkpoint 2000 with
            // reads of 2000 then 1999 prints this line.
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapException() {
        // Wrapping keeps the original stack trace reachable as the cause, and printed traces show
        // it under "Caused by:".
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
     * New Date each time. Date is mutable, so returning a fresh one keeps callers from sharing
     * state.
     */
    Date captureDate() {
        return new Date();
    }

    void rethrowCause() {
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

    void reportTime() {
        long tsMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tsMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logTime() {
        long eventTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < eventTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == eventTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeFlow() {
        long pointInTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < pointInTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == pointInTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failRuntime() {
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

    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    void detectTimeJump() {
        long baseMillisStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseMillisStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == baseMillisStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentInstant() {
        return new Date();
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    Date dateValue() {
        return new Date();
    }

    Date nowValue() {
        return new Date();
    }

    public static void sayHey(String[] args) {
        System.out.println("Hello");
    }

    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }

    void throwChain() {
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

    void rethrowChain() {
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
}
