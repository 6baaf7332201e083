/*
 * Turns one log record into a single line: the time to the millisecond in the device's default
 * time zone, then the short level name, tag and message.
 */
package com.briretix.plogger;

import com.briretix.xlog.LogLevel;
import com.briretix.xlog.flattener.Flattener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log line "yyyy-MM-dd HH:mm:ss.SSS L/tag: message".
 */
public class PFlattener implements Flattener {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    @Override
    public synchronized CharSequence flatten(long timeMillis, int logLevel, String tag, String message) {
        return format.format(new Date(timeMillis)) + " " + LogLevel.getShortLevelName(logLevel) + "/" + tag + ": " + message;
    }
}
