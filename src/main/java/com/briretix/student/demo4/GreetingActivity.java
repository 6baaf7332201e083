/*
 * An Android activity that sets its layout in onCreate and otherwise collects unrelated helpers
 * that share no state. Static methods each print Hello. Instance methods take wall-clock readings
 * and print whether time went back, stood still or moved on. Other methods return a new Date,
 * always throw a wrapped exception, or run empty ten-step loops. onCreate calls none of them.
 */
package com.briretix.student.demo4;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class GreetingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling super.onCreate before setContentView is required by Activity, and omitting it
        // makes the framework fail the launch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_briretix_student_fgkyuj9_activity_mnasbd3);
    }

    /**
     * Static, so it needs no instance; it writes Hello to standard output on each call, as do the
     * other static methods with the same body below.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void logClockStatus() {
        // The baseline is taken before the comparisons, and each condition makes its own clock
        // call, so with loggedAt 2000 a reading of 2000 then 2001 prints the moving-forward line.
        long loggedAt = System.currentTimeMillis();
        // This branch runs only if the wall clock was set back between the two calls.
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logClockStatusAgain() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A new Date for the instant of the call; successive calls return separate objects.
     */
    Date currentDate() { return new Date(); }

    void logClockStatusRepeat() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void sayHelloRetry(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFinal(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloLast(String[] args) {
        System.out.println("Hello");
    }

    void logClockStatusLater() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date timestampNow() { return new Date(); }

    void logClockStatusNext() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwWrappedFailureMore() {
        // Throws every time: the checked Exception is wrapped in a RuntimeException so the method
        // needs no throws clause, and the original stays available as the cause.
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date currentDateLater() { return new Date(); }

    public static void sayHelloNext(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailureLatest() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void logClockStatusLatest() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void spinTen() {
        // Ten empty iterations, index 0 through 9, touching no state.
        for (int index = 0; index < 10; index++) {}
    }

    void spinTenAgain() {
        for (int index = 0; index < 10; index++) {}
    }

    void spinTenOnce() {
        for (int index = 0; index < 10; index++) {}
    }
}
