/*
 * Holds independent helpers with no shared state: six always throw a wrapped failure, three
 * compare successive clock readings, two print Hello, three return the current Date and six run
 * empty loops. No method depends on another having run first.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class FourthHelper {

    /**
     * The checked Exception is caught in the same statement that raised it and rethrown as the
     * cause of a RuntimeException. The caller therefore always sees an unchecked failure carrying
     * message Failed on the cause.
     */
    void abortFourthOnce() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void wrapFourthError() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * The first comparison uses a second clock reading, and the else-if takes a third. With start
     * 500, then 500, then 500, it prints Time stood still; with 500, 501, the first else-if is
     * false and the last branch prints.
     */
    void inspectFourthClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    /**
     * Static and independent of any instance, it prints Hello whatever array is passed.
     */
    public static void printFourthHello(String[] string) { System.out.println("Hello"); }

    void rethrowFourthFault() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Creates a new Date set to the current time on every call.
     */
    Date getFourthDate() { return new Date(); }

    void failFourthAgain() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date readFourthDate() { return new Date(); }

    public static void printFourthGreeting(String[] string) { System.out.println("Hello"); }

    void checkFourthClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    void abortFourthTask() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void compareFourthClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    void raiseFourthFault() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date provideFourthDate() { return new Date(); }

    /**
     * Iterates exactly ten times over an empty body.
     */
    void countFourthLoopA() { for (int i = 0; i < 10; i++) { }}

    void countFourthLoopB() { for (int i = 0; i < 10; i++) { }}

    void countFourthLoopC() { for (int i = 0; i < 10; i++) { }}

    void countFourthLoopD() { for (int i = 0; i < 10; i++) { }}

    void countFourthLoopE() { for (int i = 0; i < 10; i++) { }}

    void countFourthLoopF() { for (int i = 0; i < 10; i++) { }}
}
