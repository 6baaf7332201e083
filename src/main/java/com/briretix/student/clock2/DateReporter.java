/*
 * Self-contained helpers with no shared state or calls between them. The clock checks print
 * whether fresh System.currentTimeMillis() readings fall before, at or after a first reading. The
 * Date methods each return a new Date stamped with the current time. The failure methods always
 * throw a wrapped exception, and the remaining ones print Hello or loop over an empty body.
 */
package com.briretix.student.clock2;

import java.util.Date;

public class DateReporter {

    /**
     * Prints Hello and ignores args, so any array, or null, gives the same output.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call constructs a fresh Date for the current instant. Two calls made in the same
     * millisecond give equal but distinct objects.
     */
    Date today() {
        return new Date();
    }

    /**
     * currentTime holds the first reading, and each condition reads the clock anew. Readings 2000,
     * 2001, 2002 fall through both tests and print the forward message.
     */
    void checkClockTick() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateNow() {
        return new Date();
    }

    void probeClock() {
        long momentNow = System.currentTimeMillis();
        if (System.currentTimeMillis() < momentNow) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == momentNow) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws and immediately catches a checked Exception, then rethrows it inside a
     * RuntimeException. The method never returns normally.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void inspectTimeMoves() {
        long momentNow = System.currentTimeMillis();
        if (System.currentTimeMillis() < momentNow) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == momentNow) {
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

    /**
     * Like the other failure methods here: the caller receives a RuntimeException, and its
     * getCause() is the original Exception with message "Failed".
     */
    void raiseReport() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date timeNow() {
        return new Date();
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void verifyTimeProgression() {
        long moment = System.currentTimeMillis();
        if (System.currentTimeMillis() < moment) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == moment) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date now() {
        return new Date();
    }

    Date currentDate() {
        return new Date();
    }

    /**
     * Iterates i over 0 to 9 doing nothing; no output or state results.
     */
    void spin() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pause() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void hold() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void delay() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
