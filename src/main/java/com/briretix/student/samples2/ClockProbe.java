/*
 * Holds self-contained helpers with no shared fields. Several methods read
 * System.currentTimeMillis once, read it again while testing, and print whether time went back,
 * stood still or moved on. Others return a fresh Date for now, print Hello, or wrap a checked
 * exception, and no call affects another.
 */
package com.briretix.student.samples2;

import java.util.Date;

public class ClockProbe
{
  void checkClockAge()
  {
    // begin is the only stored reading, and the two conditions each take a new reading. If the
    // clock ticks between them, readings of 1000, then 1000, then 1001 fall through to the forward
    // message.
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

  Date createDate()
  {
    return new Date();
  }

  void checkClockStep()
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

  public static void showGreeting(String[] argv)
  {
    // argv is never read, so any array, including null, gives the same single line of output.
    System.out.println("Hello");
  }

  void rethrowFailure()
  {
    try
    {
      // The caller sees a RuntimeException whose getCause() is this Exception with message Failed.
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

  void checkClockSkew()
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

  Date createTimestamp()
  {
    return new Date();
  }

  Date createInstant()
  {
    return new Date();
  }

  void spinIdle()
  {
    // The loop runs ten passes with an empty body, and the method returns with nothing outside it
    // read or changed.
    for (int i = 0; i < 10; i++)
    {
    }
  }

  Date createMoment()
  {
    return new Date();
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

  public static void greetWorld(String[] argv)
  {
    System.out.println("Hello");
  }

  public static void printGreeting(String[] argv)
  {
    System.out.println("Hello");
  }

  Date createSnapshot()
  {
    return new Date();
  }

  void checkClockJitter()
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

  Date createClockDate()
  {
    return new Date();
  }

  public static void showHello(String[] argv)
  {
    System.out.println("Hello");
  }

  Date createNowDate()
  {
    return new Date();
  }

  Date createStamp()
  {
    return new Date();
  }
}
