/*
 * Seven methods always end by throwing a RuntimeException that wraps a checked Exception with the
 * message Failed; the rest return a new Date for the current time, print Hello, or count through
 * empty loops. The two clock comparisons here store a single second reading in now and test it
 * twice, so each call picks its message from one fixed pair of values. No fields are shared, so
 * the methods are independent of each other.
 */
package com.briretix.student.samples;

import java.util.Date;

public class FailureProbe {

  Date currentDate() {
    // Returns a new Date set to the current time on every call.
    return new Date();
  }

  void throwFailure() {
    try {
      // Caught by the handler just below, so the checked Exception is converted there and never
      // has to be declared.
      throw new Exception("Failed");
    } catch (Exception ex) {
      // Wrapping keeps the original Exception as the cause, so a printed stack trace shows the
      // Failed message under Caused by.
      throw new RuntimeException(ex);
    }
  }

  void raiseFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void checkClockDirection() {
    // Baseline reading taken before now; both stay fixed for the rest of the method.
    final long beforeTiming = System.currentTimeMillis();
    // Both conditions test the same second reading.
    long now = System.currentTimeMillis();
    // With beforeTiming 1000 and now 1000, this test fails, the equality test passes, and Time
    // stood still is printed.
    if (now < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (now == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void failOnce() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void compareClock() {
    final long beforeTiming = System.currentTimeMillis();
    // Same single-reading approach as checkClockDirection, so exactly one of the three branches is
    // chosen from the values 1000 and 1001 or any other pair.
    long now = System.currentTimeMillis();
    if (now < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (now == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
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

  void forceException() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  Date nowDate() {
    return new Date();
  }

  void failLater() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Prints Hello, not Howdy; args is never read.
   */
  public static void sayHowdy(String[] args) {
    System.out.println("Hello");
  }

  Date timestamp() {
    return new Date();
  }

  void wrapFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void spinOnce() {
    // Runs i from 0 to 9 and then returns; nothing is computed or stored.
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void sleepLoop() {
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

  void settleLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void stallLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }
}
