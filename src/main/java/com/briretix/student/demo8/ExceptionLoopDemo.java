/*
 * Holds unrelated demonstration methods with no shared state or required call order: empty
 * counting loops, static greeting printers, comparisons of system-clock readings, checked
 * exceptions rethrown as unchecked ones, and factories for the current Date.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class ExceptionLoopDemo {

  /**
   * The semicolon ends the loop, so a statement added below it would run once, after the ten
   * passes.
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

  /**
   * Never reads args, so an empty array or null prints the same single line.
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

  void checkClockOrderOne() {
    // Each later test reads the clock again: with time at 1000, a read of 1000 skips the first
    // branch, and a following read of 1001 prints the forward message.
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

  void throwFailureOne() {
    try {
      // This is caught at once by the block below, so the method needs no throws clause and still
      // always exits by throwing.
      throw new Exception("Failed");
    }
    catch (Exception e) {
      // The wrapper keeps the original as its cause, and its message becomes the cause's toString,
      // here "java.lang.Exception: Failed".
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

  /**
   * Each call builds a separate mutable Date stamped with the current millisecond.
   */
  Date currentDateThree() {
    return new Date();
  }
}
