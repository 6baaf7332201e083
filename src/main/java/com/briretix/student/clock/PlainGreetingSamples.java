/*
 * Offers standalone methods without shared fields, so their calls are independent of one another.
 * Greeting methods print "Hello" and ignore their arguments. Clock methods read
 * System.currentTimeMillis for a baseline and compare it with later readings to choose a message.
 * Failure methods wrap a checked Exception in a RuntimeException, date methods return a fresh
 * Date, and loop methods run ten empty passes.
 */
package com.briretix.student.clock;

import java.util.Date;

public class PlainGreetingSamples
{
    /**
     * The output is always the same single line, whatever args contains, including null.
     */
    public static void sayHelloPlain(String[] args)
    {
        System.out.println("Hello");
    }

    void checkTimeTrend()
    {
        // The baseline is the current wall-clock time in milliseconds since the epoch.
        long currentTime = System.currentTimeMillis();

        // Each branch test reads the clock anew. With a baseline of 700, reads of 700 and then 701
        // make the equality test fail and fall through to the last branch.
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
     * The method always throws, so code after a call to it in the same block never runs.
     */
    void raiseWrappedFault()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // The checked exception travels as the cause. Its message "Failed" is reached through
            // getCause().getMessage().
            throw new RuntimeException(ex);
        }
    }

    void triggerFailureWrapped()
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

    public static void greetPlainly(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloPlainly(String[] args)
    {
        System.out.println("Hello");
    }

    void compareClockFlow()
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

    public static void sayHelloSimply(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloSimply(String[] args)
    {
        System.out.println("Hello");
    }

    /**
     * A new Date is created per call, holding the moment this method ran.
     */
    Date makeStampDate()
    {
        return new Date();
    }

    void failWrappedError()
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

    void logClockTrend()
    {
        // The baseline and both later reads are local, so concurrent calls cannot affect each
        // other's comparison.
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

    Date currentStampDate()
    {
        return new Date();
    }

    void showClockDirection()
    {
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime)
        {
            // This branch needs a later read that is smaller than the baseline, which only a clock
            // adjustment can produce.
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

    void repeatTenSteps()
    {
        // The body is empty, so ten increments of a local counter are the method's whole effect.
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

    void spinTenSteps()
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

    void loopTenSteps()
    {
        // It runs exactly ten passes of an empty loop and returns nothing.
        for (int i = 0; i < 10; i++)
        {

        }
    }
}
