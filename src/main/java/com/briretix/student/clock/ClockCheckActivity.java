/*
 * Shows a fixed layout when the activity is created, and offers package-private helpers that print
 * a clock-order message to standard output, return fresh Date objects, print a greeting, or run an
 * empty ten-step loop. None of the helpers read or write fields, so they share no state and can be
 * called in any order.
 */
package com.briretix.student.clock;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class ClockCheckActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Activity contract requires this superclass call, and the framework throws when
		// onCreate returns without it.
		super.onCreate(savedInstanceState);
		// Inflates the named layout resource and installs it as this activity's content, and no
		// views are looked up afterwards.
		setContentView(R.layout.junk_com_briretix_student_hffcbgb32_activity_lixtmd3);
	}
	
	/**
	 * Reads the wall clock up to three times: once into beforeDate, once for the less-than test
	 * and once more for the equality test. Because the equality test takes its own reading, a tick
	 * between the second and third read sends the call to the last branch. For example, with
	 * before=1000, a second read of 1000 is not less, and a third read of 1001 is not equal, so
	 * the forward message prints.
	 */
	void checkClockState() {
		long beforeDate = System.currentTimeMillis();
		// A smaller later reading is possible only if the system wall clock was set back between
		// reads, because currentTimeMillis follows system time and is not monotonic.
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Each call allocates a new Date holding the current time in epoch milliseconds, so one caller
	 * can change its copy without affecting another.
	 */
	Date getActivityDate() {
		return new Date();
	}

	/**
	 * The args array is never read, so null or empty input behaves the same.
	 */
	public static void showHello(String[] args) {
		System.out.println("Hello");
	}

	Date getDisplayDate() {
		return new Date();
	}

	Date getScreenDate() {
		return new Date();
	}

	/**
	 * Uses the same three-read comparison as checkClockState, and the branch is chosen the same
	 * way.
	 */
	void checkElapsedTime() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void sayHelloToAll(String[] args) {
		System.out.println("Hello");
	}

	Date getLocalDate() {
		return new Date();
	}

	Date getUserDate() {
		return new Date();
	}

	public static void sayHiThere(String[] args) {
		System.out.println("Hello");
	}

	public static void announceStart(String[] args) {
		System.out.println("Hello");
	}

	void compareTimeOrder() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void detectClockChange() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printGreetingLine(String[] args) {
		System.out.println("Hello");
	}

	public static void displayHello(String[] args) {
		System.out.println("Hello");
	}

	Date getCurrentStamp() {
		return new Date();
	}

	public static void sayHelloAloud(String[] args) {
		System.out.println("Hello");
	}

	void verifyTimeFlow() {
		long beforeDate = System.currentTimeMillis();
		if ( System.currentTimeMillis() < beforeDate ) {
			System.out.println("Time travelling, woo hoo!");
		} else if( System.currentTimeMillis() == beforeDate ) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Counts i from 0 to 9 with an empty body and leaves no result or side effect.
	 */
	void spinLoopOnce() {
		for( int i=0; i<10; i++);
	}

	void waitLoopTen() {
		for( int i=0; i<10; i++);
	}

}
