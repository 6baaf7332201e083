/*
 * Mixes two styles of the same helpers: one with braces on their own lines and spelled-out
 * numbered names, another with inline braces and digit-suffixed names such as checkClockMonotonic2
 * and currentDate7. Both styles print to standard output, return new Date objects, wrap a checked
 * Exception in a RuntimeException, or count through an empty loop. There are no fields and no
 * calls between methods, so any method can run alone in any order. The clock checks in both styles
 * use System.currentTimeMillis with identical branching.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class MixedSamples
{
    /**
     * Never returns normally. The checked exception is rethrown unchecked, so callers need no
     * throws clause.
     * Always throws. Wrapping lets the checked Exception escape without a throws clause and keeps it
     * as the cause.
     */
    void throwWrappedFailure()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        {
            // The wrapper's message becomes the cause's toString(), "java.lang.Exception: Failed".
            throw new RuntimeException(e);
        }
    }

    /**
     * Three reads of the clock: start and one per test. For example, start 700 with reads 700 and
     * 700 prints "Time stood still!".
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
        // Each call allocates a new Date for the current millisecond.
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
        // Static; args is never touched, so null is accepted.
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
        // Runs ten empty iterations and returns.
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

    void checkClockMonotonic() {
        // The system clock may not be monotonic, but there are methods that do
        // give monotonic time.
        long start = System.currentTimeMillis();

        // A fresh read here; the else-if makes another, so equality is tested against a later
        // reading than this one.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Reached when the second test read still returns start's millisecond value.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate() {
        // A new Date per call, as in getCurrentDate.
        return new Date();
    }

    void checkClockMonotonic2() {
        // The system clock may not be monotonic, but there are methods that do
        // give monotonic time.
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure2() {
        // Holding the wrapper in re before throwing behaves the same as throwing it directly; the
        // stack trace is captured when the RuntimeException is constructed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            RuntimeException re = new RuntimeException(e);
            throw re;
        }
    }

    void checkClockMonotonic3() {
        // The system clock may not be monotonic, but there are methods that do
        // give monotonic time.
        long start = System.currentTimeMillis();

        // Same three-way branch as checkClockMonotonic; output goes to System.out and nothing is
        // returned.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate2() {
        return new Date();
    }

    Date currentDate3() {
        return new Date();
    }

    void checkClockMonotonic4() {
        // The system clock may not be monotonic, but there are methods that do
        // give monotonic time.
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate4() {
        // Returns a distinct Date each time, so mutating one does not alter later results.
        return new Date();
    }

    Date currentDate5() {
        return new Date();
    }

    public static void printHello3(String[] args) {
        // Static greeting with unused args, callable without an instance.
        System.out.println("Hello");
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailure3() {
        // Always throws; the caught Exception is kept as getCause() of the RuntimeException built
        // in the catch.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            RuntimeException re = new RuntimeException(e);
            throw re;
        }
    }

    Date currentDate6() {
        return new Date();
    }

    Date currentDate7() {
        return new Date();
    }

    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    void loopTenTimes() {
        // Pre-increment acts here exactly like i++ because the expression's value is unused, so
        // the loop still makes ten passes.
        for (int i = 0; i < 10; ++i) {
            // Empty statement; the loop body does nothing.
            ;
        }
    }
}
