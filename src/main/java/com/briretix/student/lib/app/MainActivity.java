/*
 * Hosts the main screen: it picks a teacher or student, phone or pad navigation fragment, shows an
 * account reminder bar, registers push and broadcast handlers, and runs a start-up chain of
 * prompts. The prompts run one after another through the Handler. onCreate fetches the server
 * time, and each step, once it is done or skipped, posts the next message: clock warning, forced
 * password check, phone binding, password tip, account tip, then consultant QR. Network calls use
 * Retrofit with RxJava on an io thread, deliver on the main thread and are bound to this
 * activity's lifecycle by AutoDispose. Push messages set badge flags on the application object and
 * may post a system notification.
 */
package com.briretix.student.lib.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.upime.StyleUpime;
import cn.briretix.upime.UpimeParameter;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.NotificationUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.request.BindDeviceReq;
import cn.briretix.yxt.http.api.request.GetUpdateNumsReq;
import com.briretix.student.lib.api.response.GetUpdateNumsResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.api.response.WillExpireGroupResp;
import com.briretix.student.lib.app.pad.NavigationPadS;
import com.briretix.student.lib.app.pad.NavigationPadT;
import com.briretix.student.lib.app.phone.NavigationS;
import com.briretix.student.lib.app.phone.NavigationT;
import com.briretix.student.lib.app.util.ApkBreakpointDownloader;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.clazz.notice.dialog.NoticeDialog;
import com.briretix.student.lib.clazz.view.RecallTestDialog;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.logger.UploadLogger;
import com.briretix.student.lib.logger.UploaderAsyncTask;
import com.briretix.student.lib.logger.remote.Config;
import com.briretix.student.lib.logger.remote.PRemoteConfigCallback;
import com.briretix.student.lib.logger.remote.Remote;
import com.briretix.student.lib.login.pwd.FModifyPwActivity;
import com.briretix.student.lib.market.CouponAdapter;
import com.briretix.student.lib.mine.util.CheckUpgradeUtil;
import com.briretix.student.lib.mine.util.Version;
import com.briretix.student.lib.model.CouponsEntity;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.receiver.NotificationClickReceiver;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.dialog.ConfirmDialogRound;
import com.briretix.student.lib.view.dialog.ConsultantQRDialog;
import com.briretix.student.lib.view.dialog.ModifyPasswordDialog;
import com.briretix.student.lib.view.dialog.RoundCornerDialog;
import com.briretix.student.lib.view.dialog.TimeTipDialog;
import com.briretix.student.lib.web.SinglePageFragment;
import com.briretix.util.BriretixProp;
import com.briretix.util.SoftKeyboardUtil;
import com.briretix.util.TimeUtil;
import com.tencent.tauth.Tencent;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener, CouponAdapter.Listener {

    /**
     * Values matched against the "type" extra of incoming push messages in umeng_push; several
     * branches there compare the same numbers as string literals rather than through these
     * constants.
     */
    public static final String STU_TUTOR = "2";
    public static final String STU_LIVECLSS = "3";
    public static final String STU_LIVECLASS_BEGIN = "7";
    public static final String STU_LIVECLASS_FIFTY_MINUTIES = "8";
    public static final String STU_ZY = "9";
    public static final String STU_REPLAY_OR_TEA_ANSWER = "6";
    public static final String STU_AND_TEA_USER = "4";
    public static final String TEA_QA = "1";
    public static final String TEA_ZY = "5";
    public static final String TEA_ZYJ = "10";
    public static final String TEA_SHARE = "11";
    public static final String SCORE_NOTICE = "12";
    public static final String PUSH_LOG = "13";
    public static final String TEACHING_ACTIVITY = "14";
    public static final String MARKET_ORDER = "15";
    public static final String TYPE_MSG_NOTICE = "16"; // 消息中心
    // 初始密码的MD5，用于判断用户是否仍在使用初始密码
    public static final String PASSWORD = "21718d0035367512eb572c2eaa3a9286";

    /**
     * what codes for the Handler below; each handled step ends by sending the next code, so
     * together they form the start-up prompt chain rather than independent events.
     */
    private final static int SHOW_MODIFY_PASSWORD = 1;
    private static final int SHOW_SERVERTIME = 3;
    private static final int SHOW_ACCOUNTTIP = 4;
    private static final int SHOW_PHONE = 5;
    private static final int SHOW_MODIFY_PASSWORD_FORCE = 6;
    private static final int SHOW_CONSULTANT_QR = 7;
    /**
     * Request code for FModifyPwActivity; onActivityResult posts SHOW_PHONE for it whatever the
     * result code, so the chain continues after the password screen.
     */
    public static final int REQUEST_MODIFY_PASSWORD_CODE = 17;
    /**
     * Request code whose result makes onActivityResult fetch the server time again, which restarts
     * the prompt chain from the clock check.
     */
    public static final int REQUEST_POINT_OUT_SHUANGJIAN = 18;
    public static final String TEST_TEACHER_SUBMIT = "1001";//老师提交自测消息推送
    /**
     * Broadcast action that makes the receiver registered in initBroadCast finish this activity.
     */
    public static final String DESTROY_MAIN = "destroy_main";

    /**
     * Badge key passed to setShowNews; set by push types 1, 2 and TEST_TEACHER_SUBMIT, and by
     * non-zero newQa, newExam or newTextNum counts in dealUpdateResp.
     */
    public static final String CLASS_LABEL_SHOW_TIP = "class_label_show_tip";

    /**
     * OEM value for which showPhoneDialog opens PhoneModifyActivity instead of the in-app binding
     * prompts.
     */
    public static final String JSSR = "jssr";

    /**
     * Bind-phone confirm dialog built in inputPhoneDialog; kept in a field so its own listener can
     * dismiss it.
     */
    ConfirmDialogRound dialogRound;

    boolean isCanReceive = false;
    public static final int ACTIVITY_UPDATE =273;
    /**
     * Guards the navigation calls made from the coupon popup and coupon item clicks; when false
     * those clicks only dismiss the popup.
     */
    boolean isFullNavig=true;

    /**
     * Latest coupon popup; couponAdapterItemClicked dismisses it and clears this field.
     */
    PopupWindow couponPopWindow;


    Context mContext;
    /**
     * Value of the "showDialogTip" extra, read only when SHOW_ACCOUNTTIP is handled; it stays -1
     * until then, so initAccountDialogTip and showCountTip's dismiss logic depend on that step
     * having run first.
     */
    int dialogType=-1;
    private static final String TAG = MainActivity.class.getName();
    /**
     * Navigation fragment chosen by getFragment; later casts to NavigationS, NavigationPadS or
     * NavigationT rely on the same role and device checks that picked it.
     */
    Fragment fragment;
    FragmentManager fragmentManager;
    PushAgent mPushAgent;
    /**
     * Receiver created in initBroadCast and unregistered in onDestroy.
     */
    BroadcastReceiver recv;
    private ConsultantQRDialog mConsultantQRDialog;
    /**
     * Makes new coupons be requested at most once per activity instance, although onStart runs on
     * every return to the foreground.
     */
    Boolean isHasRequestMyNewCoupon=false;

    /**
     * Notification reminder dialog, created lazily, reused, and not shown again while already
     * visible.
     */
    private RecallTestDialog mRecallTestDialog = null;

    /**
     * 按消息类型依次弹出各类提示
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {

            // Each case shows one prompt; the prompt's callback or completion posts the next code,
            // so only one step of the chain is active at a time.
            switch (msg.what) {
                case SHOW_ACCOUNTTIP:
                    // Read here, after the password tip. With 10 or 12 the countdown dialog is
                    // skipped: 12 jumps straight to the QR step, while 10 reaches it through the
                    // dismiss listener set in initAccountDialogTip.
                    dialogType = getIntent().getIntExtra("showDialogTip", -1);
                    if (dialogType==10||dialogType==12) {
                        if (dialogType==12) {
                            handler.sendEmptyMessage(SHOW_CONSULTANT_QR);
                        }
                    } else {
                        showCountTip();
                    }
                    // For non-teachers this may open a dialog for type 10 or 11 whose dismissal
                    // posts SHOW_CONSULTANT_QR; other types add nothing here.
                    if (!mainApplication.isTeacherOrAssistant()) {
                        initAccountDialogTip();
                    }
                    break;
                case SHOW_MODIFY_PASSWORD:
                    showPasswordTip();
                    break;
                case SHOW_SERVERTIME:
                    setTimeTipDialog();
                    break;
                case SHOW_PHONE: {
                    // The OEM value decides in showPhoneDialog whether an external phone-change
                    // screen replaces the binding prompts.
                    String oem = BriretixProp.getOem();
                    showPhoneDialog(oem);
                }
                break;
                case SHOW_MODIFY_PASSWORD_FORCE:
                    checkPassword();
                    break;
                case SHOW_CONSULTANT_QR:
                    showConsultantQR();
                    break;

            }
        }
    };

    /**
     * 获取学管绑定的二维码信息
     */
    private void showConsultantQR(){
        // Only students whose org enables the consultant QR make the request; for everyone else
        // the chain ends here without a call.
        if (mainApplication.isStudent() && mainApplication.getOrgSettingResp().enableConsultantQr()) {
            RetrofitHelper.getService().getStudentConsultant(new BasicReq())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(
                            resp -> {
                                // A missing response or empty QR code shows nothing; the dialog is
                                // created once and reused, and a response arriving while it is
                                // visible is ignored.
                                if (resp != null && !TextUtils.isEmpty(resp.wechatQrCode)) {
                                    if (mConsultantQRDialog == null) {
                                        mConsultantQRDialog = new ConsultantQRDialog(this, R.style.MyDialogStyle);
                                    }
                                    if (mConsultantQRDialog.isShowing()) {
                                        return;
                                    }
                                    mConsultantQRDialog.show(resp);
                                }
                            },
                            e -> YXTLog.e(TAG, "getStudentConsultant: " + e)
                    );
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing the receiver and clearing the push handler set in umeng_push drop callbacks
        // that refer to this activity.
        if (recv != null) {
            unregisterReceiver(recv);
        }
        if (mPushAgent != null) {
            mPushAgent.setMessageHandler(null);
        }
        // mIsCurPipMode comes from BaseActivity; when set, other components are told through
        // EventBus to close picture-in-picture before this activity goes.
        if(mIsCurPipMode){
            EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
        }
        super.onDestroy();
    }

    @Override
    public void myBackPressed() {
        // The back hook keeps the activity alive by sending the whole task to the background
        // instead of finishing.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which follows.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 1 初始化界面
        boolean isPAD = mainApplication.isPad();
        YXTLog.i(TAG,"Is pad on onCreate: " + isPAD);
        // Both layouts have to contain the ids looked up later: fl_navigation, account_tip_bar,
        // close_bar, rl_check, check_tv and account_tip_text.
        setContentView(isPAD ? R.layout.activity_main_pad : R.layout.activity_main_phone);
        mContext = this;
        // 2 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only phones change the soft input mode: students pan the window so the focused field
        // stays visible; pads keep the default from the manifest.
        if (!mainApplication.isPad()) {
            if (mainApplication.isStudent()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//控制软键盘弹出 不遮挡EditText
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);//控制软键盘弹出
            }
        }

        // Runs before the handler reads dialogType, so this method reads the "showDialogTip" extra
        // itself.
        initAccountTip();
        // Starts the prompt chain; the server-time response posts the first handler message.
        startCheckList();
        // Binds the push registration id to the device on the server and installs the push message
        // handler.
        umeng_push();
        //检测更新
        doCheckUpgrade();
        //获取fragment
        getFragment();
        //在主界面加载导航
        fragmentManager = getSupportFragmentManager();
        // fl_navigation is the container the broadcast receiver later shows or hides.
        fragmentManager.beginTransaction().replace(R.id.fl_navigation, fragment).commit();
        //注册广播
        initBroadCast();
        // 如果是老师，还要拉一遍班级，判断是否有即将到期的班级
        if (mainApplication.isTeacherOrAssistant() && !TimeUtil.isToday(SpUtil.INSTANCE.getLastShowExpireClassBarTime(0))) {
            // Skipped on the day the bar was last closed: the close_bar click stores that time, so
            // a teacher who dismissed the bar is not asked again until another day.
            getExpireClass();
        }
        //请求提醒
        getUpdateNums();
        //获取平板键盘高度
        if (mainApplication.isPad()) {
            // Pads watch the soft keyboard so the system navigation bar can be hidden again after
            // the keyboard closes.
            getKeyBoardHeight();
        }
        // Fetches the remote log settings and may start a log upload.
        loggerConfigAndCheckUpload();
        loggerUtdid();
        // Builds with a package name other than com.briretix.yxt are sent to the migration screen
        // when the org enables androidMigrate. MainActivity stays underneath. A guest has no org settings.
        if (mainApplication.getOrgSettingResp() != null && mainApplication.getOrgSettingResp().androidMigrate && !TextUtils.equals(getPackageName(), "com.briretix.yxt")) {
            Intent intent = new Intent(this, MigrationToBriretixActivity.class);
            startActivity(intent);
        }
    }

    private void doCheckUpgrade() {
        // A needed upgrade opens UpdateActivity and requests no notices; success without an
        // upgrade and failure both go on to the popup notice list.
        CheckUpgradeUtil.checkUpgrade(this,this, new CheckUpgradeUtil.CheckUpgradeCallback() {
            @Override
            public void onSuccessAndNeedUpgrade(Version version) {
                startActivity(new Intent(MainActivity.this, UpdateActivity.class)
                        .putExtra("version", version)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void onSuccess(Version version) {
                // No upgrade is needed, so any previously downloaded APK is removed before notices
                // load.
                ApkBreakpointDownloader.deleteApk(MainActivity.this);
                NoticeDialog.Companion.getPopupNoticeList(MainActivity.this);
            }

            @Override
            public void onFail(Throwable e) {
                NoticeDialog.Companion.getPopupNoticeList(MainActivity.this);
            }
        });
    }
    private void startCheckList() {
        // The server time is the first check of the prompt chain.
        getServerTime();
    }

    private void loggerUtdid() {
        try {
            // Any exception, including one from a null user, is caught and logged so start-up
            // continues.
            YXTLog.i(TAG, "用户id:" + mainApplication.getUser_2().getId() + ",昵称：" + mainApplication.getUser_2().getName());
        } catch (Exception e) {
            YXTLog.e(TAG, e);
        }

    }

    private void loggerConfigAndCheckUpload() {
        // The callback arrives asynchronously; when isSuccess is false or config is null nothing
        // changes apart from logging errorMsg.
        Remote remote = new Remote();
        remote.getConfig(UploadLogger.CONFIG_URL(), new PRemoteConfigCallback() {
            @Override
            public void completionHandler(Boolean isSuccess, String errorMsg, Config config) {
                YXTLog.d(TAG, errorMsg);
                if (isSuccess) {
                    if (config != null) {
                        YXTLog.d(TAG, "loglevel " + config.logLevel);
                        YXTLog.d(TAG, "uploadLevel " + config.uploadLevel);
                        // New levels go to YXTLog and, when present, to the input method style
                        // parameters, so both log at the same level.
                        YXTLog.setLogLevel(config.logLevel);
                        YXTLog.setUploadLogLevel(config.uploadLevel);
                        StyleUpime styleUpime = mainApplication.getStyleUpime();
                        if(styleUpime != null) {
                            UpimeParameter upimeParameter = styleUpime.getUpimeParameter();
                            if (upimeParameter != null){
                                upimeParameter.logLevel = config.logLevel;
                                styleUpime.setUpimeParameter(upimeParameter);
                            }
                        }
                        // An upload starts only if the log files at the current upload level
                        // contain an error.
                        int uploadLevel = YXTLog.getUploadLogLevel();
                        boolean checkExistError = YXTLog.checkExistError(uploadLevel, YXTLog.getLogPath());
                        Log.i(TAG, uploadLevel + " 是否需要上传 " + checkExistError);
                        if (checkExistError) {
                            UploaderAsyncTask uploaderAsyncTask = new UploaderAsyncTask(null);
                            uploaderAsyncTask.execute();
                        }
                    }
                }
            }
        });
    }

    private void checkPassword() {
        // A stored password hash equal to PASSWORD sends the user to FModifyPwActivity for result;
        // onActivityResult then posts SHOW_PHONE, so the chain reaches the phone step on either
        // branch.
        if (TextUtils.equals(SpUtil.INSTANCE.getPwdMd5(),PASSWORD)) {
            Intent intent = new Intent(this, FModifyPwActivity.class);
            startActivityForResult(intent, REQUEST_MODIFY_PASSWORD_CODE);
        } else {
            handler.sendEmptyMessage(SHOW_PHONE);
        }
    }

    /**
     * 每次启动都去获取服务器时间 检测时间误差
     **/
    private void getServerTime() {

        // Either outcome continues the chain: a network error skips the clock warning and goes
        // straight to the forced password check.
        RetrofitHelper.getService()
                .getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        resq -> {
                            long serverTime = resq.time;
                            // 不做区域化时间的转化，这块判断的是误差
                            long localTime = System.currentTimeMillis();
                            // Only the absolute skew matters. Example: server 1,000,000 ms and
                            // local 1,070,000 ms differ by 70,000 ms, above 60,000, so the clock
                            // warning shows; a 30,000 ms gap moves on to the password check.
                            if (Math.abs(serverTime - localTime) > 60 * 1000) {
                                handler.sendEmptyMessage(SHOW_SERVERTIME);
                            } else {
                                handler.sendEmptyMessage(SHOW_MODIFY_PASSWORD_FORCE);
                            }
                        },
                        e -> handler.sendEmptyMessage(SHOW_MODIFY_PASSWORD_FORCE)
                );
    }

    /**
     * 不同端显示不同的主页面
     */
    private void getFragment() {
        // Teachers and assistants get NavigationT or NavigationPadT; everyone else runs
        // check_userInfo first and gets a student fragment.
        if (mainApplication.isTeacherOrAssistant()) {
            if (mainApplication.isPad()) {
                fragment = new NavigationPadT();
                YXTLog.d(TAG, "Teacher,isPad");
            } else {
                fragment = new NavigationT();
                YXTLog.d(TAG, "Teacher,isPhone");
            }
        } else {
            check_userInfo();
            if (mainApplication.isPad()) {
                fragment = new NavigationPadS();
                YXTLog.d(TAG, "Student,isPad");
            } else {
                fragment = new NavigationS();
                YXTLog.d(TAG, "Student,isPhone");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Students only; the flag is set even when the mall is disabled, so later onStart calls
        // never request coupons.
        if (!mainApplication.isTeacherOrAssistant() && isHasRequestMyNewCoupon == false) {
            if (OrgSettingUtil.Companion.getInstance().isEnableMall()) {
                //请求新到的优惠券
                getNewMyCoupons();
            }
            isHasRequestMyNewCoupon = true;
        }
    }

    /**
     * Set when the close-system-dialogs broadcast arrives; onResume then refreshes the counts once
     * and clears it.
     */
    boolean backLabel = false;

    private void initBroadCast() {
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Show and hide mirror each other: the navigation container, the phone tip bar's
                // bottom margin (dp_69 when shown, margin_20 when hidden) and the fragment's
                // consumerPhoneView visibility.
                if ("main na show".equals(action)) {
                    //显示导航栏
                    findViewById(R.id.fl_navigation).setVisibility(View.VISIBLE);
                    if (!mainApplication.isPad()) {
                        if (rlAccountTip != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlAccountTip.getLayoutParams();
                            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_69);
                        }
                    }
                    // The navigation type is tested before NavigationS; any other fragment type
                    // leaves consumerPhoneView untouched.
                    if (fragment instanceof navigation) {
                        navigation navigation = (navigation) fragment;
                        if (navigation.consumerPhoneView != null) {
                            navigation.consumerPhoneView.setVisibility(View.VISIBLE);
                        }

                    } else if (fragment instanceof NavigationS) {
                        NavigationS navigation = (NavigationS) fragment;
                        if (navigation.consumerPhoneView != null) {
                            navigation.consumerPhoneView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("main na hide".equals(action)) {
                    findViewById(R.id.fl_navigation).setVisibility(View.GONE);
                    if (!mainApplication.isPad()) {
                        if (rlAccountTip != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlAccountTip.getLayoutParams();
                            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.margin_20);
                        }
                    }
                    if (fragment instanceof navigation) {
                        navigation navigation = (navigation) fragment;
                        if (navigation.consumerPhoneView != null) {
                            navigation.consumerPhoneView.setVisibility(View.GONE);
                        }

                    } else if (fragment instanceof NavigationS) {
                        NavigationS navigation = (NavigationS) fragment;
                        if (navigation.consumerPhoneView != null) {
                            navigation.consumerPhoneView.setVisibility(View.GONE);
                        }
                    }

                } else if (DESTROY_MAIN.equals(action)) {
                    finish();
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    backLabel = true;
                }

            }
        };

        // All four actions are delivered to the one receiver above.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("main na show");
        intentFilter.addAction("main na hide");
        intentFilter.addAction(DESTROY_MAIN);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Only senders holding the "com.briretix.P_yxt" permission can deliver these actions to this
        // receiver.
        MainActivity.this.registerReceiver(recv,
                intentFilter, "com.briretix.P_yxt", null);
    }

    private void setTimeTipDialog() {
        // Shown when the device clock differs from the server; confirming posts the forced
        // password check, and touches outside the dialog do not dismiss it.
        TimeTipDialog timeTipDialog = new TimeTipDialog(this, R.style.MyDialogStyle);
        timeTipDialog.setContent(R.string.settime_tip);
        timeTipDialog.show();
        timeTipDialog.setCanceledOnTouchOutside(false);
        timeTipDialog.setClickInterface(new TimeTipDialog.ClickInterface() {
            @Override
            public void click() {
                handler.sendEmptyMessage(SHOW_MODIFY_PASSWORD_FORCE);
            }
        });
    }

    RelativeLayout rlAccountTip;
    TextView accountTipText, checkTv;

    public void initAccountTip() {
        // Runs in onCreate before the prompt chain, so the bar's text may later be replaced by
        // showPhoneDialog or getExpireClass, whichever writes last.
        rlAccountTip = findViewById(R.id.account_tip_bar);
        if (mainApplication.isPad()) {
            RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) rlAccountTip.getLayoutParams();
            // On pads the bar is inset by 2% of the screen width on each side, plus dp_80 on the
            // left; a 2000 px wide screen gives 40 px on the right and 40 px plus dp_80 on the
            // left.
            int goodsMarginRight = (int) (ScreenUtils.getScreenWidthPixels(this) * 0.02);
            int goodsMarginLeft = (int) (ScreenUtils.getScreenWidthPixels(this) * 0.02 + getResources().getDimensionPixelOffset(R.dimen.dp_80));
            tipParams.leftMargin = goodsMarginLeft;
            tipParams.rightMargin = goodsMarginRight;
        }
        GradientDrawable myGrad = (GradientDrawable) rlAccountTip.getBackground();
        if (myGrad != null) {
            // mutate() gives this view its own drawable state, so recoloring does not change other
            // views that share the same background resource.
            myGrad.mutate();
            myGrad.setColor(getColor(R.color.color_a6000000));
        }
        rlAccountTip.setOnClickListener(this);
        findViewById(R.id.close_bar).setOnClickListener(this);
        RelativeLayout rlCheck = findViewById(R.id.rl_check);
        checkTv = findViewById(R.id.check_tv);
        rlCheck.setOnClickListener(this);
        accountTipText = findViewById(R.id.account_tip_text);
        // A student with validDay from 1 to 30 sees the bar; 0 means no limit applies or the
        // account has already expired, so no bar shows.
        int validDay = getValidDay();
        int tipType = getIntent().getIntExtra("showDialogTip", -1);
        // Extra values 10 and 12 show the service-phone variant of the text, with the day count
        // colored red.
        if (!mainApplication.isTeacherOrAssistant() && validDay <= 30 && validDay > 0 && (tipType==10 || tipType==12)) {
            //账号可用天数不超过30天 提示用户 拨打电话
            rlCheck.setVisibility(View.GONE);
            rlAccountTip.setVisibility(View.VISIBLE);
            // A null user or an empty phone yields an empty string in the message.
            String servicePhone = mainApplication.getUser_2() != null ? mainApplication.getUser_2().getMyServicePhone() : "";
            servicePhone = TextUtils.isEmpty(servicePhone) ? "" : servicePhone;
            accountTipText.setText(setTextRed(getString(R.string.account_full_tip, validDay, servicePhone), String.valueOf(validDay)));
        } else if (!mainApplication.isTeacherOrAssistant() && validDay <= 30 && validDay > 0) {
            // 账号可用天数不超过30天 提示用户剩余天数
            rlCheck.setVisibility(View.GONE);
            rlAccountTip.setVisibility(View.VISIBLE);
            // formal_limitaccount is divided by 100 and shown with two decimals, rounding HALF_UP,
            // so 12345 shows 123.45; zero or less uses the message without an amount.
            int formal_limitaccount = mainApplication.getUser_2().getMyOrg().getFormal_limitaccount();
            if (formal_limitaccount <= 0) {
            accountTipText.setText(setTextRed(getString(R.string.account_tip_no_consume,  validDay), String.valueOf(validDay)));
            } else {
                DecimalFormat df = new DecimalFormat("0.00");
                df.setRoundingMode(RoundingMode.HALF_UP);
                float money =  formal_limitaccount/ 100f;
                String modeycount = "" + df.format(money);
                accountTipText.setText(setTextRed(getString(R.string.account_tip_nophone, validDay, modeycount), String.valueOf(validDay)));
            }

        }
    }

    private void showPasswordTip() {

        if (TextUtils.isEmpty(SpUtil.INSTANCE.getPwdMd5())) {
            YXTLog.d(TAG, "保存的密码为null");
        } else {
            YXTLog.d(TAG, "保存的密码不为null");
        }
        // The tip shows only for students who still have the PASSWORD hash and did not sign in
        // through a third party; every path, including the modify button, posts SHOW_ACCOUNTTIP
        // next.
        if (TextUtils.equals(SpUtil.INSTANCE.getPwdMd5(),PASSWORD)
                &&!mainApplication.isTeacherOrAssistant()
                &&!MainApplication.getApplication().mIsThirdLogin) {
            modifyPasswordDialog = new ModifyPasswordDialog(mContext, getResources().getString(R.string.modify_pwd)
                    , getResources().getString(R.string.pwd_safetip), getResources().getString(R.string.pwd_ignore),
                    getResources().getString(R.string.modify));
            modifyPasswordDialog.show();
            modifyPasswordDialog.setListener(new ModifyPasswordDialog.DialogListener() {
                @Override
                public void sure(String content) {
                    // sure receives the clicked button's text; the modify text opens
                    // fragmentContainer with modify_pwd content, closes the dialog and moves the
                    // chain on.
                    if (content.equals(getResources().getString(R.string.modify))) {
                        Intent intent = new Intent(mContext, fragmentContainer.class);
                        intent.putExtra("fragment_content", "modify_pwd");
                        intent.putExtra("title", mContext.getResources().getString(R.string.modify_pwd));
                        intent.putExtra("no_title_bar", true);
                        mContext.startActivity(intent);
                        modifyPasswordDialog.dismiss();
                        handler.sendEmptyMessage(SHOW_ACCOUNTTIP);
                    }
                }

                @Override
                public void cancel() {
                    handler.sendEmptyMessage(SHOW_ACCOUNTTIP);
                }
            });
        } else {
            handler.sendEmptyMessage(SHOW_ACCOUNTTIP);
        }
    }

    ModifyPasswordDialog modifyPasswordDialog;

    private void showPhoneDialog(String oem) {
        //依据配置文件
        boolean showPhone = mainApplication.isTeacherOrAssistant() ? OrgSettingUtil.Companion.getInstance().getShowPhoneT() : OrgSettingUtil.Companion.getInstance().getShowPhone();
        String mobile = mainApplication.getUser_2() != null ? mainApplication.getUser_2().getMobile() : null;
        boolean mobileEmpty = TextUtils.isEmpty(mobile);
        if (showPhone && mobileEmpty) {// 满足学校要求才显示弹框，
            //oem提示
            if (oem.equals(JSSR)) {
                showJSSRDialog();
            } else {
                //如果是老师
                if (mainApplication.isTeacherOrAssistant()) {
                    handler.sendEmptyMessage(SHOW_MODIFY_PASSWORD);
                } else {//提示学生进行绑定
                    boolean studentEditPhone = OrgSettingUtil.Companion.getInstance().getEnableStudentEditPhone();
                    if (studentEditPhone) {
                        // The binding dialog shows only once, because the saved flag is set right
                        // after showing it; later launches show the reminder bar with a bind
                        // button instead and set bindPhone, so rl_check clicks open the binding
                        // screen.
                        if (!SpUtil.INSTANCE.getBindPhone(false)) {
                            //弹出弹框
                            inputPhoneDialog();
                            SpUtil.INSTANCE.setBindPhone(true);
                        } else {
                            bindPhone = true;
                            rlAccountTip.setVisibility(View.VISIBLE);
                            checkTv.setText(R.string.to_bind);
                            accountTipText.setText(R.string.bind_phone_tip);
                            handler.sendEmptyMessage(SHOW_MODIFY_PASSWORD);
                        }
                    } else {
                        handler.sendEmptyMessage(SHOW_MODIFY_PASSWORD);
                    }
                }
            }
        } else {
            handler.sendEmptyMessage(SHOW_MODIFY_PASSWORD);
        }
    }

    private void showJSSRDialog() {
        Intent intent = new Intent(this, PhoneModifyActivity.class);
        startActivity(intent);
    }


    /**
     * Both buttons dismiss the dialog and continue the chain at SHOW_MODIFY_PASSWORD; the confirm
     * button also opens the binding screen first.
     */
    private void inputPhoneDialog() {
        dialogRound = new ConfirmDialogRound(this, R.style.MyDialogStyle);
        dialogRound.setContent(R.string.bind_phone_tip_first, R.string.bind_phone_tip_second, 0);
        dialogRound.okTv.setText(R.string.binding_now);
        dialogRound.okTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        dialogRound.setListener(new ConfirmDialogRound.ClickListener() {

            @Override
            public void sure() {
                dialogRound.dismiss();
                navigateToBindPhone();
                handler.sendEmptyMessage(SHOW_MODIFY_PASSWORD);
            }

            @Override
            public void cancle() {
                dialogRound.dismiss();
                handler.sendEmptyMessage(SHOW_MODIFY_PASSWORD);
            }
        });
        dialogRound.show();
    }

    /**
     * 指引到绑定手机号码页
     */
    private void navigateToBindPhone() {
        // Opens fragmentContainer with modify_user_info content, passing the modify-phone title as
        // its parameter.
        Intent intent = new Intent(this, fragmentContainer.class);
        intent.putExtra("fragment_param_info", getString(R.string.modify_phone));
        intent.putExtra("fragment_content", "modify_user_info");
        intent.putExtra("no_title_bar", true);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh runs only when returning after a close-system-dialogs broadcast; a pending
        // teaching notice becomes the activity badge and is then cleared.
        if (backLabel) {
            backLabel = false;
            getUpdateNums();
            if (mainApplication.isTeachingNotice()) {
                mainApplication.setShowNews("action show activity", true);
                mainApplication.setTeachingNotice(false);
            }
        }
        //分享成功接受通知
        if (SinglePageFragment.type == 0 || SinglePageFragment.type == 1) {
            if (!SinglePageFragment.imageData.equals("")) {
                sendBroadcast(new Intent("share_picture_success"));
            }
        }
        // Pads hide the system navigation bar again on every resume.
        padHideNavigation();
    }

    /**
     * 检测通知提醒
     */
    public void getUpdateNums() {
        //获取本地时间戳
        long zyStamp = SpUtil.INSTANCE.getZyStamp(mainApplication.isTeacherOrAssistant());
        //获取消息id
        long msgId = SpUtil.INSTANCE.getMsgId(mainApplication.isTeacherOrAssistant());
        //时间戳
        long newZYTime = zyStamp == 0 ? System.currentTimeMillis() : zyStamp;
        //消息id
        long msgID = msgId == 0 ? Integer.MAX_VALUE : msgId;
        // Zero means nothing is stored: a zero stamp becomes the current time and a zero message
        // id becomes Integer.MAX_VALUE (2147483647). Both values are kept separately for teacher
        // and student roles.
        GetUpdateNumsReq request = new GetUpdateNumsReq(0, msgID, 0, newZYTime);
        // The counts only set badge flags in dealUpdateResp; failures are logged.
        RetrofitHelper.getService().getUpdateNums(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        resp -> {
                            dealUpdateResp(resp);
                        },
                        e -> YXTLog.e(TAG, "getUpdateNums fail:" + e)
                );


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        YXTLog.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 获取到老师到期提示班级信息
     */
    private void getExpireClass() {
        // A positive count shows the bar with a check button; bindPhone is only set on the student
        // path, so for teachers rl_check then opens the class list.
        RetrofitHelper.getService().getTeacherWillExpireGroupNum(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        resp -> {
                            WillExpireGroupResp willExpireGroupResp = resp;
                            int willExpire = willExpireGroupResp.willExpireGroupNum;
                            if (willExpire > 0) {
                                rlAccountTip.setVisibility(View.VISIBLE);
                                checkTv.setText(R.string.check);
                                accountTipText.setText(setTextRed(getString(R.string.expire_class_tip, willExpire), String.valueOf(willExpire)));
                            }
                        },
                        e -> YXTLog.d(TAG, "mySimpleGroupInfo " + e)
                );
    }


    /**
     * 让指定文字中的特定部分显示为红色
     */
    private SpannableStringBuilder setTextRed(String text, String red) {
        // Colors the first occurrence of red. Example: text "12 days left" with red "12" gives a
        // span from 0 to 2; if the number also appears earlier in the text, that earlier match is
        // the one colored.
        int indexOf = text.indexOf(red);
        int length = red.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(Color.RED), indexOf, indexOf + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Set in showPhoneDialog when the bind reminder bar is shown; it switches rl_check from
     * opening the teacher class list to opening the binding screen.
     */
    boolean bindPhone = false;

    /**
     * 初始化点开界面就弹出的Dialog
     * <p>
     * 有两种情况：转正、账号已满
     */
    public void initAccountDialogTip() {
        // Only dialogType 11 or 10 shows a dialog here; both post SHOW_CONSULTANT_QR on dismiss,
        // which is how the chain reaches the QR step for these two types.
        if (dialogType == 11) {
            RoundCornerDialog turnFormalDialog = new RoundCornerDialog(MainActivity.this, R.style.MyDialogStyle);
            turnFormalDialog.setCanceledOnTouchOutside(true);
            turnFormalDialog.dismissCnacleBt();
            turnFormalDialog.setFirstLine(this.getString(R.string.account_turn_formal_first));
            turnFormalDialog.setSecondLine(this.getString(R.string.account_turn_formal_second));
            turnFormalDialog.setOnDismissListener(dialog -> {
                handler.sendEmptyMessage(SHOW_CONSULTANT_QR);
            });
            turnFormalDialog.show();
        } else if (dialogType == 10) {
            RoundCornerDialog arrears = new RoundCornerDialog(MainActivity.this, R.style.MyDialogStyle);
            arrears.setCanceledOnTouchOutside(true);
            arrears.dismissCnacleBt();
            arrears.setFirstLine(this.getString(R.string.account_full_tip_first));
            arrears.setSecondLine(this.getString(R.string.account_full_tip_second));
            // The service phone line is added only when both the user and the phone exist.
            if (mainApplication.getUser_2() != null) {
                if (!TextUtils.isEmpty(mainApplication.getUser_2().getMyServicePhone())) {
                    arrears.setThirdLine(mainApplication.getUser_2().getMyServicePhone());
                }
            }
            arrears.setOnDismissListener(dialog -> {
                handler.sendEmptyMessage(SHOW_CONSULTANT_QR);
            });
            arrears.show();
        }
    }


    private void umeng_push() {
        // The registration id may be null, for example before push registration finishes;
        // bind_device then does nothing.
        mPushAgent = PushAgent.getInstance(mContext);
        String registrationId = mPushAgent.getRegistrationId();
        bind_device(registrationId);
        mPushAgent.setMessageHandler(new UHandler() {
            @Override
            public void handleMessage(Context context, UMessage uMessage) {

                // The default tap target relaunches the app's launch activity; types routed
                // through buildNotificationWithClickReceiver replace it with a broadcast to
                // NotificationClickReceiver.
                Intent i = new Intent(MainActivity.this, BriretixProp.getLaunchClass());
                i.setAction(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Notification.Builder builder = new Notification.Builder(MainActivity.this, "msg");
                builder.setContentIntent(pendingIntent)
                        .setSmallIcon(R.mipmap.notify_oem)
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentTitle("通知");
                Notification notification = null;
                // The branches below set badge flags by role and type; some types act without
                // building a notification.
                String type = uMessage.extra.get("type");
                Log.e("推送类型", String.valueOf(type));
                if (!TextUtils.isEmpty(type)) {
                    YXTLog.d(TAG, "友盟推送的类型信息  " + type + ", msg:" + uMessage);
                }
                // Types 1 and 2 send refresh_teacher_qa or refresh depending on the role, and mark
                // the class tab.
                if ("2".equals(type) || "1".equals(type)) {
                    if (mainApplication.isTeacherOrAssistant()) {
                        sendBroadcast(new Intent("refresh_teacher_qa"));
                    } else {
                        sendBroadcast(new Intent("refresh"));
                    }
                    mainApplication.setShowNews(CLASS_LABEL_SHOW_TIP, true);
                    notification = buildNotificationWithClickReceiver(builder, uMessage, type);
                } else if ("4".equals(type)) {
                    if (!mainApplication.isTeacherOrAssistant()) {
                        mainApplication.setShowNews("action_show_news_msg", true);
                        mainApplication.setShowNews("action show news user", true);
                    } else {
                        mainApplication.setShowNews("teacher_user", true);
                        mainApplication.setShowNews("teacher_msg", true);
                    }
                    builder.setContentText(uMessage.text);
                    notification = builder.build();
                } else if ("9".equals(type)
                        || "5".equals(type)) {
                    if ("9".equals(type)) {//学生新作业
                        mainApplication.setShowNews("action show news ZY", true);
                    } else {
                        mainApplication.setShowNews("teacher_new_zy", true);
                    }
                    notification = buildNotificationWithClickReceiver(builder, uMessage, type);
                } else if ("6".equals(type)) {//老师回复作业点评｜推送学生回放
                    if (mainApplication.isTeacherOrAssistant()) {
                        mainApplication.setShowNews("teacher_new_zy", true);
                    } else {
                        mainApplication.setShowNews("action show news ZY", true);
                    }
                    builder.setContentText(uMessage.text);
                    notification = builder.build();
                } else if ("3".equals(type)
                        || "7".equals(type) || "8".equals(type)) {
                    if ("3".equals(type)){
                        mainApplication.setShowNews("action show news liveclass", true);
                    }
                    notification = buildNotificationWithClickReceiver(builder, uMessage, type);
                } else if ("10".equals(type)) {
                    mainApplication.setShowNews("action show news zyj", true);
                    builder.setContentText(uMessage.text);
                    notification = builder.build();
                } else if ("11".equals(type)) {
                    mainApplication.setShowNews("action show news less", true);
                    notification = buildNotificationWithClickReceiver(builder, uMessage, type);
                } else if (SCORE_NOTICE.equals(type)) {//给学生增加积分提示
                    mainApplication.setShowNews("action show score", true);
                    builder.setContentText(uMessage.text);
                    notification = builder.build();
                } else if (PUSH_LOG.equals(type)) {
                    YXTLog.i(TAG, "准备发送日志");
                    UploaderAsyncTask uploaderAsyncTask = new UploaderAsyncTask(null);
                    uploaderAsyncTask.execute();
                } else if (TEACHING_ACTIVITY.equals(type)) { //教师活动的推送触发
                    YXTLog.i("MainActivity","教研活动");
                    // This branch passes false to setShowNews, unlike the others.
                    mainApplication.setShowNews("action show activity", false);
                    notification = buildNotificationWithClickReceiver(builder, uMessage, type);
                } else if (TEST_TEACHER_SUBMIT.equals(type)) {//老师提交自测 消息推送
                    mainApplication.setShowNews(CLASS_LABEL_SHOW_TIP, true);
                } else if (MARKET_ORDER.equals(type)) {//商城订单推送
                    notification = buildNotificationWithClickReceiver(builder, uMessage, type);
                } else if (TYPE_MSG_NOTICE.equals(type)) {//消息中心消息
                    mainApplication.setShowNews("action show notice", true);
                    builder.setContentText(uMessage.text);
                    notification = builder.build();
                }
                //判断当前系统是否开启通知了，如果没开启就显示一个东西来提示用户设置
                if (NotificationUtil.isNotifyEnabled(MainActivity.this)) {
                    if (null != notification) {
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(6666666);
                        notificationManager.notify(6666666, notification);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecallTestDialog == null) {
                                mRecallTestDialog = RecallTestDialog.getNotificationDialog(MainActivity.this);
                            }
                            if (mRecallTestDialog.isShowing()) {
                                return;
                            }
                            mRecallTestDialog.show();
                        }
                    });
                }

            }
        });

    }

    /**
     * Taps broadcast to NotificationClickReceiver with the push type in extra_notification_type.
     * Request code 0 with FLAG_UPDATE_CURRENT means all such notifications share one
     * PendingIntent, whose extras are replaced by the latest type.
     */
    private Notification buildNotificationWithClickReceiver(Notification.Builder builder, UMessage uMessage, String type) {
        Intent intent = new Intent(MainActivity.this, NotificationClickReceiver.class);
        intent.putExtra("extra_notification_type", type);
        PendingIntent pending = PendingIntent.getBroadcast(MainActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pending)
                .setSmallIcon(R.mipmap.notify_oem)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle("通知");
        builder.setContentText(uMessage.text);
        return builder.build();
    }

    /**
     * 检测学生信息是否完善
     */
    private void check_userInfo() {
        // The user badge is set only on first login when no email is stored.
        if (SpUtil.INSTANCE.isFirstLogin() && TextUtils.isEmpty(mainApplication.getEmail())) {
            mainApplication.setShowNews("action show news user", true);
        }
    }

    //处理一下返回的通知
    private void dealUpdateResp(GetUpdateNumsResp numsResp) {
        int newZY = numsResp.getNewZY();
        int newInBox = numsResp.getNewInBox();
        int newQa = numsResp.getNewQa();
        int newExam = numsResp.getNewExam();
        int newTextNum = numsResp.getNewTextNum();

        if (newZY > 0) {
            if (mainApplication.isTeacherOrAssistant()) {
                mainApplication.setShowNews("teacher_new_zy", true);
            } else {
                mainApplication.setShowNews("action show news ZY", true);
            }
        }
        // A zero question count clears the tutor badge, and a non-zero count sets the class tab
        // instead; exam and text counts only ever set a flag and never clear one.
        if (newQa > 0) {
            mainApplication.setShowNews(CLASS_LABEL_SHOW_TIP, true);
        } else {
            mainApplication.setShowNews("action show news tutor", false);
        }
        if (newExam > 0 || newTextNum > 0) {
            mainApplication.setShowNews(CLASS_LABEL_SHOW_TIP, true);
        }
        if (newInBox > 0) {
            if (mainApplication.isTeacherOrAssistant()) {
                mainApplication.setShowNews("teacher_user", true);
                mainApplication.setShowNews("teacher_msg", true);
            } else {
                mainApplication.setShowNews("action show news user", true);
                mainApplication.setShowNews("action_show_news_msg", true);
            }

        }

    }

    /**
     * 弹出新的可用优惠券
     */
    private void showMyNewCouponAccount(List<CouponsEntity> newCoupon) {
        //计算优惠券总金额
        int totalMoney = 0;
        // Prices are summed as ints, and StringUtil formats the total for the header.
        for (int i = 0; i < newCoupon.size(); i++) {
            totalMoney += newCoupon.get(i).getPrice();
        }
        View myCouponView = LayoutInflater.from(mContext).inflate(R.layout.popup_mynewcoupon_layout, null);
        TextView totalMoneyTv = myCouponView.findViewById(R.id.tv_total_money);
        totalMoneyTv.setText(mContext.getString(R.string.coupon_receive_total_moneynum, StringUtil.converMoneyToString(totalMoney)));
        RecyclerView rvMyCoupon = myCouponView.findViewById(R.id.rv_my_coupon);
        rvMyCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        CouponAdapter couponAdapter = new CouponAdapter(mContext, this);
        rvMyCoupon.setAdapter(couponAdapter);
        couponAdapter.setData(newCoupon, 0);
        // A full-screen, focusable popup over a translucent dark background; touching outside its
        // content closes it.
        PopupWindow couponPopWindow = new PopupWindow();
        couponPopWindow.setContentView(myCouponView);
        couponPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        couponPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        couponPopWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        couponPopWindow.setFocusable(true);
        couponPopWindow.setOutsideTouchable(true);
        couponPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        couponPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Stored so a coupon click can dismiss it.
        this.couponPopWindow = couponPopWindow;

        myCouponView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponPopWindow.dismiss();
            }
        });
        myCouponView.findViewById(R.id.tv_see_my_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponPopWindow.dismiss();
                // Pads open the user page through NavigationPadS and phones through NavigationS;
                // fragment is a student fragment here because coupons are requested only for
                // non-teachers.
                if (isFullNavig) {
                    if (mainApplication.isPad()) {
                        ((NavigationPadS) fragment).toUser("");
                    } else {
                        ((NavigationS) fragment).checkUser();
                    }
                }
            }
        });
    }


    private void bind_device(String SWApnsToken) {
        // A null token sends no request.
        if (SWApnsToken == null) {
            return;
        }
        YXTLog.d(TAG, "bind device " + SWApnsToken);
        BindDeviceReq req = new BindDeviceReq(SWApnsToken);
        RetrofitHelper.getService().bindDevice(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        (ResponseBody) -> YXTLog.d(TAG, "bind device success"),
                        e -> YXTLog.d(TAG, "bind device fail: " + e)
                );
    }

    @Override
    public void onBackPressed() {
        // A registered static listener gets the back press first; otherwise the default handling
        // runs and the task is moved to the background.
        if(myListener != null){
            if (myListener.onBackPressed ()) {
                return;
            }
        }
        super.onBackPressed();
        moveTaskToBack(true);
    }

    /**
     * Static and shared by every instance; null means back presses are not intercepted.
     */
    public static MyListener myListener = null;

    public interface MyListener {
        /**
         * 返回键被按下时回调，返回true表示已处理
         */
        boolean onBackPressed();
    }

    @Override
    public void couponAdapterItemClicked(CouponsEntity itemInfo) {
        if (couponPopWindow != null) {
            couponPopWindow.dismiss();
            couponPopWindow = null;
        }
        String ext = "";
        // Only product type 1 passes a JSON ext holding couponProType and couponId, such as
        // {"couponProType":1,"couponId":...}; other coupons open the mall with an empty ext.
        if (itemInfo.getApplyProductType() == 1) {
            JSONObject params = new JSONObject();
            try {
                params.put("couponProType",itemInfo.getApplyProductType());
                params.put("couponId",itemInfo.getCouponId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ext = params.toString();
        }
        //跳到商城页面
        if (isFullNavig) {
            if (mainApplication.isPad()) {
                ((NavigationPadS) fragment).checkShopWithGotoMarketProducts(ext,"");
            } else {
                ((NavigationS) fragment).checkShopWithGotoMarketProducts(ext,"");
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing stores the time so getExpireClass is skipped for the rest of that day, and hides
        // the bar whatever it was showing.
        if (id == R.id.close_bar) {
            SpUtil.INSTANCE.setLastShowExpireClassBarTime(System.currentTimeMillis());
            rlAccountTip.setVisibility(View.GONE);
        } else if (id == R.id.rl_check) {//1、去绑定手机  2、老师查看班级
            // Students with a pending binding go to the binding screen; otherwise the bar hides
            // and the teacher class list opens, by broadcast and, for NavigationT, directly.
            if (bindPhone) {
                navigateToBindPhone();
            } else {
                rlAccountTip.setVisibility(View.GONE);
                sendBroadcast(new Intent("teacher_class"));
                if (fragment instanceof NavigationT) {
                    NavigationT teacher = (NavigationT) fragment;
                    teacher.showClassGroup(teacher.nb_group_class);
                }
            }
        }
    }

    /**
     * 获取新的自己的优惠券
     */
    private void getNewMyCoupons() {
        RetrofitHelper.getService().getMyCouponNews(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        resp -> {
                            // An empty list shows nothing; errors are logged and a network toast
                            // is shown.
                            if (resp.size() > 0) {
                                showMyNewCouponAccount(resp);
                            }
                        },
                        error -> {
                            YXTLog.d(TAG, "getNewMyCoupons fail: " + error);
                            ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
                        });
    }

    /**
     * 点开界面弹出Dialog，针对要到期的用户
     */
    public void showCountTip() {
        int validDay = getValidDay();
        // Only 1 to 5 remaining days show the dialog; type 11 skips the QR post here because its
        // own dialog posts it on dismiss.
        if (validDay > 0 && validDay <= 5) {
            int formal_limitaccount =  mainApplication.getUser_2().getMyOrg().getFormal_limitaccount();
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);

            float money =  formal_limitaccount/ 100f;
            String modeycount = "" + df.format(money);
            RoundCornerDialog roundCornerDialog = new RoundCornerDialog(this, R.style.MyDialogStyle);
            roundCornerDialog.dismissCnacleBt();
            roundCornerDialog.setCanceledOnTouchOutside(true);
            roundCornerDialog.setFirstLine(setTextRed(validDay));
            roundCornerDialog.setSecondLine(getString(R.string.account_tip_second,modeycount));
            roundCornerDialog.setThirdLine(getString(R.string.account_tip_third));
            roundCornerDialog.setOnDismissListener(dialog -> {
                if (dialogType != 11) {
                    handler.sendEmptyMessage(SHOW_CONSULTANT_QR);
                }
            });
            roundCornerDialog.show();
        } else {
            if (dialogType != 11) {
                handler.sendEmptyMessage(SHOW_CONSULTANT_QR);
            }
        }
    }

    private SpannableStringBuilder setTextRed(int validDay) {
        String text = mContext.getString(R.string.account_tip_first, validDay);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Colors the single character at offset 8 (end 9, exclusive) of the formatted
        // account_tip_first text.
        builder.setSpan(new ForegroundColorSpan(Color.RED), 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns 0 for a null user, a zero expiry date, a formal flag other than 0 or 2, or an expiry
     * in the past. Otherwise it returns whole days left plus one: 36 hours left is 129,600,000 ms
     * / 86,400,000 = 1, so 2.
     */
    public int getValidDay() {
        int validDay = 0;
        LoginResp user = mainApplication.getUser_2();
        if (user != null) {
            if (user.getExpire_date() != 0) {
                long current_date = user.getExpire_date() - System.currentTimeMillis();
                // 试用账号
                if (user.getFormalFlag() == 0 || user.getFormalFlag() == 2) {
                    if (current_date < 0) {
                        validDay = 0;
                    } else {
                        validDay = (int) (current_date / 1000L / 60 / 60 / 24) + 1;// 加1天
                    }
                }
            }
        }
        return validDay;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果返回值为REQUEST_POINT_OUT_SHUANGJIAN 重新拉一次服务器时间
        if(requestCode == REQUEST_POINT_OUT_SHUANGJIAN){
            getServerTime();
            return;
        }else if(requestCode == REQUEST_MODIFY_PASSWORD_CODE){
            handler.sendEmptyMessage(SHOW_PHONE);
            return;
        }
        // Any other request code is treated as a possible share result: listeners are notified and
        // Tencent's SDK receives the result; for 10100 with result code 10103, 10104 or 11103,
        // handleResultData also runs.
        sendBroadcast(new Intent("share_picture_success"));
        Tencent.onActivityResultData(requestCode,resultCode,data,null);
        if(requestCode == 10100) {
            if(resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, null);
            }
        }
    }

    public void getKeyBoardHeight() {
        SoftKeyboardUtil softKeyboardUtil = new SoftKeyboardUtil();
        softKeyboardUtil.setListener(new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                if(!visible){
                    padHideNavigation();
                }
            }


        });
        // Starts observing this activity's window; only the keyboard-hidden event triggers
        // anything.
        softKeyboardUtil.observeSoftKeyboard(this);
    }

    private void padHideNavigation(){
        if (mainApplication.isPad()) {
            View decorView = getWindow().getDecorView();
            ScreenUtils.padHideNavigation(decorView);
        }
    }

    @Override
    public String getName() {
        return null;
    }
}
