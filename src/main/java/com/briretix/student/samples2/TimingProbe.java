/*
 * Offers self-contained methods with no shared fields. Clock checks print one of three verdicts
 * from a stored reading and two later System.currentTimeMillis readings, and factories return a
 * Date for the current moment. Two methods rethrow a checked Exception as a RuntimeException,
 * static printers write Hello, and five methods each run an empty ten-step loop.
 */
package com.briretix.student.samples2;

import java.util.Date;

public class TimingProbe
{
  void checkClockOrder()
  {
    // Example: a = 3000, the second read is 3001 and is not less, the third read is 3001 and is
    // not equal, so the forward message prints.
    long a = System.currentTimeMillis();
    if (System.currentTimeMillis() < a)
    {
      System.out.println("Time travelling, woo hoo!");
    }
    else if (System.currentTimeMillis() == a)
    {
      System.out.println("Time stood still!");
    }
    else
    {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date createDate()
  {
    // Each call returns a fresh Date, accurate to the millisecond at construction.
    return new Date();
  }

  void rethrowAsRuntime()
  {
    try
    {
      // This Exception is caught straight away below, so callers never see it directly, only as
      // the cause of the RuntimeException.
      throw new Exception("Failed");
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  public static void printHello(String[] argv)
  {
    System.out.println("Hello");
  }

  void wrapFailure()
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

  Date createTimestamp()
  {
    return new Date();
  }

  void checkClockDrift()
  {
    long begin = System.currentTimeMillis();
    if (System.currentTimeMillis() < begin)
    {
      System.out.println("Time travelling, woo hoo!");
    }
    else if (System.currentTimeMillis() == begin)
    {
      System.out.println("Time stood still!");
    }
    else
    {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockSkew()
  {
    long start = System.currentTimeMillis();
    if (System.currentTimeMillis() < start)
    {
      System.out.println("Time travelling, woo hoo!");
    }
    else if (System.currentTimeMillis() == start)
    {
      System.out.println("Time stood still!");
    }
    else
    {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void sayHello(String[] argv)
  {
    System.out.println("Hello");
  }

  public static void greetWorld(String[] argv)
  {
    System.out.println("Hello");
  }

  Date createInstant()
  {
    return new Date();
  }

  Date createMoment()
  {
    return new Date();
  }

  void checkClockJitter()
  {
    long t0 = System.currentTimeMillis();
    if (System.currentTimeMillis() < t0)
    {
      System.out.println("Time travelling, woo hoo!");
    }
    else if (System.currentTimeMillis() == t0)
    {
      System.out.println("Time stood still!");
    }
    else
    {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void printGreeting(String[] argv)
  {
    System.out.println("Hello");
  }

  Date createSnapshot()
  {
    return new Date();
  }

  void spinIdle()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void idleLoop()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void runEmptyLoop()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void spinWait()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void pauseLoop()
  {
    // Like the other empty loops, it only counts i from 0 to 9.
    for (int i = 0; i < 10; i++)
    {
    }
  }
}
