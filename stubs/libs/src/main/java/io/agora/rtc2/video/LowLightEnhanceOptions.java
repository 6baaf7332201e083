// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk, native): low-light enhancement settings.
package io.agora.rtc2.video;

public class LowLightEnhanceOptions {
    public int lowlightEnhanceMode;
    public int lowlightEnhanceLevel;
}
