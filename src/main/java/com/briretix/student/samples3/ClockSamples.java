package com.briretix.student.samples3;

import java.util.Date;

public class ClockSamples {
  /**
   * Every call allocates a new Date holding the current time in milliseconds since the epoch.
   */
  Date currentDate() {
    return new Date();
  }

  /**
   * args is unused; the output is the same whatever is passed.
   */
  public static void printHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Same as currentDate. Results from two calls are separate objects even when equal in value.
   */
  Date currentDate2() {
    return new Date();
  }

  void checkClockMonotonic() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    // Each comparison takes its own clock reading, so start is measured against two later values,
    // not one.
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      // Readings have millisecond resolution, so calls in the same millisecond land here.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date currentDate3() {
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

  Date currentDate4() {
    return new Date();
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

  Date currentDate5() {
    return new Date();
  }

  public static void printHello3(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello4(String[] args) {
    System.out.println("Hello");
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

  Date currentDate6() {
    return new Date();
  }

  Date currentDate7() {
    return new Date();
  }

  /**
   * Empty body: ten iterations, i from 0 to 9, with no effect on state.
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

  void loopTenTimes5() {
    for (int i = 0; i < 10; ++i) {
      ;
    }
  }
}
