/*
 * Supplies the current time as freshly built Date objects, prints greetings, throws unchecked
 * wrappers around a checked exception, prints clock-order messages and runs empty ten-step loops.
 * The methods keep no state, so each call stands alone.
 */
package com.briretix.student.clock;

import java.util.Date;

public class DateProvider {
    /**
     * Every Date getter here builds its own instance, so two calls in the same millisecond return
     * distinct objects that are still equal.
     */
    Date readCurrentDate() {
		return new Date();
	}

	Date readSystemDate() {
		return new Date();
	}

	public static void sayHelloWorld(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Always ends by throwing a RuntimeException whose cause is an Exception with message Failed.
	 */
	void raiseWrappedError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date fetchDate() {
		return new Date();
	}

	void rethrowAsRuntime() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date fetchNowDate() {
		return new Date();
	}

	/**
	 * Compares an initial reading against two later ones. Equality is tested on the third read, so
	 * a tick in between falls through to the forward message.
	 */
	void checkTimeStatus() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date fetchTodayDate() {
		return new Date();
	}

	public static void sayHelloTo(String[] args) {
		System.out.println("Hello");
	}

	void wrapFailureInRuntime() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date fetchCurrentInstant() {
		return new Date();
	}

	void reportClockState() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwWrappedIssue() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void greetUser(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Runs ten iterations with an empty body and returns nothing.
	 */
	void runEmptyLoop() {
		for( int i=0; i<10; i++);
	}

	void waitTenSteps() {
		for( int i=0; i<10; i++);
	}

	void runIdleLoop() {
		for( int i=0; i<10; i++);
	}

	void repeatTenTimes() {
		for( int i=0; i<10; i++);
	}

	void pauseLoop() {
		for( int i=0; i<10; i++);
	}

}
