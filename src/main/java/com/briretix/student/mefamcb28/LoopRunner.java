/*
 * Gathers helpers that share no fields, so any call order works and instances carry no state. It
 * covers current Date creation, fixed-text printing, and checked exceptions rethrown as unchecked
 * ones. Its largest group is clock methods, each reading the wall clock up to three times to print
 * one of three messages. The empty loops run ten steps and return.
 */
package com.briretix.student.mefamcb28;

import java.util.Date;

/**
 * At class level, this suppresses unused warnings for all of the methods below.
 */
@SuppressWarnings("unused")
public class LoopRunner {
	
    /**
     * Each call builds a new Date, so the value marks the moment of that call, and changes made to
     * it by one caller cannot reach another.
     */
    Date currentDate() {
        Date now = new Date();
        return now;
    }
    
    /**
     * Needs no instance. The line goes to standard output each time it is called.
     */
    public static void sayHello(String[] args) { 
        System.out.println("Hello");
    }
    
    /**
     * Cannot complete normally. The checked Exception is always caught right away and rethrown
     * inside an unchecked RuntimeException whose cause is the original, and whose message is
     * "java.lang.Exception: Failed".
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * The "<" branch needs the wall clock to move back between two reads. The "==" branch needs a
     * later read still to equal start. Otherwise the forward message prints, even if the second
     * read had matched start and only the third had moved on.
     */
    void reportClockState() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    Date nowDate() {
        Date now = new Date();
        return now;
    }
    
    /**
     * The same three-way comparison as the other clock methods. With start at 7000 and both later
     * reads at 7000, the equality branch wins.
     */
    void verifyClockOrder() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public static void printHello(String[] args) { 
        System.out.println("Hello");
    }
    
    void logClockStatus() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public static void printGreeting(String[] args) { 
        System.out.println("Hello");
    }
    
    void abortFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void monitorClock() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void showHello(String[] args) { 
        System.out.println("Hello");
    }

    /**
     * Each condition calls currentTimeMillis anew, so the readings compared against start may
     * differ. A clock adjustment between calls can send control to the first branch.
     */
    void tickClock() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date stampDate() {
        Date now = new Date();
        return now;
    }

    void sampleClock() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void traceClock() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Runs the loop test eleven times, ten passing and one failing at i of 10, and executes the
     * empty body ten times.
     */
    void spinTenTimes() {
        for(int i = 0; i < 10; i++) {
            
        }
    }

    void pollTenTimes() {
        for(int i = 0; i < 10; i++) {
            
        }
    }

}
