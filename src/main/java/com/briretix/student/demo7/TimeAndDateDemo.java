/*
 * Offers unrelated methods without shared state: clock checks, Date factories, exception
 * converters, a static greeting and seven loops with empty bodies. Each clock check stores one
 * millisecond reading and prints a message for an earlier, equal or later follow-up reading. The
 * factories each return a new Date for the current moment, and two methods turn a checked
 * Exception into a RuntimeException. Calls are independent of one another.
 */
package com.briretix.student.demo7;

import java.util.Date;

public class TimeAndDateDemo {
    void checkClockOrder() {
        // Two reads in quick succession can return the same millisecond, for example 7000 and
        // 7000. If the equality read also lands in that millisecond, the method prints "Time stood
        // still!".
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockMonotonic() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date currentDate() {
        // Each Date factory here returns a distinct new object, so comparing two results with ==
        // is false even when their times are equal.
        return new Date();
    }

    void checkClockFlux() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockStall() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date createDate() {
        return new Date();
    }

    void checkClockSkew() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date newDate() {
        return new Date();
    }

    Date freshDate() {
        return new Date();
    }

    void throwWrappedFailure() {
        // Always throws; wrapping keeps the original Exception as the cause, so its stack trace
        // appears under "Caused by" when printed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints Hello once per call; args is not consulted.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); // throws different exception
        }
    }

    Date latestDate() {
        return new Date();
    }

    void spinFirst() {
        // The loop body is empty: i counts from 0 to 9, and the method returns with nothing
        // changed.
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

    void spinSeventh() {
        for (int i = 0; i < 10; i++) ;
    }
}
