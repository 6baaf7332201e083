/*
 * An Android screen whose onCreate only shows one layout. It also carries helpers that return the
 * current Date, print Hello, compare clock readings, throw wrapped failures or run empty loops,
 * none of which onCreate calls.
 */
package com.briretix.student.demo3;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come before the view is set, and Android throws if an
        // Activity's onCreate skips it.
        super.onCreate(savedInstanceState);

        // Inflates the layout resource and makes it this Activity's whole content. The id comes
        // from the generated R class of another package, so the build fails unless that layout
        // exists.
        setContentView(R.layout.junk_com_briretix_student_dcsryi8_activity_qpnyce4);
    }

    /**
     * Returns a new Date for the moment of the call, and repeated calls do not share an instance.
     */
    Date currentDate() { return new Date(); }

    /**
     * Prints Hello once on standard output and never reads the array, so an empty array or null
     * makes no difference.
     */
    public static void printGreeting(String[] string) { System.out.println("Hello"); }

    /**
     * Always ends in a RuntimeException whose cause is a checked Exception with message Failed, so
     * callers need no try block to compile.
     */
    void throwWrappedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date currentTimestamp() { return new Date(); }

    public static void printHelloQuietly(String[] string) { System.out.println("Hello"); }

    /**
     * On a fast device the start reading and the next reading often fall in the same millisecond,
     * which prints Time stood still. A wall-clock adjustment between reads can select the first
     * branch.
     */
    void checkClockProgress() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    public static void printHelloBanner(String[] string) { System.out.println("Hello"); }

    void reportClockDrift() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date provideNowDate() { return new Date(); }

    void rethrowAsRuntime() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date fetchNowDate() { return new Date(); }

    void failWithRuntimeError() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    public static void sayHelloOnce(String[] string) { System.out.println("Hello"); }

    Date makeDateStamp() { return new Date(); }

    Date buildDateValue() { return new Date(); }

    void throwAgainFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date createTodayDate() { return new Date(); }

    public static void announceHello(String[] string) { System.out.println("Hello"); }

    void countToTenFirst() { for (int i = 0; i < 10; i++) { }}

    void countToTenSecond() { for (int i = 0; i < 10; i++) { }}
}
