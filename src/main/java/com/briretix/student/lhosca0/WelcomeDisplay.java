/*
 * Prints a fixed "Hello" line from several static methods and returns the current time as new Date
 * objects. It also reports whether the clock moved between successive reads, throws a
 * RuntimeException wrapping a checked one, and runs empty loops. With no fields, the methods are
 * independent of each other and of call order.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class WelcomeDisplay {
    void throwWrapped() {
        try {
            // The Exception is raised and caught right here, so the method always exits through
            // the RuntimeException below, with this Exception as its cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void sayWelcome(String[] args) {
        // Ignores args and prints one line.
        System.out.println("Hello");
    }

    Date welcomeDate() {
        // Returns a new Date fixed at the moment of the call.
        return new Date();
    }

    void compareTimes() {
        long before = System.currentTimeMillis();
        // The baseline is compared with a fresh read here and with another fresh read in the
        // equality test, so results depend on timing at millisecond granularity.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }
    Date currentMoment() {
        return new Date();
    }

    void judgeClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void showWelcome(String[] args) {
        System.out.println("Hello");
    }

    Date presentDate() {
        return new Date();
    }

    void checkElapsed() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void displayWelcome(String[] args) {
        System.out.println("Hello");
    }
    void reportElapsed() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetNewcomer(String[] args) {
        System.out.println("Hello");
    }
    public static void logWelcome(String[] args) {
        System.out.println("Hello");
    }
    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateSnapshot() {
        return new Date();
    }
    Date currentDateStamp() {
        return new Date();
    }
    Date makeToday() {
        return new Date();
    }

    void spinCount() {
        // i counts from 0 up to 9 and nothing else happens.
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleCount() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
