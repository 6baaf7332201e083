// Stand-in for Umeng push (com.umeng.umsdk:push): the result of switching push on or off.
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
