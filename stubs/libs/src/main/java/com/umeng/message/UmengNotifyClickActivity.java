// Stand-in for Umeng push (com.umeng.umsdk:push): the screen a tapped notification opens; it reads the message from the intent (extra "body", the message JSON) and hands it to onMessage on a worker thread, after onCreate, as the SDK does.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliver(intent);
    }

    private void deliver(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null) {
            return;
        }
        // once the activity's own onCreate has finished
        new Handler(Looper.getMainLooper()).post(() -> new Thread(() -> {
            try {
                onMessage(new UMessage(new JSONObject(body)));
            } catch (JSONException e) {
                onMessage(null);
            }
        }).start());
    }

    /** Overriders call super first; the SDK reports the click to its server there, which is not done here. */
    public void onMessage(UMessage msg) {
    }
}
