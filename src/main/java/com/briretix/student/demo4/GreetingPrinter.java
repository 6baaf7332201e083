/*
 * Prints fixed messages to standard output and hands out Date snapshots. Static greeters print
 * Hello, and clock probes print one of three verdicts about successive System.currentTimeMillis
 * readings. Further instance methods either return a new Date, throw a wrapped failure, or loop
 * without effect. The class has no fields, so methods share nothing and impose no call order.
 */
package com.briretix.student.demo4;

import java.util.Date;

public class GreetingPrinter {
    Date currentDate() {
        return new Date();
    }

    void checkClock() {
        // Example with baseline 5000: later reads of 5000 and 5000 print Time stood still. Reads
        // of 5000 then 5002 print the moving-forward line. A second read of 4999 prints the
        // time-travelling line.
        var timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same output as sayHello: one Hello line, with the argument array never read.
     */
    public static void sayHello2(String[] ignore) {
        System.out.println("Hello");
    }

    Date currentDate2() {
        return new Date();
    }

    Date currentDate3() {
        return new Date();
    }

    void throwFailure() {
        try {
            // Throwing and catching inside one method turns the checked Exception into an
            // unchecked one. The caller gets a RuntimeException carrying the original as its
            // cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock2() {
        var timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    void checkClock3() {
        var timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello5(String[] ignore) {
        System.out.println("Hello");
    }

    void checkClock4() {
        var timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock5() {
        // Holds the first reading, the baseline the two later calls are compared against, exactly
        // as in checkClock and its numbered variants.
        var timeAfter = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeAfter) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == timeAfter) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoop() {
        // Ten empty iterations, with i from 0 to 9. The method returns nothing and changes no
        // state.
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop2() {
        for (int i = 0; i < 10; ++i) {}
    }
}
