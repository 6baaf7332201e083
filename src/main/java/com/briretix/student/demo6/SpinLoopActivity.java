/*
 * An Android Activity that sets one layout in onCreate and otherwise holds independent helpers.
 * These helpers return a fresh Date, print a message chosen by comparing repeated
 * System.currentTimeMillis reads, throw a wrapped checked exception, print "Hello", or run an
 * empty counted loop. The class has no fields and no helper calls another, so the helpers can run
 * in any order after creation.
 */
package com.briretix.student.demo6;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class SpinLoopActivity extends Activity {

  
    /**
     * The framework calls this when the Activity starts. super.onCreate must be called, or Android
     * throws SuperNotCalledException, and the view is set once the base class is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_briretix_student_htwzym12_activity_kxlwki8);
    }
    
    
  /**
   * Every call allocates a new Date for the current wall-clock millisecond, so a caller that
   * mutates it affects no other caller.
   */
  Date currentDateOne() {
    return new Date();
  }


  /**
   * ms is the baseline, and the two comparisons read the clock again. The backwards message
   * appears only if the system time was set back after ms was taken.
   */
  void logClockStateOne() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      // This prints only when both later reads equal ms. For example, ms = 2000 with reads of 2000
      // and 2000 lands here, while 2000 and 2001 falls through to the forward message.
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


  /**
   * This method never returns. The checked Exception is caught and rethrown as a RuntimeException
   * with it as the cause, so the caller needs no throws clause.
   */
  void throwFailureOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  void throwFailureTwo() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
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


  /**
   * This method is static and does not read args, so it prints the same line for any input,
   * including null.
   */
  public static void sayHelloOne(String[] args) {
    System.out.println("Hello");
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


  void throwFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  public static void sayHelloTwo(String[] args) {
    System.out.println("Hello");
  }


  Date currentDateTwo() {
    return new Date();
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


  void logClockStateSix() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  void throwFailureFour() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  void throwFailureFive() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  /**
   * The loop has no body, so i counts from 0 to 9 and the method ends without effect.
   */
  void spinTenTimesOne() {
    for (int i = 0; i < 10; i++) {

    }
  }


  void spinTenTimesTwo() {
    for (int i = 0; i < 10; i++) {

    }
  }


  void spinTenTimesThree() {
    for (int i = 0; i < 10; i++) {

    }
  }


  void spinTenTimesFour() {
    for (int i = 0; i < 10; i++) {

    }
  }


  /**
   * Like the other counted loops, this one keeps i local, so calling it changes no state of the
   * Activity.
   */
  void spinTenTimesFive() {
    for (int i = 0; i < 10; i++) {

    }
  }

}
