/*
 * Independent helpers with no fields: methods that always throw a RuntimeException wrapping a
 * checked Exception, Date factories, clock-order checks, greetings, and counting loops. The
 * methods do not call each other and share no state, so any calling order gives the same result.
 */
package com.briretix.student.timing4;

import java.util.Date;

public class QueueDemo {

    /**
     * Never returns normally; the caller receives an unchecked exception whose getCause is the
     * "Failed" Exception.
     */
    void rethrowJobFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call returns a new Date set to the time of the call.
     */
    Date queueDate() {
        Date queueDate = new Date();
        return queueDate;
    }

    Date queueStamp() {
        Date queueStamp = new Date();
        return queueStamp;
    }

    public static void sayHelloQueue(final String[] args) {
        System.out.println("Hello");
    }

    void verifyClockQueue() {
        // Each test takes a new reading. If start is 700 and the clock then reads 700 and 701, the
        // forward message prints.
        long start = System.currentTimeMillis();
        // Reachable only through a backward change of the system clock between reads.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Uses the same three-read comparison as verifyClockQueue.
     */
    void checkClockQueue() {
        long prevStamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevStamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevStamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrap-and-throw as rethrowJobFailure.
     */
    void raiseQueueFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloBatch(final String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloJob(final String[] args) {
        System.out.println("Hello");
    }

    void throwJobFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwQueuedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloTask(final String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloWorker(final String[] args) {
        System.out.println("Hello");
    }

    void cycleAgainLoop() {
        int idx = 0;
        // The do-while guarantees at least one increment before the bound is checked.
        do {
            idx++;
        } while (idx < 10);
    }

    void cycleLoop() {
        // The counter is scoped to the loop header and is gone once the loop ends.
        for (int idx = 0; idx < 10; idx++) {
        }
    }

    void pulseLoop() {
        int index = 0;
        // A pre-test loop: it would do nothing if index started at 10 or more.
        while (index < 10) {
            ++index;
        }
    }

    void tickQueueLoop() {
        int counter = 0;
        while (counter < 10) {
            counter = counter + 1;
        }
    }

    void drainLoop() {
        int index = 0;
        do {
            ++index;
        } while (index < 10);
    }

    void fillLoop() {
        // offset goes from 0 to 10 in ten passes, and the value is discarded on return.
        int offset = 0;
        do {
            offset++;
        } while (offset < 10);
    }

    void scrollLoop() {
        for (int k = 0; k < 10; ++k) {
        }
    }

}
