/*
 * Base for RTC engine implementations that does two jobs: it keeps a cache of per-uid video views
 * and builds missing ones through the abstract createLocalView and createRemoteView, and it
 * republishes statistics that subclasses push through the protected update methods onto RxJava
 * PublishSubjects. Callers reach those subjects through the handler returned by getEventHandler;
 * each subscription is delivered on the Android main thread, ended by the caller's AutoDispose
 * scope, and tracked per Consumer so that subscribing the same Consumer again disposes the old
 * subscription. Because PublishSubject does not replay, a subscriber only sees values emitted
 * after it subscribes. Debug and error log lines are also pushed onto the error-code stream.
 */
package cn.briretix.rtcs;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;

import cn.briretix.ILeaveListener;
import cn.briretix.prtcw.ConstantMethodID;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.IChannelListener;
import cn.briretix.prtcw.RtcEngine;

import com.briretix.plogger.upime.UpimeLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : RTC引擎
 * </pre>
 */
public abstract class BaseEngine implements RtcEngine<IEngineEventHandler> {
  public static final int MSG_SUBSCRIBE_ROLE_CHANGE = 1001;
  public static final int MSG_SUBSCRIBE_EXIT_ROOM = 1002;
  public static final int MSG_FIRST_VIDEO_FRAME = 1003;

  /**
   * Taken from the runtime class, so log lines carry the concrete subclass name rather than
   * BaseEngine.
   */
  private String TAG = getClass().getSimpleName();

  /**
   * getVideoView treats this id like the local uid, creating a local view for it and caching it
   * under this key, separate from mLocalUid.
   */
  protected final String localPreviewId = "-99";

  /**
   * 状态更新订阅数据源
   */
  private PublishSubject<List<String>> mNetworkStats;
  /**
   * These subjects are all created in the constructor, so the update methods can call onNext at
   * any time; with no subscribers the value is simply dropped.
   */
  private PublishSubject<Map<String, Integer>> mVolumeStats;
  private PublishSubject<List<Object>> mErrorCodeStats;
  private PublishSubject<List<Object>> mDeviceCodeStats;
  private PublishSubject<Integer> mConnectStats;
  /**
   * One subject per user id, created lazily by the per-user subscribeNetworkStats;
   * updateNetworkStats(uid, deltaTime) silently drops values for a uid nobody has subscribed to.
   */
  private Map<String, PublishSubject<Integer>> mNetworkStateMap;

  /**
   * 状态更新订阅观察者
   */
  private Map<Consumer, Disposable> mNetworkStatsObservers;
  /**
   * Each map is keyed by the subscriber's Consumer (matched by equals and hashCode) and holds its
   * current Disposable, so unsubscribe can find and dispose it.
   */
  private Map<Consumer, Disposable> mVolumeStatsObservers;
  private Map<Consumer, Disposable> mErrorCodeStatsObservers;
  /**
   * Two-level map: user id, then Consumer to Disposable, mirroring mNetworkStateMap.
   */
  private Map<String, Map<Consumer, Disposable>> mNetworkStateMapObservers;
  private Map<Consumer, Disposable> mDeviceCodeStatsObservers;
  private Map<Consumer, Disposable> mConnectStatsObservers;

  /**
   * Weak references let a view that nothing else holds be collected; stale entries are removed on
   * the next lookup in findVideoView.
   */
  private HashMap<String, WeakReference<View>> mVideoViewCache;

  protected Context mContext;
  protected boolean mIsFrontCamera;

  /**
   * sdkAppId
   */
  protected String mSdkAppId;

  /**
   * Cleared together with the view cache in releaseEngine.
   */
  protected Map<String, Boolean> mRemoteMirrorMap = new HashMap<>();

  protected Map<String, Boolean> mReleaseVideoView = new HashMap<>();

  protected boolean mCurrentLocalMirror;
  /**
   * classCode
   */
  protected String mClassCode;

  /**
   * 本地uid
   */
  protected String mLocalUid;

  /**
   * CAMERA UID
   */
  protected static final int AUXILIARY_CAMERA_UID = 9;

  /**
   * 桌面分享 UID
   */
  protected static final int SCREEN_SHARE_UID = 11;

  public static int UID_TEN = 10;

  protected boolean mRecordClass;

  protected ILeaveListener mLeaveListener;
  protected boolean mSkipDesktopStream;

  /**
   * The camera flag starts as front, so isFrontCamera returns true until a subclass changes
   * mIsFrontCamera.
   */
  public BaseEngine(String appId, Context context) {
    mContext = context;
    mSdkAppId = appId;
    this.mNetworkStats = PublishSubject.create();
    this.mVolumeStats = PublishSubject.create();
    this.mErrorCodeStats = PublishSubject.create();
    this.mDeviceCodeStats = PublishSubject.create();
    this.mConnectStats = PublishSubject.create();
    this.mNetworkStateMap = new HashMap<>();
    this.mNetworkStatsObservers = new HashMap<>();
    this.mVolumeStatsObservers = new HashMap<>();
    this.mErrorCodeStatsObservers = new HashMap<>();
    this.mNetworkStateMapObservers = new HashMap<>();
    this.mDeviceCodeStatsObservers = new HashMap<>();
    this.mConnectStatsObservers = new HashMap<>();
    this.mVideoViewCache = new HashMap<>();
    this.mIsFrontCamera = true;
  }

  /**
   * 通过uid寻找View
   *
   * @param uid
   * @return
   */
  protected View findVideoView(String uid) {
    // A present key does not guarantee a live view: the weak reference may have been cleared by
    // garbage collection.
    if (mVideoViewCache.get(uid) != null) {
      if (mVideoViewCache.get(uid).get() != null) {
        View view = mVideoViewCache.get(uid).get();
        logPrintDebug(TAG, "findVideoView: " + uid + " , not null");
        return view;
      } else {
        // Dropping the dead entry lets the next getVideoView create and cache a fresh view under
        // the same uid.
        mVideoViewCache.remove(uid);
      }
    }
    // Goes through logPrintDebug, so every miss is also emitted to error-code subscribers as a log
    // entry.
    logPrintDebug(TAG, "findVideoView " + uid + " is null");
    return null;
  }

  protected void removeVideoView(String uid) {
    mVideoViewCache.remove(uid);
  }

  /**
   * Returns a cached view ready to be added to a new container, or null when none is cached;
   * Android views can have only one parent, so it is detached from any current parent first.
   */
  protected View reuseVideoView(String uid) {
    View videoView = findVideoView(uid);
    if (videoView == null) {
      return null;
    }
    if (videoView.getParent() != null) {
      ViewGroup parent = (ViewGroup) videoView.getParent();
      parent.removeView(videoView);
    }
    UpimeLog.d(TAG, "reuseVideoView. uid:" + uid);
    return videoView;
  }


  /**
   * Only stores the config and reports success; subclasses that need real setup do it on top of
   * this.
   */
  @Override
  public boolean initEngine(EngineConfig config) {
    this.mConfig = config;
    return true;
  }

  /**
   * Subjects and subscriptions are left untouched here, so subscribers stay attached across a
   * release.
   */
  @Override
  public void releaseEngine() {
    mVideoViewCache.clear();
    mRemoteMirrorMap.clear();
  }

  @Override
  public IEngineEventHandler getEventHandler() {
    return baseEventHandler;
  }

  /**
   * For example, with mLocalUid "123", a call with "local" looks up "123"; if a live view is
   * cached it is detached and returned, otherwise createLocalView builds one and it is cached
   * under "123", so "local" and "123" always share one entry.
   */
  @Override
  public View getVideoView(String uid, int streamType) {
    UpimeLog.d(TAG, "getVideoView. uid:" + uid + " ,streamType: " + streamType);
    if ("local".equals(uid)) {
      uid = mLocalUid;
    }
    View videoView = reuseVideoView(uid);
    if (videoView == null) {
      // Both the real local uid and the preview id get a local view; any other uid gets a remote
      // view for that uid.
      if (uid.equals(mLocalUid) || localPreviewId.equals(uid)) {
        videoView = createLocalView();
      } else {
        videoView = createRemoteView(uid);
      }
      // Cached under the resolved uid, not the alias passed in.
      mVideoViewCache.put(uid, new WeakReference<>(videoView));
    }
    return videoView;
  }

  /**
   * 创建远端View
   *
   * @param uid
   */
  protected abstract View createRemoteView(String uid);

  /**
   * 创建本地View
   */
  protected abstract View createLocalView();

  /**
   * Only logs; the cached view remains until its weak reference is cleared or releaseEngine
   * empties the cache.
   */
  @Override
  public void releaseVideoView(String uid, int streamType) {
    UpimeLog.d(TAG, "releaseVideoView. uid:" + uid + " , streamType: " + streamType);
  }

  @Override
  public boolean isFrontCamera() {
    return mIsFrontCamera;
  }

  protected void updateNetworkStats(List<String> statList) {
    this.mNetworkStats.onNext(statList);
  }

  /**
   * Reaches only subscribers registered for this exact uid; with no subject for the uid the value
   * is dropped.
   */
  protected void updateNetworkStats(String uid, int deltaTime) {
    if (mNetworkStateMap.get(uid) != null) {
      mNetworkStateMap.get(uid).onNext(deltaTime);
    }
  }

  protected void updateVolumeStats(Map<String, Integer> volumeMaps) {
    this.mVolumeStats.onNext(volumeMaps);
  }

  protected void updateErrorCodeStats(List<Object> errorList) {
    this.mErrorCodeStats.onNext(errorList);
  }

  protected void updateDeviceCodeStats(List<Object> deviceList) {
    this.mDeviceCodeStats.onNext(deviceList);
  }

  protected void updateConnectStats(int connectStat) {
    this.mConnectStats.onNext(connectStat);
  }

  /**
   * Besides logging, sends a two-element list to error-code subscribers whose first element is
   * ConstantMethodID.PRINT_LOG and second the message text.
   */
  protected void logPrintDebug(String tag, String msg) {
    UpimeLog.d(tag, msg);
    List<Object> errorList = new ArrayList<>(2);
    errorList.add(ConstantMethodID.PRINT_LOG);
    errorList.add(msg);
    updateErrorCodeStats(errorList);
  }

  protected void logPrintError(String tag, String msg) {
    UpimeLog.e(tag, msg);
    List<Object> errorList = new ArrayList<>(2);
    errorList.add(ConstantMethodID.PRINT_LOG);
    errorList.add(msg);
    updateErrorCodeStats(errorList);
  }

  /**
   * The single handler instance returned by getEventHandler; its methods write to the subject and
   * observer maps of the enclosing engine.
   */
  private final IEngineEventHandler baseEventHandler = new IEngineEventHandler2() {

    @Override
    public void subscribeNetworkStats(ScopeProvider scopeProvider, Consumer<List<String>> onNext) {
      // Subscription is made on the io scheduler, onNext runs on the main thread, and the
      // subscription ends when the given scope ends.
      Disposable disposable = mNetworkStats.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .to(AutoDispose.autoDisposable(scopeProvider))
              .subscribe(onNext);
      // The new subscription is made before the old one is disposed, so a Consumer subscribed
      // twice ends up with exactly one live subscription rather than receiving each value twice.
      Disposable disposablePrevious = mNetworkStatsObservers.get(onNext);
      if (disposablePrevious != null) {
        disposablePrevious.dispose();
      }
      mNetworkStatsObservers.put(onNext, disposable);
    }

    @Override
    public void subscribeNetworkStats(String userID, ScopeProvider scopeProvider,
        Consumer<Integer> onNext) {
      // The first subscriber for a user creates that user's subject; later subscribers for the
      // same user share it.
      PublishSubject<Integer> publishSubject = mNetworkStateMap.get(userID);
      if (publishSubject == null) {
        publishSubject = PublishSubject.create();
        mNetworkStateMap.put(userID, publishSubject);
      }
      Disposable disposable = publishSubject.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .to(AutoDispose.autoDisposable(scopeProvider))
          .subscribe(onNext);
      Map<Consumer, Disposable> disposableMap = mNetworkStateMapObservers.get(userID);
      if (disposableMap == null) {
        disposableMap = new HashMap<>();
        mNetworkStateMapObservers.put(userID, disposableMap);
      }
      // Same replacement rule as the global streams, applied within this user's map only.
      Disposable disposablePrevious = disposableMap.get(onNext);
      if (disposablePrevious != null) {
        disposablePrevious.dispose();
      }
      disposableMap.put(onNext, disposable);
    }

    @Override
    public void unsubscribeNetworkStats(String userID, Consumer<Integer> onNext) {
      // The user's subject and inner map stay in place even when they become empty.
      Map<Consumer, Disposable> disposableMap = mNetworkStateMapObservers.get(userID);
      if (disposableMap != null) {
        Disposable disposable = disposableMap.remove(onNext);
        if (disposable != null) {
          disposable.dispose();
          UpimeLog.d(TAG, onNext + " disposed");
        }
      }
    }

    @Override
    public void unsubscribeNetworkStats(Consumer<List<String>> onNext) {
      // If AutoDispose already ended the subscription, disposing it again here does no further
      // work; the entry is still removed.
      Disposable remove = mNetworkStatsObservers.remove(onNext);
      if (remove != null) {
        remove.dispose();
        UpimeLog.d(TAG, onNext + " disposed");
      }
    }

    @Override
    public void subscribeConnectStats(ScopeProvider scopeProvider, Consumer<Integer> onNext) {
      Disposable disposable = mConnectStats.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .to(AutoDispose.autoDisposable(scopeProvider))
          .subscribe(onNext);
      // The same replace-then-store pattern as the network stream, applied to connection-state
      // values.
      Disposable disposablePrevious = mConnectStatsObservers.get(onNext);
      if (disposablePrevious != null) {
        disposablePrevious.dispose();
      }
      mConnectStatsObservers.put(onNext, disposable);
    }

    @Override
    public void unsubscribeConnectStats(Consumer<Integer> onNext) {
      Disposable remove = mConnectStatsObservers.remove(onNext);
      if (remove != null) {
        remove.dispose();
        UpimeLog.d(TAG, onNext + " disposed");
      }
    }

    @Override
    public void subscribeVolumeStats(ScopeProvider scopeProvider,
        Consumer<Map<String, Integer>> onNext) {
      Disposable disposable = mVolumeStats.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .to(AutoDispose.autoDisposable(scopeProvider))
              .subscribe(onNext);
      Disposable disposablePrevious = mVolumeStatsObservers.get(onNext);
      if (disposablePrevious != null) {
        disposablePrevious.dispose();
      }
      mVolumeStatsObservers.put(onNext, disposable);
    }

    @Override
    public void unsubscribeVolumeStats(Consumer<Map<String, Integer>> onNext) {
      Disposable remove = mVolumeStatsObservers.remove(onNext);
      if (remove != null) {
        remove.dispose();
        UpimeLog.d(TAG, onNext + " disposed");
      }
    }

    @Override
    public void subscribeErrorCodeStats(ScopeProvider scopeProvider,
                                        Consumer<List<Object>> onNext) {
      Disposable disposable = mErrorCodeStats.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .to(AutoDispose.autoDisposable(scopeProvider))
              .subscribe(onNext);
      Disposable disposablePrevious = mErrorCodeStatsObservers.get(onNext);
      if (disposablePrevious != null) {
        disposablePrevious.dispose();
      }
      mErrorCodeStatsObservers.put(onNext, disposable);
    }

    @Override
    public void unsubscribeErrorCodeStats(Consumer<List<Object>> onNext) {
      Disposable remove = mErrorCodeStatsObservers.remove(onNext);
      if (remove != null) {
        remove.dispose();
        UpimeLog.d(TAG, onNext + " disposed");
      }
    }

    @Override
    public void subscribeDeviceCodeStats(ScopeProvider scopeProvider,
                                         Consumer<List<Object>> onNext) {
      Disposable disposable = mDeviceCodeStats.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .to(AutoDispose.autoDisposable(scopeProvider))
              .subscribe(onNext);
      Disposable disposablePrevious = mDeviceCodeStatsObservers.get(onNext);
      if (disposablePrevious != null) {
        disposablePrevious.dispose();
      }
      mDeviceCodeStatsObservers.put(onNext, disposable);
    }

    @Override
    public void unsubscribeDeviceCodeStats(Consumer<List<Object>> onNext) {
      Disposable remove = mDeviceCodeStatsObservers.remove(onNext);
      if (remove != null) {
        remove.dispose();
        UpimeLog.d(TAG, onNext + " disposed");
      }
    }
  };

  /**
   * 事件回调
   */
  protected IChannelListener mChannelListener;

  /**
   * Stored for subclasses; this class never posts to it.
   */
  protected Handler mCallBackHandler;
  protected EngineConfig mConfig;
  /**
   * Both mute flags start true, so a subclass reading them before any mute call sees audio and
   * video as muted.
   */
  protected boolean audioMuted = true;
  protected boolean videoMuted = true;
  protected boolean mAudioEnabled;
  protected boolean mVideoEnabled;

  /**
   * Holds one listener; adding another replaces the previous one.
   */
  public void addChannelListener(IChannelListener channelListener) {
    this.mChannelListener = channelListener;
  }

  public void removeChannelListener() {
    this.mChannelListener = null;
  }

  public void removeLeaveListener() {
    this.mLeaveListener = null;
  }

  public void setCallBackHandler(Handler callBackHandler) {
    this.mCallBackHandler = callBackHandler;
  }

  protected static final int NO_ERROR_CODE = 0;
  /**
   * 1001 and 1002 here coincide with MSG_SUBSCRIBE_ROLE_CHANGE and MSG_SUBSCRIBE_EXIT_ROOM, so
   * code comparing a raw int must know which set it came from.
   */
  protected static final int NETWORK_CONNECTED = 1001;
  protected static final int NETWORK_RECONNECTING = 1002;
  protected static final int NETWORK_EXCELLENT = 1;
  protected static final int NETWORK_GOOD = 2;
  protected static final int NETWORK_POOR = 3;
  protected static final int NETWORK_BAD = 4;
  protected static final int NETWORK_DOWN = 5;
  protected static final int NETWORK_SAME_UID = 1019;

  protected static final int TYPE_MIC = 1;
  protected static final int TYPE_CAMERA = 2;

  /**
   * Empty default; engines that react to orientation changes override it.
   */
  @Override
  public void switchOrientation(boolean landscape) {

  }

  public void enableVolumeGain(boolean gain) {
    //default nothing todo
  }

  public void disableAns() {
    //default do nothing
  }

  public void enableAiAns(boolean enableAiAns) {
    //default do nothing
  }

  public void setSkipDesktopStream(boolean skipDesktopStream) {
    // default do nothing
  }
}
