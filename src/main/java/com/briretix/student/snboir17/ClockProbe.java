/*
 * Collects independent helpers that share no fields. Static methods print a fixed greeting
 * whatever arguments they get, and some methods always throw an unchecked exception that wraps a
 * checked one. Clock probes print whether system time went back, held still or went forward
 * between two reads. The rest are ten-step loops with empty bodies. Each method works alone, so
 * call order does not matter.
 */
package com.briretix.student.snboir17;

public class ClockProbe {

    /**
     * Reads the wall clock once as a marker, then compares fresh readings against it. Each test
     * reads again, so a marker of 1000 with reads of 1000 and then 1001 fails both tests and
     * reports forward motion.
     */
    void probeClock() {

        long    marker = System.currentTimeMillis();

        if (System.currentTimeMillis() < marker) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == marker) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints one fixed line and returns. The array parameter is never read, so a null or empty
     * array changes nothing.
     */
    public static void hailAll(String[] _args) {

        System.out.println("Hello");
    }

    public static void hailOne(String[] _args) {

        System.out.println("Hello");
    }

    public static void hailTwo(String[] _args) {

        System.out.println("Hello");
    }

    public static void hailThree(String[] _args) {

        System.out.println("Hello");
    }

    /**
     * Never returns normally. The caught Exception is rethrown inside a RuntimeException, so the
     * failure reaches the caller unchecked, with the original as its cause.
     */
    void    failSilently() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void hailFour(String[] _args) {

        System.out.println("Hello");
    }

    public static void hailFive(String[] _args) {

        System.out.println("Hello");
    }

    public static void hailSix(String[] _args) {

        System.out.println("Hello");
    }

    public static void hailSeven(String[] _args) {

        System.out.println("Hello");
    }

    void scanClock() {

        // Declared first and assigned on the next line. It behaves the same as the other probes,
        // which set the reading in the declaration.
        long    anchor;

        anchor = System.currentTimeMillis();

        // Only a system clock set backwards between the two reads makes this true.
        if (System.currentTimeMillis() < anchor) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == anchor) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    public static void hailEight(String[] _args) {

        System.out.println("Hello");
    }

    void    causeFailure() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void trackClock() {

        long    startReading = System.currentTimeMillis();

        if (System.currentTimeMillis() < startReading) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == startReading) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    void    bubbleFailure() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs ten empty iterations and leaves no state behind, since the loop variable is local to
     * the loop.
     */
    void    pauseA() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    pauseB() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    pauseC() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    pauseD() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    pauseE() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }
}
