/*
 * Mixes the same independent demos, none of which touches a field or calls another method. Static
 * methods print "Hello". Date methods return a new Date for the current moment, and the clock
 * methods compare a System.currentTimeMillis snapshot with later readings. The throwing methods
 * wrap a checked Exception in a RuntimeException, and the loops do ten empty passes.
 */
package com.briretix.student.demo2;

import java.util.Date;

public class MixedDemo {
    /**
     * Prints "Hello"; args is not read.
     */
    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    void checkClockShift() {
        // Later readings are taken inside each test, so the equality check may see a newer
        // millisecond than the less-than check. Example: snapshot 300, first read 300, second read
        // 301 gives "Ok, time still moving forward".
        long tstampMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < tstampMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tstampMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printSignal(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a separate new Date each call, holding the current time.
     */
    Date dateToday() {
        return new Date();
    }

    Date dateMoment() {
        return new Date();
    }

    /**
     * Always throws: the RuntimeException carries the "Failed" Exception as its cause, and its
     * message is that cause's toString, "java.lang.Exception: Failed".
     */
    void throwWithCause() {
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

    Date dateCurrent() {
        return new Date();
    }

    void rethrowWrapped() {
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

    void inspectClock() {
        long pivotEpochMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < pivotEpochMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == pivotEpochMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyClock() {
        long metricsEpochMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < metricsEpochMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == metricsEpochMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateStamp() {
        return new Date();
    }

    void countDown() {
        // Ten empty passes with tick 0 to 9 and no side effect; the loop methods below repeat this
        // exactly.
        for (int tick = 0; tick < 10; tick++) {
        }
    }

    void spinDown() {
        for (int tick = 0; tick < 10; tick++) {
        }
    }

    void pauseLoop() {
        for (int tick = 0; tick < 10; tick++) {
        }
    }

    void emptyLoop() {
        for (int tick = 0; tick < 10; tick++) {
        }
    }

    void blankLoop() {
        for (int tick = 0; tick < 10; tick++) {
        }
    }

    void noopLoop() {
        for (int tick = 0; tick < 10; tick++) {
        }
    }

    void stallLoop() {
        for (int tick = 0; tick < 10; tick++) {
        }
    }

    void idleCycle() {
        for (int tick = 0; tick < 10; tick++) {
        }
    }
}
