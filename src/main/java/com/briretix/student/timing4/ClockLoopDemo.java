/*
 * Standalone helpers with no fields: clock-order checks that print one of three messages,
 * greetings, Date factories, a method that always throws, and a long run of counting loops. The
 * methods do not call each other and share no state, so they can be called in any order. Each loop
 * takes its counter from 0 to 10 in steps of one and returns nothing.
 */
package com.briretix.student.timing4;

import java.util.Date;

public class ClockLoopDemo {

    /**
     * Each call builds a new Date from the current time in milliseconds.
     */
    Date timestampNow() {
        Date now = new Date();
        return now;
    }

    public static void sayHelloAgain(final String[] arg) {
        System.out.println("Hello");
    }

    public static void sayHelloFirst(final String[] arg) {
        System.out.println("Hello");
    }

    void checkClockTick() {
        // The comparisons use fresh readings rather than one saved second value. If start is 2000
        // and the clock reads 2000 and then 2001, the method prints the forward message.
        long start = System.currentTimeMillis();
        // Holds only if the wall clock is adjusted backwards between the reads.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockPulse() {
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
     * Always throws a RuntimeException whose cause is the checked "Failed" Exception, so callers
     * catch an unchecked type.
     */
    void throwFailureChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-read comparison as checkClockTick; the outcome depends on when the second and
     * third reads land.
     */
    void detectClockSkew() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockAgain() {
        long tick = System.currentTimeMillis();
        if (System.currentTimeMillis() < tick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void watchClockDirection() {
        long firstTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstTick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloMessage(final String[] args) {
        System.out.println("Hello");
    }

    /**
     * Identical to timestampNow, with its own new instance on each call.
     */
    Date timestampLater() {
        Date later = new Date();
        return later;
    }

    void pauseLoop() {
        int count = 0;
        // The counter is declared before the for and incremented in the header; the loop ends with
        // count at 10.
        for (; count < 10; count += 1) {
        }
    }

    void busyLoop() {
        // The step is in the body, not the header; busyLoop and waitLoop both run the same ten
        // passes.
        for (int i = 0; i < 10;) {
            i = i + 1;
        }
    }

    void waitLoop() {
        for (int i = 0; i < 10;) {
            i = i + 1;
        }
    }

    void waitAgainLoop() {
        int idx = 0;
        // A pre-test loop: with a start of 10 or more the body would not run at all.
        while (idx < 10) {
            idx++;
        }
    }

    void repeatLoop() {
        int index = 0;
        while (index < 10) {
            index += 1;
        }
    }

    void delayLoop() {
        int offset = 0;
        for (; offset < 10; offset = offset + 1) {
        }
    }

    void countLoop() {
        int n = 0;
        while (n < 10) {
            n = n + 1;
        }
    }

    void sleepLoop() {
        int count = 0;
        // A post-test loop: the body runs once before count is compared, so it does at least one
        // increment.
        do {
            count = count + 1;
        } while (count < 10);
    }

    void pauseAgainLoop() {
        int limit = 0;
        // limit is the counter here, not the bound; it rises from 0 to 10.
        do {
            limit = limit + 1;
        } while (limit < 10);
    }

}
