/*
 * Wraps an Agora RtcEngine behind the BaseEngine contract, so the rest of the program can join a
 * main channel, publish or mute local audio and video, render remote users and receive statistics
 * without calling the SDK directly. initEngine has to run first. It creates the engine with the
 * shared eventHandler, sets up audio, sets up video for video-live profiles, and leaves the
 * microphone and camera off. join enters the main channel as audience with nothing published or
 * auto-subscribed, and the toggle and mute methods later flip the publish flags through
 * updateChannelMediaOptions. joinEx opens a second connection on the same engine that publishes
 * the camera, with its own one-shot handler. Engine callbacks become inherited stats updates,
 * channel listener calls and Handler messages, and most SDK calls that return a negative code are
 * recorded through updateErrorCodeStats as a method id and a message.
 */
package cn.briretix.rtcs.agora;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import cn.briretix.ILeaveListener;
import cn.briretix.prtcw.ConstantMethodID;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.ExEngineConfig;
import cn.briretix.prtcw.IChannelListener;
import cn.briretix.rtcs.BaseEngine;

import com.briretix.plogger.upime.UpimeLog;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.SimulcastStreamConfig;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.LowLightEnhanceOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one RtcEngine that is created in initEngine and destroyed in releaseEngine. Most methods
 * dereference mRtcEngine directly, so callers must get true from initEngine before anything else
 * and must not call engine methods after releaseEngine has set the field to null.
 */
public class AgoraEngine1609 extends BaseEngine {
    /**
     * Uses the runtime simple class name, so a subclass logs under its own name rather than this
     * one.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Null until setupRtcEngine succeeds, and null again after releaseEngine; initEngine returns
     * false while it is null.
     */
    public RtcEngine mRtcEngine;
    /**
     * The same engine object viewed through the extended interface. It is only assigned in joinEx,
     * by a cast, and leaveExtRoom takes null to mean that no extra connection was ever opened.
     */
    public RtcEngineEx mRtcEngineEx;
    /**
     * Makes setupVideo call enableVideo at most once per engine. It is set only when enableVideo
     * returns a non-negative code, and releaseEngine and destroy reset it so that a newly created
     * engine enables video again.
     */
    private boolean videoInit = false;

    /**
     * Only forwards the app id and context to the base class; no SDK engine exists until
     * initEngine runs.
     */
    public AgoraEngine1609(String appId, Context context) {
        super(appId, context);
    }


    @Override
    public boolean initEngine(EngineConfig config) {
        // A null config throws NullPointerException here, before the base class or the engine is
        // touched.
        UpimeLog.d(TAG, "initEngine. Config=" + config.toString());
        // The base initialisation has to come first: setupAudio and setupVideo read mConfig
        // instead of the config argument.
        super.initEngine(config);
        setupRtcEngine(config);
        // setupRtcEngine swallows creation exceptions, so a null engine is the only sign of
        // failure. The method then returns false even though the base class has already taken the
        // config.
        if (mRtcEngine == null) {
            return false;
        }
        setupAudio();
        // Video is enabled and configured only for the video-live profile. Other profiles can
        // still turn video on later through enableVideo(true), but they get no encoder or
        // dual-stream settings from this path.
        if (EngineConfig.CHANNEL_PROFILE_VIDEO_LIVE == config.channelProfile) {
            setupVideo();
        }
        // Local capture starts switched off. Both calls disable capture and clear the matching
        // publish flag, so nothing is captured or sent until a caller turns it on.
        toggleMyAudio(false);
        toggleMyVideo(false);
        // switchCamera(false) calls the SDK only when mIsFrontCamera currently differs from false,
        // so the rear camera is reached with at most one switch.
        if (config.mRearCamera) {
            switchCamera(false);
        }
        return true;
    }

    /**
     * Builds the engine config from the base app id and context. It also registers eventHandler,
     * so every callback for the main channel arrives in the anonymous handler at the end of the
     * class.
     */
    private void setupRtcEngine(final EngineConfig config) {
        UpimeLog.d(TAG, "setupRtcEngine. Config=" + config.toString());
        try {
            RtcEngineConfig engineConfig = new RtcEngineConfig();
            engineConfig.mAppId = mSdkAppId;
            engineConfig.mContext = mContext;
            engineConfig.mEventHandler = eventHandler;
            RtcEngineConfig.LogConfig log = new RtcEngineConfig.LogConfig();
            // A log file is set only when config.logFile is non-empty, and the suffix is appended,
            // so "logs/rtc" becomes "logs/rtc.ago.log". Without a log file, mLogConfig is left at
            // the SDK default and the LogConfig built above goes unused.
            if (config.logFile != null && !config.logFile.isEmpty()) {
                log.filePath = config.logFile + ".ago.log";
                engineConfig.mLogConfig = log;
            }
            mRtcEngine = RtcEngine.create(engineConfig);
            UpimeLog.i(TAG, "AgoraEngine1609 version: " + RtcEngine.getSdkVersion());
        } catch (Exception e) {
            e.printStackTrace();
            UpimeLog.e(TAG, "exception: " + e);
        }
    }

    private void setupAudio() {
        UpimeLog.d(TAG, "setupAudio.");
        int prc;
        // Both branches request the same audio profile; audioQuality only changes the scenario
        // value passed to the SDK. Only the profile call's result is checked and reported.
        if (mConfig.audioQuality == EngineConfig.AUDIO_QUALITY_HIGH) {
            prc = mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_STANDARD);
            mRtcEngine.setAudioScenario(3);
        } else {
            prc = mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_STANDARD);
            mRtcEngine.setAudioScenario(5);
        }
        if (prc < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.setAudioProfile);
            paramList.add("setAudioProfile failed : " + prc);
            updateErrorCodeStats(paramList);
        }

        // Asks for volume callbacks every 300 ms with a smoothing factor of 3 and voice activity
        // detection off. These callbacks feed onAudioVolumeIndication in eventHandler.
        int ret = mRtcEngine.enableAudioVolumeIndication(300, 3, false);
        if (ret < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.enableAudioVolumeIndication);
            paramList.add("enableAudioVolumeIndication failed : " + ret);
            updateErrorCodeStats(paramList);
        }
    }

    private void setupVideo() {
        UpimeLog.d(TAG, "setupVideo videoInit: " + videoInit);
        // After a failed enableVideo, videoInit stays false, so the next setupVideo call tries
        // again. The encoder settings below are applied either way.
        if (!videoInit) {
            int result = mRtcEngine.enableVideo();
            if (result < 0) {
                List<Object> paramList = new ArrayList<>(2);
                paramList.add(ConstantMethodID.enableVideo);
                paramList.add("enableVideo failed : " + result);
                updateErrorCodeStats(paramList);
            } else {
                videoInit = true;
            }
        }

        // The main stream runs at 30 fps only when mConfig.mFps is exactly 30. Any other value,
        // such as 24, falls back to 15 fps.
        VideoEncoderConfiguration.FRAME_RATE frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        if (mConfig.mFps == 30) {
            frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
        }

        int result;
        VideoEncoderConfiguration.VideoDimensions vd = getHighVideoDimension();
        // The high-stream size comes from getHighVideoDimension, and adaptive orientation lets the
        // encoder follow the capture orientation instead of a fixed landscape or portrait.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                vd,
                frameRate,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        result = mRtcEngine.setVideoEncoderConfiguration(configuration);
        if (result < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.setVideoEncoderConfiguration);
            paramList.add("setVideoEncoderConfiguration failed : " + result);
            updateErrorCodeStats(paramList);
        }

        //set low video dimension
        VideoEncoderConfiguration.VideoDimensions sd = getLowVideoDimension();
        SimulcastStreamConfig simulcastStreamConfig = new SimulcastStreamConfig();
        // The low stream takes mFps unchanged instead of the 15/30 rounding above. With mFps 24
        // the main stream runs at 15 fps and the low stream at 24 fps. The low-stream bitrate is
        // fixed at 200.
        simulcastStreamConfig.framerate = mConfig.mFps;
        simulcastStreamConfig.bitrate = 200;

        // Copies the width and height into a new object, so the simulcast config never holds a
        // reference to a shared VD_ constant returned by getVideoDimension.
        simulcastStreamConfig.dimensions = new VideoEncoderConfiguration.VideoDimensions(sd.width, sd.height);
        // A failure here is recorded under the enableDualStreamMode method id, not under the name
        // of the SDK call actually made.
        result = mRtcEngine.setDualStreamMode(Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM, simulcastStreamConfig);
        if (result < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.enableDualStreamMode);
            paramList.add("enableDualStreamMode failed : " + result);
            updateErrorCodeStats(paramList);
        }

    }


    @Override
    public boolean join(String uid, String token, String channel, Map params) {
        UpimeLog.d(TAG, String.format("Start Join. uid:%s, channel:%s", uid, channel));

        // Both flags default to false. A null params map, a missing key or a value that is not a
        // Boolean leaves them false, so the string "true" is ignored.
        boolean isAudioFilterable = false;
        boolean superBatchOpenMic = false;
        if (params != null) {
            if (params.get("isAudioFilterable") instanceof Boolean) {
                isAudioFilterable = (Boolean) params.get("isAudioFilterable");
            }
            if (params.get("superBatchOpenMic") instanceof Boolean) {
                superBatchOpenMic = (Boolean) params.get("superBatchOpenMic");
            }
        }
        UpimeLog.i(TAG, "isAudioFilterable: " + isAudioFilterable + " , superBatchOpenMic: " + superBatchOpenMic);

        // For batch microphone opening, the number of mixed audio participants is raised to 15
        // through a raw JSON parameter before the join.
        if (superBatchOpenMic) {
            mRtcEngine.setParameters(String.format("{\"che.audio.max_mixed_participants\":%d }", 15));
        }

        mLocalUid = uid;
        // The class code is the channel and uid joined by a colon, so channel "room1" and uid
        // "1234" give "room1:1234". onRtcStats appends it to every network stats report.
        mClassCode = channel + ":" + mLocalUid;
        // The channel profile is set before joining. A failure is recorded but the join still goes
        // ahead.
        int prc = mRtcEngine.setChannelProfile(1);
        if (prc < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.setChannelProfile);
            paramList.add("setChannelProfile failed : " + prc);
            updateErrorCodeStats(paramList);
        }

        // The main channel is joined as audience, with no tracks published and nothing
        // auto-subscribed. Publishing is switched on later by toggleMyRole, toggleMyAudio,
        // toggleMyVideo and the mute methods, each of which updates only its own option field.
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.autoSubscribeAudio = false;
        options.autoSubscribeVideo = false;
        options.publishMicrophoneTrack = false;
        options.publishCameraTrack = false;
        options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        options.isAudioFilterable = isAudioFilterable;
        // The uid has to be a decimal int string. Integer.parseInt throws NumberFormatException
        // for something like "u12" or for a value above Integer.MAX_VALUE, and that exception
        // propagates out of join.
        int result = mRtcEngine.joinChannel(token, channel, Integer.parseInt(mLocalUid), options);
        UpimeLog.d(TAG, "mChannelListener: " + mChannelListener + " , result: " + result);
        if (result < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.joinChannel);
            paramList.add("joinChannel failed : " + result);
            updateErrorCodeStats(paramList);
            // Only -17 reaches the channel listener, and it is passed as positive 17. Other
            // negative codes are only recorded, and success is signalled later by
            // onConnectionStateChanged.
            if (result == -17 && mChannelListener != null) {
                mChannelListener.onFailed(17);
            }
        }
        UpimeLog.d(TAG, String.format("End Join. uid:%s, channel:%s", mLocalUid, channel));

        // Returns true only for a result of exactly 0. Positive codes also count as failure here,
        // although only negative ones are recorded.
        return result == 0 ? true : false;
    }

    @Override
    public boolean joinEx(ExEngineConfig exEngineConfig, IChannelListener channelListener) {
        UpimeLog.d(TAG, "JoinEx. Config=" + exEngineConfig.toString());

        int result;
        // Without an engine, the listener gets onFailed(-1) and the method returns true.
        // channelListener must not be null on this path.
        if (mRtcEngine == null) {
            channelListener.onFailed(-1);
            return true;
        }

        // The cast assumes the created engine also implements RtcEngineEx; if it does not, a
        // ClassCastException propagates to the caller.
        mRtcEngineEx = (RtcEngineEx) mRtcEngine;
        RtcConnection connection = new RtcConnection();
        connection.channelId = exEngineConfig.channel;
        try {
            // Any exception while assigning the uid is only logged, and the connection keeps its
            // default local uid.
            connection.localUid = exEngineConfig.localUid;
        } catch (Exception e) {
            UpimeLog.w(TAG, "joinEx exception: " + e);
        }

        // The frame-rate, size and low-stream settings copy setupVideo but are applied only to
        // this connection, so the main channel's encoder settings do not change. Results are
        // logged but not recorded through updateErrorCodeStats.
        VideoEncoderConfiguration.FRAME_RATE frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        if (mConfig.mFps == 30) {
            frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
        }

        VideoEncoderConfiguration.VideoDimensions vd = getHighVideoDimension();
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                vd,
                frameRate,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        result = mRtcEngineEx.setVideoEncoderConfigurationEx(configuration, connection);
        UpimeLog.d(TAG, "setVideoEncoderConfiguration: " + result);

        //设置低流
        VideoEncoderConfiguration.VideoDimensions sd = getLowVideoDimension();
        SimulcastStreamConfig simulcastStreamConfig = new SimulcastStreamConfig();
        simulcastStreamConfig.framerate = mConfig.mFps;
        simulcastStreamConfig.bitrate = 200;
        simulcastStreamConfig.dimensions = new VideoEncoderConfiguration.VideoDimensions(sd.width, sd.height);
        result = mRtcEngineEx.setDualStreamModeEx(Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM, simulcastStreamConfig, connection);
        UpimeLog.d(TAG, "setDualStreamModeEx: " + result);

        // Unlike join, this connection publishes the camera as broadcaster. It sends no microphone
        // and subscribes to nothing.
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.autoSubscribeAudio = false;
        options.autoSubscribeVideo = false;
        options.publishMicrophoneTrack = false;
        options.publishCameraTrack = true;
        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;

        // Events for this connection go to this handler instead of eventHandler. The listener is
        // copied into a field so that the first CONNECTED or FAILED state fires exactly one
        // callback and then clears it; later disconnects and reconnects report nothing to the
        // caller.
        result = mRtcEngineEx.joinChannelEx(exEngineConfig.token, connection, options, new IRtcEngineEventHandler() {
            IChannelListener iChannelListener = channelListener;

            @Override
            public void onError(int err) {
                UpimeLog.e(TAG, "JoinEx onError: " + err);
            }

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                UpimeLog.i(TAG, "onJoinChannelSuccess channel: " + channel + " , uid: " + uid);
            }

            @Override
            public void onConnectionStateChanged(int state, int reason) {
                UpimeLog.d(TAG, String.format("onConnectionStateChanged. channel:%s, uid:%d ", state, reason));
                if (Constants.CONNECTION_STATE_FAILED == state) {
                    if (iChannelListener != null) {
                        // The SDK state value itself is passed to onFailed, unlike the join error
                        // path, which passes 17.
                        iChannelListener.onFailed(state);
                        iChannelListener = null;
                    }
                } else if (Constants.CONNECTION_STATE_CONNECTED == state) {
                    if (iChannelListener != null) {
                        iChannelListener.onSuccess();
                        iChannelListener = null;
                    }
                }
            }

            @Override
            public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                UpimeLog.i(TAG, "onRejoinChannelSuccess channel: " + channel + " , uid: " + uid);
            }

            @Override
            public void onLeaveChannel(RtcStats stats) {
                UpimeLog.i(TAG, "onLeaveChannel channel: " + stats);
                // Resolves the listener that leaveExtRoom stored in the shared mLeaveListener
                // field and then clears it, so one leave completes one listener.
                if (mLeaveListener != null) {
                    mLeaveListener.onSuccess();
                    mLeaveListener = null;
                }
            }
        });
        if (result < 0) {
            // As in join, only -17 reaches the listener, as positive 17; other negative codes
            // return false with no callback.
            if (result == -17) {
                if (channelListener != null && channelListener != null) {
                    channelListener.onFailed(17);
                }
            }
        }
        return result == 0 ? true : false;
    }

    @Override
    public void leaveExtRoom(String channel, int localUid, ILeaveListener leaveListener) {
        // mRtcEngineEx is only set by joinEx, so a null value means no extra connection was
        // opened, and the leave is reported as successful straight away.
        if (mRtcEngineEx == null) {
            leaveListener.onSuccess();
            return;
        }

        // The listener is stored before the SDK call so that onLeaveChannel in the joinEx handler
        // can resolve it asynchronously. The failure paths clear it before calling onFailed, so
        // the handler cannot resolve it again.
        mLeaveListener = leaveListener;
        if (TextUtils.isEmpty(channel)) {
            UpimeLog.e(TAG, "leaveExtRoom error: channel id is null.");
            mLeaveListener = null;
            leaveListener.onFailed();
            return;
        }
        UpimeLog.i(TAG, "leaveExtRoom channel: " + channel + " , localUid: " + localUid);
        RtcConnection connection = new RtcConnection();
        connection.channelId = channel;
        try {
            // Any exception while assigning the uid is only logged, and the connection keeps its
            // default uid.
            connection.localUid = localUid;
        } catch (Exception e) {
            UpimeLog.w(TAG, "leaveExtRoom exception: " + e);
        }
        // A non-zero result fails the listener immediately. A result of 0 leaves it pending until
        // the connection handler reports onLeaveChannel.
        int result = mRtcEngineEx.leaveChannelEx(connection);
        if (result != 0) {
            if (mLeaveListener != null) {
                mLeaveListener.onFailed();
                mLeaveListener = null;
            }
        }
    }

    @Override
    public boolean setRole(int role) {
        // Only logs and returns true. Role changes that reach the SDK go through toggleMyRole.
        UpimeLog.d(TAG, "setRole. role=" + role);
        return true;
    }

    @Override
    public boolean toggleMyRole(int role) {
        UpimeLog.d(TAG, "toggleMyRole. role = " + role + " start.");
        // The requested role is stored in mConfig before the SDK call, so mConfig.role shows the
        // request even if setClientRole fails. Only ROLE_SPEAKER maps to broadcaster; every other
        // value becomes audience.
        mConfig.role = role;
        ChannelMediaOptions options = new ChannelMediaOptions();
        int prc;
        if (mConfig.role == EngineConfig.ROLE_SPEAKER) {
            //0  broadcaster
            prc = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
        } else {
            prc = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        }
        // The same role is also written into the channel media options for the joined channel;
        // this call's result is not checked.
        mRtcEngine.updateChannelMediaOptions(options);


        // On failure, a role-change message with arg1 and arg2 both -1 goes to mCallBackHandler.
        // Those values cannot be confused with the 0 and 1 that onClientRoleChanged sends.
        if (prc < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.setClientRole);
            paramList.add("setClientRole failed : " + prc);
            updateErrorCodeStats(paramList);
            if (mCallBackHandler != null) {
                Message msg = new Message();
                msg.what = MSG_SUBSCRIBE_ROLE_CHANGE;
                msg.arg1 = -1;
                msg.arg2 = -1;
                mCallBackHandler.sendMessage(msg);
            }
        }
        UpimeLog.d(TAG, "toggleMyRole. role = " + role + " end.");
        return prc == 0 ? true : false;
    }

    @Override
    public boolean enableAudio(boolean enable) {
        UpimeLog.d(TAG, "start enableAudio. :" + enable);
        int ret = -1;
        // Switches the whole audio module, unlike toggleMyAudio, which only affects local capture.
        // The method returns true only for a result of 0.
        if (enable) {
            ret = mRtcEngine.enableAudio();
        } else {
            ret = mRtcEngine.disableAudio();
        }
        if (ret < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.enableAudio_disableAudio);
            paramList.add("enableAudio_disableAudio failed : " + enable + " failed : " + ret);
            updateErrorCodeStats(paramList);
        }
        UpimeLog.d(TAG, "end enableAudio. :" + enable + " , result: " + ret);
        return ret == 0 ? true : false;
    }


    @Override
    public boolean muteLocalAudio(boolean mute) {
        UpimeLog.d(TAG, "start muteLocalAudio. :" + mute);
        // Stops or restarts sending the microphone stream while capture keeps running, and sets
        // publishMicrophoneTrack to the opposite of mute. The return value reflects only
        // muteLocalAudioStream.
        int ret = mRtcEngine.muteLocalAudioStream(mute);
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.publishMicrophoneTrack = !mute;
        mRtcEngine.updateChannelMediaOptions(options);

        if (ret < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.muteLocalAudioStream);
            paramList.add("muteLocalAudioStream failed : " + mute + " failed : " + ret);
            updateErrorCodeStats(paramList);
        }
        UpimeLog.d(TAG, "end muteLocalAudio. :" + mute);
        return ret == 0 ? true : false;
    }

    @Override
    public boolean toggleMyAudio(boolean audio) {
        UpimeLog.d(TAG, "start toggleMyAudio: " + audio);
        // Starts or stops local audio capture, then sets the publish flag to the same value.
        // initEngine calls this with false, so a fresh engine neither captures nor publishes
        // audio.
        int ret = mRtcEngine.enableLocalAudio(audio);
        if (ret < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.enableLocalAudio);
            paramList.add("enableLocalAudio failed : " + ret);
            updateErrorCodeStats(paramList);
        }
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.publishMicrophoneTrack = audio;
        mRtcEngine.updateChannelMediaOptions(options);
        UpimeLog.d(TAG, "end toggleMyAudio: " + audio + " , result: " + ret);
        return ret == 0 ? true : false;
    }


    @Override
    public boolean muteRemoteAudioStream(String uid, boolean mute) {
        UpimeLog.d(TAG, "muteRemoteAudioStream. uid:" + uid + ". mute:" + mute);
        // The uid must parse as an int or NumberFormatException propagates. The method returns
        // true even when the SDK call fails.
        int result = mRtcEngine.muteRemoteAudioStream(Integer.parseInt(uid), mute);
        if (result < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.muteRemoteAudioStream);
            paramList.add("muteRemoteAudioStream failed : " + result);
            updateErrorCodeStats(paramList);
        }
        return true;
    }

    @Override
    public boolean muteAllRemoteAudioStream(boolean mute) {
        UpimeLog.d(TAG, "start muteAllRemoteAudioStream: " + mute);
        // Applies to every remote user in the main channel. The method returns true even when the
        // SDK call fails.
        int result = mRtcEngine.muteAllRemoteAudioStreams(mute);
        if (result < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.muteAllRemoteAudioStream);
            paramList.add("muteAllRemoteAudioStream failed : " + result);
            updateErrorCodeStats(paramList);
        }
        UpimeLog.d(TAG, "end muteAllRemoteAudioStream: " + mute);
        return true;
    }


    @Override
    public boolean enableVideo(boolean enable) {
        UpimeLog.d(TAG, "enableVideo : " + enable);
        int ret = -1;
        // Enables or disables the whole video module. It does not touch videoInit, so setupVideo's
        // one-time guard is unaffected.
        if (enable) {
            ret = mRtcEngine.enableVideo();
        } else {
            ret = mRtcEngine.disableVideo();
        }
        if (ret < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.enableVideo_disableVideo);
            paramList.add("enableVideo/disableVideo " + enable + " failed : " + ret);
            updateErrorCodeStats(paramList);
        }
        return ret == 0 ? true : false;

    }

    private VideoEncoderConfiguration.VideoDimensions getLowVideoDimension() {
        VideoEncoderConfiguration.VideoDimensions d;
        // A custom low resolution, when present, takes priority over the lowResolution constant
        // and is used exactly as given, for example 200x150. Otherwise lowResolution is mapped by
        // getVideoDimension.
        if (mConfig.customLowResolution != null) {
            d = new VideoEncoderConfiguration.VideoDimensions(mConfig.customLowResolution.width, mConfig.customLowResolution.height);
            return d;
        }
        return getVideoDimension(mConfig.lowResolution);
    }

    private VideoEncoderConfiguration.VideoDimensions getHighVideoDimension() {
        VideoEncoderConfiguration.VideoDimensions d;
        // Same priority as the low stream: customHighResolution is used as given, and
        // highResolution is only mapped when no custom value is set.
        if (mConfig.customHighResolution != null) {
            d = new VideoEncoderConfiguration.VideoDimensions(mConfig.customHighResolution.width, mConfig.customHighResolution.height);
            return d;
        }
        return getVideoDimension(mConfig.highResolution);
    }

    private VideoEncoderConfiguration.VideoDimensions getVideoDimension(int resolution) {
        VideoEncoderConfiguration.VideoDimensions d = VideoEncoderConfiguration.VD_320x240;
        // Maps the EngineConfig resolution constants onto SDK preset sizes, and several inputs
        // share one preset. VIDEO_RESOLUTION_960_540, 1280_720 and 1920_1080 all become 1280x720;
        // 256_144 becomes 320x180; 480_270 becomes 640x360. Any unknown value falls back to
        // 320x240.
        switch (resolution) {
            case EngineConfig.VIDEO_RESOLUTION_BIG:
            case EngineConfig.VIDEO_RESOLUTION_640_480:
                d = VideoEncoderConfiguration.VD_640x480;
                break;
            case EngineConfig.VIDEO_RESOLUTION_SMALL:
            case EngineConfig.VIDEO_RESOLUTION_480_360:
                d = VideoEncoderConfiguration.VD_480x360;
                break;
            case EngineConfig.VIDEO_RESOLUTION_240_180:
                d = VideoEncoderConfiguration.VD_240x180;
                break;
            case EngineConfig.VIDEO_RESOLUTION_320_240:
                d = VideoEncoderConfiguration.VD_320x240;
                break;
            case EngineConfig.VIDEO_RESOLUTION_960_720:
                d = VideoEncoderConfiguration.VD_960x720;
                break;
            case EngineConfig.VIDEO_RESOLUTION_160_120:
                d = VideoEncoderConfiguration.VD_160x120;
                break;
            case EngineConfig.VIDEO_RESOLUTION_256_144:
            case EngineConfig.VIDEO_RESOLUTION_320_180:
                d = VideoEncoderConfiguration.VD_320x180;
                break;
            case EngineConfig.VIDEO_RESOLUTION_480_270:
            case EngineConfig.VIDEO_RESOLUTION_640_360:
                d = VideoEncoderConfiguration.VD_640x360;
                break;
            case EngineConfig.VIDEO_RESOLUTION_960_540:
            case EngineConfig.VIDEO_RESOLUTION_1280_720:
            case EngineConfig.VIDEO_RESOLUTION_1920_1080:
                d = VideoEncoderConfiguration.VD_1280x720;
                break;
            default:
                d = VideoEncoderConfiguration.VD_320x240;
                break;
        }
        return d;
    }

    @Override
    public boolean startLocalPreview() {
        UpimeLog.d(TAG, "startLocalPreview: " + mLocalUid);
        // Turns local camera capture on before starting the preview. The startPreview result is
        // not checked, and the method returns true in every case.
        int ret = mRtcEngine.enableLocalVideo(true);
        if (ret < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.enableLocalVideo);
            paramList.add("startLocalPreview enableLocalVideo failed : " + ret);
            updateErrorCodeStats(paramList);
        }
        mRtcEngine.startPreview();
        return true;
    }

    @Override
    public boolean stopLocalPreview() {
        UpimeLog.d(TAG, "stopLocalPreview");
        // Turns capture off before stopping the preview and returns true in every case; a failure
        // is only recorded.
        int ret = mRtcEngine.enableLocalVideo(false);
        if (ret < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.enableLocalVideo);
            paramList.add("stopLocalPreview enableLocalVideo failed : " + ret);
            updateErrorCodeStats(paramList);
        }
        mRtcEngine.stopPreview();
        return true;
    }

    @Override
    public boolean muteLocalVideoStream(boolean videoMuted) {
        UpimeLog.d(TAG, "start muteLocalVideoStream: " + videoMuted);
        // Stops capture and sending together when muted, clears publishCameraTrack, and records
        // the state in the inherited videoMuted field. muteLocalVideoStreamOnly differs in that it
        // leaves capture enabled.
        int ret = mRtcEngine.enableLocalVideo(!videoMuted);
        if (ret < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.enableLocalVideo);
            paramList.add("muteLocalVideoStream enableLocalVideo failed : " + ret);
            updateErrorCodeStats(paramList);
        }
        int result = mRtcEngine.muteLocalVideoStream(videoMuted);
        if (result < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.muteLocalVideoStream);
            paramList.add("muteLocalVideoStream muteLocalVideoStream failed : " + result);
            updateErrorCodeStats(paramList);
        }
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.publishCameraTrack = !videoMuted;
        mRtcEngine.updateChannelMediaOptions(options);
        this.videoMuted = videoMuted;
        UpimeLog.d(TAG, "end muteLocalVideoStream: " + videoMuted);
        return true;
    }

    @Override
    public boolean muteLocalVideoStreamOnly(boolean videoMuted) {
        UpimeLog.d(TAG, "start muteLocalVideoStreamOnly : " + videoMuted);
        // Stops sending only, leaving the capture state as it is, then updates publishCameraTrack
        // and videoMuted in the same way as muteLocalVideoStream.
        int result = mRtcEngine.muteLocalVideoStream(videoMuted);
        if (result < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.muteLocalVideoStream);
            paramList.add("muteLocalVideoStreamOnly failed : " + result);
            updateErrorCodeStats(paramList);
        }
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.publishCameraTrack = !videoMuted;
        mRtcEngine.updateChannelMediaOptions(options);
        this.videoMuted = videoMuted;
        UpimeLog.d(TAG, "end muteLocalVideoStreamOnly : " + videoMuted);
        return true;
    }

    @Override
    public void setRecordClass(boolean recordClass) {
        // Only stores the flag in the inherited field; nothing is sent to the SDK here.
        mRecordClass = recordClass;
    }

    @Override
    public int setBeautyEffectOptions(boolean enable, float lighteningLevel, float rednessLevel, float smoothnessLevel) {
        UpimeLog.d(TAG, "setBeautyEffectOptions: " + enable + " , lighteningLevel: " + lighteningLevel
                + " , rednessLevel: " + rednessLevel + " , smoothnessLevel: " + smoothnessLevel);
        BeautyOptions options = new BeautyOptions();
        // The contrast level is fixed at 2, and the other three levels come from the caller
        // unchanged. The raw SDK code is returned instead of a boolean and is not recorded.
        options.lighteningContrastLevel = 2;
        options.lighteningLevel = lighteningLevel;
        options.rednessLevel = rednessLevel;
        options.smoothnessLevel = smoothnessLevel;
        int result = mRtcEngine.setBeautyEffectOptions(enable, options);
        UpimeLog.d(TAG, "setBeautyEffectOptions result: " + result);
        return result;
    }

    @Override
    public int setLowlightEnhanceOptions(boolean enable) {
        UpimeLog.d(TAG, "setLowlightEnhanceOptions: " + enable);
        LowLightEnhanceOptions options = new LowLightEnhanceOptions();
        // Both option fields are fixed at 0, so only the enable flag varies between calls. The raw
        // SDK code is returned.
        options.lowlightEnhanceMode = 0;
        options.lowlightEnhanceLevel = 0;
        int result = mRtcEngine.setLowlightEnhanceOptions(enable, options);
        UpimeLog.d(TAG, "setLowlightEnhanceOptions result: " + result);
        return result;
    }

    @Override
    public boolean supportVideoBeautyEffect() {
        // Passes feature id 2 to the device capability check and returns its answer unchanged.
        return mRtcEngine.isFeatureAvailableOnDevice(2);
    }

    @Override
    public boolean toggleMyVideo(boolean video) {
        UpimeLog.d(TAG, "start toggleMyVideo : " + video);
        // Switches camera capture and the publish flag together. A failed enableLocalVideo is
        // recorded, but the method returns true either way.
        int ret = mRtcEngine.enableLocalVideo(video);
        if (ret < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.enableLocalVideo);
            paramList.add("enableLocalVideo failed : " + ret);
            updateErrorCodeStats(paramList);
        }
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.publishCameraTrack = video;
        mRtcEngine.updateChannelMediaOptions(options);
        UpimeLog.d(TAG, "end toggleMyVideo : " + video);
        return true;
    }

    @Override
    public boolean muteRemoteVideoStream(String uid, boolean mute, int streamType) {
        UpimeLog.d(TAG, "muteRemoteVideoStream. uid:" + uid + ". mute:" + mute + ". streamType: " + streamType);
        // streamType is only logged; the mute applies to the remote user whatever stream is
        // subscribed. The uid must parse as an int.
        int result = mRtcEngine.muteRemoteVideoStream(Integer.parseInt(uid), mute);
        if (result < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.muteRemoteVideoStream);
            paramList.add("muteRemoteVideoStream failed : " + result);
            updateErrorCodeStats(paramList);
        }
        return result == 0 ? true : false;
    }

    @Override
    public boolean muteAllRemoteVideoStream(boolean mute) {
        UpimeLog.d(TAG, "muteAllRemoteVideoStream: " + mute);
        // Covers every remote user on the main channel, and returns true only for a result of 0.
        int result = mRtcEngine.muteAllRemoteVideoStreams(mute);
        if (result < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.muteAllRemoteVideoStream);
            paramList.add("muteAllRemoteVideoStream failed : " + result);
            updateErrorCodeStats(paramList);
        }
        return result == 0 ? true : false;
    }

    @Override
    public boolean setRemoteVideoStreamType(String uid, int type) {
        UpimeLog.d(TAG, "setRemoteVideoStreamType. uid:" + uid + ". type:" + type);
        int intUid = Integer.parseInt(uid);
        int result = 0;
        // Types other than HIGH and LOW make no SDK call, leave the result at 0 and record
        // nothing. The method returns true even after a recorded failure.
        if (type == EngineConfig.VIDEO_STREAM_TYPE_HIGH) {
            result = mRtcEngine.setRemoteVideoStreamType(intUid, Constants.VIDEO_STREAM_HIGH);
        } else if (type == EngineConfig.VIDEO_STREAM_TYPE_LOW) {
            result = mRtcEngine.setRemoteVideoStreamType(intUid, Constants.VIDEO_STREAM_LOW);
        }
        if (result < 0) {
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.setRemoteVideoStreamType);
            paramList.add("setRemoteVideoStreamType failed : " + result);
            updateErrorCodeStats(paramList);
        }
        return true;
    }

    @Override
    public boolean setMirror(String uid, boolean mirror, int streamType) {
        UpimeLog.d(TAG, "setMirror. uid:" + uid + ". mirror:" + mirror);
        // "local" stands for mLocalUid. Local mirror state goes into mCurrentLocalMirror and
        // remote state into mRemoteMirrorMap, where setRenderMode and createLocalView read it
        // back, so later render-mode changes keep the chosen mirror.
        if ("local".equals(uid)) {
            uid = mLocalUid;
            mCurrentLocalMirror = mirror;
        } else {
            mRemoteMirrorMap.put(uid, mirror);
        }
        // Also records the local mirror flag when a caller passes the numeric local uid instead of
        // "local".
        if (!TextUtils.isEmpty(mLocalUid) && mLocalUid.equals(uid)) {
            mCurrentLocalMirror = mirror;
        }
        // mLocalUid must already be set here, that is after join. Both branches reapply
        // RENDER_MODE_HIDDEN, so a FIT mode set earlier through setRenderMode is replaced. A
        // remote uid must parse as an int.
        if (mLocalUid.equals(uid)) {
            mRtcEngine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, mirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
        } else {
            mRtcEngine.setRemoteRenderMode(Integer.valueOf(uid), Constants.RENDER_MODE_HIDDEN, mirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
        }
        return true;
    }

    @Override
    public boolean setRenderMode(String uid, int mode, int streamType) {
        UpimeLog.d(TAG, "start setRenderMode. uid:" + uid + ". mode:" + mode);
        if ("local".equals(uid)) {
            uid = mLocalUid;
        }
        // Nothing happens for a uid that findVideoView does not know. The method returns true in
        // either case.
        if (findVideoView(uid) != null) {
            //mode 1 -> fit, otherwise hidden
            int renderMode;
            // Only RENDER_MODE_FIT maps to the SDK's fit mode; every other mode value becomes
            // hidden.
            if (mode == EngineConfig.RENDER_MODE_FIT) {
                renderMode = Constants.RENDER_MODE_FIT;
            } else {
                renderMode = Constants.RENDER_MODE_HIDDEN;
            }
            if (uid.equals(mLocalUid)) {
                UpimeLog.d(TAG, "start setLocalRenderMode. uid:" + uid + ". mode:" + renderMode + ". mCurrentLocalMirror: " + mCurrentLocalMirror);
                // Passes the stored local mirror flag again, because this SDK call sets the render
                // mode and the mirror mode together.
                int result = mRtcEngine.setLocalRenderMode(renderMode, mCurrentLocalMirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
                if (result < 0) {
                    List<Object> paramList = new ArrayList<>(2);
                    paramList.add(ConstantMethodID.setLocalRenderMode);
                    paramList.add("setRenderMode setLocalRenderMode failed : " + result);
                    updateErrorCodeStats(paramList);
                }
            } else {
                int intUid = Integer.valueOf(uid);
                boolean mirror;
                // A remote uid that was never given to setMirror, for example "5", renders without
                // mirroring.
                if (mRemoteMirrorMap.get(uid) != null) {
                    mirror = mRemoteMirrorMap.get(uid);
                } else {
                    mirror = false;
                }
                UpimeLog.d(TAG, "start setRemoteRenderMode. uid:" + uid + ". mode:" + renderMode + " ,cachemirror: " + mirror);
                int result = mRtcEngine.setRemoteRenderMode(intUid, renderMode, mirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
                if (result < 0) {
                    List<Object> paramList = new ArrayList<>(2);
                    paramList.add(ConstantMethodID.setRemoteRenderMode);
                    paramList.add("setRenderMode setRemoteRenderMode failed : " + result);
                    updateErrorCodeStats(paramList);
                }
            }
        }
        UpimeLog.d(TAG, "end setRenderMode. uid:" + uid + ". mode:" + mode);
        return true;
    }

    @Override
    public void releaseVideoView(String uid, int streamType) {
        UpimeLog.d(TAG, "releaseVideoView. uid:" + uid + " , streamType: " + streamType);
        // Only marks the uid as due for release. The canvas teardown is done by
        // releaseRemoteVideoView inside eventHandler, which reads and clears this mark.
        mReleaseVideoView.put(uid, true);
    }

    @Override
    public View getVideoView(String uid, int streamType) {
        UpimeLog.d(TAG, "start getVideoView. uid:" + uid);
        if ("local".equals(uid)) {
            uid = mLocalUid;
        }
        // Always asks the base lookup for the high stream, so both streamType values for a uid
        // resolve to the same lookup.
        View view = super.getVideoView(uid, EngineConfig.VIDEO_STREAM_TYPE_HIGH);
        UpimeLog.d(TAG, "end getVideoView. uid:" + uid);
        return view;
    }

    @Override
    protected View createLocalView() {
        UpimeLog.d(TAG, "start createLocalView: " + mLocalUid);
        // A new TextureView is returned every time. It is bound to the engine only when mLocalUid
        // is set and numeric; otherwise the caller gets a view that is not connected to local
        // video.
        TextureView sLocalView = new TextureView(mContext);
        if (!TextUtils.isEmpty(mLocalUid)) {
            try {
                VideoCanvas local = new VideoCanvas(sLocalView, Constants.RENDER_MODE_HIDDEN, Integer.valueOf(mLocalUid));
                local.setupMode = 1;
                // setupMode 1 is set on the canvas before it is passed to the engine.
                mRtcEngine.setupLocalVideo(local);

                // Reapplies the stored mirror flag, so a mirror chosen before this view existed
                // takes effect on it.
                mRtcEngine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, mCurrentLocalMirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
            } catch (NumberFormatException e) {
                UpimeLog.e(TAG, "numberFormatException: " + e.toString());
            }
        } else {
            UpimeLog.d(TAG, "createLocalView mLocalUid is null.");
        }
        UpimeLog.d(TAG, "end createLocalView: " + mLocalUid);
        return sLocalView;
    }

    @Override
    protected View createRemoteView(String uid) {
        UpimeLog.d(TAG, "start createRemoteView. uid:" + uid);
        TextureView sLocalView = new TextureView(mContext);
        int result = 0;
        int intUid = Integer.parseInt(uid);
        // Uids 10 and 11 are rendered with fit and have setup failures recorded; every other uid
        // is rendered hidden and its result is not recorded. For example, "10" gets fit and "12"
        // gets hidden. A non-numeric uid throws NumberFormatException.
        if (intUid <= 11 && intUid >= 10) {
            VideoCanvas remote = new VideoCanvas(sLocalView, Constants.RENDER_MODE_FIT, intUid);
            result = mRtcEngine.setupRemoteVideo(remote);
            if (result < 0) {
                List<Object> paramList = new ArrayList<>(2);
                paramList.add(ConstantMethodID.setupRemoteVideo);
                paramList.add("createRemoteView setupRemoteVideo failed : " + result);
                updateErrorCodeStats(paramList);
            }
        } else {
            VideoCanvas remote = new VideoCanvas(sLocalView, Constants.RENDER_MODE_HIDDEN, intUid);
            result = mRtcEngine.setupRemoteVideo(remote);
        }
        UpimeLog.d(TAG, "end createRemoteView. uid:" + uid);

        return sLocalView;
    }

    //Front=true
    @Override
    public boolean switchCamera(boolean front) {
        UpimeLog.d(TAG, "switchCamera. toFront:" + front + " ,mIsFrontCamera: " + mIsFrontCamera);
        // The SDK call toggles between cameras, so it is made only when the requested side differs
        // from mIsFrontCamera. With mIsFrontCamera true, switchCamera(false) switches once and
        // repeating it does nothing. The flag is updated without checking the SDK result.
        if (mIsFrontCamera != front) {
            mRtcEngine.switchCamera();
            mIsFrontCamera = front;
        }

        return true;
    }


    @Override
    public void enableVolumeGain(boolean bEnableGain) {
        // Sets the recording signal volume to 200 when gain is on and to 100 otherwise; 100 keeps
        // the captured level unchanged.
        if (bEnableGain) {
            mRtcEngine.adjustRecordingSignalVolume(200);
        } else {
            mRtcEngine.adjustRecordingSignalVolume(100);
        }
    }


    @Override
    public void leave() {
        UpimeLog.d(TAG, "leave.");
        // Leaves only the main channel; a joinEx connection has to be left through leaveExtRoom.
        // When the leave completes, eventHandler's onLeaveChannel sends the exit-room message.
        mRtcEngine.leaveChannel();
    }

    @Override
    public void releaseEngine() {
        UpimeLog.d(TAG, "releaseEngine: " + mRtcEngine);
        // Order matters: base release, reset videoInit, leave the channel, destroy the SDK
        // instance, and only then null the field. The exit-room message with arg1 0 is sent only
        // when an engine existed, so a second call sends nothing.
        super.releaseEngine();
        videoInit = false;
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
            if (mCallBackHandler != null) {
                Message msg = new Message();
                msg.what = MSG_SUBSCRIBE_EXIT_ROOM;
                msg.arg1 = 0;
                mCallBackHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void destroy() {
        UpimeLog.d(TAG, "destroy.");
        // Unlike releaseEngine, this only resets videoInit and destroys the SDK instance through
        // the static call. It does not leave the channel, send the exit-room message or set
        // mRtcEngine to null.
        videoInit = false;
        RtcEngine.destroy();
    }

    @Override
    public void enableAiAns(boolean enable) {
        UpimeLog.i(TAG, "enableAiAns: " + enable);
        // Both branches keep noise suppression on and write the same seven keys, so each call
        // fully overwrites the other's settings. The enable branch uses ains_mode 2 with lower
        // nsng thresholds, and the disable branch uses ains_mode 0 with higher ones. Only
        // disableAns switches suppression off.
        if (enable) {
            mRtcEngine.setParameters("{\"che.audio.ans.enable\":true}");
            mRtcEngine.setParameters("{\"che.audio.ains_mode\":2}");
            mRtcEngine.setParameters("{\"che.audio.nsng.lowerBound\":10}");
            mRtcEngine.setParameters("{\"che.audio.nsng.lowerMask\":0}");
            mRtcEngine.setParameters("{\"che.audio.nsng.statisticalbound\":0}");
            mRtcEngine.setParameters("{\"che.audio.nsng.finallowermask\":0}");
            mRtcEngine.setParameters("{\"che.audio.nsng.enhfactorstastical\":200}");
        } else {
            mRtcEngine.setParameters("{\"che.audio.ans.enable\":true}");
            mRtcEngine.setParameters("{\"che.audio.ains_mode\":0}");
            mRtcEngine.setParameters("{\"che.audio.nsng.lowerBound\":80}");
            mRtcEngine.setParameters("{\"che.audio.nsng.lowerMask\":50}");
            mRtcEngine.setParameters("{\"che.audio.nsng.statisticalbound\":5}");
            mRtcEngine.setParameters("{\"che.audio.nsng.finallowermask\":30}");
            mRtcEngine.setParameters("{\"che.audio.nsng.enhfactorstastical\":200}");
        }
    }

    @Override
    public void disableAns() {
        UpimeLog.i(TAG, "disableAns.");
        // Only clears ans.enable and leaves the other noise keys as they were; a later enableAiAns
        // call turns suppression back on.
        mRtcEngine.setParameters("{\"che.audio.ans.enable\":false}");
    }

    /**
     * Deliberately empty; this engine has nothing to refresh for the local view.
     */
    @Override
    public void updateLocalView() {
    }


    /**
     * The main-channel handler, registered with the engine in setupRtcEngine. It turns SDK events
     * into inherited stats updates, calls to mChannelListener and messages to mCallBackHandler,
     * and unlike the joinEx handler it never clears a listener.
     */
    private IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onError(int error) {
            // Every error is recorded through updateErrorCodeStats before any special handling.
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.ERRORING);
            paramList.add("onError: " + error);
            updateErrorCodeStats(paramList);
            UpimeLog.e(TAG, "onError: " + error + ". Refer to (https://docs.agora.io/cn/Video/API%20Reference/java/index.html)");
            // Error 18 also sends the exit-room message with the error code as arg1, which sets it
            // apart from a normal leave, where arg1 is 0.
            if (error == 18 && mCallBackHandler != null) {
                Message msg = new Message();
                msg.what = MSG_SUBSCRIBE_EXIT_ROOM;
                msg.arg1 = error;
                mCallBackHandler.sendMessage(msg);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            UpimeLog.d(TAG, String.format("onJoinChannelSuccess. channel:%s, uid:%d", channel, uid));
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            UpimeLog.d(TAG, String.format("onConnectionStateChanged. channel:%s, uid:%d ", state, reason));
            // mChannelListener is not cleared here, so it hears every FAILED and CONNECTED
            // transition, including the ones that follow a reconnection.
            if (Constants.CONNECTION_STATE_FAILED == state) {
                List<Object> paramList = new ArrayList<>(2);
                paramList.add(ConstantMethodID.onConnectionStateChanged);
                paramList.add("onConnectionStateChanged failed state:  " + state + " , reason： " + reason);
                updateErrorCodeStats(paramList);
                if (mChannelListener != null) {
                    mChannelListener.onFailed(state);
                }
                // Connection failure reason 19 is also recorded as NETWORK_SAME_UID.
                if (19 == reason) {
                    updateConnectStats(NETWORK_SAME_UID);
                }
            } else if (Constants.CONNECTION_STATE_CONNECTED == state) {
                if (mChannelListener != null) {
                    mChannelListener.onSuccess();
                }
                updateConnectStats(NETWORK_CONNECTED);
                // Marks both mLocalUid and "0" as excellent, because onNetworkQuality reports the
                // local user under uid 0 and keeps both keys in step.
                updateNetworkStats(mLocalUid, NETWORK_EXCELLENT);
                updateNetworkStats(String.valueOf(0), NETWORK_EXCELLENT);
            } else if (Constants.CONNECTION_STATE_RECONNECTING == state) {
                updateConnectStats(NETWORK_RECONNECTING);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            UpimeLog.d(TAG, String.format("onUserJoined. uid:%d", uid) + " mRtcEngine: " + String.valueOf(this));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            UpimeLog.d(TAG, String.format("onUserOffline. uid:%d. reason:%d", uid, reason));
            // Only reason 1 marks the uid as down in the network stats; any other reason only
            // logs.
            if (reason == 1) {
                updateNetworkStats(String.valueOf(uid), NETWORK_DOWN);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            UpimeLog.d(TAG, String.format("onRemoteVideoStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
            if (mCallBackHandler != null) {
                Message msg = new Message();
                msg.what = MSG_SUBSCRIBE_ROLE_CHANGE;
                // Roles are encoded as 0 for broadcaster and 1 for audience, old role in arg1 and
                // new role in arg2. Audience to broadcaster sends arg1 1 and arg2 0. Any other
                // role value leaves the field at Message's default of 0.
                if (oldRole == Constants.CLIENT_ROLE_BROADCASTER) {
                    msg.arg1 = 0;
                } else if (oldRole == Constants.CLIENT_ROLE_AUDIENCE) {
                    msg.arg1 = 1;
                }
                if (newRole == Constants.CLIENT_ROLE_BROADCASTER) {
                    msg.arg2 = 0;
                } else if (newRole == Constants.CLIENT_ROLE_AUDIENCE) {
                    msg.arg2 = 1;
                }

                mCallBackHandler.sendMessage(msg);
            }
            UpimeLog.d(TAG, "onClientRoleChanged: " + oldRole + " , newRole: " + newRole);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            UpimeLog.d(TAG, String.format("onRemoteAudioStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {

        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            // State 3 records the SDK error code for the microphone; any other state records
            // NO_ERROR_CODE, so the next non-3 state clears an earlier device error.
            if (state == 3) {
                List list = new ArrayList();
                list.add(TYPE_MIC);      //1:audio    2:video
                list.add(error);        //对应官方的errorCode
                updateDeviceCodeStats(list);
            } else {
                List list = new ArrayList();
                list.add(TYPE_MIC);
                list.add(NO_ERROR_CODE);
                updateDeviceCodeStats(list);
            }
            UpimeLog.i(TAG, "onLocalAudioStateChanged state: " + state + " , error: " + error);
        }

        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
            // Calls the default handler first, then records camera state the same way as the
            // microphone: the error code for state 3 and NO_ERROR_CODE otherwise.
            super.onLocalVideoStateChanged(source, state, error);
            if (state == 3) {
                List list = new ArrayList();
                list.add(TYPE_CAMERA);
                list.add(error);        //对应官方的errorCode
                updateDeviceCodeStats(list);
            } else {
                List list = new ArrayList();
                list.add(TYPE_CAMERA);
                list.add(NO_ERROR_CODE);
                updateDeviceCodeStats(list);
            }
            UpimeLog.i(TAG, "onLocalVideoStateChanged state: " + state + " , error: " + error);
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            UpimeLog.d(TAG, String.format("onFirstRemoteVideoFrame. uid:%d", uid));
            // The first remote frame is recorded through the error stats path under its own method
            // id as an event marker, not as an error.
            List<Object> paramList = new ArrayList<>(2);
            paramList.add(ConstantMethodID.onFirstRemoteVideoFrame);
            paramList.add(String.format("onFirstRemoteVideoFrame. uid:%d", uid));
            updateErrorCodeStats(paramList);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            UpimeLog.d(TAG, "onLeaveChannel.");
            // Sends the same exit-room message with arg1 0 that releaseEngine sends.
            if (mCallBackHandler != null) {
                Message msg = new Message();
                msg.what = MSG_SUBSCRIBE_EXIT_ROOM;
                msg.arg1 = 0;
                mCallBackHandler.sendMessage(msg);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            //QUALITY_UNKNOWN:0 QUALITY_EXCELLENT:1 QUALITY_GOOD:2 QUALITY_POOR:3 QUALITY_BAD:4 QUALITY_VBAD:5 QUALITY_DOWN:6
            Integer standardQuality = new Integer(NETWORK_EXCELLENT);
            int accessQuality = 0;
            // When exactly one direction reports 0, the other direction's value is used. For
            // example, tx 0 and rx 3 gives 3, which maps to NETWORK_POOR.
            if (txQuality == 0 && rxQuality != 0) {
                accessQuality = rxQuality;
            } else if (txQuality != 0 && rxQuality == 0) {
                accessQuality = txQuality;
            } else {
                accessQuality = 0;
            }

            // When both directions are known, the higher value is taken: tx 2 and rx 4 gives 4,
            // which maps to NETWORK_BAD. When both are 0, nothing is reported.
            if (txQuality != 0 && rxQuality != 0) {
                accessQuality = (txQuality > rxQuality ? txQuality : rxQuality);
            } else if (txQuality == 0 && rxQuality == 0) {
                return;
            }

            // QUALITY_BAD and QUALITY_VBAD both become NETWORK_BAD. QUALITY_EXCELLENT and any
            // unlisted value keep the NETWORK_EXCELLENT default.
            if (accessQuality == Constants.QUALITY_GOOD) {
                standardQuality = new Integer(NETWORK_GOOD);
            } else if (accessQuality == Constants.QUALITY_POOR) {
                standardQuality = new Integer(NETWORK_POOR);
            } else if (accessQuality == Constants.QUALITY_BAD || accessQuality == Constants.QUALITY_VBAD) {
                standardQuality = new Integer(NETWORK_BAD);
            } else if (accessQuality == Constants.QUALITY_DOWN) {
                standardQuality = new Integer(NETWORK_DOWN);
            }

            //uid 0 is the local user
            if (uid == 0) {
                // Local quality is stored under both mLocalUid and "0", as in
                // onConnectionStateChanged, so a lookup by either key gives the same value.
                updateNetworkStats(mLocalUid, standardQuality.intValue());
                updateNetworkStats(String.valueOf(0), standardQuality.intValue());
            } else {
                updateNetworkStats(String.valueOf(uid), standardQuality.intValue());
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            // Both CPU figures are scaled by 100 and truncated to int, and the total is raised to
            // at least the app's own usage.
            int cpuTotalUsage = (int) (stats.cpuTotalUsage * 100);
            int cpuAppUsage = (int) (stats.cpuAppUsage * 100);
            if (cpuTotalUsage < cpuAppUsage) {
                cpuTotalUsage = cpuAppUsage;
            }

            int txPacketLossRate = stats.txPacketLossRate;
            int rxPacketLossRate = stats.rxPacketLossRate;
            // The higher of the send and receive loss rates is kept and used for scoring.
            if (txPacketLossRate < rxPacketLossRate) {
                txPacketLossRate = rxPacketLossRate;
            }

            // The score starts at 1 and becomes 2 above 50 ms delay. It gains one more for each of
            // delay above 100 and above 150 ms and loss above 10, 20 and 30, so it ranges from 1
            // to 7. For example, 120 ms and loss 25 gives 2+1+1+1 = 5.
            int networkQuality = 1;
            int lastmileDelay = stats.lastmileDelay;

            if (lastmileDelay > 50) {
                networkQuality = 2;
            }

            if (lastmileDelay > 100) {
                networkQuality++;
            }

            if (lastmileDelay > 150) {
                networkQuality++;
            }

            if (txPacketLossRate > 10) {
                networkQuality++;
            }

            if (txPacketLossRate > 20) {
                networkQuality++;
            }

            if (txPacketLossRate > 30) {
                networkQuality++;
            }

            if (networkQuality > 2) {
                UpimeLog.d(TAG, "networkQuality--" + networkQuality);
            }

            // Five string entries in a fixed order: score, delay, CPU total, loss, then the class
            // code built in join.
            List list = new ArrayList();
            list.add("" + networkQuality);
            list.add("" + lastmileDelay);
            list.add("" + cpuTotalUsage);
            list.add("" + txPacketLossRate);
            list.add(mClassCode);
            updateNetworkStats(list);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            Map<String, Integer> volumes = new HashMap<>();
            // Volumes from 0 to 255 are rescaled to 0–100 with integer division, so 128 becomes
            // 12800/255 = 50. Keys are decimal uid strings, and a repeated uid keeps its last
            // value.
            for (AudioVolumeInfo s : speakers) {
                int uid = s.uid;
                int volume = s.volume * 100 / 255;
                volumes.put(Integer.toString(uid), volume);
            }
            // An empty speakers array produces no update, so listeners only see ticks that carry
            // at least one volume.
            if (!volumes.isEmpty()) {
                updateVolumeStats(volumes);
            }
        }

        void releaseRemoteVideoView(int uid) {
            // Expects releaseVideoView to have put an entry for this uid first, because the mapped
            // Boolean is unboxed directly.
            boolean release = mReleaseVideoView.get(String.valueOf(uid));
            UpimeLog.d(TAG, "releaseVideoView. uid:" + uid + " , is in mReleaseVideoView: " + release);

            if (release) {
                // Clears the mark first, then detaches the SDK canvas by passing a null view with
                // the same render mode createRemoteView used: fit for 10 and 11, hidden otherwise.
                mReleaseVideoView.remove(String.valueOf(uid));
                int ret = 0;
                if (uid <= 11 && uid >= 10) {
                    VideoCanvas videoCanvas = new VideoCanvas(null, Constants.RENDER_MODE_FIT, uid);
                    ret = mRtcEngine.setupRemoteVideo(videoCanvas);
                } else {
                    VideoCanvas videoCanvas = new VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, uid);
                    ret = mRtcEngine.setupRemoteVideo(videoCanvas);
                }
                // The base view cache entry is dropped only after the engine has been detached
                // from the view.
                removeVideoView(String.valueOf(uid));
                UpimeLog.d(TAG, "onRemoteVideoStateChanged. uid:" + uid + ". result: " + ret);
            }
        }
    };

}
