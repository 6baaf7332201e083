/*
 * Declares the operations an RTC audio/video engine exposes: joining and leaving a room (plus a
 * second room through joinEx and leaveExtRoom), muting local and remote audio and video,
 * previewing, camera and mirror control, and handing out per-user video views. The engine is set
 * up with initEngine and torn down with releaseEngine and destroy, while event subscriptions go
 * through the handler of type T that getEventHandler returns.
 */
package cn.briretix.prtcw;

import android.view.View;

import cn.briretix.ILeaveListener;

import java.util.Map;

/**
 * T is whatever handler type an engine hands out for event subscriptions; BaseEngine binds it to
 * IEngineEventHandler.
 */
public interface RtcEngine<T> {
    String KEY_SUPER_BATCH_OPEN_MIC = "superBatchOpenMic";
    String KEY_IS_AUDIO_FILTERABLE = "isAudioFilterable";

    T getEventHandler();

    boolean enableAudio(boolean enable);

    boolean enableVideo(boolean enable);

    int setLowlightEnhanceOptions(boolean enabled);

    int setBeautyEffectOptions(boolean enabled, float diffLevel, float bright, float ruddiness);

    boolean supportVideoBeautyEffect();

    boolean startLocalPreview();

    boolean setRole(int role);

    /**
     * Views are keyed by the identify string together with streamType, and releaseVideoView takes
     * the same pair.
     */
    View getVideoView(String identify, int streamType);

    void releaseVideoView(String identify, int streamType);

    boolean join(String appKey, String carmeraId, String token, Map map);

    boolean setRenderMode(String identify, int bgClolor, int streamType);

    boolean setRemoteVideoStreamType(String identify, int streamType);

    void updateLocalView();

    boolean muteLocalVideoStream(boolean mute);

    boolean muteRemoteVideoStream(String identify, boolean mute, int height);

    boolean muteAllRemoteVideoStream(boolean mute);

    boolean setMirror(String identify, boolean mirror, int mirror2);

    boolean muteLocalVideoStreamOnly(boolean mute);

    boolean muteLocalAudio(boolean mute);

    boolean muteRemoteAudioStream(String identify, boolean muted);

    boolean muteAllRemoteAudioStream(boolean mute);

    boolean stopLocalPreview();

    void leave();

    void destroy();

    boolean toggleMyVideo(boolean enabled);

    boolean toggleMyRole(final int role);

    boolean switchCamera(boolean isFrontCamera);

    void setRecordClass(boolean start);


    boolean initEngine(EngineConfig config);

    void releaseEngine();

    /**
     * Unlike join, which takes separate app key, id, token and extras map, this entry receives an
     * ExEngineConfig and a listener for that channel's callbacks.
     */
    boolean joinEx(ExEngineConfig config, IChannelListener channelListener);

    void leaveExtRoom(String roomId, int timeout, ILeaveListener leaveListener);

    boolean toggleMyAudio(boolean enabled);

    boolean isFrontCamera();

    void switchOrientation(boolean landscape);

}
