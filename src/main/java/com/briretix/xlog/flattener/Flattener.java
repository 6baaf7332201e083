package com.briretix.xlog.flattener;

/**
 * Turns one log into the line written to a file.
 */
public interface Flattener {
    CharSequence flatten(long timeMillis, int logLevel, String tag, String message);
}
