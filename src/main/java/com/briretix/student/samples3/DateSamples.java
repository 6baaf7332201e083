/*
 * Mostly hands out new Date objects stamped with the current time, alongside greeting printers,
 * clock checks, exception wrapping and empty loops. No method keeps state or calls another, so
 * they can run in any order.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class DateSamples
{
    Date getCurrentDate()
    {
        // new Date() reads System.currentTimeMillis when it is built; two quick calls may hold
        // equal times but are always distinct objects.
        return new Date();
    }

    Date getCurrentDateTwo()
    {
        return new Date();
    }

    Date getCurrentDateThree()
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

    Date getCurrentDateFour()
    {
        return new Date();
    }

    Date getCurrentDateFive()
    {
        return new Date();
    }

    Date getCurrentDateSix()
    {
        return new Date();
    }

    Date getCurrentDateSeven()
    {
        return new Date();
    }

    /**
     * If the clock is set back before the first test read, the first branch fires; if the second
     * test read still equals start, the second; otherwise the third.
     */
    void reportTimeProgress()
    {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    void throwWrappedFailure()
    {
        try
        {
            // Thrown only to be caught just below and rethrown unchecked, with this Exception kept
            // as the cause.
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDateEight()
    {
        return new Date();
    }

    public static void printHelloThree(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloFour(String[] args)
    {
        System.out.println("Hello");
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

    public static void printHelloFive(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloSix(String[] args)
    {
        System.out.println("Hello");
    }

    void spinEmptyLoop()
    {
        // Ten empty iterations; i is local, so nothing outside the method changes.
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
}
