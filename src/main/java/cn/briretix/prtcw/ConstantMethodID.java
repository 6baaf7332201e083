/*
 * Numeric codes for two log levels, engine method calls and engine callbacks, kept as public
 * static ints that are neither final nor read anywhere in this class. Each code from 0x01 through
 * 0x2b is used exactly once, so a code maps back to a single name. Because the fields are not
 * final they are not compile-time constants: they cannot serve as switch case labels, and any code
 * may reassign them at run time.
 */
package cn.briretix.prtcw;

/**
 * 方法调用id
 */
public class ConstantMethodID {
    // 日志等级
    public static int ERRORING = 0x01;
    /**
     * The log levels take 0x01 and 0x02, just below the first method code 0x03, so they share one
     * number space with the method and callback codes without overlapping. Declaration order does
     * not follow the values: setAudioProfile is 0x04 yet comes after 0x05, and
     * onFirstRemoteVideoFrame is 0x1f among the 0x2x callbacks.
     */
    public static int WARNING = 0x02;

    /**
     * Base for the larger codes: PRINT_LOG is computed as TRTC + 1000, giving 2000, once when the
     * class initializes, so reassigning TRTC later leaves PRINT_LOG at 2000.
     */
    public static   int TRTC = 1000;
    //enableWebSdkInteroperability
    public static   int enableWebSdkInteroperability = 0x03;

    //enableAudioVolumeIndication
    public static   int enableAudioVolumeIndication = 0x05;
    //  setAudioProfile
    public static   int setAudioProfile = 0x04;
    //    enableDualStreamMode
    public static   int enableDualStreamMode = 0x0a;
    //    enableVideo
    public static   int enableVideo = 0x07;
    //    setClientRole
    public static   int setClientRole = 0x0f;
    //   setChannelProfile
    public static   int setChannelProfile = 0x0d;
    //    setVideoEncoderConfiguration
    public static   int setVideoEncoderConfiguration = 0x08;
    //setDefaultMuteAllRemoteAudioStreams
    public static   int setDefaultMuteAllRemoteAudioStreams = 0x06;
    //  setParameters
    public static   int setParameters = 0x09;
    //setLocalVideoMirrorMode
    public static   int setLocalVideoMirrorMode = 0x0b;

    //setDefaultMuteAllRemoteVideoStreams
    public static   int setDefaultMuteAllRemoteVideoStreams = 0x0c;

    //joinChannel
    public static   int joinChannel = 0x0e;
    //enableAudio_disableAudio
    public static   int enableAudio_disableAudio = 0x10;
    //enableLocalAudio
    public static   int enableLocalAudio = 0x11;
    //muteLocalAudioStream
    public static   int muteLocalAudioStream = 0x12;
    //muteRemoteAudioStream
    public static   int muteRemoteAudioStream = 0x13;
    //muteAllRemoteAudioStream
    public static   int muteAllRemoteAudioStream = 0x14;
    //enableVideo_disableVideo
    public static   int enableVideo_disableVideo = 0x15;
    //enableLocalVideo
    public static   int enableLocalVideo = 0x16;
    //setLocalVideoRenderer
    public static   int setLocalVideoRenderer = 0x17;
    //muteLocalVideoStream
    public static   int muteLocalVideoStream = 0x18;
    //muteRemoteVideoStream
    public static   int muteRemoteVideoStream = 0x19;
    //muteAllRemoteVideoStream
    public static   int muteAllRemoteVideoStream = 0x1a;
    //setRemoteVideoStreamType
    public static   int setRemoteVideoStreamType = 0x1b;
    //setLocalRenderMode
    public static   int setLocalRenderMode = 0x1c;
    //setRemoteRenderMode
    public static   int setRemoteRenderMode = 0x1d;
    //setupRemoteVideo
    public static   int setupRemoteVideo = 0x1e;
    //setRemoteVideoRenderer
    public static   int setRemoteVideoRenderer = 0x20;
    //onConnectionStateChanged
    public static   int onConnectionStateChanged = 0x21;
    // onEnterRoom
    public static   int onEnterRoom = 0x23;
    //onRemoteUserEnterRoom
    public static   int onRemoteUserEnterRoom = 0x24;
    // onRemoteUserLeaveRoom
    public static   int onRemoteUserLeaveRoom = 0x25;
    //onFirstVideoFrame
    public static   int onFirstVideoFrame = 0x26;
    //onFirstRemoteVideoFrame
    public static   int onFirstRemoteVideoFrame = 0x1f;
    //onConnectionLost
    public static   int onConnectionLost = 0x28;
    //onConnectionRecovery
    public static   int onConnectionRecovery = 0x27;
    //onTryToReconnect
    public static   int onTryToReconnect = 0x29;
    //onExitRoom
    public static   int onExitRoom = 0x2a;
    //onApiCallExecuted
    public static   int onApiCallExecuted = 0x2b;
    //enableEncSmallVideoStream
    public static   int enableEncSmallVideoStream = 0x22;
    //  print
    public static   int PRINT_LOG = TRTC + 1000;


}
