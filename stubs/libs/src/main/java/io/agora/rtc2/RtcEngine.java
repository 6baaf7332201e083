// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk, native): the engine, joined to in-process channels: members see each other join, leave, change role and mute, through their handlers (no media flows).
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.LowLightEnhanceOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public abstract class RtcEngine {

    /** One connection in a channel. */
    static final class Member {
        final String channel;
        final int uid;
        final IRtcEngineEventHandler handler;
        final boolean live;
        int role;
        boolean publishAudio;
        boolean publishVideo;

        Member(String channel, int uid, IRtcEngineEventHandler handler, boolean live, int role) {
            this.channel = channel;
            this.uid = uid;
            this.handler = handler;
            this.live = live;
            this.role = role;
        }

        /** Hosts are seen by the others; in a communication channel everyone is. */
        boolean visible() {
            return !live || role == Constants.CLIENT_ROLE_BROADCASTER;
        }
    }

    private static final Map<String, List<Member>> CHANNELS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();
    private static RtcEngineEx sInstance;

    final IRtcEngineEventHandler mHandler;
    Member mMember;
    private int mChannelProfile = 1;
    private int mRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean mLocalAudio = true;
    private boolean mLocalVideo = true;
    private boolean mAudioMuted;
    private boolean mVideoMuted;
    private boolean mVideoEnabled;
    private final Map<Integer, VideoCanvas> mRemoteCanvases = new HashMap<>();
    private VideoCanvas mLocalCanvas;

    RtcEngine(RtcEngineConfig config) {
        mHandler = config.mEventHandler;
    }

    /** The process-wide engine, as in the SDK: a second create returns the same one. */
    public static synchronized RtcEngine create(RtcEngineConfig config) {
        if (sInstance == null) {
            sInstance = new RtcEngineEx(config);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.leaveAll();
            sInstance = null;
        }
    }

    public static String getSdkVersion() {
        return "4.2.6";
    }

    static void post(Runnable r) {
        // Callbacks are queued on the main looper in this stub, so handlers run on the UI thread
        // after the call returns, unlike the Agora SDK, which delivers them on its own thread.
        MAIN.post(r);
    }

    // ---- channel membership ----

    public int setChannelProfile(int profile) {
        mChannelProfile = profile;
        if (profile == 0) {
            mRole = Constants.CLIENT_ROLE_BROADCASTER;
        }
        return 0;
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (mMember != null) {
            return -17; // ERR_JOIN_CHANNEL_REJECTED: already in a channel
        }
        if (options.clientRoleType != null) {
            mRole = options.clientRoleType;
        }
        mMember = join(channelId, uid, mHandler);
        mMember.publishAudio = publishes(options.publishMicrophoneTrack, mLocalAudio && !mAudioMuted);
        mMember.publishVideo = publishes(options.publishCameraTrack, mVideoEnabled && mLocalVideo && !mVideoMuted);
        announce(mMember);
        return 0;
    }

    private static boolean publishes(Boolean option, boolean otherwise) {
        return option != null ? option : otherwise;
    }

    Member join(String channelId, int uid, IRtcEngineEventHandler handler) {
        Member member = new Member(channelId, uid != 0 ? uid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1), handler,
                mChannelProfile == 1, mRole);
        synchronized (CHANNELS) {
            CHANNELS.computeIfAbsent(channelId, k -> new ArrayList<>()).add(member);
        }
        return member;
    }

    /** Tells the member it joined and whom it sees, and tells the others about it. */
    static void announce(Member member) {
        List<Member> others = others(member);
        post(() -> {
            member.handler.onJoinChannelSuccess(member.channel, member.uid, 0);
            member.handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                    Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            for (Member other : others) {
                if (other.visible()) {
                    showUser(member, other);
                }
                if (member.visible()) {
                    showUser(other, member);
                }
            }
        });
    }

    private static void showUser(Member to, Member user) {
        to.handler.onUserJoined(user.uid, 0);
        to.handler.onRemoteAudioStateChanged(user.uid, user.publishAudio ? Constants.REMOTE_STATE_DECODING
                : Constants.REMOTE_STATE_STOPPED, 0, 0);
        to.handler.onRemoteVideoStateChanged(user.uid, user.publishVideo ? Constants.REMOTE_STATE_DECODING
                : Constants.REMOTE_STATE_STOPPED, 0, 0);
    }

    static List<Member> others(Member member) {
        List<Member> result = new ArrayList<>();
        synchronized (CHANNELS) {
            List<Member> members = CHANNELS.get(member.channel);
            if (members != null) {
                for (Member m : members) {
                    if (m != member) {
                        result.add(m);
                    }
                }
            }
        }
        return result;
    }

    static void leave(Member member) {
        synchronized (CHANNELS) {
            List<Member> members = CHANNELS.get(member.channel);
            if (members != null) {
                members.remove(member);
            }
        }
        List<Member> others = others(member);
        post(() -> {
            member.handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            member.handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                    Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
            if (member.visible()) {
                for (Member other : others) {
                    other.handler.onUserOffline(member.uid, Constants.USER_OFFLINE_QUIT);
                }
            }
        });
    }

    public int leaveChannel() {
        if (mMember != null) {
            leave(mMember);
            mMember = null;
        }
        return 0;
    }

    void leaveAll() {
        leaveChannel();
    }

    public int setClientRole(int role) {
        int old = mRole;
        mRole = role;
        if (mMember != null && old != role) {
            Member member = mMember;
            boolean wasVisible = member.visible();
            member.role = role;
            boolean visible = member.visible();
            List<Member> others = others(member);
            post(() -> {
                member.handler.onClientRoleChanged(old, role, new ClientRoleOptions());
                if (wasVisible != visible) {
                    for (Member other : others) {
                        if (visible) {
                            showUser(other, member);
                        } else {
                            other.handler.onUserOffline(member.uid, Constants.USER_OFFLINE_BECOME_AUDIENCE);
                        }
                    }
                }
            });
        }
        return 0;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (options.clientRoleType != null) {
            setClientRole(options.clientRoleType);
        }
        if (mMember != null) {
            setPublishing(mMember, publishes(options.publishMicrophoneTrack, mMember.publishAudio),
                    publishes(options.publishCameraTrack, mMember.publishVideo));
        }
        return 0;
    }

    /** Tells the others when the member starts or stops sending audio or video. */
    static void setPublishing(Member member, boolean audio, boolean video) {
        boolean audioChanged = member.publishAudio != audio;
        boolean videoChanged = member.publishVideo != video;
        member.publishAudio = audio;
        member.publishVideo = video;
        if (!member.visible() || (!audioChanged && !videoChanged)) {
            return;
        }
        List<Member> others = others(member);
        post(() -> {
            for (Member other : others) {
                if (audioChanged) {
                    other.handler.onRemoteAudioStateChanged(member.uid, audio ? Constants.REMOTE_STATE_DECODING
                            : Constants.REMOTE_STATE_STOPPED, audio ? Constants.REMOTE_REASON_REMOTE_UNMUTED
                            : Constants.REMOTE_REASON_REMOTE_MUTED, 0);
                }
                if (videoChanged) {
                    other.handler.onRemoteVideoStateChanged(member.uid, video ? Constants.REMOTE_STATE_DECODING
                            : Constants.REMOTE_STATE_STOPPED, video ? Constants.REMOTE_REASON_REMOTE_UNMUTED
                            : Constants.REMOTE_REASON_REMOTE_MUTED, 0);
                }
            }
        });
    }

    private void publishLocal() {
        if (mMember != null) {
            setPublishing(mMember, mLocalAudio && !mAudioMuted, mVideoEnabled && mLocalVideo && !mVideoMuted);
        }
    }

    // ---- local audio ----

    public int enableAudio() {
        mLocalAudio = true;
        publishLocal();
        return 0;
    }

    public int disableAudio() {
        mLocalAudio = false;
        publishLocal();
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        mLocalAudio = enabled;
        post(() -> mHandler.onLocalAudioStateChanged(enabled ? Constants.LOCAL_STATE_CAPTURING
                : Constants.LOCAL_STATE_STOPPED, 0));
        publishLocal();
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        mAudioMuted = muted;
        publishLocal();
        return 0;
    }

    public int setAudioProfile(int profile) {
        // The profile is ignored and nothing changes, while the SDK applies it to audio encoding.
        return 0;
    }

    public int setAudioScenario(int scenario) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return volume >= 0 && volume <= 400 ? 0 : -2;
    }

    /** Accepted; volume reports need audio, which does not flow here, so none are sent. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setParameters(String parameters) {
        return parameters != null && parameters.trim().startsWith("{") ? 0 : -2;
    }

    // ---- local video ----

    public int enableVideo() {
        mVideoEnabled = true;
        publishLocal();
        return 0;
    }

    public int disableVideo() {
        mVideoEnabled = false;
        publishLocal();
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        mLocalVideo = enabled;
        post(() -> mHandler.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
                enabled ? Constants.LOCAL_STATE_CAPTURING : Constants.LOCAL_STATE_STOPPED, 0));
        publishLocal();
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        mVideoMuted = muted;
        publishLocal();
        return 0;
    }

    public int startPreview() {
        // No preview starts in this stub, unlike the SDK, which begins rendering the local camera.
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        // Switches nothing, while the SDK toggles between front and rear camera.
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        // The configuration is discarded; the SDK applies it to the encoded video.
        return 0;
    }

    public int setDualStreamMode(Constants.SimulcastStreamMode mode, SimulcastStreamConfig config) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int setLowlightEnhanceOptions(boolean enabled, LowLightEnhanceOptions options) {
        return 0;
    }

    /** No video enhancement feature is available without the native engine. */
    public boolean isFeatureAvailableOnDevice(int type) {
        return false;
    }

    public int setupLocalVideo(VideoCanvas local) {
        mLocalCanvas = local;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        // The canvas is only recorded or dropped and no video is drawn into its view, unlike the
        // SDK, which renders the remote user there.
        if (remote.view == null) {
            mRemoteCanvases.remove(remote.uid);
        } else {
            mRemoteCanvases.put(remote.uid, remote);
        }
        return 0;
    }

    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        // mirrorMode is ignored; the SDK applies both render and mirror mode to local video.
        if (mLocalCanvas != null) {
            mLocalCanvas.renderMode = renderMode;
        }
        return 0;
    }

    public int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        VideoCanvas canvas = mRemoteCanvases.get(uid);
        if (canvas != null) {
            canvas.renderMode = renderMode;
        }
        return 0;
    }

    // ---- remote streams ----

    public int muteRemoteAudioStream(int uid, boolean muted) {
        // Returns 0 without effect, while the SDK stops or resumes receiving this user's audio;
        // the other remote mute and stream-type calls below are likewise no-ops here.
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }
}
