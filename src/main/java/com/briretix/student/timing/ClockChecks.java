/*
 * Holds unrelated helpers and no fields, so no state is shared and the methods can be called in
 * any order. The static methods print a fixed line, the wrap methods always end by throwing an
 * unchecked exception, the clock checks compare successive millisecond readings, and the spin
 * methods count to ten.
 */
package com.briretix.student.timing;

import java.util.Date;

public class ClockChecks {
	/**
	 * Ignores args, so null or an empty array behaves the same; each call writes Hello and the
	 * platform line separator to standard output.
	 */
	public static void printGreeting(String[] args) {
		System.out.println("Hello");
	}
	
	public static void printBanner(String[] args) {
		System.out.println("Hello");
	}
	
	/**
	 * Never returns normally: the checked Exception is caught at once and rethrown as a
	 * RuntimeException whose getCause() is that Exception with message Failed, so callers need no
	 * throws clause.
	 */
	void wrapFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	void wrapError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	public static void printWelcome(String[] args) {
		System.out.println("Hello");
	}
	
	Date currentDate() {
		return new Date();
	}
	
	void checkClockDirection() {
		// Each comparison below reads the clock again. With start 1000, a first read of 1000 and a
		// second read of 1001, the method prints the forward message; the first branch fires only
		// if the wall clock was set back between reads.
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	    
	public static void printSalute(String[] args) {
		System.out.println("Hello");
	}
	
	public static void printHi(String[] args) {
		System.out.println("Hello");
	}
	
	void wrapFault() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	void wrapFault2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	void checkClockTicks() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	
	void wrapMishap() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void printNotice(String[] args) {
		System.out.println("Hello");
	}
	
	void wrapBreakdown() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	void wrapCrash() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	/**
	 * Runs ten iterations, i from 0 to 9, with an empty body, and touches no field.
	 */
	void idleSpinOne() {
		for (int i = 0; i < 10; i++) {
		}
	}
	
	void idleSpinTwo() {
		for (int j = 0; j < 10; j++) {
		}
	}
	
	void idleSpinThree() {
		for (int z = 0; z < 10; z++) {
		}
	}
	
	void idleSpinFour() {
		for (int w = 0; w < 10; w++) {
		}
	}
}
