/*
 * Collects repeated small routines: empty counting loops, static Hello printers, clock probes,
 * Date factories and one method that always throws a wrapped exception. None keeps state or calls
 * another, so each can be used on its own in any order.
 */
package com.briretix.student.demo4;

import java.util.Date;

public class LoopCounter {
    void throwFailure() {
        try {
            // Wrapped at once by the catch below, so callers see a RuntimeException with this
            // Exception as its cause rather than a checked exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void checkClock() {
        var timeBefore = System.currentTimeMillis();
        // If the system clock is adjusted backwards between the two calls, this reading can be
        // smaller and the time-travelling message prints. Otherwise the else-if takes another
        // reading.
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

    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        return new Date();
    }

    Date currentDate2() {
        return new Date();
    }

    public static void sayHello3(String[] ignore) {
        System.out.println("Hello");
    }

    public static void sayHello4(String[] args) {
        System.out.println("Hello");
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

    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate3() {
        return new Date();
    }

    Date currentDate4() {
        return new Date();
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

    void spinLoop() {
        // The counter starts at 0 and stops once it reaches 10, giving ten passes through an empty
        // body. Nothing is returned or stored.
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop2() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop3() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop4() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop5() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop6() {
        // The last of the loop variants, identical in bound and effect.
        for (int i = 0; i < 10; ++i) {}
    }
}
