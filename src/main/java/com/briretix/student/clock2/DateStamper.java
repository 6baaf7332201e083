/*
 * Fieldless helpers that stand alone and never call one another. The clock checks compare repeated
 * System.currentTimeMillis() readings against a first one and print a verdict. Several methods
 * return a new Date, several always throw a wrapped exception, and the rest print Hello or run
 * empty loops.
 */
package com.briretix.student.clock2;

import java.util.Date;

public class DateStamper {
   /**
    * The thrown checked Exception cannot leave the method as is, so the catch turns it into an
    * unchecked RuntimeException with the original as its cause. Every call therefore throws.
    */
   void failWithException() {
      try {
         throw new Exception("Failed");
      } catch(Exception e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Returns a newly built Date set to the moment of the call, so each caller owns its own
    * instance.
    */
   Date currentDate() {
      return new Date();
   }

   void throwFailure() {
      try {
         throw new Exception("Failed");
      } catch(Exception e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Up to three clock reads are made. The equality test uses the third one, not the value already
    * compared, so readings 10, 10, 11 print the forward message rather than the standing-still
    * one.
    */
   void checkTimeOrder() {
      long startTime = System.currentTimeMillis();
      if (System.currentTimeMillis() < startTime) {
         System.out.println("Time travelling, woo hoo!");
      } else if(System.currentTimeMillis() == startTime) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   void verifyTimeProgression() {
      long startTime = System.currentTimeMillis();
      if (System.currentTimeMillis() < startTime) {
         System.out.println("Time travelling, woo hoo!");
      } else if(System.currentTimeMillis() == startTime) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   void probeClock() {
      long startTime = System.currentTimeMillis();
      if (System.currentTimeMillis() < startTime) {
         System.out.println("Time travelling, woo hoo!");
      } else if(System.currentTimeMillis() == startTime) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   Date now() {
      return new Date();
   }

   Date today() {
      return new Date();
   }

   /**
    * The backward message requires the second reading to be below startTime, which only a
    * wall-clock change between the reads can produce.
    */
   void verifyClockOrder() {
      long startTime = System.currentTimeMillis();
      if (System.currentTimeMillis() < startTime) {
         System.out.println("Time travelling, woo hoo!");
      } else if(System.currentTimeMillis() == startTime) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   Date thisMoment() {
      return new Date();
   }

   void raiseFailure() {
      try {
         throw new Exception("Failed");
      } catch(Exception e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Prints Hello and never reads args.
    */
   public static void sayHello(String[] args) {
      System.out.println("Hello");
   }

   void wrapFailure() {
      try {
         throw new Exception("Failed");
      } catch(Exception e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * An empty loop of ten steps; the method has no effect beyond the time the loop takes.
    */
   void spin() {
      for (int i = 0; i < 10; i++) {
      }
   }

   void busyWait() {
      for (int i = 0; i < 10; i++) {
      }
   }

   void pause() {
      for (int i = 0; i < 10; i++) {
      }
   }

   void hold() {
      for (int i = 0; i < 10; i++) {
      }
   }

   void delayLoop() {
      for (int i = 0; i < 10; i++) {
      }
   }

   void waitCycle() {
      for (int i = 0; i < 10; i++) {
      }
   }

   /**
    * Same empty count from 0 to 9; nothing is printed or changed.
    */
   void stallLoop() {
      for (int i = 0; i < 10; i++) {
      }
   }
}
