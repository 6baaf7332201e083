/*
 * Collects independent sample methods with no shared state. Greeting methods print "Hello" and
 * ignore their arguments. Clock methods compare a baseline System.currentTimeMillis reading with
 * fresh readings to pick one of three messages. Failure methods convert a checked Exception into a
 * RuntimeException, date methods return a new Date, and loop methods count to ten with an empty
 * body.
 */
package com.briretix.student.clock;

import java.util.Date;

public class GreetingAndLoopSamples
{
    /**
     * Static and argument-free in effect: args may be null or empty without changing the output.
     */
    public static void printHelloFirst(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloSecond(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloThird(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloFourth(String[] args)
    {
        System.out.println("Hello");
    }

    /**
     * Always throws. The caller gets a RuntimeException that wraps the original Exception as its
     * cause.
     */
    void raiseFailureNow()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Wrapping lets the checked exception leave a method that declares no throws clause.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a new mutable Date set to the current time, so callers can change theirs without
     * affecting others.
     */
    Date buildTimestamp()
    {
        return new Date();
    }

    public static void sayHelloAloud(String[] args)
    {
        System.out.println("Hello");
    }

    void checkClockTrend()
    {
        // The baseline comes from the wall clock, which can be adjusted, so later readings are not
        // guaranteed to be larger.
        long currentTime = System.currentTimeMillis();

        // This test and the equality test below each read the clock again, rather than reusing a
        // single second reading.
        if (System.currentTimeMillis() < currentTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime)
        {
            // Reached when the third reading still equals the baseline, for instance when all
            // reads fall in the same clock tick.
            System.out.println("Time stood still!");
        }
        else
        {
            // Reached when neither earlier test matched. Since the third reading decides this, a
            // 1000 baseline with a third read of 1002 lands here.
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockOrder()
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

    void logClockFlow()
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

    public static void greetLoudly(String[] args)
    {
        System.out.println("Hello");
    }

    void failWithError()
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

    public static void printHelloLoudly(String[] args)
    {
        System.out.println("Hello");
    }

    /**
     * Each call builds a fresh Date instance rather than returning a shared one.
     */
    Date currentDateValue()
    {
        return new Date();
    }

    public static void sayHelloQuietly(String[] args)
    {
        System.out.println("Hello");
    }

    void reportTimeOrder()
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

    void showClockTrend()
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

    public static void greetQuietly(String[] args)
    {
        System.out.println("Hello");
    }

    void countTenTimes()
    {
        // The loop runs exactly ten empty passes. The counter i is local and is discarded when the
        // method returns.
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void spinTenLoops()
    {
        // It has the same ten-pass empty loop, with no state read or written outside the method.
        for (int i = 0; i < 10; i++)
        {

        }
    }
}
