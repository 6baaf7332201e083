// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk, native): beauty filter settings.
package io.agora.rtc2.video;

public class BeautyOptions {
    public int lighteningContrastLevel;
    public float lighteningLevel;
    public float rednessLevel;
    public float smoothnessLevel;
}
