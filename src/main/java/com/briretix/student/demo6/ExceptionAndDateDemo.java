/*
 * Pairs exception wrapping with Date creation, alongside a clock comparison, static greeting
 * printers and empty loops. The class has no fields and no method invokes another, so results
 * depend only on the clock at call time.
 */
package com.briretix.student.demo6;

import java.util.Date;

public class ExceptionAndDateDemo {


    /**
     * Ignores args and prints "Hello". Being static, it needs no instance.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always exits by throwing. The checked "Failed" exception becomes the cause of an unchecked
     * RuntimeException.
     */
    void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call creates and returns a distinct Date holding the current time.
     */
    Date currentDateOne() {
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

    Date currentDateTwo() {
        Date date = new Date();
        return date;
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateThree() {
        Date date = new Date();
        return date;
    }

    Date currentDateFour() {
        Date date = new Date();
        return date;
    }

    /**
     * Reads the clock once, then compares it against fresh reads. A backwards jump prints the
     * first message; a same-millisecond read prints the second.
     */
    void checkTimeOne() {
        long timerOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < timerOne) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerOne == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateFive() {
        Date date = new Date();
        return date;
    }

    void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateSix() {
        Date date = new Date();
        return date;
    }

    /**
     * Iterates i from 0 to 9 with nothing in the body.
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
