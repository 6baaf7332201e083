/*
 * Sends the NINE_CLOCK_REMIND broadcast once per day at or after 21:00 local time. getServerTime
 * passes the current time to getTimeDifference. After 21:00 it broadcasts at once unless today's
 * date string is already stored. Before 21:00 it starts a thread that sleeps until 21:00, then
 * stores the date and broadcasts. The stored date and a saved login name live in the private
 * "remindTime" preferences, which are held in static fields together with the timer thread and
 * shared by all callers.
 */
package com.briretix.student.lib.login.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
晚上九点发送提醒广播，每天只提醒一次
 */
public class NineClockRemindManager
{
    public final static String NINE_CLOCK_REMIND = "nineClockRemind";
    private static final String TAG = NineClockRemindManager.class.getSimpleName();
    // 保存提醒时间
    public static SharedPreferences remindTime;

    // 需要的提醒的时间线程
    public static Thread remindThread;
    // 获取提醒时间
    public static SharedPreferences getRemindTime()
    {
        if (null == remindTime)
        {
            remindTime = MainApplication.getApplication().getSharedPreferences("remindTime", Context.MODE_PRIVATE);
        }
        return remindTime;
    }

    /**
     * 获取今天21:00的时间戳
     */
    static long getNineClockTime()
    {
        // Only hour, minute and second are reset, so the milliseconds of the current instant
        // remain in the result.
        Calendar currentTime = Calendar.getInstance();

        currentTime.set(Calendar.HOUR_OF_DAY, 21);
        currentTime.set(Calendar.MINUTE, 0);
        currentTime.set(Calendar.SECOND, 0);

        Date date = currentTime.getTime();
        return date.getTime();
    }

    static void getTimeDifference(long currentNineClock)
    {
        long nineClockTime = NineClockRemindManager.getNineClockTime();
        String currentData = getDate(currentNineClock);
        getDate(nineClockTime);
        // Loads the preferences into the field before the branch, which also makes them available
        // to the thread started below.
        getRemindTime();

        if (currentNineClock >= nineClockTime)
        {
            // 到了九点
            String remindtime = remindTime.getString("remindTime", "");
            // Dates are compared as yyyy-MM-dd strings. At 21:30, the formatted current date
            // matches only if a broadcast was already recorded today.
            if (currentData.equals(remindtime))
            {
                // 判断保存的时间和当前的时间是否为同一天，如果保存的日期小于当前日期 则弹出
                YXTLog.i(TAG, "已经提醒过了");
            }
            else
            {
                SharedPreferences.Editor editor = remindTime.edit();
                editor.putString("remindTime", currentData);
                editor.apply();
                MainApplication.getApplication().getApplicationContext().sendBroadcast(new Intent(NINE_CLOCK_REMIND));
                YXTLog.i(TAG, "时间超过并且保存了日期");
            }
        }
        else
        {
            // 开启线程计时
            int timeInstance = (int) (nineClockTime - currentNineClock);
            // No stored-date check happens on this path. The gap from midnight is at most 21
            // hours, or 75,600,000 ms, which fits in an int. At 20:00 the gap is 3,600,000 ms, so
            // the thread sleeps one hour.
            buildthread(timeInstance, currentData);
        }
    }


    /**
     * 用当前的时间和九点比较
     */
    public static void getServerTime()
    {
        long timeNow = new Date().getTime();
        getTimeDifference(timeNow);
    }

    static String getDate(long millis)
    {
        Date date = new Date(millis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * @param timeTocurrentdate 现时和九点的时间差
     */
    public static void buildthread(final int timeTocurrentdate, final String dateStart)
    {
        // Stores the date captured at scheduling, not the date at wake-up. Any earlier thread is
        // stopped before it is replaced when this is called again.
        killThread();
        remindThread = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    // An interrupt from killThread during this sleep jumps to the catch, so
                    // nothing is stored or sent.
                    Thread.sleep(timeTocurrentdate);
                    // 到了九点
                    SharedPreferences.Editor editor = remindTime.edit();
                    editor.putString("remindTime", dateStart);
                    editor.apply();
                    YXTLog.i(TAG, "时间到并且保存了日期");
                    // 发送广播，提醒
                    YXTLog.i(TAG, "线程发送广播");
                    MainApplication.getApplication().getApplicationContext().sendBroadcast(new Intent(NINE_CLOCK_REMIND));
                }
                catch (InterruptedException e)
                {
                    // 被提前销毁
                }
            }
        };
        remindThread.start();

    }

    public static void killThread()
    {
        if (null != remindThread)
        {
            remindThread.interrupt();
            // Clearing the reference means a later killThread has nothing to interrupt until
            // buildthread starts a new thread.
            remindThread = null;
        }
    }

    public static void saveLoginName(String loginName)
    {
        getRemindTime();
        SharedPreferences.Editor editor = remindTime.edit();
        // The login name shares this preferences file with the reminder date, under its own key.
        editor.putString("loginname", loginName);
        editor.apply();

    }

    public static String getLoginName()
    {
        getRemindTime();
        return remindTime.getString("loginname", "");
    }

    /**
     * 清空保存的提醒日期
     */
    public static void clearData()
    {
        getRemindTime();
        SharedPreferences.Editor editor = remindTime.edit();
        // An empty string never equals a formatted date, so getTimeDifference treats the day as
        // not yet reminded and fires again after 21:00.
        editor.putString("remindTime", "");
        editor.apply();
    }

}
