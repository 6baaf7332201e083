/*
 * A FrameLayout base for a header overlay tied to a bound User. Once attached to a window, it
 * subscribes to the shared engine's speaker volume stream and, when the local user is a manager,
 * to a per-user network quality stream. Volume maps set how many bars VoiceVolumeView lights, and
 * network states show or hide rightTopLayout and set NetworkStateView's bars. Subclasses build
 * their widgets in initView and should call bindUser before attachment so the network subscription
 * has a media id. mOnGestureListener routes taps to the singleTap and doubleTap hooks for a
 * detector that subclasses create.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import autodispose2.android.ViewScopeProvider;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.model.User;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.IEngineEventHandler2;
import cn.briretix.rtcs.agora.AgoraEngine1609;

import com.briretix.plogger.upime.UpimeLog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public abstract class BaseHeaderView extends FrameLayout {
    /**
     * Not final: init overwrites it with the runtime class's simple name, and because it is static
     * it holds the name of whichever instance was constructed last.
     */
    public static String TAG = "BaseHeaderView";

    /**
     * Network quality codes seen by mNetworkStateObserver: 1 and 2 hide the indicator, while 3, 4
     * and 5 show it.
     */
    protected static final int NETWORK_EXCELLENT = 1;
    protected static final int NETWORK_GOOD = 2;
    protected static final int NETWORK_POOR = 3;
    protected static final int NETWORK_BAD = 4;
    protected static final int NETWORK_DOWN = 5;

    protected NetworkStateView networkStateView;
    protected VoiceVolumeView voiceView;
    /**
     * When false, onVolumeChange hides voiceView for the matching speaker instead of drawing bars.
     */
    protected boolean isShowVoice = true;
    protected boolean isDark = true;
    protected Context mContext;
    protected User mUser;
    protected LinearLayout rightTopLayout;
    protected LinearLayout leftTopLayout;
    protected View bgFull;
    protected boolean isDoubleTap;
    protected GestureDetector mGestureDetector;
    protected FrameLayout videoContainer;
    protected TextView tvName;
    protected ImageView cameraState;
    protected ImageView micState;
    protected ImageView btnMirror;
    protected View clRoot;
    protected TextView ivRole;
    protected ImageView cameraOff;

    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from within the superclass constructor chain, before the subclass's own field
     * initializers and constructor body run, so implementations must not rely on subclass fields
     * being set yet.
     */
    protected abstract void initView(Context context);

    private void init(Context context) {
        TAG = getClass().getSimpleName();
        this.mContext = context;
        initView(context);
    }

    public void onThemeChange(boolean dark) {
        if (networkStateView != null) {
            networkStateView.setDark(dark);
        }
    }

    /**
     * Receives a map of audio id to volume level and uses only the entry whose key equals the
     * bound user's audio id. If no key matches, voiceView keeps its current visibility and bar
     * count.
     */
    protected void onVolumeChange(java.util.Map<String, Integer> speakers) {
        if (voiceView == null) return;

        if (mUser == null || !mUser.isAudioOpen()) {
            voiceView.setVisibility(GONE);
        } else {
            String audioId = mUser.getIdOfAudio();
            for (java.util.Iterator<String> it = speakers.keySet().iterator(); it.hasNext(); ) {
                String uid = it.next();
                int status = speakers.get(uid);
                if (audioId != null && audioId.equals(uid)) {
                    if (isShowVoice) {

                        voiceView.setVisibility(VISIBLE);
                        // Gives one bar per 20 units, plus one below 100 so a matched speaker
                        // shows at least one bar: 0 gives 1, 45 gives 3, 99 gives 5 and 100 gives
                        // 5. From 120 upward the count exceeds five, and VoiceVolumeView then
                        // draws all bars lit.
                        int count = status / 20;
                        if (status < 100) {
                            count++;
                        }
                        voiceView.setRect(count);

                    } else {
                        voiceView.setVisibility(GONE);
                    }
                    break;
                }

            }

        }
    }

    /**
     * Only the tap callbacks act; the rest return false so the detector treats those gestures as
     * unhandled.
     */
    protected GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }


        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Returning true consumes the second tap's down event; the action itself waits for
            // that tap's up in onDoubleTapEvent.
            isDoubleTap = true;

            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // onDoubleTapEvent also fires for the down and move events of the second tap, so this
            // check makes doubleTap run once, on its up.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                doubleTap();
            }
            return super.onDoubleTapEvent(e);
        }

        // GestureDetector calls this only after the double-tap timeout passes without a second
        // tap, so a double tap never also triggers singleTap.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            singleTap();
            return true;
        }
    };

    protected void singleTap() {
    }

    /**
     * Subclasses return true while their controls are shown, which makes the network observer hide
     * the indicator.
     */
    public boolean isShowControlView() {
        return false;
    }

    /**
     * ViewScopeProvider ties both subscriptions to this view, so they are disposed on detach and
     * made again on each attach. The network stream is subscribed only when the local user is a
     * manager, a user is already bound and the engine is an AgoraEngine1609. It is keyed by
     * idOfMedia1 converted to a string.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Engines.engine instanceof BaseEngine) {
            ((BaseEngine) Engines.engine).getEventHandler().subscribeVolumeStats(ViewScopeProvider.from(this), mVolumeObserver);
            UpimeLog.i(TAG, "subscribeVolumeStats success");
        } else {
            UpimeLog.w(TAG, "subscribeVolumeStats engine has not been initialized yet");
        }
        // 网络质量监听
        if (null != Engines.engine && Engines.engine instanceof BaseEngine) {
            if (UserManager.getInstance().isSelfManager()) {
                if (mUser != null) {
                    if (Engines.engine instanceof AgoraEngine1609) {
                        ((BaseEngine) Engines.engine).getEventHandler().subscribeNetworkStats(String.valueOf(mUser.idOfMedia1), ViewScopeProvider.from(this), mNetworkStateObserver);
                    }
                    UpimeLog.i(TAG, "subscribeNetworkStats " + mUser.idOfMedia1 + " success");
                } else {
                    UpimeLog.w(TAG, "subscribeNetworkStats failed.");
                }
            }
        } else {
            UpimeLog.w(TAG, "subscribeNetworkStats engine has not been initialized yet");
        }
    }

    /**
     * Unsubscribes both observers explicitly, under the same conditions as onAttachedToWindow. It
     * acts only when the engine's event handler is an IEngineEventHandler2.
     */
    public void reset() {
        if (Engines.engine != null) {
            if (Engines.engine.getEventHandler() instanceof IEngineEventHandler2) {
                UpimeLog.i(TAG, "unsubscribeVolumeStats reset success");
                ((IEngineEventHandler2) Engines.engine.getEventHandler()).unsubscribeVolumeStats(mVolumeObserver);

                if (UserManager.getInstance().isSelfManager()) {
                    UpimeLog.i(TAG, "unsubscribeNetworkStats reset success");
                    if (mUser != null && Engines.engine instanceof AgoraEngine1609) {
                        ((IEngineEventHandler2) Engines.engine.getEventHandler()).unsubscribeNetworkStats(String.valueOf(mUser.idOfMedia1), mNetworkStateObserver);

                    }
                }
            }
        }
    }

    /**
     * Kept in a field so the same instance passed to subscribe can later be passed to unsubscribe
     * in reset.
     */
    private Consumer<Map<String, Integer>> mVolumeObserver = (Consumer<Map<String, Integer>>) this::onVolumeChange;

    /**
     * Runs on each state update. A self tile or a tile showing its controls always hides
     * rightTopLayout, and codes outside 1 to 5 change nothing.
     */
    private Consumer<Integer> mNetworkStateObserver = new Consumer<Integer>() {
        @Override
        public void accept(Integer state) throws Throwable {
            if (mUser != null && mUser.isSelf) {
                rightTopLayout.setVisibility(GONE);
            } else {

                if (isShowControlView()) {
                    rightTopLayout.setVisibility(GONE);
                    return;
                }
                // Lit bar counts: BAD gives 1 red bar, POOR gives 2 orange bars, and DOWN gives 0
                // bars plus the down icon.
                if (state == NETWORK_BAD) {
                    if (mUser != null) {
                        UpimeLog.i(TAG, "mUser: " + mUser.loginName + " , uid: " + mUser.idOfMedia1 + " , network state: " + state);
                    }
                    if (rightTopLayout != null) {
                        rightTopLayout.setVisibility(VISIBLE);
                    }
                    if (networkStateView != null) {
                        networkStateView.setColorLineCount(1);
                    }

                } else if (state == NETWORK_POOR) {
                    if (mUser != null) {
                        UpimeLog.i(TAG, "mUser: " + mUser.loginName + " , uid: " + mUser.idOfMedia1 + " , network state: " + state);
                    }
                    if (rightTopLayout != null) {
                        rightTopLayout.setVisibility(VISIBLE);
                    }
                    if (networkStateView != null) {
                        networkStateView.setColorLineCount(2);
                    }

                } else if (state == NETWORK_EXCELLENT || state == NETWORK_GOOD) {
                    if (rightTopLayout != null) {
                        rightTopLayout.setVisibility(GONE);
                    }

                } else if (state == NETWORK_DOWN) {
                    if (mUser != null) {
                        UpimeLog.i(TAG, "mUser: " + mUser.loginName + " , uid: " + mUser.idOfMedia1 + " , network state: " + state);
                    }
                    if (rightTopLayout != null) {
                        rightTopLayout.setVisibility(VISIBLE);
                    }
                    if (networkStateView != null) {
                        networkStateView.setColorLineCount(0);
                    }
                }
            }
        }
    };

    /**
     * Asks the engine for the opposite of the user's stored mirror flag and reports it to Flutter
     * as 1 or 0 with the login name. Within this class the stored flag changes only through
     * updateMirror. Nothing happens without a bound user, an engine and a media id.
     */
    protected void toggleMirror() {
        if (mUser == null) {
            return;
        }
        boolean isMirror = mUser.isMirror;
        isMirror = !isMirror;
        String cameraId = mUser.getIdOfMedia();
        if (Engines.engine != null && cameraId != null) {
            Engines.engine.setMirror(cameraId, isMirror, 0);
            FlutterApi.noticeCmd(new MirrorChangeCmd(isMirror ? 1 : 0, mUser.loginName));
        }
    }

    protected void doubleTap() {
        isDoubleTap = true;
    }

    public User getUser() {
        return mUser;
    }

    public void setDark(boolean dark) {
        this.isDark = dark;
    }

    public void bindUser(User user) {
        this.mUser = user;
    }

    /**
     * Requires bindUser to have been called with a non-null user.
     */
    public void updateMirror(boolean mirror) {
        this.mUser.isMirror = mirror;
    }

    public boolean isDark() {
        return isDark;
    }

}
