/*
 * Holds four static greeting printers that write Hello to standard output, plus six
 * exception-wrapping methods, three clock checks, one date getter and six empty loops. The static
 * printers can be called as GreetingSamples.printHello(null) with no instance. The rest are
 * instance methods but read no instance state, so every method is self-contained.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class GreetingSamples
{
    /**
     * Always throws: the try body throws unconditionally, so the catch always runs and rethrows.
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

    public static void printHello(String[] args)
    {
        // Writes one line; the args array is neither checked nor read.
        System.out.println("Hello");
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

    public static void printHelloTwo(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloThree(String[] args)
    {
        System.out.println("Hello");
    }

    /**
     * Uses the wall clock, which can be adjusted; a backward step between the start read and the
     * first test read selects the time-travel branch.
     */
    void reportTimeProgress()
    {
        long start = System.currentTimeMillis();
        // Each condition calls currentTimeMillis again instead of reusing one reading, so the
        // else-if compares start with a newer value than the if did.
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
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

    void throwWrappedFailureFive()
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

    Date getCurrentDate()
    {
        // A new Date each call, holding milliseconds since the epoch at construction.
        return new Date();
    }

    void throwWrappedFailureSix()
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

    void spinEmptyLoop()
    {
        // Ten passes with i from 0 to 9; the loop computes nothing and returns void.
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
}
