/*
 * Combines fixed greeting printers, clock-order checks, Date factories, and wrap methods that
 * always convert a checked Exception into a RuntimeException. There are no fields, so each call is
 * independent and the methods need no order.
 */
package com.briretix.student.timing;

import java.util.Date;

public class MixedDemo {
	public static void printGreetingsAll(String[] args) {
		System.out.println("Hello");
	}
	    
	public static void printSalve(String[] args) {
		System.out.println("Hello");
	}
	    
	/**
	 * The start reading comes first so the later reads have a baseline. If the clock advanced
	 * between the first and second comparison reads, the third message is chosen even though the
	 * first read matched start.
	 */
	void verifyClockPulse() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}	    
	    
	public static void printHowdyAgain(String[] args) {
		System.out.println("Hello");
	}	    
	    
	public static void printHowdyFriend(String[] args) {
		System.out.println("Hello");
	}	    
	    
	/**
	 * Each call allocates a new Date, so callers own the returned object.
	 */
	Date currentDateStamp() {
		return new Date();
	}	    
	    
	/**
	 * The cause chain is the only record of the failure: getCause() returns the Exception carrying
	 * message Failed.
	 */
	void wrapMisstep() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	void wrapSlipup() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	void verifyClockRate() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}	    
	    
	void wrapBungle() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	Date currentDayStamp() {
		return new Date();
	}	    
	    
	/**
	 * Static and stateless; each call prints Hello once.
	 */
	public static void printBigHello(String[] args) {
		System.out.println("Hello");
	}
	    
	void wrapTangle() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	    
	    
	void wrapUpset() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	    
	public static void printSeasonal(String[] args) {
		System.out.println("Hello");
	}
	    
	public static void printFarewell(String[] args) {
		System.out.println("Hello");
	}
	    
	void verifyClockLoop() {
		long start = System.currentTimeMillis();
		if(System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
		else if(System.currentTimeMillis() == start) System.out.println("Time stood still!");
		else System.out.println("Ok, time still moving forward");
	}
	    
	/**
	 * u counts 0 through 9, and the loop body never runs any statement.
	 */
	void idleSpinThirty() {
		for (int u = 0; u < 10; u++) {
		}
	}
	
	void idleSpinThirtyOneB() {
		for (int p = 0; p < 10; p++) {
		}
	}
	
	void idleSpinThirtyTwoB() {
		for (int q = 0; q < 10; q++) {
		}
	}
}
