/*
 * Produces date stamps as new Date objects, prints a greeting line from static methods, throws
 * unchecked wrappers of a checked failure, reports the order of successive clock reads, and runs
 * empty fixed-length loops. No method touches shared state.
 */
package com.briretix.student.clock;

import java.util.Date;

public class DateStamper {
    /**
     * The args array is never read, so any value, including null, gives the same output.
     */
    public static void sayHelloStart(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * The try block always throws, so the catch always runs and the method never returns normally.
	 */
	void throwRuntimeFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns a new Date set to its construction time in epoch milliseconds.
	 */
	Date getSystemDateValue() {
		return new Date();
	}

	public static void printHelloOnce(String[] args) {
		System.out.println("Hello");
	}

	void wrapThrownError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void rethrowAsWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date getCurrentDateTime() {
		return new Date();
	}

	public static void sayHelloNoArgs(String[] args) {
		System.out.println("Hello");
	}

	public static void displayHelloLine(String[] args) {
		System.out.println("Hello");
	}

	Date getDateStamp() {
		return new Date();
	}

	public static void printHelloGreetings(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * A backward order needs the wall clock to be adjusted between reads. The equality branch uses
	 * a third read, so its outcome can differ from the second.
	 */
	void checkClockTime() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void showHelloWorld(String[] args) {
		System.out.println("Hello");
	}

	void detectTimeChange() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date getCurrentInstant() {
		return new Date();
	}

	/**
	 * Always runs ten iterations with an empty body, the same as the other loop methods in this
	 * class.
	 */
	void spinLoopSix() {
		for( int i=0; i<10; i++);
	}

	void idleLoopFive() {
		for( int i=0; i<10; i++);
	}

	void waitLoopFour() {
		for( int i=0; i<10; i++);
	}

	void pauseLoopEight() {
		for( int i=0; i<10; i++);
	}

	void runLoopNine() {
		for( int i=0; i<10; i++);
	}

}
