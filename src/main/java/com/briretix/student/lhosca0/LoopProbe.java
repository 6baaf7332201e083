/*
 * Collects empty counting loops, wrapped-exception throwers, clock-comparison reports and Date
 * factories that work independently. The class has no fields, so calls leave nothing behind and
 * may happen in any order. The failure methods never return normally, while the others either
 * print one line, return a new Date or do nothing visible. No method calls another.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class LoopProbe {
    /**
     * The local checked Exception is caught and rethrown inside a RuntimeException, so the method
     * needs no throws clause. Every call therefore ends in an unchecked exception.
     */
    void throwWrappedFailure() {
        try {
        throw new Exception("Failed");
        } catch (Exception e) { 
        throw new RuntimeException(e);
        }
    }

    /**
     * The clock is read again for each test. A second reading equal to stamp followed by a later
     * third reading prints the forward message, not the standing-still one.
     */
    void reportTimeOrder() {
        long stamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < stamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == stamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailureTwo() {
        try {
        throw new Exception("Failed");
        } catch (Exception e) { 
        throw new RuntimeException(e);
        }
    }

    /**
     * Ten iterations over an empty statement: k goes from 0 to 10 and then the method returns.
     */
    void idleTenTimes() { for (int k = 0; k < 10; k++); }

    void throwWrappedFailureThree() {
        try {
        throw new Exception("Failed");
        } catch (Exception e) { 
        throw new RuntimeException(e);
        }
    }

    void reportTimeOrderTwo() {
        long stamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < stamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == stamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleTenTimesTwo() { for (int k = 0; k < 10; k++); }

    /**
     * Creates the Date at call time, so its value is the moment of the call and callers never
     * share one.
     */
    Date currentDate() { return new Date(); }

    void throwWrappedFailureFour() {
        try {
        throw new Exception("Failed");
        } catch (Exception e) { 
        throw new RuntimeException(e);
        }
    }

    void reportTimeOrderThree() {
        long stamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < stamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == stamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleTenTimesThree() { for (int k = 0; k < 10; k++); }

    Date currentDateTwo() { return new Date(); }

    Date currentDateThree() { return new Date(); }

    /**
     * Follows the same pattern as throwWrappedFailure, with the wrapped "Failed" exception as its
     * cause.
     */
    void throwWrappedFailureFive() {
        try {
        throw new Exception("Failed");
        } catch (Exception e) { 
        throw new RuntimeException(e);
        }
    }

    Date currentDateFour() { return new Date(); }

    /**
     * Identical to idleTenTimes; it changes nothing outside its own local counter.
     */
    void idleTenTimesFour() { for (int k = 0; k < 10; k++); }

    void idleTenTimesFive() { for (int k = 0; k < 10; k++); }

    void idleTenTimesSix() { for (int k = 0; k < 10; k++); }

    void idleTenTimesSeven() { for (int k = 0; k < 10; k++); }

    /**
     * Like the other loop methods, it has no output, no return value and no effect once it
     * finishes.
     */
    void idleTenTimesEight() { for (int k = 0; k < 10; k++); }

}
