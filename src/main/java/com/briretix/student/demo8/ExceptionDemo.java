/*
 * Mostly methods that throw a checked Exception and convert it to a RuntimeException, so callers
 * can handle the failure without declaring it. Alongside them sit clock-direction checks, static
 * Hello printers, a current-Date getter and empty ten-pass loops. There are no fields, so calls
 * share nothing.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class ExceptionDemo {

    void wrapFailure() {
        // The catch block always runs because the try always throws; the rethrow means this method
        // can never return normally.
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void rethrowFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void compareTimeNow() {
        // Worked case: with start 2000, a second read of 1999 (the clock stepped back) prints the
        // time-travel line; a second read of 2000 falls through to a fresh equality read.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // An equal third reading means no millisecond ticked between start and this check.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void probeClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void showHello(String[] args) {
        // Prints "Hello" followed by a line separator; args plays no part.
        System.out.println("Hello");
    }

    public static void sayHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    Date getDate() {
        // A new Date per call, stamped with the instant of construction.
        return new Date();
    }

    void inspectTimeDirection() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void displayGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Callers catching RuntimeException can unwrap it with getCause() to recover the original
     * checked Exception.
     */
    void failOnPurpose() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void rethrowWrapped() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void raiseWrappedError() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void crashWithCause() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    void loopDelay() {
        // The loop counter stops at 10 and goes out of scope; the method has no effect visible to
        // callers.
        for(int i=0;i<10;i++) {
        }
    }

    void loopSilently() {
        for(int i=0;i<10;i++) {
        }
    }

    void countLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void iterateTen() {
        for(int i=0;i<10;i++) {
        }
    }

    void emptyLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void tenStepLoop() {
        for(int i=0;i<10;i++) {
        }
    }
}
