// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk, native): the low-quality stream settings.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoEncoderConfiguration;

public class SimulcastStreamConfig {
    public VideoEncoderConfiguration.VideoDimensions dimensions;
    public int bitrate;
    public int framerate;
}
