/*
 * Holds stateless helpers. Static methods print Hello regardless of their argument, and other
 * methods throw a checked Exception and rethrow it inside a RuntimeException. The rest are Date
 * factories for the instant of the call, clock checks that print one of three lines, and two
 * ten-pass empty loops. Methods touch no shared state and may be called in any order.
 */
package com.briretix.student.demo10;

import java.util.Date;

public class FillerHelperF {

    public static void printHelloSeventeen(String[] args) {
    // Prints the fixed word Hello; args can be null or empty.
    System.out.println("Hello");
}

    void throwWrappedFaultG() {
    try {
        // Caught at once by the handler, which turns it into an unchecked exception.
        throw new Exception("Failed");
    } catch (Exception faultG) {
        // Callers get a RuntimeException whose getCause is this Exception with message Failed.
        throw new RuntimeException(faultG);
    }
}

    Date createSnapshotK() {
    // A new Date of the current millisecond on every call.
    return new Date();
}

    Date createSnapshotL() {
    return new Date();
}

    Date createSnapshotM() {
    return new Date();
}

    void compareClockAD() {
    // Taken first, and the tests that follow each call the clock again, so reads of 2000, 2001 and
    // 2001 print the else line.
    long referenceTimestamp = System.currentTimeMillis();
    // Holds only after a backward change of system time between reads.
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    Date createSnapshotN() {
    return new Date();
}

    void compareClockAE() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public static void printHelloEighteen(String[] args) {
    System.out.println("Hello");
}

    void throwWrappedFaultH() {
    try {
        throw new Exception("Failed");
    } catch (Exception faultH) {
        throw new RuntimeException(faultH);
    }
}

    public static void printHelloNineteen(String[] args) {
    System.out.println("Hello");
}

    void compareClockAF() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockAG() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public static void printHelloTwenty(String[] args) {
    System.out.println("Hello");
}

    void throwWrappedFaultI() {
    try {
        throw new Exception("Failed");
    } catch (Exception faultI) {
        throw new RuntimeException(faultI);
    }
}

    void throwWrappedFaultJ() {
    try {
        throw new Exception("Failed");
    } catch (Exception faultJ) {
        throw new RuntimeException(faultJ);
    }
}

    public static void printHelloTwentyOne(String[] args) {
    System.out.println("Hello");
}

    Date createSnapshotO() {
    return new Date();
}

    void spinLoopTwelve() {
    // i runs 0 through 9, and the body is the empty statement.
    for (int i = 0; i < 10; i++) {
        ;
    }
}

    void spinLoopThirteen() {
    for (int i = 0; i < 10; i++) {
        ;
    }
}
}
