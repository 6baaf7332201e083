/*
 * Shows one layout as an Android screen and holds stateless package-private helpers. The clock
 * checks print one of three messages. Other helpers throw a checked Exception and rethrow it
 * wrapped as unchecked, return a Date for the current moment, or run a ten-pass loop with an empty
 * body. No member reads or writes a field, so the helpers may run in any order.
 */
package com.briretix.student.demo10;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class FillerActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because Activity requires the superclass call and throws if a subclass
        // skips it.
        super.onCreate(savedInstanceState);
        // Views from this layout can be looked up only after this call.
        setContentView(R.layout.junk_com_briretix_student_yvdnrbb27_activity_ghwxxb1);

    }

    void logTimeComparison() {
    // The later tests read the clock again instead of reusing one value. With reference 1000, a
    // second read of 1000 fails the first test, and a third read of 1001 fails the equality test,
    // so the last message prints.
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void throwWrappedFailure() {
    try {
        // Always thrown, then wrapped as unchecked below with this exception kept as the cause, so
        // no throws clause is needed.
        throw new Exception("Failed");
    } catch (Exception detail) {
        throw new RuntimeException(detail);
    }
}

    void throwWrappedError() {
    try {
        throw new Exception("Failed");
    } catch (Exception original) {
        throw new RuntimeException(original);
    }
}

    Date createDate() {
    // Each call gives a new mutable Date set to the current millisecond.
    return new Date();
}

    void throwWrappedFault() {
    try {
        throw new Exception("Failed");
    } catch (Exception thrown) {
        throw new RuntimeException(thrown);
    }
}

    Date createTimestamp() {
    return new Date();
}

    Date createNow() {
    return new Date();
}

    Date createCurrentDate() {
    return new Date();
}

    Date createMoment() {
    return new Date();
}

    Date createStartDate() {
    return new Date();
}

    void throwWrappedIssue() {
    try {
        throw new Exception("Failed");
    } catch (Exception exc) {
        throw new RuntimeException(exc);
    }
}

    Date createEndDate() {
    return new Date();
}

    Date createOrigin() {
    return new Date();
}

    Date createExpiryDate() {
    return new Date();
}

    Date createDeadline() {
    return new Date();
}

    void waitLoop() {
    // Ten passes, i from 0 to 9, with an empty body.
    for (int i = 0; i < 10; i++) {
        ;
    }
}

    void idleTenCycles() {
    for (int cycle = 0; cycle < 10; cycle++) {
        ;
    }
}

    void pauseLoop() {
    for (int count = 0; count < 10; count++) {
        ;
    }
}

    void countToTen() {
    for (int n = 0; n < 10; n++) {
        ;
    }
}

    void runEmptyLoop() {
    for (int j = 0; j < 10; j++) {
        ;
    }
}
}
