/*
 * Bundles self-contained methods with no fields: static printers of the word Hello, clock checks,
 * two Date factories, an exception converter and six loops with empty bodies. Each clock check
 * saves a millisecond reading and prints how later readings compare with it. The factories return
 * the current Date, and the converter swaps a checked Exception for a RuntimeException. Nothing is
 * shared between the methods, so each can be called alone and in any order.
 */
package com.briretix.student.demo7;

import java.util.Date;

public class MainBannerDemo {

    void checkClockPulse() {
        // currentTimeMillis follows the system wall clock, which can be adjusted, so a later
        // reading below time is possible and selects the first message.
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * A static method with an entry-point signature but another name; it prints Hello and returns.
     */
    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public static void printBannerAgain(String[] args) {
        System.out.println("Hello");
    }

    void checkClockRate() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date timestampNow() {
        // The Date wraps the millisecond count read at construction, so it matches a
        // System.currentTimeMillis call made in the same millisecond.
        return new Date();
    }

    public static void printBannerTwice(String[] args) {
        System.out.println("Hello");
    }

    void checkClockLag() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockAhead() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockBehind() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockSync() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date currentTick() {
        return new Date();
    }

    public static void printBannerThrice(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailure() {
        // The catch is the only path out of the try, so the caller always receives a
        // RuntimeException whose cause is the "Failed" Exception.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    void checkClockJump() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void spinFirst() {
        // i goes from 0 to 9; the trailing semicolon is the whole loop body.
        for (int i = 0; i < 10; i++) ;
    }

    void spinSecond() {
        for (int i = 0; i < 10; i++) ;
    }

    void spinThird() {
        for (int i = 0; i < 10; i++) ;
    }

    void spinFourth() {
        for (int i = 0; i < 10; i++) ;
    }

    void spinFifth() {
        for (int i = 0; i < 10; i++) ;
    }

    void spinSixth() {
        for (int i = 0; i < 10; i++) ;
    }
}
