/*
 * Centres on methods that unconditionally fail by wrapping a checked Exception in a
 * RuntimeException. Around them sit Date factories, one clock probe, a static greeting and empty
 * counting loops. No method reads or writes shared state, so calls are independent and order does
 * not matter.
 */
package com.briretix.student.demo4;

import java.util.Date;

public class FailureThrower {
    void throwFailure() {
        try {
            // Created with message Failed and caught by the enclosing block in the same method, so
            // it never escapes as a checked exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapper keeps the original as its cause, so a handler catching RuntimeException
            // can still reach the message Failed through getCause().
            throw new RuntimeException(e);
        }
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

    Date currentDate() {
        return new Date();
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

    Date currentDate2() {
        return new Date();
    }

    void checkClock() {
        var timeBefore = System.currentTimeMillis();
        // A fresh reading compared with the stored one. The else-if reads the clock a third time
        // rather than reusing this value.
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

    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3() {
        return new Date();
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate4() {
        return new Date();
    }

    Date currentDate5() {
        return new Date();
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
}
