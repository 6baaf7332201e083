/*
 * Connects the Flutter method channel "prtcw" to a shared real-time audio and video engine in
 * Engines.engine, to the UserManager singleton and to native overlay views. onAttachedToEngine has
 * to run first, because it opens the channel, registers the platform view factory and the engine
 * creators, and builds the audio manager and the callback handler that later calls depend on.
 * onMethodCall dispatches each incoming call by its name. Most engine calls need createEngine to
 * have produced an engine, and initEngine then attaches error-code events and the callback handler
 * to it. Volume, error-code, device-state and connection events reach Dart through four fixed
 * listeners, and each listener forwards only while its boolean flag is set by the matching
 * subscribe call. The bound activity is needed for native views, control commands, the native
 * background and keyboard-height tracking.
 */
package cn.briretix.prtcw;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import autodispose2.ScopeProvider;

import cn.briretix.ILeaveListener;
import cn.briretix.prtcw.views.PluginView;
import cn.briretix.prtcw.views.PluginViewManager;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.IEngineEventHandler;
import cn.briretix.rtcs.IEngineEventHandler2;
import cn.briretix.rtcs.agora.AgoraEngineCreater;
import cn.briretix.rtcs.trtc.TrtcEngine;
import cn.briretix.rtcs.trtc.TrtcEngineCreater;

import com.briretix.plogger.upime.UpimeLog;
import com.briretix.xlog.LogConfiguration;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds per-attachment state: the channel, the current activity, the lazily created view manager,
 * the last keyboard height and the four event-forwarding flags. The engine itself is static in
 * Engines and is shared with every other user of that class.
 */
public class PrtcwPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware  {
  /// The MethodChannel used for the communication between Flutter and native Android
  protected MethodChannel channel;
  /**
   * Set in onAttachedToEngine. The two audio-route calls read the current output or input device
   * list from it.
   */
  private AudioManager audioManager;
  private Context context;

  /**
   * Gate flags for the four listeners at the bottom of the class, one flag per listener. The
   * unsubscribe calls clear the flag before trying to detach the listener from the engine, so
   * forwarding stops even when the engine's handler cannot unsubscribe.
   */
  private boolean isVolumeEventsSubscribed;
  private boolean isErrorCodeSubscribed;
  private boolean isDeviceStateSubscribed;
  private boolean isConnectStateSubscribed;

  /**
   * Activity the plugin is attached to. It is null between a detach and a reattach, and the view,
   * control, background and keyboard features refuse or skip their work while it is null.
   */
  Activity _flutterActivity;

  /**
   * Created on the first showViewInFlutter and then kept. Until then the control and
   * removeViewInFlutter calls answer with an error.
   */
  private PluginViewManager _manger;//控制视图显示
  /**
   * Height in dp written by the layout listener in addKeyboardListener. It is 0 while the keyboard
   * counts as closed, and getKeyboardHeight returns it unchanged.
   */
  private double keyboardHeight; // 键盘高
  /**
   * Folder set by setLogDir. When it is null or empty, the app's external "logs" directory is used
   * both for the logger and for the daily engine log path built in initEngine.
   */
  private String logDir = null;

  /**
   * Formats a millisecond Unix time as a four-digit year, two-digit month and two-digit day joined
   * by dots, in the default time zone. A new formatter is built on each call, so no
   * SimpleDateFormat instance, which is not thread-safe, is shared between calls.
   */
  public String Date2StringYMDd(long unixtime) {
    Date date = new Date(unixtime);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
    return sdf.format(date);
  }

  /**
   * Setup order matters here. The channel handler is set before any call can arrive. prtcwHandler
   * and the engine creators must also exist before subscribeChannelEvents or createEngine run, or
   * those calls would fail.
   */
  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    Log.i("Prtcw", "onAttachedToEngine logIsInitialized: " + UpimeLog.isInitialized());
    UpimeLog.d("Prtcw", "onAttachedToEngine start, logIsInitialized: " + UpimeLog.isInitialized());
    context = flutterPluginBinding.getApplicationContext();
    channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "prtcw");
    channel.setMethodCallHandler(this);
    // Gives FlutterApi the application context and this channel. onDetachedFromEngine disposes it
    // again.
    FlutterApi.init(context, channel);

    // When Dart embeds a platform view of type "prtcwview", the native view comes from this
    // factory. Creation parameters are decoded with Flutter's standard message codec.
    VideoViewFactory viewFactory = new VideoViewFactory(StandardMessageCodec.INSTANCE);
    //注册原生布局
    flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("prtcwview", viewFactory);
    // Keys 2 and 3 are the engineType values that createEngine hands to Engines.selectEngine. Here
    // they map to the Agora creator and the TRTC creator.
    Engines.register(2, new AgoraEngineCreater());
    Engines.register(3, new TrtcEngineCreater());
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // Created once per engine attachment. initEngine gives it to the engine as its callback
    // handler, and subscribeChannelEvents posts messages to it.
    prtcwHandler = new PrtcwHandler(this);
    UpimeLog.d("Prtcw", "onAttachedToEngine end.");
  }

  // Registration for the legacy (v1) Android embedding.
  public static void registerWith(PluginRegistry.Registrar registrar) {
    // On this legacy path only the channel and context are set. The audio manager, callback
    // handler, view factory, FlutterApi setup and engine registrations from onAttachedToEngine do
    // not run here.
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "prtcw");
    final PrtcwPlugin plugin = new PrtcwPlugin();
    plugin.channel = channel;
    plugin.context = registrar.context();
    channel.setMethodCallHandler(plugin);
  }

  /**
   * Dispatches by method name. setLogDir is handled by a separate if first and then also enters
   * the else-if chain, where it is answered. Branches above the engine guard work without an
   * engine. Below the guard, every name other than createEngine and getPlatformVersion gets a null
   * success while Engines.engine is null, so an unknown name then gets null rather than
   * notImplemented.
   */
  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    String method = call.method;

    UpimeLog.d("Prtcw", "prtcw plugin onMethodCall: " + call.method + " , call arguments: " + call.arguments);

    if (method.equals("setLogDir")) {
      // The argument is a list whose first entry, when present, is the log folder. A null or empty
      // list keeps the previous logDir.
      List arguments = (List) call.arguments;
      if (arguments != null && arguments.size() > 0) {
        logDir = (String) arguments.get(0);
      }
      // The logger is initialized only once per process. Later setLogDir calls change only logDir,
      // which still changes the engine log path built in initEngine.
      if (!UpimeLog.isInitialized()) {
        final LogConfiguration configuration = new LogConfiguration.Builder()
                .logLevel(Integer.MIN_VALUE)
                .tag("plasolog")
                .enableStackTrace(2)            // Enable stack trace info with depth 2
                .build();

        // Fallback folder is the app-specific external directory named "logs". It is used only
        // when Dart gave no folder.
        String systemlogDir = this.context.getExternalFilesDir("logs").getPath();
        if (TextUtils.isEmpty(logDir)) {
          logDir = systemlogDir;
        }

        // Retention in milliseconds: 7 × 24 × 3600 = 604800, times 1000L = 604,800,000. The long
        // literal makes the last multiplication a long.
        UpimeLog.init(configuration, logDir /* log folder path */, 7 * 24 * 3600 * 1000L /* 7 days */, false /* enableMetadataCache */);
      }
    }

    if (method.equals("getCurrentAudioRouteOutput")) {
      // Reports only the first device Android lists. An empty array gives an empty map, and
      // otherwise uid, portType and portName are all converted to strings.
      AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
      if (devices == null) {
        result.error("-1", "not found", null);
      } else {
        Map<String, String> map = new HashMap<>();
        if (devices.length > 0) {
          AudioDeviceInfo m = devices[0];
          UpimeLog.i("Prtcw", "onMethodCall: uid: " + m.getProductName());
          map.put("uid", String.valueOf(m.getId()));
          map.put("portType", String.valueOf(m.getType()));
          map.put("portName", String.valueOf(m.getProductName()));
        }
        result.success(map);
      }
    } else if (method.equals("getCurrentAudioRouteInput")) {
      // Same reply shape as the output route, built from the first input device.
      AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
      if (devices == null) {
        result.error("-1", "not found", null);
      } else {
        Map<String, String> map = new HashMap<>();
        if (devices.length > 0) {
          AudioDeviceInfo m = devices[0];
          UpimeLog.d("Prtcw", "onMethodCall: uid: " + m.getProductName());
          map.put("uid", String.valueOf(m.getId()));
          map.put("portType", String.valueOf(m.getType()));
          map.put("portName", String.valueOf(m.getProductName()));
        }
        result.success(map);
      }
    } else if(method.equals("subscribeChannelEvents")) {
      // Posts an empty message with what = 0 to prtcwHandler and answers at once, without waiting
      // for the handler to run it.
      subscribeChannelEvents();
      result.success(null);
    } else if (method.equals("showViewInFlutter")) {
      showViewInFlutter( call,  result);
    } else if (method.equals("removeViewInFlutter")) {
      removeViewInFlutter( call,  result);
    } else if (method.equals("setResidentCamera")) {
      // These flag calls send a bare boolean instead of a list. A non-Boolean argument makes the
      // cast throw out of onMethodCall.
      setResidentCamera((boolean)call.arguments);
      result.success(null);
    } else if (method.equals("setVideoWall")) {
      setVideoWall((boolean)call.arguments);
      result.success(null);
    } else if (method.equals("setSingleAudioConnect")) {
      setSingleAudioConnect((boolean)call.arguments);
      result.success(null);
    } else if (method.equals("deviceCameraInfo")) {
      // Runs without an engine and needs only the camera permission. The reply is a list of label
      // strings.
      List list = getCameraInfoList();
      result.success(list);
    } else if (method.equals("setNativeBackground")) {
      setNativeBackground(call, result);
    } else if (method.equals("setNewScreenShare")) {
      setNewScreenShare((boolean)call.arguments);
      result.success(null);
    } else if (method.equals("switchOrientation")) {
      boolean isLandscape = (boolean)call.arguments;
      // Only a TrtcEngine supports switching orientation. With any other engine nothing happens,
      // but Dart still gets success.
      if (Engines.engine != null && Engines.engine instanceof TrtcEngine) {
        ((TrtcEngine) Engines.engine).switchOrientation(isLandscape);
      }
      result.success(null);
    } else if (method.equals("control")) {
      // Expects a map with a "message" entry holding a list. The list goes unchanged to the view
      // manager through onControlMessage.
      if (call.arguments instanceof Map) {
        Map paramMap = (Map)call.arguments;
        Object msgObj = paramMap.get("message");
        if (msgObj instanceof List) {
          List msgList = (List) msgObj;
          onControlMessage(msgList, result);
        } else {
          result.error("-1", "message type is not list when deal control", null);
        }
      } else {
        result.error("-1", "arguments type is not map when deal control", null);
      }
    } else if (method.equals("setLogDir")) {
      result.success(null);
    } else if (!method.equals("createEngine") && !method.equals("getPlatformVersion") && Engines.engine == null) {
      UpimeLog.w("Prtcw", "Engine is not created yet");
      result.success(null);
    } else if (method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else if (method.equals("createEngine")) {
      // The mode is written before selection, whether or not selection succeeds.
      Engines.mCurrentMode = 1;
      UpimeLog.i("Prtcw", "createEngine currentMode: " + Engines.mCurrentMode);
      // Arguments are [appId, engineType]. engineType picks one of the creators registered in
      // onAttachedToEngine, 2 or 3.
      List arguments = (List) call.arguments;
      String appId = (String) arguments.get(0);
      Integer engineType = (Integer) arguments.get(1);
      // A selection failure is only printed. The reply is true exactly when an engine exists
      // afterwards, so a failure shows up in Dart as false.
      try {
        Engines.selectEngine(appId, engineType, this.context);
      } catch (Exception e) {
        e.printStackTrace();
      }
      result.success(Engines.engine != null);
      UpimeLog.i("Prtcw", "createEngine end.....");
    } else if (method.equals("initEngine")) {
      // Argument layout: index 1 is the role string and index 2 the video flag. Optional entries
      // are 3 and 4 for the high and low resolution as [width, height], 5 landscape, 6 AI noise
      // suppression, 7 fps, 8 rear camera and 9 the class-window flag. Index 0 is not read, and
      // each optional entry applies only when the list is long enough to contain it.
      List arguments = (List) call.arguments;
      String engineRole = (String) arguments.get(1);
      boolean bRole = false;
      // Only "speaker" selects the speaker role. Any other string, including "assistant", gives a
      // listener with the small resolution.
      if (engineRole.equals("speaker")) {
        bRole = true;
      }

      boolean alive = (Boolean) arguments.get(2);
      EngineConfig config = new EngineConfig();
      // Example: ["x", "speaker", false] gives the speaker role, the big resolution and high audio
      // quality. Because alive is false, it also gets the voice-live channel profile.
      config.role = !bRole ? EngineConfig.ROLE_LISTENER : EngineConfig.ROLE_SPEAKER;
      config.resolution = !bRole ? EngineConfig.VIDEO_RESOLUTION_SMALL : EngineConfig.VIDEO_RESOLUTION_BIG;
      config.audioQuality = EngineConfig.AUDIO_QUALITY_HIGH;
      config.channelProfile = !alive ? EngineConfig.CHANNEL_PROFILE_VOICE_LIVE : EngineConfig.CHANNEL_PROFILE_VIDEO_LIVE;

      if (arguments.size() > 3) {
        Resolution resolution = new Resolution();
        List list = (List)arguments.get(3);
        // Values go through Number, so both Integer and Long from Dart are accepted. For example,
        // [1280, 720] becomes a 1280x720 custom high resolution.
        resolution.width = ((Number)list.get(0)).intValue();
        resolution.height = ((Number)list.get(1)).intValue();
        config.customHighResolution = resolution;
      }
      if (arguments.size() > 4) {
        Resolution resolution = new Resolution();
        List list = (List)arguments.get(4);
        resolution.width = ((Number)list.get(0)).intValue();
        resolution.height = ((Number)list.get(1)).intValue();
        config.customLowResolution = resolution;
      }

      if (arguments.size() > 5) {
        // 横竖屏
        config.landscap = (boolean)arguments.get(5);
      }

      if (arguments.size() > 6) {
        config.enableAiAns = (boolean)arguments.get(6);
      }

      if (arguments.size() > 7) {
        // Direct int cast, so Dart must send an integer here. A double would throw.
        config.mFps = (int)arguments.get(7);
      }

      if (arguments.size() > 8) {
        // 是否使用后置摄像头
        config.mRearCamera = (boolean)arguments.get(8);
      }

      // 设置路径
      String path;
      // The engine log path is the folder, a slash and the dotted date from Date2StringYMDd. For
      // example, folder F gives F/ followed by the date, which gives one engine log path per day.
      if (TextUtils.isEmpty(logDir)) {
        String systemlogDir = this.context.getExternalFilesDir("logs").getPath();
        path = systemlogDir + "/" + Date2StringYMDd(System.currentTimeMillis());
      } else {
        path = logDir + "/" + Date2StringYMDd(System.currentTimeMillis());
      }
      config.logFile = path;


      Engines.engine.initEngine(config);
      // For a BaseEngine, error-code events are subscribed here with an unbound scope and their
      // flag is set. That is why subscribeErrorCodeEvents only replies.
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        IEngineEventHandler engineEventHandler = baseEngine.getEventHandler();
        engineEventHandler.subscribeErrorCodeStats(ScopeProvider.UNBOUND, this.errorCodeStatsListener);
        // prtcwHandler becomes the engine's callback handler in the same step. It is not attached
        // when the engine is not a BaseEngine.
        baseEngine.setCallBackHandler(prtcwHandler);
        isErrorCodeSubscribed = true;
        UpimeLog.i("Prtcw", "subscribeErrorCodeEvents success");
      } else {
        UpimeLog.w("Prtcw", "subscribeErrorCodeEvents engine has not been initialized yet");
      }

      // 是否上课窗口标识
      if (arguments.size() > 9) {
        // The class-window flag is applied only after initEngine and the subscriptions above have
        // run.
        boolean classButton = (boolean)arguments.get(9);
        Engines.engine.setRecordClass(classButton);
      }

      result.success(null);

    } else if (method.equals("setRole")) {
      List arguments = (List) call.arguments;
      String engineRole = (String) arguments.get(0);
      // Role mapping: "speaker" or "assistant" gives 0 and anything else gives 1. Calling equals
      // on the literal means a null role also gives 1 instead of throwing.
      int bRole = 0;
      if ("speaker".equals(engineRole) || "assistant".equals(engineRole)) {
        bRole = 0;
      } else {
        bRole = 1;
      }
      Engines.engine.setRole(bRole);
      result.success(null);

    } else if (method.equals("toggleMyRole")) {
      List arguments = (List) call.arguments;
      // Takes an integer role directly, without the string mapping that setRole uses. The reply is
      // the engine's boolean result.
      int role = (int) arguments.get(0);
      boolean ret = Engines.engine.toggleMyRole(role);
      result.success(ret);


    } else if (method.equals("setRenderMode")) {


      // Arguments are [uid, mode, actions], passed to the engine unchanged.
      List arguments = (List) call.arguments;
      String uid = (String) arguments.get(0);
      int mode = (int) arguments.get(1);
      int actions = (int) arguments.get(2);
      Engines.engine.setRenderMode(uid, mode, actions);
      result.success(null);

    } else if (method.equals("removeNativeView")) {
      List arguments = (List) call.arguments;
      String uid = (String) arguments.get(0);
      // Arguments are [uid, type]. The engine releases the view of that type for the uid.
      int type = (int) arguments.get(1);
      Engines.engine.releaseVideoView(uid, type);
      result.success(null);

    } else if (method.equals("muteLocalAudioStream")) {
      List arguments = (List) call.arguments;
      boolean mute = (boolean) arguments.get(0);

      // The mute calls below all reply with the engine's boolean result.
      boolean ret = Engines.engine.muteLocalAudio(mute);
      result.success(ret);

    } else if (method.equals("muteRemoteAudioStream")) {

      List arguments = (List) call.arguments;
      String uid = (String) arguments.get(0);
      boolean mute = (boolean) arguments.get(1);
      boolean ret = Engines.engine.muteRemoteAudioStream(uid, mute);
      result.success(ret);

    } else if (method.equals("muteAllRemoteAudioStream")) {

      List arguments = (List) call.arguments;
      boolean mute = (boolean) arguments.get(0);

      boolean ret = Engines.engine.muteAllRemoteAudioStream(mute);
      result.success(ret);

    } else if (method.equals("muteLocalVideoStream")) {


      List arguments = (List) call.arguments;
      boolean mute = (boolean) arguments.get(0);
      // Arguments are [mute]. Local video uses muteLocalVideoStreamOnly; remote video below takes
      // [uid, mute, type].
      boolean ret = Engines.engine.muteLocalVideoStreamOnly(mute);
      result.success(ret);

    } else if (method.equals("muteRemoteVideoStream")) {

      List arguments = (List) call.arguments;
      String uid = (String) arguments.get(0);
      boolean mute = (boolean) arguments.get(1);
      int type = (int) arguments.get(2);
      boolean ret = Engines.engine.muteRemoteVideoStream(uid, mute, type);
      result.success(ret);
    } else if (method.equals("join")) {
      List arguments = (List) call.arguments;


      // Optional fourth argument. It stays null unless it is a Map.
      Map optionsInfo = null;

      if (arguments.size() > 3 && arguments.get(3) instanceof Map) {
        optionsInfo = (Map) arguments.get(3);
      }

      if (Engines.engine instanceof BaseEngine) {
        // The reply is deferred. The listener answers on the main looper when the engine reports
        // success or failure, because a Flutter result must be delivered on the platform thread.
        // It then removes itself from the engine. No listener is added when the engine is not a
        // BaseEngine.
        IChannelListener iChannelListener = new IChannelListener() {
          @Override
          public void onSuccess() {
            UpimeLog.d("Prtcw", "PrtcwPlugin onSuccess.");
            mMainHandler.post(new Runnable() {
              @Override
              public void run() {
                result.success(true);
              }
            });
            //移除监听
            BaseEngine baseEngine = (BaseEngine) Engines.engine;
            baseEngine.removeChannelListener();
          }

          @Override
          public void onFailed(int code) {
            UpimeLog.d("Prtcw", "PrtcwPlugin onFailed : " + code);
            mMainHandler.post(new Runnable() {
              @Override
              public void run() {
                result.success(false);
              }
            });
            //移除监听
            BaseEngine baseEngine = (BaseEngine) Engines.engine;
            baseEngine.removeChannelListener();
          }
        };
        UpimeLog.d("Prtcw", "iChannelListener: " + iChannelListener);
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        baseEngine.addChannelListener(iChannelListener);
      }

      //进入
      Engines.engine.join((String) arguments.get(0), (String) arguments.get(1), (String) arguments.get(2), optionsInfo);

    } else if (method.equals("joinEx")) {
      // Takes a map with vendorType, appId, localUid, token, channel and options. The int casts
      // require Dart integers.
      Map arguments = (Map) call.arguments;
      ExEngineConfig experienceConfig = new ExEngineConfig();
      experienceConfig.vendorType = (int) arguments.get("vendorType");
      experienceConfig.appId = (String) arguments.get("appId");
      experienceConfig.localUid = (int) arguments.get("localUid");
      experienceConfig.token = (String) arguments.get("token");
      experienceConfig.channel = (String) arguments.get("channel");
      experienceConfig.options = (Map) arguments.get("options");
      Engines.engine.joinEx(experienceConfig, new IChannelListener() {

        // hasSubmitted lets only the first outcome answer. It is read and set inside the posted
        // runnables, so every check runs on the main thread in posting order, and a success that
        // arrives after a failure is dropped.
        boolean hasSubmitted = false;

        @Override
        public void onSuccess() {
          UpimeLog.d("Prtcw", "PrtcwPlugin joinEx onSuccess.");
          mMainHandler.post(new Runnable() {
            @Override
            public void run() {
              if (!hasSubmitted) {
                hasSubmitted = true;
                result.success(true);
              }
            }
          });
        }

        @Override
        public void onFailed(int code) {
          UpimeLog.d("Prtcw", "PrtcwPlugin joinEx onFailed : " + code);
          mMainHandler.post(new Runnable() {
            @Override
            public void run() {
              if (!hasSubmitted) {
                hasSubmitted = true;
                result.success(false);
              }
            }
          });
        }
      });
    } else if (method.equals("setMirror")) {
      List arguments = (List) call.arguments;

      String id = (String) arguments.get(0);
      boolean mirror = (Boolean) arguments.get(1);
      int type = (int) arguments.get(2);
      boolean ret = Engines.engine.setMirror(id, mirror, type);
      result.success(ret);

    } else if (method.equals("switchCamera")) {
      // Flips the camera by asking the engine which camera is in use now: front switches to rear
      // and rear switches to front.
      Engines.engine.switchCamera(!Engines.engine.isFrontCamera());
      result.success(null);

    } else if (method.equals("enableAudio")) {
      List arguments = (List) call.arguments;
      // enableAudio and enableVideo read their flag from index 1. toggleMyAudio and toggleMyVideo
      // read theirs from index 0.
      boolean enable = (Boolean) arguments.get(1);
      boolean ret = Engines.engine.enableAudio(enable);
      result.success(ret);

    } else if (method.equals("toggleMyAudio")) {
      List arguments = (List) call.arguments;
      boolean enable = (boolean) arguments.get(0);
      boolean ret = Engines.engine.toggleMyAudio(enable);
      result.success(ret);

    } else if (method.equals("enableVideo")) {
      List arguments = (List) call.arguments;
      boolean enable = (Boolean) arguments.get(1);
      boolean ret = Engines.engine.enableVideo(enable);
      result.success(ret);

    } else if (method.equals("toggleMyVideo")) {
      List arguments = (List) call.arguments;
      boolean enable = (Boolean) arguments.get(0);
      boolean ret = Engines.engine.toggleMyVideo(enable);
      result.success(ret);

    } else if (method.equals("releaseEngine")) {
      // Reached only while an engine exists, because of the guard above. Dart gets null once
      // Engines.releaseEngine returns.
      Engines.releaseEngine();
      result.success(null);

    } else if (method.equals("setRemoteBigStream")) {
      List arguments = (List) call.arguments;
      String uid = (String) arguments.get(0);
      boolean bigStream = (boolean) arguments.get(1);
      // 0: 大流, 1: 小流
      int type = bigStream ? 0 : 1;
      // bigStream true gives type 0 (big stream) and false gives type 1 (small stream).
      boolean ret = Engines.engine.setRemoteVideoStreamType(uid, type);
      result.success(ret);

    } else if (method.equals("subscribeVolumeEvents")) {
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        IEngineEventHandler engineEventHandler = baseEngine.getEventHandler();
        // With an unbound AutoDispose scope the subscription is never disposed automatically. It
        // stays until unsubscribeVolumeStats here or in onDetachedFromEngine.
        engineEventHandler.subscribeVolumeStats(ScopeProvider.UNBOUND, this.volumeStatsListener);
        isVolumeEventsSubscribed = true;
        UpimeLog.i("Prtcw", "onMethodCall: subscribeVolumeStats success");
      } else {
        UpimeLog.w("Prtcw", "onMethodCall: subscribeVolumeStats engine has not been initialized yet");
      }
      result.success(null);

    } else if (method.equals("subscribeErrorCodeEvents")) {
      // Error codes are already subscribed in initEngine, so this call only replies.
      result.success(null);
    } else if (method.equals("unsubscribeErrorCodeEvents")) {
      // The flag is cleared first, so the listener stops forwarding even when the handler is not
      // an IEngineEventHandler2 and the listener cannot be detached.
      isErrorCodeSubscribed = false;
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        IEngineEventHandler engineEventHandler = baseEngine.getEventHandler();
        if (engineEventHandler instanceof IEngineEventHandler2) {
          IEngineEventHandler2 engineEventHandler2 = (IEngineEventHandler2) engineEventHandler;
          if (this.errorCodeStatsListener != null) {
            engineEventHandler2.unsubscribeErrorCodeStats(this.errorCodeStatsListener);
            UpimeLog.i("Prtcw", "onMethodCall: unsubscribeErrorCodeEvents success");
          } else {
            UpimeLog.w("Prtcw", "onMethodCall: unimplemented");
          }
        } else {
          UpimeLog.w("Prtcw", "onMethodCall: unimplemented");
        }
      } else {
        UpimeLog.w("Prtcw", "onMethodCall: unsubscribeErrorCodeEvents engine has not been initialized yet");
      }
      result.success(null);
    } else if (method.equals("unsubscribeVolumeEvents")) {
      // Same pattern as the error codes: clear the flag, then detach the listener when the handler
      // supports it.
      isVolumeEventsSubscribed = false;
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        IEngineEventHandler engineEventHandler = baseEngine.getEventHandler();
        if (engineEventHandler instanceof IEngineEventHandler2) {
          IEngineEventHandler2 engineEventHandler2 = (IEngineEventHandler2) engineEventHandler;
          if (this.volumeStatsListener != null) {
            engineEventHandler2.unsubscribeVolumeStats(this.volumeStatsListener);
            UpimeLog.i("Prtcw", "onMethodCall: unsubscribeVolumeEvents success");
          } else {
            UpimeLog.w("Prtcw", "onMethodCall: unimplemented");
          }
        } else {
          UpimeLog.w("Prtcw", "onMethodCall: unimplemented");
        }
      } else {
        UpimeLog.w("Prtcw", "onMethodCall: unsubscribeVolumeEvents engine has not been initialized yet");
      }
      result.success(null);
    } else if (method.equals("subscribeDeviceStateEvents")) {
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        IEngineEventHandler engineEventHandler = baseEngine.getEventHandler();
        // Device-state and connection-state subscriptions follow the volume pattern: subscribe
        // with an unbound scope, then set the flag that lets the listener forward.
        engineEventHandler.subscribeDeviceCodeStats(ScopeProvider.UNBOUND, this.deviceStatsListener);
        isDeviceStateSubscribed = true;
        UpimeLog.i("Prtcw", "onMethodCall: subscribeDeviceStateEvents success");
      } else {
        UpimeLog.w("Prtcw", "onMethodCall: subscribeDeviceStateEvents engine has not been initialized yet");
      }
      result.success(null);

    } else if (method.equals("unsubscribeDeviceStateEvents")) {
      isDeviceStateSubscribed = false;
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        IEngineEventHandler engineEventHandler = baseEngine.getEventHandler();
        if (engineEventHandler instanceof IEngineEventHandler2) {
          IEngineEventHandler2 engineEventHandler2 = (IEngineEventHandler2) engineEventHandler;
          if (this.deviceStatsListener != null) {
            engineEventHandler2.unsubscribeDeviceCodeStats(this.deviceStatsListener);
            UpimeLog.i("Prtcw", "onMethodCall: unsubscribeDeviceStateEvents success");
          } else {
            UpimeLog.w("Prtcw", "onMethodCall: unimplemented");
          }
        } else {
          UpimeLog.w("Prtcw", "onMethodCall: unimplemented");
        }
      } else {
        UpimeLog.w("Prtcw", "onMethodCall: unsubscribeDeviceStateEvents engine has not been initialized yet");
      }
      result.success(null);
    } else if (method.equals("subscribeConnectStateEvents")) {
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        IEngineEventHandler engineEventHandler = baseEngine.getEventHandler();
        engineEventHandler.subscribeConnectStats(ScopeProvider.UNBOUND, this.connectStatusListener);
        isConnectStateSubscribed = true;
        UpimeLog.i("Prtcw", "onMethodCall: subscribeConnectStateEvents success");
      } else {
        UpimeLog.w("Prtcw", "onMethodCall: subscribeConnectStateEvents engine has not been initialized yet");
      }
      result.success(null);
    } else if (method.equals("unsubscribeConnectStateEvents")) {
      // Cleared first for the same reason as the other unsubscribe calls.
      isConnectStateSubscribed = false;
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        IEngineEventHandler engineEventHandler = baseEngine.getEventHandler();
        if (engineEventHandler instanceof IEngineEventHandler2) {
          IEngineEventHandler2 engineEventHandler2 = (IEngineEventHandler2) engineEventHandler;
          if (this.connectStatusListener != null) {
            engineEventHandler2.unsubscribeConnectStats(this.connectStatusListener);
            UpimeLog.i("Prtcw", "onMethodCall: unsubscribeConnectStateEvents success");
          } else {
            UpimeLog.w("Prtcw", "onMethodCall: unimplemented");
          }
        } else {
          UpimeLog.w("Prtcw", "onMethodCall: unimplemented");
        }
      } else {
        UpimeLog.w("Prtcw", "onMethodCall: unsubscribeConnectStateEvents engine has not been initialized yet");
      }
      result.success(null);

    } else if (method.equals("enableVolumeGain")) {
      // The argument is a bare boolean. An engine that is not a BaseEngine ignores it, but Dart
      // still gets success.
      boolean enableGain = (boolean) call.arguments;
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        baseEngine.enableVolumeGain(enableGain);
      }
      result.success(null);
    } else if (method.equals("unsubscribeChannelEvents")) {
      // Clears the volume flag and unsubscribes any network-stats consumers. Its log text refers
      // to volume events.
      isVolumeEventsSubscribed = false;
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        IEngineEventHandler engineEventHandler = baseEngine.getEventHandler();
        if (engineEventHandler instanceof IEngineEventHandler2) {
          IEngineEventHandler2 engineEventHandler2 = (IEngineEventHandler2) engineEventHandler;
          unsubscribeNetworkStats(engineEventHandler2);
          UpimeLog.i("Prtcw", "onMethodCall: unsubscribeVolumeEvents success");
        } else {
          UpimeLog.w("Prtcw", "onMethodCall: unimplemented");
        }
      } else {
        UpimeLog.w("Prtcw", "onMethodCall: unsubscribeVolumeEvents engine has not been initialized yet");
      }
      result.success(null);
    } else if (method.equals("isFrontCamera")) {

      boolean front = Engines.engine.isFrontCamera();
      UpimeLog.i("Prtcw", "isFrontCamera " + front);
      result.success(front);

    } else if (method.equals("pausePreview")) {
      // The reply is whatever the engine returns from stopping or starting the local preview.
      result.success(Engines.engine.stopLocalPreview());
    } else if (method.equals("resumePreview")) {
      result.success(Engines.engine.startLocalPreview());
    } else if (method.equals("leave")) {
      Engines.engine.leave();
      // Replies 0 at once, without waiting for the engine to finish leaving.
      result.success(0);
    } else if (method.equals("leaveEx")) {
      Map arguments = (Map) call.arguments;
      String channel = (String) arguments.get("channel");
      int localUid = (int) arguments.get("localUid");
      // Unlike joinEx, hasSubmitted is checked on the thread that calls back, not posted to the
      // main looper. The leave listener is removed from the engine after either outcome.
      Engines.engine.leaveExtRoom(channel, localUid, new ILeaveListener() {

        boolean hasSubmitted = false;

        @Override
        public void onSuccess() {
          if (!hasSubmitted) {
            hasSubmitted = true;
            result.success(true);
          }
          if (Engines.engine != null && Engines.engine instanceof BaseEngine) {
            BaseEngine baseEngine = (BaseEngine) Engines.engine;
            baseEngine.removeLeaveListener();
          }
        }

        @Override
        public void onFailed() {
          if (!hasSubmitted) {
            hasSubmitted = true;
            result.success(false);
          }
          if (Engines.engine != null && Engines.engine instanceof BaseEngine) {
            BaseEngine baseEngine = (BaseEngine) Engines.engine;
            baseEngine.removeLeaveListener();
          }
        }
      });
    } else if (method.equals("enableAiAns")) {
      // The bare boolean is forwarded only to a BaseEngine. disableAns below likewise applies only
      // to a BaseEngine.
      boolean enableAiAns = (boolean) call.arguments;
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        baseEngine.enableAiAns(enableAiAns);
      }
      result.success(null);
    } else if (method.equals("disableAns")) {
      if (Engines.engine instanceof BaseEngine) {
        BaseEngine baseEngine = (BaseEngine) Engines.engine;
        baseEngine.disableAns();
      }
      result.success(null);
    } else if (method.equals("setVideoLiveConnectState")) {
      List arguments = (List) call.arguments;
      // Reads indexes 1 and 3 only. Indexes 0 and 2 are ignored.
      boolean enable = (boolean) arguments.get(1);
      boolean entered = (boolean) arguments.get(3);
      UserManager.getInstance().setVideoLiveConnect(enable);
      UserManager.getInstance().setLiveConnectEnter(entered);
      result.success(null);
    } else if (method.equals("getKeyboardHeight")) {
      // 获取键盘高
      result.success(keyboardHeight);
    } else if (method.equals("enableAvatarFreeScale")) {
      boolean enableFreeScale = (boolean) call.arguments;
      // Bare boolean stored on UserManager. No engine call is made.
      UserManager.getInstance().setAvatarFreeScale(enableFreeScale);
      result.success(null);
    } else if (method.equals("skipDesktopStream")) {
      // 压缩桌面流优化开关
      boolean set = (boolean) call.arguments;
      if (Engines.engine != null && Engines.engine instanceof TrtcEngine) {
        ((TrtcEngine) Engines.engine).setSkipDesktopStream(set);
      }
      result.success(null);
    } else if (method.equals("restrictAvatarControlPermission")) {
      // 限制目标人物的形象控制权限
      Map map = (Map) call.arguments;
      // The whole argument map goes to UserManager unchanged.
      UserManager.getInstance().restrictAvatarControlPermission(map);
      result.success(null);
    } else if (method.equals("setVideoBeautyEnabled")) {
      // 设置美颜
      Map arguments = (Map) call.arguments;
      boolean enable = (boolean)arguments.get("enable");
      double lighteningLevel = (double)arguments.get("lighteningLevel");
      double rednessLevel = (double)arguments.get("rednessLevel");
      double smoothnessLevel = (double)arguments.get("smoothnessLevel");
      // Dart doubles arrive as Double and are narrowed to float. An engine return of 0 maps to
      // true.
      boolean ret = Engines.engine.setBeautyEffectOptions(enable, (float)lighteningLevel, (float)rednessLevel, (float)smoothnessLevel) == 0;
      result.success(ret);
    } else if (method.equals("supportVideoBeautyEffect")) {
      // 获取是否支持美颜
      boolean supportVideoBeautyEffect = Engines.engine.supportVideoBeautyEffect();
      result.success(supportVideoBeautyEffect);
    } else if (method.equals("setLowLight")) {
      // 设置是否开启低照度
      boolean enable = (boolean)call.arguments;
      // As with the beauty options, an engine return of 0 means success.
      boolean ret = Engines.engine.setLowlightEnhanceOptions(enable) == 0;
      result.success(ret);
    } else {
      // Reached only when an engine exists, because the guard above answers unknown names
      // otherwise.
      result.notImplemented();
    }
  }

  //region control

  private PrtcwHandler prtcwHandler;

  /**
   * Network-stats consumers. unsubscribeNetworkStats detaches them and resets them to null.
   */
  protected Consumer<List<String>> netStatusConsumer = null;
  protected Consumer<Integer> netSingleStatusConsumer = null;

  /**
   * Passes a control command list to the view manager. It needs both an activity and a manager
   * from an earlier showViewInFlutter, and an exception from processCmd becomes an error reply
   * carrying its message.
   */
  private void onControlMessage(List messageObj, MethodChannel.Result result) {
    UpimeLog.d("Prtcw", "onControlMessage: " + messageObj);
    if (this._flutterActivity == null) {
      result.error("-1", "flutter activity is null", null);
      UpimeLog.e("Prtcw", "flutter activity is null.");
    } else {
      try {
        if (_manger != null) {
          _manger.processCmd(messageObj);
          result.success(null);
        } else {
          result.error("-1", "manager show not be null in onControlMessage", null);
          UpimeLog.e("Prtcw", "manager show not be null in onControlMessage.");
        }
      } catch (Exception e) {
        result.error("-1", e.getMessage(), null);
        e.printStackTrace();
        UpimeLog.e("Prtcw", "exception: " + e);
      }
    }
  }

  /**
   * The message is handled later on prtcwHandler's looper. prtcwHandler is null until
   * onAttachedToEngine has run.
   */
  private void subscribeChannelEvents() {
    this.prtcwHandler.sendEmptyMessage(0);
  }

  //endregion control

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Teardown stops channel dispatch, disposes FlutterApi, drops pending handler messages and
    // clears all four flags. When the handler supports it, it also detaches every listener. The
    // engine itself stays in Engines.
    UpimeLog.d("Prtcw", "onDetachedFromEngine." + Engines.engine);
    channel.setMethodCallHandler(null);
    FlutterApi.dispose();
    if (this.prtcwHandler != null) {
      // A null token removes every pending message and runnable, including a queued
      // subscribeChannelEvents message.
      prtcwHandler.removeCallbacksAndMessages(null);
    }
    isVolumeEventsSubscribed = false;
    isErrorCodeSubscribed = false;
    isDeviceStateSubscribed = false;
    isConnectStateSubscribed = false;
    if (Engines.engine instanceof BaseEngine) {
      IEngineEventHandler engineEventHandler = ((BaseEngine) Engines.engine).getEventHandler();
      if (engineEventHandler instanceof IEngineEventHandler2) {
        IEngineEventHandler2 engineEventHandler2 = (IEngineEventHandler2) engineEventHandler;
        engineEventHandler2.unsubscribeVolumeStats(this.volumeStatsListener);
        engineEventHandler2.unsubscribeErrorCodeStats(this.errorCodeStatsListener);
        engineEventHandler2.unsubscribeDeviceCodeStats(this.deviceStatsListener);
        engineEventHandler2.unsubscribeConnectStats(this.connectStatusListener);
        unsubscribeNetworkStats(engineEventHandler2);
      }
    }
  }

  /**
   * Each consumer is detached only if set and is then nulled, so a second call does nothing. The
   * single-status consumer is detached under the key "0".
   */
  private void unsubscribeNetworkStats(IEngineEventHandler2 engineEventHandler2) {
    if (this.netStatusConsumer != null) {
      engineEventHandler2.unsubscribeNetworkStats(this.netStatusConsumer);
      this.netStatusConsumer = null;
    }
    if (this.netSingleStatusConsumer != null) {
      engineEventHandler2.unsubscribeNetworkStats(String.valueOf(0), this.netSingleStatusConsumer);
      this.netSingleStatusConsumer = null;
    }
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    // Keyboard tracking needs the activity's window, so it starts here and again on every
    // reattach.
    UpimeLog.i("Prtcw", "prtcw plugin onAttachedToActivity.");
    _flutterActivity = binding.getActivity();
    addKeyboardListener();
  }


  //ActivityAware 接口实现
  @Override//当config changes 时调用，例如横竖屏切换。此时 activity 会重建
  public void onDetachedFromActivityForConfigChanges() {
    UpimeLog.i("Prtcw", "prtcw plugin onDetachedFromActivityForConfigChanges.");
    // Cleared during configuration changes. Calls that need the activity fail until
    // onReattachedToActivityForConfigChanges sets it again.
    _flutterActivity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    UpimeLog.i("Prtcw", "prtcw plugin onReattachedToActivityForConfigChanges.");
    _flutterActivity = binding.getActivity();
    addKeyboardListener();
  }

  @Override
  public void onDetachedFromActivity() {
    UpimeLog.d("Prtcw", "prtcw plugin onDetachedFromActivity: " + Engines.engine);
    _flutterActivity = null;
    // The UserManager and ObserverManager singletons are disposed only on a full detach, not on
    // configuration changes.
    UserManager.getInstance().dispose();
    ObserverManager.getInstance().dispose();
  }

  /**
   * Places a native view inside the window's root FrameLayout. x, y, width and height are doubles
   * truncated to int pixels, so x 10.7, y 20, width 100.9 and height 50 give Rect(10, 20, 110,
   * 70). The reply map holds code 0 and, when the view wraps an inner view, a view_id.
   */
  void showViewInFlutter(MethodCall call, MethodChannel.Result result) {
    if (this._flutterActivity == null) {
      result.error("-1", "flutter activity should have value in showViewInFlutter but is null now", null);
      UpimeLog.e("Prtcw", "flutter activity should have value in showViewInFlutter but is null now");
      return;
    }

    try {
      // The content view's root is cast to FrameLayout. Any other root type throws, and the catch
      // below turns that into an error reply.
      FrameLayout decorView = (FrameLayout) this._flutterActivity.findViewById(android.R.id.content).getRootView();
      Double xPos = (Double) call.argument("x");
      Double yPos = (Double) call.argument("y");
      Double width = (Double) call.argument("width");
      Double height = (Double) call.argument("height");
      // mode is unboxed from Integer, so a missing value throws and is reported through the catch
      // below.
      int mode = (int) call.argument("mode");

      UpimeLog.i("Prtcw", "showViewInFlutter x : " + xPos + " , y : " + yPos + " , width: " + width + " , height: " + height);
      Rect rect = new Rect();
      rect.set(xPos.intValue(), yPos.intValue(), xPos.intValue() + width.intValue(), yPos.intValue() + height.intValue());

      if (_manger == null) {
        // Created on first use and reused afterwards. Control commands and view removal depend on
        // this instance.
        _manger = new PluginViewManager(this.context);
      }
      View view = _manger.showViewIn(decorView, mode, rect);

      Map<String, Object> params = new HashMap<String, Object>();
      params.put("code", 0);
      if (view instanceof PluginView) {
        PluginView pluginView = (PluginView) view;
        if (pluginView.getView() != null) {
          View realView = pluginView.getView();
          // A fresh random UUID tags the inner view and is returned as view_id. It is the same key
          // removeViewInFlutter later passes to the manager.
          String tag = UUID.randomUUID().toString();
          realView.setTag(tag);
          params.put("view_id", tag);
        }
      }
      result.success(params);
    } catch (Exception e) {
      result.error("-1", e.getMessage(), null);
      UpimeLog.e("Prtcw", "exception : " + e.toString());
    }
  }

  /**
   * Removes the view by the view_id from showViewInFlutter and echoes that id back. There is no
   * try/catch here, so an exception from the manager leaves onMethodCall.
   */
  void removeViewInFlutter(MethodCall call, MethodChannel.Result result) {
    if (this._flutterActivity == null) {
      result.error("-1", "flutter activity should have value but is null when remove view", null);
      UpimeLog.e("Prtcw", "flutter activity should have value but is null when remove view");
    } else if (_manger == null) {
      result.error("-1", "manager is should have value but is null in remove view", null);
      UpimeLog.e("Prtcw", "manager is should have value but is null in remove view");
    } else {
      FrameLayout decorView = (FrameLayout) this._flutterActivity.findViewById(android.R.id.content).getRootView();
      String viewId = (String) call.argument("view_id");
      _manger.removeView(decorView, viewId);

      Map<String, Object> params = new HashMap<String, Object>();
      params.put("view_id", viewId);
      result.success(params);
    }
  }


  /**
   * 设置驻场摄像头
   */
  void setResidentCamera(boolean enable) {
    // These setters write UserManager singleton state directly and need no engine.
    UserManager.getInstance().mIsResidentCamera = enable;
  }

  /**
   * 设置大视频墙
   */
  void setVideoWall(boolean enable) {
    UserManager.getInstance().mVideoWallOpened = enable;
  }


  /**
   * 设置是否单独音频连接
   */
  void setSingleAudioConnect(boolean enable) {
    UserManager.getInstance().setSingleAudioConnect(enable);
  }

  /**
   * Builds one label per camera id without opening any camera. Without the camera permission the
   * list is empty. When the id list is null or empty, including after a CameraAccessException, the
   * single entry "default camera" is returned.
   */
  List getCameraInfoList() {
    List<String> cameraList = new ArrayList<>();
    Context context = this.context;

    final String back = "back camera", front = "front camera", external = "external camera", unknown = "unknown camera";

    String camerastring;
    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      return cameraList;
    } else {
      CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
      String[] cameraIds = null;
      try {
        cameraIds = manager.getCameraIdList();
      } catch (CameraAccessException e) {
        UpimeLog.e("Prtcw", "camera access exception: " + e);
        e.printStackTrace();
      }
      UpimeLog.i("Prtcw", "getCameraInfoList: " + cameraIds);
      if (cameraIds != null && cameraIds.length > 0) {
        for (String cameraId : cameraIds) {
          UpimeLog.d("Prtcw", String.format("getCameraInfoList %d , id %s: ", cameraIds.length, cameraId));
          // Default label. It is kept when reading the characteristics below throws.
          camerastring = "camera id: " + cameraId;
          try {
            CameraCharacteristics cameraCharacteristics = manager.getCameraCharacteristics(cameraId);
            // LENS_FACING is unboxed to int, so a null value throws. The catch below handles it,
            // and the entry keeps its "camera id: " label.
            int camerainfo = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            switch (camerainfo) {
              case CameraCharacteristics.LENS_FACING_FRONT:
                UpimeLog.i("Prtcw", "camera front info.");
                camerastring = front;
                break;
              case CameraCharacteristics.LENS_FACING_BACK:
                UpimeLog.i("Prtcw", "camera back info.");
                camerastring = back;
                break;
              case CameraCharacteristics.LENS_FACING_EXTERNAL:
                UpimeLog.i("Prtcw", "camera external info.");
                camerastring = external;
                break;

              default:
                UpimeLog.i("Prtcw", "unknown camera info." + cameraId);
                // No separator is added, so id 5 gives "unknown camera5".
                camerastring = unknown + cameraId;
                break;
            }

          } catch (Exception e) {
            UpimeLog.e("Prtcw", "exception: " + e);
          }
          // An entry is added for every id, even when reading its characteristics failed.
          cameraList.add(camerastring);
        }
      } else {
        camerastring = "default camera";
        cameraList.add(camerastring);
      }
    }
    return cameraList;
  }

  /**
   * Stored on UserManager. No engine is needed.
   */
  void setNewScreenShare(boolean isNewScreenShare)   	// 设置是否使用新的屏幕共享
  {
    UserManager.getInstance().setNewScreenShare(isNewScreenShare);
  }

  /**
   * 设置原生视图背景
   */
  void setNativeBackground(MethodCall call, MethodChannel.Result result) {
    // Checks for an activity, then sets the drawable on the window root. A failure while setting
    // it is only logged, and Dart still gets success.
    UpimeLog.i("Prtcw", "prtcw plugin setNativeBackground " + this._flutterActivity);
    if (this._flutterActivity == null) {
      result.error("-1", "flutter activity should have value in showViewInFlutter but is null now", null);
      UpimeLog.e("Prtcw", "flutter activity should have value in showViewInFlutter but is null now");
      return;
    }

    try {
      FrameLayout decorView = (FrameLayout) this._flutterActivity.findViewById(android.R.id.content).getRootView();
      if (decorView != null) {
        decorView.setBackgroundResource(R.drawable.background);
      }
    } catch (Exception e) {
      UpimeLog.e("Prtcw", "setNativeBackground : " + e);
    }
    result.success(null);
  }

  /**
   * 监听布局变化，计算键盘高度（单位 dp）
   */
  private void addKeyboardListener() {
    // Adds a global layout listener on the decor view. The listener estimates the keyboard as the
    // part of the window height below the visible frame. Each call adds another listener.
    if (this._flutterActivity == null) {
      return;
    }
    final View rootView = this._flutterActivity.getWindow().getDecorView();

    // Real display metrics supply the density used to convert pixels to dp.
    WindowManager wm = (WindowManager) this._flutterActivity.getSystemService(Context.WINDOW_SERVICE);
    final DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getRealMetrics(metrics);

    ViewTreeObserver observer = rootView.getViewTreeObserver();
    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      // Starts at -1 so the first layout always computes a height.
      private int mPreviousKeyboardHeight = -1;

      @Override
      public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeightForCalculating = rootView.getRootView().getHeight();
        // Example: a root height of 2400 px with the visible bottom at 1500 leaves 900 px hidden.
        // 900 is above 360, which is 15% of 2400, so with density 3 keyboardHeight becomes 300 dp.
        // A 120 px navigation bar stays under 360 and gives 0.
        int keypadHeightForCalculating = screenHeightForCalculating - r.bottom;

        int keypadHeight = keypadHeightForCalculating;

        // Recomputes only when the hidden height changes, so repeated layouts with the same value
        // neither rewrite nor log.
        if (keypadHeight != mPreviousKeyboardHeight) {
          //被遮挡高度超过屏幕高度的 15% 时，判定为键盘弹出
          if (keypadHeight > screenHeightForCalculating * 0.15) {
            //有键盘 keypad is popup
            keyboardHeight = keypadHeight / metrics.density;
          } else {
            //键盘不存在 keypad is closed
            keyboardHeight = 0;
          }
          mPreviousKeyboardHeight = keypadHeight;
          UpimeLog.d("Prtcw", "Keyboard Height is: " + keyboardHeight);
        }
      }
    });
  }

  //VolumeStats start

  private final Consumer<Map<String, Integer>> volumeStatsListener = new Consumer<Map<String, Integer>>() {
    @Override
    public void accept(Map<String, Integer> uidVolumes) throws Throwable {
      // The same final instance is passed to subscribe and unsubscribe, so detaching depends on
      // this identity. It sends the uid-to-volume map to Dart as onVolumeStats only while the flag
      // is set.
      if (isVolumeEventsSubscribed) {
        channel.invokeMethod("onVolumeStats", uidVolumes);
      }
    }
  };
  //VolumeStats end

  //ErrorCodeStats start
  private final Consumer<List<Object>> errorCodeStatsListener = new Consumer<List<Object>>() {
    @Override
    public void accept(List<Object> errorStats) throws Throwable {
      // Sends the list as onErrorCodeStats. Its flag is set by initEngine, not by
      // subscribeErrorCodeEvents.
      if (isErrorCodeSubscribed) {
        channel.invokeMethod("onErrorCodeStats", errorStats);
      }
    }
  };
  //ErrorCodeStats end

//DeviceStats stats start
  private final Consumer<List<Object>> deviceStatsListener = new Consumer<List<Object>>() {
    @Override
    public void accept(List<Object> deviceCodeStats) throws Throwable {
      // Sends the list as onDeviceStats only while isDeviceStateSubscribed is true.
      if (isDeviceStateSubscribed) {
        channel.invokeMethod("onDeviceStats", deviceCodeStats);
      }
    }
  };
  //DeviceStats stats end

  //连接状态 start
  private final Consumer<Integer> connectStatusListener = new Consumer<Integer>() {
    @Override
    public void accept(Integer status) throws Throwable {
      // Sends the integer status as onConnectStats only while isConnectStateSubscribed is true.
      if (isConnectStateSubscribed) {
        channel.invokeMethod("onConnectStats", status);
      }
    }
  };
  //连接状态 end
  protected Handler mMainHandler = new Handler(Looper.getMainLooper());
}
