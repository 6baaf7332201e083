/*
 * Mostly holds clock checks that read System.currentTimeMillis as a reference, then read it again
 * in each branch test to print one of three messages. Alongside them are methods that always throw
 * a wrapped checked exception, static Hello printers, one Date factory and two ten-pass empty
 * loops. The class keeps no fields, so each method works alone and results do not depend on call
 * order.
 */
package com.briretix.student.demo10;

import java.util.Date;

public class FillerHelperD {

    void compareClockN() {
    // Taken once; the two tests below make separate clock calls rather than comparing against a
    // single second value.
    long referenceTimestamp = System.currentTimeMillis();
    // Only true if the system clock was set backwards in between, as currentTimeMillis follows
    // wall time.
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockO() {
    // With reference 9000, a second read of 9001 skips the first test, and then any third read
    // other than 9000 sends control to the else.
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockP() {
    // With reference 4000, later reads of 4000 and 4000 print the standstill line.
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }


}

    void compareClockQ() {
    // The clock counts whole milliseconds, so quick successive reads can return the same value,
    // which is what reaches the equality branch.
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockR() {
    // The order of the tests matters: the less-than test uses the second read and the equality
    // test the third.
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    public static void printHelloTwelve(String[] args) {
    // Static and ignores args; output goes to standard output.
    System.out.println("Hello");
}

    void compareClockS() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockT() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void throwWrappedFault2() {
    try {
        // A checked exception thrown and caught in the same method, never leaving it unwrapped.
        throw new Exception("Failed");
    } catch (Exception fault2) {
        // The RuntimeException carries the original as cause, so getCause on what callers catch
        // gives the Exception with message Failed.
        throw new RuntimeException(fault2);
    }
}

    public static void printHelloThirteen(String[] args) {
    System.out.println("Hello");
}

    void throwWrappedFault3() {
    try {
        throw new Exception("Failed");
    } catch (Exception fault3) {
        throw new RuntimeException(fault3);
    }
}

    void throwWrappedFault4() {
    try {
        throw new Exception("Failed");
    } catch (Exception fault4) {
        throw new RuntimeException(fault4);
    }
}

    void compareClockU() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockV() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockW() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void compareClockX() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    Date createTimeBase() {
    // A new Date of the call's millisecond, which callers may mutate freely.
    return new Date();
}

    void compareClockY() {
    long referenceTimestamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < referenceTimestamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == referenceTimestamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
}

    void spinLoopSeven() {
    // Runs i from 0 to 9 with an empty statement as body.
    for (int i = 0; i < 10; i++) {
        ;
    }
}

    void spinLoopEight() {
    for (int i = 0; i < 10; i++) {
        ;
    }
}
}
