/*
 * Gathers independent helpers with no shared fields. Date factories return a new timestamp on each
 * call. Clock checks sample System.currentTimeMillis against a stored baseline and print whether
 * time appeared to go backward, hold or advance. The throw helpers always raise a RuntimeException
 * wrapping a new checked Exception, and static greeting methods print one line each. The order of
 * calls does not matter because nothing is stored between them.
 */
package com.briretix.student.timing3;

import java.util.Date;

public class DateSampler {

    /**
     * Catch and rethrow happen in one step, so control never falls out of the try and the method
     * can only end by throwing.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing e to the constructor chains it as the cause, so stack traces show both the
            // wrapper and the original Failed exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * The new Date records the current millisecond at creation; two quick calls may return equal
     * values but never the same object.
     */
    Date createDate() {
        return new Date();
    }

    void checkClockOrder() {
        // The baseline comes first because every later comparison is made against it; with before
        // 500 and a re-read of 499, the backward message prints and no third read is made.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwLogged() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way check as checkClockOrder: a branch is chosen by separate reads, so the equal
     * and forward outcomes depend on how many ticks pass between calls.
     */
    void checkClockDrift() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockStable() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints Hello with a line break to standard output and ignores args entirely, including when
     * it is null.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    void throwSuppressed() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date makeDate() {
        return new Date();
    }

    Date createTimestamp() {
        return new Date();
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    void throwChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date makeTimestamp() {
        return new Date();
    }

    void throwDeep() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailed() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs i through 0..9 with nothing in the body, so it returns no value and changes no state.
     */
    void spinOne() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinTwo() {
        for (int i = 0; i < 10; i++) { }
    }
}
