/*
 * Gathers standalone greeting, Date-creating, exception-wrapping and empty-loop helpers with no
 * fields and no calls between them, so each behaves the same whatever else has run before.
 */
package com.briretix.student.filler;

import java.util.Date;

public class FaultProbe {
    public static void printHelloA(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloB(String[] args)  {
        System.out.println("Hello");
    }

    void throwWrappedA()  {
        try {
            // The checked Exception is built here and so records this method in its stack trace;
            // the wrapping RuntimeException gets a second trace from the catch block, and both
            // show up when the error is printed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedB()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createDate() {
        // Each call returns a separate Date set to the millisecond it was created.
        return new Date();
    }

    Date createDateB() {
        return new Date();
    }

    Date createDateC() {
        return new Date();
    }

    void throwWrappedC()  {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createDateD() {
        return new Date();
    }

    Date createDateE() {
        return new Date();
    }

    void spinLoopA()  {
        // Counts i from 0 up to but not including 10; the body is empty, so the only effect is the
        // time spent.
        for (int i = 0; i <   10; i++) {
        }
    }

    Date createDateF() {
        return new Date();
    }

    void spinLoopB()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopC()  {
        for (int i = 0; i <   10; i++) {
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

    void spinLoopD()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopE()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopF()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopG()  {
        for (int i = 0; i <   10; i++) {
        }
    }

}
