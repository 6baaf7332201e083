/*
 * Reports the logger's own problems to logcat at warn or error level, under tag "XLog", through
 * one shared instance.
 */
package com.briretix.xlog.internal;

import android.util.Log;

/**
 * Where the logger reports its own problems.
 */
public class Platform {

    private static final String TAG = "XLog";
    private static final Platform PLATFORM = new Platform();

    public static Platform get() {
        return PLATFORM;
    }

    public void warn(String msg) {
        Log.w(TAG, msg);
    }

    public void error(String msg) {
        Log.e(TAG, msg);
    }
}
