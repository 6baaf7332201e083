package com.briretix.student.samples3;

import java.util.Date;

public class SampleUtils {
  /**
   * Never returns normally. The checked Exception is wrapped in a RuntimeException, so no throws
   * clause is needed, and the original stays available as its cause.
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

    // Every condition here calls the clock again, so the if and the else-if compare start with two
    // different later readings.
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      // Reached when the third reading still equals start. Calls within the same millisecond
      // return equal values.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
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

  void checkClockMonotonic5() {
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

  /**
   * Same as throwWrappedFailure: it always throws an unchecked exception carrying the original as
   * its cause.
   */
  void throwWrappedFailure2() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  /**
   * args is never read, so any array, or null, prints the same line.
   */
  public static void printHello(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello2(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello3(String[] args) {
    System.out.println("Hello");
  }

  void checkClockMonotonic6() {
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

  void throwWrappedFailure3() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  public static void printHello4(String[] args) {
    System.out.println("Hello");
  }

  void checkClockMonotonic7() {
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

  /**
   * A new Date per call, set to the moment of the call. Callers can mutate it without affecting
   * each other.
   */
  Date currentDate() {
    return new Date();
  }

  void throwWrappedFailure4() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  /**
   * The body is an empty statement. i runs from 0 to 9, and no state outlives the loop.
   */
  void loopTenTimes() {
    for (int i = 0; i < 10; ++i) {
      ;
    }
  }

  void loopTenTimes2() {
    for (int i = 0; i < 10; ++i) {
      ;
    }
  }

  void loopTenTimes3() {
    for (int i = 0; i < 10; ++i) {
      ;
    }
  }

  void loopTenTimes4() {
    for (int i = 0; i < 10; ++i) {
      ;
    }
  }
}
