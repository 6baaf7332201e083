/*
 * Bundles unrelated demonstration methods with no fields: loops that count to ten and discard the
 * result, static greeting printers, and clock checks that report whether system time went back,
 * held or advanced between reads. It also has methods that end by throwing an unchecked wrapper
 * around a checked exception, and methods that return the current time as a Date.
 */
package com.briretix.student.demo8;

import java.util.Date;

/**
 * Demonstration of Miscellaneous Constructs.
 */
public class LoopClockDemo {

  /**
   * Counts i from 0 to 9 and stops when i reaches 10; no value escapes the method.
   */
  void spinLoopOne() {
    // Iterates ten times without doing any work.
    for (int i = 0; i < 10; i++) ;
  }

  void spinLoopTwo() {
    // Iterates ten times without doing any work.
    for (int i = 0; i < 10; i++) ;
  }

  void spinLoopThree() {
    // Iterates ten times without doing any work.
    for (int i = 0; i < 10; i++) ;
  }

  void spinLoopFour() {
    // Iterates ten times without doing any work.
    for (int i = 0; i < 10; i++) ;
  }

  void spinLoopFive() {
    // Iterates ten times without doing any work.
    for (int i = 0; i < 10; i++) ;
  }

  void spinLoopSix() {
    // Iterates ten times without doing any work.
    for (int i = 0; i < 10; i++) ;
  }

  /**
   * Output goes to System.out on every call, and the argument array plays no part.
   */
  public static void sayHelloOne(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHelloTwo(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHelloThree(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHelloFour(String[] args) {
    System.out.println("Hello");
  }

  void checkClockOrderOne() {
    // This is millisecond wall-clock time, so two quick calls can return the same value and reach
    // the standstill branch.
    long time = System.currentTimeMillis();

    if (System.currentTimeMillis() < time) {
      System.out.println("Time travelling, woo hoo!");
    }
    else {
      // This comparison uses a new reading, not the one just tested: reads of 700, 700 and 701
      // against a time of 700 print the forward message.
      if (System.currentTimeMillis() == time) {
        System.out.println("Time stood still!");
      }
      else {
        System.out.println("Ok, time still moving forward");
      }
    }
  }

  void checkClockOrderTwo() {
    long time = System.currentTimeMillis();

    if (System.currentTimeMillis() < time) {
      System.out.println("Time travelling, woo hoo!");
    }
    else {
      if (System.currentTimeMillis() == time) {
        System.out.println("Time stood still!");
      }
      else {
        System.out.println("Ok, time still moving forward");
      }
    }
  }

  void checkClockOrderThree() {
    long time = System.currentTimeMillis();

    if (System.currentTimeMillis() < time) {
      System.out.println("Time travelling, woo hoo!");
    }
    else {
      if (System.currentTimeMillis() == time) {
        System.out.println("Time stood still!");
      }
      else {
        System.out.println("Ok, time still moving forward");
      }
    }
  }

  void checkClockOrderFour() {
    long time = System.currentTimeMillis();

    if (System.currentTimeMillis() < time) {
      System.out.println("Time travelling, woo hoo!");
    }
    else {
      if (System.currentTimeMillis() == time) {
        System.out.println("Time stood still!");
      }
      else {
        System.out.println("Ok, time still moving forward");
      }
    }
  }

  void checkClockOrderFive() {
    long time = System.currentTimeMillis();

    if (System.currentTimeMillis() < time) {
      System.out.println("Time travelling, woo hoo!");
    }
    else {
      if (System.currentTimeMillis() == time) {
        System.out.println("Time stood still!");
      }
      else {
        System.out.println("Ok, time still moving forward");
      }
    }
  }

  void throwFailureOne() {
    try {
      // Thrown and caught within the same method, so the checked exception never reaches callers
      // unwrapped.
      throw new Exception("Failed");
    }
    catch (Exception e) {
      // RuntimeException(Throwable) sets the message to the cause's toString, giving
      // "java.lang.Exception: Failed".
      throw new RuntimeException(e);
    }
  }

  void throwFailureTwo() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwFailureThree() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Date currentDateOne() {
    return new Date();
  }

  /**
   * Returns a new mutable Date per call, so changing one result leaves later results unaffected.
   */
  Date currentDateTwo() {
    return new Date();
  }
}
