/*
 * A plain class with no fields; its largest group is seven checkClock variants that save a
 * System.currentTimeMillis reading, compare it with later readings and print one of three
 * messages. The remaining methods return a fresh Date, print "Hello", throw a wrapped exception,
 * or run an empty loop. No method depends on another having run first.
 */
package com.briretix.student.demo;

import java.util.Date;

public class TimeDemo {
    /**
     * before is captured once and each condition reads the clock afresh. Because currentTimeMillis
     * tracks the adjustable wall clock, a backward change between reads selects the first branch;
     * otherwise, with before = 0, reads of 0 and 0 select the second, and any later tick selects
     * the third.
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

    /**
     * A new Date per call, set to the moment of construction at millisecond precision.
     */
    Date newDate() {
        Date newDate = new Date();
        return newDate;
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    Date newDateAgain(){
        Date newDate = new Date();
        return newDate;
    }

    /**
     * Ends by throwing in every case; the checked Exception survives as the RuntimeException's
     * cause.
     */
    void throwWrapped(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedAgain(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedThird(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same three-read comparison as checkClock; the outcome depends only on timing, not on any
     * field.
     */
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

    Date newDateThird(){
        Date newDate = new Date();
        return newDate;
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

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints exactly one line per call to standard output, whichever branch is taken.
     */
    void checkClockSixth(){
        long before = System.currentTimeMillis();
        if(System.currentTimeMillis()<before){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==before){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    Date newDateFourth(){
        Date newDate = new Date();
        return newDate;
    }

    void checkClockSeventh(){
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
     * Ten empty iterations, i from 0 to 9, with no result and no side effect.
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

}
