/*
 * Android activity that shows one layout resource when created. Its other methods keep no state
 * and none calls another, so they can run in any order. Many read System.currentTimeMillis three
 * times and print which way the clock moved. Others throw a checked Exception wrapped in a
 * RuntimeException, run an empty ten-step loop, return the current time as a Date, or print Hello
 * as static methods.
 */
package com.briretix.student.timing2;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class TimerActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base Activity must run onCreate before the content view is set, and Android raises
		// an error if a subclass skips super.onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk_com_briretix_student_prdxhn13_activity_ivztsh7);
	}

	/**
	 * Takes start from the wall clock, then reads the clock again for each test, so the branches
	 * can see different times: with start 1000, a second read of 1000 fails the first test, and a
	 * third read of 1001 prints the forward message.
	 */
	void watchClockDrift() {
		long start = System.currentTimeMillis();
		// currentTimeMillis follows the system wall clock, so only a backward change of system
		// time between reads takes this branch.
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Always ends by throwing a RuntimeException whose cause is the checked Exception with message
	 * Failed, so callers need no throws clause and never get a normal return.
	 */
	void throwWrappedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void failWithWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkClockLag() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void verifyClockStep() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkClockTicks() {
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
	 * Ten iterations, i from 0 to 9, with an empty body; it returns with no effect on any state.
	 */
	void waitTenSteps() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	/**
	 * Each call builds a new Date set to the current time in milliseconds.
	 */
	Date currentStamp() {
		return new Date();
	}

	void idleTenSteps() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	void loopTenRounds() {
		for (int i = 0; i < 10; i++) {
			
		}
	}

	/**
	 * Prints Hello once; ss is never read, so any array or null gives the same output.
	 */
	public static void echoHello(String[] ss) {
		System.out.println("Hello");
	}

	public static void shoutHello(String[] ss) {
		System.out.println("Hello");
	}

	void readClockOrder() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void compareClockSteps() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void auditClockOrder() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printSalute(String[] ss) {
		System.out.println("Hello");
	}

	void failUnexpectedly() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void spotClockJump() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void crashWithFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same three-read pattern: the equal branch needs the third read, not the second, to match
	 * start.
	 */
	void sampleClockFlow() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
}
