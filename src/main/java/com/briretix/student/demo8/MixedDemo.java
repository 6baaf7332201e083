/*
 * A mix of unrelated methods with no fields: static Hello printers, Date getters, methods that
 * always throw a wrapped checked Exception, one clock-direction check and empty ten-pass loops.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class MixedDemo {
    /**
     * Static; prints Hello once and ignores args.
     */
    public static void printHelloOnce(String[] args) {
        System.out.println("Hello");
    }

    void throwRuntimeFailure() {
        // The RuntimeException carries the checked Exception as its cause, so callers can unwrap
        // it with getCause().
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    Date getDateTime() {
        // New Date at the current millisecond on every call.
        return new Date();
    }

    Date getCurrentStamp() {
        return new Date();
    }

    public static void printHelloLine(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAll(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeMoving() {
        // With start 9000 and later reads of 9000 and 9001, both tests fail and the forward
        // message prints, since each test reads the clock anew.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrapped() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    Date getNowTime() {
        return new Date();
    }

    public static void printSalutes(String[] args) {
        System.out.println("Hello");
    }

    void throwLoggedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception oops) { throw new RuntimeException(oops); }
    }

    public static void printHelloTwice(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingLine(String[] args) {
        System.out.println("Hello");
    }

    void loopPause() {
        // Ten passes of an empty body; no value escapes.
        for(int i=0;i<10;i++) {
        }
    }

    void waitLoopTen() {
        for(int i=0;i<10;i++) {
        }
    }

    void emptyRepeat() {
        for(int i=0;i<10;i++) {
        }
    }

    void spinCounter() {
        for(int i=0;i<10;i++) {
        }
    }

    void tickLoop() {
        for(int i=0;i<10;i++) {
        }
    }

    void repeatWait() {
        for(int i=0;i<10;i++) {
        }
    }

    void idleTen() {
        for(int i=0;i<10;i++) {
        }
    }
}
