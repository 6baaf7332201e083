/*
 * Prints a fixed greeting from static methods, reports how successive clock readings compare,
 * throws unchecked exceptions wrapping a checked one, and runs empty ten-step loops. The methods
 * read and write no fields, so nothing links one call to another.
 */
package com.briretix.student.clock;

public class GreetingPrinter {
    /**
     * Writes Hello and a line separator to standard output, and the args array is never read.
     */
    public static void printHelloBanner(String[] args) {
		System.out.println("Hello");
	}

	public static void showHelloBanner(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Always throws a RuntimeException that carries the inner Exception as its cause and has the
	 * message java.lang.Exception: Failed.
	 */
	void throwWrappedException() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * beforeTime is read first, and the less-than test and the equality test each take a new
	 * reading, so three reads decide the result. For example, readings of 500, 500 and 501 skip
	 * the first branch, fail the equality test on 501, and print the forward message.
	 */
	void checkTimeMoving() {
		long beforeTime = System.currentTimeMillis();
		// This is true only after a backward wall-clock adjustment, because currentTimeMillis
		// follows system time.
		if ( System.currentTimeMillis() < beforeTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void logTimeChange() {
		long beforeTime = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void rethrowWrappedError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkClockMoving() {
		long beforeTime = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void compareClockFlow() {
		long beforeTime = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printHelloAgain(String[] args) {
		System.out.println("Hello");
	}

	void reportTimeOrder() {
		long beforeTime = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void detectTimeShift() {
		long beforeTime = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void wrapCheckedError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Counts i from 0 to 9 with an empty body.
	 */
	void spinOnceMore() {
		for( int i=0; i<10; i++);
	}

	void runLoopTwelve() {
		for( int i=0; i<10; i++);
	}

	void spinTenCycles() {
		for( int i=0; i<10; i++);
	}

	void countTenSteps() {
		for( int i=0; i<10; i++);
	}

	void idleTenSteps() {
		for( int i=0; i<10; i++);
	}

	void pauseTenCycles() {
		for( int i=0; i<10; i++);
	}

	void delayTenCycles() {
		for( int i=0; i<10; i++);
	}

	void runTenIterations() {
		for( int i=0; i<10; i++);
	}

}
