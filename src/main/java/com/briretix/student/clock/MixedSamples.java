/*
 * Contains independent methods with no fields, so they need no setup and no call order. Clock
 * methods compare a starting System.currentTimeMillis value with fresh readings and print one of
 * three messages. Failure methods always throw a RuntimeException wrapping a checked Exception.
 * Greeting methods print "Hello", date methods return a new Date, and the final two methods each
 * loop ten times with an empty body.
 */
package com.briretix.student.clock;

import java.util.Date;

public class MixedSamples
{
    /**
     * No path returns normally, and the caller sees an unchecked exception carrying the original
     * as its cause.
     */
    void throwWrappedError()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // The cause-only constructor yields the message "java.lang.Exception: Failed" and
            // keeps the original stack trace reachable through getCause().
            throw new RuntimeException(ex);
        }
    }

    void checkTimeOrder()
    {
        // The starting reading is captured once. The two tests below each read the clock again
        // instead of reusing one second value.
        long currentTime = System.currentTimeMillis();

        // This is true only if the wall clock went backward after the baseline, for example
        // because of a system time change.
        if (System.currentTimeMillis() < currentTime)
        {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTime)
        {
            // This prints when the third read matches the baseline, as when every read lands in
            // the same millisecond.
            System.out.println("Time stood still!");
        }
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockProgress()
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

    void triggerWrapped()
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

    /**
     * The method is static, ignores args, and always prints the same line.
     */
    public static void printHelloWorld(String[] args)
    {
        System.out.println("Hello");
    }

    /**
     * Each call returns a new Date fixed at its creation time.
     */
    Date makeNowDate()
    {
        return new Date();
    }

    Date makeCurrentTimestamp()
    {
        return new Date();
    }

    Date freshTimestamp()
    {
        return new Date();
    }

    void failRuntime()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception ex)
        {
            // Rethrowing unchecked lets this method declare no throws clause while still failing
            // on every call.
            throw new RuntimeException(ex);
        }
    }

    void provokeRuntimeError()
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

    void rethrowWrapped()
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

    void raiseFailureRuntime()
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

    public static void sayHelloAgain(String[] args)
    {
        System.out.println("Hello");
    }

    public static void greetEveryone(String[] args)
    {
        System.out.println("Hello");
    }

    void logClockDirection()
    {
        // The value is a wall-clock reading and not a monotonic one, which is why the backward
        // branch can ever be reached.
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

    public static void showGreeting(String[] args)
    {
        System.out.println("Hello");
    }

    void compareClockTrend()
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

    /**
     * The Date is mutable, so a caller that changes the result affects only its own copy.
     */
    Date currentTimestamp()
    {
        return new Date();
    }

    void repeatTenSteps()
    {
        // The loop runs exactly ten times with an empty body, and the counter ends at 10 and is
        // discarded.
        for (int i = 0; i < 10; i++)
        {

        }
    }

    void countTenRounds()
    {
        // This is also a ten-pass empty loop with no observable effect.
        for (int i = 0; i < 10; i++)
        {

        }
    }
}
