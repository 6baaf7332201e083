/*
 * Sends logs to logcat, mapping this library's levels to android.util.Log priorities; with
 * autoSeparate on, messages longer than 4000 characters are cut into 4000-character pieces printed
 * one after another.
 */
package com.briretix.xlog.printer;

import android.util.Log;

import com.briretix.xlog.LogLevel;

/**
 * Prints to logcat; with autoSeparate, long messages are split into chunks logcat accepts.
 */
public class AndroidPrinter implements Printer {

    private static final int MAX_LENGTH = 4000;
    private final boolean autoSeparate;

    public AndroidPrinter(boolean autoSeparate) {
        this.autoSeparate = autoSeparate;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        if (!autoSeparate || msg.length() <= MAX_LENGTH) {
            printChunk(logLevel, tag, msg);
            return;
        }
        // A 9000-character message prints as pieces 0 to 4000, 4000 to 8000 and 8000 to 9000.
        for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
            printChunk(logLevel, tag, msg.substring(i, Math.min(i + MAX_LENGTH, msg.length())));
        }
    }

    private void printChunk(int logLevel, String tag, String msg) {
        int priority;
        switch (logLevel) {
            case LogLevel.INFO:
                priority = Log.INFO;
                break;
            case LogLevel.WARN:
                priority = Log.WARN;
                break;
            case LogLevel.ERROR:
                priority = Log.ERROR;
                break;
            default:
                // Levels below DEBUG print as VERBOSE; DEBUG and levels above ERROR print as
                // DEBUG.
                priority = logLevel < LogLevel.DEBUG ? Log.VERBOSE : Log.DEBUG;
                break;
        }
        Log.println(priority, tag, msg);
    }

    /**
     * Nothing is held open here, so there is nothing to close.
     */
    @Override
    public void close() {
    }
}
