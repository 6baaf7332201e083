/*
 * Holds stand-alone probes and no fields, so calls share no state and need no order. The clock
 * checks take a start reading and report whether a later reading is earlier, equal or later. The
 * timestamp method returns a new Date, the wrap methods always rethrow a checked failure as an
 * unchecked one, the print methods write a fixed greeting, and the spin methods loop ten times.
 */
package com.briretix.student.timing;

import java.util.Date;

public class ClockProbe {
	void checkClockMotion() {
		// System.currentTimeMillis has millisecond granularity and both comparisons usually run
		// within the same millisecond, so the equal branch is the common result. The forward
		// message appears only when a tick boundary falls between reads.
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	
	/**
	 * Returns a new Date built from the current milliseconds since the epoch; each call gives a
	 * separate object, so changing one result does not change another.
	 */
	Date currentTimestamp() {
		return new Date();
	}
	
	/**
	 * The try block cannot complete normally, so the catch always runs and the method always ends
	 * in a RuntimeException; the original Exception stays reachable as its cause.
	 */
	void wrapMalfunction() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	/**
	 * The args parameter is never read; output is the same for any array or for null.
	 */
	public static void printHello(String[] args) {
		System.out.println("Hello");
	}
	
	public static void printHowdy(String[] args) {
		System.out.println("Hello");
	}
	    
	void wrapTrouble() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void printSalutation(String[] args) {
		System.out.println("Hello");
	}
	    
	void verifyClockStable() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	    
	void verifyClockSteady() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	    
	void verifyClockRunning() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	
	void verifyClockTicking() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	
	void wrapGlitch() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	void verifyClockAdvance() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	
	void wrapHiccup() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	/**
	 * The loop variable is local, so the ten iterations leave nothing behind after return.
	 */
	void idleSpinFive() {
		for (int i = 0; i < 10; i++) {
		}
	}
	
	void idleSpinSix() {
		for (int j = 0; j < 10; j++) {
		}
	}
	
	void idleSpinSeven() {
		for (int z = 0; z < 10; z++) {
		}
	}
	
	void idleSpinEight() {
		for (int w = 0; w < 10; w++) {
		}
	}
	
	void idleSpinNine() {
		for (int v = 0; v < 10; v++) {
		}
	}
	
	void idleSpinTen() {
		for (int u = 0; u < 10; u++) {
		}
	}
}
