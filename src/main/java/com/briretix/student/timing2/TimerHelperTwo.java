/*
 * Stateless helpers centred on the wall clock. Many methods read System.currentTimeMillis, then
 * compare later reads against that start to print whether time went back, stood still or moved
 * forward. Others return a new Date for now, throw a RuntimeException wrapping a checked
 * Exception, loop ten times with no body, or print Hello from static methods taking a String
 * array. No fields are shared, so call order does not matter.
 */
package com.briretix.student.timing2;

import java.util.Date;

public class TimerHelperTwo {
	/**
	 * Returns a new Date on each call, stamped with the current time.
	 */
	Date dateValue() {
		return new Date();
	}

	Date freshDate() {
		return new Date();
	}

	/**
	 * Counts i from 0 to 9 with an empty body and changes nothing.
	 */
	void idleTenTimes() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	/**
	 * The less-than branch depends on the wall clock being set back between reads, since
	 * currentTimeMillis is not monotonic.
	 */
	void timeTravel() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date obtainDate() {
		return new Date();
	}

	/**
	 * Throws a RuntimeException that wraps the Exception with message Failed as its cause; no path
	 * returns normally.
	 */
	void explodeFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Trace: with start 3000, a second read of 3002 fails the first test and a third read of 3003
	 * fails the second, so the forward message prints.
	 */
	void checkTimeSequence() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void sampleClockSpan() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void verifyClockRun() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void traceClockMove() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void raiseFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A read equal to start in the first comparison does not reach the equal branch; only the
	 * later read is tested for equality.
	 */
	void inspectClockOrder() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void signalFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void probeClockSkew() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * An empty ten-step loop with no effect.
	 */
	void repeatTen() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	void reportTimeOrder() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void generateFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Compares start against up to two later reads and prints exactly one of the three messages.
	 */
	void compareClockTicks() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void displayGreeting(String[] ss) {
		System.out.println("Hello");
	}

	/**
	 * Prints Hello; ss is not read, so null is accepted.
	 */
	public static void greetWorld(String[] ss) {
		System.out.println("Hello");
	}
}
