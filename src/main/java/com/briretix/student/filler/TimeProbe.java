/*
 * Gathers standalone helpers that wrap a checked exception, run empty loops, print a greeting,
 * build Date objects and compare clock readings. The class keeps no fields and none of its methods
 * calls another, so they share nothing but the system clock and standard output.
 */
package com.briretix.student.filler;

import java.util.Date;

public class TimeProbe {
    void throwWrappedA()  {
        // Throwing inside the try guarantees the catch runs; the RuntimeException keeps the
        // checked Exception as cause so stack traces show both.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoopA()  {
        // Loop of ten passes, i from 0 to 9, with an empty body.
        for (int i = 0; i <   10; i++) {
        }
    }

    public static void printHelloA(String[] args)  {
        System.out.println("Hello");
    }

    Date currentDate() {
        // Builds a new Date set to the current millisecond, the same as createDate below.
        return new Date();
    }

    void checkTimeDirectionA()  {
        // before is the baseline; the next two reads are each compared with it, so if the clock
        // ticks from 700 to 701 between them, the first test sees 700 and fails, the second sees
        // 701 and fails, and the forward message prints.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            // Printed only after the system clock is moved back between the baseline read and the
            // first test.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date createDate() {
        return new Date();
    }

    void checkTimeDirectionB()  {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedB()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloB(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloC(String[] args)  {
        System.out.println("Hello");
    }

    void throwWrappedC()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeDirectionC()  {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedD()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedE()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createDateB() {
        return new Date();
    }

    void checkTimeDirectionD()  {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopB()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopC()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopD()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    public static void printHelloD(String[] args)  {
        System.out.println("Hello");
    }

}
