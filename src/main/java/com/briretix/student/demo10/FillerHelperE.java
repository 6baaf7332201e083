/*
 * Provides stateless helpers. Some throw a checked Exception and always leave by rethrowing it
 * unchecked. Others are Date factories for the current moment, static Hello printers, clock checks
 * that print one of three messages, and three empty ten-pass loops. Without shared fields, no call
 * changes what a later call does.
 */
package com.briretix.student.demo10;

import java.util.Date;

public class FillerHelperE {

    void throwWrappedFaultA() {
    // Thrown straight into the handler below, so the only way out of the method is the wrapped
    // rethrow.
    try {
        throw new Exception("Failed");
    } catch (Exception faultA) {
        // Wrapping keeps the cause chain, so a logged trace shows both exceptions.
        throw new RuntimeException(faultA);
    }
}

    Date createSnapshotF() {
    // Each call allocates a new Date of the present millisecond.
    return new Date();
}

    Date createSnapshotH() {
    return new Date();
}

    Date createSnapshotI() {
    return new Date();
}

    public static void printHelloFourteen(String[] args) {
    // args is not read, so null is accepted.
    System.out.println("Hello");
}

    void compareClockZ() {
    // Baseline for the tests; a baseline of 3000 with later reads of 3000 and 3000 prints the
    // standstill line.
    long referenceTimestamp = System.currentTimeMillis();
    // True only when the wall clock was moved back in between.
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockAA() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockAB() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public static void printHelloFifteen(String[] args) {
    System.out.println("Hello");
}

    public static void printHelloSixteen(String[] args) {
    System.out.println("Hello");
}

    void compareClockAC() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void throwWrappedFaultB() {
    try {
        throw new Exception("Failed");
    } catch (Exception faultB) {
        throw new RuntimeException(faultB);
    }
}

    void throwWrappedFaultC() {
    try {
        throw new Exception("Failed");
    } catch (Exception faultC) {
        throw new RuntimeException(faultC);
    }
}

    void throwWrappedFaultD() {
    try {
        throw new Exception("Failed");
    } catch (Exception faultD) {
        throw new RuntimeException(faultD);
    }
}

    void throwWrappedFaultE() {
    try {
        throw new Exception("Failed");
    } catch (Exception faultE) {
        throw new RuntimeException(faultE);
    }
}

    Date createSnapshotJ() {
    return new Date();
}

    void throwWrappedFaultF() {
    try {
        throw new Exception("Failed");
    } catch (Exception faultF) {
        throw new RuntimeException(faultF);
    }
}

    void spinLoopNine() {
    // Ten passes with an empty body and no effect beyond elapsed time.
    for (int i = 0; i < 10; i++) {
        ;
    }
}

    void spinLoopTen() {
    for (int i = 0; i < 10; i++) {
        ;
    }
}

    void spinLoopEleven() {
    for (int i = 0; i < 10; i++) {
        ;
    }
}
}
