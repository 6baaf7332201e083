// Stand-in for Tencent TRTC (com.tencent.liteav:LiteAVSDK_TRTC, native): call statistics.
package com.tencent.trtc;

public class TRTCStatistics {
    public int appCpu;
    public int systemCpu;
    public int rtt;
    public int upLoss;
    public int downLoss;
}
