/*
 * Collects field-free helpers of four kinds, and none relies on another having run. Wrapping
 * methods turn a freshly thrown checked exception into an unchecked one. Date methods hand back
 * the current instant as a new object. Clock methods print which of three relations two time
 * readings have, and empty loops count to ten before returning.
 */
package com.briretix.student.mefamcb28;

import java.util.Date;

/**
 * Applies to the whole class, so unused-member warnings are silenced for every method in it.
 */
@SuppressWarnings("unused")
public class FailureWrapper {
	
    /**
     * Static and instance-free. It prints the same single line to standard output on every call.
     */
    public static void sayHello(String[] args) { 
        System.out.println("Hello");
    }
    
    /**
     * The Date is made inside the call, so two calls a millisecond apart can return different
     * times, and callers never share one object.
     */
    Date currentDate() {
        Date now = new Date();
        return now;
    }
    
    /**
     * currentTimeMillis follows the wall clock, so the first branch runs only if the system clock
     * is set back between two reads. Because each condition takes a new reading, the branch chosen
     * can depend on three different values.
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
    
    public static void printHello(String[] args) { 
        System.out.println("Hello");
    }
    
    Date nowDate() {
        Date now = new Date();
        return now;
    }
    
    /**
     * The try exists only to throw. The catch turns the checked Exception into a RuntimeException,
     * keeping it as the cause, so this method's signature needs no throws clause and every call
     * ends by throwing.
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    Date freshDate() {
        Date now = new Date();
        return now;
    }
    
    /**
     * Works like the other clock comparisons here. If readings go 500, 499, the backward-jump
     * message prints and the equality test is never reached.
     */
    void checkClockDrift() {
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
    
    void retryFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    void abortFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    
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
    
    Date todayDate() {
        Date now = new Date();
        return now;
    }
    
    Date makeDate() {
        Date now = new Date();
        return now;
    }
    
    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Ten iterations, from i of 0 up to 9, and nothing happens in the body, so the method only
     * returns after the last check.
     */
    void spinTenTimes() {
        for(int i = 0; i < 10; i++) {
            
        }
    }
    
    void pollTenTimes() {
        for(int i = 0; i < 10; i++) {
            
        }
    }
    
    void pauseLoop() {
        for(int i = 0; i < 10; i++) {
            
        }
    }
}
