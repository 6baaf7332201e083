/*
 * Holds stateless helpers that share no fields. Static greeters print one fixed line, and date
 * methods return a new Date for the current instant. Some methods always end by throwing an
 * unchecked exception that wraps a checked one. Clock checks print which way the system time moved
 * between reads. No method calls another, so any of them can be called alone and in any order.
 */
package com.briretix.student.snboir17;

import java.util.Date;

public class ClockDemo {

    /**
     * Always ends by throwing. The checked Exception is caught at once and rethrown inside a
     * RuntimeException, so callers need no throws clause but can still reach the original, with
     * its message, through getCause().
     */
    void    rethrowError() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds a fresh Date from the current time in milliseconds. Two calls in the same
     * millisecond give equal but distinct objects, so a caller can change one without affecting
     * the other.
     */
    Date    currentDate() {

        return new Date();
    }

    Date    freshDate() {

        return new Date();
    }

    /**
     * Ignores its argument and prints the same line as the other greeters. Because it is not named
     * main, the JVM will not start a program here.
     */
    public static void sayHello(String[] _args) {

        System.out.println("Hello");
    }

    public static void greet(String[] _args) {

        System.out.println("Hello");
    }

    void    failWrapped() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void compareClockTicks() {

        // Only this first reading is kept. Each branch test below reads the clock again, so the
        // two comparisons set start against two different later values.
        long    start = System.currentTimeMillis();

        // This is true only if the wall clock was set back between reads, since currentTimeMillis
        // follows system time and not a monotonic counter.
        if (System.currentTimeMillis() < start) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == start) {

            System.out.println("Time stood still!");

        } else {

            // Suppose start is 5000, the first test reads 5000 and the second reads 5001. Then
            // neither the "before" test nor the equality test holds, and this branch prints.
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void announce(String[] _args) {

        System.out.println("Hello");
    }

    public static void welcome(String[] _args) {

        System.out.println("Hello");
    }

    Date    timestamp() {

        return new Date();
    }

    Date    timestampNow() {

        return new Date();
    }

    void checkClockOrder() {

        long    reference = System.currentTimeMillis();

        if (System.currentTimeMillis() < reference) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == reference) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    void    wrapAndThrow() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date    dateNow() {

        return new Date();
    }

    void    wrapFailure() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date    createDate() {

        return new Date();
    }

    void verifyClock() {

        long    first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == first) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Counts loop from 0 up to 9 with an empty body and returns nothing, so a caller sees no
     * effect.
     */
    void    spinOnce() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    spinTwice() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    spinThrice() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }
}
