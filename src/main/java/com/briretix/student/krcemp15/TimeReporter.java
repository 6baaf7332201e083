/*
 * Reports on time through Date factories and several wall-clock probes that print whether the
 * clock moved backwards, stayed put or advanced, plus wrapped-exception throwers, static greeting
 * printers and empty loops. The class has no fields, and each method works alone by reading the
 * clock or writing to standard output. None depends on another having run.
 */
package com.briretix.student.krcemp15;

import java.util.Date;

public class TimeReporter {
    /**
     * new Date() reads the current millisecond time, so it matches the explicit new
     * Date(System.currentTimeMillis()) used by the next factory.
     */
    Date currentDate() {
        return new Date();
    }

    Date currentTimestamp() {
        return new Date(System.currentTimeMillis());
    }

    void checkClockSkew() {
        // clockStart is the baseline; the wall clock may be adjusted backwards afterwards, which
        // lets the first test pass.
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        // Static and ignores args; prints Hello on its own line.
        System.out.println("Hello");
    }

    Date currentDateTime() {
        return new Date(System.currentTimeMillis());
    }

    void throwWrappedFailure() {
        // Never returns normally, because the locally thrown Exception becomes the cause of the
        // RuntimeException that leaves the method.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDrift() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentInstant() {
        return new Date(System.currentTimeMillis());
    }

    Date currentMoment() {
        return new Date(System.currentTimeMillis());
    }

    public static void printGreetingLong(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingBrief(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockRate() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTrend() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOffset() {
        long clockStart = System.currentTimeMillis();

        if(System.currentTimeMillis() < clockStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == clockStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoop() {
        // Iterates i from 0 to 9 with nothing in the body, so the only effect is the time spent.
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopAlt() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopExtra() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopFinal() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }

    void spinLoopIdle() {
        for(int i = 0; i < 10; i++) {
            // Do something silly.
        }
    }
}
