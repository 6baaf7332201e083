/*
 * Gathers standalone helpers that compare clock readings, wrap a checked exception, print a
 * greeting, create Dates and run empty loops. The class holds no state and no method calls
 * another, so any method can be called on its own with no prior setup.
 */
package com.briretix.student.filler;

import java.util.Date;

public class IdleProbe {
    void checkTimeDirectionA()  {
        // Readings are wall-clock milliseconds, so an adjustment of the system clock between the
        // first and second reads can send control to the time travelling branch.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedA()  {
        try {
            // The catch matches the Exception just thrown, so no path returns normally; every call
            // ends in a RuntimeException with this Exception as cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void throwWrappedB()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloA(String[] args)  {
        // Static, so it runs without an IdleProbe instance; args is ignored.
        System.out.println("Hello");
    }

    public static void printHelloB(String[] args)  {
        System.out.println("Hello");
    }

    void throwWrappedC()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    public static void printHelloC(String[] args)  {
        System.out.println("Hello");
    }

    Date createDate() {
        // A new Date per call, set to the current time.
        return new Date();
    }

    public static void printHelloD(String[] args)  {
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

    void spinLoopA()  {
        // Runs ten times with an empty body, leaving nothing behind once it returns.
        for (int i = 0; i <   10; i++) {
        }
    }

    Date createDateB() {
        return new Date();
    }

    void spinLoopB()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopC()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    public static void printHelloE(String[] args)  {
        System.out.println("Hello");
    }

    void spinLoopD()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopE()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopF()  {
        for (int i = 0; i <   10; i++) {
        }
    }

}
