/*
 * Builds Date values for the current time, prints fixed lines, compares successive clock readings
 * and turns a checked exception into an unchecked one. There are no fields, so every call is
 * independent and no call order matters. No method here invokes another. Output goes only to
 * System.out.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

public class DateFactory {
  /**
   * Returns a newly allocated Date for the current instant on every call, so mutating one result
   * leaves later results untouched.
   */
  Date currentDate() { return new Date(); }

  Date currentDateTwo() { return new Date(); }

  Date currentDateThree() { return new Date(); }

  Date currentDateFour() { return new Date(); }

  void idleTenTimes() { for (int k = 0; k < 10; k++); }

  Date currentDateFive() { return new Date(); }

  Date currentDateSix() { return new Date(); }

  void reportTimeOrder() {
    // Later tests re-read the clock rather than reuse one second value. Time counts as standing
    // still only when the third reading equals stamp, for example 700 and 700.
    long stamp = System.currentTimeMillis();

    // The clock is the system wall clock, which can be set back between readings. That is the only
    // way this branch can be taken.
    if (System.currentTimeMillis() < stamp) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * The parameter is unused; the method writes one line and returns.
   */
  public static void printGreeting(String [] args) {
    System.out.println("Hello");
  }

  /**
   * Catching the locally thrown Exception and rethrowing it wrapped keeps the signature free of
   * checked exceptions. The original stays available through getCause.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

  void idleTenTimesTwo() { for (int k = 0; k < 10; k++); }

  public static void printGreetingTwo(String [] args) {
    System.out.println("Hello");
  }

  void throwWrappedFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

  void idleTenTimesThree() { for (int k = 0; k < 10; k++); }

  public static void printGreetingThree(String [] args) {
    System.out.println("Hello");
  }

  void throwWrappedFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

  void throwWrappedFailureFour() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

  /**
   * With an empty body the loop does nothing but step k up to 10, so it neither prints nor returns
   * a value.
   */
  void idleTenTimesFive() { for (int k = 0; k < 10; k++); }

  void throwWrappedFailureFive() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

  /**
   * Behaves like throwWrappedFailure: it always throws, so no code after a call to it in the
   * caller's block runs.
   */
  void throwWrappedFailureSix() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
        throw new RuntimeException(ex); 
      }
  }

}
