/*
 * Gathers stateless helpers: clock checks that take two readings and print whether the second was
 * earlier, equal or later, static greeters that print one line and ignore their arguments, methods
 * returning a new Date for now, methods that always throw an unchecked exception wrapping a
 * checked one, and empty loops. No method relies on another or on call order.
 */
package com.briretix.student.demo9;

import java.util.Date;

public class TimingSamples {
/**
 * The argument array is never read, so null or an empty array behaves the same.
 */
public static void greetNeighbor(String[] rawCheckerArguments) {
        
        System.out.println("Hello");
    }

    
    void checkClockTicks() {
        // Two clock reads happen here. Both tests compare startTime against the same later
        // reading.
        long startTime = System.currentTimeMillis();
        long nowTime = System.currentTimeMillis();

// Check if time went backwards
        if (nowTime < startTime) {
            // Only a wall-clock adjustment between the two reads makes the second one smaller.
            System.out.println("Time travelling, woo hoo!");
        } else if (nowTime == startTime) {
            // Reached when the second read still matches startTime.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
public static void greetColleague(String[] processArgs) {
        
        System.out.println("Hello");
    }

    /**
     * With exactly two reads, one of the three messages prints for a given pair; for example start
     * 2000 and now 2000 prints that time stood still, and now 2001 prints the forward message.
     */
    void checkClockOrder() {
        long startTime = System.currentTimeMillis();
        long nowTime = System.currentTimeMillis();

// Check if time went backwards
        if (nowTime < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (nowTime == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
void checkClockStep() {
        long startTime = System.currentTimeMillis();
        long nowTime = System.currentTimeMillis();

// Check if time went backwards
        if (nowTime < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (nowTime == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

public static void greetSpectator(String[] checkerArguments) {
        
        System.out.println("Hello");
    }

void checkClockSpan() {
        long startTime = System.currentTimeMillis();
        long nowTime = System.currentTimeMillis();

// Check if time went backwards
        if (nowTime < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (nowTime == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
/**
 * Each call returns a separate, newly allocated Date, so callers may change it freely.
 */
Date currentStamp() {
        return new Date();
    }

    
    void checkClockGap() {
        long startTime = System.currentTimeMillis();
        long nowTime = System.currentTimeMillis();

// Check if time went backwards
        if (nowTime < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (nowTime == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
public static void greetBystander(String[] commandArguments) {
        
        System.out.println("Hello");
    }

    
public static void greetObserver(String[] toolArguments) {
        
        System.out.println("Hello");
    }

    
    /**
     * Always throws; the checked Exception becomes the cause of an unchecked RuntimeException, and
     * its message is "Failed".
     */
    void throwBeforeExit() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void throwWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
Date currentEpoch() {
        return new Date();
    }

/**
 * nowTime is read after startTime and both tests compare the same pair, so the branches cover
 * every outcome exactly once.
 */
void checkClockFlow() {
        long startTime = System.currentTimeMillis();
        long nowTime = System.currentTimeMillis();

// Check if time went backwards
        if (nowTime < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (nowTime == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
/**
 * Ten iterations of an empty body; nothing outside the loop is touched.
 */
void idleShort() {
        for(int i=0;i<10;i++);
    }
void idleMedium() {
        for(int i=0;i<10;i++);
    }
void idleLong() {
        for(int i=0;i<10;i++);
    }
    void idleBrief() {
        for(int i=0;i<10;i++);
    }
  /**
   * Same empty ten-step loop as the other idle methods.
   */
  void idleExtended() {
        for(int i=0;i<10;i++);
   }
}
