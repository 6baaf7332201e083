/*
 * Stateless utilities, each usable alone and in any order. Throw methods wrap a checked Exception
 * in a RuntimeException, and date methods return a new Date for the current moment. Static print
 * methods write a fixed line, and loop methods run ten empty iterations.
 */
package com.briretix.student.courses;

import java.util.Date;

public class CourseUtils {

	/**
	 * Catching the checked Exception and rethrowing it wrapped means callers get an unchecked
	 * RuntimeException whose cause holds "Failed".
	 */
	void throwUtilError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkUtilClock() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwUtilFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwUtilChain() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Never reads args, so a null array causes no error.
	 */
	public static void printUtilHi(String[] args) {
		System.out.println("Hello");
	}

	public static void printUtilNotice(String[] args) {
		System.out.println("Hello");
	}

	void throwUtilNested() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void printUtilFooter(String[] args) {
		System.out.println("Hello");
	}

	void throwUtilWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds a separate Date per call, set to the moment of the call.
	 */
	Date utilDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	public static void printUtilBanner(String[] args) {
		System.out.println("Hello");
	}

	void throwUtilRuntime() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date utilNowDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	/**
	 * Loops ten times over an empty body and returns with no effect.
	 */
	void loopUtilTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinUtilTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleUtilTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void pauseUtilTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void waitUtilTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void cycleUtilTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void iterateUtilTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

}
