/*
 * Gathers standalone helpers that create Date objects, wrap a checked exception, compare clock
 * readings, print a greeting and run empty counting loops. No fields are shared and no method
 * calls another, so each can be called alone in any order.
 */
package com.briretix.student.filler;

import java.util.Date;

public class DateProbe {
    /**
     * A new Date is built on each call and captures the current time, so two calls a millisecond
     * apart give objects that compare unequal.
     */
    Date createDate() {
        return new Date();
    }

    void throwWrappedA()  {
        try {
            // Because the throw sits inside its own try, control always reaches the catch, and
            // callers see only a RuntimeException whose getCause returns the original Exception
            // with message Failed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedB()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeDirection()  {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedC()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedD()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopA()  {
        // The loop runs for i from 0 to 9, ten passes, with an empty body, so it returns nothing
        // and changes no state.
        for (int i = 0; i <   10; i++) {
        }
    }

    public static void printHelloA(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloB(String[] args)  {
        System.out.println("Hello");
    }

    Date createDateB() {
        return new Date();
    }

    public static void printHelloC(String[] args)  {
        System.out.println("Hello");
    }

    Date createDateC() {
        return new Date();
    }

    Date createDateD() {
        return new Date();
    }

    Date createDateE() {
        return new Date();
    }

    void throwWrappedE()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopB()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopC()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    public static void printHelloD(String[] args)  {
        System.out.println("Hello");
    }

    void throwWrappedF()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedG()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
