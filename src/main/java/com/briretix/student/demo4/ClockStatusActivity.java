/*
 * An Android activity that inflates one layout in onCreate and otherwise holds standalone helpers
 * that share no fields. Several methods compare wall-clock readings and print which way time
 * moved. Several always throw a RuntimeException that wraps a checked Exception, some return a
 * fresh Date for the current instant, and one static method prints Hello. The helpers do not call
 * each other or onCreate, so the order of calls does not matter.
 */
package com.briretix.student.demo4;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class ClockStatusActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView, because Activity requires the superclass
        // call and the framework fails the launch without it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_briretix_student_fgkyuj9_activity_lxbalc2);
    }

    /**
     * Returns a new Date set to the moment of the call, so each call gives a separate object that
     * callers can change without affecting later results.
     */
    Date currentDate() { return new Date(); }

    void logClockStatus() {
        // Each condition below reads the clock again, so the equality test uses a third reading.
        // For example, with loggedAt 1000, a second reading of 1000 skips the first branch, and a
        // third reading of 1001 prints the moving-forward line.
        long loggedAt = System.currentTimeMillis();
        // System.currentTimeMillis follows the system wall clock, which can be set back, so this
        // branch can run after a clock adjustment.
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwWrappedFailure() {
        // Always ends by throwing: the checked Exception is caught at once and rethrown inside an
        // unchecked RuntimeException, so the method needs no throws clause, and callers reach the
        // Failed message through getCause().
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    /**
     * Static, so it can be called without an activity instance; it prints Hello once per call to
     * standard output.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    Date timestampNow() { return new Date(); }

    /**
     * Same three-way check as logClockStatus with its own baseline reading; each call prints
     * exactly one line.
     */
    void logClockStatusAgain() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwWrappedFailureAgain() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    Date timestampLater() { return new Date(); }

    Date currentDateLater() { return new Date(); }
    void logClockStatusNext() {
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
    void logClockStatusOnce() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    void throwWrappedFailureNext() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }
    void logClockStatusLatest() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    void logClockStatusFinal() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    void throwWrappedFailureRetry() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }
    void logClockStatusLater() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwWrappedFailureLast() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }

    void logClockStatusLast() {
        long loggedAt = System.currentTimeMillis();
        if (System.currentTimeMillis() < loggedAt) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == loggedAt) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwWrappedFailureMore() {
        try { throw new Exception("Failed"); }
        catch (Exception exception) { throw new RuntimeException(exception); }
    }
}
