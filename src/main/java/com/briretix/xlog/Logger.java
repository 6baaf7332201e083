/*
 * Filters logs by level and hands them to one Printer. Every d, i, w and e overload goes through
 * println, which drops levels below the configuration's logLevel and turns a Throwable into its
 * stack trace text and anything else into String.valueOf. printlnInternal then swaps a null tag
 * for the configured default before printing.
 */
package com.briretix.xlog;

import android.util.Log;

import com.briretix.xlog.printer.Printer;

/**
 * Prints logs at or above the configured level through its printer.
 */
public class Logger {

    protected LogConfiguration logConfiguration;
    protected Printer printer;

    public Logger(LogConfiguration logConfiguration, Printer printer) {
        this.logConfiguration = logConfiguration;
        this.printer = printer;
    }

    public Logger(Builder builder) {
        // Both builder values are taken as set and both are needed before the first log, as
        // println reads the configuration and printlnInternal calls the printer.
        this(builder.logConfiguration, builder.printer);
    }

    public void d(String tag, Object object) {
        println(LogLevel.DEBUG, tag, object);
    }

    public void d(String tag, String msg) {
        println(LogLevel.DEBUG, tag, msg);
    }

    public void i(String tag, Object object) {
        println(LogLevel.INFO, tag, object);
    }

    public void i(String tag, String msg) {
        println(LogLevel.INFO, tag, msg);
    }

    public void w(String tag, Object object) {
        println(LogLevel.WARN, tag, object);
    }

    public void w(String tag, String msg) {
        println(LogLevel.WARN, tag, msg);
    }

    public void e(String tag, Object object) {
        println(LogLevel.ERROR, tag, object);
    }

    public void e(String tag, String msg) {
        println(LogLevel.ERROR, tag, msg);
    }

    private void println(int logLevel, String tag, Object object) {
        // With logLevel WARN (2), d and i calls return here while w and e print.
        if (logLevel < logConfiguration.logLevel) {
            return;
        }
        String msg;
        if (object instanceof Throwable) {
            msg = Log.getStackTraceString((Throwable) object);
        } else {
            // A null object prints as the text "null".
            msg = String.valueOf(object);
        }
        printlnInternal(logLevel, tag, msg);
    }

    protected void printlnInternal(int logLevel, String tag, String msg) {
        printer.println(logLevel, tag == null ? logConfiguration.tag : tag, msg);
    }

    public static class Builder {
        LogConfiguration logConfiguration;
        Printer printer;

        public Builder logConfiguration(LogConfiguration logConfiguration) {
            this.logConfiguration = logConfiguration;
            return this;
        }

        public Builder printer(Printer printer) {
            this.printer = printer;
            return this;
        }
    }
}
