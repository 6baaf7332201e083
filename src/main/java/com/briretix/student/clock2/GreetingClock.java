/*
 * Independent helpers without fields or calls between them. One group compares new
 * System.currentTimeMillis() readings with a first reading and prints a message. Others return a
 * new Date or print Hello, one always throws a wrapped exception, and the rest loop ten times
 * doing nothing.
 */
package com.briretix.student.clock2;

import java.util.Date;

public class GreetingClock {

    /**
     * startTime is the first reading, and the two tests each read the clock again. Readings 300,
     * 300, 300 print "Time stood still!", while 300, 301, 301 print the forward message.
     */
    void checkTimeTick() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws: the inner Exception with message "Failed" becomes the cause of the
     * RuntimeException that leaves the method.
     */
    void raiseReport() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Creates a separate Date per call, stamped with the current time.
     */
    Date now() {
        return new Date();
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    Date today() {
        return new Date();
    }

    Date currentDate() {
        return new Date();
    }

    void verifyClockOrder() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    Date nowDate() {
        return new Date();
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Output is Hello regardless of args.
     */
    public static void hailWorld(String[] args) {
        System.out.println("Hello");
    }

    Date timestamp() {
        return new Date();
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs i from 0 to 9 with an empty body and produces no output.
     */
    void spin() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void hold() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pause() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void busy() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void delay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void startWaiting() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
