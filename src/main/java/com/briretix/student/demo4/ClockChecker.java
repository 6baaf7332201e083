/*
 * Groups independent instance and static helpers that share no fields and never call each other,
 * so they can run in any order. The clock probes compare successive System.currentTimeMillis
 * readings and print one of three messages. Other helpers return fresh Date objects, always end by
 * throwing an unchecked exception, print Hello from a static method, or run empty counting loops.
 * Only the Date factories return a value, and all output goes to standard output.
 */
package com.briretix.student.demo4;

import java.util.Date;

public class ClockChecker {
    void checkClock() {
        // The reference reading. Each condition below calls currentTimeMillis again, so the
        // equality test compares a later reading than the first test did. Example: timeBefore is
        // 1000 and the first test reads 1000 (not less). The second test reads 1001, so the
        // moving-forward message prints even though the first read matched.
        var timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            // Reached only when the wall clock reads earlier than the stored value. That happens
            // if the system time is set back between reads, since currentTimeMillis follows the
            // system clock rather than a monotonic source.
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock2() {
        var timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock3() {
        var timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        return new Date();
    }

    Date currentDate2() {
        return new Date();
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    void checkClock4() {
        var timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate3() {
        return new Date();
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate4() {
        return new Date();
    }

    Date currentDate5() {
        return new Date();
    }

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello4(String[] ignore) {
        System.out.println("Hello");
    }

    public static void sayHello5(String[] ignore) {
        System.out.println("Hello");
    }

    void spinLoop() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop2() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop3() {
        for (int i = 0; i < 10; ++i) {}
    }
}
