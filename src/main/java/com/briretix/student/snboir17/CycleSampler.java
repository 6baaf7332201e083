/*
 * Holds unrelated, stateless helpers. Date factories return the current time, and static greeters
 * print a fixed word. Several methods always throw an unchecked wrapper around a checked
 * exception. There is also one clock comparison and two empty counting loops, and no member
 * depends on another.
 */
package com.briretix.student.snboir17;

import java.util.Date;

public class CycleSampler {

    Date    fetchNow() {

        return new Date();
    }

    /**
     * The catch clause runs on every call because the try block only throws. Callers see a
     * RuntimeException and can reach the original through getCause().
     */
    void breakOne() {

        try {
            throw new Exception("Failed");
        } catch(Exception e) {

            throw new RuntimeException(e);
        }
    }

    public static void sayHelloTo(String[] _args) {

        System.out.println("Hello");
    }

    public static void sayHowdyAll(String[] _args) {

        System.out.println("Hello");
    }

    public static void sayHeyAll(String[] _args) {

        System.out.println("Hello");
    }

    Date    fetchStamp() {

        return new Date();
    }

    /**
     * The stored start is compared with two separate later reads. A backward clock step prints the
     * first message, a read in the same millisecond prints the second, and anything later prints
     * the third.
     */
    void checkTimeLapse() {

        long    start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == start) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    Date    fetchMoment() {

        return new Date();
    }

    public static void sayHolaAll(String[] _args) {

        System.out.println("Hello");
    }

    public static void sayHiAgain(String[] _args) {

        System.out.println("Hello");
    }

    Date    fetchOld() {

        return new Date();
    }

    Date    fetchTimeValue() {

        return new Date();
    }

    void breakTwo() {

        try {
            throw new Exception("Failed");
        } catch(Exception e) {

            throw new RuntimeException(e);
        }
    }

    public static void sayHeyGuest(String[] _args) {

        System.out.println("Hello");
    }

    void breakThree() {

        try {
            throw new Exception("Failed");
        } catch(Exception e) {

            throw new RuntimeException(e);
        }
    }

    public static void sayHiGuest(String[] _args) {

        System.out.println("Hello");
    }

    /**
     * Returns a new Date just as the fetch methods do, and it never throws.
     */
    Date    breakFour() {

        return new Date();
    }

    Date    fetchLatest() {

        return new Date();
    }

    /**
     * Runs ten iterations, 0 through 9, doing nothing in each.
     */
    void    cycleA() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    cycleB() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }
}
