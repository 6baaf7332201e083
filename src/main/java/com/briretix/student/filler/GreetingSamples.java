/*
 * Stateless class whose static methods each print Hello. Its package-private methods each do one
 * of four things: loop ten times with no effect, return a new current-time Date, print which way
 * the clock moved, or always throw a wrapped exception. The methods neither share data nor call
 * each other.
 */
package com.briretix.student.filler;

import java.util.Date;

public class GreetingSamples {

	public static void printHello(String[] args){
		// args is ignored; every static greeting method in this class has this same body.
		System.out.println("Hello");
	}
	public static void sayHello(String[] args){
		System.out.println("Hello");
	}
	void checkClock(){
		long start= System.currentTimeMillis();
		// Each comparison uses a fresh clock read, not the value stored in start, so results vary
		// from run to run.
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
			// Every call throws; this checked Exception becomes the cause of the RuntimeException
			// thrown below.
			throw new Exception("Failed");
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	public static void greet(String[] args){
		System.out.println("Hello");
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
	public static void helloWorld(String[] args){
		System.out.println("Hello");
	}
	public static void printGreeting(String[] args){
		System.out.println("Hello");
	}
	Date currentDate(){
		Date date = new Date();
		return date;
	}
	void idleLoop(){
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
	void emptyLoop(){
		for(int i=0;i<10;i++)
		{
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
	void busyLoop(){
		// Ten empty iterations, i from 0 to 9.
		for(int i=0;i<10;i++)
		{
		}
	}
	void countToTen(){
		for(int i=0;i<10;i++)
		{
		}
	}
	public static void greetConsole(String[] args){
		System.out.println("Hello");
	}
	public static void logHello(String[] args){
		System.out.println("Hello");
	}
	void iterateTen(){
		for(int i=0;i<10;i++)
		{
		}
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
}
