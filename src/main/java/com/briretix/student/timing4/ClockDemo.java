/*
 * A plain class of standalone helpers with no fields, so calls share no state and their order does
 * not matter. One group reads the wall clock several times and prints whether it went back, held
 * still or moved on. Other groups print a greeting, return a new Date, or always throw a
 * RuntimeException that wraps a checked Exception. The last few methods count an int to 10 and
 * return nothing.
 */
package com.briretix.student.timing4;

import java.util.Date;

public class ClockDemo {

    void checkClockDirection() {
        // start is read once and each comparison takes its own new reading. For readings of 500,
        // 500 and 501, neither the less-than test nor the equality test holds and the forward
        // message prints.
        long start = System.currentTimeMillis();
        // A smaller second reading is possible only if the system clock is set back between the
        // reads, since currentTimeMillis is not monotonic.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints "Hello" and a line separator to standard output.
     */
    public static void sayHello(final String[]args) {
        System.out.println("Hello");
    }

    public static void sayHelloWorld(final String[]args) {
        System.out.println("Hello");
    }

    /**
     * Uses the same three-way test as checkClockDirection, with the same dependence on three
     * separate reads.
     */
    void compareClockReadings() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockAgain() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws: the checked Exception becomes the cause of an unchecked RuntimeException,
     * which leaves this method to the caller.
     */
    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logClockDirection() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetUser(final String[]args) {
        System.out.println("Hello");
    }

    /**
     * Same wrap-and-throw steps as failWrapped; the caller sees a RuntimeException whose getCause
     * is the "Failed" Exception.
     */
    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date for each call, fixed at the time it was created.
     */
    Date currentDate() {
        Date date = new Date();
        return date;
    }

    void throwWrappedError() {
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

    /**
     * The equality message prints only when the first and third readings fall in the same
     * millisecond.
     */
    void reportClockStatus() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClockDirection() {
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like currentDate, this returns a new, separate instance on each call.
     */
    Date currentDateAgain() {
        Date date = new Date();
        return date;
    }

    void wrapAndThrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreeting(final String[]args) {
        System.out.println("Hello");
    }

    void spinLoop() {
        // i is declared outside the for, so it is still in scope after the loop and holds 10
        // there.
        int i;
        for (i = 0; i < 10; i = i + 1) {
        }
    }

    void idleLoop() {
        int i = 0;
        int limit = 10;
        // limit is a local copy of 10; changing it changes the number of passes one for one.
        while (i < limit) {
            ++i;
        }
    }

    void countToTen() {
        int counter = 0;
        int maximum = 10;
        // The loop stops only on exact equality, so it depends on counter starting at or below
        // maximum with a step of 1. A start above 10 would keep adding until int overflow wrapped
        // it round to 10.
        while (counter != maximum) {
            counter += 1;
        }
    }

}
