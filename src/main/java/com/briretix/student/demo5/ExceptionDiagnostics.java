/*
 * Collects stateless helpers: exception wrappers alongside clock comparisons, Date factories,
 * greeting printers and empty loops. No state is shared, so the methods are independent and may
 * run in any order. Identical bodies repeat under numbered names, so edits to one behaviour must
 * be copied across each version.
 */
package com.briretix.student.demo5;

import java.util.Date;

public class ExceptionDiagnostics {
    /**
     * Throws every time. The checked Exception from the try block goes straight to the catch,
     * which wraps it, so the unchecked RuntimeException carries the original as its cause.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate() {
        return new Date();
    }

    /**
     * Compares one saved reading with fresh ones. With a first read of 500 and a second of 501,
     * the less-than test fails; a third read such as 502 then fails the equality test and control
     * reaches the final message.
     */
    void checkClockOrder() {
        long lastActivity = System.currentTimeMillis();

        // Prints only when wall time moved backwards, for example after a system clock adjustment
        // between the two calls.
        if (System.currentTimeMillis() < lastActivity) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == lastActivity) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The args array is never read, so null or an empty array gives the same single line of
     * output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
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
     * Returns a distinct Date on every call, so a caller that mutates it does not affect later
     * results.
     */
    Date currentDate2() {
        return new Date();
    }

    void throwWrappedFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3() {
        return new Date();
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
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

    /**
     * The bound of 10 is fixed and the counter is local, so nothing outside can observe the
     * iterations.
     */
    void spinTenTimes5() {
        for (int i = 0; i < 10; ++i) {
        }
    }
}
