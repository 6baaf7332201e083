/*
 * Groups stateless helpers of four kinds. Clock checks compare a first reading of
 * System.currentTimeMillis with later readings and print one of three lines. Some methods always
 * end by throwing a RuntimeException that wraps a checked Exception, and static printers take a
 * main-style String[] and print Hello. The rest are Date factories and empty ten-pass loops.
 * Nothing is stored in fields, so calls do not affect one another.
 */
package com.briretix.student.demo10;

import java.util.Date;

public class FillerHelperA {

    void compareClockA() {
    // Reference for the checks below, where each test makes its own fresh clock call.
    long referenceTimestamp = System.currentTimeMillis();
    // Holds only if system time was set back after the reference was read, since this clock
    // follows wall time and can jump.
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
        // A checked exception with message Failed, caught at once by the handler below.
        throw new Exception("Failed");
    } catch (Exception detail) {
        // Rethrown unchecked with the original as cause, so callers see a RuntimeException whose
        // message is java.lang.Exception: Failed.
        throw new RuntimeException(detail);
    }
}

    void compareClockB() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public static void printHelloOne(String[] args) {
    // The args array is not read and may be null or empty.
    System.out.println("Hello");
}

    Date createStamp() {
    // A new Date per call, so changing it through setTime does not touch any other caller's copy.
    return new Date();
}

    Date createTimeRecord() {
    return new Date();
}

    void compareClockC() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void throwWrappedAlert() {
    try {
        throw new Exception("Failed");
    } catch (Exception warn) {
        throw new RuntimeException(warn);
    }
}

    void throwWrappedNotice() {
    try {
        throw new Exception("Failed");
    } catch (Exception notice) {
        throw new RuntimeException(notice);
    }
}

    void throwWrappedWarning() {
    try {
        throw new Exception("Failed");
    } catch (Exception warning) {
        throw new RuntimeException(warning);
    }
}

    public static void printHelloTwo(String[] args) {
    System.out.println("Hello");
}

    void compareClockD() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public static void printHelloThree(String[] args) {
    System.out.println("Hello");
}

    public static void printHelloFour(String[] args) {
    System.out.println("Hello");
}

    void compareClockE() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    Date createTimeLabel() {
    return new Date();
}

    void spinLoopOne() {
    // Counts 0 to 9 with an empty body, so only elapsed time differs.
    for (int i = 0; i < 10; i++) {
        ;
    }
}

    void spinLoopTwo() {
    for (int i = 0; i < 10; i++) {
        ;
    }
}

    void spinLoopThree() {
    for (int i = 0; i < 10; i++) {
        ;
    }
}

    void spinLoopFour() {
    for (int i = 0; i < 10; i++) {
        ;
    }
}
}
