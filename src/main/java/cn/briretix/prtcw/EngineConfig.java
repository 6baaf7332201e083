/*
 * Engine settings as public mutable fields with defaults, plus int constants for channel profile,
 * role, audio quality, video resolution, stream type and render mode. Constant values repeat
 * across groups (ROLE_SPEAKER, AUDIO_QUALITY_HIGH, VIDEO_STREAM_TYPE_HIGH and RENDER_MODE_HIDDEN
 * are all 0), so a value only has meaning in the field it is stored in. toString summarizes just
 * resolution, audio quality and role.
 */
package cn.briretix.prtcw;

public class EngineConfig {

    public static final int CHANNEL_PROFILE_VOICE_NORMAL = 0; //普通语音模式
    public static final int CHANNEL_PROFILE_VIDEO_NORMAL = 1; //普通视频模式
    public static final int CHANNEL_PROFILE_VOICE_LIVE = 2; //互动语音模式
    public static final int CHANNEL_PROFILE_VIDEO_LIVE = 3; //互动视频模式

    public static final int ROLE_SPEAKER = 0; //发言角色，具备所有权限
    public static final int ROLE_LISTENER = 1; //观看角色，不具备音视频收发送活功能

    public static final int AUDIO_QUALITY_HIGH = 0; //高采样率
    public static final int AUDIO_QUALITY_LOW = 1; // 低采样率

    public static final int VIDEO_RESOLUTION_256_144 = 0x64; // 256*144
    public static final int VIDEO_RESOLUTION_320_180 = 0x65; // 320*180
    public static final int VIDEO_RESOLUTION_480_270 = 0x66; // 480*270
    public static final int VIDEO_RESOLUTION_640_360 = 0x67; //640*360
    public static final int VIDEO_RESOLUTION_960_540 = 0x68; //960*540




    /**
     * A second family of sized resolution codes, 0x02 to 0x07 plus 0x69 and 0x6a, beside the 0x64
     * to 0x68 group above; none of them equals VIDEO_RESOLUTION_BIG (0) or VIDEO_RESOLUTION_SMALL
     * (1), so both kinds can share one field without ambiguity.
     */
    public static final int VIDEO_RESOLUTION_160_120 = 0x07;
    public static final int VIDEO_RESOLUTION_240_180 = 0x02;
    public static final int VIDEO_RESOLUTION_320_240 = 0x03;
    public static final int VIDEO_RESOLUTION_480_360 = 0x04;
    public static final int VIDEO_RESOLUTION_640_480 = 0x05;
    public static final int VIDEO_RESOLUTION_960_720 = 0x06;
    public static final int VIDEO_RESOLUTION_1280_720 = 0x69;
    public static final int VIDEO_RESOLUTION_1920_1080 = 0x6a;
    public static final int VIDEO_RESOLUTION_BIG = 0; // 高分辨率
    public static final int VIDEO_RESOLUTION_SMALL = 1; //低分辨率

    public static final int VIDEO_STREAM_TYPE_HIGH = 0; //视频大流
    public static final int VIDEO_STREAM_TYPE_LOW = 1; // 视频小流
    public static final int VIDEO_STREAM_TYPE_SUB = 2; // 桌面流

    public static final int RENDER_MODE_HIDDEN = 0; //裁剪填充视频窗口
    public static final int RENDER_MODE_FIT = 1; //视频全屏显示，可能出现黑边

    public String logFile;

    public int resolution = VIDEO_RESOLUTION_BIG;

    public int highResolution = VIDEO_RESOLUTION_BIG;

    public int lowResolution = VIDEO_RESOLUTION_SMALL;

    public int audioQuality = AUDIO_QUALITY_HIGH;

    public int role = ROLE_SPEAKER;

    /**
     * Defaults to CHANNEL_PROFILE_VOICE_LIVE (2), not to a video profile.
     */
    public int channelProfile = CHANNEL_PROFILE_VOICE_LIVE;

    public boolean landscap = true;

    public boolean enableAiAns = false;

    /**
     * Defaults to 15; nothing in this class reads it.
     */
    public int mFps = 15;

    public boolean mRearCamera = false;

    /**
     * Both stay null until a caller assigns them, and toString does not read them.
     */
    public Resolution customHighResolution;
    public Resolution customLowResolution;

    /** 普通讲座角色 */
    public static final String SPEAKER = "speaker";

    /** 听众 */
    public static final String LISTENER = "listener";

    /** 学助 */
    public static final String ASSISTANT = "assistant";

    /** 班主任 */
    public static final String MONITOR = "monitor";

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[ ");

        builder.append("Resolution :");
        // Only an exact match with VIDEO_RESOLUTION_SMALL prints SMALL; any other value, including
        // a sized code such as 0x67, prints VIDEO_RESOLUTION_BIG. The audio quality and role
        // checks below likewise fall back to LOW and LISTENER for any value that does not match.
        if (resolution == VIDEO_RESOLUTION_SMALL) {
            builder.append("VIDEO_RESOLUTION_SMALL");
        } else {
            builder.append("VIDEO_RESOLUTION_BIG");
        }

        builder.append(", AudioQuality : ");
        if (audioQuality == AUDIO_QUALITY_HIGH) {
            builder.append("AUDIO_QUALITY_HIGH");
        } else {
            builder.append("AUDIO_QUALITY_LOW");
        }

        builder.append(", Role : ");
        if (role == ROLE_SPEAKER) {
            builder.append("ROLE_SPEAKER");
        } else {
            builder.append("ROLE_LISTENER");
        }
        // With the defaults the result is "[ Resolution :VIDEO_RESOLUTION_BIG, AudioQuality :
        // AUDIO_QUALITY_HIGH, Role : ROLE_SPEAKER] ", trailing space included.
        builder.append("] ");
        return builder.toString();
    }
}
