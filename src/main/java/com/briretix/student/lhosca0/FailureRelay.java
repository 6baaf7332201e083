/*
 * Supplies independent helpers that print fixed text, return new Date objects and compare clock
 * readings. Several helpers convert a locally thrown checked exception into a RuntimeException
 * that carries it as its cause. The class holds no state, so repeated or interleaved calls cannot
 * affect one another. No helper delegates to another, and none needs to be called before any
 * other.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class FailureRelay {
  /**
   * The for loop has an empty body, so the only work is incrementing k from 0 until the test k <
   * 10 fails.
   */
  void idleTenTimes() { for (int k = 0; k < 10; k++); }

  /**
   * Static, so it needs no instance; it prints one line and ignores its parameter.
   */
  public static void printGreeting(String[] __) {
      System.out.println("Hello");
  }


  /**
   * Returns a distinct Date set to the current time. Two quick calls may hold equal millisecond
   * values but are still separate objects.
   */
  Date currentDate() { return new Date(); }

  /**
   * The clock is read once for stamp and once more for each branch test. Which message appears
   * depends on readings taken at different moments.
   */
  void reportTimeOrder() {
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
        // Printed only if the second reading is smaller than stamp, which requires the wall clock
        // to be moved back between the two reads.
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Never returns normally. The thrown RuntimeException wraps the caught Exception, whose message
   * is "Failed".
   */
  void throwWrappedFailure() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  public static void printGreetingTwo(String[] __) {
      System.out.println("Hello");
  }

  void throwWrappedFailureTwo() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  Date currentDateTwo() { return new Date(); }

  public static void printGreetingThree(String[] __) {
      System.out.println("Hello");
  }

  /**
   * Same wrapping as throwWrappedFailure; the caller receives an unchecked exception with a
   * checked cause.
   */
  void throwWrappedFailureThree() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  public static void printGreetingFour(String[] __) {
      System.out.println("Hello");
  }

  public static void printGreetingFive(String[] __) {
      System.out.println("Hello");
  }

  public static void printGreetingSix(String[] __) {
      System.out.println("Hello");
  }

  void throwWrappedFailureFour() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  /**
   * Same multi-reading comparison as reportTimeOrder, so equal first and third readings give the
   * standing-still message.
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

  void throwWrappedFailureFive() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  /**
   * Allocates on each call rather than caching, so every caller owns its Date.
   */
  Date currentDateThree() { return new Date(); }

  void throwWrappedFailureSix() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

  void reportTimeOrderThree() {
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Like the other variants, it gives callers only the wrapped exception, since the try block
   * cannot finish normally.
   */
  void throwWrappedFailureSeven() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

}
