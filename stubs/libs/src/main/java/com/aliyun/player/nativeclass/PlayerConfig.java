// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, native): the player's buffering and network settings (durations in ms).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxDelayTime = 5000;
    public int mHighBufferDuration = 3000;
    public int mStartBufferDuration = 500;
    public int mNetworkTimeout = 15000;
    public boolean mEnableProjection;
}
