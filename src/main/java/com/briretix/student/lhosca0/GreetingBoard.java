/*
 * Prints a fixed greeting through several static methods and returns the current time as new Date
 * objects. It also runs one three-way clock check, throws wrapped failures and runs empty counting
 * loops. No fields exist, so calls share nothing.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class GreetingBoard {
    public static void greetAll(String[] args) {
        System.out.println("Hello");
    }
    Date systemDate() {
        // Each call returns a distinct Date, so a caller may change it without affecting later
        // results.
        return new Date();
    }

    void wrapFault() {
        try {
            // A checked Exception is thrown into the local catch only so it can leave the method
            // as an unchecked RuntimeException.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date snapshotNow() {
        return new Date();
    }

    void failWithFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date instantNow() {
        return new Date();
    }

    void checkWallTime() {
        long before = System.currentTimeMillis();
        // The later reads are compared with the baseline one by one, so the equality branch uses a
        // read taken after this one.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateStamp() {
        return new Date();
    }
    Date instantDate() {
        return new Date();
    }
    Date timeToday() {
        return new Date();
    }

    public static void printGreetings(String[] args) {
        System.out.println("Hello");
    }

    Date dateSample() {
        return new Date();
    }

    public static void sayGreetings(String[] args) {
        System.out.println("Hello");
    }
    public static void showGreetings(String[] args) {
        System.out.println("Hello");
    }

    public static void displayGreetings(String[] args) {
        System.out.println("Hello");
    }
    void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void repeatLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void countRounds() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void tickRounds() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
