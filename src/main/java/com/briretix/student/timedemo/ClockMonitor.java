/*
 * Small demonstrations of the Java clock and exception APIs: some methods compare a saved
 * System.currentTimeMillis() value with later readings and print a verdict, and others return a
 * new Date, wrap a checked exception, run an empty loop or print Hello. With no fields, the
 * methods share no state and can run in any order.
 */
package com.briretix.student.timedemo;

import java.util.Date;

public class ClockMonitor 
{
   void checkClockDirection() {

      // Up to two more clock reads follow, and each is compared with this one separately. With
      // readings 1000, 1000, 1001 the first test fails, the equality test sees 1001, and forward
      // motion is printed.
      long startTicks = System.currentTimeMillis();
      
      // The wall clock behind currentTimeMillis can be set back, which makes this branch
      // reachable.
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

   
   void reportTimeDirection() {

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

   
   Date readDate() {
      // Each call builds a new Date holding the time of that call, so two results can differ by a
      // few milliseconds.
      return new Date();
   }
   

   void wrapFailure() {
      try {
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         // Wrapping the checked exception as the cause lets the method throw without a throws
         // clause; it always ends by throwing.
         throw new RuntimeException( e );
      }
   }
   

   public static void sayHello( String[] command_line_arguments ) {
      // The argument is never read, so null or any array prints the same line.
      System.out.println( "Hello" );
   }
   

   Date fetchDate() {
      return new Date();
   }
   

   public static void showGreeting( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void rethrowFailure() {
      try {
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
      }
   }
   

   void burnCycles() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   public static void greetAll( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   Date currentDate() {
      return new Date();
   }
   

   void idleLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date obtainDate() {
      return new Date();
   }
   

   void spinLoop() {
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
   

   public static void greetUser( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   Date makeDate() {
      return new Date();
   }
   

   public static void announceHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void countToTen() {
      // Ten empty iterations, i from 0 to 9, with no side effect and no result.
      for( int i=0; i<10; i++ ) {
      }
   }
   

}
