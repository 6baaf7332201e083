/*
 * Collects independent helpers that keep no state and never call one another: some always throw an
 * unchecked exception wrapping a checked one, some return a new Date for the current moment, two
 * static methods print a greeting, three compare clock readings and print which way time moved,
 * and three run empty loops.
 */
package com.briretix.student.demo9;

import java.util.Date;

public class ChannelSamples {
/**
 * Never returns normally: the checked Exception is caught straight away and rethrown inside a
 * RuntimeException, so callers need no throws clause and can still reach the message "Failed"
 * through getCause().
 */
void throwStartup() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Each call allocates a new mutable Date holding the current time in milliseconds, so the caller
 * owns it and changing it affects no other result.
 */
Date currentSnapshot() {
        return new Date();
    }

Date currentSample() {
        return new Date();
    }

Date currentFrame() {
        return new Date();
    }

void throwOnWrite() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
Date currentSlot() {
        return new Date();
    }

void throwOnRead() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void greetNewcomer(String[] pluginArguments) {
        
        System.out.println("Hello");
    }

    
/**
 * Reads the clock up to three times, once for startTime and again in each test, so the equality
 * test sees a later reading than the backwards test; for example start 1000, second read 1000 and
 * third read 1001 prints the forward message.
 */
void checkClockRestart() {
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
void throwOnClose() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void throwOnFlush() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void greetRegular(String[] builderArguments) {
        
        System.out.println("Hello");
    }

void throwOnSeek() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void checkClockPause() {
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
void throwOnOpen() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void throwOnCommit() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
void checkClockDelta() {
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
 * The loop has an empty body and i lives only inside it, so ten iterations run with no visible
 * effect.
 */
void countOnce() {
        for(int i=0;i<10;i++);
    }
void countTwice() {
        for(int i=0;i<10;i++);
    }
void countThrice() {
        for(int i=0;i<10;i++);
    }
}
