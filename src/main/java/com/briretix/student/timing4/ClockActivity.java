/*
 * An Android Activity whose only lifecycle work is inflating a layout in onCreate; none of the
 * other methods here are called from it. The helpers fall into four kinds: checks that read the
 * wall clock several times and print one of three messages, factories that return a new Date,
 * methods that always end by throwing an unchecked exception around a checked one, and loops that
 * count an int up to 10 and then discard it. The class has no fields, so the helpers share no
 * state and can be called in any order.
 */
package com.briretix.student.timing4;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class ClockActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // super.onCreate has to run first; Android's Activity checks that it was called and fails
        // the launch if it was not.
        super.onCreate(savedInstanceState);
        // Sets the window content to the inflated layout; view lookups in this activity only work
        // after this call.
        setContentView(R.layout.junk_com_briretix_student_zipdbmb38_activity_hxuhxc2);
    }

    void checkClockState() {
        // Only this first reading is kept; each later test takes a fresh reading. If the clock
        // reads 1000, then 1000, then 1001, the less-than test fails, the equality test compares
        // against 1001, and the forward message is printed.
        long one = System.currentTimeMillis();
        // currentTimeMillis follows the system wall clock, which is not monotonic, so this branch
        // is reached only when the clock is set back between the two reads.
        if (System.currentTimeMillis() < one) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == one) {
            System.out.println("Time stood still!");
        } else {
            // This is reached whenever the third reading differs from the first, which includes a
            // later reading even if the second reading matched.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call builds a separate Date holding the time of construction in milliseconds, so
     * changing one returned instance does not affect another.
     */
    Date fetchDate() {
        Date date = new Date();
        return date;
    }

    public static void sayHiStudent(final String[]args) {
        System.out.println("Hello");
    }

    public static void sayHelloStudent(final String[]args) {
        System.out.println("Hello");
    }

    /**
     * Uses the same three reads and three-way comparison as checkClockState.
     */
    void verifyClockState() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally: the checked Exception is caught at once and rethrown as a
     * RuntimeException, so callers need no throws clause and can read the "Failed" message through
     * getCause.
     */
    void throwActivityFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printStudentHello(final String[]args) {
        System.out.println("Hello");
    }

    /**
     * Same as fetchDate: a new Date for the moment of the call.
     */
    Date nowDate() {
        Date nowDate = new Date();
        return nowDate;
    }

    /**
     * Reads the clock in the same three steps as checkClockState, so it can print the same three
     * messages.
     */
    void inspectClockState() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reviewClockState() {
        long prev = System.currentTimeMillis();
        if (System.currentTimeMillis() < prev) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prev) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void auditClockState() {
        long time1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like throwActivityFailure, this always throws an unchecked RuntimeException whose cause is
     * the original checked Exception.
     */
    void failActivity() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseActivityError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowActivityError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The equality branch needs the second and third readings to fall in the same millisecond as
     * the first.
     */
    void recheckClockState() {
        long firstPing = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstPing) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstPing) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void stayLoop() {
        // count is declared before the for so the loop header has no initialiser; it ends at 10
        // after ten passes.
        int count = 0;
        for (; count < 10; ++count) {
        }
    }

    void countDownLoop() {
        int index = 0;
        // A do-while runs its body before testing, so index would reach 1 even if the bound were 0
        // or less.
        do {
            index += 1;
        } while (index < 10);
    }

    void pollLoop() {
        // The counter is advanced in the body instead of the header; the loop still stops when it
        // reaches 10.
        for (int firstIdx = 0; firstIdx < 10;) {
            firstIdx = firstIdx + 1;
        }
    }

    void spinAgainLoop() {
        int k = 0;
        // Ten passes take k from 0 to 10; the result is not returned.
        while (k < 10) {
            k = k + 1;
        }
    }

    void burnLoop() {
        int m = 0;
        while (m < 10) {
            m += 1;
        }
    }

}
