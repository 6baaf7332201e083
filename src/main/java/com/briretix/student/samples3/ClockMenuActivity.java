/*
 * An Android Activity whose onCreate inflates one layout resource. The other methods are helpers
 * with no shared fields: onCreate does not call them and they do not call each other. They compare
 * clock readings, wrap a checked failure into an unchecked one, print greetings, supply the
 * current Date, or run ten-pass empty loops.
 */
package com.briretix.student.samples3;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class ClockMenuActivity extends Activity {
    /**
     * super.onCreate must run first, since Android throws SuperNotCalledException when an
     * Activity's onCreate skips it. setContentView then inflates the layout resource and installs
     * it as the window content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_briretix_student_zfkjinb39_activity_vmdkue4);
    }

    /**
     * Throws and catches a checked Exception, then rethrows it wrapped in a RuntimeException; the
     * caller sees the unchecked type, with the "Failed" Exception as its cause.
     */
    void failMenuOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    void failMenuTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Static greeting that ignores its array argument; it does not need an Activity instance to
     * run.
     */
    public static void sayHelloPanel(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same wrapping as failMenuOne. No path through this method returns normally.
     */
    void raiseMenuError() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    public static void sayHelloList(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date taken at the moment of the call; separate calls never share an object.
     */
    Date supplyDateValue() {
        Date v = new Date();
        return v;
    }

    public static void sayHelloMenu(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailureMenu() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    /**
     * Declares the local first and assigns it on the next line; the result is the same fresh
     * current-time Date.
     */
    Date deliverDateValue() {
        Date current;
        current = new Date();
        return current;
    }

    /**
     * Stores one clock reading, then each branch condition reads the clock again. Example: stored
     * 500, a re-read of 500 fails the first test, and a second re-read of 500 matches, so "Time
     * stood still!" is printed.
     */
    void verifyClockMenu() {
        long start_tm = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < start_tm) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start_tm) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date renderDateValue() {
        Date ev = new Date();
        return ev;
    }

    Date furnishDateNow() {
        Date x = new Date();
        return x;
    }

    /**
     * Same comparison sequence as verifyClockMenu, with the stored reading kept in t.
     */
    void checkClockTrendMenu() {
        long t = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClockMenu() {
        long t = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockMenu() {
        long timer = System.currentTimeMillis(); // Measure the system time before the comparison

        if (System.currentTimeMillis() < timer) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timer) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs i from 0 to 9 with an empty statement as the body, so the loop only advances the
     * counter. Because i is declared outside the loop it ends at 10, and nothing reads it
     * afterwards.
     */
    void iterateTenMenu() {
        int i = 0;
        for (i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * The counter here is scoped to the loop header and is gone after the tenth pass.
     */
    void spinTenMenu() {
        for (int menu = 0; menu < 10; menu++) {
            ;
        }
    }

    /**
     * Declares count before the loop; it finishes at 10 after ten empty passes.
     */
    void repeatTenCounts() {
        int count;
        for (count = 0; count < 10; count++) {
            ;
        }
    }

    void countTenMenu() {
        for (int count = 0; count < 10; count++) {
            ;
        }
    }

    void cycleTenMenu() {
        for (int count = 0; count < 10; count++) {
            ;
        }
    }
}
