/*
 * Lazily created singleton that builds one audio/video engine when server AV info arrives,
 * configures it from class type, user role, online mode and display ratio, joins the channel and
 * reports availability through a shared subject. Of the server callbacks, only AV info and the
 * audio and video enable requests do anything; the rest are empty. The other public methods read
 * the engine field and do nothing, or return false or null, while it is null. init must run first,
 * since onAVInfo uses the stored context to select the engine and for the fallback log path.
 * release clears the field so a later AV info builds a new engine.
 */
package cn.briretix.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import autodispose2.ScopeProvider;

import cn.briretix.Globals;
import cn.briretix.cmd.AVInfo;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.data.User;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.Resolution;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.IEngineEventHandler2;
import cn.briretix.rtcs.agora.AgoraEngineCreater;
import cn.briretix.rtcs.trtc.TrtcEngine;
import cn.briretix.rtcs.trtc.TrtcEngineCreater;
import cn.briretix.server.ServiceCallback;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StaticStateHandler;

import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plogger.upime.UpimeLog;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.File;
import java.util.List;
import java.util.Map;

public class AVManager implements ServiceCallback {
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance.
     */
    private static volatile AVManager instance;
    /**
     * Created together with the instance inside getInstance. As a PublishSubject it delivers only
     * to current subscribers, so a subscriber that arrives after the true emission misses it.
     */
    private static PublishSubject<Boolean> engineNotNull;
    private String TAG = getClass().getSimpleName();
    private BaseEngine engine;

    /**
     * onAVInfo calls this with true once the engine has joined the channel.
     */
    public void setEngineNotNull(boolean available) {
        engineNotNull.onNext(Boolean.valueOf(available));
    }

    public PublishSubject<Boolean> getEngineNotNull() {
        return engineNotNull;
    }

    /**
     * The subject is assigned before the volatile instance write, so a thread that sees a non-null
     * instance also sees the subject.
     */
    public static AVManager getInstance() {
        if (instance == null) {
            synchronized (AVManager.class) {
                if (instance == null) {
                    engineNotNull = PublishSubject.create();
                    instance = new AVManager();
                }
            }
        }
        return instance;
    }

    private AVManager() {
    }

    /**
     * Stores the application context rather than the caller's, then registers the engine creators
     * that onAVInfo selects among.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        registerAllEngines();
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onAVInfo(AVInfo info) {
        // An engine is built only while the field is null. Later AVInfo is ignored until release()
        // clears it. Exceptions are logged and swallowed. If a step after selectEngine throws, the
        // engine is released and the field cleared, so a later AVInfo can retry.
        try {
            if (this.engine == null) {
                // 2 is the key under which registerAllEngines stores the AgoraEngineCreater.
                Engines.mCurrentMode = 2;
                UpimeLog.d(this.TAG, "AVManager createEngine onAVInfo: " + Engines.mCurrentMode);
                this.engine = (BaseEngine) Engines.selectEngine(info.getAppId(), info.getAtype(), this.context);
                boolean videoClass = DataManager.getInstance().isVideoClass();
                boolean speaker = DataManager.getInstance().getMe().isSpeaker();
                EngineConfig config = new EngineConfig();
                // Speakers get the big resolution preset, listeners the small one.
                config.role = speaker ? EngineConfig.ROLE_SPEAKER : EngineConfig.ROLE_LISTENER;
                config.resolution = speaker ? EngineConfig.VIDEO_RESOLUTION_BIG : EngineConfig.VIDEO_RESOLUTION_SMALL;
                int onlineMode = Globals.INSTANCE.getOnlineMode();
                String videoDimension = Globals.INSTANCE.getVideoDimension();
                // 16:9 layouts use explicit custom resolutions
                if (Globals.INSTANCE.flutterDimensionRatio() == 1.7777777777777777d) {
                    if (onlineMode == 1 && TextUtils.equals(videoDimension, "20")) {
                        config.customHighResolution = getResolution(1232, 704);
                    } else if (onlineMode == 1 && TextUtils.equals(videoDimension, "30")) {
                        config.customHighResolution = getResolution(1890, 1080);
                    } else {
                        config.customHighResolution = getResolution(630, 360);
                    }
                    config.customLowResolution = getResolution(210, 120);
                } else {
                    // Custom sizes are nulled so the preset fields apply. Example: online mode 1
                    // with "20" or "30" gives 960x720 high, and a listener gets 240x180 low;
                    // outside mode 1 a listener gets 160x120 low, and a speaker gets 320x240 in
                    // either mode.
                    config.customHighResolution = null;
                    config.customLowResolution = null;
                    if (onlineMode == 1) {
                        if (TextUtils.equals(videoDimension, "20")) {
                            config.highResolution = EngineConfig.VIDEO_RESOLUTION_960_720;
                        } else if (TextUtils.equals(videoDimension, "30")) {
                            config.highResolution = EngineConfig.VIDEO_RESOLUTION_960_720;
                        } else {
                            config.highResolution = EngineConfig.VIDEO_RESOLUTION_480_360;
                        }
                        config.lowResolution = speaker ? EngineConfig.VIDEO_RESOLUTION_320_240 : EngineConfig.VIDEO_RESOLUTION_240_180;
                    } else {
                        config.highResolution = EngineConfig.VIDEO_RESOLUTION_480_360;
                        config.lowResolution = speaker ? EngineConfig.VIDEO_RESOLUTION_320_240 : EngineConfig.VIDEO_RESOLUTION_160_120;
                    }
                }
                config.audioQuality = EngineConfig.AUDIO_QUALITY_HIGH;
                config.channelProfile = videoClass ? EngineConfig.CHANNEL_PROFILE_VIDEO_LIVE : EngineConfig.CHANNEL_PROFILE_VOICE_LIVE;
                // The log file is a directory plus a date string. getExternalFilesDir can return
                // null when storage is unavailable; the resulting exception lands in the catch
                // below, which releases the engine.
                File sdkLogDir = FlutterModule.Companion.getMODULE().getSDKLogDir();
                if (sdkLogDir != null) {
                    config.logFile = sdkLogDir.getAbsolutePath() + "/" + Res.Date2StringYMDd(System.currentTimeMillis());
                } else {
                    config.logFile = this.context.getExternalFilesDir("logs").getPath() + "/"
                            + Res.Date2StringYMDd(System.currentTimeMillis());
                }
                // Order matters: initialize, turn video off for audio-only classes, mute the
                // microphone so the user joins silent (enableAudio unmutes later), join, and only
                // then announce availability.
                this.engine.initEngine(config);
                if (!videoClass) {
                    this.engine.enableVideo(false);
                }
                this.engine.muteLocalAudio(true);
                this.engine.join(info.getId(), info.getToken(), info.getChanel(), null);
                setEngineNotNull(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UpimeLog.e(this.TAG, "AvManager onAvInfo exception: " + e.toString());
            if (this.engine != null) {
                release();
            }
        }
    }

    /**
     * Builds a Resolution from explicit pixel sizes for the custom fields.
     */
    private Resolution getResolution(int width, int height) {
        Resolution resolution = new Resolution();
        resolution.width = width;
        resolution.height = height;
        return resolution;
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onDynamicStatus(List<DynamicStateHandler.Status> list) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onEnableStatusChanged(int atype, boolean enable) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public boolean onEnableAudio(boolean enable) {
        return enableAudio(enable);
    }

    @Override // cn.briretix.server.ServiceCallback
    public boolean onEnableVideo(boolean enable) {
        return enableVideo(enable);
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onGroup(GroupSetting groupSetting) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onLoginName(String loginName) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onQuiz(Quiz.Question question) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onQuizResult(List<Quiz.QuizResult> list) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onScoreInfo(ScoreInfo scoreInfo) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onServerState(ServerStateHandler.Status status) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onStaticState(List<StaticStateHandler.Status> list) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onSubmitAnswer(Quiz.SubmittedAnswer submittedAnswer) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onVideoMark(String uid, boolean enable) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onReceiveMessage(MessageInfo messageInfo) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onSendBugReport(String msg) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onTimer(TimerInfo timerInfo) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void onConnectState(int state) {
    }

    @Override // cn.briretix.server.ServiceCallback
    public void redPacketSet(List<Object> list) {
    }

    /**
     * Releases through Engines first, then drops the reference so enableAudio and the other guards
     * see no engine. Nothing is emitted on the availability subject here.
     */
    public void release() {
        Engines.releaseEngine();
        this.engine = null;
    }

    /**
     * Keys 2 and 3 must stay in step with the mode that onAVInfo sets.
     */
    public void registerAllEngines() {
        Engines.register(2, new AgoraEngineCreater());
        Engines.register(3, new TrtcEngineCreater());
    }

    /**
     * Inverts the flag because the engine call mutes: enable true sends mute false. Returns the
     * engine's result, or false when there is no engine.
     */
    public boolean enableAudio(boolean b) {
        BaseEngine baseEngine = this.engine;
        if (baseEngine == null) {
            return false;
        }
        return baseEngine.muteLocalAudio(!b);
    }

    /**
     * Video control also requires a video class; audio-only classes always get false.
     */
    public boolean enableVideo(boolean z) {
        BaseEngine baseEngine = this.engine;
        if (baseEngine != null && DataManager.getInstance().isVideoClass()) {
            return this.engine.muteLocalVideoStream(!z);
        }
        return false;
    }

    public boolean setMirror(String uid, boolean enable) {
        BaseEngine baseEngine = this.engine;
        if (baseEngine != null && DataManager.getInstance().isVideoClass()) {
            return this.engine.setMirror(uid, enable, 0);
        }
        return false;
    }

    public boolean enableMic(boolean b) {
        return enableAudio(b);
    }

    private Context context;

    /**
     * Returns null when there is no engine or the user has no uid.
     */
    public View getVideoView(User user) {
        if (this.engine == null) {
            return null;
        }
        String uid = user.getUid();
        if (uid != null) {
            return this.engine.getVideoView(uid, 0);
        }
        return null;
    }

    /**
     * Only positive indexes are served, passed to the engine as their decimal string, so 3 becomes
     * uid "3"; 0 or a negative index gives null.
     */
    public View getVideoView(int logicalScreenIndex) {
        if (this.engine == null) {
            return null;
        }
        if (logicalScreenIndex > 0) {
            return this.engine.getVideoView(String.valueOf(logicalScreenIndex), 0);
        }
        return null;
    }

    public boolean switchCamera(boolean cameraFront) {
        BaseEngine baseEngine = this.engine;
        if (baseEngine != null) {
            return baseEngine.switchCamera(cameraFront);
        }
        return false;
    }

    /**
     * With no engine this reports true, so callers treat the front camera as the default.
     */
    public boolean isFrontCamera() {
        BaseEngine baseEngine = this.engine;
        return baseEngine == null || baseEngine.isFrontCamera();
    }

    /**
     * The subscription is tied to the given scope's lifecycle. When no engine exists yet, nothing
     * is subscribed and no error is raised, so callers must subscribe again after engine
     * availability is announced.
     */
    public void subscribeNetworkStats(ScopeProvider provider, Consumer<List<String>> listConsumer) {
        BaseEngine baseEngine = this.engine;
        if (baseEngine != null) {
            baseEngine.getEventHandler().subscribeNetworkStats(provider, listConsumer);
        }
    }

    public void subscribeVolumeStats(ScopeProvider provider, Consumer<Map<String, Integer>> consumer) {
        BaseEngine baseEngine = this.engine;
        if (baseEngine != null) {
            baseEngine.getEventHandler().subscribeVolumeStats(provider, consumer);
        }
    }

    /**
     * Only handlers implementing IEngineEventHandler2 support removal; for any other handler the
     * consumer stays subscribed.
     */
    public void unsubscribeVolumeStats(Consumer<Map<String, Integer>> consumer) {
        BaseEngine baseEngine = this.engine;
        if (baseEngine != null && (baseEngine.getEventHandler() instanceof IEngineEventHandler2)) {
            ((IEngineEventHandler2) this.engine.getEventHandler()).unsubscribeVolumeStats(consumer);
        }
    }

    /**
     * Stops sending video before stopping the preview; resumePreview does the reverse, starting
     * the preview before unmuting.
     */
    public void pausePreview() {
        BaseEngine baseEngine = this.engine;
        if (baseEngine != null && DataManager.getInstance().isVideoClass()) {
            this.engine.muteLocalVideoStream(true);
            this.engine.stopLocalPreview();
        }
    }

    /**
     * Replaces the field with the engine held by Engines, which may differ from the one onAVInfo
     * built, or be null.
     */
    public void pausePreviewInMobileTeach() {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        this.engine = baseEngine;
        if (baseEngine != null && DataManager.getInstance().isVideoClass()) {
            this.engine.stopLocalPreview();
        }
    }

    /**
     * Like pausePreviewInMobileTeach, this first overwrites the field from Engines, then mutes
     * outgoing video without touching the preview.
     */
    public void muteLocalVideoStream() {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        this.engine = baseEngine;
        if (baseEngine != null && DataManager.getInstance().isVideoClass()) {
            this.engine.muteLocalVideoStream(true);
        }
    }

    public void resumePreview() {
        BaseEngine baseEngine = this.engine;
        if (baseEngine != null && DataManager.getInstance().isVideoClass()) {
            this.engine.startLocalPreview();
            this.engine.muteLocalVideoStream(false);
        }
    }

    public void muteUserVideoStream(User user, boolean isVideoMuted) {
        String uid = user.getUid();
        if (this.engine != null && uid != null) {
            UpimeLog.d(this.TAG, "muteUserVideoStream uid:" + uid + ", isVideoMuted:" + isVideoMuted);
            this.engine.muteRemoteVideoStream(uid, isVideoMuted, 1);
        }
    }

    public void muteUserAudioStream(User user, boolean isAudioMuted) {
        String uid = user.getUid();
        if (this.engine != null && uid != null) {
            UpimeLog.d(this.TAG, "muteUserAudioStream uid:" + uid + ", isAudioMuted:" + isAudioMuted);
            this.engine.muteRemoteAudioStream(uid, isAudioMuted);
        }
    }

    /**
     * Sets how the local user receives one remote user. It does nothing in 16:9 layouts or when
     * the user is the local one. In a split group setting, two listeners in different groups hear
     * and see nothing of each other; otherwise the streams follow the remote user's camera and
     * microphone, so a closed camera mutes video.
     */
    public void resolveAudioAndVideo(User currentUser, User me, GroupSetting groupSetting) {
        UpimeLog.d(this.TAG, "resolveAudioAndVideo :" + Globals.INSTANCE.flutterDimensionRatio());
        if (Globals.INSTANCE.flutterDimensionRatio() == 1.7777777777777777d) {
            return;
        }
        if (currentUser.equals(me)) {
            return;
        }
        if (groupSetting != null && groupSetting.isSplit() && me.isListener() && currentUser.isListener() && !TextUtils.equals(currentUser.groupId, me.groupId)) {
            muteUserVideoStream(currentUser, true);
            muteUserAudioStream(currentUser, true);
        } else {
            muteUserVideoStream(currentUser, currentUser.isCameraOpened() ? false : true);
            muteUserAudioStream(currentUser, currentUser.isMicroOpened() ? false : true);
        }
    }

    /**
     * useBig true requests stream type 0 and false requests type 1; with no engine the call is
     * skipped.
     */
    public void setRemoteBigVideoStream(String uid, boolean useBig) {
        BaseEngine baseEngine = this.engine;
        if (baseEngine != null) {
            baseEngine.setRemoteVideoStreamType(uid, useBig ? 0 : 1);
        }
    }

    /**
     * Checks the engine held by Engines rather than this class's field.
     */
    public boolean isTrtcEngine() {
        return Engines.engine != null && (Engines.engine instanceof TrtcEngine);
    }
}
