/*
 * Centres on time: seven getters return the current moment as a new Date, and four methods compare
 * successive System.currentTimeMillis readings. Four exception-wrapping helpers, two greeting
 * printers and three empty loops complete it. There is no shared state, so each call is
 * independent and results depend only on the system clock.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class TimeSamples
{
    /**
     * Always exits by throwing a RuntimeException with the Exception as its cause; there is no
     * normal return.
     */
    void throwWrappedFailure()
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
        // Date() reads System.currentTimeMillis, so two calls in the same millisecond return equal
        // but separate Date objects.
        return new Date();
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

    /**
     * Picks a message from two later reads. For example, with start 5000, a first read of 4990
     * after the clock is wound back prints the time-travel line.
     */
    void reportTimeProgress()
    {
        long start = System.currentTimeMillis();
        // This read and the one in the else-if are separate calls, so they may differ.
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

    Date getCurrentDateTwo()
    {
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

    Date getCurrentDateFour()
    {
        return new Date();
    }

    void reportTimeProgressFour()
    {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    Date getCurrentDateFive()
    {
        return new Date();
    }

    Date getCurrentDateSix()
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

    public static void printHello(String[] args)
    {
        // Prints Hello whatever args holds.
        System.out.println("Hello");
    }

    Date getCurrentDateSeven()
    {
        // Seventh identical getter; each returns its own new instance.
        return new Date();
    }

    public static void printHelloTwo(String[] args)
    {
        System.out.println("Hello");
    }

    void spinEmptyLoop()
    {
        // Ten iterations with no body and no return value.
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
