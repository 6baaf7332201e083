/*
 * Mixes static greeting printers, clock-order checks, always-throwing wrap methods and many fixed
 * ten-pass loops. There are no fields, so the methods are independent and can be called in any
 * order.
 */
package com.briretix.student.timing;

public class LoopRunner {
	/**
	 * Writes to System.out; args is never read, so an empty array or null changes nothing.
	 */
	public static void printHiya(String[] args) {
		System.out.println("Hello");
	}
	    
	public static void printAnnounce(String[] args) {
		System.out.println("Hello");
	}
	    
	void verifyClockSpan() {
		// Example: with start 5000, a read of 5000 fails the first test, and a second read of 5000
		// prints the still message.
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	    
	public static void printSalutes(String[] args) {
		System.out.println("Hello");
	}	    
	    
	void verifyClockGap() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}	    
	    
	void verifyClockDrift() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}	
	    
	/**
	 * The catch clause matches exactly the Exception thrown above, so control always reaches the
	 * rethrow and the method never completes normally.
	 */
	void wrapJam() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	void wrapOutage() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	public static void printGreetings(String[] args) {
		System.out.println("Hello");
	}	    
	    
	void wrapLapse() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	public static void printHeyThere(String[] args) {
		System.out.println("Hello");
	}
	    
	/**
	 * r runs from 0 to 9 with an empty body; the method yields no value and changes no state.
	 */
	void idleSpinSeventeen() {
		for (int r = 0; r < 10; r++) {
		}
	}
	    
	void idleSpinEighteen() {
		for (int s = 0; s < 10; s++) {
		}
	}
	    
	void idleSpinNineteen() {
		for (int t = 0; t < 10; t++) {
		}
	}
	    
	void idleSpinTwentyOne() {
		for (int w = 0; w < 10; w++) {
		}
	}
	    
	void idleSpinTwenty() {
		for (int v = 0; v < 10; v++) {
		}
	}
	    
	void idleSpinTwentyTwo() {
		for (int u = 0; u < 10; u++) {
		}
	}
	    
	void idleSpinTwentyThree() {
		for (int x = 0; x < 10; x++) {
		}
	}
	    
	void idleSpinTwentyFour() {
		for (int y = 0; y < 10; y++) {
		}
	}
	    
	void idleSpinTwentyFive() {
		for (int o = 0; o < 10; o++) {
		}
	}
}
