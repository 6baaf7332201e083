/*
 * Gathers standalone demonstration methods that share no fields: static methods printing a fixed
 * greeting, an empty counting loop, clock checks that classify how system time moved between
 * reads, methods that always throw an unchecked exception wrapping a checked one, and methods
 * returning the current Date. None calls another, so they can be called in any order.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class GreetingDateDemo {

  /**
   * Static, so it runs without an instance; the args array is ignored and may be null.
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

  /**
   * Leaves no state behind, since i exists only inside the loop and nothing else is touched.
   */
  void spinLoopOne() {
    // Iterates ten times without doing any work.
    for (int i = 0; i < 10; i++) ;
  }

  void checkClockOrderOne() {
    // currentTimeMillis follows the system wall clock, which can be set back, so the first branch
    // is reachable; the equal case occurs when the reads fall in the same millisecond.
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

  /**
   * Always ends abruptly: callers receive a RuntimeException whose getCause() is the Exception
   * carrying the message "Failed".
   */
  void throwFailureOne() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception e) {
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

  void throwFailureFour() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwFailureFive() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwFailureSix() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwFailureSeven() {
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

  Date currentDateTwo() {
    return new Date();
  }

  Date currentDateThree() {
    return new Date();
  }

  /**
   * Builds a new Date on every call, so two results are distinct objects even when they hold the
   * same instant.
   */
  Date currentDateFour() {
    return new Date();
  }
}
