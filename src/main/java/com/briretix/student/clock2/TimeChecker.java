/*
 * Helpers that keep no fields and do not call one another, so calling order does not matter. The
 * monotonicity checks record one System.currentTimeMillis() value and compare fresh readings
 * against it, printing one of three messages. Other methods always throw a RuntimeException
 * wrapping a checked Exception, print Hello, return a new Date, or loop over an empty body.
 */
package com.briretix.student.clock2;

import java.util.Date;

public class TimeChecker {

    /**
     * The catch always runs because the try always throws, so callers must expect a
     * RuntimeException on every call; its cause has the message "Failed".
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

    void raiseFailure() {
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

    /**
     * Each branch test reads the clock anew. A reading below startTime prints the time-travelling
     * message; an equal third reading prints the standing-still message; anything else prints the
     * forward message.
     */
    void verify() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * args is unused; the only effect is printing Hello.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * recordedTimestamp is compared with two later readings, one per test. For example, 900, 899
     * prints the backward message, which is possible only if the system clock is set back between
     * those reads.
     */
    void verifyTimeIsMonotonic() {
        long recordedTimestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < recordedTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == recordedTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void ensureNoTimeReverse() {
        long recordedTimestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < recordedTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == recordedTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a fresh Date for the current instant on each call.
     */
    Date currentDate() {
        return new Date();
    }

    Date now() {
        return new Date();
    }

    void reportFailure() {
        try {
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The result only goes to standard output, and the method returns nothing, so a backward step
     * cannot be detected by the caller in code.
     */
    void confirmTimeMonotonicity() {
        long recordedTimestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < recordedTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == recordedTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Loops k from 0 to 9 with an empty body; nothing is observable except elapsed time.
     */
    void busyWait() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void pause() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void spin() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void hold() {
        for (int k = 0; k < 10; k++) {
        }
    }
}
