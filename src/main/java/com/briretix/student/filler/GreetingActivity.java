/*
 * Android screen that inflates one layout in onCreate and otherwise holds standalone helpers: many
 * static methods that print Hello, methods that return a new Date, a counting loop, clock checks
 * that print to standard output, and methods that always throw. The helpers share no fields, and
 * onCreate calls none of them.
 */
package com.briretix.student.filler;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class GreetingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call is required; if it is skipped, Activity throws.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk_com_briretix_student_mefamcb28_activity_bwajeh7);
	}
	void idleLoop(){
		for(int i=0;i<10;i++)
		{
		}
	}
	Date currentDate(){
		Date date = new Date();
		return date;
	}
	public static void printHello(String[] args){
		// Static and independent of any Activity instance. args is not read, and the output goes
		// to standard output, not to the layout.
		System.out.println("Hello");
	}
	public static void sayHello(String[] args){
		System.out.println("Hello");
	}
	void checkClock(){
		// With start 5000, a second read of 5000 prints the standstill line and a read of 5001
		// prints the moving line. The first line prints only if the wall clock steps backwards
		// between reads.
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
	public static void greet(String[] args){
		System.out.println("Hello");
	}
	public static void helloWorld(String[] args){
		System.out.println("Hello");
	}
	public static void printGreeting(String[] args){
		System.out.println("Hello");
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
	public static void greetConsole(String[] args){
		System.out.println("Hello");
	}
	void fail(){
		try
		{
			// Wrapped so the caller receives an unchecked RuntimeException whose cause carries the
			// message Failed.
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	Date now(){
		Date date = new Date();
		return date;
	}
	void failAlways(){
		try
		{
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	public static void logHello(String[] args){
		System.out.println("Hello");
	}
	Date today(){
		Date date = new Date();
		return date;
	}
	Date createDate(){
		Date date = new Date();
		return date;
	}
	Date newDate(){
		Date date = new Date();
		return date;
	}
	Date dateNow(){
		Date date = new Date();
		return date;
	}
	public static void showHello(String[] args){
		System.out.println("Hello");
	}
}
