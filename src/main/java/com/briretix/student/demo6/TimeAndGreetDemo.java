/*
 * Mainly compares successive readings of the system millisecond clock and prints whether time went
 * backwards, stayed in the same millisecond or moved on. Static greeting printers,
 * checked-to-unchecked exception wrapping, a Date factory and empty loops sit alongside. There are
 * no fields, so these methods share nothing; each clock check starts from its own local reading
 * and can run at any time, in any order.
 */
package com.briretix.student.demo6;

import java.util.Date;

public class TimeAndGreetDemo {


    /**
     * Prints "Hello" and returns. The String[] parameter is accepted but never used, so any value,
     * including null, works.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Takes a baseline reading before any comparison. Every later test reads the clock anew
     * against that baseline.
     */
    void checkTimeOne() {
        long timerOne = System.currentTimeMillis();
        // Because currentTimeMillis follows the wall clock, a backwards system time adjustment is
        // the only way this is true. Otherwise control moves to the equality test.
        if (System.currentTimeMillis() < timerOne) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerOne == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Cannot complete normally. The checked Exception is thrown and caught locally, then rethrown
     * wrapped.
     */
    void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping with e as cause lets callers see "Failed" via getCause() without declaring
            // a checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date for the call's instant. Date is mutable, so not sharing one object keeps
     * callers apart.
     */
    Date currentDate() {
        Date date = new Date();
        return date;
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The same three-way comparison as checkTimeOne, using a separate local baseline.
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

    public static void greetThree(String[] args) {
        System.out.println("Hello");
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

    void checkTimeSix() {
        long timerSix = System.currentTimeMillis();
        if (System.currentTimeMillis() < timerSix) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerSix == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Another static greeting that ignores its argument array.
     */
    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeSeven() {
        long timerSeven = System.currentTimeMillis();
        if (System.currentTimeMillis() < timerSeven) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerSeven == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeEight() {
        long timerEight = System.currentTimeMillis();
        if (System.currentTimeMillis() < timerEight) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerEight == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSix(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The outcome depends on timing. Two checks run back to back can print different messages if a
     * millisecond boundary falls between their reads.
     */
    void checkTimeNine() {
        long timerNine = System.currentTimeMillis();
        if (System.currentTimeMillis() < timerNine) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerNine == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Iterates ten times, from i = 0 to 9, with an empty body.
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
}
