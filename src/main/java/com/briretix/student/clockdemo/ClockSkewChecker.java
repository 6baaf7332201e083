/*
 * Gathers independent demo methods on a class with no fields. They cover clock-direction checks
 * that compare one stored System.currentTimeMillis reading against later reads, methods that wrap
 * a checked Exception in a RuntimeException, Date factories, static greeting printers and empty
 * counting loops. No method reads shared state or calls another, so the order of calls does not
 * matter.
 */
package com.briretix.student.clockdemo;

import java.util.Date;

public class ClockSkewChecker {
    void watchClockMonotonic() {
        // Milliseconds since the epoch. Both conditions below call the clock again rather than
        // sharing one comparison value.
        long initialTime = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < initialTime) {
            // Only a clock set backward between the first two reads reaches this line, since
            // wall-clock time can be adjusted.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialTime) {
            // Example: baseline 2000, second read 2000, third read 2000. The < test fails, the ==
            // test holds, and this line prints.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Allocates a new Date with the current time on each call, so results never alias one another.
     */
    Date currentDate() { return new Date(); }

    public static void printHello(String[] args) {
        // The parameter is never read, so the output is the same for every argument.
        System.out.println("Hello");
    }

    void observeClockDrift() {
        long first = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends with a RuntimeException whose cause is the checked Exception, so no caller ever
     * sees a normal return.
     */
    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void verifyClockForward() {
        long firstTime = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < firstTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTime) {
            // Reads within one millisecond compare equal, so this line can print on a clock that
            // is running normally.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns the instant of the call as a fresh mutable Date.
     */
    Date snapshotDate() { return new Date(); }

    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void compareClockTicks() {
        // Stored once. The checks below take up to two more reads, each possibly later than the
        // one before.
        long tickNow = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < tickNow) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tickNow) {
            System.out.println("Time stood still!");
        } else {
            // Reached when the second read is not earlier and the third read differs from the
            // baseline. With baseline 3000, reads of 3000 and then 3001 end up here.
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    void checkClockOrder() {
        long first = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            // The cause is kept on the wrapper, so a stack trace shows both the RuntimeException
            // and the original "Failed" exception.
            throw new RuntimeException(ex);
        }
    }

    void probeClockBackward() {
        long now = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < now) {
            // Chosen only when the second read is strictly below the baseline. The third read is
            // then never taken.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void sampleClockStill() {
        long issuedAt = System.currentTimeMillis();

        // Are clocks guaranteed to increase between successive reads?
        if (System.currentTimeMillis() < issuedAt) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == issuedAt) {
            // Because the third read is compared here, a second read equal to the baseline does
            // not by itself decide this branch.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleTenTimes() {
        // Runs ten empty iterations, with i going from 0 to 9, and has no side effects, so the
        // method returns with no output or result.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void busyWaitTen() {
        // Same ten-step empty loop. The counter is local, so no state outlives the call.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
}
