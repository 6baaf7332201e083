/*
 * Groups helpers that raise wrapped exceptions, print fixed text, create Date values for the
 * current instant and report how successive clock readings compare. No fields exist, so the
 * helpers share nothing and need no set-up or call order. Each method works alone, with none
 * calling another. A caller that invokes any failure helper gets a RuntimeException back, never a
 * normal return.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class FailureInjector {
  /**
   * Takes up to three clock readings. The second is tested against stamp first, and only if it is
   * not smaller is a third reading tested for equality.
   */
  void reportTimeOrder() {
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
        System.out.println("Time stood still!");
    } else {
        // Reached when the second reading is at or above stamp and the third differs from it.
        // Example: stamp 40, reads 40 then 41.
        System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * The argument array is ignored, so any array, including null, gives the same single printed
   * line.
   */
  public static void printGreeting(String[] __) {
      System.out.println("Hello");
  }

  /**
   * A fresh Date per call reflects the instant of the call, not the instant the object was built.
   */
  Date currentDate() { return new Date(); }

  public static void printGreetingTwo(String[] __) {
      System.out.println("Hello");
  }

  /**
   * Exception is checked, so wrapping it in RuntimeException lets the method compile without
   * declaring throws. Catch RuntimeException and call getCause to reach the "Failed" exception.
   */
  void throwWrappedFailure() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  void throwWrappedFailureTwo() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  /**
   * Iterates ten times over an empty statement and leaves no trace once it returns.
   */
  void idleTenTimes() { for (int k = 0; k < 10; k++); }

  public static void printGreetingThree(String[] __) {
      System.out.println("Hello");
  }

  Date currentDateTwo() { return new Date(); }

  public static void printGreetingFour(String[] __) {
      System.out.println("Hello");
  }

  public static void printGreetingFive(String[] __) {
      System.out.println("Hello");
  }

  void throwWrappedFailureThree() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  void throwWrappedFailureFour() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  void throwWrappedFailureFive() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  void idleTenTimesTwo() { for (int k = 0; k < 10; k++); }

  /**
   * Repeats the comparison in reportTimeOrder, with the same fresh reading taken for each test.
   */
  void reportTimeOrderTwo() {
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
  }

  public static void printGreetingSix(String[] __) {
      System.out.println("Hello");
  }

  /**
   * Like the other failure helpers, it throws unconditionally after wrapping the locally created
   * exception.
   */
  void throwWrappedFailureSix() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  public static void printGreetingSeven(String[] __) {
      System.out.println("Hello");
  }

  /**
   * Ends with k equal to 10, but k is local and is discarded on return.
   */
  void idleTenTimesThree() { for (int k = 0; k < 10; k++); }

}
