/*
 * Groups package-private checks that compare successive wall-clock readings and print their order,
 * helpers that return new Date instances, static greeting printers, methods that always throw an
 * unchecked exception wrapping a checked one, and an empty ten-step loop. There are no fields, so
 * every method is independent of call order.
 */
package com.briretix.student.clock;

import java.util.Date;

public class ClockMonitor {
    /**
     * The first reading is kept and compared against two further readings, one for each test. A
     * tick between the second and third read routes the call to the final message. Equal readings
     * mean the calls fell in the same millisecond.
     */
    void checkTimeProgress() {
		long beforeDate = System.currentTimeMillis();
		// Only a backward wall-clock adjustment between reads can make this true.
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Prints one line regardless of args, which is not read and may be null.
	 */
	public static void sayHelloNow(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Returns a new Date for each call, and its value is the moment of construction, not the
	 * moment of use.
	 */
	Date getDateValue() {
		return new Date();
	}

	public static void greetAgain(String[] args) {
		System.out.println("Hello");
	}

	void measureClockDrift() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void testClockOrder() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void displayHelloMsg(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Never returns normally. The checked Exception is thrown and caught in the same block, then
	 * rethrown wrapped, so callers need no throws clause. Calling getCause() on the thrown object
	 * yields the original with message Failed.
	 */
	void throwFailureWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			// The cause-only constructor keeps the original, so its stack trace appears under
			// Caused by when the trace is printed.
			throw new RuntimeException(e);
		}
	}

	Date getTodayDate() {
		return new Date();
	}

	public static void greetEveryone(String[] args) {
		System.out.println("Hello");
	}

	void compareClockOrder() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date getInstantDate() {
		return new Date();
	}

	/**
	 * Behaves the same as throwFailureWrapped.
	 */
	void rethrowFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkClockPulse() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void scanTimeProgress() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void monitorClockFlow() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void sayHelloEcho(String[] args) {
		System.out.println("Hello");
	}

	void wrapExceptionRuntime() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void rethrowWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Runs i from 0 through 9 with an empty body, then returns.
	 */
	void spinIdleLoop() {
		for( int i=0; i<10; i++);
	}

}
