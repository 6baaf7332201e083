/*
 * Groups clock-order checks, greeting printers, current-Date factories, wrap methods that always
 * throw unchecked, and ten-pass loops. There are no fields, so nothing carries between calls and
 * any order is valid.
 */
package com.briretix.student.timing;

import java.util.Date;

public class TimeGreeter {
	void verifyClockHealth() {
		// Each branch condition reads the clock again, so the message reports the relation between
		// start and whichever read decided the branch. A read equal to start is the usual case
		// within one millisecond.
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	
	void verifyClockSync() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	    
	/**
	 * Catching the checked Exception and rethrowing it wrapped lets the signature omit throws,
	 * while the original remains available through getCause().
	 */
	void wrapGap() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	void verifyClockIntegrity() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	
	/**
	 * Static, with args unused, so the output never depends on the arguments.
	 */
	public static void printHelloAgain(String[] args) {
		System.out.println("Hello");
	}
	
	public static void printHelloThere(String[] args) {
		System.out.println("Hello");
	}
	    
	public static void printGreetAll(String[] args) {
		System.out.println("Hello");
	}
	
	/**
	 * Returns a new Date for the moment of the call, counted in milliseconds since the epoch.
	 */
	Date currentDay() {
		return new Date();
	}
	    
	Date currentWeekday() {
		return new Date();
	}
	    
	void wrapDelay() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	public static void printWarmWelcome(String[] args) {
		System.out.println("Hello");
	}	    
	    
	void wrapHazard() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	void wrapSnafu() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	public static void printEncore(String[] args) {
		System.out.println("Hello");
	}
	    
	/**
	 * q runs from 0 to 9 with an empty body and no effect outside the method.
	 */
	void idleSpinTwentySix() {
		for (int q = 0; q < 10; q++) {
		}
	}
	    
	void idleSpinTwentySeven() {
		for (int p = 0; p < 10; p++) {
		}
	}
	    
	void idleSpinTwentyEight() {
		for (int i = 0; i < 10; i++) {
		}
	}
	    
	void idleSpinTwentyNine() {
		for (int t = 0; t < 10; t++) {
		}
	}
	    
	void idleSpinThirtyOne() {
		for (int z = 0; z < 10; z++) {
		}
	}
	    
	void idleSpinThirtyTwo() {
		for (int x = 0; x < 10; x++) {
		}
	}
}
