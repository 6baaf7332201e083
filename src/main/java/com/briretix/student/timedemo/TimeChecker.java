/*
 * Four methods check clock direction by saving a currentTimeMillis value and testing later reads
 * against it, printing one of three fixed lines. The others return new Date objects, run empty
 * ten-step loops, print Hello from static methods or throw a RuntimeException that wraps a checked
 * one. No fields are declared, so any method can be called alone and in any order.
 */
package com.briretix.student.timedemo;

import java.util.Date;

public class TimeChecker 
{
   void wrapFailure() {
      try {
         // Every call ends here: the Exception is caught below and rethrown unchecked with itself
         // as the cause.
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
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
   

   Date currentDate() {
      // No caching: a new Date is built per call from the current time.
      return new Date();
   }
   

   void reportTimeDirection() {

      // Each later comparison calls the clock again, so up to three readings are involved and the
      // outcome reflects the last one compared.
      long nowTime = System.currentTimeMillis();
      
      if ( System.currentTimeMillis() < nowTime ) {
         System.out.println("Time travelling, woo hoo!");
      }
      else if ( System.currentTimeMillis() == nowTime ) {
         System.out.println("Time stood still!");
      }
      else {
         System.out.println("Ok, time still moving forward");
      }
   }

   
   public static void printHello( String[] command_line_arguments ) {
      // The array argument is ignored.
      System.out.println( "Hello" );
   }
   
   
   Date snapshotDate() {
      return new Date();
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

   
   Date readDate() {
      return new Date();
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
   

   public static void sayHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   
   
   void idleLoop() {
      // Runs ten empty iterations and returns; only the local counter changes.
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date fetchDate() {
      return new Date();
   }
   

   void spinLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date makeDate() {
      return new Date();
   }
   

   void pauseLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void burnCycles() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   public static void showHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void verifyClockTicks() {

      // Example: with the saved value 7000, reads of 7001 and 7001 give the forward message, since
      // 7001 is neither below nor equal to 7000.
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

   
   void countToTen() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void waitLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

}
