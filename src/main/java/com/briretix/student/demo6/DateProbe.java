/*
 * Holds independent helpers that read the current time, either as Date objects or as millisecond
 * clock readings compared and reported on standard output. It also has checked-to-unchecked
 * exception rethrowing, static greeting printers and empty loops. Without fields there is no
 * shared state and no required call order, and no method depends on another.
 */
package com.briretix.student.demo6;

import java.util.Date;

public class DateProbe {


    /**
     * Builds a Date from the current time. Each call yields a separate mutable object, so changing
     * one returned Date leaves earlier and later ones untouched.
     */
    Date currentDateOne() {
        Date date = new Date();
        return date;
    }

    /**
     * Prints exactly one of three messages, chosen by how later clock reads relate to the first.
     */
    void checkTimeOne() {
        long timerOne = System.currentTimeMillis();
        // The less-than test is true only when the wall clock moves backwards, for example after a
        // system time adjustment. The next comparison reads the clock again, so a tick between
        // reads sends control to the "still moving forward" message.
        if (System.currentTimeMillis() < timerOne) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerOne == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateTwo() {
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

    /**
     * Ends every call by throwing a RuntimeException. Its cause is the checked Exception created
     * and caught just above, so its message reads as the cause's description.
     */
    void throwWrappedOne() {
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

    Date currentDateFour() {
        Date date = new Date();
        return date;
    }

    Date currentDateFive() {
        Date date = new Date();
        return date;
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

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints "Hello" whatever args holds. Even null is accepted, since the array is never touched.
     */
    public static void greetOne(String[] args) {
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

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateSix() {
        Date date = new Date();
        return date;
    }

    Date currentDateSeven() {
        Date date = new Date();
        return date;
    }

    /**
     * Runs exactly ten empty iterations, i = 0 through 9, then returns with no visible effect.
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
}
