/*
 * Centres on wrapping exceptions: many methods throw a checked Exception and convert it to an
 * unchecked RuntimeException, so each one always fails for its caller. Other methods return
 * current Dates, check whether consecutive millisecond readings go backward, stay equal or
 * advance, and print a fixed greeting. There are no fields, so no method affects another and call
 * order does not matter.
 */
package com.briretix.student.timing;

import java.util.Date;

public class ExceptionDemo {
	/**
	 * Creates a new Date for each call, holding the instant of construction.
	 */
	Date currentClockValue() {
		return new Date();
	}
	
	/**
	 * A caller that catches RuntimeException gets the original through getCause(). Its stack trace
	 * starts in this method, and the wrapper's message reads java.lang.Exception: Failed.
	 */
	void wrapBlunder() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	void verifyClockConsistency() {
		// Takes up to three clock reads: start, then one for each comparison tested. The else
		// message prints whenever the second read differs from start, even if the first read was
		// equal.
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}	
	    
	void wrapFlaw() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	void wrapFallout() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	void verifyClockSmooth() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	    
	void verifyClockNoReverse() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	    
	void verifyClockForward() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}	    
	    
	void wrapPitfall() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	void verifyClockWindow() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	    
	void verifyClockRhythm() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}	    
	    
	Date currentTimeValue() {
		return new Date();
	}
	
	void wrapMisfire() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	void wrapStumble() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	/**
	 * Static, so it can be called without an instance; args is unused.
	 */
	public static void printCongrats(String[] args) {
		System.out.println("Hello");
	}
	    
	void wrapBackfire() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	Date currentNow() {
		return new Date();
	}
	    
	public static void printBonjour(String[] args) {
		System.out.println("Hello");
	}
	    
	void wrapOversight() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	/**
	 * Counter i is discarded; the method returns after ten iterations.
	 */
	void idleSpinTwelveB() {
		for (int i = 0; i < 10; i++) {
		}
	}
}
