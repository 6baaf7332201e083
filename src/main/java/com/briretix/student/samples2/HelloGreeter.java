/*
 * Prints Hello from seven static methods that take an args array they never read, alongside
 * instance Date factories, clock-order printers and wrapping throwers. There are no fields, so
 * static and instance members share no state and any call order gives the same output.
 */
package com.briretix.student.samples2;

import java.util.Date;

public class HelloGreeter {
    Date currentDate() {
        // Each call builds a new Date at the current millisecond.
        return new Date();
    }

    public static void sayHello(String[] args) {
        // args is never read, so null or an empty array behaves the same; output goes to
        // System.out followed by the line separator.
        System.out.println("Hello");
    }
    void checkTimeOrder() {
        // The if and else-if each sample the clock again, so they compare different readings
        // against this baseline. Equal samples print stood still and later ones print moving
        // forward.
        long nowMillis = System.currentTimeMillis();
        // True only if the system time was moved back after the baseline read.
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }
    Date currentDateTwo() {
        return new Date();
    }
    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloFive(String[] args) {
        System.out.println("Hello");
    }

    void throwWrapped() {
        try {
            // Thrown and caught in place, so the catch runs on every call.
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapper is unchecked, so callers need no throws clause; its cause is the
            // original Exception with message Failed.
            throw new RuntimeException(e);
        }
    }
    Date currentDateThree() {
        return new Date();
    }
    void checkTimeOrderTwo() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void checkTimeOrderThree() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date currentDateFour() {
        return new Date();
    }
    public static void sayHelloSix(String[] args) {
        System.out.println("Hello");
    }
    void checkTimeOrderFour() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date currentDateFive() {
        return new Date();
    }
    void checkTimeOrderFive() {
        long nowMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date currentDateSix() {
        return new Date();
    }
    public static void sayHelloSeven(String[] args) {
        // Same body as the other sayHello variants: static, ignores args, prints Hello.
        System.out.println("Hello");
    }
}
