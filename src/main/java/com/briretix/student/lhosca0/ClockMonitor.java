/*
 * Reports whether the wall clock went backward, stayed put or moved forward between reads, returns
 * fresh Date objects holding the current time, prints a fixed greeting, throws unchecked
 * exceptions that wrap a checked one, and runs empty counting loops. The class has no fields, so
 * calls share no state and can come in any order. Each clock check reads System.currentTimeMillis
 * once into a local, then reads it again inside each condition it tests.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class ClockMonitor {
    void checkClockOrder() {
        long before = System.currentTimeMillis();
        // Each test takes its own fresh read, so the less-than test and the equality test can see
        // different times. For example, with before at 1000, a second read of 1000 and a third of
        // 1000 print the still message, but a third read of 1001 prints the forward message.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDay() {
        // Each call allocates a new Date set to the current time at millisecond precision, so two
        // calls return separate objects.
        return new Date();
    }

    void checkClockTime() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date todayStamp() {
        return new Date();
    }

    void compareClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The checked Exception is caught at once and rethrown as its cause inside an
            // unchecked RuntimeException, so callers need no throws clause; every call ends in
            // this exception.
            throw new RuntimeException(e);
        }
    }

    Date stampNow() {
        return new Date();
    }
    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithWrapper() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The args array is never read, so null or empty input behaves the same.
     */
    public static void printMessage(String[] args) {
        System.out.println("Hello");
    }
    public static void sayMessage(String[] args) {
        System.out.println("Hello");
    }

    public static void showMessage(String[] args) {
        System.out.println("Hello");
    }
    Date nowStamp() {
        return new Date();
    }

    Date currentStamp() {
        return new Date();
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void checkClockFlow() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void loopCount() {
        // Counts i from 0 to 9 with an empty body; the loop does nothing but iterate ten times.
        for (int i = 0; i < 10; i++) {
        }
    }
    void waitCount() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void repeatCount() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void tickCount() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
