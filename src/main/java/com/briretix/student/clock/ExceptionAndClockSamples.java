/*
 * Holds standalone methods that share no fields, so they can be called in any order and from any
 * instance. The clock methods take one System.currentTimeMillis baseline and compare it with later
 * readings to choose a message. The failure methods throw a checked Exception and rethrow it
 * unchecked. The remaining methods return a new Date, print a fixed greeting, or run an empty
 * ten-step loop.
 */
package com.briretix.student.clock;

import java.util.Date;

public class ExceptionAndClockSamples
{
    /**
     * Never returns normally: callers always receive a RuntimeException, and getCause() on it
     * yields the original Exception.
     */
    void raiseFailure()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Wrapping the checked exception means the method needs no throws clause. The
            // cause-only constructor sets the message to the cause's toString(), which is
            // "java.lang.Exception: Failed".
            throw new RuntimeException(ex);
        }
    }

    void checkClockDirection()
    {
        // Wall-clock milliseconds since the epoch. A system time adjustment can make a later
        // reading smaller than this one.
        long currentTime = System.currentTimeMillis();

        // Each test takes a new reading, so the two comparisons can see different times. For
        // example, a baseline of 1000, then 1000 here and 1001 in the next test, ends in the final
        // branch.
        if (System.currentTimeMillis() < currentTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logClockOrder()
    {
        // Works like checkClockDirection. The first branch is reached only when the wall clock is
        // set back between reads.
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The args parameter is ignored, and because the method is static it needs no instance.
     */
    public static void printWelcome(String[] args)
    {
        System.out.println("Hello");
    }

    void failWithException()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The Date captures the time of construction, and each call creates a separate mutable object.
     */
    Date generateDate()
    {
        return new Date();
    }

    public static void sayWelcome(String[] args)
    {
        System.out.println("Hello");
    }

    void checkTimeDirection()
    {
        // The baseline is kept only in this local variable, so nothing carries over between calls.
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportTimeFlow()
    {
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeCurrentDate()
    {
        return new Date();
    }

    public static void printHelloMessage(String[] args)
    {
        System.out.println("Hello");
    }

    void showClockState()
    {
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime)
        {
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call allocates a new Date, so two results compare equal only if both were made in the
     * same millisecond.
     */
    Date nowDate()
    {
        return new Date();
    }

    public static void greetVisitor(String[] args)
    {
        System.out.println("Hello");
    }

    void failWithWrapper()
    {
        try
        {
            // The thrown Exception is caught by the handler directly below, so it never leaves the
            // method in checked form.
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    void loopForTen()
    {
        // The body is empty, so the loop only steps a local counter from 0 to 9 and exits with i
        // at 10.
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void spinTenSteps()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void countUpToTen()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void iterateTenSteps()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void runTenLoops()
    {
        // Each call always makes exactly ten passes and has no visible effect.
        for (int i = 0; i < 10; i++)
        {

        }
    }
}
