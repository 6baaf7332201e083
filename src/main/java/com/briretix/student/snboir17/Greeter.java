/*
 * Bundles static greeters that print a fixed line, Date getters for the current instant, and
 * several methods that always throw. The throwing methods turn a checked exception into an
 * unchecked one. There is also one clock comparison and two empty loops. The class keeps no state,
 * so its methods can be called in any order on any instance.
 */
package com.briretix.student.snboir17;

import java.util.Date;

public class Greeter {

    /**
     * Prints one fixed line and ignores its argument. The same holds for every static greeter in
     * this class.
     */
    public static void sayHi(String[] _args) {

        System.out.println("Hello");
    }

    public static void sayHey(String[] _args) {

        System.out.println("Hello");
    }

    /**
     * Each call returns its own new Date holding the time of the call.
     */
    Date    today() {

        return new Date();
    }

    public static void sayHiTwice(String[] _args) {

        System.out.println("Hello");
    }

    Date    currentTime() {

        return new Date();
    }

    /**
     * Always throws. Wrapping the checked Exception in a RuntimeException lets it leave a method
     * with no throws clause while keeping the original as the cause.
     */
    void    raiseError() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date    nowDate() {

        return new Date();
    }

    void    raiseFailure() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date    stampDate() {

        return new Date();
    }

    void timeCheck() {

        // Only this reading is stored. Each later test reads the clock afresh, so the equality
        // check can fail even when the first test saw the same millisecond.
        long    begin = System.currentTimeMillis();

        if (System.currentTimeMillis() < begin) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == begin) {

            System.out.println("Time stood still!");

        } else {

            // For example, begin 3000 with a later read of 3004 lands here.
            System.out.println("Ok, time still moving forward");
        }
    }

    Date    nowStamp() {

        return new Date();
    }

    public static void hello(String[] _args) {

        System.out.println("Hello");
    }

    public static void greetUser(String[] _args) {

        System.out.println("Hello");
    }

    void    forwardError() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void wave(String[] _args) {

        System.out.println("Hello");
    }

    void    propagateError() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void bow(String[] _args) {

        System.out.println("Hello");
    }

    void    buildFailure() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs ten empty iterations, from 0 through 9, and returns.
     */
    void    idleOne() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    idleTwo() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }
}
