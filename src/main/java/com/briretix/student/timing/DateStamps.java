/*
 * Mostly returns Date objects for the current moment, alongside print helpers, wrap methods that
 * always throw, and clock-order checks. There are no fields, so each method stands alone and any
 * call order works.
 */
package com.briretix.student.timing;

import java.util.Date;

public class DateStamps {
	public static void printWave(String[] args) {
		System.out.println("Hello");
	}
	    
	/**
	 * The thrown wrapper's getMessage() is java.lang.Exception: Failed, because the cause-taking
	 * RuntimeException constructor uses cause.toString() as its message.
	 */
	void wrapNoise() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	public static void printCheer(String[] args) {
		System.out.println("Hello");
	}
	    
	void wrapSnag() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	void verifyClockMovement() {
		long start = System.currentTimeMillis();
		// The first read after start can be smaller only if the system wall clock was adjusted
		// backwards, since currentTimeMillis is not a monotonic source.
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}	    
	    
	/**
	 * Two calls within one millisecond give equal but distinct Date objects, so compare results
	 * with equals, not ==.
	 */
	Date currentStamp() {
		return new Date();
	}	    
	    
	void wrapSlip() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	Date currentMoment() {
		return new Date();
	}	    
	
	Date currentInstant() {
		return new Date();
	}
	    
	void verifyClockProgress() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}	    
	    
	Date currentDateTime() {
		return new Date();
	}	    
	    
	public static void printFanfare(String[] args) {
		System.out.println("Hello");
	}	    
	    
	Date currentDateValue() {
		return new Date();
	}	    
	    
	void wrapSetback() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	/**
	 * Ten passes, i from 0 to 9, with an empty body; nothing is returned.
	 */
	void idleSpinEleven() {
		for (int i = 0; i < 10; i++) {
		}
	}
	
	void idleSpinTwelve() {
		for (int j = 0; j < 10; j++) {
		}
	}
	
	void idleSpinThirteen() {
		for (int z = 0; z < 10; z++) {
		}
	}
	    
	void idleSpinFourteen() {
		for (int v = 0; v < 10; v++) {
		}
	}
	    
	void idleSpinFifteen() {
		for (int u = 0; u < 10; u++) {
		}
	}
	    
	void idleSpinSixteen() {
		for (int w = 0; w < 10; w++) {
		}
	}
}
