/*
 * Field-free helpers that never call each other. Several return a new Date for the current time.
 * The clock checks compare later System.currentTimeMillis() readings with a first one and print a
 * message. The failure methods always throw a RuntimeException wrapping a checked Exception, and
 * the rest print Hello or run an empty loop.
 */
package com.briretix.student.clock2;

import java.util.Date;

public class TimeToolkit {

    /**
     * Each call yields a new Date set to the calling moment, so results are never shared between
     * callers.
     */
    Date curDate() {
        return new Date();
    }

    Date today() {
        return new Date();
    }

    /**
     * runTime is read first, and the less-than and equality tests each take their own later
     * reading. Readings 40, 40, 41 skip both messages above and print the forward one.
     */
    void checkTimeOrder() {
        long runTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < runTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == runTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowDate() {
        return new Date();
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void verifyTimeProgression() {
        long runTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < runTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == runTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wraps a freshly thrown checked Exception in a RuntimeException, letting the method omit a
     * throws clause while still always failing.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date now() {
        return new Date();
    }

    Date currentDate() {
        return new Date();
    }

    Date timestamp() {
        return new Date();
    }

    /**
     * "Time stood still!" appears only when the third reading still equals startTime, meaning
     * every read fell within the same millisecond.
     */
    void verifyClockOrder() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Despite the name, nothing is logged or printed; the method only rethrows the wrapped
     * exception.
     */
    void wrapAndReport() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockProgression() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Counts i from 0 to 9 and does nothing in the body.
     */
    void spin(){
        for(int i = 0; i < 10; i ++) {
        }
    }

    void pause(){
        for(int i = 0; i < 10; i ++) {
        }
    }

    void waitClock(){
        for(int i = 0; i < 10; i ++) {
        }
    }

    /**
     * Same empty ten-step loop, with no output and no state change.
     */
    void consume(){
        for(int i = 0; i < 10; i ++) {
        }
    }
}
