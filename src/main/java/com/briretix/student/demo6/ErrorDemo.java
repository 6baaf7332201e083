/*
 * Mostly demonstrates turning a checked Exception into an unchecked RuntimeException. It also has
 * Date factories, clock comparisons, static greeting printers and empty loops. The methods keep no
 * state and do not call each other, so each can be run alone in any order.
 */
package com.briretix.student.demo6;

import java.util.Date;

public class ErrorDemo {


    /**
     * Throws and catches a checked Exception in the same method, then escapes with a
     * RuntimeException. The declared signature therefore needs no throws clause.
     */
    void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapper keeps the original as its cause, so a stack trace shows both exceptions.
            throw new RuntimeException(e);
        }
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Answers with a new Date set to the current time.
     */
    Date currentDateOne() {
        Date date = new Date();
        return date;
    }

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateTwo() {
        Date date = new Date();
        return date;
    }

    /**
     * A static method whose args parameter is unused; its only effect is one "Hello" line.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Chooses a message by comparing later clock reads with the first one.
     */
    void checkTimeOne() {
        long timerOne = System.currentTimeMillis();
        // Only a backwards clock change makes this true. Equality is tested against a further
        // read, so the outcome depends on whether a millisecond boundary passes between the calls.
        if (System.currentTimeMillis() < timerOne) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerOne == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeTwo() {
        long timerTwo = System.currentTimeMillis();
        if (System.currentTimeMillis() < timerTwo) {
            System.out.println("Time travelling, woo hoo!");
        } else if (timerTwo == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateThree() {
        Date date = new Date();
        return date;
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateFour() {
        Date date = new Date();
        return date;
    }

    /**
     * Loops ten times doing nothing.
     */
    void spinToTenOne() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }

    void spinToTenTwo() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }

    void spinToTenThree() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }

    void spinToTenFour() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }

    void spinToTenFive() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }

    void spinToTenSix() {
        for (int i = 0; i < 10; i++) {
            //keep looping to the end
        }
    }
}
