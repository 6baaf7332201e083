/*
 * Small helpers that share no fields and never call each other, so they can be used in any order.
 * The clock checks compare successive System.currentTimeMillis() readings and print one of three
 * messages. The failure methods always end by throwing an unchecked exception. The other groups
 * print a fixed greeting, return a new Date, or run an empty counting loop.
 */
package com.briretix.student.clock2;

import java.util.Date;

public class ClockSkewProbe {

    /**
     * Ignores args and prints Hello. Its signature matches main, but the name is not main, so the
     * JVM cannot start a program here.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always ends abruptly. The checked Exception is caught at once and rethrown wrapped, so
     * callers get a RuntimeException whose getCause() is the Exception with message "Failed", and
     * no throws clause is needed.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the clock up to three times: once into runTime, again for the less-than test, and
     * again for the equality test. Each branch therefore compares a different fresh reading with
     * the first one. For example, readings 1000, 1000, 1001 skip the first branch, fail the
     * equality test and print the forward message. The first message appears only if the system
     * wall clock is set back between the reads.
     */
    void checkSystemTime() {
        long runTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < runTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == runTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new Date on every call, holding the time of that call, so no two callers share an
     * instance.
     */
    Date now() {
        return new Date();
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeOrder() {
        long runTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < runTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == runTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowDate() {
        return new Date();
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void probeSystemTime() {
        long runTimeInMS = System.currentTimeMillis();
        if (System.currentTimeMillis() < runTimeInMS) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == runTimeInMS) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate() {
        return new Date();
    }

    void checkBackTime() {
        long systemTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date today() {
        return new Date();
    }

    /**
     * Counts i from 0 to 9 with an empty body; it prints nothing and changes no state.
     */
    void spin() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pause() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
