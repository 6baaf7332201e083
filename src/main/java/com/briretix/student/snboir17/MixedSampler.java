/*
 * Combines Date factories, checks of successive currentTimeMillis readings, empty counting loops,
 * methods that throw wrapped exceptions, and one static greeting printer. No fields exist, so
 * calls share no data. No method calls another, so each can be used on its own in any order.
 */
package com.briretix.student.snboir17;

import java.util.Date;

public class MixedSampler {
    void burnCycles() {
        // An empty body over i from 0 to 9 means the call returns with no visible effect.
        for (int i = 0; i < 10; i++) {
        }
    }
    Date currentDate() {
        // A new Date is made on each call, so the caller owns the returned object.
        return new Date();
    }
    void idleWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date makeDate() {
        return new Date();
    }
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
    Date dateNow() {
        return new Date();
    }
    void checkClockStep() {
        long start = System.currentTimeMillis();
        // start holds the first reading. The next conditions each read the clock again. A
        // backwards system-time change gives the first message, a reading within the same
        // millisecond gives the second, and otherwise the third prints.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void reportClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void failRetry() {
        try {
            // Catching the checked Exception and rethrowing it unchecked keeps it as the cause.
            // The caller sees a RuntimeException whatever it does.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void measureClock() {
        long start = System.currentTimeMillis();
        // Example: start 7000, next reading 7000 is not less, and third reading 7000 is equal, so
        // "Time stood still!" prints. Slow hardware making the third reading 7001 prints the
        // forward message instead.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void compareClockTicks() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void spinCounter() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date stampDate() {
        return new Date();
    }
    void failQuietly() {
        // Although the name suggests otherwise, the method still throws: the catch block rethrows
        // as a RuntimeException.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void traceClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void clockSkew() {
        long start = System.currentTimeMillis();
        // Same comparison as the other clock methods. Any output is one line on System.out and no
        // value is returned.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void alwaysFail() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // This line is reached on every call, so the method has no normal return path.
            throw new RuntimeException(e);
        }
    }
    void logClockDelta() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void pauseLoop() {
        // Ten empty iterations, then return, with no state touched.
        for (int i = 0; i < 10; i++) {
        }
    }
}
