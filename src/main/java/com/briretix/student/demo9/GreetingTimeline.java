/*
 * Offers stateless helpers with no call order between them: several clock checks that print
 * whether later readings were earlier, equal or later than a starting one, static greeters that
 * print a single line, methods returning a new Date for now, methods that always throw an
 * unchecked exception wrapping a checked one, and empty loops.
 */
package com.briretix.student.demo9;

import java.util.Date;

public class GreetingTimeline {
/**
 * Returns a freshly allocated Date at millisecond precision; callers may change it without
 * affecting later calls.
 */
Date currentSeconds() {
        return new Date();
    }

/**
 * Uses up to three clock reads: startTime, one for the backwards test and, if that fails, another
 * for the equality test; with start 7000 and reads 7000 then 7000 it prints that time stood still.
 */
void checkClockDrift() {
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
 * currentTimeMillis tracks the system wall clock, so a clock adjustment between reads can land in
 * the first branch.
 */
void checkClockNoise() {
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
void checkClockSpike() {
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
 * The parameter is never used, so any argument array, including null, gives the same output.
 */
public static void greetMentor(String[] depArgs) {
        
        System.out.println("Hello");
    }

void checkClockSkewed() {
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
public static void greetTutor(String[] commandsArgs) {
        
        System.out.println("Hello");
    }

    
void checkClockBreak() {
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
public static void greetCoach(String[] lpArgs) {
        
        System.out.println("Hello");
    }

/**
 * Throws on every call; the wrapped Exception and its message "Failed" stay reachable through
 * getCause().
 */
void throwOnCancel() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
Date currentTicks() {
        return new Date();
    }

public static void greetFriend(String[] MyShellArgs) {
        
        System.out.println("Hello");
    }

    
void throwOnResume() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void checkClockRelease() {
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
 * Runs an empty loop ten times; it changes no state and returns nothing.
 */
void sleepTiny() {
        for(int i=0;i<10;i++);
    }
void sleepSmall() {
        for(int i=0;i<10;i++);
    }
void sleepMid() {
        for(int i=0;i<10;i++);
    }
void sleepShort() {
        for(int i=0;i<10;i++);
    }
void sleepHuge() {
        for(int i=0;i<10;i++);
    }
void sleepVast() {
        for(int i=0;i<10;i++);
    }
}
