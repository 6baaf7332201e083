/*
 * Stand-alone helpers with no fields, none of which calls another. Several methods read
 * System.currentTimeMillis() and report whether a later reading is smaller than, equal to or
 * larger than the first. Others always throw a RuntimeException wrapping a checked Exception,
 * static methods print Hello, and the rest run an empty ten-step loop.
 */
package com.briretix.student.clock2;

public class ClockWatcher {

    /**
     * startTime is read first, and each comparison then takes its own new reading rather than one
     * shared second value. With readings 500, 499 the first branch prints the time-travelling
     * message. That result needs the system wall clock to move backwards in between, for example
     * after a manual or synchronised clock change.
     */
    void checkTimeOrder() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * args is never read; the method only prints Hello, whatever is passed, including null.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The try block always throws, so the catch always runs, and every call ends in a
     * RuntimeException whose cause carries the message "Failed".
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Works like checkTimeOrder. "Time stood still!" needs the third reading to equal startTime,
     * for example 700, 700, 700 when all reads fall in the same millisecond. Readings 700, 700,
     * 701 print the forward message instead.
     */
    void verifyTimeProgression() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void probeClockOrder() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The outcome is only printed to standard output. Nothing is returned or thrown, so a caller
     * cannot act on a backward step in code.
     */
    void monitorTicks() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Because the second and third reads happen later than the first, the else branch is the usual
     * result whenever at least one millisecond passes before the equality test.
     */
    void confirmMonotonicTime() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loops k from 0 to 9 with nothing in the body; there is no output, return value or state
     * change.
     */
    void spin() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void busyWait() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void pause() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void hold() {
        for (int k = 0; k < 10; k++) {
        }
    }
}
