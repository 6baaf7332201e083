/*
 * Holds sample methods with no shared state: seven identical clock comparisons, four methods that
 * always throw a RuntimeException wrapping a checked Exception, five static greeting printers, two
 * methods that return a new Date, and two ten-step empty loops. Each clock comparison stores one
 * baseline reading, then reads the clock again for the less-than test and once more for the
 * equality test when that test is reached. As a result, a single call can weigh the baseline
 * against two different later values before choosing a message.
 */
package com.briretix.student.samples;

import java.util.Date;

public class GreetingSampler {

  void checkClockDirection() {
    // Final baseline; the branches below compare fresh currentTimeMillis calls against it.
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      // Runs only if the system clock was set back after the baseline; currentTimeMillis tracks
      // wall-clock time, not elapsed time.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      // Chosen when the equality test's own reading still equals the baseline, i.e. no clock tick
      // has passed since the baseline was taken.
      System.out.println("Time stood still!");
    } else {
      // With baseline 500, a first fresh reading of 500 fails the less-than test and a second of
      // 501 fails the equality test, so this message prints.
      System.out.println("Ok, time still moving forward");
    }
  }

  void throwFailure() {
    try {
      // Caught immediately below; the checked Exception never reaches a caller directly.
      throw new Exception("Failed");
    } catch (Exception ex) {
      // Rethrowing as a RuntimeException removes any need for a throws clause while keeping the
      // original as the cause.
      throw new RuntimeException(ex);
    }
  }

  /**
   * Static and never reads args, so a null or empty array gives the same single Hello line.
   */
  public static void sayHello(String[] args) {
    System.out.println("Hello");
  }

  void examineClock() {
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void verifyClock() {
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void inspectClock() {
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void raiseFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  Date currentDate() {
    // A new Date for the current moment on each call; two calls return separate objects.
    return new Date();
  }

  void failWrapped() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Prints the same Hello as sayHello; the static methods differ only in name.
   */
  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }

  void triggerFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public static void announceHello(String[] args) {
    System.out.println("Hello");
  }

  void trackClock() {
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void sayHi(String[] args) {
    System.out.println("Hello");
  }

  Date dateValue() {
    // Same as currentDate: returns a new Date for the time of the call.
    return new Date();
  }

  void sampleClock() {
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void spinLoop() {
    // Counts from 0 to 9 with an empty body and then returns.
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void idleLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void recordClock() {
    // Identical to checkClockDirection, including the separate readings in each condition.
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }
}
