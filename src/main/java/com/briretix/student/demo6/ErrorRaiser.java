/*
 * A class of standalone helpers with no fields. Some wrap a checked exception into an unchecked
 * one and throw it, some print "Hello", and some compare successive System.currentTimeMillis reads
 * to print a clock message. One method returns the current Date. No method depends on another or
 * on call order.
 */
package com.briretix.student.demo6;

import java.util.Date;

public class ErrorRaiser {

    /**
     * This method always throws. The checked Exception is wrapped in a RuntimeException, so
     * callers need no throws clause and can still reach the original through getCause().
     */
    void throwFailureOne(){
	try {
		throw new Exception("Failed");
	} catch (Exception e) {
		throw new RuntimeException(e);
	} 
	}
    /**
     * This method is static and never touches args, so any array, including null, gives the same
     * "Hello" line.
     */
    public static void sayHelloOne(String[] args) {
		System.out.println("Hello");		
	}
	/**
	 * ms holds the first read. Each later comparison reads the clock again, so the backwards
	 * branch needs the system time to have been set back between reads.
	 */
	void logClockStateOne() {
		long ms = System.currentTimeMillis();
		if( System.currentTimeMillis() < ms ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == ms) {
			// This line needs both later reads to equal ms. With ms = 500, reads of 500 then 501
			// print the forward message instead.
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	void logClockStateTwo() {
		long ms = System.currentTimeMillis();
		if( System.currentTimeMillis() < ms ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == ms) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
    public static void sayHelloTwo(String[] args) {
		System.out.println("Hello");		
	}
   Date currentDateOne(){
		return new Date();
	}
    public static void sayHelloThree(String[] args) {
		System.out.println("Hello");		
	}
   Date currentDateTwo(){
		return new Date();
	}
    public static void sayHelloFour(String[] args) {
		System.out.println("Hello");		
	}
   void throwFailureTwo(){
	try {
		throw new Exception("Failed");
	} catch (Exception e) {
		throw new RuntimeException(e);
	} 
	}
   void throwFailureThree(){
	try {
		throw new Exception("Failed");
	} catch (Exception e) {
		throw new RuntimeException(e);
	} 
	}
    public static void sayHelloFive(String[] args) {
		System.out.println("Hello");		
	}
   void throwFailureFour(){
	try {
		throw new Exception("Failed");
	} catch (Exception e) {
		throw new RuntimeException(e);
	} 
	}
   void throwFailureFive(){
	try {
		throw new Exception("Failed");
	} catch (Exception e) {
		throw new RuntimeException(e);
	} 
	}
    public static void sayHelloSix(String[] args) {
		System.out.println("Hello");		
	}
	void logClockStateThree() {
		long ms = System.currentTimeMillis();
		if( System.currentTimeMillis() < ms ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == ms) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
    public static void sayHelloSeven(String[] args) {
		System.out.println("Hello");		
	}
    public static void sayHelloEight(String[] args) {
		System.out.println("Hello");		
	}
   void throwFailureSix(){
	try {
		throw new Exception("Failed");
	} catch (Exception e) {
		throw new RuntimeException(e);
	} 
	}
   /**
    * Each call gives a new Date for the current millisecond, so callers never share one instance.
    */
   Date currentDateThree(){
		return new Date();
	}
}
