/*
 * Day, 15-day and week lengths in milliseconds. Each product stays below the int maximum, for
 * example 1,296,000,000 for 15 days.
 */
package cn.briretix.yxt.util.time;

/**
 * Some time unit constants
 *
 */
public class TimeUnit {

    public static final long MILLIS_DAY = 1000 * 60 * 60 * 24;

    public static final long MILLIS_15_DAY = 1000 * 60 * 60 * 24 * 15;

    public static final long MILLIS_WEEK = 1000 * 60 * 60 * 24 * 7;
}
