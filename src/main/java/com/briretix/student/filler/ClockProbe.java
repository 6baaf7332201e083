/*
 * Gathers standalone helpers that print a greeting, compare successive wall-clock readings, create
 * Date objects and turn a checked exception into an unchecked one. The class has no fields and no
 * method calls another, so calls can come in any order with no setup. Time values come from
 * System.currentTimeMillis, so what the clock checks print depends on the system time during the
 * call.
 */
package com.briretix.student.filler;

import java.util.Date;

public class ClockProbe {
    /**
     * The args array is not read, so null or empty arrays behave the same; the call only writes
     * Hello and a line separator to standard output.
     */
    public static void printHelloA(String[] args)  {
        System.out.println("Hello");
    }

    void throwWrappedA()  {
        try {
            // The exception is caught right away, so the method always leaves through the catch;
            // the RuntimeException carries this Exception, message Failed, as its cause and needs
            // no throws clause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloB(String[] args)  {
        System.out.println("Hello");
    }

    void checkTimeDirectionA()  {
        // Each test reads the clock again instead of reusing one reading: with before at 1000, a
        // read of 1000 in the first test and 1001 in the second passes over both tests and prints
        // the forward message.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            // Reached only if the system clock is set back between reads, since currentTimeMillis
            // follows wall time.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call returns a new Date fixed at the current millisecond, so changing it does not touch
     * other callers' copies.
     */
    Date createDate() {
        return new Date();
    }

    public static void printHelloC(String[] args)  {
        System.out.println("Hello");
    }

    Date createDateB() {
        return new Date();
    }

    Date createDateC() {
        return new Date();
    }

    void throwWrappedB()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    public static void printHelloD(String[] args)  {
        System.out.println("Hello");
    }

    Date createDateD() {
        return new Date();
    }

    Date createDateE() {
        return new Date();
    }

    void throwWrappedC()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloE(String[] args)  {
        System.out.println("Hello");
    }

    void throwWrappedD()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    public static void printHelloF(String[] args)  {
        System.out.println("Hello");
    }

    void checkTimeDirectionE()  {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

}
