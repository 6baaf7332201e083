/*
 * Groups independent sample methods with no fields or shared state, so they can be called in any
 * order. Several wrap a checked exception in an unchecked one, several read the wall clock and
 * print which of three cases they saw, and the rest print a fixed greeting, return the current
 * time as a Date, or count to ten without side effects.
 */
package com.briretix.student.samples3;

import java.util.Date;

public class DateSamples2 {
  /**
   * Always ends by throwing: the checked Exception is caught at once and rethrown as a
   * RuntimeException whose cause carries the message "Failed", so callers need no throws clause.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  /**
   * args is never read; the method only prints Hello.
   */
  public static void printHello(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello2(String[] args) {
    System.out.println("Hello");
  }

  void throwWrappedFailure2() {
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

    // Each condition calls the clock again, so the equality test compares start with a third
    // reading, not the one the first test used.
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void printHello3(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Every call builds a fresh Date holding the time at that moment.
   */
  Date currentDate() {
    return new Date();
  }

  Date currentDate2() {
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

  Date currentDate3() {
    return new Date();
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

  public static void printHello5(String[] args) {
    System.out.println("Hello");
  }

  void throwWrappedFailure4() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  public static void printHello6(String[] args) {
    System.out.println("Hello");
  }

  Date currentDate4() {
    return new Date();
  }

  Date currentDate5() {
    return new Date();
  }

  Date currentDate6() {
    return new Date();
  }

  /**
   * The empty body runs ten times, i from 0 to 9, and leaves nothing behind.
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
}
