/*
 * Defines an Android activity that, when created, shows a layout taken from the com.briretix.yxt
 * resources, alongside standalone helpers that print a greeting, build Dates, compare clock
 * readings, wrap a checked exception and run empty loops. The helpers keep no fields and none
 * touches the activity's view, so only onCreate affects what the screen shows.
 */
package com.briretix.student.filler;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class PlaceholderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, otherwise Android raises an error for a missed
        // super call, and it restores state from savedInstanceState, which is null on a first
        // launch.
        super.onCreate(savedInstanceState);
        // The id comes from the com.briretix.yxt R class, so that module must define this layout or
        // the build fails.
        setContentView(R.layout.junk_com_briretix_student_gscksz25_activity_mpmnec2);
    }

    /**
     * A static helper, callable without an activity instance; args is not read.
     */
    public static void printHelloA(String[] args)  {
        System.out.println("Hello");
    }

    Date createDate() {
        return new Date();
    }

    public static void printHelloB(String[] args)  {
        System.out.println("Hello");
    }

    void spinLoopA()  {
        // Ten empty passes, i from 0 to 9; it changes nothing else and touches no views.
        for (int i = 0; i <   10; i++) {
        }
    }

    void checkTimeDirectionA()  {
        // Each comparison takes its own clock reading, so the equality test looks at a third value
        // rather than the one the first test saw.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloC(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloD(String[] args)  {
        System.out.println("Hello");
    }

    void checkTimeDirectionB()  {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date createDateB() {
        return new Date();
    }

    void throwWrappedA()  {
        try {
            // Every call ends in a RuntimeException whose cause is this Exception; a caller must
            // catch it to continue.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloE(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloF(String[] args)  {
        System.out.println("Hello");
    }

    void checkTimeDirectionC()  {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoopB()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopC()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopD()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopE()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopF()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopG()  {
        for (int i = 0; i <   10; i++) {
        }
    }

    void spinLoopH()  {
        for (int i = 0; i <   10; i++) {
        }
    }

}
