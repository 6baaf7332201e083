/*
 * Supplies Date snapshots of the current time alongside clock probes that print which way
 * successive millisecond readings moved. It also has methods that always throw, a static greeting
 * and empty loops. The methods keep no state between calls and can run in any order.
 */
package com.briretix.student.demo4;

import java.util.Date;

public class DateStamps {
    Date currentDate() {
        // Each call allocates a new mutable Date holding the time of construction to the
        // millisecond, so callers can modify the returned object without affecting other callers
        // or later calls.
        return new Date();
    }

    Date currentDate2() {
        return new Date();
    }

    void checkClock() {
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

    Date currentDate3() {
        return new Date();
    }

    void throwFailure() {
        try {
            // The checked exception is thrown and caught right away, then wrapped, so the method
            // needs no throws clause. Callers always receive a RuntimeException whose getCause()
            // is an Exception with message Failed, and the method never returns normally.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate4() {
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

    Date currentDate5() {
        return new Date();
    }

    Date currentDate6() {
        return new Date();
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

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate7() {
        return new Date();
    }

    public static void sayHello(String[] ignore) {
        System.out.println("Hello");
    }

    Date currentDate8() {
        return new Date();
    }

    Date currentDate9() {
        return new Date();
    }

    Date currentDate10() {
        return new Date();
    }

    void spinLoop() {
        // Runs the empty body ten times, with i going from 0 through 9, and leaves no state
        // behind.
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop2() {
        for (int i = 0; i < 10; ++i) {}
    }
}
