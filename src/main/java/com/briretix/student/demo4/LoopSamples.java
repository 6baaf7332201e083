/*
 * A plain class, not tied to Android, holding independent instance and static helpers and no
 * fields. It has empty ten-iteration loops, clock-reading checks that print how time moved,
 * methods that always throw a wrapped exception, fresh Date factories and a Hello printer. No
 * method calls another, so they can be used in any order.
 */
package com.briretix.student.demo4;

import java.util.Date;

public class LoopSamples {
    /**
     * Each call builds a new Date at the current time in milliseconds.
     */
    Date timestampNow() { return new Date(); }

    Date currentDateNext() { return new Date(); }

    void logClockStatusOnce() {
        // The two conditions each read the clock anew: for loggedAt 70, readings of 70 and 71 fail
        // the less-than test and then the equality test, so the last message prints.
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void spinTenRepeat() {
        // index runs from 0 to 9 with an empty body, and the method changes no state, returning
        // after ten steps.
        for (int index = 0; index < 10; index++) {}
    }

    void throwWrappedFailureMore() {
        // Always throws a RuntimeException whose cause is the checked Exception with the Failed
        // message; wrapping removes the need for a throws clause.
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void spinTenOnce() {
        for (int index = 0; index < 10; index++) {}
    }
    void spinTenLast() {
        for (int index = 0; index < 10; index++) {}
    }
    void spinTenAgain() {
        for (int index = 0; index < 10; index++) {}
    }
    void throwWrappedFailureNext() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void logClockStatusAgain() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void spinTen() {
        for (int index = 0; index < 10; index++) {}
    }
    Date currentDateLater() { return new Date(); }

    void logClockStatus() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    void throwWrappedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }
    void spinTenLater() {
        for (int index = 0; index < 10; index++) {}
    }
    void spinTenFinal() {
        for (int index = 0; index < 10; index++) {}
    }
    void logClockStatusLater() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date currentDate() { return new Date(); }

    Date timestampLater() { return new Date(); }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
}
