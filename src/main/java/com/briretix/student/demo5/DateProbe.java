/*
 * Collects stateless probes with no shared fields: several return the moment of the call as a
 * Date, some always fail with a wrapped exception, some print whether the system clock moved
 * between two reads, and many run a bodiless ten-step loop.
 */
package com.briretix.student.demo5;

import java.util.Date;

public class DateProbe {

    /**
     * Precision is one millisecond, so two calls in the same millisecond give equal but distinct
     * Date objects.
     */
    Date nowTimestamp() {
        return new Date();
    }

    Date makeTimestamp() {
        return new Date();
    }

    Date buildTimestamp() {
        return new Date();
    }

    Date newTimestamp() {
        return new Date();
    }

    Date freshTimestamp() {
        return new Date();
    }

    Date currentTimestamp() {
        return new Date();
    }

    /**
     * The RuntimeException keeps the original Exception as its cause, so getCause().getMessage()
     * yields "Failed".
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void abortWithFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Worked case: start is 1000. If the next read is 1000, the first test is false. If the third
     * read is 1001, the equality test is also false and the forward message prints. A backward
     * system clock adjustment is the only way into the first branch.
     */
    void checkClockDirection() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void watchClock() {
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
     * Nothing is returned or stored.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void cycleTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void repeatTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleCounter() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pauseCounter() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
