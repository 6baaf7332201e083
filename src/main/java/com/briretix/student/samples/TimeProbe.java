/*
 * Holds independent sample methods: six clock comparisons that print one of three messages, four
 * methods that return a new Date for the current moment, two methods that always throw a wrapped
 * exception, three static greeting printers, and five ten-step empty loops. Each clock comparison
 * takes a baseline, then calls currentTimeMillis again in the less-than test and again in the
 * equality test, so up to three readings decide the message. No fields exist, so the methods do
 * not depend on each other or on call order.
 */
package com.briretix.student.samples;

import java.util.Date;

public class TimeProbe {

  /**
   * Static and ignores args; writes a single Hello line to standard output.
   */
  public static void sayHello(String[] args) {
    System.out.println("Hello");
  }

  void throwFailure() {
    try {
      // Thrown only to be caught below; the method exists to surface a checked failure as an
      // unchecked one.
      throw new Exception("Failed");
    } catch (Exception ex) {
      // The RuntimeException keeps the Exception as its cause, so getCause().getMessage() on it
      // returns Failed.
      throw new RuntimeException(ex);
    }
  }

  /**
   * Returns a new Date for the time of the call; nothing is cached between calls.
   */
  Date currentDate() {
    return new Date();
  }

  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  void probeClock() {
    // Final baseline taken before either comparison; later readings are taken inside each
    // condition.
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      // Only printed if the system clock was set back between the two calls, since
      // currentTimeMillis follows the wall clock.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      // Printed when the equality test's reading still matches the baseline, meaning no clock tick
      // has passed.
      System.out.println("Time stood still!");
    } else {
      // With baseline 4000 and fresh readings 4000 then 4001, neither test holds and this message
      // prints.
      System.out.println("Ok, time still moving forward");
    }
  }

  Date nowDate() {
    return new Date();
  }

  Date todayDate() {
    return new Date();
  }

  void raiseFailure() {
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

  void recheckClock() {
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date pastDate() {
    // Returns the current moment like the other Date methods here, not an earlier one.
    return new Date();
  }

  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }

  void scanClock() {
    // Same comparison as probeClock, with a separate clock reading in each condition.
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void spinOnce() {
    // Iterates i from 0 to 9 with an empty body and returns nothing.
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
    // Also ten empty iterations; its only effect is the time the loop takes.
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }
}
