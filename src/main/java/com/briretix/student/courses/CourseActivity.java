/*
 * An Android screen that inflates one layout when created, plus independent helpers. Some read the
 * system clock and print which of three orderings they saw, some return a new Date for the moment
 * of the call, some turn a checked exception into an unchecked one, and some print a fixed line.
 * The class has no fields and none of its methods calls another, so no call order matters;
 * onCreate is the lifecycle entry point.
 */
package com.briretix.student.courses;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class CourseActivity extends Activity {

	/**
	 * Calls the superclass first, as Android requires of every onCreate override, and only then
	 * sets the content view so the layout goes into an initialised window.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk_com_briretix_student_nvqnmf5_activity_ajvamf5);
	}

	public static void printActivityIntro(String[] args) {
		System.out.println("Hello");
	}

	Date activityDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	/**
	 * Takes one clock reading, then reads the clock again for each test, so the less-than and
	 * equality checks compare two different later readings; a reading in the same millisecond as
	 * the first picks the middle line.
	 */
	void checkActivityClock() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printActivityHello(String[] args) {
		System.out.println("Hello");
	}

	void checkActivityPulse() {
		long before = System.currentTimeMillis();
		if (System.currentTimeMillis() < before) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == before) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date openActivityDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	Date closeActivityDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	void checkActivityLag() {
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
	 * Throws a checked Exception and rethrows it wrapped in a RuntimeException, so callers need no
	 * throws clause and find the "Failed" message through getCause().
	 */
	void throwActivityError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date reviewActivityDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	void checkActivitySync() {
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
	 * The argument array is never read, so null or an empty array behaves like any other value.
	 */
	public static void printActivityNotice(String[] args) {
		System.out.println("Hello");
	}

	void throwActivityFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwActivityChain() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each call builds its own Date, so a caller that changes the returned object affects no other
	 * caller.
	 */
	Date dueActivityDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	Date expiryActivityDate() {
		Date fileDate = new Date();
		return fileDate;
	}

	void checkActivityOrder() {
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
	 * Counts i from 0 to 9 with an empty body and returns with no state changed.
	 */
	void loopActivityTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleActivityTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void waitActivityTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

}
