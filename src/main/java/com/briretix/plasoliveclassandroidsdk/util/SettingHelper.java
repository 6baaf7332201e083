/*
 * Stores two on/off switches per login name in a private SharedPreferences file through one shared
 * instance. Each switch is a pair of a setter and a getter over the key prefix plus the login
 * name, so every user keeps separate values. Both switches read as true until they are set.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-user switches of the class settings, kept in preferences.
 */
public class SettingHelper {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile SettingHelper instance;
    private final SharedPreferences prefs;

    private SettingHelper(Context context) {
        // The application context is kept, not the caller's context, so the singleton does not
        // hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("upime_setting", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
     */
    public static SettingHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingHelper.class) {
                if (instance == null) {
                    instance = new SettingHelper(context);
                }
            }
        }
        return instance;
    }

    public void setToastMessageEnable(String loginName, boolean enable) {
        // apply() writes to disk in the background, but the getters see the new value at once. A
        // null loginName becomes part of the key as "null".
        prefs.edit().putBoolean("toast_message_" + loginName, enable).apply();
    }

    public boolean isToastMessageEnabled(String loginName) {
        return prefs.getBoolean("toast_message_" + loginName, true);
    }

    public void setOnlineTipsEnable(String loginName, boolean enable) {
        prefs.edit().putBoolean("online_tips_" + loginName, enable).apply();
    }

    public boolean isOnlineTipsEnabled(String loginName) {
        return prefs.getBoolean("online_tips_" + loginName, true);
    }
}
