/*
 * Mixes independent, stateless helpers: four exception wrappers, six clock comparisons, five
 * greeting printers, three Date factories and two empty loops. No fields exist, so nothing flows
 * between methods and no call order is required. Bodies within each group are identical, so any
 * change to one group must be made in all of its copies.
 */
package com.briretix.student.demo5;

import java.util.Date;

public class MixedDiagnostics {
    /**
     * Raises a checked Exception only to catch it immediately, so the method always exits by
     * throwing a RuntimeException that wraps it.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The saved value is the baseline, and each condition takes a new reading. Given readings 40,
     * 40 and 40, the first test fails, the second matches and "Time stood still!" prints.
     */
    void checkClockOrder() {
        long lastActivity = System.currentTimeMillis();

        // Only a backwards step of the wall clock between reads can make this condition true.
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

    /**
     * Prints the fixed text whatever args holds, including null.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure3() {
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

    /**
     * Returns a new Date stamped with the current time, so results from separate calls are
     * separate objects.
     */
    Date currentDate() {
        return new Date();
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

    Date currentDate2() {
        return new Date();
    }

    Date currentDate3() {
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

    /**
     * Behaves like the other clock checks: later readings are compared with the first, and an
     * equal reading taken after a strictly later one is not possible without a clock reset.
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

    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    void checkClockOrder6() {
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
     * Ends with the wrapped RuntimeException, and the original "Failed" exception remains
     * reachable through getCause().
     */
    void throwWrappedFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts ten empty passes, i = 0 to 9, with no effect beyond elapsed time.
     */
    void spinTenTimes() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinTenTimes2() {
        for (int i = 0; i < 10; ++i) {
        }
    }
}
