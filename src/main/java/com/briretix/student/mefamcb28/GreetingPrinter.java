/*
 * Combines printing, date and exception helpers, with no fields between them. Static printers
 * write one fixed line each. Date methods return a new Date per call, and wrapper methods always
 * end in a RuntimeException carrying a checked cause. Clock methods read the time up to three
 * times to choose a message, and empty loops step ten times.
 */
package com.briretix.student.mefamcb28;

import java.util.Date;

/**
 * Covers every member of the class, so unused warnings are suppressed class-wide.
 */
@SuppressWarnings("unused")
public class GreetingPrinter {

    /**
     * Callable through the class name with no instance. Whatever array is passed, the printed text
     * is the same.
     */
    public static void writeWelcome(String[] args) {
        System.out.println("Hello");
    }
    
    /**
     * A new Date is built on each call, so every caller gets its own object set to that call's
     * millisecond.
     */
    Date currentDate() {
        Date now = new Date();
        return now;
    }
    
    /**
     * Throws a checked Exception inside the try and catches it at once. It then rethrows it
     * wrapped in a RuntimeException, so the original survives as getCause() and callers can catch
     * it without declaring it.
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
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
    
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Start is read once. The less-than and equality tests each take their own later reading. If
     * start is 2000, the second read is 2001 and the third is 2001, neither test matches, and the
     * forward message prints.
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
    
    public static void displayHello(String[] args) { 
        System.out.println("Hello");
    }

    Date freshDate() {
        Date now = new Date();
        return now;
    }

    Date todayDate() {
        Date now = new Date();
        return now;
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * i counts 0 to 9 over an empty body. The method has no effect apart from the time those ten
     * passes take.
     */
    void spinTenTimes() {
        for(int i = 0; i < 10; i++) {
            
        }
    }

    void idleLoop() { for(int i = 0; i < 10; i++) { } }

    void pauseLoop() { for(int i = 0; i < 10; i++) { } }

    void tickLoop() { for(int i = 0; i < 10; i++) { } }

}
