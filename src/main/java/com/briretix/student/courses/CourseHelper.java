/*
 * Helpers with no fields and no calls between them, so each can be used alone and in any order.
 * Date methods return a new Date for the moment of the call. Check methods compare successive
 * System.currentTimeMillis readings and print one of three lines. Throw methods raise a
 * RuntimeException wrapping a checked one, and static print methods write a fixed line.
 */
package com.briretix.student.courses;

import java.util.Date;

public class CourseHelper {

	/**
	 * Creates a new Date on every call, so two calls give separate objects and changing one leaves
	 * the other untouched.
	 */
	Date openDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	/**
	 * The wrap lets the method compile without a throws clause; callers receive a RuntimeException
	 * whose cause carries the message "Failed".
	 */
	void throwCourseError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Ignores args entirely, so passing null is the same as passing an array.
	 */
	public static void printCourseHello(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Each branch test reads the clock anew, so the equality case compares a reading taken after
	 * the first test, and any later time falls to the last line.
	 */
	void checkCourseTiming() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwCourseFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkCoursePace() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date closeDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	Date reopenDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	void checkCourseLag() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printCourseNotice(String[] args) {
		System.out.println("Hello");
	}

	Date reviewDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	public static void printCourseFooter(String[] args) {
		System.out.println("Hello");
	}

	void throwCourseChain() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkCourseSync() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date archiveDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	Date deadlineDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	/**
	 * Runs ten iterations with an empty body and returns, changing nothing.
	 */
	void spinCourseTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void loopCourseTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void pauseCourseTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void waitCourseTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

}
