/*
 * Collects standalone methods with no fields. Clock checks save one millisecond reading and
 * compare it with fresh ones to print whether time went back, held or advanced. Date factories
 * return a new object set to now, three methods wrap a checked Exception in a RuntimeException,
 * two static methods print Hello, and empty loops run ten counts.
 */
package com.briretix.student.samples2;

import java.util.Date;

public class TimeTravelProbe
{
  void checkClockOrder()
  {
    // The else-if takes its own clock reading only when the first test fails. The middle message
    // therefore needs the third reading to equal t0 exactly.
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

  Date createTimeDate()
  {
    return new Date();
  }

  Date createInstant()
  {
    return new Date();
  }

  Date createDate()
  {
    return new Date();
  }

  void rethrowWrapped()
  {
    try
    {
      // Wrapping lets a checked exception leave a method that declares no throws, and getCause()
      // on the thrown RuntimeException returns this Failed Exception.
      throw new Exception("Failed");
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  Date createMoment()
  {
    return new Date();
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

  Date createDateCopy()
  {
    // No existing Date is read; a new one is built from the current time.
    return new Date();
  }

  public static void printWelcome(String[] argv)
  {
    System.out.println("Hello");
  }

  void spinIdle()
  {
    for (int i = 0; i < 10; i++)
    {
    }
  }

  void pauseLoop()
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

  public static void sayHello(String[] argv)
  {
    System.out.println("Hello");
  }

  void spinCount()
  {
    // The counter stops when i reaches 10, and nothing is returned or stored.
    for (int i = 0; i < 10; i++)
    {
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

  void checkClockSkew()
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

  void spinWait()
  {
    for (int i = 0; i < 10; i++)
    {
    }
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

  void checkClockTick()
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
}
