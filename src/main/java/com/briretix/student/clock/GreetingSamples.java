/*
 * Provides self-contained helpers that keep no fields, so no call depends on another. Date helpers
 * return a new Date for the current moment. Greeting helpers print "Hello" to standard output.
 * Failure helpers always end by throwing a RuntimeException that wraps a checked Exception, and
 * clock helpers classify how the wall clock moved across consecutive readings. Loop helpers count
 * from zero to ten with an empty body.
 */
package com.briretix.student.clock;

import java.util.Date;

public class GreetingSamples
{
    /**
     * The Date is created at call time, so its value reflects when this method ran.
     */
    Date buildDate()
    {
        return new Date();
    }

    /**
     * It writes "Hello" plus the line separator to standard output, whatever args holds.
     */
    public static void announceHello(String[] args)
    {
        System.out.println("Hello");
    }

    Date makeTimestamp()
    {
        return new Date();
    }

    /**
     * This never returns normally, and the caller must handle RuntimeException rather than a
     * checked Exception.
     */
    void raiseWrapped()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // getCause() on the thrown exception returns the Exception created just above, and its
            // message is "java.lang.Exception: Failed".
            throw new RuntimeException(ex);
        }
    }

    void printClockOrder()
    {
        // It stores the starting reading in milliseconds, and every later branch compares against
        // this single value.
        long currentTime = System.currentTimeMillis();

        // The less-than branch fires only if the clock was moved backward between this read and
        // the baseline.
        if (System.currentTimeMillis() < currentTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime)
        {
            // The message is printed when the third read equals the baseline. It can follow a
            // second read that was itself equal.
            System.out.println("Time stood still!");
        }
        else
        {
            // For example, a baseline of 500 with later reads of 500 and 501 prints this message.
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockTrend()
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

    void showTimeFlow()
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

    void logTimeProgress()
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

    public static void showHelloMessage(String[] args)
    {
        System.out.println("Hello");
    }

    /**
     * Equivalent to buildDate: it returns a new Date on each call, never a cached one.
     */
    Date dateNow()
    {
        return new Date();
    }

    public static void printHelloLine(String[] args)
    {
        System.out.println("Hello");
    }

    public static void sayHelloWorld(String[] args)
    {
        System.out.println("Hello");
    }

    public static void greetUser(String[] args)
    {
        System.out.println("Hello");
    }

    Date currentStamp()
    {
        return new Date();
    }

    void compareTimeOrder()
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
     * It catches its own checked Exception and rethrows it unchecked, so the caller's signature
     * stays free of throws clauses.
     */
    void rethrowAsRuntime()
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

    void repeatTenRounds()
    {
        // The body is empty, so the method performs ten increments of a local counter and returns
        // nothing.
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void countTenSteps()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void spinTenTimes()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void iterateTenRounds()
    {
        // The loop exits when i reaches 10, after exactly ten passes, with no effect outside the
        // method.
        for (int i = 0; i < 10; i++)
        {

        }
    }
}
