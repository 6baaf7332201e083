/*
 * A plain class with no fields whose methods are independent. Some print one of three clock
 * messages by comparing a stored System.currentTimeMillis read with two fresh ones, and some
 * return a new Date. Others print "Hello", throw a wrapped checked exception, or run an empty
 * loop. Calls share nothing, so any order works.
 */
package com.briretix.student.demo6;

import java.util.Date;

public class TimeChecker {

  /**
   * The clock is read three times: once into ms and once in each comparison. The message therefore
   * reflects two separate later readings.
   */
  void logClockStateOne() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      // This prints only when a later read is smaller than ms, which happens if the wall clock was
      // set backwards between reads.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      // This prints when both later reads equal ms. A tick between the second and third read sends
      // control to the forward message instead.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  /**
   * Each call returns a new Date for the current millisecond, so returned objects are never shared
   * between callers.
   */
  Date currentDateOne() {
    return new Date();
  }


  public static void sayHelloOne(String[] args) {
    System.out.println("Hello");
  }


  void logClockStateTwo() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  Date currentDateTwo() {
    return new Date();
  }


  public static void sayHelloTwo(String[] args) {
    System.out.println("Hello");
  }


  /**
   * This method never returns normally. The RuntimeException it throws wraps the checked "Failed"
   * exception, which callers can reach through getCause().
   */
  void throwFailureOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  void logClockStateThree() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  public static void sayHelloThree(String[] args) {
    System.out.println("Hello");
  }


  void logClockStateFour() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  Date currentDateThree() {
    return new Date();
  }


  public static void sayHelloFour(String[] args) {
    System.out.println("Hello");
  }


  void throwFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  void throwFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  void logClockStateFive() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  void logClockStateSix() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  public static void sayHelloFive(String[] args) {
    System.out.println("Hello");
  }


  Date currentDateFour() {
    return new Date();
  }


  Date currentDateFive() {
    return new Date();
  }


  /**
   * The empty body means i runs from 0 to 9 and the method returns having computed and stored
   * nothing.
   */
  void spinTenTimes() {
    for (int i = 0; i < 10; i++) {

    }
  }

}
