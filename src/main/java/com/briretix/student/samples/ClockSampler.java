/*
 * Holds sample methods with no shared state: five copies of a two-reading clock comparison that
 * prints one of three messages, two methods that always throw a wrapped exception, three static
 * greeting printers, two methods that return a new Date for the current moment, and eight ten-step
 * empty loops. Nothing is stored between calls, so any order of calls gives the same kinds of
 * output.
 */
package com.briretix.student.samples;

import java.util.Date;

public class ClockSampler {

  void throwFailure() {
    try {
      // The Exception never leaves this block unwrapped; callers receive a RuntimeException whose
      // getCause is the Exception carrying the Failed message.
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  Date currentDate() {
    // Returns a new Date for the moment of the call, so two calls can differ by the time elapsed
    // between them.
    return new Date();
  }

  void checkClockDirection() {
    // Taken once and final; the two conditions that follow each take their own fresh reading to
    // compare with it.
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      // Reached only if the system clock was set back after the baseline, since currentTimeMillis
      // follows wall-clock time and is not monotonic.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      // Printed when the second fresh reading still equals the baseline, that is when the calls
      // fall within one tick of the clock, whose granularity depends on the platform.
      System.out.println("Time stood still!");
    } else {
      // For example, with baseline 1000, a first fresh reading of 1000 fails the less-than test
      // and a second fresh reading of 1001 fails the equality test, so this line prints.
      System.out.println("Ok, time still moving forward");
    }
  }

  void compareClock() {
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Static and ignores args, so it can be called without an instance and with a null or empty
   * array.
   */
  public static void sayHello(String[] args) {
    System.out.println("Hello");
  }

  void observeClock() {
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

  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting(String[] args) {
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

  Date sampleDate() {
    return new Date();
  }

  void failQuietly() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      // Like throwFailure, this always propagates a RuntimeException to the caller; nothing is
      // swallowed or logged here.
      throw new RuntimeException(ex);
    }
  }

  void spinOnce() {
    // Iterates exactly ten times with no body, leaving no state behind.
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void burnLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void idleLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void pauseLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void waitLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void delayLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void holdLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void restLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }
}
