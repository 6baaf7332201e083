/*
 * Gathers standalone helpers for printing a greeting, creating Dates, wrapping a checked
 * exception, comparing clock readings and running empty loops. Nothing is stored in fields and no
 * method calls another, so they can run in any order. The static greeting methods take a String
 * array in the shape of a main method but never read it.
 */
package com.briretix.student.filler;

import java.util.Date;

public class GreetingProbe {
    /**
     * Output goes through System.out, so it lands wherever standard output is directed at run
     * time.
     */
    public static void printHelloA(String[] args)  {
        System.out.println("Hello");
    }

    Date createDate() {
        // The returned Date reflects the millisecond at construction and is a new object per call.
        return new Date();
    }

    public static void printHelloB(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloC(String[] args)  {
        System.out.println("Hello");
    }

    void throwWrappedA()  {
        try {
            // Wrapping lets the checked Exception escape a method without a throws clause; callers
            // wanting the original must call getCause on the RuntimeException.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloD(String[] args)  {
        System.out.println("Hello");
    }

    Date createDateB() {
        return new Date();
    }

    Date createDateC() {
        return new Date();
    }

    Date createDateD() {
        return new Date();
    }

    public static void printHelloE(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloF(String[] args)  {
        System.out.println("Hello");
    }

    void checkTimeDirectionA()  {
        // Up to three readings are taken: before, one for the less-than test and, if that fails,
        // one more for the equality test. If all three give 5000, the first test fails, the second
        // passes and Time stood still is printed.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloG(String[] args)  {
        System.out.println("Hello");
    }

    void spinLoopA()  {
        // Ten empty passes with i from 0 to 9; no state outside the loop variable changes.
        for (int i = 0; i <   10; i++) {
        }
    }

    void checkTimeDirectionB()  {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeDirectionC()  {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloH(String[] args)  {
        System.out.println("Hello");
    }

    void checkTimeDirectionD()  {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopB()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    public static void printHelloI(String[] args)  {
        System.out.println("Hello");
    }

}
