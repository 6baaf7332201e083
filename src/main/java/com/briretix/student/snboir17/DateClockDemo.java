/*
 * Collects instance methods that wrap a checked failure in an unchecked one, report how wall-clock
 * reads compare, return new Date objects, print a greeting or count to ten. No fields are
 * declared, so the methods share nothing and can run in any order.
 */
package com.briretix.student.snboir17;

import java.util.Date;

public class DateClockDemo {

    /**
     * Every call throws RuntimeException with the checked Exception "Failed" as its cause, so
     * statements after the call in the same block do not run.
     */
    void throwIssue() {

        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void breakOnError() {

        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failNow(){
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void clockCheck() {
        // t0 is read once, but each test rereads the clock; for example, with t0 500 and a first
        // reread of 499 after the clock is set back, the time-travel line prints and the equality
        // test is skipped.
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void clockDrift(){
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void clockSkew(){
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a fresh Date for the moment of the call; two calls in the same millisecond yield
     * equal but distinct objects.
     */
    Date todayDate(){
        return new Date();
    }

    Date dateStamp(){
        return new Date();
    }

    Date dateValue(){
        return new Date();
    }

    Date nowStamp(){
        return new Date();
    }

    Date dateCopy(){
        return new Date();
    }

    /**
     * Each greet method ignores args and writes one Hello line to standard output.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }
    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }
    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }
    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }
    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }
    public static void greetSix(String[] args) {
        System.out.println("Hello");
    }

    void idleLoop() {
        // Ten empty iterations with no output or stored result.
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void tickLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }
};
