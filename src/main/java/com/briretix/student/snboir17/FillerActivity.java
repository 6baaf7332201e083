/*
 * An Android activity that shows a single layout resource when it is created. onCreate is the only
 * method the framework calls here. The other members are standalone helpers, called only if other
 * code calls them: clock comparisons, Date factories, static greeters, methods that always throw
 * an unchecked exception, and empty counting loops. No member reads or writes a field, so the
 * helpers do not depend on the activity's lifecycle state.
 */
package com.briretix.student.snboir17;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

/**
 * The layout resource must exist in com.briretix.yxt.R, or this class will not compile.
 */
public class FillerActivity extends Activity {

    /**
     * Runs when the activity is created. The saved-state bundle is null on a first launch and is
     * only passed through to the superclass.
     */
    @Override
    protected void onCreate(Bundle _savedInstance) {

        // The superclass must be called first. Activity requires it, and skipping it makes the
        // framework throw when creation returns.
        super.onCreate(_savedInstance);

        // Inflates the layout and makes it the window's content. The id comes from the generated R
        // class, so a missing resource is a build error, not a runtime one.
        setContentView(R.layout.junk_com_briretix_student_snboir17_activity_stizoa0);
    }

    void   showClockState() {

        // The baseline is read once. The two tests below each take a new reading, so they compare
        // the baseline against different moments.
        long    baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == baseline) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws. The checked Exception never escapes as such, because it is caught and wrapped
     * in a RuntimeException that keeps it as the cause.
     */
    void explodeOne() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints a fixed greeting. Nothing in the argument affects the output.
     */
    public static void sayHelloWorld(String[] _args) {

        System.out.println("Hello");
    }

    void explodeTwo() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void showClockDrift() {

        long    first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == first) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHiAll(String[] _args) {

        System.out.println("Hello");
    }

    void showClockTick() {

        long    prior = System.currentTimeMillis();

        if (System.currentTimeMillis() < prior) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == prior) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    void    showClockCheck() {

        long    value = System.currentTimeMillis();

        // Only a backward step of the system clock between reads makes this comparison true.
        if (System.currentTimeMillis() < value) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == value) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHiWorld(String[] _args) {

        System.out.println("Hello");
    }

    /**
     * Builds a new Date from the current time at millisecond resolution.
     */
    Date    pickTime() {

        return new Date();
    }

    public static void sayGreetingAll(String[] _args) {

        System.out.println("Hello");
    }

    Date    readNow() {

        return new Date();
    }

    void    showClockSkew() {

        long    t0 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t0) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == t0) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayGoodbye(String[] _args) {

        System.out.println("Hello");
    }

    void explodeThree() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date    readDateTime() {

        return new Date();
    }

    /**
     * Loops ten times with an empty body and produces no result.
     */
    void    pulseA() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    pulseB() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    pulseC() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    pulseD() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }
}
