/*
 * A demo Android screen that inflates one layout when created and carries stateless helpers. They
 * print a fixed greeting, return new Date objects for the current moment, compare successive clock
 * readings, or wrap a checked exception in a RuntimeException. No field is shared, so the helpers
 * depend on no call order.
 */
package com.briretix.student.demo8;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class GreetingDemoActivity extends Activity {

	/**
	 * Calls the superclass first, as Android requires, before setting the layout as the content
	 * view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk_com_briretix_student_nghdfu20_activity_ynxovc2);
	}

	/**
	 * Returns a fresh Date for the time of this call; each call yields its own object.
	 */
	Date dateNow() {
		Date fileDate = new Date();
		return fileDate;
	}

	/**
	 * Does not read args, so null is accepted and the output never varies.
	 */
	public static void printSalute(String[] args) {
		System.out.println("Hello");
	}

	void throwRuntimeFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void printHi(String[] args) {
		System.out.println("Hello");
	}

	public static void printGreet(String[] args) {
		System.out.println("Hello");
	}

	public static void printBye(String[] args) {
		System.out.println("Hello");
	}

	Date todayDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	public static void printCheers(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * The first reading is the baseline; the less-than and equality tests each read the clock
	 * again, so the middle line needs a reading within the baseline millisecond.
	 */
	void checkClockLag() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkClockPulse() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwWrappedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void checkClockRate() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwChainedFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwNestedError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date pastDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	void loopTenTimes() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleTenRounds() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinTenRounds() {
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * Counts i from 0 to 9 over an empty body and returns without effect.
	 */
	void runTenRounds() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void iterateTenTimes() {
		for (int i = 0; i < 10; i++) {
		}
	}

}
