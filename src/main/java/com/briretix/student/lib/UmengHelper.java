package com.briretix.student.lib;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng set-up. The app key, channel and message secret are read from the manifest's meta-data
 * (UMENG_APPKEY, UMENG_CHANNEL, UMENG_MESSAGE_SECRET) when null is passed.
 */
public class UmengHelper {

    /**
     * Allowed before privacy consent: collects nothing, only records the configuration.
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, null, null);
    }

    /**
     * Full initialization, only after privacy consent.
     */
    public static void init(Context context) {
        UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
