/*
 * Adapts the TRTC SDK to the BaseEngine interface, so callers can join a room, publish local audio
 * and video, and show or mute remote streams. initEngine must run first: it takes the shared
 * TRTCCloud instance, registers cloudListener, and applies the audio and video defaults. Later
 * calls all go through the trtcCloud field. SDK events arrive in cloudListener and are turned into
 * BaseEngine stats updates, IChannelListener results and handler messages. Several maps are kept
 * in step between the public calls and those callbacks: per-user stream types, per-user audio mute
 * choices, cached screen-share views and mirror flags.
 */
package cn.briretix.rtcs.trtc;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import cn.briretix.ILeaveListener;
import cn.briretix.prtcw.ConstantMethodID;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.ExEngineConfig;
import cn.briretix.prtcw.IChannelListener;
import cn.briretix.rtcs.BaseEngine;

import com.briretix.plogger.upime.UpimeLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrtcEngine extends BaseEngine {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Set by setupRtcEngine and cleared by releaseEngine. Every other method dereferences it
     * without a null check, so after releaseEngine, initEngine must run again before any other
     * call.
     */
    private TRTCCloud trtcCloud;
    /**
     * Remote uid mapped to the TRTC stream type (big or small) last chosen for that user.
     * onUserVideoAvailable reads it, so a view restarted by the SDK keeps the quality the caller
     * picked. Sub streams are not recorded here.
     */
    private final HashMap<String, Integer> mStreamTypeMap = new HashMap<String, Integer>();
    /**
     * Remote uid mapped to the caller's last mute choice. onUserAudioAvailable replays it when
     * that user's audio becomes available again. Users never muted or unmuted one by one are
     * absent and stay under the mute-all default set in setupAudio.
     */
    private final HashMap<String, Boolean> mAudioStreamMap = new HashMap<String, Boolean>();
    /**
     * Holds views only weakly, so an entry may read back as null once the UI drops the view.
     * Callers must treat a cached entry as possibly gone.
     */
    protected HashMap<String, WeakReference<View>> mSubVideoViewCache = new HashMap<String, WeakReference<View>>(); //其它终端屏幕共享窗口
    /**
     * Becomes true only in onConnectionRecovery, not in onEnterRoom, and is cleared on connection
     * loss, reconnect attempts and room exit. join uses it to report success at once.
     */
    private boolean mConnectedState = false;
    /**
     * Role requested most recently through join or toggleMyRole. onSwitchRole rolls it back to
     * mLastRole when the SDK reports a failed switch.
     */
    private int mCurrentRole = 0;
    /**
     * Last role the SDK confirmed. onSwitchRole compares it with mCurrentRole to tell stepping up
     * from stepping down.
     */
    private int mLastRole = 0;
    /**
     * Set true when onEnterRoom reports a non-negative elapsed time, and cleared on onExitRoom and
     * releaseEngine.
     */
    private boolean mHasJoined = false;

    public TrtcEngine(String vendorRegion, Context context) {
        super(vendorRegion, context);
    }

    @Override
    public boolean initEngine(EngineConfig config) {
        // The order below matters: setupRtcEngine creates trtcCloud and registers the listener,
        // and every later step dereferences trtcCloud.
        UpimeLog.d(TAG, "initEngine. Config=" + config.toString());
        super.initEngine(config);
        setupRtcEngine(config);
        //enable audio by default.
        setupAudio(config.enableAiAns);
        // channel profile 3: video call
        if (EngineConfig.CHANNEL_PROFILE_VIDEO_LIVE == config.channelProfile) {
            //enable video by default.
            setupVideo(config.landscap);
        }

        // Local audio and video start off whatever the profile, so nothing is published until the
        // caller toggles them on. toggleMyVideo(false) also runs when setupVideo was skipped.
        toggleMyAudio(false);
        toggleMyVideo(false);
        // switchCamera only calls the SDK when mIsFrontCamera differs from the target, so this is
        // a no-op if the base state already says the rear camera is in use.
        if (config.mRearCamera) {
            switchCamera(false);
        }

        return true;
    }

    /**
     * The listener is added to the shared instance here, so SDK events reach cloudListener from
     * this point on.
     */
    private void setupRtcEngine(EngineConfig config) {
        trtcCloud = TRTCCloud.sharedInstance(mContext);
        String versionInfo = TRTCCloud.getSDKVersion();
        UpimeLog.i(TAG, "TrtcEngine version: " + versionInfo);
        trtcCloud.addListener(cloudListener);
        // The SDK log path is the configured prefix with ".trtc.log" appended, e.g.
        // "/data/app/log" becomes "/data/app/log.trtc.log". No log path or level is set when
        // logFile is null or empty.
        if (config.logFile != null && !config.logFile.isEmpty()) {
            String path = config.logFile + ".trtc.log";
            TRTCCloud.setLogDirPath(path);
            TRTCCloud.setLogLevel(1);
        }

    }

    /**
     * Volume reports come every 300 ms and feed onUserVoiceVolume. All remote audio starts muted,
     * so a remote user is heard only after muteRemoteAudioStream or muteAllRemoteAudioStream is
     * called with false. Echo cancellation is enabled first, then noise suppression at level 120
     * with AI ANS or 100 without.
     */
    private void setupAudio(boolean enableAIAns) {
        TRTCCloudDef.TRTCAudioVolumeEvaluateParams params = new TRTCCloudDef.TRTCAudioVolumeEvaluateParams();
        params.interval = 300; // evaluation miniseconds
        trtcCloud.enableAudioVolumeEvaluation(true, params);
        trtcCloud.muteAllRemoteAudio(true);
        enableAudioAEC();
        if (enableAIAns) {
            enableAudioAns(120);
        } else {
            enableAudioAns(100);
        }
    }

    /**
     * Encoder setup runs the big stream first, then fixes the rotation, then the small stream, so
     * the small stream's custom parameters are applied last. Local rendering is unmirrored, as
     * corrected by ResolutionModeCorrection. All remote video starts muted, so each remote stream
     * plays only once a view is bound or muteRemoteVideoStream unmutes it.
     */
    private void setupVideo(boolean landscap) {
        trtcCloud.setGravitySensorAdaptiveMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        setBigVideoStream(landscap);
        trtcCloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        setSmallVideoStream(landscap);
        trtcCloud.setVideoEncoderMirror(false);
        TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
        renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        renderParams.mirrorType = ResolutionModeCorrection.getBestLocalMirrorType(renderParams.mirrorType);
        trtcCloud.setLocalRenderParams(renderParams);
        trtcCloud.muteAllRemoteVideoStreams(true);
    }

    @Override
    public boolean join(String uid, String token, String channelName, Map extra) {
        // The token is masked with "***" whenever it is non-empty. Only an empty or null token is
        // printed as given.
        UpimeLog.d(TAG, "Join. uid:" + uid + ", token:" + (TextUtils.isEmpty(token) ? token : "***") + ", channel:" + channelName + " , profile:" + mConfig.channelProfile);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // Only parsing mSdkAppId can throw here. A non-numeric sdkAppId makes join return false
        // before enterRoom. The room is joined by its string id, with the numeric roomId left at
        // 0.
        try {
            params.strRoomId = channelName;
            params.roomId = 0;
            params.sdkAppId = Integer.parseInt(mSdkAppId);
        } catch (NumberFormatException e) {
            UpimeLog.e(TAG, "Both Room ID and sdkAppId must be integer for Tencent engine. Input room ID:" + channelName
                    + ". Input sdkAppId:" + mSdkAppId);
            return false;
        }
        params.userId = uid;
        params.userSig = token;
        // Both role fields start equal, so the first onSwitchRole sees a real transition only
        // after toggleMyRole changes mCurrentRole.
        if (mConfig.role == EngineConfig.ROLE_SPEAKER) {
            params.role = TRTCCloudDef.TRTCRoleAnchor;
            mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
            mLastRole = TRTCCloudDef.TRTCRoleAnchor;
        } else {
            params.role = TRTCCloudDef.TRTCRoleAudience;
            mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
            mLastRole = TRTCCloudDef.TRTCRoleAudience;
        }
        // Channel and uid joined with a colon, e.g. channel "1001" and uid "42" give "1001:42".
        // onStatistics attaches it to every network stats report.
        mClassCode = channelName + ":" + uid;
        mLocalUid = uid;
        // The video-live profile enters as a live scene. Every other profile enters as a voice
        // chat room.
        int scene = mConfig.channelProfile == EngineConfig.CHANNEL_PROFILE_VIDEO_LIVE ? TRTCCloudDef.TRTC_APP_SCENE_LIVE : TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM;
        trtcCloud.enterRoom(params, scene);

        //如果已经连接，就直接回调成功
        if (mConnectedState) {
            if (mChannelListener != null) {
                mChannelListener.onSuccess();
            }
        } else if (mHasJoined) {
            if (mChannelListener != null) {
                mChannelListener.onSuccess();
            }
        }
        return true;
    }

    @Override
    public boolean joinEx(ExEngineConfig engineConfig, IChannelListener listener) {
        // Always returns false and leaves the listener uncalled.
        return false;
    }

    @Override
    public void leaveExtRoom(String uid, int role, ILeaveListener listener) {
        // Reports success to the listener at once without touching the SDK. A null listener throws
        // NullPointerException.
        listener.onSuccess();
    }

    @Override
    public boolean setRole(int role) {
        // Only logs and returns true. Actual role changes go through toggleMyRole.
        UpimeLog.d(TAG, "setRole. role=" + role);
        return true;
    }

    /**
     * Only mCurrentRole changes here. mLastRole is updated in onSwitchRole once the SDK confirms
     * the switch. Any role other than speaker or listener is ignored but still returns true.
     */
    @Override
    public boolean toggleMyRole(int role) {
        UpimeLog.d(TAG, String.format("toggleMyRole: %s", role));
        if (role == EngineConfig.ROLE_SPEAKER) {
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
            mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
        } else if (role == EngineConfig.ROLE_LISTENER) {
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
            mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
        }
        return true;
    }

    @Override
    public void leave() {
        // The room-exit result arrives later in onExitRoom, which clears the connection flags.
        trtcCloud.exitRoom();
    }


    @Override
    public boolean enableAudio(boolean enable) {
        UpimeLog.d(TAG, "enableAudio. :" + enable);
        // High quality maps to the SDK default quality and every other setting to speech quality.
        // Volume evaluation is re-enabled before capture starts, so level reports resume after a
        // stop.
        if (enable) {
            //start to send local audio.
            int quality = mConfig.audioQuality == EngineConfig.AUDIO_QUALITY_HIGH ? TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT : TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH;
            TRTCCloudDef.TRTCAudioVolumeEvaluateParams params = new TRTCCloudDef.TRTCAudioVolumeEvaluateParams();
            params.interval = 300; // evaluation miniseconds
            trtcCloud.enableAudioVolumeEvaluation(true, params);

            trtcCloud.startLocalAudio(quality);
            trtcCloud.muteLocalAudio(false);
        } else {
            //Stop sending local audio
            trtcCloud.stopLocalAudio();
            trtcCloud.muteLocalAudio(true);
        }
        return true;
    }

    @Override
    public boolean muteLocalAudio(boolean mute) {
        UpimeLog.d(TAG, "muteLocalAudio: " + mute);
        // Affects only the outgoing stream. Capture keeps running, unlike toggleMyAudio(false).
        trtcCloud.muteLocalAudio(mute);
        return true;
    }

    /**
     * Does the same work as enableAudio, with the quality chosen before the branch.
     */
    @Override
    public boolean toggleMyAudio(boolean enable) {
        UpimeLog.d(TAG, "start toggleMyAudio: " + enable);
        //set audio quality
        int quality = mConfig.audioQuality == EngineConfig.AUDIO_QUALITY_HIGH ? TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT : TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH;
        if (enable) {
            TRTCCloudDef.TRTCAudioVolumeEvaluateParams params = new TRTCCloudDef.TRTCAudioVolumeEvaluateParams();
            params.interval = 300; // evaluation miniseconds
            trtcCloud.enableAudioVolumeEvaluation(true, params);

            //start to send local audio.
            trtcCloud.startLocalAudio(quality);
            trtcCloud.muteLocalAudio(false);
        } else {
            //Stop sending local audio
            trtcCloud.stopLocalAudio();
            trtcCloud.muteLocalAudio(true);
        }
        UpimeLog.d(TAG, "end toggleMyAudio: " + enable);
        return true;
    }

    @Override
    public boolean muteRemoteAudioStream(String uid, boolean mute) {
        UpimeLog.d(TAG, "muteRemoteAudioStream. uid:" + uid + ". mute:" + mute);
        // The choice is stored before the SDK call so onUserAudioAvailable can reapply it if the
        // user's audio later returns.
        mAudioStreamMap.put(uid, mute);
        trtcCloud.muteRemoteAudio(uid, mute);
        return true;
    }

    @Override
    public boolean muteAllRemoteAudioStream(boolean mute) {
        UpimeLog.d(TAG, "muteAllRemoteAudioStream. mute:" + mute);
        // Does not clear mAudioStreamMap, so per-user choices stored earlier are reapplied when
        // those users' audio becomes available again.
        trtcCloud.muteAllRemoteAudio(mute);
        return true;
    }

    @Override
    public boolean enableVideo(boolean enabled) {
        UpimeLog.d(TAG, "currentEnable : " + mVideoEnabled + " , localUid: " + mLocalUid + " , enableVideo : " + enabled);
        // Starts or stops the camera preview and mutes or unmutes the big local stream. The new
        // state is stored in mVideoEnabled, which toggleMyVideo does not update.
        if (enabled)
            startLocalPreview();
        else
            stopLocalPreview();
        trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, !enabled);
        mVideoEnabled = enabled;
        return true;
    }

    @Override
    public boolean startLocalPreview() {
        UpimeLog.d(TAG, "startLocalPreview: " + mLocalUid);
        // Reuses the local view if one exists, otherwise asks getVideoView for a high-stream one.
        // The result is cast to TXCloudVideoView, so any other view type throws
        // ClassCastException. getVideoView returns null while mLocalUid is empty, and that null is
        // passed on to the SDK.
        View videoView = findVideoView(mLocalUid);
        if (videoView == null) {
            videoView = getVideoView(mLocalUid, EngineConfig.VIDEO_STREAM_TYPE_HIGH);
        }
        trtcCloud.startLocalPreview(mIsFrontCamera, (TXCloudVideoView) videoView);

        return true;
    }

    @Override
    public boolean stopLocalPreview() {
        UpimeLog.d(TAG, "stopLocalPreview");
        trtcCloud.stopLocalPreview();
        return true;
    }

    @Override
    public boolean muteLocalVideoStream(boolean mute) {
        UpimeLog.d(TAG, "muteLocalVideoStream : " + mute);
        try {
            trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mute);
        } catch (NumberFormatException e) {
            UpimeLog.e(TAG, "muteLocalVideoStream: " + e);
        }
        return true;
    }

    @Override
    public boolean muteLocalVideoStreamOnly(boolean mute) {
        // No separate path exists here: it behaves exactly like muteLocalVideoStream.
        return muteLocalVideoStream(mute);
    }

    @Override
    public void setRecordClass(boolean isRecordClass) {
        // Read in onUserVideoAvailable and onUserAudioAvailable to skip the user whose id equals
        // BaseEngine.UID_TEN.
        this.mRecordClass = isRecordClass;
    }

    @Override
    public void setSkipDesktopStream(boolean muteVideo) {
        // Used as the mute flag for each remote sub stream when it becomes available, so true
        // keeps incoming screen shares muted.
        this.mSkipDesktopStream = muteVideo;
    }


    @Override
    public void destroy() {
        // Only logs. Teardown of the SDK happens in releaseEngine.
        UpimeLog.d(TAG, "destroy.");
    }

    @Override
    public boolean toggleMyVideo(boolean enable) {
        // Does the same as enableVideo but leaves mVideoEnabled unchanged.
        if (enable)
            startLocalPreview();
        else
            stopLocalPreview();
        trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, !enable);
        return true;
    }

    @Override
    public boolean muteRemoteVideoStream(String uid, boolean mute, int streamType) {
        UpimeLog.d(TAG, "muteRemoteVideoStream. uid:" + uid + ". mute:" + mute + ". streamType: " + streamType);
        // The regular view is looked up first and replaced by the cached sub view only for the sub
        // stream type. High and low choices are recorded in mStreamTypeMap. Any other value falls
        // back to the small stream without recording it.
        View videoView = findVideoView(uid);
        int resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
        if (streamType == EngineConfig.VIDEO_STREAM_TYPE_HIGH) {
            mStreamTypeMap.put(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        } else if (streamType == EngineConfig.VIDEO_STREAM_TYPE_LOW) {
            mStreamTypeMap.put(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
        } else if (streamType == EngineConfig.VIDEO_STREAM_TYPE_SUB) {
            videoView = findSubVideoView(uid);
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
        }
        // This check runs after the mapping, so for numeric uids below 11 it forces the big stream
        // for every requested type, sub included. Here the caller's raw streamType value is what
        // gets stored. uid must be numeric text, or parseInt throws NumberFormatException.
        if (Integer.parseInt(uid) < 11) {
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
            mStreamTypeMap.put(uid, streamType);
        }
        // The stream is muted or unmuted in the SDK either way. The view is stopped or started
        // only when one exists for this uid, so the stream stays muted or unbound until a view is
        // bound.
        if (mute) {
            trtcCloud.muteRemoteVideoStream(uid, resStreamType, mute);
            if (videoView != null) {
                trtcCloud.stopRemoteView(uid, resStreamType);
            }
        } else {
            trtcCloud.muteRemoteVideoStream(uid, resStreamType, mute);
            if (videoView != null) {
                trtcCloud.startRemoteView(uid, resStreamType, (TXCloudVideoView) videoView);
            }
        }
        return true;
    }

    @Override
    public boolean muteAllRemoteVideoStream(boolean mute) {
        // Does not change mStreamTypeMap or any cached views.
        trtcCloud.muteAllRemoteVideoStreams(mute);
        return true;
    }

    @Override
    public boolean setRemoteVideoStreamType(String uid, int streamType) {
        UpimeLog.d(TAG, "setRemoteVideoStreamType. uid:" + uid + ". type:" + streamType);
        // type stays 0 when streamType matches none of the three cases, so nothing is sent to the
        // SDK and no error is reported. Only a negative SDK result is reported to the error stats.
        // The sub type is not recorded in mStreamTypeMap.
        int type = 0;
        if (streamType == EngineConfig.VIDEO_STREAM_TYPE_HIGH) {
            type = trtcCloud.setRemoteVideoStreamType(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            mStreamTypeMap.put(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        } else if (streamType == EngineConfig.VIDEO_STREAM_TYPE_LOW) {
            type = trtcCloud.setRemoteVideoStreamType(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
            mStreamTypeMap.put(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
        } else if (streamType == EngineConfig.VIDEO_STREAM_TYPE_SUB) {
            type = trtcCloud.setRemoteVideoStreamType(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        }
        if (type < 0) {
            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.setRemoteVideoStreamType);
            mData.add("setRemoteVideoStreamType failed : " + type);
            updateErrorCodeStats(mData);
        }
        return true;
    }

    @Override
    public boolean setMirror(String uid, boolean mirror, int streamType) {
        UpimeLog.d(TAG, "setMirror. uid:" + uid + ". mirror:" + mirror + ". streamType: " + streamType);
        // "local" is an alias for the local uid, used the same way in setRenderMode, getVideoView
        // and getSubVideoView.
        if ("local".equals(uid))
            uid = mLocalUid;

        // Small is the default. Only the high type selects big and only the sub type selects sub,
        // which also looks up the sub view cache instead of the regular views.
        int resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
        View videoView = null;
        if (streamType == EngineConfig.VIDEO_STREAM_TYPE_SUB) {
            videoView = findSubVideoView(uid);
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
        } else {
            if (streamType == EngineConfig.VIDEO_STREAM_TYPE_HIGH)
                resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
            videoView = findVideoView(uid);
        }
        // Nothing is applied when no view exists for the uid. The remote mirror choice is then not
        // cached either.
        if (videoView != null) {
            // The local user goes through ResolutionModeCorrection, which may replace the
            // requested mirror type. Remote users are applied as requested.
            if (mLocalUid.equals(uid)) {
                TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
                renderParams.mirrorType = mirror ? TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE : TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
                renderParams.mirrorType = ResolutionModeCorrection.getBestLocalMirrorType(renderParams.mirrorType);

                trtcCloud.setLocalRenderParams(renderParams);
            } else {
                // Cached so that setRenderMode, which builds fresh render params, keeps this
                // user's mirroring.
                mRemoteMirrorMap.put(uid, mirror);
                UpimeLog.d(TAG, "MirrorMap put " + uid + " , cache mirror:" + mirror);
                TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
                renderParams.mirrorType = mirror ? TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE : TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;

                trtcCloud.setRemoteRenderParams(uid, resStreamType, renderParams);
            }
        } else {
            UpimeLog.e(TAG, "setMirror, invalid uid:" + uid);
        }

        return true;
    }

    @Override
    public boolean setRenderMode(String uid, int renderMode, int streamType) {
        UpimeLog.d(TAG, "setRenderMode. uid:" + uid + ". mode:" + renderMode + " . streamType: " + streamType);
        if ("local".equals(uid))
            uid = mLocalUid;

        // Starts as sub. High maps to big and is recorded, and any other non-sub value maps to
        // small and is recorded. For example, a low request records small and renders the small
        // stream.
        int resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
        if (streamType == EngineConfig.VIDEO_STREAM_TYPE_HIGH) {
            mStreamTypeMap.put(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        } else if (streamType != EngineConfig.VIDEO_STREAM_TYPE_SUB) {
            mStreamTypeMap.put(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
        }

        View videoView = null;
        if (streamType == EngineConfig.VIDEO_STREAM_TYPE_SUB) {
            videoView = findSubVideoView(uid);
        } else {
            videoView = findVideoView(uid);
        }
        if (videoView != null) {
            // A missing cache entry counts as unmirrored, since Boolean.TRUE.equals(null) is
            // false.
            boolean isMirror = Boolean.TRUE.equals(mRemoteMirrorMap.get(uid));
            UpimeLog.d(TAG, "setRenderMode. cachemirror:" + isMirror);
            TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
            // Fill is the default. Only RENDER_MODE_FIT switches to fit, and any other mode value
            // keeps fill.
            renderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
            renderParams.mirrorType = isMirror ? TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE : TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
            if (renderMode == EngineConfig.RENDER_MODE_FIT) {
                renderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
            }
            trtcCloud.setRemoteRenderParams(uid, resStreamType, renderParams);
        } else {
            UpimeLog.e(TAG, "setRenderMode, invalid uid:" + uid);
        }
        return true;
    }

    @Override
    public View getVideoView(String uid, int streamType) {
        UpimeLog.d(TAG, "getVideoView " + mLocalUid + " , uid:" + uid);
        if ("local".equals(uid))
            uid = mLocalUid;
        // Returns null before join has set mLocalUid, even for remote uids.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(mLocalUid)) {
            return null;
        }
        // Sub views are handled here instead of by the base class, so they live in
        // mSubVideoViewCache and not in the base view cache.
        if (streamType == EngineConfig.VIDEO_STREAM_TYPE_SUB) {
            return getSubVideoView(uid);
        }
        // The cast assumes the base class returns TXCloudVideoView instances, such as those built
        // by createLocalView and createRemoteView.
        TXCloudVideoView view = (TXCloudVideoView) super.getVideoView(uid, streamType);
        UpimeLog.d(TAG, "getVideoView " + view);
        return view;
    }

    /**
     * Returns null both when the uid was never cached and when the weakly held view has been
     * collected. In the second case the stale entry stays in the map.
     */
    public View findSubVideoView(String uid) {
        WeakReference<View> viewRef = mSubVideoViewCache.get(uid);
        View errorImage = null;
        if (viewRef != null) {
            errorImage = viewRef.get();
        }
        UpimeLog.d(TAG, "findSubVideoView: " + errorImage);
        return errorImage;
    }

    public View getSubVideoView(String uid) {
        UpimeLog.d(TAG, "getSubVideoView " + mLocalUid + " , uid:" + uid);
        if ("local".equals(uid))
            uid = mLocalUid;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(mLocalUid)) {
            return null;
        }

        // A reused view is detached from its current parent so the caller can add it to a new
        // layout without an IllegalStateException for a view that already has a parent.
        View video = findSubVideoView(uid);
        if (video != null) {
            if (video.getParent() != null) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            UpimeLog.d(TAG, "reuseSubVideoView. uid:" + uid);
        }

        if (video == null) {
            // Creating the view also starts remote playback of this uid's sub stream through
            // createRemoteView. The new view is cached weakly, so the caller must hold on to it.
            video = createRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            mSubVideoViewCache.put(uid, new WeakReference<View>(video));
        }
        UpimeLog.d(TAG, "getVideoView with streamType: " + video);
        return video;

    }

    @Override
    public void updateLocalView() {
        // Does nothing when no local view exists yet.
        View videoView = findVideoView(mLocalUid);
        if (videoView != null) {
            UpimeLog.d(TAG, "updateLocalView. trtc cloud updateLocalView.");
            trtcCloud.updateLocalView((TXCloudVideoView) videoView);
        }
    }

    @Override
    protected View createLocalView() {
        UpimeLog.d(TAG, "createLocalView");
        // LocalVideoView adds its own TextureView child. The local render params are reset to fill
        // mode with the corrected default mirror type each time a local view is made.
        TXCloudVideoView renderView = new LocalVideoView(mContext);

        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        params.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        params.mirrorType = ResolutionModeCorrection.getBestLocalMirrorType(params.mirrorType);

        trtcCloud.setLocalRenderParams(params);
        return renderView;
    }

    @Override
    protected View createRemoteView(String uid) {
        UpimeLog.d(TAG, "createRemoteView. uid:" + uid);
        int streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
        // Numeric uids below 11 get the big stream and all others the small one, e.g. "7" gives
        // big and "1024" gives small. A non-numeric uid throws NumberFormatException.
        if (Integer.parseInt(uid) < 11) {
            streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        }

        return createRemoteView(uid, streamType);
    }

    /**
     * Builds a black TXCloudVideoView with a TextureView child, applies fill mode without
     * mirroring, and starts playback at once. Big and small types are recorded in mStreamTypeMap
     * for later onUserVideoAvailable calls. Sub streams are tracked only through
     * mSubVideoViewCache by the callers.
     */
    private View createRemoteView(String uid, int streamType) {
        UpimeLog.d(TAG, "createRemoteView. uid:" + uid + " , streamType: " + streamType);
        TXCloudVideoView renderView = new TXCloudVideoView(mContext);
        renderView.setBackgroundColor(Color.BLACK);
        renderView.addVideoView(new TextureView(mContext));

        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        params.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;

        trtcCloud.setRemoteRenderParams(uid, streamType, params);
        trtcCloud.startRemoteView(uid, streamType, renderView);
        if (streamType != TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB)
            mStreamTypeMap.put(uid, streamType);
        UpimeLog.d(TAG, "createRemoteView, uid:" + uid + " , streamType end: " + streamType);
        return renderView;
    }

    @Override
    public boolean switchCamera(boolean toFront) {
        UpimeLog.d(TAG, "switchCamera. toFront:" + toFront);
        if (mIsFrontCamera != toFront) {
            trtcCloud.getDeviceManager().switchCamera(toFront);
            mIsFrontCamera = toFront;
        }
        return true;
    }

    /**
     * Replaces any earlier cached sub view for this uid with a weak reference to the new one.
     */
    protected void addSubVideoView(String uid, View renderView) {
        UpimeLog.d(TAG, "addSubVideoView: " + uid + " , view: " + renderView);
        if (null != mSubVideoViewCache.get(uid)) {
            mSubVideoViewCache.remove(uid);
        }
        mSubVideoViewCache.put(uid, new WeakReference<View>(renderView));
    }

    @Override
    public void releaseEngine() {
        UpimeLog.d(TAG, "releaseEngine");
        // The SDK is stopped in order: audio, preview, all remote views, then the room, before the
        // shared instance is destroyed. The field is nulled, so every other method needs
        // initEngine again before use.
        super.releaseEngine();
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            trtcCloud.stopAllRemoteView();
            trtcCloud.exitRoom();
            trtcCloud = null;
        }
        // mSubVideoViewCache and mRemoteMirrorMap are not cleared here.
        mStreamTypeMap.clear();
        mAudioStreamMap.clear();
        mConnectedState = false;
        mHasJoined = false;
        TRTCCloud.destroySharedInstance();
    }

    @Override
    public void releaseVideoView(String uid, int streamType) {
        UpimeLog.d(TAG, "releaseVideoView. uid:" + uid + " , streamType: " + streamType);
        // Only sub views are handled. The sub stream is muted and its cache entry dropped. Other
        // stream types, or a sub view already collected, leave everything unchanged.
        if (streamType == EngineConfig.VIDEO_STREAM_TYPE_SUB && findSubVideoView(uid) != null) {
            trtcCloud.muteRemoteVideoStream(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, true);
            mSubVideoViewCache.remove(uid);
        }
    }

    /**
     * Registered on the shared TRTCCloud in setupRtcEngine. It reads and updates the same role,
     * connection and map fields as the public methods.
     */
    private final TRTCCloudListener cloudListener = new TRTCCloudListener() {
        // Unknown quality is dropped. Bad and very bad both become NETWORK_BAD, and any level not
        // matched, such as the best one, becomes NETWORK_EXCELLENT.
        private void updateNetworkState(String userId, int quality) {
            if (quality != TRTCCloudDef.TRTC_QUALITY_UNKNOWN) {
                switch (quality) {
                    case TRTCCloudDef.TRTC_QUALITY_GOOD:
                        updateNetworkStats(userId, NETWORK_GOOD);
                        break;
                    case TRTCCloudDef.TRTC_QUALITY_POOR:
                        updateNetworkStats(userId, NETWORK_POOR);
                        break;
                    case TRTCCloudDef.TRTC_QUALITY_BAD:
                    case TRTCCloudDef.TRTC_QUALITY_VERY_BAD:
                        updateNetworkStats(userId, NETWORK_BAD);
                        break;
                    case TRTCCloudDef.TRTC_QUALITY_DOWN:
                        updateNetworkStats(userId, NETWORK_DOWN);
                        break;
                    default:
                        updateNetworkStats(userId, NETWORK_EXCELLENT);
                        break;
                }
            }
        }
        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            if (trtcQuality != null) {
                // The local quality is reported twice, under the reported userId and under "0",
                // the same key onUserVoiceVolume uses for the local user.
                updateNetworkState(trtcQuality.userId, trtcQuality.quality);
                updateNetworkState(String.valueOf(0), trtcQuality.quality);
            }
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i) != null) {
                        updateNetworkState(arrayList.get(i).userId, arrayList.get(i).quality);
                    }
                }
            }
         }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
            UpimeLog.d(TAG, "onSwitchRole: " + errMsg + " , errCode: " + errCode);
            // Without a callback handler the role fields are not updated either, so a later switch
            // still compares against the old mLastRole.
            if (mCallBackHandler != null) {
                Message msg = new Message();
                msg.what = MSG_SUBSCRIBE_ROLE_CHANGE;
                // On success with no change between the two roles, neither branch runs and the
                // message keeps Message's default arg1 = 0 and arg2 = 0.
                if (errCode == 0) { //成功
                    if (mLastRole == TRTCCloudDef.TRTCRoleAnchor && mCurrentRole == TRTCCloudDef.TRTCRoleAudience) {
                        msg.arg1 = 0; //我卸麦
                        msg.arg2 = 1; //房间人数减一
                        mLastRole = mCurrentRole;
                    } else if (mLastRole == TRTCCloudDef.TRTCRoleAudience && mCurrentRole == TRTCCloudDef.TRTCRoleAnchor) {
                        msg.arg1 = 1; //我上麦
                        msg.arg2 = 0; //房间人数不变
                        mLastRole = mCurrentRole;
                    }
                } else { //失败：回退Role
                    msg.arg1 = -1;
                    msg.arg2 = -1;
                    mCurrentRole = mLastRole;
                }
                mCallBackHandler.sendMessage(msg);
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            Map<String, Integer> volumMap = new HashMap<>();
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                // A null userId and the local uid are both reported under "0". Two such entries in
                // one callback overwrite each other.
                String uid = info.userId == null ? "0" : info.userId;
                // Integer math on a 0–255 level, e.g. 255 gives 100 and 128 gives 12800 / 255 =
                // 50.
                int volume = info.volume * 100 / 255; //转换为百分比
                if (uid.equals(mLocalUid)) {
                    volumMap.put("0", volume);
                } else {
                    volumMap.put(uid, volume);
                }
            }
            // An empty callback list sends no update.
            if (!volumMap.isEmpty()) {
                updateVolumeStats(volumMap);
            }
        }

        @Override
        public void onStatistics(TRTCStatistics statis) {
            // The worse of app and system CPU, and the worse of up- and down-link loss, are
            // reported.
            int netWorkDelay = statis.rtt;
            int cpuRate = Math.max(statis.appCpu, statis.systemCpu);
            int lostRate = Math.max(statis.upLoss, statis.downLoss);
            // The score starts at 1 and gains one point for each threshold crossed: round-trip
            // time above 50, 100 and 150, and loss above 10, 20 and 30. It ranges from 1 to 7. For
            // example, rtt 120 and loss 15 give 1 + 2 + 1 = 4.
            int networkQuality = 1;
            if (netWorkDelay > 50) {
                ++networkQuality;
            }
            if (netWorkDelay > 100) {
                ++networkQuality;
            }
            if (netWorkDelay > 150) {
                ++networkQuality;
            }
            if (lostRate > 10) {
                ++networkQuality;
            }
            if (lostRate > 20) {
                ++networkQuality;
            }
            if (lostRate > 30) {
                ++networkQuality;
            }
            if (networkQuality > 2) {
                UpimeLog.d(TAG, "networkQuality--" + networkQuality);
            }
            // The list order is score, delay, CPU, loss, then mClassCode from join.
            List<String> data = new ArrayList<>();
            data.add(networkQuality + "");
            data.add(netWorkDelay + "");
            data.add(cpuRate + "");
            data.add(lostRate + "");
            data.add(mClassCode);
            updateNetworkStats(data);
        }

        @Override
        public void onRemoteUserEnterRoom(String uid) {
            UpimeLog.d(TAG, "onRemoteUserEnterRoom. uid:" + uid);
            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.onRemoteUserEnterRoom);
            mData.add("onRemoteUserEnterRoom. uid:" + uid);
            updateErrorCodeStats(mData);
        }

        @Override
        public void onRemoteUserLeaveRoom(String uid, int reason) {
            UpimeLog.d(TAG, "onRemoteUserLeaveRoom. uid:" + uid + ". reason:" + reason);
            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.onRemoteUserLeaveRoom);
            mData.add("onRemoteUserLeaveRoom. uid:" + uid +" , reason: " + reason);
            updateErrorCodeStats(mData);

            // Only reason 1 also marks the leaving user's network as down. Other reasons are only
            // logged to the error stats.
            if (reason == 1)
                updateNetworkStats(uid, NETWORK_DOWN);
        }

        @Override
        public void onUserVideoAvailable(String uid, boolean available) {
            UpimeLog.d(TAG, "onUserVideoAvailable. uid:" + uid + ". Available:" + available + " , mRecordClass: " + mRecordClass);
            // When recording, the user whose id equals BaseEngine.UID_TEN is ignored, and
            // onUserAudioAvailable does the same.
            if (String.valueOf(BaseEngine.UID_TEN).equals(uid) && mRecordClass) {
                UpimeLog.i(TAG, "onUserVideoAvailable  " + uid + " return.");
                return;
            }
            // The stored type wins over the small default, and numeric uids below 11 are forced to
            // big last, matching createRemoteView(String).
            Integer st = mStreamTypeMap.get(uid);
            int resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
            if (st != null)
                resStreamType = st;
            if (Integer.parseInt(uid) < 11) {
                resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
            }
            // Only the available case acts, and only when a view already exists: the view is
            // rebound and unmuted. Losing video leaves the view and mute state as they are.
            if (available) {
                View videoView = findVideoView(uid);
                UpimeLog.d(TAG, "onUserVideoAvailable findVideoView: " + videoView + " , resStreamType: " + resStreamType);
                if (videoView != null) {
                    trtcCloud.updateRemoteView(uid, resStreamType, (TXCloudVideoView) videoView);
                    trtcCloud.muteRemoteVideoStream(uid, resStreamType, false);
                }

            }

        }

        @Override
        public void onUserSubStreamAvailable(String uid, boolean available) {
            UpimeLog.d(TAG, "onUserSubStreamAvailable. uid:" + uid + ". available:" + available + " , mSkipDesktopStream: " + mSkipDesktopStream);
            // An existing cached sub view is reused. Otherwise a new one is created, which already
            // starts playback, and then cached. Either way the stream is then muted or unmuted per
            // mSkipDesktopStream.
            if (available) {
                View subView = findSubVideoView(uid);
                UpimeLog.d(TAG, "onUserSubStreamAvailable. videoView:" + subView);
                if (subView != null) {
                    trtcCloud.startRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, (TXCloudVideoView) subView);
                    UpimeLog.d(TAG, "onUserSubStreamAvailable updateRemoteView subStream : " + uid);
                } else {
                    subView = createRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                    UpimeLog.d(TAG, "onUserSubStreamAvailable. add VideoView." + uid + " , subView: " + subView);
                    //将屏幕共享的窗口放入屏幕共享窗口列表
                    addSubVideoView(uid, subView);
                }
                trtcCloud.muteRemoteVideoStream(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mSkipDesktopStream);
            } else {
                // The cached view is kept after the stream ends, so a later screen share reuses
                // it.
                View subView = findSubVideoView(uid);
                UpimeLog.d(TAG, "onUserSubStreamAvailable. remove subVideoView." + uid + " , subView: " + subView);
                if (subView != null) {
                    trtcCloud.stopRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                    trtcCloud.muteRemoteVideoStream(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, true);
                }
            }
        }

        @Override
        public void onUserAudioAvailable(String uid, boolean available) {
            UpimeLog.d(TAG, "onUserAudioAvailabe: " + uid + " , available: " + available + " , mRecordClass: " + mRecordClass);
            if (String.valueOf(BaseEngine.UID_TEN).equals(uid) && mRecordClass) {
                UpimeLog.i(TAG, "onUserAudioAvailable  " + uid + " return.");
                return;
            }
            // Only an explicit per-user choice is reapplied. Users absent from the map keep the
            // mute-all state.
            Boolean mute = mAudioStreamMap.get(uid);
            if (mute != null) {
                muteRemoteAudioStream(uid, mute);
            }
        }
        @Override
        public void onCameraDidReady() {
            UpimeLog.d(TAG, "onCameraDidReady.");
            List<Object> mData = new ArrayList<>();
            mData.add(TYPE_CAMERA); // camera device
            mData.add(NO_ERROR_CODE);
            updateDeviceCodeStats(mData);
        }

        @Override
        public void onMicDidReady() {
            UpimeLog.d(TAG, "onMicDidReady.");
            List<Object> mData = new ArrayList<>();
            mData.add(TYPE_MIC); // microphone device
            mData.add(NO_ERROR_CODE);
            updateDeviceCodeStats(mData);
        }

        // i2 and i3 are logged as the frame width and height.
        @Override
        public void onFirstVideoFrame(String uid, int streamType, int i2, int i3) {
            UpimeLog.d(TAG, "onFirstVideoFrame. uid:" + uid + ". width:" + i2 + ". Height:" + i3);
            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.onFirstVideoFrame);
            mData.add("onFirstVideoFrame. uid:" + uid + " , streamType: "+ streamType + " , width: " + i2 + " , height: " + i3);
            updateErrorCodeStats(mData);
            // An empty uid is handled as the local stream here, and the local view is rebound once
            // its first frame arrives.
            if (TextUtils.isEmpty(uid)) {
                View videoView = findVideoView(mLocalUid);
                if (videoView != null) {
                    UpimeLog.d(TAG, "onFirstVideoFrame. updateLocalView.");
                    trtcCloud.updateLocalView((TXCloudVideoView) videoView);
                }
            }
        }

        @Override
        public void onError(int i, String s, Bundle bundle) {
            UpimeLog.e(TAG, "Error : " + i + " , msg: " + s);
            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.ERRORING);
            mData.add("Error : " + i + " , msg: " + s + " ,extraInfo: " + bundle);
            updateErrorCodeStats(mData);

            // The error code is forwarded as a mic or camera device error only when isAudioError
            // or isVideoError lists it. All codes still reach the error stats above.
            List<Object> data = new ArrayList<>();
            if (isAudioError(i)) {
                data.add(TYPE_MIC);
                data.add(i);
                updateDeviceCodeStats(data);
            } else if (isVideoError(i)) {
                data.add(TYPE_CAMERA);
                data.add(i);
                updateDeviceCodeStats(data);
            }
        }

        @Override
        public void onWarning(int i, String s, Bundle bundle) {
            UpimeLog.w(TAG, "Warning : " + i + ", msg: " + s);
            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.WARNING);
            mData.add("Warning : " + i + ", msg: " + s + " , extraInfo: " + bundle);
            updateErrorCodeStats(mData);
        }

        @Override
        public void onConnectionLost() {
            mConnectedState = false;
            UpimeLog.d(TAG, "onConnectionLost.");

            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.onConnectionLost);
            mData.add("onConnectionLost.");
            updateErrorCodeStats(mData);

            if (mChannelListener != null) {
                // Failure code 0 is used for a lost connection, unlike onEnterRoom, which passes
                // its negative elapsed value.
                mChannelListener.onFailed(0);
            }
        }

        @Override
        public void onTryToReconnect() {
            UpimeLog.d(TAG, "onTryToReconnect.");
            mConnectedState = false;

            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.onTryToReconnect);
            mData.add("onTryToReconnect.");
            updateErrorCodeStats(mData);
            updateConnectStats(NETWORK_RECONNECTING);
        }

        @Override
        public void onConnectionRecovery() {
            // This is the only place that sets mConnectedState to true.
            mConnectedState = true;
            UpimeLog.d(TAG, "onConnectionRecovery.");

            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.onConnectionRecovery);
            mData.add("onConnectionRecovery.");
            updateErrorCodeStats(mData);

            if (mChannelListener != null) {
                mChannelListener.onSuccess();
            }

            updateConnectStats(NETWORK_CONNECTED);
        }

        @Override
        public void onExitRoom(int i) {
            // Both flags are cleared, so a later join waits for onEnterRoom instead of reporting
            // success at once.
            mConnectedState = false;
            mHasJoined = false;
            UpimeLog.d(TAG, "onExitRoom: " + i);
            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.onExitRoom);
            mData.add("onExitRoom: " + i);
            updateErrorCodeStats(mData);

            if (mCallBackHandler != null) {
                final Message msg = new Message();
                msg.what = MSG_SUBSCRIBE_EXIT_ROOM;
                // The SDK's exit reason is passed through as arg1.
                msg.arg1 = i;
                mCallBackHandler.sendMessage(msg);
            }
        }

        @Override
        public void onEnterRoom(long elapsed) {
            UpimeLog.d(TAG, "onEnterRoom: " + elapsed);
            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.TRTC + ConstantMethodID.onEnterRoom);
            mData.add("onEnterRoom :" + elapsed);
            updateErrorCodeStats(mData);

            // A negative elapsed value is passed through as the failure code, narrowed to int.
            if (elapsed >= 0) {
                if (null != mChannelListener) {
                    mChannelListener.onSuccess();
                }
                mHasJoined = true;
            } else {
                if (null != mChannelListener) {
                    mChannelListener.onFailed((int) elapsed);
                }
            }
        }
    };

    /**
     * The small stream gets the configured fps, the low preset resolution, 200 kbps and adaptive
     * resolution. A negative SDK result is reported to the error stats.
     */
    private void setSmallVideoStream(boolean landscap) {
        int fps = mConfig.mFps;
        TRTCCloudDef.TRTCVideoEncParam encParams = new TRTCCloudDef.TRTCVideoEncParam();
        encParams.videoFps = fps;
        encParams.videoResolution = getVideoDimension(mConfig.lowResolution); //enable small resolution for adjusting the bit rate.
        encParams.videoBitrate = 200;
        encParams.enableAdjustRes = true;
        encParams.videoResolutionMode = landscap ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;

        int result = trtcCloud.enableEncSmallVideoStream(true, encParams);
        if (result < 0) {
            List<Object> mData = new ArrayList<>(2);
            mData.add(ConstantMethodID.enableEncSmallVideoStream);
            mData.add("enableEncSmallVideoStream failed : " + result);
            updateErrorCodeStats(mData);
        }

        // A custom low resolution is applied after the preset, so it takes effect last. Width and
        // height swap for portrait, e.g. 640x360 is passed as 640, 360 in landscape and 360, 640
        // in portrait.
        if (mConfig.customLowResolution != null) {
            ResolutionModeCorrection.setVideoEncodeParamEx(mContext, trtcCloud, landscap ? mConfig.customLowResolution.width : mConfig.customLowResolution.height,
                    landscap ? mConfig.customLowResolution.height : mConfig.customLowResolution.width,
                    fps,
                    1,
                    2,
                    landscap ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT);
        }
    }

    private void setBigVideoStream(boolean landscap) {
        //Load the resolution from configuration.
        int fps = mConfig.mFps;
        // Only one path applies: either the custom high resolution, with the same width and height
        // swap as the small stream, or the preset with adaptive resolution.
        if (mConfig.customHighResolution != null) {
            ResolutionModeCorrection.setVideoEncodeParamEx(mContext, trtcCloud, landscap ? mConfig.customHighResolution.width : mConfig.customHighResolution.height,
                    landscap ? mConfig.customHighResolution.height : mConfig.customHighResolution.width,
                    fps,
                    0,
                    2,
                    landscap ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT);
        } else {
            TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
            param.videoResolutionMode = landscap ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
            param.videoFps = fps;
            param.videoResolution = getVideoDimension(mConfig.highResolution);
            param.enableAdjustRes = true;
            trtcCloud.setVideoEncoderParam(param);
        }
    }

    /**
     * Sends {"api":"enableAudioANS","params":{"enable":1,"level":n}} through the SDK's
     * experimental JSON API. A JSONException is logged and nothing is sent.
     */
    private void enableAudioAns(int ansLevel) {
        UpimeLog.i(TAG, "enableAudioAns: " + ansLevel);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "enableAudioANS");
            JSONObject params = new JSONObject();
            params.put("enable", 1);
            params.put("level", ansLevel);
            jsonObject.put("params", params);
            UpimeLog.d(TAG, "enableAudioAns: " + jsonObject);
            trtcCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            UpimeLog.e(TAG, "enableAudioAns: " + e);
        }
    }

    /**
     * Same JSON shape as enableAudioAns, for echo cancellation at a fixed level of 100.
     */
    private void enableAudioAEC() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "enableAudioAEC");
            JSONObject params = new JSONObject();
            params.put("enable", 1);
            params.put("level", 100);
            jsonObject.put("params", params);
            UpimeLog.d(TAG, "enableAudioAEC: " + jsonObject);
            trtcCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            UpimeLog.e(TAG, "enableAudioAEC: " + e);
        }
    }

    @Override
    public void switchOrientation(boolean landscap) {
        UpimeLog.d(TAG, "switchOrientation: " + landscap);
        // The encoders are rebuilt for the new orientation. The local render params are reset to
        // rotation 0 with the corrected default mirror, which replaces any local mirror choice
        // made through setMirror.
        setSmallVideoStream(landscap);
        setBigVideoStream(landscap);
        TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
        renderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        renderParams.mirrorType = ResolutionModeCorrection.getBestLocalMirrorType(renderParams.mirrorType);

        trtcCloud.setLocalRenderParams(renderParams);

    }

    @Override
    public void enableAiAns(boolean enabled) {
        // Uses the same levels as initEngine: 120 with AI noise suppression and 100 without.
        int ansLevel = 100;
        if (enabled) {
            ansLevel = 120;
        }
        enableAudioAns(ansLevel);
    }

    @Override
    public void disableAns() {
        UpimeLog.i(TAG, "disableAns.");
        // Sends the same command as enableAudioAns with both enable and level set to 0.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "enableAudioANS");
            JSONObject params = new JSONObject();
            params.put("enable", 0);
            params.put("level", 0);
            jsonObject.put("params", params);
            UpimeLog.d(TAG, "disableAns: " + jsonObject);
            trtcCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            UpimeLog.e(TAG, "disableAns: " + e);
        }
    }

    @Override
    public void enableVolumeGain(boolean enabled) {
        // Capture volume is 150 with gain and 100 without, so turning gain off resets the volume
        // to 100.
        int volume = 100;
        if (enabled) {
            volume = 150;
        }
        trtcCloud.setAudioCaptureVolume(volume);
    }

    // Maps the configured resolution profile to a TRTC video resolution.
    private int getVideoDimension(int resolution) {
        // Several profiles share one SDK preset, e.g. 960_540, 1280_720 and 1920_1080 all become
        // 1280_720, and 256_144 becomes 320_180. Any unlisted value falls back to 320_240.
        switch (resolution) {
            case EngineConfig.VIDEO_RESOLUTION_BIG:
            case EngineConfig.VIDEO_RESOLUTION_640_480:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480;
            case EngineConfig.VIDEO_RESOLUTION_SMALL:
            case EngineConfig.VIDEO_RESOLUTION_480_360:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_360;
            case EngineConfig.VIDEO_RESOLUTION_240_180:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_240_180;
            case EngineConfig.VIDEO_RESOLUTION_960_720:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_720;
            case EngineConfig.VIDEO_RESOLUTION_160_120:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_120;
            case EngineConfig.VIDEO_RESOLUTION_256_144:
            case EngineConfig.VIDEO_RESOLUTION_320_180:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180;
            case EngineConfig.VIDEO_RESOLUTION_480_270:
            case EngineConfig.VIDEO_RESOLUTION_640_360:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
            case EngineConfig.VIDEO_RESOLUTION_960_540:
            case EngineConfig.VIDEO_RESOLUTION_1280_720:
            case EngineConfig.VIDEO_RESOLUTION_1920_1080:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
            default:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_240;
        }
    }

    /**
     * onError treats exactly these SDK error codes as microphone errors.
     */
    private boolean isAudioError(int code) {
        return code == -1302
                || code == -1317
                || code == -1318
                || code == -1319
                || code == -1304
                || code == -1306;
    }

    /**
     * onError treats exactly these SDK error codes as camera errors. A code in neither list
     * reaches only the error stats.
     */
    private boolean isVideoError(int code) {
        return code == -1301
                || code == -1314
                || code == -1315
                || code == -1316
                || code == -1327
                || code == -1328;
    }

    @Override
    public int setBeautyEffectOptions(boolean b, float v, float v1, float v2) {
        // Does nothing and always returns 0. supportVideoBeautyEffect reports false.
        return 0;
    }

    @Override
    public int setLowlightEnhanceOptions(boolean b) {
        return 0;
    }

    @Override
    public boolean supportVideoBeautyEffect() {
        return false;
    }

    /**
     * A TXCloudVideoView with its own TextureView child, built only by createLocalView for the
     * local preview.
     */
    private static class LocalVideoView extends TXCloudVideoView {
        public LocalVideoView(Context context) {
            super(context);
            TextureView selfView = new TextureView(context);
            addVideoView(selfView);
        }
    }
}
