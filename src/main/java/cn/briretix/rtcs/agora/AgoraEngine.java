/*
 * Adapts the BaseEngine contract to the Agora RtcEngine SDK. initEngine builds and configures a
 * single RtcEngine. join enters a channel, and the other overrides turn role, mute, render-mode
 * and mirror requests into SDK calls. String uids from callers are parsed to ints before they
 * reach the SDK, and "local" is mapped to the local uid. An anonymous event handler receives SDK
 * callbacks and feeds network statistics, speaker volumes, role changes and connection state back
 * through base-class fields and methods. initEngine must succeed before the other calls, since
 * they dereference mRtcEngine; releaseEngine or destroy tears the engine down.
 */
package cn.briretix.rtcs.agora;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import cn.briretix.ILeaveListener;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.ExEngineConfig;
import cn.briretix.prtcw.IChannelListener;
import cn.briretix.rtcs.BaseEngine;

import com.briretix.plogger.upime.UpimeLog;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.SimulcastStreamConfig;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgoraEngine extends BaseEngine {

    /**
     * Uses the runtime simple class name, so a subclass logs under its own name.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * Remote uids at or below 11 are handled apart from the rest: onUserJoined unmutes their audio
     * and video at once, and createRemoteView renders them with FIT instead of HIDDEN.
     */
    private static final int SCREEN_SHARE_UID = 11;

    /**
     * Assigned by initEngine and set to null by releaseEngine. The event handler reads it too, so
     * a callback arriving after release sees null, which onUserJoined checks for.
     */
    public RtcEngine mRtcEngine;

    /**
     * Only passes the app id and context to the base class; the SDK engine is not created until
     * initEngine.
     */
    public AgoraEngine(String sdkAppId, Context context) throws Exception {
        super(sdkAppId, context);
    }

    /**
     * Handed to RtcEngine through RtcEngineConfig in initEngine. It turns SDK callbacks into
     * base-class updates: network stats, volume stats, mConfig.role and mChannelListener
     * notifications.
     */
    private IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);

            // Both CPU figures are multiplied by 100 and truncated to int, and the larger of the
            // two is reported.
            int cpu = (int) (stats.cpuTotalUsage * 100);
            int cpu1 = (int) (stats.cpuAppUsage * 100);
            cpu = cpu > cpu1 ? cpu : cpu1;// 取CPU高占用
            int tx = stats.txPacketLossRate;
            int rx = stats.rxPacketLossRate;
            int pl = tx > rx ? tx : rx;
            int ms = stats.lastmileDelay;
            // 延迟和丢包每超过一个阈值，网络质量等级加一
            int status = ms > 50 ? 2 : 1;
            // Worked example: a delay of 120 ms with 25% loss gives 2 (over 50), then 3 (over
            // 100), then 4 (loss over 10), then 5 (loss over 20), so the level is 5. The result
            // ranges from 1 to 7.
            status = ms > 100 ? status + 1 : status;
            status = ms > 150 ? status + 1 : status;
            status = pl > 10 ? status + 1 : status;
            status = pl > 20 ? status + 1 : status;
            status = pl > 30 ? status + 1 : status;

            // Only levels of 3 and above are logged; every level is still sent on below.
            if (status > 2) {
                UpimeLog.d(TAG, "networkQuality--" + status);
            }
            // The list order is fixed: level, delay in ms, CPU percent, loss percent, then the
            // "channel:uid" code that join builds.
            List<String> stats2 = new ArrayList<String>();
            stats2.add("" + status);
            stats2.add("" + ms);
            stats2.add("" + cpu);
            stats2.add("" + pl);
            stats2.add(mClassCode);
            updateNetworkStats(stats2);
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            // Keyed by the uid as a string, with the volume rescaled to 0–100.
            Map volumeStats = new HashMap<>();
            for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                int uid = speaker.uid;
                // Integer division truncates: for example, 128 gives 12800 / 255 = 50.
                int volume = speaker.volume * 100 / 255;// convert to percent
                volumeStats.put(Integer.toString(uid), volume);
            }

            // When no speakers are reported, no update is sent, rather than an empty map.
            if (!volumeStats.isEmpty())
                updateVolumeStats(volumeStats);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
            // Copies the SDK role back into mConfig.role so the config follows role changes. An
            // unknown role is only logged, and mConfig.role keeps its previous value.
            if (newRole == Constants.CLIENT_ROLE_BROADCASTER) {
                mConfig.role = EngineConfig.ROLE_SPEAKER;
            } else if (newRole == Constants.CLIENT_ROLE_AUDIENCE) {
                mConfig.role = EngineConfig.ROLE_LISTENER;
            } else {
                UpimeLog.e(TAG, "onClientRoleChanged. Invalid new role:" + newRole);
            }
        }

        @Override
        public void onError(int err) {
            UpimeLog.e(TAG, "onError: " + err + ". Refer to (https://docs.agora.io/cn/Video/API%20Reference/java/index.html)");
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            UpimeLog.d(TAG, String.format("onJoinChannelSuccess. channel:%s, uid:%d", channel, uid));
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            UpimeLog.d(TAG, String.format("onConnectionStateChanged. channel:%s, uid:%d ", state, reason));
            // Only the FAILED and CONNECTED states reach the channel listener; every other state
            // is only logged. The listener may be unset, so it is null-checked in each branch.
            if (Constants.CONNECTION_STATE_FAILED == state) {
                if (mChannelListener != null) {
                    mChannelListener.onFailed(state);
                }
            } else if (Constants.CONNECTION_STATE_CONNECTED == state) {
                if (mChannelListener != null) {
                    mChannelListener.onSuccess();
                }
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {

            // Here "this" is the handler object, not the engine.
            UpimeLog.d(TAG, String.format("onUserJoined. uid:%d", uid) + " mRtcEngine: " + this);
            // Overrides the muteAllRemoteAudioStreams(true) from initEngine for small uids only.
            // Audio and video from other users stay as set by explicit muteRemote* calls.
            if (uid <= SCREEN_SHARE_UID) {
                if (mRtcEngine == null) {
                    UpimeLog.e(TAG, "mRtcEngine is null.");
                } else {
                    UpimeLog.d(TAG, "mRtcEngine is not null.");
                    mRtcEngine.muteRemoteAudioStream(uid, false);
                    mRtcEngine.muteRemoteVideoStream(uid, false);
                }
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            UpimeLog.d(TAG, String.format("onUserOffline. uid:%d. reason:%d", uid, reason));
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            UpimeLog.d(TAG, String.format("onRemoteVideoStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            UpimeLog.d(TAG, String.format("onRemoteAudioStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            UpimeLog.d(TAG, String.format("onFirstRemoteVideoFrame. uid:%d", uid));
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            // Remote stream statistics are only logged, not forwarded.
            UpimeLog.d(TAG, String.format("onRemoteVideoStats width:%d, height:%d, decoderOutputFrameRate:%d",
                    stats.width, stats.height, stats.decoderOutputFrameRate));
        }
    };

    @Override
    public boolean initEngine(EngineConfig config) {
        UpimeLog.d(TAG, "initEngine. Config=" + config.toString());

        // Base initialisation runs before the SDK engine is built. The audio and video setup below
        // reads mConfig rather than the config parameter.
        super.initEngine(config);

        /**
         * Config the RtcEngine
         */
        try {
            RtcEngineConfig configA = new RtcEngineConfig();
            configA.mAppId = mSdkAppId;
            configA.mContext = mContext;
            configA.mEventHandler = eventHandler;
            RtcEngineConfig.LogConfig logConfig = new RtcEngineConfig.LogConfig();
            // The SDK log path is the configured log file plus ".ago.log", e.g. "app/log" becomes
            // "app/log.ago.log". With a null or empty logFile, the SDK's default log configuration
            // is kept.
            if (null != config.logFile && !config.logFile.isEmpty()) {
                logConfig.filePath = config.logFile + ".ago.log";
                configA.mLogConfig = logConfig;
            }

            // If create throws, the catch below returns false before mRtcEngine is assigned, so it
            // keeps its previous value and no audio or video setup runs.
            mRtcEngine = RtcEngine.create(configA);
            UpimeLog.i(TAG, "AgoraEngine version: " + RtcEngine.getSdkVersion());
        } catch (Exception e) {
            e.printStackTrace();
            UpimeLog.e(TAG, "initEngine failed: " + e.toString());
            return false;
        }

        // Enable the audio module.
        mRtcEngine.enableAudio();
        // Both branches set the same audio profile. Only the scenario number differs: 3 for high
        // quality and 5 otherwise.
        if (mConfig.audioQuality == EngineConfig.AUDIO_QUALITY_HIGH) {
            mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_STANDARD);
            mRtcEngine.setAudioScenario(3);
        } else {
            mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_STANDARD);
            mRtcEngine.setAudioScenario(5);
        }

        // 开启音量提示，间隔 300ms
        mRtcEngine.enableAudioVolumeIndication(300, 3, false);

        // All remote audio starts muted. onUserJoined and muteRemoteAudioStream then unmute
        // individual uids.
        mRtcEngine.muteAllRemoteAudioStreams(true);

        // Enable the video module.
        mRtcEngine.enableVideo();

        // Set video param
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                getHighVideoDimension(),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,//BITRATE
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE));

        // Sets up the low simulcast stream at 15 fps and bitrate 200. The high stream was set just
        // above from getHighVideoDimension. The dimensions are copied into a new object, so the
        // stream config does not hold the instance that getLowVideoDimension returned.
        VideoEncoderConfiguration.VideoDimensions dimensions = getLowVideoDimension();
        SimulcastStreamConfig config1 = new SimulcastStreamConfig();
        config1.framerate = 15;
        config1.bitrate = 200;
        config1.dimensions = new VideoEncoderConfiguration.VideoDimensions(dimensions.width, dimensions.height);
        mRtcEngine.setDualStreamMode(Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM, config1);

        // Reports success once the engine exists; the results of the setup calls above are not
        // checked.
        return true;
    }

    @Override
    public boolean join(String uid, String token, String channel, Map options) {

        // Holds the channel profile value passed to setChannelProfile: 0 by default, and 1 when
        // the configured profile is video-live or voice-live.
        int CHANNEL_PROFILE_COMMUNICATION = 0;

        UpimeLog.d(TAG, String.format("Join. uid:%s, token:%s, channel:%s", uid, token, channel));
        this.mLocalUid = uid;

        // The code appended to every network stats update, e.g. channel "c1" and uid "1001" give
        // "c1:1001".
        mClassCode = channel + ":" + mLocalUid;

        if (mConfig.channelProfile == EngineConfig.CHANNEL_PROFILE_VIDEO_LIVE
                || mConfig.channelProfile == EngineConfig.CHANNEL_PROFILE_VOICE_LIVE) {
            CHANNEL_PROFILE_COMMUNICATION = 1;
        }

        mRtcEngine.setChannelProfile(CHANNEL_PROFILE_COMMUNICATION);
        // Applies the stored role through setClientRole and updateChannelMediaOptions before
        // joining.
        setRole(mConfig.role);
        // uid must be a decimal int string. Otherwise parseInt throws NumberFormatException after
        // mLocalUid and mClassCode have already been set.
        int uidNumber = Integer.parseInt(uid);
        boolean success = false;

        // Joins as audience, subscribing to nothing and publishing nothing, whatever role was
        // applied above. Publishing is turned on later through the publish options that the mute
        // methods update.
        ChannelMediaOptions mediaOptions = new ChannelMediaOptions();
        mediaOptions.autoSubscribeAudio = false;
        mediaOptions.autoSubscribeVideo = false;
        mediaOptions.publishMicrophoneTrack = false;
        mediaOptions.publishCameraTrack = false;
        mediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;

        // The SDK returns 0 when the join request is accepted. The outcome arrives later through
        // onJoinChannelSuccess and onConnectionStateChanged.
        success = mRtcEngine.joinChannel(token, channel, uidNumber, mediaOptions) == 0;
        return success;
    }

    @Override
    public boolean setRole(int role) {
        UpimeLog.d(TAG, "setRole. role=" + role);
        // The role is stored before the SDK calls, so later checks and onClientRoleChanged see the
        // new value.
        mConfig.role = role;

        // A fresh options object that carries only clientRoleType, matching the role just set on
        // the engine.
        ChannelMediaOptions mediaOptions = new ChannelMediaOptions();

        // role 0 为发布者，其余为观众
        if (mConfig.role == EngineConfig.ROLE_SPEAKER) {
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            mediaOptions.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
        } else {
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            mediaOptions.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        }

        mRtcEngine.updateChannelMediaOptions(mediaOptions);
        return true;
    }

    @Override
    public boolean enableAudio(boolean enable) {
        UpimeLog.d(TAG, "enableAudio. :" + enable);

        // Only switches local audio capture. Unlike muteLocalAudio, it does not touch sending,
        // publish options or audioMuted.
        mRtcEngine.enableLocalAudio(enable);
        return true;
    }

    @Override
    public boolean muteLocalAudio(boolean mute) {
        UpimeLog.d(TAG, "muteLocalAudio: " + mute);
        // When video is already muted, the role changes too: setRole(1) on mute and setRole(0) on
        // unmute. Capture, sending and the microphone publish option are then switched together.
        if (videoMuted) {
            setRole(mute ? 1 : 0);
        }
        mRtcEngine.enableLocalAudio(!mute);

        mRtcEngine.muteLocalAudioStream(mute);

        ChannelMediaOptions mediaOptions = new ChannelMediaOptions();
        mediaOptions.publishMicrophoneTrack = !mute;

        mRtcEngine.updateChannelMediaOptions(mediaOptions);
        // Stored last; muteLocalVideoStream reads it to decide whether to change the role.
        this.audioMuted = mute;
        return true;
    }

    @Override
    public boolean muteRemoteAudioStream(String uid, boolean mute) {

        UpimeLog.d(TAG, "muteRemoteAudioStream. uid:" + uid + ". mute:" + mute);

        // A non-numeric uid makes parseInt throw before any SDK call.
        int uidNumber = Integer.parseInt(uid);
        mRtcEngine.muteRemoteAudioStream(uidNumber, mute);
        return true;
    }

    @Override
    public boolean muteAllRemoteAudioStream(boolean mute) {

        UpimeLog.d(TAG, "muteAllRemoteAudioStream: " + mute);

        mRtcEngine.muteAllRemoteAudioStreams(mute);

        return true;
    }

    @Override
    public boolean enableVideo(boolean enable) {

        UpimeLog.d(TAG, "enableVideo : " + enable);

        mRtcEngine.enableLocalVideo(enable);

        return true;
    }

    /**
     * Explicit custom width and height take priority over the preset; otherwise the preset is
     * mapped by getVideoDimension.
     */
    private VideoEncoderConfiguration.VideoDimensions getLowVideoDimension() {
        if (mConfig.customLowResolution != null) {
            return new VideoEncoderConfiguration.VideoDimensions(mConfig.customLowResolution.width, mConfig.customLowResolution.height);
        } else {
            return getVideoDimension(mConfig.lowResolution);
        }
    }


    /**
     * Same rule as the low stream: custom dimensions first, then the preset for highResolution.
     */
    private VideoEncoderConfiguration.VideoDimensions getHighVideoDimension() {
        if (mConfig.customHighResolution != null) {
            return new VideoEncoderConfiguration.VideoDimensions(mConfig.customHighResolution.width, mConfig.customHighResolution.height);
        } else {
            return getVideoDimension(mConfig.highResolution);
        }
    }

    private VideoEncoderConfiguration.VideoDimensions getVideoDimension(int resolution) {

        // Several presets share one SDK size: 256x144 maps to 320x180, 480x270 to 640x360, and
        // 960x540 and 1920x1080 both map to 1280x720.
        switch (resolution) {
            case EngineConfig.VIDEO_RESOLUTION_BIG:
            case EngineConfig.VIDEO_RESOLUTION_640_480: {
                return VideoEncoderConfiguration.VD_640x480;
            }
            case EngineConfig.VIDEO_RESOLUTION_SMALL:
            case EngineConfig.VIDEO_RESOLUTION_480_360: {
                return VideoEncoderConfiguration.VD_480x360;
            }
            case EngineConfig.VIDEO_RESOLUTION_240_180: {
                return VideoEncoderConfiguration.VD_240x180;
            }
            case EngineConfig.VIDEO_RESOLUTION_320_240: {
                return VideoEncoderConfiguration.VD_320x240;
            }
            case EngineConfig.VIDEO_RESOLUTION_960_720: {
                return VideoEncoderConfiguration.VD_960x720;
            }
            case EngineConfig.VIDEO_RESOLUTION_160_120: {
                return VideoEncoderConfiguration.VD_160x120;
            }
            case EngineConfig.VIDEO_RESOLUTION_256_144:
            case EngineConfig.VIDEO_RESOLUTION_320_180: {
                return VideoEncoderConfiguration.VD_320x180;
            }
            case EngineConfig.VIDEO_RESOLUTION_480_270:
            case EngineConfig.VIDEO_RESOLUTION_640_360: {
                return VideoEncoderConfiguration.VD_640x360;
            }
            case EngineConfig.VIDEO_RESOLUTION_960_540:
            case EngineConfig.VIDEO_RESOLUTION_1280_720:
            case EngineConfig.VIDEO_RESOLUTION_1920_1080: {
                return VideoEncoderConfiguration.VD_1280x720;
            }
        }

        // Any value not listed above falls back to 320x240.
        return VideoEncoderConfiguration.VD_320x240;
    }

    @Override
    public boolean startLocalPreview() {
        UpimeLog.d(TAG, "startLocalPreview");

        // Turns camera capture on first. The local view is then created through getVideoView only
        // if findVideoView has none for the local uid.
        mRtcEngine.enableLocalVideo(true);

        // if local video is null, create it
        View video = findVideoView(mLocalUid);
        if (video == null) {
            video = getVideoView(mLocalUid, EngineConfig.VIDEO_STREAM_TYPE_HIGH);
        }

        return true;
    }

    @Override
    public boolean stopLocalPreview() {
        UpimeLog.d(TAG, "stopLocalPreview");

        // Turns off local capture only; the local view and the publish options stay as they are.
        mRtcEngine.enableLocalVideo(false);

        return true;
    }

    @Override
    public boolean muteLocalVideoStream(boolean mute) {

        UpimeLog.d(TAG, "muteLocalVideoStream : " + mute + " , audioMuted: " + audioMuted);
        // Mirrors muteLocalAudio: if audio is already muted, the role follows this call, with 1 on
        // mute and 0 on unmute. Capture, sending and the camera publish option are then switched
        // together.
        if (audioMuted) {
            setRole(mute ? 1 : 0);
        }
        mRtcEngine.enableLocalVideo(!mute);
        mRtcEngine.muteLocalVideoStream(mute);

        ChannelMediaOptions mediaOptions = new ChannelMediaOptions();
        mediaOptions.publishCameraTrack = !mute;
        mRtcEngine.updateChannelMediaOptions(mediaOptions);

        this.videoMuted = mute;

        return true;
    }

    @Override
    public boolean muteRemoteVideoStream(String uid, boolean mute, int streamIndex) {

        UpimeLog.d(TAG, "muteRemoteVideoStream. uid:" + uid + ". mute:" + mute);

        // A non-numeric uid makes parseInt throw before any SDK call.
        mRtcEngine.muteRemoteVideoStream(Integer.parseInt(uid), mute);

        return true;
    }

    @Override
    public boolean muteAllRemoteVideoStream(boolean mute) {

        UpimeLog.d(TAG, "muteAllRemoteVideoStream: " + mute);

        mRtcEngine.muteAllRemoteVideoStreams(mute);
        return true;
    }

    @Override
    public boolean setRemoteVideoStreamType(String uid, int type) {

        UpimeLog.d(TAG, "setRemoteVideoStreamType. uid:" + uid + ". type:" + type);

        int uidNumber = Integer.parseInt(uid);
        // Any type other than HIGH or LOW is ignored, yet true is still returned.
        if (type == EngineConfig.VIDEO_STREAM_TYPE_HIGH) {
            mRtcEngine.setRemoteVideoStreamType(uidNumber, Constants.VIDEO_STREAM_HIGH);
        } else if (type == EngineConfig.VIDEO_STREAM_TYPE_LOW) {
            // use the low resolution video to subscribe
            mRtcEngine.setRemoteVideoStreamType(uidNumber, Constants.VIDEO_STREAM_LOW);
        }

        return true;
    }

    @Override
    public boolean setMirror(String uid, boolean enable, int streamIndex) {

        UpimeLog.d(TAG, "setMirror. uid:" + uid + ". mirror:" + enable);
        // "local" is replaced by mLocalUid and the flag is kept in mCurrentLocalMirror. Other uids
        // are kept in mRemoteMirrorMap so setRenderMode can reapply their mirror setting.
        if ("local".equals(uid)) {
            uid = mLocalUid;
            mCurrentLocalMirror = enable;
        } else {
            mRemoteMirrorMap.put(uid, enable);
        }
        if (!TextUtils.isEmpty(mLocalUid) && mLocalUid.equals(uid)) {
            boolean mirror = enable;
            mCurrentLocalMirror = mirror;
        }
        if (mLocalUid.equals(uid)) {
            // The render mode is fixed to HIDDEN here. A later setRenderMode call keeps the stored
            // mirror flag but applies its own mode.
            mRtcEngine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, enable ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
        } else {
            mRtcEngine.setRemoteRenderMode(Integer.valueOf(uid), Constants.RENDER_MODE_HIDDEN, enable ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
        }
        return true;
    }

    @Override
    public boolean setRenderMode(String uid, int renderMode, int streamIndex) {

        UpimeLog.d(TAG, "setupRemoteVideo. uid:" + uid + ". mode:" + renderMode);
        if ("local".equals(uid)) {
            uid = mLocalUid;
        }

        // Nothing changes unless a view already exists for the uid, but true is returned either
        // way.
        View video = findVideoView(uid);
        if (video != null) {
            // Only EngineConfig FIT maps to SDK FIT; every other value becomes HIDDEN.
            if (renderMode == EngineConfig.RENDER_MODE_FIT) {
                renderMode = Constants.RENDER_MODE_FIT;
            } else {
                renderMode = Constants.RENDER_MODE_HIDDEN;
            }

            if (uid.equals(mLocalUid)) {
                mRtcEngine.setLocalRenderMode(renderMode, mCurrentLocalMirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
            } else {
                int iuid = Integer.valueOf(uid);

                // A uid that was never given a mirror setting defaults to unmirrored.
                boolean mirror = mRemoteMirrorMap.get(uid) != null ? mRemoteMirrorMap.get(uid) : false;
                mRtcEngine.setRemoteRenderMode(iuid, renderMode, mirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
            }
        }

        return true;
    }

    /**
     * "local" 对应本地用户的 uid
     */
    @Override
    public View getVideoView(String skey, int streamIndex) {
        UpimeLog.d(TAG, "getVideoView. uid:" + skey);
        // The stream index is ignored: the base class is always asked for the high stream type.
        String uid = "local".equals(skey) ? mLocalUid : skey;
        return super.getVideoView(uid, EngineConfig.VIDEO_STREAM_TYPE_HIGH);
    }

    @Override
    protected View createLocalView() {
        UpimeLog.d(TAG, "createLocalView");

        // Create a TextureView object.
        TextureView surfaceView = new TextureView(mContext);

        // Setup local view.
        if (!TextUtils.isEmpty(mLocalUid)) {
            try {
                mRtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, Constants.RENDER_MODE_HIDDEN, Integer.valueOf(mLocalUid)));
            } catch (NumberFormatException e) {
                UpimeLog.e(TAG, "numberFormatException: " + e.toString());
            }
        } else {
            UpimeLog.d(TAG, "createLocalView mLocalUid is null.");
        }

        return surfaceView;
    }

    @Override
    protected View createRemoteView(String uid) {
        UpimeLog.d(TAG, "createRemoteView. uid:" + uid);

        TextureView surfaceView = new TextureView(mContext);
        // A non-numeric uid throws NumberFormatException before the view is bound.
        int uidNum = Integer.parseInt(uid);

        if (uidNum <= SCREEN_SHARE_UID) {// 小 uid（如屏幕共享）完整显示
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, Constants.RENDER_MODE_FIT, uidNum));
        } else {
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, Constants.RENDER_MODE_HIDDEN, uidNum));
        }

        return surfaceView;
    }

    @Override
    public boolean switchCamera(boolean toFront) {

        UpimeLog.d(TAG, "switchCamera. toFront:" + toFront);

        // The SDK call toggles between cameras, so it is made only when the requested side differs
        // from mIsFrontCamera. For example, if the front camera is already active and toFront is
        // true, nothing is called.
        if (mIsFrontCamera != toFront) {
            mRtcEngine.switchCamera();
            mIsFrontCamera = toFront;
        }

        return true;
    }

    @Override
    public boolean muteLocalVideoStreamOnly(boolean mute){
        UpimeLog.d(TAG, "muteLocalVideoStreamOnly:" + mute);
        // Sets the camera publish option, then delegates to muteLocalVideoStream. That sets the
        // same option again and also switches capture, sending and possibly the role.
        ChannelMediaOptions mediaOptions = new ChannelMediaOptions();
        mediaOptions.publishCameraTrack = !mute;
        mRtcEngine.updateChannelMediaOptions(mediaOptions);

        return muteLocalVideoStream(mute);
    }

    @Override
    public void setRecordClass(boolean record) {
        // Only stores the flag; no SDK call is made here.
        mRecordClass = record;
    }

    @Override
    public void updateLocalView() {
    }

    /**
     * Beauty and low-light options have no effect: both return 0 without touching the SDK, and
     * supportVideoBeautyEffect reports false.
     */
    @Override
    public int setBeautyEffectOptions(boolean enabled, float lighteningLevel, float smoothnessLevel, float rednessLevel) {
        return 0;
    }

    @Override
    public int setLowlightEnhanceOptions(boolean enabled) {
        return 0;
    }

    @Override
    public boolean supportVideoBeautyEffect() {
        return false;
    }

    @Override
    public void leave() {
        // Leaves the channel but keeps the engine, so join can be called again. releaseEngine
        // destroys the engine.
        mRtcEngine.leaveChannel();
    }

    @Override
    public void releaseEngine() {
        UpimeLog.d(TAG, "releaseEngine");
        super.releaseEngine();
        // The null check means a second call skips the SDK steps. Clearing mRtcEngine afterwards
        // makes the handler's null check in onUserJoined apply.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    @Override
    public boolean joinEx(ExEngineConfig config, IChannelListener listener) {
        // Extra-room operations are not supported by this engine: the toggles and joinEx return
        // false.
        return false;
    }

    @Override
    public boolean toggleMyAudio(boolean mute) {
        return false;
    }

    @Override
    public boolean toggleMyRole(int role) {
        return false;
    }

    @Override
    public boolean toggleMyVideo(boolean mute) {
        return false;
    }

    @Override
    public void leaveExtRoom(String className, int role, ILeaveListener listener) {
        // Reports success to the listener at once without any SDK call.
        listener.onSuccess();
    }

    @Override
    public void destroy() {
        UpimeLog.d(TAG, "destroy.");
        // Calls the static SDK destroy without leaving the channel or clearing mRtcEngine, unlike
        // releaseEngine.
        RtcEngine.destroy();
    }
}
