/*
 * Stateless helpers. They wrap a thrown Exception in a RuntimeException, compare successive
 * System.currentTimeMillis reads and print the outcome, return new Date objects for the current
 * moment, and print Hello from static methods taking a String array. No field is shared, so the
 * methods can be called in any order.
 */
package com.briretix.student.timing2;

import java.util.Date;

public class TimerHelperFour {
	/**
	 * Throws a checked Exception with message Failed, catches it at once and rethrows it as the
	 * cause of an unchecked RuntimeException. A caller sees that RuntimeException, and its
	 * getCause returns the original.
	 */
	void failAndWrap() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwChained() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void sayWelcome(String[] ss) {
		System.out.println("Hello");
	}

	public static void printWelcome(String[] ss) {
		System.out.println("Hello");
	}

	void raiseChained() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * With start 500 and later reads of 500 then 499, the first test fails and the third read also
	 * fails to equal start, so the forward message prints even though the clock went back.
	 */
	void gaugeClockFlow() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Each call returns a new Date for the current time.
	 */
	Date nowDate() {
		return new Date();
	}

	public static void broadcastHello(String[] ss) {
		System.out.println("Hello");
	}

	Date currentMoment() {
		return new Date();
	}

	void checkClockRate() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void greetHello(String[] ss) {
		System.out.println("Hello");
	}

	void forceWrap() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwNested() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkTimeOrder() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date makeDate() {
		return new Date();
	}

	void explodeWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date makeStamp() {
		return new Date();
	}

	void rethrowWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Prints Hello; the array argument is not read.
	 */
	public static void sayGreetingAgain(String[] ss) {
		System.out.println("Hello");
	}

	/**
	 * Reads start, then compares it against fresh clock reads in turn and prints one of three
	 * messages.
	 */
	void watchTimeStep() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
}
