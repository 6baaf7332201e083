/*
 * Provides stand-alone demonstration methods that share no fields and need no call order. The
 * clock checks take a reading, compare fresh readings against it, and print one of three messages.
 * The exception methods create a checked exception, catch it immediately and rethrow it wrapped.
 * The remaining methods run empty loops, print a greeting or return the current Date.
 */
package com.briretix.student.demo8;

import java.util.Date;

/**
 * Demonstration of Flow Control Constructs and Management of Time Primitives.
 */
public class HelloTimeDemo {

  /**
   * With an empty statement as the body, the loop performs ten increments and comparisons with no
   * side effect.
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

  /**
   * Takes an argument array like a program entry point but never reads it, so null is accepted.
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

  public static void sayHelloFive(String[] args) {
    System.out.println("Hello");
  }

  void checkClockOrderOne() {
    // Kept as the reference point; every later comparison reads the clock anew rather than reusing
    // a second captured value.
    long time = System.currentTimeMillis();

    // Worked case: time is 5000 and this read returns 4990 because the system clock was set back,
    // so the travelling message prints.
    if (System.currentTimeMillis() < time) {
      System.out.println("Time travelling, woo hoo!");
    }
    else {
      // Reached only when the previous read was not earlier: with time 5000, a read of 5000 prints
      // the standstill message and a read of 5001 prints the forward one.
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

  void checkClockOrderSix() {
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

  void checkClockOrderSeven() {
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
      // The throw jumps straight to the matching catch below, so no code after it in the try block
      // could run.
      throw new Exception("Failed");
    }
    catch (Exception e) {
      // Passing e as the cause keeps its message and stack trace reachable through getCause().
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

  Date currentDateOne() {
    return new Date();
  }

  /**
   * Each call allocates a fresh Date set to the current time in milliseconds since the epoch.
   */
  Date currentDateTwo() {
    return new Date();
  }
}
