/*
 * An Android Activity that sets one layout when it is created and otherwise holds standalone
 * helpers. Some helpers return a fresh Date, some compare repeated System.currentTimeMillis reads
 * and print which way the clock seemed to move, some always throw, some print a greeting, and some
 * run an empty ten-step loop. The class has no fields and no helper calls another, so they can run
 * in any order. Only onCreate is driven by the Android lifecycle.
 */
package com.briretix.student.demo6;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class ClockStateActivity extends Activity {

  
    /**
     * Android calls this when the Activity is created. The super.onCreate call is required, and
     * Android throws SuperNotCalledException if it is left out. The base Activity is set up before
     * the layout is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_briretix_student_htwzym12_activity_kwelxa0);
    }
    
    
  /**
   * Each call builds a new Date holding the current wall-clock time to the millisecond. Callers
   * get their own object, so changing it affects no one else.
   */
  Date currentDateOne() {
    return new Date();
  }


  /**
   * The first read is kept in ms and compared against two further reads. currentTimeMillis follows
   * the wall clock, so a later read is smaller only if the system time was set back between reads.
   */
  void logClockStateOne() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == ms) {
      // This line runs only when the second and third reads both equal ms. For example, with ms =
      // 1000, a second read of 1000 and a third of 1001 print the forward message instead.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }


  Date currentDateTwo() {
    return new Date();
  }


  /**
   * This method never returns normally. The checked Exception is caught at once and wrapped, so
   * callers see an unchecked RuntimeException whose getCause() is the "Failed" exception, and no
   * throws clause is needed.
   */
  void throwFailureOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  Date currentDateThree() {
    return new Date();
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


  /**
   * This method is static and never reads args, so null is accepted. Its name is not main, so the
   * JVM will not use it as an entry point.
   */
  public static void sayHelloOne(String[] args) {
    System.out.println("Hello");
  }


  void throwFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  void throwFailureFour() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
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


  public static void sayHelloTwo(String[] args) {
    System.out.println("Hello");
  }


  /**
   * The loop body is empty, so i runs from 0 to 9 and the method returns with no visible effect.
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

}
