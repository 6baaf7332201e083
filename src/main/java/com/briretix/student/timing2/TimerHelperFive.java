/*
 * Standalone helpers with no fields. Some compare successive System.currentTimeMillis reads and
 * print the result, and some return a fresh Date of the current time. Some throw a wrapped
 * failure, some loop ten times doing nothing, and static ones print Hello.
 */
package com.briretix.student.timing2;

import java.util.Date;

public class TimerHelperFive {
	/**
	 * Three clock reads: start, one for the less-than test, and a further one only if that test
	 * fails.
	 */
	void gaugeTimeDrift() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void verifyTimeSkew() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date liveDate() {
		return new Date();
	}

	Date snapshotStamp() {
		return new Date();
	}

	/**
	 * Catches its own checked Exception and rethrows it as the cause of a RuntimeException, so it
	 * never returns normally.
	 */
	void throwRuntimeFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void greetVisitor(String[] ss) {
		System.out.println("Hello");
	}

	public static void greetOperator(String[] ss) {
		System.out.println("Hello");
	}

	void checkClockShift() {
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
	 * Returns a new Date on each call, so two results compare equal only when made in the same
	 * millisecond.
	 */
	Date captureDate() {
		return new Date();
	}

	void failWithChain() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void loopTenSteps() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	Date currentDateValue() {
		return new Date();
	}

	void spinTenCycles() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	public static void greetCrew(String[] ss) {
		System.out.println("Hello");
	}

	void checkClockSkew() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date peekDate() {
		return new Date();
	}

	/**
	 * The empty body runs ten times and leaves no state behind.
	 */
	void stallTenSteps() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	public static void greetPassenger(String[] ss) {
		System.out.println("Hello");
	}

	public static void greetGuest(String[] ss) {
		System.out.println("Hello");
	}

	/**
	 * The Date holds epoch milliseconds taken at construction and is a separate mutable object per
	 * call.
	 */
	Date dateStamp() {
		return new Date();
	}
}
