/*
 * An Android activity that sets a layout resource as its content view when created; its other
 * methods share no state and can be called in any order. They repeat five behaviours under
 * different names: throwing an unchecked wrapper around a checked exception, returning a fresh
 * Date, printing a fixed line, comparing clock readings, and running an empty counted loop.
 */
package com.briretix.student.demo;

import android.app.Activity;
import android.os.Bundle;

import com.briretix.yxt.R;

import java.util.Date;

public class DemoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform requires this superclass call; an Activity that skips it fails to start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_briretix_student_lphtsu20_activity_bvqlpc2);
    }

    /**
     * Never returns normally: the checked Exception is wrapped so the method needs no throws
     * clause, and callers can still reach the "Failed" message through getCause().
     */
    void throwWrapped(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    /**
     * Each call builds a new Date holding the current time in milliseconds, so a caller may mutate
     * its result without touching another caller's copy.
     */
    Date newDate() {
        Date newDate = new Date();
        return newDate;
    }

    Date newDateAgain(){
        Date newDate = new Date();
        return newDate;
    }

    Date newDateThird(){
        Date newDate = new Date();
        return newDate;
    }

    /**
     * Ignores args, which may even be null, and writes "Hello" plus a line separator to standard
     * output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the clock three times: once into before and once in each condition, so the two
     * comparisons see different instants. Example: before = 1000, first check reads 1000 (not
     * less), second reads 1001 (not equal), so the last branch prints. The first branch runs only
     * if the wall clock is set back between reads.
     */
    void checkClock(){
        long before = System.currentTimeMillis();
        if(System.currentTimeMillis()<before){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==before){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    void checkClockAgain(){
        long before = System.currentTimeMillis();
        if(System.currentTimeMillis()<before){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==before){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedAgain(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedThird(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    void checkClockThird(){
        long before = System.currentTimeMillis();
        if(System.currentTimeMillis()<before){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==before){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockFourth(){
        long before = System.currentTimeMillis();
        if(System.currentTimeMillis()<before){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==before){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockFifth(){
        long before = System.currentTimeMillis();
        if(System.currentTimeMillis()<before){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==before){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs ten empty iterations with i from 0 to 9; nothing outside the loop is read or changed.
     */
    void spinLoop(){
        for(int i=0; i<10; i++){
        }
    }

    void spinLoopAgain(){
        for(int i=0; i<10; i++){
        }
    }

    void spinLoopThird(){
        for(int i=0; i<10; i++){
        }
    }

    void spinLoopFourth(){
        for(int i=0; i<10; i++){
        }
    }

}
