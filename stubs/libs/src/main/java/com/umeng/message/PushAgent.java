// Stand-in for Umeng push (com.umeng.umsdk:push): the push client: registration is made locally (a stable device token kept in preferences), the on/off switch is kept locally, no network.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushSettingCallback;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_local";
    private static PushAgent sInstance;

    private final SharedPreferences mPrefs;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private UHandler mMessageHandler;

    private PushAgent(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /** The device token of this install: 44 characters, made once and kept. */
    public String getRegistrationId() {
        String token = mPrefs.getString("device_token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            mPrefs.edit().putString("device_token", token).apply();
        }
        return token;
    }

    public void setMessageHandler(UHandler handler) {
        mMessageHandler = handler;
    }

    /** The handler that receives arriving messages. */
    public UHandler getMessageHandler() {
        return mMessageHandler;
    }

    public void enable(UPushSettingCallback callback) {
        setEnabled(true, callback);
    }

    public void disable(UPushSettingCallback callback) {
        setEnabled(false, callback);
    }

    private void setEnabled(boolean enabled, UPushSettingCallback callback) {
        mPrefs.edit().putBoolean("enabled", enabled).apply();
        if (callback != null) {
            mMain.post(callback::onSuccess);
        }
    }
}
