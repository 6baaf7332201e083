/*
 * Collects static greeting printers alongside instance methods that run empty loops, compare clock
 * readings, or throw wrapped exceptions. The class keeps no state and its methods make no calls to
 * each other, so they are independent and need no set-up.
 */
package com.briretix.student.snboir17;

public class HelloPrinter {
    void idleWait() {
        // The loop does ten empty passes and returns, with no effect outside the method.
        for (int i = 0; i < 10; i++) {
        }
    }
    void burnCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinCounter() {
        for (int i = 0; i < 10; i++) {
        }
    }
    public static void printHello(String[] args) {
        // Static, so it can be called as HelloPrinter.printHello without an instance. It prints
        // "Hello" followed by a line separator.
        System.out.println("Hello");
    }
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    void alwaysFail() {
        try {
            // Rethrown unchecked, so callers need no try block. The RuntimeException's cause
            // carries the message "Failed".
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }
    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void waitLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }
    void failQuietly() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failRetry() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void reportClockOrder() {
        long start = System.currentTimeMillis();
        // The first comparison uses a new reading against start, and the else-if uses yet another
        // reading. Only a backward clock adjustment between reads reaches this print.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    public static void printAlert(String[] args) {
        System.out.println("Hello");
    }
    void tickLoop() {
        // Like the other empty loops here, this one finishes after i reaches 10 and leaves no
        // trace.
        for (int i = 0; i < 10; i++) {
        }
    }
}
