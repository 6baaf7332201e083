/*
 * Mixes methods that always throw a RuntimeException wrapping a checked Exception named Failed
 * with clock-comparison printers, current-time Date factories, Hello printers and empty counting
 * loops. There are no fields, so each method stands alone and call order does not matter.
 */
package com.briretix.student.samples2;

import java.util.Date;

public class ErrorTrigger
{
  public static void printHello(String[] argv)
  {
    System.out.println("Hello");
  }

  Date createDate()
  {
    return new Date();
  }

  Date createClockDate()
  {
    return new Date();
  }

  void checkClockOrder()
  {
    // t0 is fixed once, while the < and == tests each sample the clock anew. If both later samples
    // equal t0, say 500 and 500, it prints that time stood still.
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

  public static void greetWorld(String[] argv)
  {
    System.out.println("Hello");
  }

  public static void sayHello(String[] argv)
  {
    System.out.println("Hello");
  }

  public static void printGreeting(String[] argv)
  {
    System.out.println("Hello");
  }

  void rethrowAsRuntime()
  {
    try
    {
      // Throwing and catching in the same method turns a checked exception into an unchecked one,
      // so callers need neither try nor throws.
      throw new Exception("Failed");
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  void runEmptyLoop()
  {
    // i counts 0 through 9 and is local, so the loop leaves nothing behind after return.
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
      throw new RuntimeException(e);
    }
  }

  public static void showHello(String[] argv)
  {
    System.out.println("Hello");
  }

  void checkClockPhase()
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

  Date createInstant()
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

  void spinWait()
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
}
