/*
 * Holds standalone helpers that print a fixed greeting, return Date objects holding the current
 * time, compare two clock readings and print one of three messages, throw a wrapped exception, or
 * count through an empty loop. No fields exist, so nothing is shared between calls and the methods
 * can run in any order. Several methods have identical bodies under different names.
 */
package com.briretix.student.samples;

import java.util.Date;

public class ClockGreeter {

  /**
   * Ignores args, so an empty or null array changes nothing; each call writes Hello and a line
   * separator to standard output.
   */
  public static void sayHello(String[] args) {
    System.out.println("Hello");
  }

  Date currentDate() {
    // Each call builds a new Date set to the moment of the call, in milliseconds since the epoch.
    return new Date();
  }

  void checkClockDirection() {
    // Holds the baseline reading; each condition below calls currentTimeMillis again, so the
    // less-than test and the equality test compare against two separate readings.
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void throwFailure() {
    try {
      // Always throws: the checked Exception is caught at once and rethrown as the cause of an
      // unchecked RuntimeException, so no throws clause is needed.
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }

  public static void announceHello(String[] args) {
    System.out.println("Hello");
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

  Date nowDate() {
    return new Date();
  }

  Date todayDate() {
    return new Date();
  }

  Date lastDate() {
    return new Date();
  }

  Date timestamp() {
    return new Date();
  }

  Date creationDate() {
    return new Date();
  }

  public static void sayHi(String[] args) {
    System.out.println("Hello");
  }

  Date dateValue() {
    return new Date();
  }

  public static void sayHey(String[] args) {
    System.out.println("Hello");
  }

  void spinOnce() {
    // Counts i from 0 to 9 with an empty body, so the only effect is the ten iterations.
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
}
