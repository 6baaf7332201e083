package com.briretix.student.samples3;

import java.util.Date;

/**
 * No fields, so the methods share no state and calls can come in any order.
 */
public class MixedSamples
{
    /**
     * Never returns normally. The checked exception is rethrown unchecked, so callers need no
     * throws clause.
     */
    void throwWrappedFailure()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            // Wrapping keeps the cause, and the message becomes "java.lang.Exception: Failed".
            throw new RuntimeException(e);
        }
    }

    void reportTimeProgress()
    {
        // Wall-clock milliseconds. A clock set back makes the next read smaller, and that is the
        // only way the first branch runs.
        long start = System.currentTimeMillis();
        // Each check reads the clock again. With start 1000, a first read of 1000 and a second
        // read of 1001 print the last message.
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void reportTimeProgressTwo()
    {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void throwWrappedFailureTwo()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDate()
    {
        // A new mutable Date per call, so edits by one caller never reach another.
        return new Date();
    }

    void throwWrappedFailureThree()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateTwo()
    {
        return new Date();
    }

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloThree(String[] args)
    {
        System.out.println("Hello");
    }

    Date getCurrentDateThree()
    {
        return new Date();
    }

    void throwWrappedFailureFour()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloFour(String[] args)
    {
        System.out.println("Hello");
    }

    void spinEmptyLoop()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void spinEmptyLoopTwo()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void spinEmptyLoopThree()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void spinEmptyLoopFour()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void spinEmptyLoopFive()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void spinEmptyLoopSix()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    void spinEmptyLoopSeven()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }
}
