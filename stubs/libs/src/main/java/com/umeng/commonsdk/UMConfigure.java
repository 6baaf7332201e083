// Stand-in for Umeng's common SDK set-up (com.umeng.umsdk:common; fails bytecode verification under Robolectric): keeps the configuration, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sAppKey;
    private static String sChannel;

    /** Records the app key and channel (from the manifest's UMENG_APPKEY / UMENG_CHANNEL when null). */
    public static void preInit(Context context, String appKey, String channel) {
        Bundle meta = metaData(context);
        sAppKey = appKey != null ? appKey : meta.getString("UMENG_APPKEY");
        sChannel = channel != null ? channel : meta.getString("UMENG_CHANNEL");
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
