/*
 * Prints fixed greeting and clock messages, returns new Date instances, throws wrapped exceptions
 * and runs empty counting loops. With no fields, the class keeps nothing between calls, and every
 * method can be used alone in any order. The clock reports compare successive
 * System.currentTimeMillis values, each branch with its own reading. None of the methods calls
 * another.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class GreetingClock {
  /**
   * Three readings may be taken: stamp, one for the less-than test and one for the equality test.
   * The equality test sees a newer value than the less-than test did.
   */
  void reportTimeOrder() {
    long stamp = System.currentTimeMillis();

    // True only if the wall clock went backward between the first two readings, for example stamp
    // 900 and second read 850.
    if (System.currentTimeMillis() < stamp) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
      // Requires the third reading to match stamp exactly. Example: stamp 900, reads 900 then 900
      // prints this line.
      System.out.println("Time stood still!");
    } else {
      // Covers every other case, including a second reading equal to stamp followed by a third
      // reading that has moved on.
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Gives each caller its own mutable Date for the current moment.
   */
  Date currentDate() { return new Date(); }

  /**
   * The try block always throws, so the catch always runs and rethrows. The checked "Failed"
   * exception travels as the cause of a RuntimeException.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

  /**
   * The array is never touched, so its length and contents make no difference to the single
   * printed line.
   */
  public static void printGreeting(String [] args) {
    System.out.println("Hello");
  }

  /**
   * Uses the same reading sequence as reportTimeOrder, so the same timing examples apply.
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

  void throwWrappedFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

  public static void printGreetingTwo(String [] args) {
    System.out.println("Hello");
  }

  public static void printGreetingThree(String [] args) {
    System.out.println("Hello");
  }

  Date currentDateTwo() { return new Date(); }

  /**
   * Another copy of the clock comparison, in which only the three-way outcome of the readings
   * chooses the message.
   */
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

  void throwWrappedFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

  /**
   * Prints exactly one of the three messages per call, since the branches form one if-else chain.
   */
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

  void reportTimeOrderSeven() {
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
   * Like the other report methods, it takes a new baseline each time, so earlier calls do not
   * influence the result.
   */
  void reportTimeOrderEight() {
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
   * Returns a new Date per call; no instance is reused across calls.
   */
  Date currentDateThree() { return new Date(); }

  void idleTenTimes() { for (int k = 0; k < 10; k++); }

  void idleTenTimesTwo() { for (int k = 0; k < 10; k++); }

  /**
   * The semicolon after the for header is the whole body, so the loop runs ten empty iterations.
   */
  void idleTenTimesThree() { for (int k = 0; k < 10; k++); }

}
