/*
 * Scheduling-named helpers that keep no state, so each method works alone and in any order.
 * Several methods read System.currentTimeMillis repeatedly and print which ordering of readings
 * they saw. Others return a fresh Date for the current moment or raise a RuntimeException around a
 * checked one. Static print methods write a fixed line, and loop methods run ten empty iterations.
 */
package com.briretix.student.courses;

import java.util.Date;

public class CourseScheduler {

	/**
	 * Returns a new Date holding the time of this call; nothing is cached between calls.
	 */
	Date scheduleDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	/**
	 * Uses up to three clock readings. For example, if the first reads 1000, the second 1000 and
	 * the third 1001, then 1000 < 1000 fails, 1001 == 1000 fails, and the last line prints; with
	 * all three at 1000 the middle line prints.
	 */
	void checkScheduleClock() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Always ends by throwing: the checked Exception is caught at once and rethrown as its
	 * RuntimeException cause, so no caller needs to declare or catch it.
	 */
	void throwScheduleError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwScheduleFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkScheduleSkew() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkScheduleDrift() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkScheduleJump() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Static and argument-free in effect: args is never read, and the output goes to standard
	 * output.
	 */
	public static void printScheduleHello(String[] args) {
		System.out.println("Hello");
	}

	void checkScheduleTick() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printScheduleWelcome(String[] args) {
		System.out.println("Hello");
	}

	Date startScheduleDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	Date endScheduleDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	void checkScheduleSync() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkScheduleStall() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Prints the same line as the other print helpers whatever args holds, including null.
	 */
	public static void printScheduleHi(String[] args) {
		System.out.println("Hello");
	}

	public static void printScheduleBye(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Iterates i from 0 to 9 with nothing in the loop body, then returns.
	 */
	void spinScheduleTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleScheduleTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void pauseScheduleTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void waitScheduleTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

}
