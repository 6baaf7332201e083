package com.briretix.student.samples3;

public class TimeChecks {
  void checkClockMonotonic() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    // The clock is read once for start and once more in each condition, so up to three readings
    // take part.
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      // Equal readings are likely here, because the readings advance in steps of at least one
      // millisecond.
      System.out.println("Time stood still!");
    } else {
      // Reached whenever the third reading differs from start, including a reading earlier than
      // start.
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Ignores args, so null or an empty array both just print the greeting.
   */
  public static void printHello(String[] args) {
    System.out.println("Hello");
  }

  void checkClockMonotonic2() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Always throws. The checked Exception is wrapped so no throws clause is needed, and getCause()
   * returns it.
   */
  void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  void checkClockMonotonic3() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockMonotonic4() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockMonotonic5() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Same wrapping as throwWrappedFailure; control never reaches the end of the method.
   */
  void throwWrappedFailure2() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  void throwWrappedFailure3() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  void throwWrappedFailure4() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  void throwWrappedFailure5() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      RuntimeException re = new RuntimeException(e);
      throw re;
    }
  }

  void checkClockMonotonic6() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    // Separate clock reads per condition, so a clock adjustment between them can pick a different
    // branch.
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockMonotonic7() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockMonotonic8() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockMonotonic9() {
    // The system clock may not be monotonic, but there are methods that do
    // give monotonic time.
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Static, so callable without a TimeChecks instance; args has no effect.
   */
  public static void printHello2(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello3(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Loops ten times, i from 0 to 9, over an empty statement; nothing is kept.
   */
  void loopTenTimes() {
    for (int i = 0; i < 10; ++i) {
      ;
    }
  }

  void loopTenTimes2() {
    for (int i = 0; i < 10; ++i) {
      ;
    }
  }

  void loopTenTimes3() {
    for (int i = 0; i < 10; ++i) {
      ;
    }
  }
}
