/*
 * Eight methods here throw: each builds a checked Exception with message Failed, catches it, and
 * throws a RuntimeException around it. The rest print Hello, return a new Date for the current
 * time, print a verdict on consecutive clock readings, or count through an empty ten-step loop. No
 * fields link them, so any call order works.
 */
package com.briretix.student.samples2;

import java.util.Date;

public class LoopSpinner
{
  public static void printHello(String[] argv)
  {
    System.out.println("Hello");
  }

  void rethrowAsRuntime()
  {
    try
    {
      // Control never reaches past the throw. The catch turns it into an unchecked exception with
      // this one as its cause.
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

  public static void sayHello(String[] argv)
  {
    System.out.println("Hello");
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

  Date createDate()
  {
    // Each call allocates its own Date, so changing one returned value with setTime leaves the
    // others untouched.
    return new Date();
  }

  void throwWrapped()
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

  Date createInstant()
  {
    return new Date();
  }

  void propagateFailure()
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

  void propagateError()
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

  void checkClockOrder()
  {
    // a is read once. With readings of 2000 and then 1999, the first test is true and the
    // backwards message prints without a third read.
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

  void reraiseFailure()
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

  Date createMoment()
  {
    return new Date();
  }

  void spinIdle()
  {
    // Only the local counter changes, rising from 0 to 10, and then the method returns.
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
}
