/*
 * An Android screen that sets one layout during onCreate and declares further methods it never
 * calls itself. Eight of these always throw a wrapped failure, five compare clock readings and
 * print a message, three return the current Date, and four static ones print Hello. No fields are
 * shared, so call order does not matter.
 */
package com.briretix.student.demo3;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class SecondActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so the framework can finish its own setup; Android raises an error if an
        // Activity skips the superclass onCreate.
        super.onCreate(savedInstanceState);

        // Replaces the window content with the inflated layout. The resource id is generated into
        // the R class of the package named in the import.
        setContentView(R.layout.junk_com_briretix_student_dcsryi8_activity_qtunri8);
    }

    /**
     * The try block always throws, so the catch always runs and rethrows the checked Exception
     * wrapped in a RuntimeException.
     */
    void throwSecondFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Captures a start time, then compares it with a fresh reading and, if that is not earlier,
     * with yet another reading. For example, with start 2000, a second read of 2001 fails the
     * first test, and a third read of 2001 fails the equality test and prints the last message.
     */
    void checkSecondClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    void monitorSecondClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    void throwSecondAgain() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Returns a distinct Date per call, stamped with the current time.
     */
    Date getSecondDate() { return new Date(); }

    void detectSecondClockSkew() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date provideSecondDate() { return new Date(); }

    /**
     * Static method that prints Hello and never touches its array parameter.
     */
    public static void printSecondHello(String[] string) { System.out.println("Hello"); }

    public static void printSecondGreeting(String[] string) { System.out.println("Hello"); }

    void rethrowSecondFault() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void compareSecondClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    public static void printSecondSalute(String[] string) { System.out.println("Hello"); }

    void escalateSecondFault() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void wrapSecondError() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void raiseSecondFault() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Each comparison reads the clock anew, so the branch chosen reflects how time moved across
     * all reads, not between two fixed values.
     */
    void trackSecondClock() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    public static void printSecondFarewell(String[] string) { System.out.println("Hello"); }

    Date buildSecondDate() { return new Date(); }

    void failSecondTask() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Every call ends in a RuntimeException whose getCause() is the checked Exception with message
     * Failed.
     */
    void signalSecondError() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }
}
