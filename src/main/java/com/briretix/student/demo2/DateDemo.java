/*
 * Holds independent demo methods with no shared state, and none calls another. Some return a new
 * Date for the current moment, and some static ones print "Hello". Others wrap a thrown Exception
 * in a RuntimeException, others compare System.currentTimeMillis readings and print one of three
 * messages, and the rest are empty ten-step loops.
 */
package com.briretix.student.demo2;

import java.util.Date;

public class DateDemo {
    /**
     * Returns a new Date fixed at the moment of construction; a later call gives a later or equal
     * time unless the system clock is set back.
     */
    Date dateSeed() {
        return new Date();
    }

    Date nowStamp() {
        return new Date();
    }

    /**
     * Prints one line "Hello". args is never read, so any array or null gives the same output.
     */
    public static void printGreetings(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The catch turns the checked Exception into an unchecked one, so this method declares no
     * throws clause yet always exits by throwing, with the "Failed" Exception as the cause.
     */
    void throwWrappedFailure() {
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

    void checkClockRun() {
        // Both later tests read the clock afresh. If both land on the same millisecond as this
        // snapshot, e.g. initialEpochMillis = 500 and both reads give 500, the result is "Time
        // stood still!".
        long initialEpochMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialEpochMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialEpochMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateSnap() {
        return new Date();
    }

    public static void sayHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    Date dateSource() {
        return new Date();
    }

    void raiseFailure() {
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

    void watchForward() {
        long tEpochTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < tEpochTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tEpochTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClockFlow() {
        long tsRefTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsRefTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tsRefTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockBack() {
        long timeAnchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeAnchor) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeAnchor) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void displayHi(String[] args) {
        System.out.println("Hello");
    }

    void wrapFailureChain() {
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

    Date dateReading() {
        return new Date();
    }

    void waitLoop() {
        // Ten empty passes, counter1 going 0 through 9; the four loop methods below differ only in
        // the counter's name.
        for (int counter1 = 0; counter1 < 10; counter1++) {
        }
    }

    void loopDelay() {
        for (int counter2 = 0; counter2 < 10; counter2++) {
        }
    }

    void pauseCycle() {
        for (int counter3 = 0; counter3 < 10; counter3++) {
        }
    }

    void spinCycle() {
        for (int counter4 = 0; counter4 < 10; counter4++) {
        }
    }

    void waitCycle() {
        for (int counter5 = 0; counter5 < 10; counter5++) {
        }
    }
}
