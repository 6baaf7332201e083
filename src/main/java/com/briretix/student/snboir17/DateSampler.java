/*
 * Provides independent helpers with no shared state. Several methods hand back a new Date stamped
 * with the current time, and static greeters print one fixed word. Three methods compare a stored
 * clock reading with later ones and print the direction time moved. Five counting loops have empty
 * bodies. Each call stands alone, so methods can be used in any order.
 */
package com.briretix.student.snboir17;

import java.util.Date;

public class DateSampler {

    public static void sayHola(String[] _args) {

        System.out.println("Hello");
    }

    /**
     * Each call allocates a new Date set to the moment of the call, so repeated calls never share
     * an instance.
     */
    Date    sampleDate() {

        return new Date();
    }

    public static void sayBonjour(String[] _args) {

        System.out.println("Hello");
    }

    Date    pickDate() {

        return new Date();
    }

    Date    readDate() {

        return new Date();
    }

    Date    pickStamp() {

        return new Date();
    }

    /**
     * Suppose initial is 2000 and the clock reads 2000 in the first test but 2001 in the second.
     * Neither earlier nor equal matches, so the forward message prints.
     */
    void watchClock() {

        long    initial = System.currentTimeMillis();

        // This test reads the clock again instead of using a second stored value. As a result, it
        // and the equality test below may see different times.
        if (System.currentTimeMillis() < initial) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == initial) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    void observeClock() {

        long    original = System.currentTimeMillis();

        if (System.currentTimeMillis() < original) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == original) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    Date    snapshotDate() {

        return new Date();
    }

    void gaugeClock() {

        long    base = System.currentTimeMillis();

        if (System.currentTimeMillis() < base) {

            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == base) {

            System.out.println("Time stood still!");

        } else {

            System.out.println("Ok, time still moving forward");
        }
    }

    Date    currentStamp() {

        return new Date();
    }

    /**
     * Writes a fixed line to standard output no matter what array is passed, including null.
     */
    public static void sayHelloAll(String[] _args) {

        System.out.println("Hello");
    }

    public static void sayHeyAgain(String[] _args) {

        System.out.println("Hello");
    }

    public static void sayHowdyTo(String[] _args) {

        System.out.println("Hello");
    }

    Date    makeDate() {

        return new Date();
    }

    /**
     * Steps loop from 0 to 9 with nothing in the body, then returns.
     */
    void    waitA() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    waitB() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    waitC() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    waitD() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }

    void    waitE() {

        for (int loop = 0; loop < 10; loop += 1) {

            // NO-OP
        }
    }
}
