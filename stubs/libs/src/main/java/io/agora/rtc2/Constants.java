// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk, native): the SDK constants the app reads, with the SDK's values.
package io.agora.rtc2;

public class Constants {
    public static final int AUDIO_PROFILE_DEFAULT = 0;
    public static final int AUDIO_PROFILE_MUSIC_STANDARD = 2;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_STATE_RECONNECTING = 4;
    public static final int CONNECTION_STATE_FAILED = 5;
    public static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    public static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;

    public static final int QUALITY_GOOD = 2;
    public static final int QUALITY_POOR = 3;
    public static final int QUALITY_BAD = 4;
    public static final int QUALITY_VBAD = 5;
    public static final int QUALITY_DOWN = 6;

    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;
    public static final int VIDEO_MIRROR_MODE_ENABLED = 1;
    public static final int VIDEO_MIRROR_MODE_DISABLED = 2;
    public static final int VIDEO_STREAM_HIGH = 0;
    public static final int VIDEO_STREAM_LOW = 1;

    public static final int USER_OFFLINE_QUIT = 0;
    public static final int USER_OFFLINE_BECOME_AUDIENCE = 2;

    public static final int REMOTE_STATE_STOPPED = 0;
    public static final int REMOTE_STATE_DECODING = 2;
    public static final int REMOTE_REASON_REMOTE_MUTED = 5;
    public static final int REMOTE_REASON_REMOTE_UNMUTED = 6;

    public static final int LOCAL_STATE_STOPPED = 0;
    public static final int LOCAL_STATE_CAPTURING = 1;

    /**
     * Only the mode the app passes exists here; the SDK's enum also has the disable and auto
     * modes.
     */
    public enum SimulcastStreamMode {
        ENABLE_SIMULCAST_STREAM
    }

    public enum VideoSourceType {
        VIDEO_SOURCE_CAMERA_PRIMARY
    }
}
