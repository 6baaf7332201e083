/*
 * Independent demonstration methods with no shared state: empty loops, static greeting printers, a
 * check of system-clock ordering, checked exceptions rethrown as unchecked ones, and factories for
 * the current Date.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class GreetingLoopDemo {

  /**
   * The lone semicolon is the empty body, so anything meant to repeat must go inside braces in its
   * place.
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
   * Writes "Hello" plus the platform line separator to standard output and ignores args.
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
   * Makes up to three clock reads: the first is kept, the second is tested for going backwards,
   * and only if that fails is a third tested for equality.
   */
  void checkClockOrderOne() {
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
    // Wrapping lets a checked Exception leave a method that declares no throws clause.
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

  Date currentDateOne() {
    return new Date();
  }

  Date currentDateTwo() {
    return new Date();
  }

  Date currentDateThree() {
    return new Date();
  }

  Date currentDateFour() {
    return new Date();
  }

  /**
   * Returns the time at construction, and a caller modifying the result affects only that object.
   */
  Date currentDateFive() {
    return new Date();
  }
}
