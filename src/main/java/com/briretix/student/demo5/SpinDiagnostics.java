/*
 * Contains stateless helpers, chiefly seven empty counted loops alongside clock comparisons,
 * exception wrappers, Date factories and greeting printers. Each method stands alone, with no
 * fields or cross-calls, so they may run in any order. Copies with numbered names share one body
 * each, which means edits need repeating in every copy.
 */
package com.briretix.student.demo5;

import java.util.Date;

public class SpinDiagnostics {
    /**
     * Keeps the first reading and compares new readings to it. For example, 7000 then 6990 (after
     * a clock step back) takes the first branch, while 7000 then 7001 then 7002 reaches the last.
     */
    void checkClockOrder() {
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
     * Always throws: the inner checked Exception is caught and rethrown as the cause of an
     * unchecked RuntimeException.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static and stateless; the args parameter is accepted but never read.
     */
    public static void printHello(String[] args) {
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
     * Yields a newly allocated Date at the current instant on each call.
     */
    Date currentDate() {
        return new Date();
    }

    Date currentDate2() {
        return new Date();
    }

    public static void printHello2(String[] args) {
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

    void throwWrappedFailure2() {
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

    /**
     * Iterates with i taking 0 through 9 and does nothing per pass, so it returns after exactly
     * ten checks that pass the bound.
     */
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

    void spinTenTimes6() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    /**
     * The last spin copy, with the same fixed bound of 10 and the same empty body.
     */
    void spinTenTimes7() {
        for (int i = 0; i < 10; ++i) {
        }
    }
}
