/*
 * A plain class with no fields whose methods run independently and in any order. Five spinLoop
 * variants each count from 0 to 9 with an empty body; the others throw a wrapped exception, return
 * a fresh Date, print "Hello", or compare successive clock readings and print which relation held.
 */
package com.briretix.student.demo;

import java.util.Date;

public class LoopDemo {
    /**
     * Static, so it runs without an instance; the args array is never read.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws: the catch block wraps the checked Exception in a RuntimeException, so the
     * signature needs no throws clause.
     */
    void throwWrapped(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Three separate clock reads: t1, then one per condition. The equal branch needs the third
     * read to match t1: with t1 = 200, reads of 200 and 200 print "Time stood still!", while 200
     * then 201 falls through to the last branch.
     */
    void checkClock(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis()<t1){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==t1){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Date is mutable, so returning a new instance per call keeps callers from sharing one object.
     */
    Date newDate() {
        Date newDate = new Date();
        return newDate;
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedAgain(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedThird(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    void checkClockAgain(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis()<t1){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==t1){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFourth(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    void checkClockThird(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis()<t1){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==t1){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    void checkClockFourth(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis()<t1){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==t1){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    Date newDateAgain(){
        Date newDate = new Date();
        return newDate;
    }

    void checkClockFifth(){
        long t1 = System.currentTimeMillis();
        if(System.currentTimeMillis()<t1){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==t1){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The loop variable is local and the body empty; the method returns after ten iterations with
     * no output.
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

    void spinLoopFifth(){
        for(int i=0; i<10; i++){
        }
    }

}
