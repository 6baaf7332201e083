/*
 * Provides independent helpers with no fields: static greeters that ignore their arguments and
 * print one line, methods that always end by throwing a RuntimeException wrapped around a checked
 * Exception, a method returning the current time as a new Date, a run of clock checks that print
 * whether the clock went back, held or advanced between readings, and empty counting loops. None
 * of them calls another, so order of use does not matter.
 */
package com.briretix.student.demo9;

import java.util.Date;

public class LagClock {
/**
 * Static and stateless; the argument array is never read.
 */
public static void greetAttendee(String[] appArguments) {
        
        System.out.println("Hello");
    }
    
     /**
      * Never completes normally: the checked exception is caught and rethrown unchecked, so no
      * throws clause is needed.
      */
     void throwLater() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Each comparison takes its own reading, so up to three readings are made; for example start 3000,
 * then 3001 and 3001 prints the forward message.
 */
void checkClockRate() {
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
void throwEarly() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void checkClockLag() {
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
public static void greetTraveller(String[] launchArgs) {
        
        System.out.println("Hello");
    }

/**
 * Callers catching RuntimeException receive the wrapped checked Exception as its cause.
 */
void throwDelayed() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void checkClockLead() {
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
public static void greetPatron(String[] pluginArguments) {
        
        System.out.println("Hello");
    }

    
public static void greetLeader(String[] routerArguments) {
        
        System.out.println("Hello");
    }

    
/**
 * Allocates a new mutable Date each time, so the caller owns the returned object.
 */
Date currentReading() {
        return new Date();
    }

void checkClockAnchor() {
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
void throwIfLate() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * A backwards reading can only come from the wall clock being set back; the equality test reads
 * again, so it compares startTime with the third reading, not the second.
 */
void checkClockPhase() {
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
void checkClockHold() {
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
 * Same behaviour for any argument array, null included.
 */
public static void greetReceiver(String[] gatewayArguments) {
        
        System.out.println("Hello");
    }

void checkClockOffset() {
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
 * Counts i through 0 to 9 with an empty body; no state changes.
 */
void waitShort() {
        for(int i=0;i<10;i++);
    }
void waitMedium() {
        for(int i=0;i<10;i++);
    }
void waitLong() {
        for(int i=0;i<10;i++);
    }
}
