/*
 * Mixes clock-reading checks, Date factories, empty loops, wrapped-exception throwers and a static
 * greeting printer. There are no fields, so every method acts only on its locals, the system
 * clock, or System.out. Because the methods never call one another, their order of use does not
 * matter.
 */
package com.briretix.student.snboir17;

import java.util.Date;

public class LoopSampler {
    void clockSkew() {
        long start = System.currentTimeMillis();
        // Two or three clock readings are taken. Example: start 200, then 199 prints the first
        // message; then 200 and 200 print the second; then 200 and 201 print the third.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date currentDate() {
        // Returns a new Date for the current moment. Mutating it affects no later call.
        return new Date();
    }
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
    Date dateNow() {
        return new Date();
    }
    void spinCounter() {
        // Counts from 0 to 9 with an empty body, so the method has no output.
        for (int i = 0; i < 10; i++) {
        }
    }
    void checkClockStep() {
        long start = System.currentTimeMillis();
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
    void alwaysFail() {
        try {
            // The try block can only end by throwing, and the catch turns that into a
            // RuntimeException. So the method always completes abruptly.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failRetry() {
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
    void idleWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date timestampNow() {
        return new Date();
    }
    void failQuietly() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Each branch test reads the clock again and does not reuse a single second reading. The
     * message depends on the timing of those separate calls.
     */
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
    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void waitLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    Date makeDate() {
        // Each call builds a distinct Date holding the current time to the millisecond.
        return new Date();
    }
}
