/*
 * Provides field-free helpers, none depending on another's call. Clock methods take repeated
 * wall-clock readings and print one of three messages. Date methods return new current-time
 * objects. Static printers emit a fixed line, wrappers rethrow a checked exception as unchecked,
 * and empty loops count to ten.
 */
package com.briretix.student.mefamcb28;

import java.util.Date;

/**
 * Suppresses unused-member warnings across the whole class.
 */
@SuppressWarnings("unused")
public class TimeChecker {
	
	/**
	 * Start is fixed once and then compared against up to two fresh readings. If start is 300 and
	 * the second read is 299 after a clock change, the first message prints and no further read
	 * happens.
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
	
    /**
     * A static method that ignores instance state. One line is printed to standard output per
     * call.
     */
    public static void sayHello(String[] args) { 
        System.out.println("Hello");
    }
    
    /**
     * Constructs the Date during the call, so its value is that moment's time in milliseconds, and
     * each caller receives a distinct object.
     */
    Date currentDate() {
        Date now = new Date();
        return now;
    }
    
    public static void printHello(String[] args) { 
        System.out.println("Hello");
    }
    
    public static void printGreeting(String[] args) { 
        System.out.println("Hello");
    }
    
    Date nowDate() {
        Date now = new Date();
        return now;
    }
    
    Date freshDate() {
        Date now = new Date();
        return now;
    }
    
    public static void showHello(String[] args) { 
        System.out.println("Hello");
    }
    
    Date todayDate() {
        Date now = new Date();
        return now;
    }
    
    public static void displayHello(String[] args) { 
        System.out.println("Hello");
    }
    
    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }   
    
    Date makeDate() {
        Date now = new Date();
        return now;
    }
    
    Date stampDate() {
        Date now = new Date();
        return now;
    }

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

    /**
     * Always ends by throwing a RuntimeException with the caught checked Exception as its cause,
     * so callers may catch RuntimeException and read getCause().
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date snapshotDate() {
        Date now = new Date();
        return now;
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * i runs from 0 to 9 over an empty body, then the method returns.
     */
    void spinTenTimes() { for(int i = 0; i < 10; i++) { } }

    void idleLoop() { for(int i = 0; i < 10; i++) { } }

}
