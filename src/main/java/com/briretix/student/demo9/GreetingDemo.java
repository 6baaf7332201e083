/*
 * Mixes stateless helpers: static greeters that print one line whatever arguments they get,
 * methods returning the current time as a new Date, methods that always throw an unchecked
 * exception around a checked one, a clock check that prints which way time moved, and empty spin
 * loops.
 */
package com.briretix.student.demo9;

import java.util.Date;

public class GreetingDemo {

    /**
     * The argument array is ignored, so null or empty input prints the same line.
     */
    public static void greetUser(String[] command_line_args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        return new Date();
    }

    Date currentInstant() {
        return new Date();
    }

    public static void greetGuest(String[] 参数) {
        System.out.println("Hello");
    }

    public static void greetVisitor(String[] args) {
        System.out.println("Hello");
    }

    Date currentTime() {
        return new Date();
    }

    /**
     * Always throws: the catch turns the checked Exception into a RuntimeException that keeps it
     * as the cause.
     */
    void throwOnInit() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwOnReset() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetStudent(String[] args) {
        System.out.println("Hello");
    }

    void throwOnUpdate() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDay() {
        return new Date();
    }

    public static void greetTeacher(String[] args) {
        System.out.println("Hello");
    }

    public static void greetParent(String[] args) {
        System.out.println("Hello");
    }

    public static void greetClass(String[] args) {
        System.out.println("Hello");
    }

    void throwOnExit() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The two comparisons each read the clock again, so a tick between them sends an
     * equal-then-later sequence to the forward branch.
     */
    void checkClockTick() {
        long startTime = System.currentTimeMillis();

        // Check if time went backwards
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ten empty iterations with no side effects.
     */
    void spinShort() {
        for(int i=0;i<10;i++);
    }

    void spinMedium() {
        for(int i=0;i<10;i++);
    }

    void spinLong() {
        for(int i=0;i<10;i++);
    }

    void spinBrief() {
        for(int i=0;i<10;i++);
    }
}
