/*
 * Gathers methods that keep no shared state, so each can run alone and in any order. Clock methods
 * read System.currentTimeMillis once as a baseline and then read it again in each branch test to
 * choose a printed message. Failure methods convert a checked Exception into a RuntimeException. A
 * number of loop methods each run ten empty iterations.
 */
package com.briretix.student.clock;

import java.util.Date;

public class LoopAndClockSamples
{
    /**
     * The result is printed rather than returned, so callers can only observe it on standard
     * output.
     */
    void checkClockFlow()
    {
        // The baseline is the wall-clock time in milliseconds, and it can jump backward if the
        // system clock is adjusted.
        long currentTime = System.currentTimeMillis();

        // The first comparison makes a second read. If it is not smaller, the next test makes a
        // third read, so the tests do not share one value.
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
            // This runs when the third read exceeds the baseline. For example, a baseline of 2000
            // and a third read of 2003 gives this message.
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportTimeState()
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
     * The method always throws. The caller receives a RuntimeException whose cause is the
     * Exception thrown inside the try block.
     */
    void raiseWrappedError()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Wrapping removes the need for a throws declaration, and the cause's toString()
            // becomes the new message.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Each call returns a separate mutable Date holding the current time.
     */
    Date makeFreshDate()
    {
        return new Date();
    }

    void throwWrappedFailure()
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
     * The greeting is fixed, and args is never read, so a null array works too.
     */
    public static void printHelloAgain(String[] args)
    {
        System.out.println("Hello");
    }

    void checkTimeFlow()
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

    void logTimeState()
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

    void triggerRuntimeFailure()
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
     * Like the other failure methods here, this one ends by throwing the wrapped exception on
     * every call.
     */
    void provokeWrappedFailure()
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

    public static void sayHelloOnce(String[] args)
    {
        System.out.println("Hello");
    }

    void repeatTenCycles()
    {
        // The empty body means the loop only counts a local i from 0 to 9 and then returns.
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void countTenCycles()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void spinTenCycles()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void iterateTenCycles()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void loopTenCycles()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void runTenCycles()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void tallyTenCycles()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void stepTenCycles()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void circleTenCycles()
    {
        // The method makes ten empty passes, touches no fields, and returns nothing.
        for (int i = 0; i < 10; i++)
        {

        }
    }
}
