/*
 * Collects small standalone routines: clock comparisons that print one of three messages, methods
 * that throw an unchecked exception wrapping a checked one, static greeting printers, current-Date
 * factories and empty counted loops. There are no fields, so no method shares state with another.
 * None calls another, so they can be called in any order.
 */
package com.briretix.student.demo6;

import java.util.Date;

public class ClockDemo {


    /**
     * Never returns normally. The checked Exception is caught at once and rethrown, so the caller
     * needs no throws clause.
     */
    void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing e as the cause keeps the "Failed" exception reachable through getCause().
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the wall clock once and compares later readings against that first value.
     */
    void checkTimeOne() {
        long timerOne = System.currentTimeMillis();
        // The first branch fires only if the system clock is set back between reads. The else-if
        // takes a third reading, so "stood still" means the first and third reads fell in the same
        // millisecond; otherwise the last message prints.
        if (System.currentTimeMillis() < timerOne) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerOne == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs the same three-way comparison as checkTimeOne, using its own local reading.
     */
    void checkTimeTwo() {
        long timerTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < timerTwo) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerTwo == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeThree() {
        long timerThree = System.currentTimeMillis();
        if (System.currentTimeMillis() < timerThree) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerThree == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeFour() {
        long timerFour = System.currentTimeMillis();
        if (System.currentTimeMillis() < timerFour) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerFour == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static, and ignores args. It has main's parameter list but a different name, so the JVM will
     * not start a program here.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date for the moment of the call. Date is mutable, so a fresh object per call
     * means one caller's changes reach no other caller.
     */
    Date currentDateOne() {
        Date date = new Date();
        return date;
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeFive() {
        long timerFive = System.currentTimeMillis();
        if (System.currentTimeMillis() < timerFive) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerFive == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateTwo() {
        Date date = new Date();
        return date;
    }

    /**
     * Counts i from 0 to 9 with an empty body, ending after ten passes with no effect beyond the
     * time spent.
     */
    void spinToTenOne() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }

    void spinToTenTwo() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }

    void spinToTenThree() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }

    void spinToTenFour() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }

    void spinToTenFive() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }

    void spinToTenSix() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }
}
