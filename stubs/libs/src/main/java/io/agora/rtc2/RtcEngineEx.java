// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk, native): the engine with extra connections; each connection is one more member of its channel.
package io.agora.rtc2;

import java.util.HashMap;
import java.util.Map;

import io.agora.rtc2.video.VideoEncoderConfiguration;

public class RtcEngineEx extends RtcEngine {

    private final Map<String, Member> mConnections = new HashMap<>();

    RtcEngineEx(RtcEngineConfig config) {
        super(config);
    }

    private static String key(RtcConnection connection) {
        return connection.channelId + "/" + connection.localUid;
    }

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                             IRtcEngineEventHandler eventHandler) {
        if (mConnections.containsKey(key(connection))) {
            return -17;
        }
        Member member = join(connection.channelId, connection.localUid, eventHandler);
        // an extra connection has its own role; the main connection keeps its role
        member.role = options.clientRoleType != null ? options.clientRoleType : Constants.CLIENT_ROLE_BROADCASTER;
        member.publishAudio = Boolean.TRUE.equals(options.publishMicrophoneTrack);
        member.publishVideo = Boolean.TRUE.equals(options.publishCameraTrack);
        mConnections.put(key(connection), member);
        announce(member);
        return 0;
    }

    public int leaveChannelEx(RtcConnection connection) {
        Member member = mConnections.remove(key(connection));
        if (member != null) {
            leave(member);
        }
        return 0;
    }

    /**
     * Ignores both arguments and returns 0, whereas the SDK applies the encoder settings to the
     * video that connection publishes.
     */
    public int setVideoEncoderConfigurationEx(VideoEncoderConfiguration config, RtcConnection connection) {
        return 0;
    }

    /**
     * Accepted and ignored here, always giving 0, whereas the SDK turns on the connection's
     * low-quality stream with these settings.
     */
    public int setDualStreamModeEx(Constants.SimulcastStreamMode mode, SimulcastStreamConfig config,
                                   RtcConnection connection) {
        return 0;
    }

    @Override
    void leaveAll() {
        super.leaveAll();
        for (Member member : mConnections.values()) {
            leave(member);
        }
        mConnections.clear();
    }
}
