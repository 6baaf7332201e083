/*
 * Shows one fixed layout as an Android screen and also holds package-private helpers that never
 * touch that screen: counting loops, methods that return a fresh Date, clock checks that print to
 * standard output, a method that always throws, and static methods that print Hello. onCreate is
 * the only lifecycle code, and it calls none of the helpers.
 */
package com.briretix.student.filler;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class ClockCheckActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate has to run before setContentView, and Activity throws if a subclass skips
		// the superclass call.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk_com_briretix_student_mefamcb28_activity_acksic2);
	}
	void idleLoop(){
		// Runs i from 0 to 9 and returns; the body is empty, so it changes no state and prints
		// nothing.
		for(int i=0;i<10;i++)
		{
		}
	}
	Date currentDate(){
		// Each call builds a new Date holding the current time in milliseconds, so one caller can
		// change its copy without affecting another's.
		Date date = new Date();
		return date;
	}
	Date now(){
		Date date = new Date();
		return date;
	}
	void emptyLoop(){
		for(int i=0;i<10;i++)
		{
		}
	}
	void checkClock(){
		long start= System.currentTimeMillis();
		// Each comparison reads the wall clock again instead of reusing start, so the two tests
		// see different values. With start 1000, a read of 1000 prints the standstill line and a
		// read of 1001 prints the moving line. The first branch runs only if the wall clock is set
		// backwards between reads.
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}
		else
		{
			System.out.println("Ok, time still moving forward");
		}
	}
	void fail(){
		try
		{
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	void busyLoop(){
		for(int i=0;i<10;i++)
		{
		}
	}
	void countToTen(){
		for(int i=0;i<10;i++)
		{
		}
	}
	void compareClock(){
		long start= System.currentTimeMillis();
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}
		else
		{
			System.out.println("Ok, time still moving forward");
		}
	}
	void reportClockDirection(){
		long start= System.currentTimeMillis();
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}
		else
		{
			System.out.println("Ok, time still moving forward");
		}
	}
	void checkTimeFlow(){
		long start= System.currentTimeMillis();
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}
		else
		{
			System.out.println("Ok, time still moving forward");
		}
	}
	void printTimeFlow(){
		long start= System.currentTimeMillis();
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}
		else
		{
			System.out.println("Ok, time still moving forward");
		}
	}
	void iterateTen(){
		for(int i=0;i<10;i++)
		{
		}
	}
	void spin(){
		for(int i=0;i<10;i++)
		{
		}
	}
	void verifyClockForward(){
		long start= System.currentTimeMillis();
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}
		else
		{
			System.out.println("Ok, time still moving forward");
		}
	}
	Date today(){
		Date date = new Date();
		return date;
	}
	void logClockState(){
		long start= System.currentTimeMillis();
		if(System.currentTimeMillis()<start)
		{
			System.out.println("Time travelling, woo hoo!");
		}
		else if(System.currentTimeMillis()==start)
		{
			System.out.println("Time stood still!");
		}
		else
		{
			System.out.println("Ok, time still moving forward");
		}
	}
	public static void printHello(String[] args){
		System.out.println("Hello");
	}
	Date createDate(){
		Date date = new Date();
		return date;
	}
	public static void sayHello(String[] args){
		System.out.println("Hello");
	}
}
