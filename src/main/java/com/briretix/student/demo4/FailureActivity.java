/*
 * An Android activity that sets its layout in onCreate and carries independent helpers with no
 * shared state. Many of them throw a RuntimeException that wraps a checked Exception. Others
 * return the current Date, print Hello, run an empty ten-step loop, or compare clock readings and
 * print the result. onCreate calls none of the helpers, so they can be used in any order.
 */
package com.briretix.student.demo4;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class FailureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first so the activity is set up before its content view is
        // inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_briretix_student_fgkyuj9_activity_nedmqh7);
    }

    Date currentDate() { return new Date(); }

    /**
     * Throws a RuntimeException on every call, with the checked Exception carrying the Failed
     * message as its cause; wrapping keeps the signature free of a throws clause.
     */
    void throwWrappedFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Prints Hello once per call; being static, it needs no instance.
     */
    public static void sayHelloOnce(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailureAgain() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void throwWrappedFailureRetry() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void throwWrappedFailureLast() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date timestampNow() { return new Date(); }

    void throwWrappedFailureNext() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void throwWrappedFailureMore() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    public static void sayHelloFinal(String[] args) {
        System.out.println("Hello");
    }

    void logClockStatus() {
        // The clock is read again in each condition: with loggedAt 500, readings of 500 then 501
        // print the moving-forward line even though the first comparison saw no change.
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date timestampLater() { return new Date(); }

    void logClockStatusLast() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void logClockStatusRepeat() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date currentDateLater() { return new Date(); }

    void throwWrappedFailureOnce() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void throwWrappedFailureLatest() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * The loop counts index from 0 to 9 with an empty body and changes no field, so a call only
     * returns.
     */
    void spinTen() {
        for (int index = 0; index < 10; index++) {}
    }

    void spinTenAgain() {
        for (int index = 0; index < 10; index++) {}
    }
}
