/*
 * The same kinds of standalone exercises: clock-direction checks that compare one saved
 * millisecond reading with later ones, methods that each return a newly built Date, wrappers that
 * turn a checked exception into a RuntimeException, empty counting loops and static Hello
 * printers. No fields exist, so no call depends on another.
 */
package com.briretix.student.timedemo;

import java.util.Date;

public class DateReporter 
{
   void pollLoop() {
      // The body is empty; the loop only advances i from 0 to 9 and returns nothing.
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date readDate() {
      // Date's no-argument constructor captures the current time at construction, so every call
      // yields a separate object.
      return new Date();
   }
   

   void pauseLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void checkTicks() {

      // If both later reads equal this value the second message prints. Because each condition
      // reads the clock again, a tick between them sends control to the last branch instead.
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
   

   void idleLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   public static void printHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void countToTen() {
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

   
   void wrapFailure() {
      try {
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         // RuntimeException(Throwable) keeps the original as getCause() and takes its toString,
         // which contains Failed, as its message.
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
   

   Date nowDate() {
      return new Date();
   }
   

   Date sampleDate() {
      return new Date();
   }
   

   Date fetchDate() {
      return new Date();
   }
   

   void stepLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date snapshotDate() {
      return new Date();
   }
   

   Date obtainDate() {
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

   
   public static void showHello( String[] command_line_arguments ) {
      // Static, so it runs without an instance; the array parameter is ignored.
      System.out.println( "Hello" );
   }
   

   Date currentDate() {
      return new Date();
   }
   

}
