/*
 * Static methods print Hello to standard output, while instance methods return a new Date, run an
 * empty ten-step loop or raise a wrapped exception. No fields are declared, so nothing is shared
 * between calls.
 */
package com.briretix.student.timedemo;

import java.util.Date;

public class HelloBroadcaster 
{
   Date nowDate() {
      // A new object on each call, carrying the time it was built.
      return new Date();
   }
   

   public static void greetUser( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void stepLoop() {
      // The empty body means only i changes, from 0 up to 10, where the test fails.
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date readDate() {
      return new Date();
   }
   

   public static void showGreeting( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   Date startDate() {
      return new Date();
   }
   

   void pauseLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   void waitLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date makeDate() {
      return new Date();
   }
   

   void countToTen() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   Date sampleDate() {
      return new Date();
   }
   

   void spinLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   public static void displayHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   public static void announceHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   public static void printGreeting( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   public static void outputHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void settleLoop() {
      for( int i=0; i<10; i++ ) {
      }
   }
   

   public static void sayHello( String[] command_line_arguments ) {
      System.out.println( "Hello" );
   }
   

   void raiseFailure() {
      try {
            throw new Exception( "Failed" );
      }
      catch ( Exception e ) {
         // The caught Exception becomes the cause, so the method never returns normally.
         throw new RuntimeException( e );
      }
   }
   

   public static void printHello( String[] command_line_arguments ) {
      // Being static, it can be called without an instance; the argument is ignored.
      System.out.println( "Hello" );
   }
   

}
