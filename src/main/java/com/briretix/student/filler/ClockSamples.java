/*
 * Stateless class whose package-private methods take four shapes: empty counting loops, methods
 * that return a new Date for the current moment, clock checks that print one of three lines, and
 * methods that always throw. A static printHello prints Hello. No method calls another, so they
 * can be called in any order.
 */
package com.briretix.student.filler;

import java.util.Date;

public class ClockSamples {

	void checkClock(){
		// start is read once, but each condition below calls currentTimeMillis again. A
		// millisecond tick between two reads changes the output from the standstill line to the
		// moving line, so repeated runs can print different lines.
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
	void idleLoop(){
		// Ten iterations, i from 0 to 9, with an empty body and no result.
		for(int i=0;i<10;i++)
		{
		}
	}
	void fail(){
		try
		{
			// The checked Exception is wrapped in a RuntimeException so the method needs no throws
			// clause. Every call ends with a RuntimeException whose getCause is the Exception with
			// the message Failed.
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	Date currentDate(){
		Date date = new Date();
		return date;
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
	void throwFailure(){
		try
		{
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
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
	void emptyLoop(){
		for(int i=0;i<10;i++)
		{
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
	Date now(){
		Date date = new Date();
		return date;
	}
	/**
	 * Static and ignores args; each call prints Hello and a newline to standard output.
	 */
	public static void printHello(String[] args){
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
	Date newDate(){
		Date date = new Date();
		return date;
	}
	void raiseFailure(){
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
	void countToTen(){
		for(int i=0;i<10;i++)
		{
		}
	}
}
