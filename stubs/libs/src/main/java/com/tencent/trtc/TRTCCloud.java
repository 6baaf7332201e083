// Stand-in for Tencent TRTC (com.tencent.liteav:LiteAVSDK_TRTC, native): the cloud, entering in-process rooms: members see each other enter, leave, switch role and start or stop audio and video, through their listeners (no media flows).
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a process-wide map from room name to member clouds, guarded by synchronizing on that map.
 * Every listener callback is posted to the main looper over a copy of the listener list, so a
 * listener added later misses events already queued. A member is shown to the others only while
 * visible() holds. Each showing sends an enter event followed by that member's current audio and
 * video availability.
 */
public class TRTCCloud {

    private static final Map<String, List<TRTCCloud>> ROOMS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static TRTCCloud sInstance;
    private static String sLogDirPath;
    private static int sLogLevel;

    private final List<TRTCCloudListener> mListeners = new ArrayList<>();
    private String mRoom;
    private String mUserId;
    private int mRole = TRTCCloudDef.TRTCRoleAnchor;
    private boolean mLive;
    private boolean mAudio;
    private boolean mAudioMuted;
    private boolean mVideo;
    private boolean mVideoMuted;
    private boolean mFrontCamera = true;
    private TXCloudVideoView mLocalView;
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();

    private final TXDeviceManager mDeviceManager = frontCamera -> {
        mFrontCamera = frontCamera;
        return 0;
    };

    TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.exitRoom();
            sInstance = null;
        }
    }

    /** Another cloud of this process, as the SDK offers for a second room or user. */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public static String getSDKVersion() {
        return "13.2.0.20058";
    }

    /**
     * Only stored here; the SDK writes its log files to this directory.
     */
    public static void setLogDirPath(String path) {
        sLogDirPath = path;
    }

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public void addListener(TRTCCloudListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    private interface Event {
        void send(TRTCCloudListener listener);
    }

    private void emit(Event event) {
        List<TRTCCloudListener> listeners = new ArrayList<>(mListeners);
        MAIN.post(() -> {
            for (TRTCCloudListener listener : listeners) {
                event.send(listener);
            }
        });
    }

    // ---- room ----

    /** Anchors are seen by the others; in a call scene everyone is. */
    private boolean visible() {
        return !mLive || mRole == TRTCCloudDef.TRTCRoleAnchor;
    }

    private boolean publishesAudio() {
        return mAudio && !mAudioMuted;
    }

    private boolean publishesVideo() {
        return mVideo && !mVideoMuted;
    }

    private List<TRTCCloud> others() {
        List<TRTCCloud> result = new ArrayList<>();
        synchronized (ROOMS) {
            List<TRTCCloud> members = mRoom == null ? null : ROOMS.get(mRoom);
            if (members != null) {
                for (TRTCCloud m : members) {
                    if (m != this) {
                        result.add(m);
                    }
                }
            }
        }
        return result;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (mRoom != null) {
            exitRoom();
        }
        mRoom = params.strRoomId != null && !params.strRoomId.isEmpty() ? params.strRoomId : String.valueOf(params.roomId);
        mUserId = params.userId;
        mLive = scene == TRTCCloudDef.TRTC_APP_SCENE_LIVE || scene == TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM;
        mRole = params.role;
        synchronized (ROOMS) {
            ROOMS.computeIfAbsent(mRoom, k -> new ArrayList<>()).add(this);
        }
        // The SDK reports the milliseconds it took to enter as a positive result, whereas this
        // always passes 0.
        emit(l -> l.onEnterRoom(0));
        for (TRTCCloud other : others()) {
            if (other.visible()) {
                showUser(this, other);
            }
            if (visible()) {
                showUser(other, this);
            }
        }
    }

    private static void showUser(TRTCCloud to, TRTCCloud user) {
        String uid = user.mUserId;
        boolean audio = user.publishesAudio(), video = user.publishesVideo();
        to.emit(l -> {
            l.onRemoteUserEnterRoom(uid);
            l.onUserAudioAvailable(uid, audio);
            l.onUserVideoAvailable(uid, video);
        });
    }

    public void exitRoom() {
        if (mRoom == null) {
            return;
        }
        List<TRTCCloud> others = others();
        boolean wasVisible = visible();
        String uid = mUserId;
        synchronized (ROOMS) {
            ROOMS.get(mRoom).remove(this);
        }
        mRoom = null;
        emit(l -> l.onExitRoom(0));
        if (wasVisible) {
            for (TRTCCloud other : others) {
                other.emit(l -> l.onRemoteUserLeaveRoom(uid, 0));
            }
        }
    }

    public void switchRole(int role) {
        boolean wasVisible = visible();
        mRole = role;
        emit(l -> l.onSwitchRole(0, ""));
        if (mRoom != null && wasVisible != visible()) {
            for (TRTCCloud other : others()) {
                if (visible()) {
                    showUser(other, this);
                } else {
                    other.emit(l -> l.onRemoteUserLeaveRoom(mUserId, 3));
                }
            }
        }
    }

    /** Tells the others when this user starts or stops sending audio or video. */
    private void publishChanged(boolean audioBefore, boolean videoBefore) {
        boolean audio = publishesAudio(), video = publishesVideo();
        if (mRoom == null || !visible() || (audio == audioBefore && video == videoBefore)) {
            return;
        }
        String uid = mUserId;
        for (TRTCCloud other : others()) {
            other.emit(l -> {
                if (audio != audioBefore) {
                    l.onUserAudioAvailable(uid, audio);
                }
                if (video != videoBefore) {
                    l.onUserVideoAvailable(uid, video);
                }
            });
        }
    }

    // ---- local audio ----

    public void startLocalAudio(int quality) {
        boolean a = publishesAudio(), v = publishesVideo();
        mAudio = true;
        emit(TRTCCloudListener::onMicDidReady);
        publishChanged(a, v);
    }

    public void stopLocalAudio() {
        boolean a = publishesAudio(), v = publishesVideo();
        mAudio = false;
        publishChanged(a, v);
    }

    public void muteLocalAudio(boolean mute) {
        boolean a = publishesAudio(), v = publishesVideo();
        mAudioMuted = mute;
        publishChanged(a, v);
    }

    public void setAudioCaptureVolume(int volume) {
    }

    /** Accepted; volume reports need audio, which does not flow here, so none are sent. */
    public void enableAudioVolumeEvaluation(boolean enable, TRTCCloudDef.TRTCAudioVolumeEvaluateParams params) {
    }

    // ---- local video ----

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        boolean a = publishesAudio(), v = publishesVideo();
        mFrontCamera = frontCamera;
        mLocalView = view;
        mVideo = true;
        emit(TRTCCloudListener::onCameraDidReady);
        publishChanged(a, v);
    }

    public void updateLocalView(TXCloudVideoView view) {
        mLocalView = view;
    }

    public void stopLocalPreview() {
        boolean a = publishesAudio(), v = publishesVideo();
        mVideo = false;
        mLocalView = null;
        publishChanged(a, v);
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            boolean a = publishesAudio(), v = publishesVideo();
            mVideoMuted = mute;
            publishChanged(a, v);
        }
    }

    public TXDeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public int enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam smallVideoEncParam) {
        return 0;
    }

    public void setVideoEncoderRotation(int rotation) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setGravitySensorAdaptiveMode(int mode) {
    }

    /** Takes a JSON command {"api": ..., "params": ...}; nothing here needs one. */
    public String callExperimentalAPI(String jsonStr) {
        return null;
    }

    // ---- remote streams ----

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        // Only records the view under "userId/streamType"; no remote video is ever drawn into it.
        mRemoteViews.put(userId + "/" + streamType, view);
    }

    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
        mRemoteViews.put(userId + "/" + streamType, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        mRemoteViews.remove(userId + "/" + streamType);
    }

    public void stopAllRemoteView() {
        mRemoteViews.clear();
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
    }

    public int setRemoteVideoStreamType(String userId, int streamType) {
        return 0;
    }

    public void muteRemoteVideoStream(String userId, int streamType, boolean mute) {
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
    }

    /**
     * Does nothing here, whereas the SDK stops or resumes playing that user's audio.
     */
    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }
}
