/*
 * Five methods sample System.currentTimeMillis() once and compare that value with fresh readings
 * to print whether time moved back, stood still or moved forward, and four turn a checked
 * Exception into a thrown RuntimeException. The rest return a new Date, run empty ten-step loops
 * or print Hello statically. Nothing is stored in fields, so calls neither depend on nor affect
 * one another.
 */
package com.briretix.student.timedemo;

import java.util.Date;

public class StartupDemo 
{
   void judgeClock() {

      // The less-than test runs first, so a clock set back is reported before equality is
      // considered.
      long startTicks = System.currentTimeMillis();
      
      if( System.currentTimeMillis() < startTicks ) {
         System.out.println("Time travelling, woo hoo!");
      }
      else if( System.currentTimeMillis() == startTicks ) {
         // Reached when the second read is not below the saved value and the third read equals it.
         System.out.println("Time stood still!");
      }
      else {
         // Also reached when the second read matched but the third moved on, for example 3000,
         // 3000, 3001.
         System.out.println("Ok, time still moving forward");
      }
   }

   
   void rethrowFailure() {
      try {
         // The catch below receives this at once and throws a RuntimeException wrapping it, so the
         // method always throws.
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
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
   

   public static void showGreeting( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   Date sampleDate() {
      // Each call returns a new Date for the current moment.
      return new Date();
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

   
   void wrapFailure() {
      try {
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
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

   
   void spinLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   public static void greetUser( String[] command_line_arguments ) {
      // The parameter is not read, so callers may pass null.
      System.out.println( "Hello" );
   }
   

   void checkTicks() {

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

   
   Date endDate() {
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

   
   void countToTen() {
      // Counts i from 0 to 9 with an empty body; nothing is returned or changed outside the loop.
      for( int i=0; i<10; i++ ) {
      }
   }
   

   public static void printHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   public static void sayHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void idleLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void raiseFailure() {
      try {
            throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         // Callers can recover the original through getCause(); the wrapper's message comes from
         // the cause's toString.
         throw new RuntimeException( e );
      }
   }
   

   void burnCycles() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void pauseLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

}
