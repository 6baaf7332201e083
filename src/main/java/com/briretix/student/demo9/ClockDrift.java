/*
 * Groups stateless helpers that can be called in any order: methods that always end by throwing an
 * unchecked exception built around a checked one, static greeters that print one line and ignore
 * their arguments, a method returning the current time as a new Date, clock checks that report
 * whether later readings went back, stayed equal or moved on, and empty counting loops.
 */
package com.briretix.student.demo9;

import java.util.Date;

public class ClockDrift {
    
    /**
     * The try only serves to turn a checked Exception into an unchecked RuntimeException; the
     * original stays reachable as the cause, with the message "Failed".
     */
    void throwOnPing() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * currentTimeMillis follows the wall clock, which can be set back, so the first branch is
     * reachable; each test takes its own fresh reading rather than reusing one.
     */
    void checkClockProgress() {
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
void raiseAlert() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void failFast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void abortRun() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void throwOnStart() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void throwOnStop() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void checkClockJitter() {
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
 * The argument array is ignored, so any value, null included, prints the same line.
 */
public static void greetTeam(String[] cli_args) {
        
        System.out.println("Hello");
    }

/**
 * The returned Date is fixed at the moment of the call and does not advance afterwards.
 */
Date currentMoment() {
        return new Date();
    }
public static void greetMember(String[] argv) {
        
        System.out.println("Hello");
    }

public static void greetPartner(String[] argv) {
        
        System.out.println("Hello");
    }

public static void greetFan(String[] argv) {
        
        System.out.println("Hello");
    }

    
    void throwAfterDelay() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void greetHost(String[] argv) {
        
        System.out.println("Hello");
    }

void checkClockSkew() {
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
 * Example: start 5000; a second read of 4999 prints the backwards message, while reads of 5000 and
 * then 5000 print that time stood still.
 */
void checkClockSample() {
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
 * Counts i from 0 to 9 with an empty body and returns nothing.
 */
void pauseShort() {
        for(int i=0;i<10;i++);
    }
void pauseMedium() {
        for(int i=0;i<10;i++);
    }
void pauseLong() {
        for(int i=0;i<10;i++);
    }
}
