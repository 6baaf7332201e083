/*
 * Bundles unrelated demonstration methods that touch no shared state. Many static greetings print
 * the same line, and instance methods return a fresh timestamp, raise an unchecked wrapper around
 * a checked exception, report how the clock moved between reads, or count through empty loops.
 */
package com.briretix.student.demo5;

import java.util.Date;

public class MixedProbe {

    /**
     * Output goes to System.out, and every greeting here prints the identical text, so callers
     * cannot tell from the output which one ran.
     */
    public static void greetWorld(String[] args) {
        System.out.println("Hello");
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    public static void greetVisitor(String[] args) {
        System.out.println("Hello");
    }

    public static void greetNewcomer(String[] args) {
        System.out.println("Hello");
    }

    public static void greetNewcomerAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void announceGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Equivalent to new Date(System.currentTimeMillis()) taken at the moment of the call.
     */
    Date createTimestamp() {
        return new Date();
    }

    /**
     * The catch matches the Exception thrown just above and turns it into an unchecked failure
     * whose cause is that Exception.
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Example: before is 5000 and the second read is 5002. The first test fails, the equality test
     * reads the clock again and gets something other than 5000, and the forward message prints.
     */
    void reportClockDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockTicks() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void probeClockOrder() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wall-clock time can step backwards when the system time is reset, and that is the case the
     * first message reports. In normal running only the last two messages appear.
     */
    void checkClockDirection() {
        long st = System.currentTimeMillis();
        if (System.currentTimeMillis() < st) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == st) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void watchClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ten empty iterations. The loop keeps no result and prints nothing.
     */
    void spinCounter() {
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

    /**
     * The counter is not visible outside the loop.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
