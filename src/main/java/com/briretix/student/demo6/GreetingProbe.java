/*
 * Bundles independent time and error helpers with static "Hello" printers and empty loops. Some
 * methods return a fresh Date; others compare successive millisecond clock readings and print a
 * verdict, or rethrow a checked exception as unchecked. Nothing is stored between calls, so the
 * methods need no set-up and no ordering.
 */
package com.briretix.student.demo6;

import java.util.Date;

public class GreetingProbe {


    /**
     * Creates a Date for the current instant and hands it to the caller, who alone holds it.
     */
    Date currentDateOne() {
        Date date = new Date();
        return date;
    }

    /**
     * Prints one message based on the order of successive clock readings.
     */
    void checkTimeOne() {
        long timerOne = System.currentTimeMillis();
        // True only if the system clock is moved backwards between reads. The else-if makes a
        // separate third read, so equality means no millisecond boundary passed before that read.
        if (System.currentTimeMillis() < timerOne) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerOne == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Converts a checked Exception into an unchecked one. The caught exception becomes the cause,
     * so nothing about it is lost.
     */
    void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints "Hello" regardless of args. The method is static and has no return value.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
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

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateTwo() {
        Date date = new Date();
        return date;
    }

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateFour() {
        Date date = new Date();
        return date;
    }

    /**
     * Ten empty passes, i = 0 to 9; the counter is local and discarded.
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


}
