/*
 * Holds independent helpers with no fields: three static ones print Hello, seven return a new Date
 * for the current time, three always throw a wrapped failure, two compare clock readings and five
 * run empty loops. None depends on another's result.
 */
package com.briretix.student.demo3;

import java.util.Date;

public class ThirdHelper {

    /**
     * Static; prints Hello and leaves its array argument untouched.
     */
    public static void printThirdHello(String[] string) { System.out.println("Hello"); }

    /**
     * Returns a new Date set to the time of the call, so results differ between calls.
     */
    Date getThirdDate() { return new Date(); }

    /**
     * Always throws: the checked Exception raised in the try is wrapped as the cause of a
     * RuntimeException.
     */
    void throwThirdFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date readThirdDate() { return new Date(); }

    public static void printThirdGreeting(String[] string) { System.out.println("Hello"); }

    /**
     * The equality branch compares the start with a third reading, not the second. With start
     * 4000, then 4000, then 4001, it therefore prints the last message.
     */
    void checkThirdClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date fetchThirdDate() { return new Date(); }

    Date buildThirdDate() { return new Date(); }

    Date makeThirdDate() { return new Date(); }

    void inspectThirdClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date provideThirdDate() { return new Date(); }

    void throwThirdAgain() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date makeThirdStamp() { return new Date(); }

    public static void printThirdSalute(String[] string) { System.out.println("Hello"); }

    void raiseThirdFault() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Iterates for i from 0 to 9 without doing anything in the body.
     */
    void countThirdLoopA() { for (int i = 0; i < 10; i++) { }}

    void countThirdLoopB() { for (int i = 0; i < 10; i++) { }}

    void countThirdLoopC() { for (int i = 0; i < 10; i++) { }}

    void countThirdLoopD() { for (int i = 0; i < 10; i++) { }}

    void countThirdLoopE() { for (int i = 0; i < 10; i++) { }}
}
