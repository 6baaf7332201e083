/*
 * Dominated by greeting printers, with clock comparisons, checked-exception wrapping, Date
 * factories and empty loops alongside. The class declares no fields, so every method is
 * self-contained and no call order is required. Each clock method captures time0, rereads the
 * clock for each test, and prints exactly one of three lines.
 */
package com.briretix.student.snboir17;

import java.util.Date;

public class GreetingClockDemo {

    /**
     * Converts a checked Exception into a RuntimeException so the method compiles without a throws
     * clause; each call ends in that throw.
     */
    void breakFlow() {

        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failNow() {

        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeFlow() {
        // Each branch tests a fresh read against time0: if read1 is below time0, travel prints;
        // otherwise, if read2 equals time0, still prints; otherwise, forward prints. With time0
        // 7000, read1 7000 and read2 7000, the second line prints.
        long time0 = System.currentTimeMillis();
        // This branch is reachable only if the wall clock is set back between the two reads.
        if (System.currentTimeMillis() < time0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void observeClock() {
        long time0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void trackClock() {
        long time0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void detectClock() {
        long time0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareTicks() {
        long time0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new Date for the current time on each call; no instance is kept between calls.
     */
    Date makeDate() {
        return new Date();
    }

    Date stampDate() {
        return new Date();
    }

    /**
     * Each greet method ignores args, prints Hello followed by a line separator, and returns.
     */
    public static void greetWorld(String[] args) {
        System.out.println("Hello");
    }
    public static void greetTeam(String[] args) {
        System.out.println("Hello");
    }
    public static void greetCrowd(String[] args) {
        System.out.println("Hello");
    }
    public static void greetPerson(String[] args) {
        System.out.println("Hello");
    }
    public static void greetFriend(String[] args) {
        System.out.println("Hello");
    }
    public static void greetVisitor(String[] args) {
        System.out.println("Hello");
    }
    public static void greetSeven(String[] args) {
        System.out.println("Hello");
    }
    public static void greetPlayer(String[] args) {
        System.out.println("Hello");
    }
    public static void greetEight(String[] args) {
        System.out.println("Hello");
    }

    void spinAgain() {
        // Ten empty passes over i, with nothing printed or kept.
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
