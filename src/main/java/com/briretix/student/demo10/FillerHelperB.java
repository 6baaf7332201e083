/*
 * Holds stateless helpers. The clock checks print one of three messages, and the throw-and-wrap
 * methods never return normally. The rest are static Hello printers, Date factories for the
 * current instant and empty ten-pass loops. No method calls another and no field is shared, so the
 * order of calls does not matter.
 */
package com.briretix.student.demo10;

import java.util.Date;

public class FillerHelperB {

    void compareClockF() {
    // Each branch test makes a fresh clock call, so the three tests look at up to three distinct
    // readings.
    long referenceTimestamp = System.currentTimeMillis();
    // The time-travel line appears only when the wall clock moved back between the two reads.
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockG() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void throwWrappedCause() {
    // Control always leaves through the throw in the handler, so the method has no normal return
    // path.
    try {
        throw new Exception("Failed");
    } catch (Exception cause) {
        // Passing the checked exception as cause keeps its stack trace in the chained output.
        throw new RuntimeException(cause);
    }
}

    void compareClockH() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void throwWrappedException() {
    try {
        throw new Exception("Failed");
    } catch (Exception original) {
        throw new RuntimeException(original);
    }
}

    void compareClockI() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void throwWrappedTrouble() {
    try {
        throw new Exception("Failed");
    } catch (Exception trouble) {
        throw new RuntimeException(trouble);
    }
}

    Date createTimeMarker() {
    // A fresh Date of the current millisecond; two calls in the same millisecond give equal but
    // distinct objects.
    return new Date();
}

    public static void printHelloFive(String[] args) {
    // Prints Hello whatever args holds, including null.
    System.out.println("Hello");
}

    Date createInstant() {
    return new Date();
}

    public static void printHelloSix(String[] args) {
    System.out.println("Hello");
}

    void throwWrappedProblem() {
    try {
        throw new Exception("Failed");
    } catch (Exception issue) {
        throw new RuntimeException(issue);
    }
}

    Date createTimeValue() {
    return new Date();
}

    void throwWrappedMishap() {
    try {
        throw new Exception("Failed");
    } catch (Exception problem) {
        throw new RuntimeException(problem);
    }
}

    Date createTimeToken() {
    return new Date();
}

    Date createTimeSnapshot() {
    return new Date();
}

    void compareClockJ() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void throwWrappedBreakdown() {
    try {
        throw new Exception("Failed");
    } catch (Exception fault) {
        throw new RuntimeException(fault);
    }
}

    void spinLoopFive() {
    // Ten empty passes, with no observable output from the loop.
    for (int i = 0; i < 10; i++) {
        ;
    }
}

    void spinLoopSix() {
    for (int i = 0; i < 10; i++) {
        ;
    }
}
}
