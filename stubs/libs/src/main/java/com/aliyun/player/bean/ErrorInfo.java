// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, native): a playback error.
package com.aliyun.player.bean;

public class ErrorInfo {

    private String mMsg;

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }
}
