package com.briretix.student.samples3;

import java.util.Date;

public class MixedSamples {
  /**
   * Static and ignores args, so null is accepted and no instance is needed.
   */
  public static void printHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Always throws. Wrapping lets the checked Exception escape without a throws clause and keeps it
   * as the cause.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  void checkClockMonotonic() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    // Every condition reads the clock again, so the branches compare start with separate later
    // readings.
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      // Calls within one millisecond return the same value, so this branch is reached easily.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * A new Date for each call, holding the time of that call.
   */
  Date currentDate() {
    return new Date();
  }

  void checkClockMonotonic2() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void printHello2(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Same as throwWrappedFailure; it never completes normally.
   */
  void throwWrappedFailure2() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  void checkClockMonotonic3() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date currentDate2() {
    return new Date();
  }

  Date currentDate3() {
    return new Date();
  }

  void checkClockMonotonic4() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date currentDate4() {
    return new Date();
  }

  Date currentDate5() {
    return new Date();
  }

  public static void printHello3(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello4(String[] args) {
    System.out.println("Hello");
  }

  void throwWrappedFailure3() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  Date currentDate6() {
    return new Date();
  }

  Date currentDate7() {
    return new Date();
  }

  public static void printHello5(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Runs ten empty iterations, i from 0 to 9; no state changes.
   */
  void loopTenTimes() {
    for (int i = 0; i < 10; ++i) {
      ;
    }
  }
}
