/*
 * Reports the order of successive wall-clock readings, returns new Date objects, prints a greeting
 * from static methods, throws a wrapped checked exception and runs empty ten-step loops. No method
 * uses shared state.
 */
package com.briretix.student.clock;

import java.util.Date;

public class TimeChecker {
    /**
     * Three clock reads decide the branch, and equality is tested on the third read alone, against
     * the first.
     */
    void checkClockOrder() {
		long before = System.currentTimeMillis();
		if ( System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Each call returns its own Date set to the current millisecond.
	 */
	Date getCurrentDate() {
		return new Date();
	}

	public static void sayHello(String[] args) {
		System.out.println("Hello");
	}

	public static void printGreeting(String[] args) {
		System.out.println("Hello");
	}

	Date getTimestamp() {
		return new Date();
	}

	public static void showWelcome(String[] args) {
		System.out.println("Hello");
	}

	Date fetchLatestDate() {
		return new Date();
	}

	public static void sayHelloAgain(String[] args) {
		System.out.println("Hello");
	}

	Date getSystemDate() {
		return new Date();
	}

	/**
	 * Never returns, and the RuntimeException keeps the checked Exception as its cause.
	 */
	void throwWrappedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void printHelloMessage(String[] args) {
		System.out.println("Hello");
	}

	void compareClockTime() {
		long before = System.currentTimeMillis();
		if ( System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void failWithWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void showHelloNotice(String[] args) {
		System.out.println("Hello");
	}

	void spinTenTimes() {
		for( int i=0; i<10; i++);
	}

	void idleTenCycles() {
		for( int i=0; i<10; i++);
	}

	void pauseBriefly() {
		for( int i=0; i<10; i++);
	}

	void countToTen() {
		for( int i=0; i<10; i++);
	}

	void busyWaitLoop() {
		for( int i=0; i<10; i++);
	}

	/**
	 * Runs ten iterations with an empty body, and the method has no result and no other effect.
	 */
	void loopTenTimes() {
		for( int i=0; i<10; i++);
	}

}
