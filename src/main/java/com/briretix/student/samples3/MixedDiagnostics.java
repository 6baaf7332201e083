/*
 * Self-contained methods with no fields or cross-calls, so any one can be run alone in any order.
 * Clock-trend checks store a System.currentTimeMillis value and print one of three messages after
 * comparing new reads with it. Failure methods convert a checked Exception into a thrown
 * RuntimeException. Static methods print "Hello", Date methods return new current-time objects,
 * and loop methods run ten empty passes.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class MixedDiagnostics {
    /**
     * Static and independent of any instance; prints "Hello" and ignores args.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * timestamp holds the first reading; each condition then takes its own newer reading. Example:
     * timestamp 7000, re-reads 7000 then 7002 give the forward message.
     */
    void checkClockTrend() {
        long timestamp = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws a checked Exception with message "Failed" and rethrows it inside a RuntimeException,
     * so the caller needs no catch or throws for a checked type.
     */
    void raiseFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date set at construction to the current time.
     */
    Date fetchDateReading() {
        Date d = new Date();
        return d;
    }

    Date produceDateNow() {
        Date date_object = new Date();
        return date_object;
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same three-way classification as checkClockTrend, with the stored reading in curr.
     */
    void checkClockTrendAgain() {
        long curr = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < curr) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == curr) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Same wrapping; the original Exception stays available through getCause on the thrown
     * RuntimeException.
     */
    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Repeats the stored-reading comparison; which message appears depends on clock movement
     * between the reads.
     */
    void checkClockTrendThird() {
        long checker = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < checker) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == checker) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Fresh Date per call; callers do not share the returned object.
     */
    Date grabDateReading() {
        Date rd = new Date();
        return rd;
    }

    void checkClockTrendFinal() {
        long instant = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < instant) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == instant) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void repeatTenSteps() {
        int idx;
        for (idx = 0; idx < 10; idx++) {
            ;
        }
    }

    /**
     * cnt starts at 0, the loop header sets it to 0 again, and ten empty passes leave it at 10.
     */
    void countTenSteps() {
        int cnt = 0;
        for (cnt = 0; cnt < 10; cnt++) {
            ;
        }
    }

    /**
     * The loop-scoped counter stp is discarded after ten empty iterations.
     */
    void loopTenSteps() {
        for (int stp = 0; stp < 10; stp++) {
            ;
        }
    }

    void loopTenCounts() {
        int i;
        for (i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * step is declared before the loop and ends at 10; the body does nothing.
     */
    void iterateTenSteps() {
        int step;
        for (step = 0; step < 10; step++) {
            ;
        }
    }
}
