/*
 * A plain class of standalone helpers with no fields, so no state links one call to another. Its
 * largest group is the throwWrapped variants, which always end by throwing a RuntimeException
 * whose cause is a checked Exception; the rest return a fresh Date, print a fixed line, compare
 * clock readings, or run an empty loop.
 */
package com.briretix.student.demo;

import java.util.Date;

public class ErrorDemo {
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * start is read once and compared with two later readings, so a tick between the two
     * conditions can skip the equal branch: with start = 500, reads of 500 then 501 print the
     * moving-forward line.
     */
    void checkClock(){
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis()<start){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==start){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The try exists only to throw; the catch always runs, turning the checked Exception into an
     * unchecked one that callers need not declare, with the original kept as the cause.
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

    /**
     * Returns a new mutable Date for the current instant on every call, never a shared one.
     */
    Date newDate(){
        Date newDate = new Date();
        return newDate;
    }

    void checkClockAgain(){
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis()<start){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==start){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void checkClockThird(){
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis()<start){
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis()==start){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    Date newDateAgain(){
        Date newDate = new Date();
        return newDate;
    }

    void throwWrappedThird(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    Date newDateThird(){
        Date newDate = new Date();
        return newDate;
    }

    /**
     * Same behaviour as throwWrapped: a caller catching RuntimeException finds a cause whose
     * message is "Failed".
     */
    void throwWrappedFourth(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedFifth(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedSixth(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedSeventh(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    Date newDateFourth(){
        Date newDate = new Date();
        return newDate;
    }

    void throwWrappedEighth(){
        try{
            throw new Exception("Failed");
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    /**
     * Ten empty passes, i from 0 to 9; it returns nothing and touches no field.
     */
    void spinLoop(){
        for(int i=0; i<10; i++){
        }
    }

    void spinLoopAgain(){
        for(int i=0; i<10; i++){
        }
    }

}
