/*
 * Stateless class made up mostly of methods that throw on every call, plus current-time Date
 * makers, an empty loop, one clock check that prints to standard output, and static methods that
 * print Hello. The throwing methods share one pattern: they raise a checked Exception and at once
 * convert it into an unchecked one.
 */
package com.briretix.student.filler;

import java.util.Date;

public class FailureSamples {

	void fail(){
		try
		{
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			// Rethrowing as a RuntimeException with the original as its cause keeps the message
			// Failed reachable through getCause and lets the method skip a throws clause; the
			// method never returns normally.
			throw new RuntimeException(e);
		}
	}
	Date currentDate(){
		// Returns a fresh Date per call, stamped with the time of that call.
		Date date = new Date();
		return date;
	}
	void checkClock(){
		long start= System.currentTimeMillis();
		// The wall clock is read again in each test, so which line prints depends on the timing
		// between reads.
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
		for(int i=0;i<10;i++)
		{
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
	public static void printHello(String[] args){
		System.out.println("Hello");
	}
	public static void sayHello(String[] args){
		System.out.println("Hello");
	}
	public static void greet(String[] args){
		System.out.println("Hello");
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
	Date today(){
		Date date = new Date();
		return date;
	}
	public static void helloWorld(String[] args){
		System.out.println("Hello");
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
	void emptyLoop(){
		for(int i=0;i<10;i++)
		{
		}
	}
	void wrapFailure(){
		try
		{
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	void failWrapped(){
		try
		{
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	Date createDate(){
		Date date = new Date();
		return date;
	}
	void rethrowFailure(){
		try
		{
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	public static void printGreeting(String[] args){
		System.out.println("Hello");
	}
	void throwWrapped(){
		try
		{
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
