// Stand-in for Umeng's common SDK set-up (com.umeng.umsdk:common; fails bytecode verification under Robolectric): accepts the configuration, collects and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
