/*
 * Ten of its methods always throw, each by wrapping a freshly thrown checked Exception with
 * message Failed in a RuntimeException; the others return a new Date for the current moment, print
 * Hello, or compare two clock readings. The four clock comparisons take a baseline and then call
 * currentTimeMillis again in each condition, so one call can consult up to three readings. No
 * fields exist, so calls never affect one another.
 */
package com.briretix.student.samples;

import java.util.Date;

public class FailureSampler {

  /**
   * Returns a new Date for the time of the call.
   */
  Date dateNow() {
    return new Date();
  }

  void throwError() {
    try {
      // Thrown and caught inside the same method, so the checked Exception exists only to be
      // wrapped.
      throw new Exception("Failed");
    } catch (Exception ex) {
      // The caller sees an unchecked RuntimeException; its getCause returns the Exception above,
      // so the Failed message survives.
      throw new RuntimeException(ex);
    }
  }

  /**
   * Static and ignores args; each call writes one line, Hello, to standard output.
   */
  public static void sayHello(String[] args) {
    System.out.println("Hello");
  }

  void raiseFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void throwFailed() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void checkClockDirection() {
    // Baseline in milliseconds since the epoch; each condition below reads the clock again instead
    // of reusing a single reading.
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      // Only possible if the wall clock moved backwards after the baseline, because
      // currentTimeMillis is not monotonic.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      // Printed when the fresh reading for the equality test matches the baseline, which happens
      // when both calls fall within one clock tick.
      System.out.println("Time stood still!");
    } else {
      // Reached when neither test holds, for example baseline 2000 with a first fresh reading of
      // 2000 and a second of 2001.
      System.out.println("Ok, time still moving forward");
    }
  }

  void triggerFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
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

  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  Date todayDate() {
    return new Date();
  }

  void forceException() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  Date timestamp() {
    return new Date();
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

  void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void rethrowError() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void throwWrapped() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }

  void wrapFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void trackClock() {
    // Same three-reading comparison as checkClockDirection; which message prints depends on clock
    // timing.
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void abortWithError() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      // Always exits by throwing; code placed after the try block in this method could never run.
      throw new RuntimeException(ex);
    }
  }
}
