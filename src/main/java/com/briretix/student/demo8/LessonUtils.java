/*
 * Lesson-named helpers with no fields and no calls between them, so each works alone and in any
 * order. Check methods print one of three lines depending on how later System.currentTimeMillis
 * readings compare with a first one. Date methods return a new Date for the moment of the call.
 * Throw methods raise a RuntimeException around a checked Exception, and static print methods
 * write a fixed line.
 */
package com.briretix.student.demo8;

import java.util.Date;

public class LessonUtils {

	/**
	 * Prints the same line whatever args holds; the array is never read, so null is accepted.
	 */
	public static void printLessonHi(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Allocates a separate Date on every call, holding the time of that call.
	 */
	Date lessonDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	/**
	 * Catches its own checked Exception and rethrows it wrapped, so callers deal only with an
	 * unchecked RuntimeException whose cause says "Failed".
	 */
	void throwLessonError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void printOutro(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Up to three clock reads. If the first is 2000 and the second 1999, the first line prints. If
	 * the second is 2000 and the third also 2000, the middle line prints. Any other pair falls to
	 * the last line.
	 */
	void checkLessonTiming() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printReminder(String[] args) {
		System.out.println("Hello");
	}

	void checkLessonPace() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date startDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	void checkLessonGap() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkLessonLoad() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkLessonLag() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date endDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	public static void printNotice(String[] args) {
		System.out.println("Hello");
	}

	void throwLessonFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void printFooter(String[] args) {
		System.out.println("Hello");
	}

	void checkLessonPulse() {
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
	 * Returns a new Date for the current moment, independent of every earlier result.
	 */
	Date dueDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	/**
	 * Converts the checked Exception to an unchecked one, so this method always throws and never
	 * returns normally.
	 */
	void throwLessonChain() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwLessonNested() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkLessonOrder() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

}
