/*
 * Small standalone routines that compare clock readings, build Date values, print fixed lines to
 * System.out and raise a wrapped checked exception. The class has no fields, so calls share no
 * state and may run in any order. No method calls another: each one reads the clock, allocates,
 * prints or throws on its own. Callers of the failure methods must expect an unchecked exception
 * on every call.
 */
package com.briretix.student.lhosca0;

import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so an instance carries no configuration and
 * any instance behaves like any other.
 */
public class ClockMonitor2 {
   void reportTimeOrder() {
    // This first reading is the baseline. Each branch test below takes its own fresh reading, so
    // the two tests can compare stamp against different instants.
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
  }

   /**
    * Each call allocates a new Date holding the current epoch milliseconds, so callers never share
    * one mutable instance.
    */
   Date currentDate() { return new Date(); }

  /**
   * The argument array is never read, so even a null array is accepted. Because the name is not
   * main, the Java launcher will not use this as an entry point.
   */
  public static void printGreeting(String[] __) {
      System.out.println("Hello");
  }

   Date currentDateTwo() { return new Date(); }

   /**
    * Uses the same three-reading comparison as reportTimeOrder, so the same timing example
    * applies.
    */
   void reportTimeOrderTwo() {
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
  }

   void reportTimeOrderThree() {
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
  }

   void reportTimeOrderFour() {
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
  }

   /**
    * The checked Exception is created and caught inside the method, so no throws clause is needed.
    * Every call ends with a RuntimeException whose cause is that Exception, with message "Failed".
    */
   void throwWrappedFailure() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

   void reportTimeOrderFive() {
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
  }

   void reportTimeOrderSix() {
    long stamp = System.currentTimeMillis();
    if (System.currentTimeMillis() < stamp) {
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == stamp) {
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }
  }

   void throwWrappedFailureTwo() {
      try {
      throw new Exception("Failed");
      } catch (Exception e) { 
      throw new RuntimeException(e);
      }
  }

   /**
    * The loop body is the empty statement, so k counts from 0 to 9 and the method returns with no
    * output and no state change.
    */
   void idleTenTimes() { for (int k = 0; k < 10; k++); }

   void idleTenTimesTwo() { for (int k = 0; k < 10; k++); }

   void idleTenTimesThree() { for (int k = 0; k < 10; k++); }

   void idleTenTimesFour() { for (int k = 0; k < 10; k++); }

   Date currentDateThree() { return new Date(); }

   Date currentDateFour() { return new Date(); }

   Date currentDateFive() { return new Date(); }

   void idleTenTimesFive() { for (int k = 0; k < 10; k++); }

  /**
   * Prints the same single line as printGreeting and also ignores its array.
   */
  public static void printGreetingTwo(String[] __) {
      System.out.println("Hello");
  }

}
