/*
 * Schedules a single eye-protection reminder. updateAlertTime starts a background thread that
 * waits until the configured number of hours has passed since startDate and then sends the
 * "ShowAlertBroadcast" broadcast. closeAlertTime interrupts that thread, so only one timer runs at
 * a time.
 */
package cn.briretix.yxt.base.util;

import android.content.Intent;

import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.sp.SpUtil;

import java.util.Date;

public class EyeProtectManager {
    private static Thread alertThread;
    /**
     * Set when the class is loaded and never reset here. Each reschedule counts from this moment,
     * not from the call.
     */
    public static Date startDate = new Date();

    public static void updateAlertTime() {
        if (SpUtil.isEyeProtectOpen()) {// 开关已经打开的逻辑
            // 先关闭之前的定时器
            closeAlertTime();
            alertThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    long hour = (long) (SpUtil.getEyeProtectHour() * 60F * 60F * 1000F);
                    long startTime = startDate.getTime();
                    long endTime = new Date().getTime();
                    // Subtracts the time already elapsed. With 1.5 hours, 5,400,000 ms, and
                    // 2,000,000 ms since startDate, the thread sleeps 3,400,000 ms. If the elapsed
                    // time already exceeds the limit, the broadcast is sent immediately.
                    hour = hour - (endTime - startTime);
                    try {
                        if (hour > 0) {
                            Thread.sleep(hour);
                        }
                        YxtAppUtil.getContext().sendBroadcast(new Intent("ShowAlertBroadcast"));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            alertThread.start();
        } else {
            closeAlertTime();
        }
    }

    public static void closeAlertTime() {
        if (alertThread != null) {
            alertThread.interrupt();
            alertThread = null;
        }
    }
}
