/*
 * Provides standalone methods with no shared state: static greeting printers, clock comparisons,
 * wrappers, a Date factory and five counting loops with empty bodies. The clock comparisons print
 * whether a later millisecond reading is earlier than, equal to or later than a saved one. The
 * wrappers turn a thrown checked Exception into a RuntimeException, and the factory returns the
 * current Date. None of the methods depends on another having run first.
 */
package com.briretix.student.demo7;

import java.util.Date;

public class ExceptionClockDemo {

    /**
     * Writes the single line Hello to standard output. It is static with a String[] parameter, the
     * shape of an entry point, but it is not named main, so the Java launcher will not start it.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingAgain(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedError() {
        // Because the thrown Exception is checked, catching it here is what lets the method
        // compile without declaring throws Exception; the replacement RuntimeException is
        // unchecked and passes up to the caller.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    void rethrowWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    void checkTimeOrder() {
        // Worked case: with time 5000, a next read of 5000 is not earlier, and an equality read of
        // 5000 prints "Time stood still!"; if that equality read were 5001 instead, the else
        // branch prints the forward message.
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void printGreetingTwice(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeStability() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTimeSkew() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTimeDrift() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void failWithWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    public static void printGreetingThrice(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call allocates a new Date set to the current time.
     */
    Date currentStamp() {
        return new Date();
    }

    public static void printGreetingFourth(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeJitter() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void spinFirst() {
        // Counts i from 0 to 9 with an empty body and returns.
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
}
