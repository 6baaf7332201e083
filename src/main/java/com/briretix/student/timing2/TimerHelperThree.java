/*
 * Helpers with no fields. Some print the direction of the wall clock between successive
 * System.currentTimeMillis reads, and some return a new Date for now. Others run empty loops of
 * ten, print Hello from static methods, or throw a checked Exception wrapped in a
 * RuntimeException.
 */
package com.briretix.student.timing2;

import java.util.Date;

public class TimerHelperThree {
	/**
	 * A new Date on each call, set to the current time in milliseconds since the epoch.
	 */
	Date recentDate() {
		return new Date();
	}

	void tickTenTimes() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	/**
	 * If all three reads fall in the same millisecond, say 2000, the first test fails and the
	 * second succeeds, so Time stood still prints.
	 */
	void timeWarp() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void sayGreeting(String[] ss) {
		System.out.println("Hello");
	}

	/**
	 * Ends every call by throwing a RuntimeException whose cause is an Exception with message
	 * Failed.
	 */
	void failWithCause() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwCausedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date dateNow() {
		return new Date();
	}

	public static void logGreeting(String[] ss) {
		System.out.println("Hello");
	}

	/**
	 * Ten empty iterations with no side effect.
	 */
	void burnTenSteps() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	void assessClockFlow() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void pauseTenSteps() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	void measureClockJump() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date todayDate() {
		return new Date();
	}

	/**
	 * Reads start, then the clock again for each test; the less-than branch runs only if the wall
	 * clock was set back between reads.
	 */
	void checkClockDrift() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void spinTenSteps() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	public static void greetFriend(String[] ss) {
		System.out.println("Hello");
	}

	void judgeTimeFlow() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void runTenCycles() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	void simulateFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Rethrows as unchecked, so callers need no throws clause yet always receive a
	 * RuntimeException.
	 */
	void provokeFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
