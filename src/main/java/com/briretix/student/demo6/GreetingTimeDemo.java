/*
 * Combines static greeting printers with time helpers that return the current Date or compare
 * repeated millisecond clock reads. It also has exception-wrapping methods and empty loops. No
 * fields exist, so calls are independent and may occur in any order.
 */
package com.briretix.student.demo6;

import java.util.Date;

public class GreetingTimeDemo {


    /**
     * Static and independent of any instance. The args array is never read, and one "Hello" line
     * is printed.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Stores one clock reading and tests later readings against it to pick a message.
     */
    void checkTimeOne() {
        long timerOne = System.currentTimeMillis();
        // Reaching this branch requires the wall clock to go backwards, as after a manual time
        // change. The following equality test reads the clock again rather than reusing the second
        // read.
        if (System.currentTimeMillis() < timerOne) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerOne == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a newly allocated Date for the current time. It is never cached, so two calls give
     * two objects.
     */
    Date currentDateOne() {
        Date date = new Date();
        return date;
    }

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

    Date currentDateTwo() {
        Date date = new Date();
        return date;
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateThree() {
        Date date = new Date();
        return date;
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

    Date currentDateFour() {
        Date date = new Date();
        return date;
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws a RuntimeException caused by the locally thrown checked Exception.
     */
    void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateFive() {
        Date date = new Date();
        return date;
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Empty loop of ten iterations with no side effects.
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
}
