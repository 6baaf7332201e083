/*
 * Clock-order checks, failure wrappers, greeting printers, Date suppliers and ten-step empty
 * loops, sharing no fields and never calling one another. The clock checks save one millisecond
 * reading and classify later reads against it, printing to standard out. The failure wrappers end
 * every call with a RuntimeException around a checked Exception. The Date suppliers return newly
 * built current-time objects.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class TimeDiagnostics {
    /**
     * Saves one reading in start, then each condition reads the clock again. Example: start 9000,
     * first re-read 9000 is not smaller, second re-read 9001 is not equal, so the forward message
     * prints.
     */
    void checkClockSkew() {
        long start = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOrder() {
        long start = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same comparison as checkClockSkew, with the stored reading named timeStart.
     */
    void probeClockOrder() {
        long timeStart = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < timeStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new Date taken at the call, despite the local's name suggesting a later one.
     */
    Date deliverDateValue() {
        Date nextDate = new Date();
        return nextDate;
    }

    Date currentDateValue() {
        Date curDate = new Date();
        return curDate;
    }

    /**
     * Static greeter that prints "Hello" and ignores its argument array.
     */
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The checked "Failed" Exception is caught straight away and becomes the cause of a
     * RuntimeException, so callers face only an unchecked exception.
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date issueDateValue() {
        Date issueDate = new Date();
        return issueDate;
    }

    /**
     * Read-then-compare once more; the outcome depends on the clock between the saved read and the
     * two later reads.
     */
    void verifyClockOrder() {
        long beginTime = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < beginTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == beginTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrap-and-rethrow; there is no path that returns normally.
     */
    void raiseRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date generateDateValue() {
        Date date = new Date();
        return date;
    }

    /**
     * Each call builds its own Date, so callers can mutate it without affecting others.
     */
    Date supplyCurrentDate() {
        Date date = new Date();
        return date;
    }

    /**
     * count runs 0 to 9 through an empty body and is discarded with the loop.
     */
    void repeatTenTimes() {
        for (int count = 0; count < 10; count++) {
            ;
        }
    }

    /**
     * counter is declared outside the loop and is left at 10 afterwards, unused.
     */
    void loopTenCounts() {
        int counter;
        for (counter = 0; counter < 10; counter++) {
            ;
        }
    }

    void iterateTenTimes() {
        int cnt;
        for (cnt = 0; cnt < 10; cnt++) {
            ;
        }
    }

    void countTenTimes() {
        for (int count = 0; count < 10; count++) {
            ;
        }
    }

    void runTenTimes() {
        for (int count = 0; count < 10; count++) {
            ;
        }
    }

    /**
     * Ten empty iterations; the loop has no effect on any state outside itself.
     */
    void spinTenTimes() {
        for (int count = 0; count < 10; count++) {
            ;
        }
    }
}
