/*
 * Groups independent helpers that print fixed text, return the current time, throw a wrapped
 * exception or count through an empty loop. There are no fields, so no method depends on another
 * or on call order. The numbered variants repeat the same bodies, so a change to one leaves the
 * others as they were.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class ConsoleSamples
{
    /**
     * Reads the clock into start, then again for each test, so the < and == tests see different
     * readings; e.g. start 500, first read 500, second read 501 prints the forward message.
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
            // The enclosing catch takes this at once, so the method never returns normally;
            // callers receive a RuntimeException whose cause is this Exception.
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDate()
    {
        // Each call builds a new Date holding the current millisecond, so no two callers share an
        // instance.
        return new Date();
    }

    /**
     * args is never read, so null or an empty array both just print Hello.
     */
    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }

    Date getCurrentDateTwo()
    {
        return new Date();
    }

    public static void printHelloTwo(String[] args)
    {
        System.out.println("Hello");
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

    Date getCurrentDateThree()
    {
        return new Date();
    }

    void reportTimeProgressThree()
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

    public static void printHelloSeven(String[] args)
    {
        System.out.println("Hello");
    }

    void spinEmptyLoop()
    {
        // Runs ten passes, i from 0 to 9, with an empty body and no result.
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
}
