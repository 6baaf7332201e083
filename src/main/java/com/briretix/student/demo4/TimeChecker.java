/*
 * A field-free class of standalone helpers. Clock checks print whether a later wall-clock reading
 * is before, equal to or after a baseline. Other methods always throw, return a new Date, print
 * Hello from a static method, or run empty counting loops. The helpers share no state and do not
 * call one another.
 */
package com.briretix.student.demo4;

import java.util.Date;

public class TimeChecker {
    void throwWrappedFailure() {
        // The Exception is caught right away and rethrown wrapped in a RuntimeException, so every
        // call ends in an unchecked exception carrying the original as its cause.
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void logClockStatus() {
        // Every condition calls the clock again: loggedAt 300 with readings of 300 and 300 prints
        // the stood-still line, while readings of 300 and 301 print the moving-forward line.
        long loggedAt = System.currentTimeMillis();
        // currentTimeMillis tracks the adjustable wall clock, which is what can make this first
        // branch run.
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwWrappedFailureAgain() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date currentDate() { return new Date(); }

    /**
     * Static, so callers need no instance; each call writes Hello on its own line.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloRetry(String[] args) {
        System.out.println("Hello");
    }

    void logClockStatusAgain() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void sayHelloFinal(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloLast(String[] args) {
        System.out.println("Hello");
    }

    void logClockStatusRepeat() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void sayHelloMore(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailureRetry() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void throwWrappedFailureLast() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date timestampNow() { return new Date(); }

    Date timestampLater() { return new Date(); }

    void spinTen() {
        // Loops index from 0 to 9 with nothing in the body, leaving all state unchanged.
        for (int index = 0; index < 10; index++) {}
    }

    void spinTenAgain() {
        for (int index = 0; index < 10; index++) {}
    }

    void throwWrappedFailureNext() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    public static void sayHelloLatest(String[] args) {
        System.out.println("Hello");
    }
}
