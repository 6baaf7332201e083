/*
 * Bundles unrelated clock and console helpers: Date factories, checks that order successive
 * currentTimeMillis readings, empty counting loops, greeting printers, and methods that always
 * throw. No field links them, so every call is self-contained. The methods do not invoke one
 * another, so any method can be called on its own in any sequence.
 */
package com.briretix.student.demo9;

import java.util.Date;

public class TimeSampler {
    Date dateNow() {
        // The returned Date reflects the instant of this call. Callers that need a stable
        // timestamp should keep the returned object and not call again.
        return new Date();
    }
    Date currentDate() {
        return new Date();
    }
    void traceClock() {
        long start = System.currentTimeMillis();
        // Three calls to currentTimeMillis are possible here: one stored in start, and one for
        // each condition checked. Because the wall clock can be adjusted, the first branch is
        // reachable.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void logClockDelta() {
        long start = System.currentTimeMillis();
        // Worked case: start 5000, second reading 5001 is not less, and third reading 5001 is not
        // equal, so "Ok, time still moving forward" is printed.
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
    void spinCounter() {
        // The counter runs from 0 to 9 with nothing in the body, so nothing is produced or
        // changed.
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinAgain() {
        for (int i = 0; i < 10; i++) {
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
    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void burnCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }
    public static void printWelcome(String[] args) {
        // Writes "Hello" on its own line to standard output, whatever array is passed.
        System.out.println("Hello");
    }
    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }
    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }
    public static void printFarewell(String[] args) {
        System.out.println("Hello");
    }
    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }
    void failRetry() {
        try {
            // The Exception thrown here is caught by the matching catch, so control always reaches
            // the RuntimeException throw. The original appears as its cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void alwaysFail() {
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
    void failQuietly() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
