/*
 * Stores the eye-protection on flag and reminder interval in a SharedPreferences file named after
 * the current login name. It also runs a background thread that broadcasts showAlertBroadcast once
 * the interval has passed since startDate. updateAlertTime stops the thread it last started before
 * starting a new one, and closeAlertTime cancels it.
 */
package com.briretix.student.lib.mine.settings.eyeprotect;

import android.content.Intent;

import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.MainApplication;

import java.util.Date;

public class EyeProtectPreferencesManager {

    private static final String EyeProtectOpenSharedPreferences = "EyeProtectOpenSharedPreferences";
    private static final String EyeProtectHourSharedPreferences = "EyeProtectHourSharedPreferences";
    public static final String showAlertBroadcast = "ShowAlertBroadcast";

    /**
     * Set once when the class is first loaded; both the elapsed-time label and the reminder delay
     * count from it.
     */
    public static Date startDate = new Date();

    public static void setOpen(boolean isOpen){
        // With no login name, setters store nothing and getters return the defaults, false and 2
        // hours.
        if (SpUtil.INSTANCE.getLoginName()!=null)
            MainApplication.getApplication().getSharedPreferences(SpUtil.INSTANCE.getLoginName(),0).edit()
                .putBoolean(EyeProtectOpenSharedPreferences, isOpen).commit();
    }

    public static boolean getOpen(){
        if (SpUtil.INSTANCE.getLoginName()!=null)
            return MainApplication.getApplication().getSharedPreferences(SpUtil.INSTANCE.getLoginName(),0)
                .getBoolean(EyeProtectOpenSharedPreferences,false);
        else
            return false;
    }

    public static void setHour(float hour){
        if (SpUtil.INSTANCE.getLoginName()!=null)
        MainApplication.getApplication().getSharedPreferences(SpUtil.INSTANCE.getLoginName(),0).edit()
                .putFloat(EyeProtectHourSharedPreferences, hour).commit();
    }

    public static float getHour(){
        if (SpUtil.INSTANCE.getLoginName()!=null)
            return MainApplication.getApplication().getSharedPreferences(SpUtil.INSTANCE.getLoginName(),0)
                .getFloat(EyeProtectHourSharedPreferences,2f);
        else
            return 2f;
    }

    /**
     * Holds the most recent reminder thread; closeAlertTime interrupts it and clears the
     * reference.
     */
    static Thread alertThread;

    /**
     * 更新定时器时间
     */
    public static void updateAlertTime(){
        if (getOpen()){
            closeAlertTime();
            alertThread = new Thread(){
                @Override
                public void run() {
                    super.run();
                    // The delay is the interval minus the time already elapsed: 2 hours with 30
                    // minutes elapsed sleeps 90 minutes; if the interval has already passed, the
                    // broadcast goes out at once.
                    long time = (long) (getHour()*60*60*1000f);
                    Date date = new Date();
                    long l = date.getTime()-startDate.getTime();
                    time = time-l;

                    try {
                        if(time>0){
                            Thread.sleep(time);
                        }
                        Intent intent = new Intent(showAlertBroadcast);
                        MainApplication.getApplication().getApplicationContext().sendBroadcast(intent);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            alertThread.start();
        }else{
            closeAlertTime();
        }
    }

    public static void closeAlertTime(){
        if (alertThread !=null){
            alertThread.interrupt();
            alertThread = null;
        }
    }
}
