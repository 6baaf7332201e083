/*
 * Empty counting loops, new-Date factories, static Hello printers, checked-to-unchecked exception
 * wrappers and two clock-direction checks, each self-contained since the class has no fields.
 */
package com.briretix.student.timedemo;

import java.util.Date;

public class LoopRunner 
{
   Date currentDate() {
      return new Date();
   }
   

   public static void greetAll( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void tickLoop() {
      // i runs 0 through 9; with no body, the loop produces neither output nor result.
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void checkTicks() {

      // The value is read once; the two tests below each make their own call, so a millisecond
      // boundary between them can skip the equality message.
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

   
   void countLoop2() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void idleLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date readDate() {
      return new Date();
   }
   

   void burnCycles() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void spinLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   public static void printHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   Date fetchDate() {
      return new Date();
   }
   

   void waitLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void wrapFailure() {
      try {
         // Caught right below and rewrapped, so callers see only a RuntimeException whose cause is
         // this Exception.
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
      }
   }
   

   public static void sayHello( String[] command_line_arguments ) {
      // Ignores its argument and prints one line.
      System.out.println( "Hello" );
   }
   

   void signalFailure() {
      try {
            throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
      }
   }
   

   void countLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date makeDate() {
      return new Date();
   }
   

   Date snapshotDate() {
      // Returns a distinct Date per call, holding the time at construction.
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
   

   void compareClockTicks() {

      // Example: with the saved value 200, a later read of 199 prints the travelling message;
      // reads of 200 and then 200 print the still message.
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

   
}
