// Stand-in for Tencent TRTC (com.tencent.liteav:LiteAVSDK_TRTC, native): the camera and audio device controls.
package com.tencent.liteav.device;

public interface TXDeviceManager {
    int switchCamera(boolean frontCamera);
}
