/*
 * Collects six exception-wrapping methods alongside five clock checks, four date getters, one
 * greeting printer and four empty loops. The wrapping methods let a checked exception leave a
 * method whose signature declares nothing: it is caught locally and rethrown as a RuntimeException
 * that carries it as the cause. There are no fields, so calling order has no effect.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class ExceptionSamples
{
    /**
     * Never completes normally; a caller catching RuntimeException sees getMessage() as
     * "java.lang.Exception: Failed" and can read the original via getCause().
     */
    void throwWrappedFailure()
    {
        try
        {
            // Caught by the catch below, not by the caller, because the try block encloses it.
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDate()
    {
        // Returns the moment of the call as a new mutable Date.
        return new Date();
    }

    /**
     * Compares start against two fresh readings: if the first is not below start and the second is
     * above it, the forward message prints, e.g. start 100, reads 100 then 101.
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

    /**
     * Prints Hello and a line separator; args may be null since it is never used.
     */
    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }

    Date getCurrentDateThree()
    {
        return new Date();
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

    Date getCurrentDateFour()
    {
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
            // Same wrapping as throwWrappedFailure; the wrapper's stack trace points into this
            // method, where it is constructed.
            throw new RuntimeException(e);
        }
    }

    void reportTimeProgressFive()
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
        // Iterates ten times doing nothing; it returns no value and changes no state.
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
}
