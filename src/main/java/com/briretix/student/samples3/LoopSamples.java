/*
 * Contains six empty counting loops, each running i from 0 to 9 with no body, together with five
 * clock checks, six exception-wrapping methods and three greeting printers. Every method returns
 * void, and there are no fields, so nothing carries over between calls.
 */
package com.briretix.student.samples3;

public class LoopSamples
{
    /**
     * Prints exactly one of three lines. Example: start 3000, first read 3000 is not smaller,
     * second read 3000 equals start, so "Time stood still!" prints; a tick between the reads would
     * print the forward line instead.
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

    /**
     * Has a main-style signature, but the JVM only launches a method named main, so this runs only
     * when called directly; args is unused.
     */
    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }

    /**
     * Control never falls out of this method: the thrown Exception is caught and replaced by an
     * unchecked one carrying it as the cause.
     */
    void throwWrappedFailure()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            // Wrapping lets this compile without a throws clause; rethrowing e directly would need
            // one, because Exception is checked.
            throw new RuntimeException(e);
        }
    }

    public static void printHelloTwo(String[] args)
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

    /**
     * Same three-way check as reportTimeProgress, reading the clock up to three times.
     */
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

    public static void printHelloThree(String[] args)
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

    void spinEmptyLoop()
    {
        // Bound 10 is exclusive, so the loop runs ten times; with no body, the only work is
        // incrementing i.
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
        // Last of six identical loops; changing the bound here changes only this method's pass
        // count.
        for (int i = 0; i < 10; i++)
        {
        }
    }
}
