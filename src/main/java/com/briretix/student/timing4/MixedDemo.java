/*
 * Standalone helpers with no fields: greetings printed to standard output, Date factories,
 * clock-order checks, methods that always throw a wrapped exception, and loops that count to 10.
 * Nothing is shared between calls and no method calls another, so calling order has no effect.
 */
package com.briretix.student.timing4;

import java.util.Date;

public class MixedDemo {

    public static void greetAll(final String[]args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date holding the current time in milliseconds.
     */
    Date makeDate() {
        Date d = new Date();
        return d;
    }

    public static void sayHiAll(final String[]args) {
        System.out.println("Hello");
    }

    public static void sayHiUser(final String[]args) {
        System.out.println("Hello");
    }

    /**
     * Always throws a RuntimeException whose cause is the checked "Failed" Exception.
     */
    void throwAndLog() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTwice() {
        // t1 is the only saved reading. With readings of 10, 10 and 11, the equality test sees 11
        // and the forward message prints.
        long t1 = System.currentTimeMillis();
        // True only if the system clock moves backwards between reads, since currentTimeMillis is
        // wall-clock time.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date generateDate() {
        Date d = new Date();
        return d;
    }

    /**
     * Same three-read comparison as checkClockTwice; the result depends on timing between reads.
     */
    void trackClockDirection() {
        long markA = System.currentTimeMillis();
        if (System.currentTimeMillis() < markA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == markA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void probeClockDirection() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrap-and-throw as throwAndLog.
     */
    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetVisitor(final String[]args) {
        System.out.println("Hello");
    }

    /**
     * The equality branch needs all three readings to fall in one millisecond.
     */
    void auditClockOrder() {
        long firstTimestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstTimestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTimestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a separate instance on each call, like makeDate and generateDate.
     */
    Date todayDate() {
        Date todayDate = new Date();
        return todayDate;
    }

    void spinOnceLoop() {
        int i = 0;
        while (i < 10) {
            i++;
        }
    }

    void spinWait() {
        // The counter lives only inside the for header and is not visible after the loop.
        for (int i = 0; i < 10; ++i) {
        }
    }

    void holdAgainLoop() {
        int idx = 0;
        // The post-test form runs the increment once before the bound is checked.
        do {
            ++idx;
        } while (idx < 10);
    }

    void iterateLoop() {
        int bound = 10;
        // bound is a local 10; position ends equal to it.
        for (int position = 0; position < bound; position += 1) {
        }
    }

    void idleAgainLoop() {
        int position = 0;
        while (position < 10) {
            position = position + 1;
        }
    }

    void runLoop() {
        int counter = 0;
        // counter takes values 1 through 10; the body runs ten times.
        do {
            counter++;
        } while (counter < 10);
    }

    void holdLoop() {
        int c = 0;
        while (c < 10) {
            ++c;
        }
    }

}
