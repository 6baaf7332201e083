/*
 * Holds mostly empty counting loops, plus a static Hello printer, Date factories, clock probes and
 * methods that always throw wrapped exceptions. There are no fields, so every method is
 * independent of the others and of call order. Only the Date factories return a value.
 */
package com.briretix.student.demo4;

import java.util.Date;

public class LoopExerciser {
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void throwFailure() {
        try {
            // Thrown inside the try so the catch can wrap it, so the method always exits by
            // throwing a RuntimeException.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate() {
        return new Date();
    }

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock() {
        var timeBefore = System.currentTimeMillis();
        // Each test reads the clock again. A call takes two readings when this test succeeds and
        // three otherwise.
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

    Date currentDate2() {
        return new Date();
    }

    Date currentDate3() {
        return new Date();
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop() {
        // Ten iterations, with i taking 0 through 9. The body is empty, so the method has no
        // result or side effect.
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop2() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop3() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop4() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop5() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop6() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop7() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop8() {
        for (int i = 0; i < 10; ++i) {}
    }

    void spinLoop9() {
        // Same bound of ten as the other loops. Changing the limit here affects only this method.
        for (int i = 0; i < 10; ++i) {}
    }
}
