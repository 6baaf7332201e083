/*
 * Besides empty ten-step loops, the class prints clock-direction verdicts, greetings and wrapped
 * failures, and returns the current time as a Date. The clock checks compare a stored millisecond
 * reading with fresh reads. The failure methods always end by throwing a RuntimeException. No
 * fields are declared, so the methods can be called in any order.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class LoopCounter {
    void reportClockOrder() {
        long before = System.currentTimeMillis();
        // Only a clock set backward between the two reads makes this test true, because
        // System.currentTimeMillis follows the system wall clock.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            // This branch is reached only when the second read was not earlier than the baseline.
            // It then compares a third read: a baseline of 500 with a third read of 500 prints
            // this message, while 501 falls through to the forward message.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    void wrapAndThrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The RuntimeException wraps the caught Exception as its cause.
            throw new RuntimeException(e);
        }
    }
    void checkClockSkew() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyClockFlow() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date currentDateTime() {
        // A new Date holding the current time is returned on every call.
        return new Date();
    }

    Date nowDateTime() {
        return new Date();
    }

    void rethrowFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateForNow() {
        return new Date();
    }

    public static void greetTeam(String[] args) {
        System.out.println("Hello");
    }

    void raiseWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void announceWorld(String[] args) {
        System.out.println("Hello");
    }
    Date timestampNow() {
        return new Date();
    }

    void propagateWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void spinRounds() {
        // The loop runs i from 0 to 9 and has no body.
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleRounds() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void pauseRounds() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void countUp() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void tickUp() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void waitUp() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
