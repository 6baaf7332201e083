/*
 * Gathers standalone helpers that print a greeting, compare clock readings, run empty counting
 * loops, build Date objects and wrap a checked exception. No fields exist and no method calls
 * another, so results never depend on earlier calls except through the system clock.
 */
package com.briretix.student.filler;

import java.util.Date;

public class LoopProbe {
    public static void printHelloA(String[] args)  {
        // Prints Hello followed by a line separator, whatever the args contents, including null.
        System.out.println("Hello");
    }

    void checkTimeDirectionA()  {
        // The verdict comes from comparing before with later reads: a smaller later value prints
        // the travelling message, an equal one the stood-still message, and otherwise, for example
        // before 200 and later reads of 201, the forward message.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloB(String[] args)  {
        System.out.println("Hello");
    }

    void spinLoopA()  {
        // The bound is fixed at 10, so the loop always makes ten passes and does nothing in each.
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

    public static void printHelloC(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloD(String[] args)  {
        System.out.println("Hello");
    }

    Date createDate() {
        // Each call captures the time at creation in a new Date object.
        return new Date();
    }

    Date createDateB() {
        return new Date();
    }

    void throwWrappedA()  {
        try {
            // The throw is caught at once, so every call ends in a RuntimeException carrying the
            // Exception with message Failed as its cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopB()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void throwWrappedB()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedC()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopC()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void throwWrappedD()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedE()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createDateC() {
        return new Date();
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

    Date createDateD() {
        return new Date();
    }

}
