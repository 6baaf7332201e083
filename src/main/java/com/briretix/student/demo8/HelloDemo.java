/*
 * Leans toward static greeting methods that each print the same Hello line whatever args holds.
 * The instance methods return a current Date, throw a wrapped failure, compare clock readings and
 * print the apparent direction of time, or loop ten times with an empty body. No method touches
 * shared state or calls another.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class HelloDemo {

    public static void printWelcomeBanner(String[] args) {
        // The String[] parameter matches the shape of a main method, but under this name it runs
        // only when called directly.
        System.out.println("Hello");
    }

    public static void printHelloGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingBanner(String[] args) {
        System.out.println("Hello");
    }

    Date getDateSnapshot() {
        // Snapshot of the current time as a fresh Date; later clock changes do not alter it.
        return new Date();
    }

    void throwFailureNow() {
        // Throwing inside try and catching at once turns the checked Exception into an unchecked
        // one; the method always exits by throwing.
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    void raiseChainedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void checkTimeChanged() {
        // With start 3000, a second read of 3001 skips the first branch and a third read of 3002
        // fails equality, printing that time moves forward.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Needs the third reading to land in the same millisecond as start.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeAdvances() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloLoud(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloPlain(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeStopped() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getLatestDate() {
        return new Date();
    }

    void verifyClockFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockReverse() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloFinal(String[] args) {
        System.out.println("Hello");
    }

    Date getDateCopy() {
        return new Date();
    }

    void loopNothing() {
        // Loop variable i runs from 0 to 9 and the body is empty, so only time passes.
        for(int i=0;i<10;i++) {
        }
    }

    void spinNothing() {
        for(int i=0;i<10;i++) {
        }
    }

    void idleNothing() {
        for(int i=0;i<10;i++) {
        }
    }
}
