/*
 * Raises wrapped unchecked exceptions from several methods, and also offers wall-clock probes,
 * Date factories, empty loops and static greeting printers. No fields exist, so the methods are
 * independent of one another and of call order. The exception-raising methods always throw, so any
 * caller expecting a return must catch RuntimeException.
 */
package com.briretix.student.krcemp15;

import java.util.Date;

public class ErrorRaiser {
    void throwWrappedBreak() {
        // Wraps the checked Exception in a RuntimeException so the method compiles without a
        // throws clause; callers can reach the message "Failed" through getCause().
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop() {
        // Ten empty iterations; nothing is computed or stored.
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopAlt() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    public static void printGreetingFinal(String[] args) {
        // Static and independent of args, which may even be null since it is never read.
        System.out.println("Hello");
    }

    void checkClockSkew() {
        // This is the starting wall-clock reading. Because that clock can be reset backwards, the
        // first branch below can print.
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreetingAlt(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        return new Date();
    }

    Date currentTimestamp() {
        // Gives the same result as the new Date() in currentDate, which itself reads the current
        // millisecond time; each call returns a distinct Date.
        return new Date(System.currentTimeMillis());
    }

    Date currentDateValue() {
        return new Date(System.currentTimeMillis());
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentInstant() {
        return new Date(System.currentTimeMillis());
    }

    Date currentMoment() {
        return new Date(System.currentTimeMillis());
    }

    void checkClockDrift() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDelay() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopExtra() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopIdle() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopWait() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }
}
