/*
 * Repeated demonstration methods: some test whether the clock moved between a saved
 * currentTimeMillis value and later reads and print one of three lines, and some return a freshly
 * constructed Date. Some convert a thrown checked Exception into an unchecked one, one loops ten
 * times with an empty body, and several static methods print Hello to standard output. There are
 * no fields, so each method works alone.
 */
package com.briretix.student.timedemo;

import java.util.Date;

public class GreetingPrinter 
{
   void spinLoop() {
      // The loop has no body, so it ends after ten increments with no effect.
      for( int i=0; i<10; i++ ) {
      }
   }
   

   public static void greetWorld( String[] command_line_arguments ) {
      // The String[] parameter has the shape of a main signature but is not read, so passing null
      // changes nothing.
      System.out.println( "Hello" );
   }
   

   Date fetchDate() {
      return new Date();
   }
   

   void judgeClock() {

      // The comparisons are ordered less-than, then equal, then a default; a reading below the
      // saved value is only possible if the system clock is set back between calls.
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

   
   void reportTicks() {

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

   
   void wrapFailure() {
      try {
         // Throwing inside try and catching at once is what converts the checked Exception to an
         // unchecked RuntimeException; every call ends in that throw.
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
      }
   }
   

   public static void sayHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   Date makeDate() {
      return new Date();
   }
   

   void signalFailure() {
      try {
         throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         throw new RuntimeException( e );
      }
   }
   

   void compareTicks() {

      // Trace: with the saved value 5000, a next read of 5002 fails the less-than test and a
      // following read of 5002 fails equality, so the forward message prints.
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
   

   public static void announceHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   Date sampleDate() {
      return new Date();
   }
   

   Date currentDate() {
      return new Date();
   }
   

   public static void greetUser( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void checkClockDirection() {

      long timestamp = System.currentTimeMillis();
      
      if( System.currentTimeMillis() < timestamp ) {
         System.out.println("Time travelling, woo hoo!");
      }
      else if( System.currentTimeMillis() == timestamp ) {
         System.out.println("Time stood still!");
      }
      else {
         System.out.println("Ok, time still moving forward");
      }
   }

   
   void verifyTicks() {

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

   
   /**
    * Each call returns its own Date set to the moment of creation.
    */
   Date snapshotDate() {
      return new Date();
   }
   

   void raiseFailure() {
      try {
            throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         // The thrown RuntimeException's getCause() returns the Exception whose message is Failed.
         throw new RuntimeException( e );
      }
   }
   

}
