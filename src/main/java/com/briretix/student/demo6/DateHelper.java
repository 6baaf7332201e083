/*
 * A plain class with no fields and no Android types whose methods stand alone. Some return a new
 * Date for the current instant, and some print one of three messages chosen by comparing repeated
 * System.currentTimeMillis reads. Others always throw an unchecked exception or run an empty loop.
 * Nothing is kept between calls, so the order of calls does not matter.
 */
package com.briretix.student.demo6;

import java.util.Date;

public class DateHelper {

  /**
   * Each call returns a new Date. Two calls in the same millisecond give objects where equals is
   * true, because Date compares getTime values, while == is false.
   */
  Date currentDateOne() {
    return new Date();
  }


  /**
   * There are three clock reads: one stored in ms, then one in each comparison. The branch taken
   * depends on two separate later readings, not on one.
   */
  void logClockStateOne() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      // This prints only if the wall clock moved backwards after ms was taken, for example when
      // the system time is set back.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  void logClockStateTwo() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  Date currentDateTwo() {
    return new Date();
  }


  Date currentDateThree() {
    return new Date();
  }


  /**
   * The try block exists only to raise a checked exception. The catch turns it into a
   * RuntimeException chained to it, so control never leaves this method normally.
   */
  void throwFailureOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  Date currentDateFour() {
    return new Date();
  }


  void logClockStateThree() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  Date currentDateFive() {
    return new Date();
  }


  void logClockStateFour() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  void logClockStateFive() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  Date currentDateSix() {
    return new Date();
  }


  Date currentDateSeven() {
    return new Date();
  }


  void throwFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  void logClockStateSix() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      // Both later reads must land in the same millisecond as ms for this line to print. A tick
      // between them sends control to the forward message.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  Date currentDateEight() {
    return new Date();
  }


  void logClockStateSeven() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  void logClockStateEight() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  /**
   * This counts i from 0 to 9 with no body, and nothing is computed or stored.
   */
  void spinTenTimesOne() {
    for (int i = 0; i < 10; i++) {

    }
  }


  /**
   * The counter i is local to the loop, so the call leaves no state behind in this object.
   */
  void spinTenTimesTwo() {
    for (int i = 0; i < 10; i++) {

    }
  }

}
