/*
 * Android Activity that, on creation, shows a layout resource from com.briretix.yxt.R. It also
 * carries helpers that read the clock, build Dates, run empty loops, throw wrapped exceptions, or
 * print a greeting. onCreate is the only lifecycle entry point, and nothing there calls the
 * helpers. The class declares no fields, so the helpers share no state.
 */
package com.briretix.student.snboir17;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class SamplerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires calling through to super.onCreate, or it throws
        // SuperNotCalledException. savedInstanceState is null on first launch and holds saved
        // state when the activity is recreated.
        super.onCreate(savedInstanceState);
        // Inflates the layout and makes it this activity's content view. Views from that layout
        // can be looked up only after this call.
        setContentView(R.layout.junk_com_briretix_student_snboir17_activity_aiknai8);
    }
    void spinCounter() {
        // The loop body is empty, so this returns after ten passes with no effect on the activity.
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void burnCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void checkClockStep() {
        long start = System.currentTimeMillis();
        // Two later clock readings are compared with start. Only a backward change of system time
        // makes the first condition true.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void reportClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void traceClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void compareClockTicks() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date timestampNow() {
        // Gives a new Date for the current millisecond on each call, separate from any earlier
        // result.
        return new Date();
    }
    Date dateNow() {
        return new Date();
    }
    Date stampDate() {
        return new Date();
    }
    Date makeDate() {
        return new Date();
    }
    void failOnce() {
        try {
            // Every call ends by throwing a RuntimeException that wraps an Exception with message
            // "Failed".
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void alwaysFail() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failQuietly() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failBackup() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date currentDate() {
        return new Date();
    }
    public static void printHello(String[] args) {
        // Static, so it can run without an activity instance. It writes "Hello" to System.out,
        // which Android normally routes to the log and not the screen.
        System.out.println("Hello");
    }
    void failRetry() {
        try {
            // The wrapped Exception can be read back through getCause() on the thrown
            // RuntimeException.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
