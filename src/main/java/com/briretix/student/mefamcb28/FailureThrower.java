/*
 * Holds small stand-alone helpers with no fields and no shared state, so they can be called in any
 * order. Some methods build a checked exception and rethrow it unchecked, some return a new Date
 * for the current moment, static ones print a fixed line, one compares successive wall-clock
 * readings, and two run an empty ten-step loop.
 */
package com.briretix.student.mefamcb28;

import java.util.Date;

/**
 * Placed on the class, so compilers that honor this token stop reporting unused-member warnings
 * for every method below.
 */
@SuppressWarnings("unused")
public class FailureThrower {
    
	/**
	 * Never returns normally. The checked Exception is caught at once and rethrown inside a
	 * RuntimeException with that Exception as its cause, so no throws clause is needed. The
	 * wrapper's message becomes the cause's toString, "java.lang.Exception: Failed".
	 */
	void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
	
	/**
	 * Each test calls currentTimeMillis again instead of reusing one reading. With start 1000 and
	 * a second read of 1000, the first test fails; a third read of 1001 then skips "stood still"
	 * and prints the moving-forward line.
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
    
    void abortFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Each call builds a new Date holding the millisecond of construction. Changing one returned
     * object leaves other callers' copies untouched.
     */
    Date currentDate() {
        Date now = new Date();
        return now;
    }
    
    /**
     * Static, so no instance is needed. Each call writes one line to standard output.
     */
    public static void sayHello(String[] args) { 
        System.out.println("Hello");
    }
    
    Date nowDate() {
        Date now = new Date();
        return now;
    }
    
    public static void printHello(String[] args) { 
        System.out.println("Hello");
    }
    
    void propagateFailure() {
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
    
    void retryFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    
    Date todayDate() {
        Date now = new Date();
        return now;
    }
    
    public static void displayWelcome(String[] args) { 
        System.out.println("Hello");
    }
    
    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date stampDate() {
        Date now = new Date();
        return now;
    }

    public static void showHello(String[] args) { 
        System.out.println("Hello");
    }
    
    public static void writeWelcome(String[] args) {
        System.out.println("Hello");
    }

    /**
     * i takes the values 0 through 9 and the body is empty, so the method returns after ten passes
     * with nothing changed.
     */
    void spinTenTimes() { for(int i = 0; i < 10; i++) { } }

    void pollTenTimes() { for(int i = 0; i < 10; i++) { } }

}
