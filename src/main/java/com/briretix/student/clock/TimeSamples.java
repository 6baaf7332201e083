/*
 * Provides small methods that hold no shared state, so each can be called alone and repeatedly.
 * Clock methods take a System.currentTimeMillis baseline and print whether later readings came
 * before, at, or after it. Date methods hand back a new Date, and greeting methods print "Hello".
 * Failure methods convert a checked Exception to a RuntimeException, and loop methods iterate ten
 * times with no body.
 */
package com.briretix.student.clock;

import java.util.Date;

public class TimeSamples
{
    void compareClockToStart()
    {
        // The baseline comes from the wall clock, so it reflects system time settings and not
        // elapsed time.
        long currentTime = System.currentTimeMillis();

        // The second read happens here. A separate third read decides the equality test, so the
        // two tests may see different values.
        if (System.currentTimeMillis() < currentTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime)
        {
            // This prints when the third read equals the baseline. For example, a baseline of 42
            // and a third read of 42 land here.
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The returned Date is set at construction to the time of this call, and each call gets its
     * own object.
     */
    Date makeDate()
    {
        return new Date();
    }

    /**
     * It prints a fixed line and never reads args.
     */
    public static void sayHello(String[] args)
    {
        System.out.println("Hello");
    }

    Date createTimestamp()
    {
        return new Date();
    }

    void checkClockProgress()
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

    public static void printGreeting(String[] args)
    {
        System.out.println("Hello");
    }

    void reportTimeDirection()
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

    Date currentDate()
    {
        return new Date();
    }

    void logClockState()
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

    Date freshDate()
    {
        return new Date();
    }

    Date newDateValue()
    {
        return new Date();
    }

    public static void sayHelloTo(String[] args)
    {
        System.out.println("Hello");
    }

    /**
     * Control always leaves by exception, and the caller gets a RuntimeException wrapping the
     * original Exception.
     */
    void raiseWrappedFailure()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // The checked exception is converted so the method can throw without a throws clause,
            // keeping the original as the cause.
            throw new RuntimeException(ex);
        }

    }

    void triggerFailure()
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

    void provokeFailure()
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

    void repeatTenTimes()
    {
        // The empty body means the loop just counts a local variable from 0 to 9.
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void spinTenRounds()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void countToTen()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void iterateTenTimes()
    {
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void loopTenIterations()
    {
        // It makes ten passes and returns. No field or output is touched.
        for (int i = 0; i < 10; i++)
        {

        }
    }
}
