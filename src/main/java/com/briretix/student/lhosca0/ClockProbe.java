/*
 * Holds separate copies of the same behaviour found elsewhere in the package: clock-direction
 * checks that print one of three messages, Date factories for the current time, a fixed greeting
 * printer, methods that throw a wrapped failure, and empty ten-step loops. There are no fields, so
 * no state links the methods.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class ClockProbe {
    /**
     * The args parameter is ignored; the method only prints the line.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    void reportClockDrift() {
        long before = System.currentTimeMillis();
        // The comparison uses a second read rather than a stored value, and the else-if branch
        // below takes a third. If the system clock is set back between reads, the first branch
        // runs.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate() {
        return new Date();
    }
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The caught Exception, with its message "Failed", becomes the cause of the
            // RuntimeException, so callers can read it through getCause.
            throw new RuntimeException(e);
        }
    }
    void failWithWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void checkClockDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }
    Date todayDate() {
        return new Date();
    }
    Date currentDateValue() {
        return new Date();
    }
    Date snapshotDate() {
        return new Date();
    }
    void raiseWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void compareWallClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeDate() {
        return new Date();
    }
    Date newDate() {
        return new Date();
    }
    void spinLoop() {
        // An empty body, so i just runs from 0 to 9 and the method returns.
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinUntilTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
