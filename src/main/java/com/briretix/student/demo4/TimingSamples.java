/*
 * A field-free class of standalone helpers whose clock checks take exactly two wall-clock readings
 * and test the pair against each other. It also has static Hello printers, methods that always
 * throw a wrapped exception, a Date factory and empty ten-step loops. The helpers share no state,
 * so they can be called in any order.
 */
package com.briretix.student.demo4;

import java.util.Date;

public class TimingSamples {
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void logClockStatus() {
        // This is the wall-clock baseline. Both conditions compare it with the same later reading.
        long loggedAt = System.currentTimeMillis();
        // With loggedAt 900, a now of 900 prints the stood-still line and a now of 901 prints the
        // moving-forward line. The first branch needs the wall clock to have been set back between
        // the two calls.
        long now = System.currentTimeMillis();
        if (now < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (now == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logClockStatusAgain() {
        // Same two-reading check as logClockStatus; exactly one of the three lines prints per
        // call, since the branches cover less, equal and greater.
        long loggedAt = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (now == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logClockStatusRepeat() {
        long loggedAt = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (now == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void logClockStatusFinal() {
        long loggedAt = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (now == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void sayHelloRetry(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFinal(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure() {
        // Always throws: the checked Exception is caught and rethrown inside a RuntimeException,
        // so no throws clause is needed and the Failed message is reached through getCause().
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void throwWrappedFailureAgain() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void throwWrappedFailureRetry() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    public static void sayHelloNext(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date for the current instant on each call.
     */
    Date currentDate() { return new Date(); }

    void throwWrappedFailureLast() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    public static void sayHelloMore(String[] args) {
        System.out.println("Hello");
    }

    void logClockStatusLater() {
        long loggedAt = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (now == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void spinTen() {
        // Counts index from 0 to 9 with an empty body; the method alters no state.
        for (int index = 0; index < 10; index++) {}
    }

    void spinTenAgain() {
        for (int index = 0; index < 10; index++) {}
    }

    void spinTenOnce() {
        for (int index = 0; index < 10; index++) {}
    }
    void spinTenLast() {
        for (int index = 0; index < 10; index++) {}
    }
}
