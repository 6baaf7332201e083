/*
 * An Android Activity that shows one layout from the com.briretix.yxt R class when created, plus
 * standalone helpers: Date factories, clock-direction printers, throwers that wrap a checked
 * Exception, "Hello" printers and empty loops. None of the helpers touch the view or any field, so
 * they behave the same before or after onCreate.
 */
package com.briretix.student.demo;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class FillerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because the Android framework throws if an Activity
        // subclass skips it. savedInstanceState is passed through unchanged so restored state
        // reaches the base class.
        super.onCreate(savedInstanceState);
        // Inflates the layout and makes it the content view; the id must exist in the
        // com.briretix.yxt R class or this line does not compile.
        setContentView(R.layout.junk_com_briretix_student_aukfgab26_activity_pfkcae4);
    }

    Date currentDate() {
        return new Date();
    }

    /**
     * Always ends in a RuntimeException whose cause is the checked "Failed" Exception.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateValue() {
        return new Date();
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each comparison makes its own clock read; with reads 500, 500, 500 the method prints "Time
     * stood still!".
     */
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

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void reportClockPhase() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentTimestamp() {
        return new Date();
    }

    Date currentTimeValue() {
        return new Date();
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloMessage(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateTime() {
        return new Date();
    }

    void spinCountOne() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCountTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCountThree() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCountFour() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCountFive() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCountSix() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinCountSeven() {
        for (int i = 0; i < 10; i++) {}
    }
}
