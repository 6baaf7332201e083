/*
 * Groups independent methods that each do one small thing. They compare successive readings of the
 * system millisecond clock and print a verdict, build a Date for the current moment, turn a
 * checked exception into an unchecked one, print a greeting, or count through an empty loop. The
 * class has no fields, so no call depends on an earlier one and they may run in any order.
 */
package com.briretix.student.samples2;

import java.util.Date;

public class ClockChecker
{
  void checkClockTick()
  {
    // This is the first reading. Each branch test below calls the clock again, so the < test and
    // the == test compare against two separate later readings. Example: a = 1000, the second read
    // is 1000 and is not less, the third read is 1001 and is not equal, so the else branch prints.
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

  public static void sayHello(String[] argv)
  {
    System.out.println("Hello");
  }

  Date createTimestamp()
  {
    // Each call builds a new mutable Date holding the time of creation, so no two calls return the
    // same object.
    return new Date();
  }

  void wrapFailure()
  {
    try
    {
      // The checked Exception is caught at once below and rethrown as the cause of a
      // RuntimeException. The method therefore always ends by throwing and needs no throws clause.
      throw new Exception("Failed");
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  void spinIdle()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  public static void greetWorld(String[] argv)
  {
    System.out.println("Hello");
  }

  void checkClockOrder()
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

  void checkClockDrift()
  {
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

  void checkClockJitter()
  {
    long first = System.currentTimeMillis();
    if (System.currentTimeMillis() < first)
    {
      System.out.println("Time travelling, woo hoo!");
    }
    else if (System.currentTimeMillis() == first)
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
    return new Date();
  }

  public static void printHello(String[] argv)
  {
    System.out.println("Hello");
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

  void rethrowFailure()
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

  Date createSnapshot()
  {
    return new Date();
  }

  void checkClockPhase()
  {
    long first = System.currentTimeMillis();
    if (System.currentTimeMillis() < first)
    {
      System.out.println("Time travelling, woo hoo!");
    }
    else if (System.currentTimeMillis() == first)
    {
      System.out.println("Time stood still!");
    }
    else
    {
      System.out.println("Ok, time still moving forward");
    }
  }

  void raiseFailure()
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

  void idleSpin()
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

  void pauseSpin()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }
}
