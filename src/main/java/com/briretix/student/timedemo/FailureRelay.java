/*
 * Four methods raise a checked Exception and rethrow it wrapped in a RuntimeException, and four
 * compare a saved currentTimeMillis reading with later reads and print a verdict. Five return a
 * new Date, five run an empty ten-step loop, and two static methods print Hello. No fields are
 * declared, so the methods are independent of each other and of call order.
 */
package com.briretix.student.timedemo;

import java.util.Date;

public class FailureRelay 
{
   void idleLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date endDate() {
      return new Date();
   }
   

   void wrapFailure() {
      // The throw is caught by the block just below, so the checked Exception never leaves the
      // method; only the wrapping RuntimeException does, carrying it as its cause.
      try {
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
      }
   }
   

   void reportTimeDirection() {

      // Only this first read is kept; the two comparisons below each take a fresh reading, so they
      // may not see the same instant.
      long nowTime = System.currentTimeMillis();
      
      if ( System.currentTimeMillis() < nowTime ) {
         System.out.println("Time travelling, woo hoo!");
      }
      else if ( System.currentTimeMillis() == nowTime ) {
         // Millisecond resolution makes an equal reading common when the calls run back to back.
         System.out.println("Time stood still!");
      }
      else {
         System.out.println("Ok, time still moving forward");
      }
   }

   
   Date readDate() {
      return new Date();
   }
   

   void rethrowFailure() {
      try {
            throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
      }
   }
   

   void countLoop() {
      // Ten passes, i from 0 to 9, with nothing done inside.
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void probeClock() {

      long presentTicks = System.currentTimeMillis();
      
      if( System.currentTimeMillis() < presentTicks ) {
         System.out.println("Time travelling, woo hoo!");
      }
      else if( System.currentTimeMillis() == presentTicks ) {
         System.out.println("Time stood still!");
      }
      else {
         System.out.println("Ok, time still moving forward");
      }
   }

   
   void signalFailure() {
      try {
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
      }
   }
   

   void churnLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void raiseFailure() {
      try {
            throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
      }
   }
   

   public static void sayHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   Date startDate() {
      // A new Date is made on every call, so callers never share an instance.
      return new Date();
   }
   

   Date makeDate() {
      return new Date();
   }
   

   Date lastDate() {
      return new Date();
   }
   

   public static void printHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void spinLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void sleepLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void compareClockTicks() {

      long currentTicks = System.currentTimeMillis();
      
      if( System.currentTimeMillis() < currentTicks ) {
         System.out.println("Time travelling, woo hoo!");
      }
      else if( System.currentTimeMillis() == currentTicks ) {
         System.out.println("Time stood still!");
      }
      else {
         System.out.println("Ok, time still moving forward");
      }
   }

   
   void checkClockDirection() {

      long startTicks = System.currentTimeMillis();
      
      if( System.currentTimeMillis() < startTicks ) {
         System.out.println("Time travelling, woo hoo!");
      }
      else if( System.currentTimeMillis() == startTicks ) {
         System.out.println("Time stood still!");
      }
      else {
         System.out.println("Ok, time still moving forward");
      }
   }
   

}
