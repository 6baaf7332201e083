/*
 * Provides small independent routines with no shared state. The throwing ones build a checked
 * Exception, catch it and rethrow it wrapped in a RuntimeException. Others compare clock readings,
 * create Dates for the current time, print Hello or run fixed ten-step empty loops.
 */
package com.briretix.student.samples2;

import java.util.Date;

public class FailureRaiser
{
  void rethrowAsRuntime()
  {
    try
    {
      // The method never returns normally, and the original Exception travels along as the cause
      // of the RuntimeException thrown in the catch.
      throw new Exception("Failed");
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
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

  public static void printHello(String[] argv)
  {
    System.out.println("Hello");
  }

  public static void sayHello(String[] argv)
  {
    System.out.println("Hello");
  }

  void checkClockOrder()
  {
    // The later branches re-read the clock instead of reusing one second reading, so which message
    // prints depends on two further samples taken after t0.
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

  Date createDate()
  {
    // The Date holds milliseconds since the epoch at the moment of the call.
    return new Date();
  }

  public static void greetWorld(String[] argv)
  {
    System.out.println("Hello");
  }

  void spinLoop()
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

  public static void printGreeting(String[] argv)
  {
    System.out.println("Hello");
  }

  Date createTimestamp()
  {
    return new Date();
  }

  Date createInstant()
  {
    return new Date();
  }

  void pauseLoop()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  public static void showHello(String[] argv)
  {
    System.out.println("Hello");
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

  void delayLoop()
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

  void spinBusy()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void burnCycles()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void waitLoop()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }
}
