/*
 * An Android Activity whose onCreate sets a single layout. The rest are standalone helpers with no
 * shared state: greeting printers, throwers that wrap a checked exception, Date factories,
 * clock-comparison printers and empty ten-step loops. None of them calls another, and only
 * onCreate is tied to the lifecycle.
 */
package com.briretix.student.demo6;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class GreetingActivity extends Activity {

  
    /**
     * Android calls this on creation, and super.onCreate must be called or Android throws
     * SuperNotCalledException. The layout is set only once the base Activity has been initialised.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_briretix_student_htwzym12_activity_lnvyag6);
    }
    
    
  /**
   * This method never returns normally. The RuntimeException it throws carries the checked
   * "Failed" exception as its cause.
   */
  void throwFailureOne() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  Date currentDateOne() {
    return new Date();
  }


  /**
   * This method is static and ignores args. Because it is not named main, it is never used as a
   * program entry point.
   */
  public static void sayHelloOne(String[] args) {
    System.out.println("Hello");
  }


  void throwFailureTwo() {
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


  public static void sayHelloThree(String[] args) {
    System.out.println("Hello");
  }


  public static void sayHelloFour(String[] args) {
    System.out.println("Hello");
  }


  void throwFailureThree() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  public static void sayHelloFive(String[] args) {
    System.out.println("Hello");
  }


  /**
   * The clock is read three times. The first three-way split depends on whether the system time
   * went backwards, stayed within one millisecond, or advanced across the later reads.
   */
  void logClockStateOne() {
    long ms = System.currentTimeMillis();
    if (System.currentTimeMillis() < ms) {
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


  public static void sayHelloSix(String[] args) {
    System.out.println("Hello");
  }


  public static void sayHelloSeven(String[] args) {
    System.out.println("Hello");
  }


  void throwFailureFour() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }


  Date currentDateThree() {
    return new Date();
  }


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


  /**
   * The body is empty, so ten iterations run with i going from 0 to 9, and nothing changes.
   */
  void spinTenTimesFour() {
    for (int i = 0; i < 10; i++) {

    }
  }

}
