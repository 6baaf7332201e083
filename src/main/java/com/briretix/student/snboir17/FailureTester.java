/*
 * Gathers stateless helpers of four kinds. Crash methods always throw an unchecked exception built
 * around a checked one. Clock checks print how time moved between a stored reading and later
 * reads. Date getters return the current instant, and static greeters print a fixed line. The rest
 * are empty loops. No fields are shared, so no call order is needed.
 */
package com.briretix.student.snboir17;

import java.util.Date;

public class FailureTester {

    /**
     * The throw inside try is always caught by the Exception handler. The method therefore always
     * ends with a RuntimeException whose cause holds the message "Failed".
     */
    void    crashOne() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The clock is read three times: once here and once in each test. A stored 7000 followed by
     * reads of 7000 and 7000 reports that time stood still. A later read takes the else branch.
     */
    void checkTimeFlow() {

        // Wall-clock milliseconds can move backwards if the system time is reset, and that is the
        // only way the first branch prints.
        long    moment = System.currentTimeMillis();

        if (System.currentTimeMillis() < moment) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == moment) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static, so it can be called without an instance. It ignores its argument and prints the same
     * greeting as every other greeter here.
     */
    public static void sayHeyThere(String[] _args) {

        System.out.println("Hello");
    }

    void momentTwo() {

        long    initial = System.currentTimeMillis();

        if (System.currentTimeMillis() < initial) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == initial) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayYo(String[] _args) {

        System.out.println("Hello");
    }

    void crashTwo() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void    crashThree() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new mutable Date each time, so changes made by one caller are not seen by another.
     */
    Date    currentMoment() {

        return new Date();
    }

    void crashFour() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayGreetings(String[] _args) {

        System.out.println("Hello");
    }

    public static void sayWelcome(String[] _args) {

        System.out.println("Hello");
    }

    Date    momentOne() {

        return new Date();
    }

    Date    momentThree() {

        return new Date();
    }

    void checkMomentGap() {

        long    started = System.currentTimeMillis();

        if (System.currentTimeMillis() < started) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == started) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHowdy(String[] _args) {

        System.out.println("Hello");
    }

    /**
     * Ten passes with an empty body and no result or side effect.
     */
    void    spinA() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    spinB() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    spinC() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    spinD() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    spinE() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }
}
