/*
 * Runs a live-class screen. Intent extras are copied into the shared Globals singleton by
 * initExtra. init binds the views, subscribes to the SubjectManager streams and to connection
 * messages from MessageCenter, and, once the container has been laid out, sizes the board area to
 * 4:3, initializes DataManager and AVManager and registers them as command handlers on
 * flutterModule. getUpimeParams builds the board parameters from Globals. Toolbar clicks, the exit
 * and rest dialogs and red-packet callbacks become request objects that are sent out, and
 * onDestroy removes the handlers and releases the managers and the Globals meeting state that init
 * set up.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Presentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.bridge.UpimeBoardDelegate;
import cn.briretix.bridge.msg.ConnectMessage;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageCenterKt;
import cn.briretix.bridge.msg.QiangdaqiMessage;
import cn.briretix.bridge.msg.TouziMessage;
import cn.briretix.data.User;
import cn.briretix.sdknative.SdkNative;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.req.control.ClassDisableRequest;
import cn.briretix.server.req.control.ClassEnableRequest;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.NoParametersMessageRequest;
import cn.briretix.server.req.control.RedPacketRainRequest;
import cn.briretix.server.req.dealtool.ImageToMsgRequest;
import cn.briretix.server.req.dealtool.OpenSmallBoard;
import cn.briretix.upime.UpimeConfig;

import com.briretix.plasoliveclassandroidsdk.fragment.AnswerAndStatisticsFragment;
import com.briretix.plasoliveclassandroidsdk.fragment.StatusBar;
import com.briretix.plasoliveclassandroidsdk.fragment.StatusBarVideo;
import com.briretix.plasoliveclassandroidsdk.fragment.ToolBarT;
import com.briretix.plasoliveclassandroidsdk.redpacket.RankingBean;
import com.briretix.plasoliveclassandroidsdk.redpacket.RedPacketUtil;
import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.ListenerToastTip;
import com.briretix.plasoliveclassandroidsdk.view.MirrorView;
import com.briretix.plasoliveclassandroidsdk.view.TeacherTip;
import com.briretix.plasoliveclassandroidsdk.view.TearchTimeOutTip;
import com.briretix.plasoliveclassandroidsdk.view.UpimeAnswer;
import com.briretix.plasoliveclassandroidsdk.view.UpimeMap;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;
import com.briretix.plasoliveclassandroidsdk.view.v2.ClassRestDialog;
import com.briretix.plasoliveclassandroidsdk.view.v2.GroupOperationDialog;
import com.briretix.plasoliveclassandroidsdk.view.v2.HandsupView;
import com.briretix.plasoliveclassandroidsdk.view.v2.PenSelectPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.UpimeTimer;
import com.briretix.plogger.upime.UpimeLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the answer-page, audio-class, red-packet command and click callbacks so that the test
 * fragment, the status bar, RedPacketUtil and the toolbar can call back into this activity.
 * showTestFragment, bindRedPacketCmd and the posted toolbar setup in init register it as their
 * listener.
 */
public class upimefActivity extends BaseUpimeActivity implements AnswerAndStatisticsFragment.AnswerPageEvent,
        StatusBarVideo.AudioClassRightContract, RedPacketUtil.RedPacketCmd, View.OnClickListener {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Intent extra keys. initExtra reads EXTRA_FEATURES as an int bit set, and the two boolean
     * extras EXTRA_SUPPORT_CAST and EXTRA_ENABLE_CLASS_ICON_TAG add bits to it.
     */
    public final static String EXTRA_HOST = "host";
    public final static String EXTRA_QUERY = "query";
    public final static String EXTRA_TOKEN = "token";
    public final static String EXTRA_USER_NAME = "userName";
    public final static String EXTRA_IS_ONE_CLASS = "is_oneclass";
    public final static String EXTRA_INVITE_CODE = "inviteCode";
    public final static String EXTRA_IS_PAD = "extra_is_pad";
    public final static String EXTRA_ENABLE_CLASS_ICON_TAG = "extra_enable_class_icon_tag";
    public final static String EXTRA_SUPPORT_CAST = "extra_support_cast";
    public final static String EXTRA_FEATURES = "features";
    public final static String EXTRA_FRAGMENT_DATA = "fragment data class";
    /**
     * Root layout. The timer view is added to it and removed from it at runtime.
     */
    @BindView(R2.id.viewMain)
    public ConstraintLayout viewMain;
    /**
     * Shown only to non-speakers who are not on the platform (see the subjectMe subscription).
     */
    @BindView(R2.id.handsupView)
    HandsupView handsupView;
    /**
     * Visible when the microphone is closed, because micEnabled inverts its flag.
     */
    @BindView(R2.id.ll_mic)
    LinearLayout ll_mic;
    @BindView(R2.id.flContainer)
    protected FrameLayout flContainer;
    @BindView(R2.id.flPdfContainer)
    protected FrameLayout flPdfContainer;
    /**
     * Handed to CameraVideoViewHelper as the container for full-screen camera video.
     */
    @BindView(R2.id.fl_full_screen_container)
    FrameLayout flFullScreenContainer;
    /**
     * Only ever shown when initCast found a presentation display.
     */
    @BindView(R2.id.btn_cast)
    Button btnCast;
    @BindView(R2.id.upime_answer)
    UpimeAnswer upimeAnswer;
    /**
     * Registered as a lifecycle observer. It drives the class-over alarm and reacts to a
     * successful class delay.
     */
    private TearchTimeOutTip mTimeOutTip;
    @BindView(R2.id.upime_map)
    UpimeMap upimeMapView;

    /**
     * Kept so that continueClass can dismiss the rest dialog later.
     */
    ClassRestDialog classRestDialog;

    @BindView(R2.id.fl_toolbar)
    FrameLayout mFlToolBar;
    @BindView(R2.id.fl_right)
    FrameLayout mFlRight;
    /**
     * Resized to a 4:3 box by calcularFlutterLayout once it has been measured.
     */
    @BindView(R2.id.fl_continer_c)
    ConstraintLayout mFlContinerC;

    TeacherTip teacherTip;
    public int meetingId;
    public SharedPreferences pref = null;
    public long sendLogTime = 0;
    private AnswerAndStatisticsFragment testFragment;
    @BindView(R2.id.examLayout)
    View examLayout;
    /**
     * Set to true only in initCast when a presentation display exists. It gates showCastButton and
     * switchCastMode.
     */
    public boolean isCast = false;
    /**
     * Raw query string from the intent. startTimeOutAlarm parses it again to read endTime.
     */
    String query;
    ListenerToastTip listenerToastTip;
    UpimeTimer upimeTimer;
    /**
     * Container that receives the StatusBar fragment. init switches it to the audio container in
     * audio classes.
     */
    private int mSettingContinerId = R.id.fl_right;
    private CameraVideoViewHelper helper;
    /**
     * The view that RemotePresentation mirrors onto the secondary display.
     */
    private View castView;
    private RemotePresentation remotePresentation;

    @Override
    public String[] getExtraPermission() {
        // From API level S onward, Bluetooth connect and phone-state permissions are requested in
        // addition to the base set. Older versions add nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE};
        }
        return new String[0];
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        addLifeObserver();
        setContentView(R.layout.activity_upimef_land);
        // Must follow setContentView so the @BindView fields resolve. initView, initCast and the
        // observers all dereference them.
        ButterKnife.bind(this);
        initView();
        helper = new CameraVideoViewHelper(this, flFullScreenContainer);
        // The cast view is looked up before initCast runs, because the presentation's onCreate
        // hands it to the MirrorView.
        castView = getWindow().findViewById(R.id.fl_container);
        initObserver();
        // The "logs" preference flag is reset to false once it has been seen as true, so this
        // branch runs once until something sets the flag again.
        if (getLogLabel()) {
            getMeetingId();
            setLogLabel(false);
        }
        // Runs after binding because it uses upimeMapView and flContainer.
        initCast();
        // Audio-only classes put the status bar into the audio container and leave fl_right at its
        // layout visibility. Other classes show fl_right.
        if (Globals.INSTANCE.isAudio()) {
            mSettingContinerId = R.id.fl_audio_container;
        } else {
            mFlRight.setVisibility(View.VISIBLE);
        }
        // Posting to the container delays this block until after layout, so getWidth and getHeight
        // return measured sizes instead of 0. The manager init, handler registration and toolbar
        // setup therefore happen after init returns.
        mFlContinerC.post(() -> {
            //在这里获取到父控件的宽度高度
            calcularFlutterLayout();
            DataManager.getInstance().init(mContext);
            AVManager.getInstance().init(mContext);
            flutterModule.addCommandHandler(DataManager.getInstance());
            flutterModule.addCommandHandler(AVManager.getInstance());
            setupBaseUimpeUI(R.id.fl_toolbar, R.id.fl_container);
            toolBar.setClickListener(this);
            toolBar.setRecordAutoTime(true);
            toolBar.setRecordStatus(false);
            // The activity may already be torn down when the posted block runs.
            // commitAllowingStateLoss avoids an exception if the state has already been saved.
            if (!getSupportFragmentManager().isDestroyed()) {
                getSupportFragmentManager().beginTransaction().replace(mSettingContinerId, StatusBar.getStatusBar()).commitAllowingStateLoss();
            }
        });
        // Runs synchronously in init, so the external listener is told the class is ready before
        // the posted setup above has executed.
        if (Globals.INSTANCE.getLiveClassListener() != null) {
            Globals.INSTANCE.getLiveClassListener().onLiveClassReady(new UpimeBoardDelegate());
        }
    }

    private void addLifeObserver() {
        mTimeOutTip = new TearchTimeOutTip(mContext, mActivity);
        getLifecycle().addObserver(mTimeOutTip);
    }

    @Override
    protected View getPreviewContainer() {
        return flPdfContainer;
    }

    /**
     * Builds the flat parameter map for the board module, entirely from Globals, the skin id and
     * the pen defaults.
     */
    @Override
    protected Map<String, Object> getUpimeParams() {
        UpimeLog.d(TAG, "getUpimeParams");
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", Globals.INSTANCE.getMeetingId());
        map.put("query", Globals.INSTANCE.getQuery());
        map.put("name", Globals.INSTANCE.getUserName());
        String token = Globals.INSTANCE.getToken();
        // An empty or null token leaves "access_token" out of the map, and only a warning is
        // logged. A null murl is handled the same way.
        if (!TextUtils.isEmpty(token)) {
            map.put("access_token", token);
        } else {
            UpimeLog.w(TAG, "access_token empty");
        }

        if (Globals.INSTANCE.getMurl() != null) {
            map.put("murl", Globals.INSTANCE.getMurl());
        } else {
            UpimeLog.w(TAG, "No valid murl!!");
        }

        // Only the host component of the configured host URL is sent, without scheme, port or
        // path.
        map.put("env", Uri.parse(Globals.INSTANCE.getHost()).getHost());
        //pen
        PenSelectPopupWindow.setDefaultPen(map, Globals.INSTANCE.getUserType());
        //theme
        if (skinId == -1) {
            // A skinId of -1 takes the parameterless default theme. Any other id is passed
            // through, and in both cases the id is stored by setSkinId.
            SkinHelper.setDefaultTheme(map);
        } else {
            SkinHelper.setDefaultTheme(map, skinId);
        }
        SkinHelper.setSkinId(this, skinId);
        //upime config
        UpimeConfig upimeConfig = Globals.INSTANCE.getUpimeConfig();
        if (upimeConfig != null) {
            upimeConfig.addConfigToMap(map);
        }
        //user list
        List<User> users = Globals.INSTANCE.getUsers();
        // Each User becomes a map of login name, role, avatar and name. A null user list leaves
        // "users" out of the map, while an empty list sends an empty list.
        if (users != null) {
            List list = new ArrayList<Map<String, Object>>();
            for (User user : users) {
                Map<String, Object> userMap = new HashMap<>();
                userMap.put("id", user.getLoginName());
                userMap.put("userType", user.getRole());
                userMap.put("userAvatar", user.avatar);
                userMap.put("name", user.getName());
                list.add(userMap);
            }
            map.put("users", list);
        }
        return map;
    }

    private void initView() {
        // Tapping the answer-page entry opens the test fragment and hides the entry. hide() makes
        // the entry visible again.
        findViewById(R.id.rl_show_answerpage).setOnClickListener(v -> {
            showTestFragment();
            v.setVisibility(View.GONE);
        });
        btnCast.setOnClickListener(v -> {
            switchCastMode();
        });
    }

    @Override
    protected void initExtra() {
        // The query is stored even when the extra is absent, which overwrites any earlier value
        // with null. The host is only replaced when the extra is present.
        query = getIntent().getStringExtra(EXTRA_QUERY);
        Globals.INSTANCE.setQuery(query);
        String host = getIntent().getStringExtra(EXTRA_HOST);
        if (host != null) {
            Globals.INSTANCE.setHost(host);
        }
        Globals.INSTANCE.setToken(getIntent().getStringExtra(EXTRA_TOKEN));
        Globals.INSTANCE.setUserName(getIntent().getStringExtra(EXTRA_USER_NAME));
        Globals.INSTANCE.setInviteCode(getIntent().getStringExtra(EXTRA_INVITE_CODE));
        //features
        int features = getIntent().getIntExtra(EXTRA_FEATURES, 0);
        if (getIntent().getBooleanExtra(EXTRA_SUPPORT_CAST, false)) {
            features |= 0x010;
        }
        if (getIntent().getBooleanExtra(EXTRA_ENABLE_CLASS_ICON_TAG, false)) {
            features |= 0x02;
        }
        Globals.INSTANCE.setLiveClassFeatures(features);
    }

    /**
     * On pads the box is the largest 4:3 rectangle that fits. For a 2000x1200 container, 1.67 >
     * 1.33, so the width becomes 1600 and the height stays 1200. For a 1200x1000 container, the
     * height becomes (int)(1200 / 1.333) = 900. On phones the full height is always kept and the
     * width is set to h*4/3, so a 2340x1080 container becomes 1440x1080.
     */
    private void calcularFlutterLayout() {
        int w = mFlContinerC.getWidth();
        int h = mFlContinerC.getHeight();
        int pw = w;
        int ph = h;
        if (Globals.INSTANCE.isPad(this)) {
            if ((double) w / h > 4 / 3d) {
                double ratio = 4.0 / 3.0;
                pw = (int) (h * ratio);
            } else {
                double ratio = 4.0 / 3.0;
                ph = (int) (w / ratio);
            }
        } else {
            double ratio = 4.0 / 3.0;
            pw = (int) (h * ratio);
        }
        ViewGroup.LayoutParams params = mFlContinerC.getLayoutParams();
        params.width = pw;
        params.height = ph;
        mFlContinerC.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * While the red-packet dialog is showing, the back key does nothing. Otherwise a confirm
     * dialog decides whether the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        //红包弹窗显示时不弹退出框
        if (!RedPacketUtil.getInstance().isDialogShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialogNoBg);
            final View dialogView = View.inflate(mContext, R.layout.dialog_liveclass_out_layout, null);
            Button button_confirm = (Button) dialogView.findViewById(R.id.button_confirm_liveclass);
            Button button_cancle = (Button) dialogView.findViewById(R.id.button_cancle_liveclass);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog create = builder.create();
            // Touches outside do not close the dialog, but the back key still cancels it because
            // it is cancelable.
            create.setCanceledOnTouchOutside(false);
            button_confirm.setOnClickListener(view -> {
                if (upimeTimer != null && upimeTimer.getVisibility() == View.VISIBLE) {
                    // A visible timer gets the same startTime(Integer.MAX_VALUE) call that the
                    // timer stream issues before destroying it.
                    upimeTimer.startTime(Integer.MAX_VALUE);
                }
                create.dismiss();
                // The qualified super call is needed inside the lambda to reach the inherited back
                // handling instead of this override.
                upimefActivity.super.onBackPressed();
            });
            button_cancle.setOnClickListener(view -> {
                create.dismiss();
            });
            create.show();
        }
    }

    /**
     * Each SubjectManager stream is subscribed on the io scheduler and observed on the main
     * thread. AutoDispose tied to this lifecycle disposes it at the event matching the one at
     * which it was subscribed, so the handlers below always touch views on the main thread.
     */
    private void initObserver() {
        //提示消息
        SubjectManager.getInstance().subjectTip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(tip -> {
                    // Listener tips use a ListenerToastTip without a header, and other tips use a
                    // TeacherTip with the header. When tip.tip is null, the text falls back to the
                    // tipRes string resource. Both tip views are created lazily once and then
                    // reused.
                    if (tip.isListener) {
                        //听课提示
                        if (listenerToastTip == null) {
                            listenerToastTip = new ListenerToastTip(this, R.style.toastTip);
                        }
                        listenerToastTip.showContent(tip.tip != null ? tip.tip : getString(tip.tipRes),
                                Res.getTime());
                    } else {
                        if (teacherTip == null) {
                            teacherTip = new TeacherTip(this, R.style.toastTip);
                        }
                        teacherTip.showHead(0, tip.header, tip.header);
                        teacherTip.showContent(tip.header, tip.tip != null ? tip.tip : getString(tip.tipRes),
                                Res.getTime());
                        teacherTip.show();

                    }
                });
        //用户状态
        SubjectManager.getInstance().subjectMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(me -> {
                    // The role check reads DataManager's current user, while the mic and platform
                    // flags come from the emitted user. Speakers only update the mic indicator.
                    // Everyone else sees hands-up only while not on the platform.
                    if (DataManager.getInstance().getMe().isSpeaker()) {
                        //麦克风
                        micEnabled(me.isMicroOpened());
                    } else {
                        //授权结果,不能上台隐藏举手,可以上台,显示隐藏举手.
                        showHandsUp(!me.isPlatformOn());
                    }
                    //投影按钮
                    showCastButton(DataManager.getInstance().getMe().isDrawOpened());
                });
        //计时器
        SubjectManager.getInstance().subjectTimerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(timerInfo -> {
                    // The first timer info creates the timer view, without a close button for
                    // listeners.
                    if (upimeTimer == null) {
                        upimeTimer = new UpimeTimer(this);
                        viewMain.addView(upimeTimer);
                        if (DataManager.getInstance().getMe().isListener()) {
                            //只在学生端隐藏关闭按钮.
                            upimeTimer.hideCloseImage();
                        }
                    }
                    // A time of 0 stops the timer, removes it and clears the field, so the next
                    // non-zero time creates a fresh view.
                    if (timerInfo.getTime() == 0) {
                        //销毁计时器
                        upimeTimer.startTime(Integer.MAX_VALUE);
                        viewMain.removeView(upimeTimer);
                        upimeTimer = null;
                    } else {
                        upimeTimer.startTime(timerInfo.getTime());
                    }
                });
        //直播状态
        SubjectManager.getInstance().subjectLiveStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new SubjectManager.HelperObserver<ServerStateHandler.Status>() {
                    @Override
                    public void onNext(ServerStateHandler.Status status) {
                        // Every live-status update refreshes the recording time and restarts the
                        // class-over alarm.
                        modifyTeacherToolBar(status);
                        startTimeOutAlarm();
                    }
                });
        //红包消息
        SubjectManager.getInstance().subjectRedPacketMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(list -> {
                    // Rebinding before processing makes RedPacketUtil use the current role, login
                    // name and this activity as its command sink.
                    bindRedPacketCmd();
                    RedPacketUtil.getInstance().processRedPacketMessage(list);
                });
        //课程状态
        SubjectManager.getInstance().subjectClassStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(zanting -> classBreak(zanting));
        //课程延时
        SubjectManager.getInstance().subjectClassDelay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(time ->{
                    Toast.makeText(this, R.string.class_delay_success, Toast.LENGTH_SHORT).show();
                    mTimeOutTip.delaySuccess();
                });
        //连接消息
        MessageCenter.INSTANCE.subscribe(this, (message, flag) -> {

            // The subscription is keyed on CMD_CONNECT_STATE with ConnectMessage payloads. Any
            // other payload type is ignored.
            if (message instanceof ConnectMessage) {
                onConnectMessage((ConnectMessage) message);
            }
            return false;
        }, new CtrlMessageKey(MessageCenterKt.CMD_CONNECT_STATE, ConnectMessage.class));
        //我的分组信息
        SubjectManager.getInstance().subjectGroupInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(groupSetting -> {
                    // A null setting and a setting without a group both produce the same
                    // group-dismissed toast.
                    if (groupSetting == null || !groupSetting.hasGroup()) {
                        Toast.makeText(this, R.string.group_dismissed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Maps the disconnect reason to an exit prompt. The four listed reasons show a dialog and
     * release AV. Any other reason shows nothing and leaves AV running. Only CLASS_ENDED also
     * stops the timer.
     */
    private void onConnectMessage(ConnectMessage connectMessage) {
        String msg = getString(R.string.prompt_class_ended);
        int reason = connectMessage.getReasonId();
        boolean needShow = true;
        switch (reason) {
            case ConnectMessage.KICKED_BY_SELF: //自己被踢
                msg = getString(R.string.prompt_kicked_by_self);
                break;
            case ConnectMessage.KICKED: //被踢
                msg = getString(R.string.prompt_kicked);
                break;
            case ConnectMessage.CLASS_ENDED: //课堂已经结束
                msg = getString(R.string.prompt_class_ended);
                stopTimer();
                break;
            case ConnectMessage.CLASS_ENDED_BY_SPEAKER: //主讲结束
                msg = getString(R.string.prompt_class_ended_by_speaker, connectMessage.getName());
                break;
            default:
                needShow = false;
                break;
        }
        if (needShow) {
            showExitDialog(msg);
            // AV is released right after the exit dialog appears. onDestroy releases it again.
            AVManager.getInstance().release();
        }
    }

    private void stopTimer() {
        if (upimeTimer == null) {
            return;
        }
        // Stops the timer but leaves the view in place. The timer stream is the path that removes
        // it.
        upimeTimer.startTime(Integer.MAX_VALUE);
    }

    //根据 endTime 启动下课提醒.
    private void startTimeOutAlarm() {
        // Listeners never get the alarm. The host and query are joined into a URI, and its endTime
        // parameter (seconds) is converted to milliseconds: endTime=1500 becomes 1500000.
        User me = DataManager.getInstance().getMe();
        if (me != null && !me.isListener()) {
            try {
                String endTime = Uri.parse(Globals.INSTANCE.getHost() + "?" + query)
                        .getQueryParameter("endTime");
                // A missing endTime makes getQueryParameter return null, and Long.parseLong(null)
                // throws the NumberFormatException caught here, so no alarm is started.
                long lEndTime = Long.parseLong(endTime);
                mTimeOutTip.startClassOverAlarm(lEndTime * 1000);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void modifyTeacherToolBar(ServerStateHandler.Status status) {
        if (toolBar == null) {
            return;
        }
        // Only the teacher toolbar shows recording time, converted from milliseconds to seconds.
        // Other toolbars ignore the status.
        if (toolBar instanceof ToolBarT) {
            ((ToolBarT) toolBar).modifyRecodTime(status.recordTime / 1000, status.recoreded);
        }
    }

    private void initCast() {
        // Without cast support in the features, isCast stays false and the cast button never
        // appears.
        if (!Globals.INSTANCE.supportCast()) {
            return;
        }
        DisplayManager mDisplayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        Display[] displays = mDisplayManager.getDisplays();

        for (Display display : displays) {
            // The first valid display that has FLAG_PRESENTATION gets the mirror presentation and
            // the loop stops. If no display qualifies, nothing is shown.
            if (display.isValid() && (display.getFlags() & Display.FLAG_PRESENTATION) == Display.FLAG_PRESENTATION) {
                remotePresentation = new RemotePresentation(this, display, this);
                remotePresentation.show();
                isCast = true;
                upimeMapView.setMapView(flContainer);
                break;
            }
        }
    }

    private void showCastButton(boolean needShow) {
        //投影按钮显示
        if (!isCast) {
            return;
        }
        // Acts only on visibility changes. The map view is hidden in both directions.
        if (needShow && btnCast.getVisibility() != View.VISIBLE) {
            btnCast.setVisibility(View.VISIBLE);
            upimeMapView.setVisibility(View.GONE);
        } else if (!needShow && btnCast.getVisibility() == View.VISIBLE) {
            btnCast.setVisibility(View.GONE);
            upimeMapView.setVisibility(View.GONE);
        }
    }

    private void switchCastMode() {
        if (!isCast) {
            return;
        }
        upimeMapView.switchMode();
        // Mode 1 hides the map view, and any other mode shows it.
        upimeMapView.setVisibility(upimeMapView.getMode() == 1 ? View.GONE : View.VISIBLE);
    }

    private void showTestFragment() {
        // A single fragment instance is reused across openings and registered under the tag
        // "TestFragment".
        if (testFragment == null) {
            testFragment = new AnswerAndStatisticsFragment();
            testFragment.setAnswerPageEvent(this);
        }
        examLayout.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.examLayout, testFragment, "TestFragment").commit();
    }

    @Override
    public void hide() {
        // Hides the exam layout but keeps the fragment attached, and restores the entry button.
        examLayout.setVisibility(View.GONE);
        findViewById(R.id.rl_show_answerpage).setVisibility(View.VISIBLE);
    }

    @Override
    public void exit() {
        // Removes the fragment but keeps the instance in testFragment, so the next
        // showTestFragment adds the same object again.
        examLayout.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().remove(testFragment).commit();
        findViewById(R.id.fl_answer).setVisibility(View.GONE);
    }

    @Override
    public CameraVideoViewHelper getCameraVideoHelper() {
        return helper;
    }

    @Override
    public void onClick(View view) {
        // The toolbar popup is dismissed for every click before dispatching on the view id.
        toolBar.dismiss();
        int viewId = view.getId();
        if (viewId == R.id.iv_test) {
            showTestFragment();
        } else if (viewId == R.id.iv_cut) {
            insertScreenShot();
        } else if (viewId == R.id.iv_timer) {
            // Only creates and attaches a timer view when none exists. It is not started here.
            if (upimeTimer == null) {
                upimeTimer = new UpimeTimer(this);
                if (DataManager.getInstance().getMe().isListener()) {
                    upimeTimer.hideCloseImage();
                }
                viewMain.addView(upimeTimer);
            }
        } else if (viewId == R.id.iv_open_small_board) {
            // Compares the smallBoardCount inherited from the base class against
            // MAX_SMALL_BOARD_COUNT, so a second board is refused with a toast.
            if (smallBoardCount >= MAX_SMALL_BOARD_COUNT) {
                UpimeLog.w(TAG, "Reached max small board count limitation");
                Toast.makeText(mContext, R.string.prompt_smallboard_exist, Toast.LENGTH_LONG).show();
                return;
            }
            new OpenSmallBoard().send();
        } else if (viewId == R.id.ivRedpacket) {
            bindRedPacketCmd();
            RedPacketUtil.getInstance().setRedBagRain();
        } else if (viewId == R.id.ll_gallery) {
            // Images from the gallery go to the board, limited to one image per pick.
            insertImageFromGallery(ImageToMsgRequest.IMAGE_TO_BOARD, 1);
        } else if (viewId == R.id.ll_takephoto) {
            insertImageFromCamera(ImageToMsgRequest.IMAGE_TO_BOARD);
        } else if (viewId == R.id.tb_out) {
            toolBar.exit();
        } else if (viewId == R.id.ll_recorder) {
            if (toolBar instanceof ToolBarT) {
                ((ToolBarT) toolBar).resetRecord();
            }
        } else if (viewId == R.id.ivQiangdaqi) {
            startQiangdaqi();
        }  else if (viewId == R.id.ivTouzi) {
            startTouzi();
        }
    }

    private void startTouzi() {
        new TouziMessage().send();
    }

    private void startQiangdaqi() {
        new QiangdaqiMessage().send();
    }

    @Override
    protected void onDestroy() {
        UpimeLog.i(TAG, "upimeActivity onDestroy.");
        // Teardown order: dialogs and the presentation are closed first, then the Globals meeting
        // state is reset, then the command handlers are removed before the managers they point to
        // are released, and finally super.onDestroy runs.
        RedPacketUtil.getInstance().closeDialog();
        if (remotePresentation != null) {
            remotePresentation.dismiss();
            remotePresentation = null;
        }
        Globals.INSTANCE.setUpimeConfig(null);
        Globals.INSTANCE.resetMeetingConfig();
        Globals.INSTANCE.setLiveClassListener(null);
        SdkNative.getInstance().removeWebviewCallback();
        flutterModule.removeCommandHandler(DataManager.getInstance());
        flutterModule.removeCommandHandler(AVManager.getInstance());
        DataManager.getInstance().release();
        AVManager.getInstance().release();
        super.onDestroy();
    }

    /**
     * At most one small board can be opened from the toolbar.
     */
    private final static int MAX_SMALL_BOARD_COUNT = 1;

    /**
     * Content for the secondary display: a MirrorView that mirrors castView. This needs castView
     * to be assigned before show() is called, which init does before initCast.
     */
    private final class RemotePresentation extends Presentation {
        upimefActivity activity;

        public RemotePresentation(Context outerContext, Display display, upimefActivity activity) {
            super(outerContext, display);
            this.activity = activity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_upime_cast);
            MirrorView mirrorView = (MirrorView) findViewById(R.id.mv_upime);
            mirrorView.setV(castView);
        }

    }

    public SharedPreferences getPref() {
        // Opens the private "logs" preferences file lazily and caches it in pref.
        if (pref == null) {
            pref = getSharedPreferences("logs", Context.MODE_PRIVATE);
        }
        return pref;
    }

    public void setLogLabel(boolean label) {
        // apply() writes asynchronously, so a read right after this sees the in-memory value.
        SharedPreferences.Editor editor = getPref().edit();
        editor.putBoolean("logs", label);
        editor.apply();
    }

    public boolean getLogLabel() {
        return getPref().getBoolean("logs", false);
    }

    public void setMeetingId(String id) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putString("meetingId", id);
        editor.apply();
    }

    public String getMeetingId() {
        // Returns an empty string when no meeting id has ever been stored.
        return getPref().getString("meetingId", "");
    }

    /**
     * In video classes the AV preview is paused before the camera is used and resumed afterwards.
     * Audio classes skip both.
     */
    @Override
    protected void onPrepareCamera() {
        if (!Globals.INSTANCE.isAudio()) {
            AVManager.getInstance().pausePreview();
            pauseSomeTime();
        }
    }

    private void pauseSomeTime() {
        // On one device model, compared case-insensitively with Build.MODEL, the calling thread
        // sleeps 200 ms: after pausing the preview and before resuming it.
        if ("rmx1901".equalsIgnoreCase(Build.MODEL)) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onFinishCamera() {
        if (!Globals.INSTANCE.isAudio()) {
            pauseSomeTime();
            AVManager.getInstance().resumePreview();
        }
    }

    /**
     * The remaining time is the Globals end time minus the current time. When no end time is
     * known, a generic prompt is used instead. Confirming sends the end-class request and then
     * finishes the activity.
     */
    public void showEndClass() {
        GroupOperationDialog dialog = new GroupOperationDialog(this);
        Long endTime = Globals.INSTANCE.getEndTimeInMillis();
        String msg;
        if (endTime != null) {
            msg = getString(R.string.end_class_time_format,
                    Res.getSurplusTime(this, endTime - System.currentTimeMillis()));
        } else {
            msg = getString(R.string.end_class_time);
        }
        dialog.setContent(getString(R.string.general_prompt), msg);
        dialog.setOkContent(R.string.end_class);
        dialog.setClickOKButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NoParametersMessageRequest(8).send();
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The user's own permissions are closed before the dialog appears. The 280x210 dp size is
     * applied after show(), when the dialog window exists. The class-wide disable request is sent
     * only when needDisable is true.
     */
    public void showRestDialog(boolean needDisable, boolean isListener) {
        closeMyPermission(true);
        classRestDialog = new ClassRestDialog(this, R.style.customDialog, needDisable, isListener);
        classRestDialog.show();
        Window window = classRestDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Res.dp2px(this, 280f);
        lp.height = Res.dp2px(this, 210f);
        window.setAttributes(lp);
        if (needDisable) {
            new ClassDisableRequest(16).send();
        }
    }

    /**
     * Dismisses the rest dialog if it is showing and always reopens the user's own permissions.
     * The class-wide enable request is sent only when needEnable is true and the user is not a
     * listener.
     */
    public void continueClass(boolean needEnable) {
        if (classRestDialog != null && classRestDialog.isShowing()) {
            classRestDialog.dismiss();
            classRestDialog = null;
        }
        closeMyPermission(false);
        if (!needEnable || DataManager.getInstance().getMe().isListener()) {
            return;
        }
        new ClassEnableRequest(16).send();
    }

    /**
     * true sends a DisableRequest and false an EnableRequest, both for the user's own login name.
     * Audio classes use status 3 and video classes status 7.
     */
    private void closeMyPermission(boolean flag) {
        User me = DataManager.getInstance().getMe();
        if (flag) {
            if (Globals.INSTANCE.isAudio()) {
                new DisableRequest(me.getLoginName(), 1).setStatus(3).send();
            } else {
                new DisableRequest(me.getLoginName(), 1).setStatus(7).send();
            }
        } else {
            if (Globals.INSTANCE.isAudio()) {
                new EnableRequest(me.getLoginName(), 1).setStatus(3).send();
            } else {
                new EnableRequest(me.getLoginName(), 1).setStatus(7).send();
            }
        }
    }

    public void micEnabled(boolean enabled) {
        // The flag is inverted: the mic indicator is visible when the mic is not enabled.
        ll_mic.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public void showHandsUp(boolean enabled) {
        // Before hiding, the hands-up view is reset with recover(false).
        if (!enabled) {
            handsupView.recover(false);
        }
        handsupView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * 绑定红包
     */
    private void bindRedPacketCmd() {
        // Reads the current role and login name each time, so a call after a role change rebinds
        // with fresh values.
        boolean listener = DataManager.getInstance().getMe().isListener();
        String loginName = DataManager.getInstance().getMe().getLoginName();
        RedPacketUtil.getInstance().setMessage(listener, loginName, this);
        RedPacketUtil.getInstance().setRedPacketCmd(this);
    }

    /**
     * 设置红包雨
     *
     * @param level 等级
     * @param time  时间
     * @param total 个数
     */
    @Override
    public void sendSetCmd(int level, int time, int total) {
        // The argument order is fixed: 32, 3, level, time in milliseconds, total, and the sender's
        // login name. A time of 10 s is sent as 10000.
        List<Object> args = new ArrayList<>();
        args.add(32);
        args.add(3);
        args.add(level);
        args.add(time * 1000);
        args.add(total);
        args.add(DataManager.getInstance().getMe().getLoginName());
        new RedPacketRainRequest(args).send();
    }

    /**
     * 关闭红包雨
     */
    @Override
    public void sendCloseCmd() {
        // Close, score and start commands share the leading 32 and differ only in their second
        // element.
        List<Object> args = new ArrayList<>();
        args.add(32);
        args.add(6);
        new RedPacketRainRequest(args).send();
    }

    /**
     * 积分统计
     */
    @Override
    public void sendScoreCmd() {
        List<Object> args = new ArrayList<>();
        args.add(32);
        args.add(1);
        new RedPacketRainRequest(args).send();
    }

    /**
     * 开始红包雨
     */
    @Override
    public void sendStartCmd() {
        List<Object> args = new ArrayList<>();
        args.add(32);
        args.add(4);
        new RedPacketRainRequest(args).send();
    }

    /**
     * 添加积分
     *
     * @param list 需要添加积分的人列表
     */
    @Override
    public void updateScore(List<RankingBean> list) {
        // A null or empty list returns early, and nothing is published.
        if (list == null || list.size() == 0) {
            return;
        }
        for (RankingBean bean : list) {
            //不添加0时积分
            if (bean.score == 0) {
                continue;
            }
            //给自己添加积分
            User me = DataManager.getInstance().getMe();
            // The user's own score is added and published on its own. For example, 10 plus an
            // entry of 5 publishes 15.
            if (TextUtils.equals(me.getLoginName(), bean.loginName)) {
                me.score += bean.score;
                SubjectManager.getInstance().publicRedpacketScore(me.score);
                continue;
            }
            //添加其他人的积分
            User user = DataManager.getInstance().getUserByLoginName(bean.loginName);
            // Login names with no known user are skipped without error.
            if (user != null) {
                user.score += bean.score;
            }
        }
        // The full list is published once after all scores have been applied, including skipped
        // entries.
        SubjectManager.getInstance().publishRedpacketAllScore(list);
    }

    @Override
    public boolean shouldUseLocalFileLogic() {
        return true;
    }

    private void classBreak(boolean isBreak) {
        if (isBreak) {
            // true opens the rest dialog without the class-wide disable, and false resumes the
            // class.
            showRestDialog(false, DataManager.getInstance().getMe().isListener());
        } else {
            continueClass(false);
        }
    }

    public void uploadProblemLog() {
    }

    public Observable<List<String>> getInviteCode(){
        return null;
    }
}
