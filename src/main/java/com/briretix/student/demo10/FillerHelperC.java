/*
 * Collects stateless helpers of four kinds. Some throw a checked Exception and rethrow it inside a
 * RuntimeException, and static methods print Hello and ignore their argument. Clock checks print
 * whether time seemed to move back, stand still or move on. Factories return a Date for the moment
 * of the call. The methods share nothing and do not call one another.
 */
package com.briretix.student.demo10;

import java.util.Date;

public class FillerHelperC {

    void throwWrappedCrash() {
    try {
        // The try block only throws, and the handler converts the checked exception so this
        // signature needs no throws clause.
        throw new Exception("Failed");
    } catch (Exception crash) {
        // Callers catch RuntimeException, and getCause returns the Exception with message Failed.
        throw new RuntimeException(crash);
    }
}

    public static void printHelloSeven(String[] args) {
    // Static, so it can be called without an instance; args is not read.
    System.out.println("Hello");
}

    void compareClockK() {
    // First reading; the tests below each take a new one, so reads of 7000, then 7000, then 7002
    // print the forward line.
    long referenceTimestamp = System.currentTimeMillis();
    // True only after a backward clock change between reads.
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public static void printHelloEight(String[] args) {
    System.out.println("Hello");
}

    void throwWrappedMistake() {
    try {
        throw new Exception("Failed");
    } catch (Exception mistake) {
        throw new RuntimeException(mistake);
    }
}

    void throwWrappedSlip() {
    try {
        throw new Exception("Failed");
    } catch (Exception slip) {
        throw new RuntimeException(slip);
    }
}

    Date createSnapshotA() {
    // Returns a fresh Date each time, with the time taken at the call, not at class load.
    return new Date();
}

    Date createSnapshotB() {
    return new Date();
}

    void throwWrappedDefect() {
    try {
        throw new Exception("Failed");
    } catch (Exception defect) {
        throw new RuntimeException(defect);
    }
}

    Date createSnapshotC() {
    return new Date();
}

    Date createSnapshotD() {
    return new Date();
}

    public static void printHelloNine(String[] args) {
    System.out.println("Hello");
}

    public static void printHelloTen(String[] args) {
    System.out.println("Hello");
}

    void throwWrappedFlaw() {
    try {
        throw new Exception("Failed");
    } catch (Exception flaw) {
        throw new RuntimeException(flaw);
    }
}

    void compareClockL() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void throwWrappedGlitch() {
    try {
        throw new Exception("Failed");
    } catch (Exception glitch) {
        throw new RuntimeException(glitch);
    }
}

    void compareClockM() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void throwWrappedFailureC() {
    try {
        throw new Exception("Failed");
    } catch (Exception fault) {
        throw new RuntimeException(fault);
    }
}

    public static void printHelloEleven(String[] args) {
    System.out.println("Hello");
}

    Date createSnapshotE() {
    return new Date();
}
}
