package com.briretix.xlog;

/**
 * Log levels: 0 to 3 for debug, info, warn and error.
 */
public class LogLevel {
    public static final int DEBUG = 0;
    public static final int INFO = 1;
    public static final int WARN = 2;
    public static final int ERROR = 3;

    /** One letter per level: D, I, W, E. */
    public static String getShortLevelName(int level) {
        switch (level) {
            case DEBUG:
                return "D";
            case INFO:
                return "I";
            case WARN:
                return "W";
            case ERROR:
                return "E";
            default:
                return level < DEBUG ? "V" : "E";
        }
    }
}
