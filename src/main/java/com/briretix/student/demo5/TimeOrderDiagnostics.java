/*
 * Offers independent, stateless helpers, led by five identical clock-order checks, plus exception
 * wrappers, Date factories, greeting printers and six empty loops. Nothing is stored between calls
 * and no method calls another, so they can be used alone in any order. Each numbered duplicate
 * keeps the base body exactly, so changes must reach all copies.
 */
package com.briretix.student.demo5;

import java.util.Date;

public class TimeOrderDiagnostics {
    /**
     * Takes one baseline reading. The less-than test and the equality test each call
     * currentTimeMillis() separately, so up to three readings are involved. With readings 100, 100
     * and 101, neither condition holds and the final message is printed.
     */
    void checkClockOrder() {
        long lastActivity = System.currentTimeMillis();

        // Holds only when wall time jumps backwards between the first two reads, such as after a
        // clock correction.
        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always exits by throwing an unchecked RuntimeException that wraps the caught "Failed"
     * exception as its cause.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockOrder2() {
        long lastActivity = System.currentTimeMillis();

        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockOrder3() {
        long lastActivity = System.currentTimeMillis();

        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each invocation returns a new mutable Date for the current time.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Static and independent of its args parameter; it prints one line each call.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate2() {
        return new Date();
    }

    void checkClockOrder4() {
        long lastActivity = System.currentTimeMillis();

        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The same three-reading comparison as the other clock checks, so editing its messages or
     * conditions means editing all five.
     */
    void checkClockOrder5() {
        long lastActivity = System.currentTimeMillis();

        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinTenTimes() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinTenTimes2() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinTenTimes3() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinTenTimes4() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinTenTimes5() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    /**
     * Ten empty iterations with a local counter, after which the method simply returns.
     */
    void spinTenTimes6() {
        for (int i = 0; i < 10; ++i) {
        }
    }
}
