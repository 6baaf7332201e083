// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk, native): options of a channel connection; null leaves a setting as it is.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCameraTrack;
    public Integer clientRoleType;
    public Boolean isAudioFilterable;
}
