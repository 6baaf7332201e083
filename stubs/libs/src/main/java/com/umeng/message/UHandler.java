// Stand-in for Umeng push (com.umeng.umsdk:push): handles a push message that arrives while the app runs.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {
    void handleMessage(Context context, UMessage msg);
}
