/*
 * Mainly throwing helpers: eight methods each raise a checked Exception and turn it into a
 * RuntimeException, so the failure reaches callers without a throws clause. Greeting printers,
 * current-date getters, clock checks and empty loops sit beside them. Nothing is stored between
 * calls and no method invokes another, so each can be tested alone.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class ErrorGreetingSamples
{
    /**
     * Static, so it runs without an instance; args is ignored.
     */
    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String[] args)
    {
        System.out.println("Hello");
    }

    /**
     * Catching Exception here also catches the one just thrown, so control always leaves through
     * the catch block.
     */
    void throwWrappedFailure()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            // RuntimeException(e) sets its message to e.toString(), here "java.lang.Exception:
            // Failed", and getCause() returns e.
            throw new RuntimeException(e);
        }
    }

    /**
     * Same body as throwWrappedFailure; a caller can unwrap with getCause() to reach the original
     * Exception.
     */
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

    Date getCurrentDate()
    {
        return new Date();
    }

    public static void printHelloThree(String[] args)
    {
        System.out.println("Hello");
    }

    void throwWrappedFailureSeven()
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
     * Three clock reads: start, then one per test. Example: start 2000, first read 1999 after a
     * clock adjustment prints the time-travel line and skips the second read.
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

    Date getCurrentDateTwo()
    {
        // Returns a new Date per call, so changing one result with setTime does not affect
        // another.
        return new Date();
    }

    public static void printHelloFour(String[] args)
    {
        System.out.println("Hello");
    }

    void throwWrappedFailureEight()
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

    void spinEmptyLoop()
    {
        // Empty body; after ten passes i reaches 10 and the method returns.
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
