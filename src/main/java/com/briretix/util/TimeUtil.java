/*
 * Static date helpers built on SimpleDateFormat in the default locale and on Android DateUtils.
 * Parsing goes through String2DateByFormat, so string2LongFormat, dateToStamp, getWeek and
 * getWeek2 all fall back to the current time when text doesn't parse. Each call builds a fresh
 * formatter, so no formatter is shared between threads.
 */
package com.briretix.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting helpers.
 */
public class TimeUtil {

    public static final String formatStringYMD = "yyyy-MM-dd";
    public static final String formatStringYMDd = "yyyy.MM.dd";
    public static final String formatStringMD = "MM-dd";
    public static final String formatStringMD_ZH = "MM月dd日";
    public static final String formatStringMD_point = "MM.dd";
    public static final String formatStringYMDHM_POINT = "yyyy.MM.dd HH:mm";
    public static final String formatStringHMS = "yyyy-MM-dd HH:mm:ss";

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String Date2StringYMD(Date date) {
        return new SimpleDateFormat(formatStringYMD, Locale.getDefault()).format(date);
    }

    public static Date String2DateByFormat(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text yields the current time, never null.
            return new Date();
        }
    }

    public static long string2LongFormat(String time, String pattern) {
        return String2DateByFormat(time, pattern).getTime();
    }

    /** "yyyy-M-d HH:mm:ss" to milliseconds. */
    public static long dateToStamp(String time) {
        return string2LongFormat(time, formatStringHMS);
    }

    public static String getDateNowS() {
        return format(System.currentTimeMillis(), formatStringHMS);
    }

    /** Days of the month; month counts from 1. */
    public static int getDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time fields, so only year, month and day 1 are set.
        c.clear();
        // Calendar months count from 0, hence month - 1; e.g. month 2 in a leap year gives 29.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(long time) {
        return DateUtils.isToday(time);
    }

    /** Today the time of day, yesterday "yesterday", else the date. */
    public static String getRelativeTime(Context context, long time) {
        if (DateUtils.isToday(time)) {
            return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME);
        }
        // If adding one day lands on today, time was yesterday. With day resolution, DateUtils
        // returns the relative day word rather than a count of hours.
        if (DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    DateUtils.DAY_IN_MILLIS).toString();
        }
        return format(time, formatStringYMD);
    }

    /** Weekday name of the given "yyyy-MM-dd" day, or of time when the day is empty. */
    public static String getWeek(Context context, long time, String day) {
        if (!TextUtils.isEmpty(day)) {
            time = string2LongFormat(day, formatStringYMD);
        }
        // EEEE gives the full weekday name in the default locale; context is not used.
        return format(time, "EEEE");
    }

    /** Like getWeek, but today and yesterday are named as such. */
    public static String getWeek2(Context context, long time, String day) {
        if (!TextUtils.isEmpty(day)) {
            time = string2LongFormat(day, formatStringYMD);
        }
        // The same today-or-yesterday test as getRelativeTime; both cases get DateUtils' relative
        // day string.
        if (DateUtils.isToday(time) || DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    DateUtils.DAY_IN_MILLIS).toString();
        }
        // day is passed as null, so the time already parsed above is not parsed again.
        return getWeek(context, time, null);
    }
}
