package com.briretix.student.snboir17;

import java.util.Date;

/**
 * Groups stateless helpers with no shared fields: static greeters printing one line, methods
 * returning a new Date for the current time, two methods that always throw an unchecked wrapper,
 * and empty loops. Each method stands alone.
 */
public class SampleRunner {

    /**
     * Prints a fixed greeting and never reads its argument.
     */
    public static void sayAloha(String[] _args) {

        System.out.println("Hello");
    }

    public static void sayCheers(String[] _args) {

        System.out.println("Hello");
    }

    /**
     * Returns a new Date taken at call time. Separate calls yield separate objects.
     */
    Date    stampOne() {

        return new Date();
    }

    public static void sayGoodDay(String[] _args) {

        System.out.println("Hello");
    }

    Date    stampTwo() {

        return new Date();
    }

    public static void sayCiao(String[] _args) {

        System.out.println("Hello");
    }

    Date    stampThree() {

        return new Date();
    }

    /**
     * The try block always throws, so the catch always runs. The caller gets a RuntimeException
     * with the original Exception as its cause.
     */
    void    failOnPurpose() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAgain() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date    stampFour() {

        return new Date();
    }

    public static void sayBye(String[] _args) {

        System.out.println("Hello");
    }

    Date    stampFive() {

        return new Date();
    }

    public static void sayFarewell(String[] _args) {

        System.out.println("Hello");
    }

    Date    stampSix() {

        return new Date();
    }

    public static void sayHeads(String[] _args) {

        System.out.println("Hello");
    }

    public static void sayHiThere(String[] _args) {

        System.out.println("Hello");
    }

    /**
     * Ten empty iterations with no result or side effect.
     */
    void    loopA() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    loopB() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    loopC() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    loopD() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }
}
