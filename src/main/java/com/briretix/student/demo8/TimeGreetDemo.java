/*
 * Offers self-contained demonstration methods that share no fields: empty loops, static methods
 * that print a greeting, clock checks that compare successive system-time reads and print a
 * verdict, methods that always throw an unchecked exception wrapping a checked one, and a method
 * returning the current Date. No method calls another, so there is no required order.
 */
package com.briretix.student.demo8;

import java.util.Date;

/**
 * Demonstration of Flow Control Constructs and Management of Time Primitives.
 */
public class TimeGreetDemo {

  /**
   * Runs the increment and bound check ten times, and the semicolon ending the header is the empty
   * body.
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
   * Static and stateless: prints "Hello" with a line break and ignores args, which may be null.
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

  public static void sayHelloSix(String[] args) {
    System.out.println("Hello");
  }

  void checkClockOrderOne() {
    // Only this read is stored, and the two comparisons below each take their own reading.
    long time = System.currentTimeMillis();

    // Going backwards needs the system clock to be set back between reads, as with a time of 9000
    // followed by a read of 8000.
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

  void throwFailureOne() {
    try {
      // Caught immediately below, so the checked exception never propagates unwrapped.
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
      // The caller receives a RuntimeException whose cause is the Exception with the message
      // "Failed".
      throw new RuntimeException(e);
    }

  }

  /**
   * Returns a newly allocated Date holding the current millisecond time.
   */
  Date currentDateOne() {
    return new Date();
  }
}
