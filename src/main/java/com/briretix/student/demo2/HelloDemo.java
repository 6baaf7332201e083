package com.briretix.student.demo2;

import java.util.Date;

public class HelloDemo {
    /**
     * Always throws. The exception is unchecked, so no throws clause is needed, and getCause
     * returns the Exception with message "Failed".
     */
    void throwError() {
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

    void raiseError() {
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

    void failFast() {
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
     * args is never read, so any array, or null, gives the same output.
     */
    public static void printAlert(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Fresh mutable Date per call, holding the current time in milliseconds since the epoch.
     */
    Date dateNow() {
        return new Date();
    }

    /**
     * Up to three reads. The else branch needs only the third read to differ from
     * epochMillisStart, earlier or later.
     */
    void checkClock() {
        long epochMillisStart = System.currentTimeMillis();
        // A smaller later read means the system clock was adjusted back between the two calls.
        if (System.currentTimeMillis() < epochMillisStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == epochMillisStart) {
            // Start 500, second read 500 and third read 500 prints this. A third read of 501 would
            // not.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printRoll(String[] args) {
        System.out.println("Hello");
    }

    public static void printStatus(String[] args) {
        System.out.println("Hello");
    }

    void rethrowError() {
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

    Date getCurrentDate() {
        return new Date();
    }

    Date dateStamp() {
        return new Date();
    }

    public static void printLine(String[] args) {
        System.out.println("Hello");
    }

    void wrapError() {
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

    Date stampDate() {
        return new Date();
    }

    public static void sayGreeting(String[] args) {
        System.out.println("Hello");
    }

    void failWrapped() {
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

    void spinLoop() {
        // Ten iterations with an empty body. iterator lives only inside the loop.
        for (int iterator = 0; iterator < 10; iterator++) {
        }
    }

    void repeatLoop() {
        for (int iterator = 0; iterator < 10; iterator++) {
        }
    }

    void spinOnce() {
        for (int iterator = 0; iterator < 10; iterator++) {
        }
    }

    void idleLoop() {
        for (int iterator = 0; iterator < 10; iterator++) {
        }
    }
}
