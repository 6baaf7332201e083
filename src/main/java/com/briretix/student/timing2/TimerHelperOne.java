/*
 * Stateless helpers. Some return a new Date for the current time, some run empty ten-step loops,
 * and static ones print Hello and ignore their array. Others always throw a RuntimeException
 * wrapping a checked Exception, and one compares successive System.currentTimeMillis reads.
 */
package com.briretix.student.timing2;

import java.util.Date;

public class TimerHelperOne {

	Date newDate() {
		return new Date();
	}

	/**
	 * Loops i from 0 through 9 with no body, so it returns with nothing changed.
	 */
	void countToTen() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	Date dateValue() {
		return new Date();
	}

	public static void printHello(String[] ss) {
		System.out.println("Hello");
	}

	void spinTenTimes() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	public static void displayHello(String[] ss) {
		System.out.println("Hello");
	}

	/**
	 * Never returns normally: the caught Exception becomes the cause of the RuntimeException it
	 * throws.
	 */
	void throwChainedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void emitHello(String[] ss) {
		System.out.println("Hello");
	}

	void throwWrappedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void announceHello(String[] ss) {
		System.out.println("Hello");
	}

	void rethrowAsRuntime() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void triggerFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date currentDate() {
		return new Date();
	}

	public static void outputHello(String[] ss) {
		System.out.println("Hello");
	}

	void forceFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each test reads the clock anew, so the equal branch compares a third read, not the second,
	 * against start.
	 */
	void compareTimeNow() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void showHello(String[] ss) {
		System.out.println("Hello");
	}

	public static void writeHello(String[] ss) {
		System.out.println("Hello");
	}

	public static void sayHello(String[] ss) {
		System.out.println("Hello");
	}

	/**
	 * Prints Hello whatever ss holds, including null.
	 */
	public static void logHello(String[] ss) {
		System.out.println("Hello");
	}
}
