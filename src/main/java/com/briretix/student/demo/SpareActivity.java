/*
 * An Android Activity whose onCreate shows a single layout from the com.briretix.yxt R class, with
 * standalone helpers alongside it: Date factories, clock comparisons, wrapped-exception throwers
 * and static "Hello" printers. The helpers read no fields and change no view, so calling them does
 * not depend on the Activity lifecycle.
 */
package com.briretix.student.demo;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class SpareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the base Activity first, passing savedInstanceState through; Android requires this
        // before other setup and throws if it is skipped.
        super.onCreate(savedInstanceState);
        // The layout id is resolved from the generated R class of com.briretix.yxt, not from this
        // package.
        setContentView(R.layout.junk_com_briretix_student_aukfgab26_activity_pjiwei8);
    }

    /**
     * The checked "Failed" Exception becomes the cause of the thrown RuntimeException; the method
     * has no normal return path.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh Date set at the moment of construction; repeated calls give separate
     * objects.
     */
    Date currentDate() {
        return new Date();
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares the saved millisecond value with two more reads. With reads 100, 99 the first line
     * prints because the clock moved back; with 100, 100, 100 the second line prints; with 100,
     * 100, 101 the third.
     */
    void reportClockState() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockFlow() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static, so it needs no Activity instance; args is unused and each call prints one "Hello"
     * line.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    Date currentTimestamp() {
        return new Date();
    }

    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloMessage(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedCrash() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedBreak() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentTimeValue() {
        return new Date();
    }

    Date currentDateValue() {
        return new Date();
    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateTime() {
        return new Date();
    }

    public static void printHelloFifth(String[] args) {
        System.out.println("Hello");
    }
}
