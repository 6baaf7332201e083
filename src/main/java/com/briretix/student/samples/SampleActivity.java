/*
 * Defines an Android Activity whose onCreate shows a layout resource; the other methods are
 * ordinary instance or static helpers that print Hello, return a new Date, compare clock readings,
 * throw wrapped exceptions, or count through empty loops. Only onCreate is called by the framework
 * here; the helpers run only when something calls them. The clock comparisons take a baseline and
 * then fresh readings in each condition, and the throwing methods always wrap a checked Exception
 * in a RuntimeException.
 */
package com.briretix.student.samples;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class SampleActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must run before anything else here, since Activity requires super.onCreate and throws
    // SuperNotCalledException if it is skipped.
    super.onCreate(savedInstanceState);
    // Inflates the layout referenced by the generated R class and makes it the activity's content
    // view; a wrong ID fails at run time with a resource-not-found error.
    setContentView(R.layout.junk_com_briretix_student_jzajgfb31_activity_tkdyxa0);
  }

  void checkClockDirection() {
    // Baseline reading; each following condition calls currentTimeMillis again rather than reusing
    // one value.
    final long beforeTiming = System.currentTimeMillis();
    if (System.currentTimeMillis() < beforeTiming) {
      // Only reachable if the wall clock was moved back after the baseline, since
      // currentTimeMillis is not monotonic.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == beforeTiming) {
      System.out.println("Time stood still!");
    } else {
      // For example, baseline 3000 followed by fresh readings of 3000 and then 3001 fails both
      // tests and prints this message.
      System.out.println("Ok, time still moving forward");
    }
  }

  Date startDate() {
    // Returns the moment of the call, not the time the activity started; each call gives a new
    // Date.
    return new Date();
  }

  /**
   * Static, so it runs without an Activity instance; args is never read.
   */
  public static void sayHello(String[] args) {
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

  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }

  void throwFailure() {
    try {
      // Caught in the same method, so the checked Exception is only a cause for the
      // RuntimeException below.
      throw new Exception("Failed");
    } catch (Exception ex) {
      // Every call ends here, so the method never returns normally and callers must handle the
      // RuntimeException.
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

  void failWrapped() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public static void sayHi(String[] args) {
    System.out.println("Hello");
  }

  void failAgain() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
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

  Date nowDate() {
    return new Date();
  }

  public static void sayHey(String[] args) {
    System.out.println("Hello");
  }

  void spinOnce() {
    // Ten empty iterations on the calling thread; nothing is stored or shown.
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void turnLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void pauseLoop() {
    for (int i = 0; i < 10; i++) {
      // stand still
    }
  }

  void holdLoop() {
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
}
