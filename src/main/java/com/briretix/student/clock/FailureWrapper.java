/*
 * Repeats one pattern many times: a checked Exception is thrown and caught at once, then rethrown
 * wrapped in RuntimeException, so it escapes without a throws clause. The class also prints
 * clock-order messages and greetings and returns a fresh Date. There are no fields, so the methods
 * can be called in any order.
 */
package com.briretix.student.clock;

import java.util.Date;

public class FailureWrapper {
    /**
     * Callers that catch RuntimeException reach the wrapped Exception through getCause(), with
     * message Failed. The wrapper's own message is the cause's toString(), here
     * java.lang.Exception: Failed, because the cause-only constructor is used.
     */
    void wrapFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			// Only the Exception thrown just above can reach this handler, since the try block
			// contains nothing else.
			throw new RuntimeException(e);
		}
	}

	public static void sayHelloOnce(String[] args) {
		System.out.println("Hello");
	}

	void failWithRuntime() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Three separate clock reads decide the branch, and the equality test compares only the third
	 * read with the first.
	 */
	void checkTimeOrder() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void raiseWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns a new instance on each call, set to the current time.
	 */
	Date getCurrentDateValue() {
		return new Date();
	}

	void rethrowRuntimeError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Prints Hello, and args is ignored.
	 */
	public static void sayHelloLoud(String[] args) {
		System.out.println("Hello");
	}

	public static void sayHelloQuietly(String[] args) {
		System.out.println("Hello");
	}

	void throwWrappedError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void greetVisitors(String[] args) {
		System.out.println("Hello");
	}

	void checkClockDrift() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void wrapAndRethrow() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void rethrowWrappedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void detectClockDirection() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void wrapAndThrow() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwRuntimeWrap() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Runs ten iterations with an empty body.
	 */
	void spinSevenTimes() {
		for( int i=0; i<10; i++);
	}

	void idleElevenTimes() {
		for( int i=0; i<10; i++);
	}

	void pauseNineTimes() {
		for( int i=0; i<10; i++);
	}

}
