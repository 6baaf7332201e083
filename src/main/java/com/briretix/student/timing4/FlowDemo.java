/*
 * A set of independent helpers with no fields. Several methods read the wall clock three times and
 * print one of three messages, several always throw a RuntimeException built around a checked
 * Exception, and the rest print a greeting or return a new Date. No method calls another and no
 * state is shared, so calling order has no effect.
 */
package com.briretix.student.timing4;

import java.util.Date;

public class FlowDemo {

    void checkClockFlow() {
        // firstStamp is the only saved reading; the less-than and equality tests each call
        // currentTimeMillis again.
        long firstStamp = System.currentTimeMillis();
        // A lower reading comes only from the system clock being set back, because
        // currentTimeMillis is not monotonic.
        if (System.currentTimeMillis() < firstStamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstStamp) {
            // This prints only if both later readings fall in the same millisecond as firstStamp.
            System.out.println("Time stood still!");
        } else {
            // Also reached when the second reading equals firstStamp and the third reading is
            // later, for example 300, 300, 301.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints "Hello" and a newline to standard output.
     */
    public static void sayHelloOnce(final String[] args) {
        System.out.println("Hello");
    }

    /**
     * Control never leaves normally: the inner Exception is caught right away and rethrown
     * wrapped, so the method needs no throws clause.
     */
    void throwLoggedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as throwLoggedFailure; callers get the "Failed" Exception through getCause.
     */
    void throwLoggedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * compareClockSession and compareClockFlow have the same three-read logic, with the same local
     * variable name.
     */
    void compareClockSession() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like checkClockFlow, this can print a different message for the same clock behaviour,
     * depending on timing between the reads.
     */
    void studyClockFlow() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void judgeClockFlow() {
        long firstStamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstStamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstStamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wraps and rethrows like the other throw methods here; the RuntimeException always carries
     * the checked Exception as its cause.
     */
    void throwFlowError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloFlow(final String[] args) {
        System.out.println("Hello");
    }

    /**
     * The saved reading is compared against two separate later readings, not one.
     */
    void reviewClockFlow() {
        long earlier = System.currentTimeMillis();
        if (System.currentTimeMillis() < earlier) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == earlier) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends in an unchecked RuntimeException with the checked "Failed" Exception as its
     * cause.
     */
    void failFlow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void traceClockFlow() {
        long origin = System.currentTimeMillis();
        if (System.currentTimeMillis() < origin) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == origin) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Another fixed wrap-and-throw; its message and cause are the same as in failFlow.
     */
    void throwStreamFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloStream(final String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date for the moment of the call, so two calls give two separate instances.
     */
    Date flowDate() {
        Date date = new Date();
        return date;
    }

    /**
     * Same three-way check as checkClockFlow, reading the clock three times.
     */
    void checkClockStream() {
        long one = System.currentTimeMillis();
        if (System.currentTimeMillis() < one) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == one) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws; there is no path that returns normally.
     */
    void rethrowFlowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloSession(final String[] args) {
        System.out.println("Hello");
    }

    /**
     * Like flowDate, this builds a new Date on each call.
     */
    Date dateOfSession() {
        Date session = new Date();
        return session;
    }

}
