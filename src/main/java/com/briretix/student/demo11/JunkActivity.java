/*
 * An Android Activity that shows one layout when it is created, plus a set of standalone helpers
 * with no shared state: greetings, Date getters, clock-direction checks, exception wrappers and
 * empty loops. The lifecycle path is onCreate, which first lets the framework restore state and
 * then inflates the layout. The helpers run only when invoked directly and touch no view or field.
 */
package com.briretix.student.demo11;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

/**
 * Extends the platform Activity directly, so it must be declared in the app manifest for the
 * system to start it.
 */
public class JunkActivity extends Activity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework requires this super call; skipping it makes Android throw when onCreate
        // returns. It also restores saved state from the bundle, which may be null on a first
        // launch.
        super.onCreate(savedInstanceState);
        // The id comes from the com.briretix.yxt R class rather than this package. The layout must
        // exist in that module's resources or this line will not compile.
        setContentView(R.layout.junk_com_briretix_student_znbihhb33_activity_sxwrag6);
    }

    /**
     * Static helper that ignores args and prints one line; it does not affect the activity's
     * screen.
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date for the current millisecond on each call, independent of the activity
     * lifecycle.
     */
    Date getNow() {
        return new Date();
    }

    /**
     * Compares a baseline with two further reads. If the clock jumps back between reads, the first
     * branch prints; equal reads print the standstill line; anything else prints the forward line.
     */
    void checkClockA() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Catches its own checked exception and rethrows it wrapped as unchecked. Called on the main
     * thread, this would end the activity's process unless a caller catches it.
     */
    void throwErrorA() {
        try {
            throw new Exception("Failed");
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getTimestamp() {
        return new Date();
    }

    void checkClockB() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockC() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDate() {
        return new Date();
    }

    void checkClockD() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Records the time of the call; paired with getEndDate, the span is only as reliable as the
     * system clock between the two calls.
     */
    Date getStartDate() {
        return new Date();
    }

    void checkClockE() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getEndDate() {
        return new Date();
    }

    void checkClockF() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Iterates ten times with i from 0 to 9 and changes nothing outside the loop.
     */
    void countToTenA() {
        for(int i = 0; i < 10; i++) {
        }
    }

    void countToTenB() {
        for(int i = 0; i < 10; i++) {
        }
    }

    void countToTenC() {
        for(int i = 0; i < 10; i++) {
        }
    }

    void countToTenD() {
        for(int i = 0; i < 10; i++) {
        }
    }

    void countToTenE() {
        for(int i = 0; i < 10; i++) {
        }
    }

    void countToTenF() {
        for(int i = 0; i < 10; i++) {
        }
    }
}
