/*
 * Counts activities that are started but not yet stopped to tell when the app leaves the
 * foreground. When the count falls to zero a countdown starts, and an activity starting while the
 * count is zero cancels it. The timer only acts when registered for activity lifecycle callbacks.
 */
package com.briretix.student.lib.app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.briretix.student.lib.MainApplication;

/**
 * 用来监听前后台的切换，转后台两小时后发出 destroy_base_activity 广播
 */
public class AppListener implements Application.ActivityLifecycleCallbacks{

    private CountDownTimer timer;
    private int foregroundCount=0;
    public AppListener() {
        // 1000*60*60*2 = 7,200,000 ms; the 10-second ticks do nothing, only onFinish matters.
        timer=new CountDownTimer(1000*60*60*2,10000) {
            @Override
            public void onTick(final long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                MainApplication.getApplication().sendBroadcast(new Intent("destroy_base_activity"));
            }
        };


    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A zero count here means the app is coming back from the background, so a pending
        // countdown is stopped before it can fire.
        if (foregroundCount==0&&timer!=null){
            timer.cancel();
        }
        ++foregroundCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Switching from activity A to B starts B before stopping A (1→2→1), so the count reaches
        // zero only when no activity remains visible.
        --foregroundCount;
        if (foregroundCount==0) {
            timer.start();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
