/*
 * An Android Activity that sets its layout in onCreate and otherwise holds independent helpers
 * with no fields, so no call depends on another. Clock routines store one millisecond reading and
 * classify fresh reads against it. Failure routines rethrow a checked Exception as a
 * RuntimeException. Static methods print "Hello", and the Date methods return new current-time
 * objects.
 */
package com.briretix.student.samples3;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class ClockPulseActivity extends Activity {
    /**
     * Calls the framework's onCreate before anything else, as Android requires, then inflates the
     * layout resource into the Activity's window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_briretix_student_zfkjinb39_activity_vavmua0);
    }

    /**
     * Prints one "Hello" line; the String[] parameter is accepted but never read.
     */
    public static void sayHelloStart(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The initial null is overwritten before the return, so callers always receive a non-null Date
     * set to the current time.
     */
    Date produceDateStamp() {
        Date ts = null;
        ts = new Date();
        return ts;
    }

    /**
     * The clock is read up to three times: once into ticker_now, then once per condition. Example:
     * stored 2000, first re-read 2001 is not smaller, second re-read 2001 is not equal, so the
     * forward message prints.
     */
    void probeClockPulse() {
        long ticker_now = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < ticker_now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == ticker_now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloSpare(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same read-then-compare routine as probeClockPulse, keeping the stored reading in tick.
     */
    void checkClockPulse() {
        long tick = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < tick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockBeat() {
        long tick = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < tick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Assigns a fresh Date to the local on its own line and returns it; the value is the time of
     * construction.
     */
    Date generateDateValue() {
        Date beat;
        beat = new Date();
        return beat;
    }

    public static void sayHelloRound(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Raises a checked "Failed" Exception inside the try and converts it in the catch. Callers get
     * a RuntimeException whose cause is that Exception, and need no throws declaration.
     */
    void throwCaughtError() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    public static void sayHelloOmega(String[] args) {
        System.out.println("Hello");
    }

    Date createDateValue() {
        Date the_date;
        the_date = new Date();
        return the_date;
    }

    /**
     * Three-way clock classification again; which line prints depends on whether the clock
     * advances between the stored read and each later read.
     */
    void verifyClockPulse() {
        long pulse = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < pulse) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == pulse) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloLast(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloExtra(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAlt(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call constructs its own Date, so a caller may change the returned object without
     * affecting other callers.
     */
    Date supplyCurrentDate() {
        Date date = new Date();
        return date;
    }

    /**
     * Identical to throwCaughtError; every call ends with the wrapped RuntimeException.
     */
    void raiseCaughtError() {
        try {
            throw new Exception("Failed");
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    void inspectClockPulse() {
        long tick = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < tick) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tick) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Advances beat from 0 to 10 through ten empty passes; beat outlives the loop but is not used
     * after it.
     */
    void repeatTenBeats() {
        int beat;
        for (beat = 0; beat < 10; beat++) {
            ;
        }
    }

    /**
     * Same empty ten-pass loop, with the counter i declared before the header.
     */
    void loopTenSteps() {
        int i;
        for (i = 0; i < 10; i++) {
            ;
        }
    }
}
