/*
 * Holds independent helpers that print a fixed greeting, report how repeated clock readings
 * compare, return Date values for the current instant and throw wrapped exceptions. No fields
 * exist, so calls share no data and no call sequence is required. No helper calls another, and
 * each prints at most one line or throws once. All text goes to System.out.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class GreetingProbe {
  /**
   * stamp is read once. Each following condition calls the clock again instead of saving one
   * comparison value.
   */
  void reportTimeOrder() {
    long stamp = System.currentTimeMillis();

    // Taken only when the system time is set backward between the first and second readings.
    if (System.currentTimeMillis() < stamp) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
      // Needs the third reading to equal stamp, which happens when all readings fall within the
      // same millisecond.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Static and ignores args, so calling it with null or an empty array prints the same "Hello".
   */
  public static void printGreeting(String [] args) {
    System.out.println("Hello");
  }

  public static void printGreetingTwo(String [] args) {
    System.out.println("Hello");
  }

  public static void printGreetingThree(String [] args) {
    System.out.println("Hello");
  }

  public static void printGreetingFour(String [] args) {
    System.out.println("Hello");
  }

  /**
   * Behaves the same as printGreeting: one line and no use of its parameter.
   */
  public static void printGreetingFive(String [] args) {
    System.out.println("Hello");
  }

  /**
   * The exception thrown in try is caught at once and rethrown wrapped. Callers see an unchecked
   * RuntimeException with getCause returning the "Failed" exception.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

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

  void reportTimeOrderFour() {
    long stamp = System.currentTimeMillis();

    if (System.currentTimeMillis() < stamp) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void reportTimeOrderFive() {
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
   * Same reading order as reportTimeOrder: baseline first, then a fresh value for each comparison.
   */
  void reportTimeOrderSix() {
    long stamp = System.currentTimeMillis();

    if (System.currentTimeMillis() < stamp) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void throwWrappedFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

  /**
   * The counting loop has an empty body, so it returns after ten iterations with nothing changed.
   */
  void idleTenTimes() { for (int k = 0; k < 10; k++); }

  void throwWrappedFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

  /**
   * Each call returns a separate Date, so changing one with setTime leaves later results
   * unaffected.
   */
  Date currentDate() { return new Date(); }

  void idleTenTimesTwo() { for (int k = 0; k < 10; k++); }

  Date currentDateTwo() { return new Date(); }

  void idleTenTimesThree() { for (int k = 0; k < 10; k++); }

  /**
   * Ignores its parameter and prints the same single line as the other greeting helpers.
   */
  public static void printGreetingSix(String [] args) {
    System.out.println("Hello");
  }

}
