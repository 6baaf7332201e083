/*
 * Bundles stateless helpers with no shared fields: methods that always throw a RuntimeException
 * wrapping a checked Exception, methods that hand back a fresh Date for now, static greeters that
 * print one line, clock checks that print whether the clock went back, held or advanced, and
 * several loops that count to ten doing nothing.
 */
package com.briretix.student.demo9;

import java.util.Date;

public class ExceptionTimeline {
Date currentMark() {
        return new Date();
    }

/**
 * Because the checked Exception is wrapped rather than declared, callers see an unchecked failure
 * whose cause carries the message "Failed".
 */
void throwOnBuild() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void greetPassenger(String[] shellArgs) {
        
        System.out.println("Hello");
    }

/**
 * A new Date per call, so two calls made in the same millisecond return equal but separate
 * objects.
 */
Date currentBatch() {
        return new Date();
    }

/**
 * If the clock ticks between the second and third readings, neither the backwards nor the equality
 * test holds and the forward message prints.
 */
void checkClockTrail() {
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
void checkClockPulse() {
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
    

void throwOnParse() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
Date currentCycle() {
        return new Date();
    }

void throwOnLoad() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * The argument array is not read.
 */
public static void greetCustomer(String[] batchArgs) {
        
        System.out.println("Hello");
    }

Date currentRound() {
        return new Date();
    }

Date currentLap() {
        return new Date();
    }

void checkClockTail() {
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
void throwOnSave() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Empty-bodied loop over i from 0 to 9; nothing outside the loop changes.
 */
void pauseBrief() {
        for(int i=0;i<10;i++);
    }
void pauseSpan() {
        for(int i=0;i<10;i++);
    }
void pauseTrace() {
        for(int i=0;i<10;i++);
    }
void pauseWindow() {
        for(int i=0;i<10;i++);
    }
void pauseStep() {
        for(int i=0;i<10;i++);
    }
void pauseTail() {
        for(int i=0;i<10;i++);
    }
}
