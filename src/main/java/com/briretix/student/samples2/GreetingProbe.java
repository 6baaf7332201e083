/*
 * Bundles unrelated one-step methods without fields. Static printers write Hello to standard
 * output, and clock checks compare a saved millisecond reading against fresh readings to print one
 * of three messages. Factories return a Date for now, one method converts a checked exception to
 * an unchecked one, and several loops count to ten doing nothing else.
 */
package com.briretix.student.samples2;

import java.util.Date;

public class GreetingProbe
{
  public static void printHello(String[] argv)
  {
    // The method is static, so it runs without a GreetingProbe instance and prints the same line
    // for any argv.
    System.out.println("Hello");
  }

  Date createDate()
  {
    return new Date();
  }

  Date createTimestamp()
  {
    return new Date();
  }

  public static void sayHello(String[] argv)
  {
    System.out.println("Hello");
  }

  void checkClockOrder()
  {
    // Each test re-reads the clock, so the less-than branch is reached only if the clock moved
    // backwards between t0 and the second reading. If the clock moves forward even one millisecond
    // before the third read, the final branch is chosen.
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

  void rethrowAsRuntime()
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

  Date createInstant()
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

  public static void greetAll(String[] argv)
  {
    System.out.println("Hello");
  }

  public static void printAll(String[] argv)
  {
    System.out.println("Hello");
  }

  void checkClockRate()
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

  void idleSpin()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void pauseSpin()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void spinDelay()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void spinIdle()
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

  void wrapFailure()
  {
    try
    {
      throw new Exception("Failed");
    }
    catch (Exception e)
    {
      // Wrapping keeps the Failed Exception as the cause, so its message and stack trace stay
      // reachable.
      throw new RuntimeException(e);
    }
  }

  void delayLoop()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void checkClockDrift()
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

  public static void showHello(String[] argv)
  {
    System.out.println("Hello");
  }
}
