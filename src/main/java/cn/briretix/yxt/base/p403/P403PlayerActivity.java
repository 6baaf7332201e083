/*
 * Hosts a web player page in a WebView and serves as its JavaScript bridge for closing, file
 * access, progress, recording, screenshots, orientation and reply actions. onCreate runs initView,
 * then initData, then registerReceiver: initData subscribes mEventListener (so a sticky player
 * list arrives first), builds mUrl from Intent extras and creates the WebView and recorder bridge,
 * and registerReceiver observes the lock results. A reply or quote from the page sets recordtype,
 * checks group membership, locks the question through mQaDetailLockViewModel, and on success opens
 * the next screen and finishes. Screenshots store the page's callback name, go through
 * ScreenShotService and a one-shot receiver, and always end by invoking that callback.
 */
package cn.briretix.yxt.base.p403;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.RecordJavaScriptInterface;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.model.PlayerCloseBean;
import cn.briretix.yxt.base.model.event.PlayerCloseEvent;
import cn.briretix.yxt.base.qa.QaDetailLockViewModel;
import cn.briretix.yxt.base.qa.QaListEntityUtil;
import cn.briretix.yxt.base.util.ScreenUtil;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.model.QAListEntity;
import cn.briretix.yxt.http.model.event.PlayerListEvent;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.router.doccenter.DocCenterRouterManager;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.compat.IntentCompat;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briretix.plasoliveclassandroidsdk.ScreenShotService;
import com.briretix.util.IOStream;
import com.briretix.util.BriretixProp;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.listener.OnShotListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * mWebView, mContext and mIsCurPipMode are used here without a declaration in this class, so they
 * come from BaseWebViewActivity.
 */
public class P403PlayerActivity extends BaseWebViewActivity {
    private static final String TAG = P403PlayerActivity.class.getName();

    /**
     * Intent extra keys read mostly in initData to pick the base player URL and its query
     * parameters; callers must use these exact keys.
     */
    public static final String ZUO_YE_ID = "zuo_yes_Id";
    public static final String HOME_WORK_ID = "home_work_id";
    public static final String HOMEWORK_TYPE = "homework_type";
    public static final String CLASS_ISVALID = "class_isvalid";
    public static final String P403_LOCAL = "P403_LOCAL";
    public static final String P403_TYPE = "p403type";
    public static final String P403_LAST_PROGRESS = "P403_last_progress";
    public static final String P403_TIME_STAMP = "P403_TIME_STAMP";
    public static final String P403_COMMON_FILE_ID = "P403_COMMON_FILE_ID";
    public static final String P403_COMMON_FILE_DIRID = "P403_COMMON_FILE_DIRID";
    public static final String STU_NORMAL_PLAY = "stu_normal_play";
    public static final String P403_TJ = "tongji";

    /**
     * Read only in the P403_URL branch of initData that is not STU_NORMAL_PLAY: TUTOR_REPLIED
     * defaults to false and TUTOR_HAS_INQUIRE defaults to true.
     */
    public static final String TUTOR_REPLIED = "tutor_replied";
    public static final String TUTOR_HAS_INQUIRE = "tutor_has_inquire";
    public static final String INDEX = "p403index";
    public static final String SAVE_UPIME = "saveUpime";
    public static final String P403_URL = "p403url";
    public static final String EXTRA_QA = "extra_qa";

    /**
     * Third element of each button array built by build2, chosen by getButtonBackground.
     */
    private static final String BUTTON_STATUS_NORMAL = "normal";
    private static final String BUTTON_STATUS_GREY = "greyOut";


    /**
     * Created in initData after mWebView exists and nulled in onDestroy, which is why each
     * recorder bridge method checks it for null.
     */
    private RecordJavaScriptInterface mRecordJavaScriptInterface;

    /**
     * Callback name from screenShot, stored already wrapped in double quotes so JsUtil can pass it
     * as a string literal; for example ["cb1"] is stored as "cb1" with quotes. Every success or
     * failure path passes it back.
     */
    public String mScreenShotCb;

    /**
     * Set in initView and used as the capture target; screenShot fails at once if it is still
     * null.
     */
    private RelativeLayout mRoot;

    /**
     * Static, so one Handler is shared by every instance of this activity; onDestroy removes all
     * of its pending callbacks.
     */
    private static Handler mHandler = new Handler();

    /**
     * Assigned in registerShotBroadcast and unregistered after the first matching broadcast.
     */
    private  BroadcastReceiver mScreenReceiver;
    @Override
    protected void onDestroy() {
        // Removes the WebView's views from the layout, then blank-loads the page so playback stops
        // before the bridges are torn down.
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.activity_main);
        layout.removeAllViews();

        YXTLog.d(TAG, "destory");
        mWebView.loadUrl("about:blank");
        // When P403_TJ is set, duration still holds the onCreate start time; created at 1,000,000
        // ms and destroyed at 1,090,000 ms it becomes 90,000 and is sent as the event value after
        // a cast to int.
        if (getIntent().getBooleanExtra(P403_TJ, false)){
            duration = System.currentTimeMillis() - duration;
            Map<String, String> map = new HashMap<>();
            map.put("label", LoginRespUtil.getSchool() + "_watch");
            MobclickAgent.onEventValue(this, "assignment_s", map, (int)duration);
        }
        // Checked by performSafeScreenShot so a capture broadcast arriving after this point only
        // reports failure.
        destroy = true;
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.destroy();
            mRecordJavaScriptInterface = null;
        }
        if(mHandler != null)
        {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Released only when still held, since onPause may already have released it.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // Matches the register call at the start of initData.
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is handled as the screen-capture consent result; any other code is
        // forwarded to the caller as this activity's own result and closes it.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The service reads the projection manager from this static field, so it must be
                // set before the service starts.
                ScreenShotService.mProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);

                Intent intent = new Intent(this, ScreenShotService.class);
                intent.putExtra("resultCode", resultCode);
                intent.putExtra("data", data);

                // The receiver is registered before the service starts so its success or failure
                // broadcast cannot be missed.
                registerShotBroadcast();
                ScreenUtil.runWhenScreenshotBlacklistReady(this, inBlacklist -> {
                            if (!inBlacklist) {
                                mContext.startForegroundService(intent);
                            } else {
                                // 黑名单，启动服务做延后处理
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mContext.startService(intent);
                                    }
                                }, 1000);
                            }
                        }
                        , null);

            } else {
                // On refused consent the recording flag is reapplied and the page's callback still
                // runs, so the page is not left waiting.
                ScreenUtil.setRecordScreen(this, mForbidScreenRecord);
                JsUtil.exeRecordCallback(mWebView, mScreenShotCb);
            }
        } else {
            setResult(resultCode, data);
            finish();
        }

    }

    /**
     * Runs when ScreenShotService reports that the projection is ready; the capture result goes to
     * mShotListener, and any failure goes to handleScreenShotFailed.
     */
    private void performSafeScreenShot() {
        if (destroy) {
            YXTLog.e(TAG, "Screen shot failed, activity destroying");
            handleScreenShotFailed();
            return;
        }

        ScreenUtil.safeScreenShot(this,
                mRoot,
                ScreenShotService.mMediaProjection,
                mShotListener,
                this::handleScreenShotFailed);
    }

    /**
     * Shows a toast and still calls the same page callback used on success, so the page always
     * hears back.
     */
    private void handleScreenShotFailed() {
        YXTLog.e(TAG, "Screen shot failed");
        ToastUtil.showShort(this, R.string.tip_screen_shot_failed);
        JsUtil.exeRecordCallback(mWebView, mScreenShotCb);
    }

    /**
     * 注册截图回调广播
     */
    private void registerShotBroadcast() {
        // One-shot receiver: whatever the action, it unregisters itself and stops
        // ScreenShotService after handling the first broadcast.
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                YXTLog.i(TAG, "onReceive action: " + action);

                if (ScreenShotService.PROJECTION_EGT_SUCCESS.equals(action)) {
                    performSafeScreenShot();
                } else if (ScreenShotService.PROJECTION_GET_FAILED.equals(action)) {
                    handleScreenShotFailed();
                }

                unResigterShotBroadcast();
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ScreenShotService.PROJECTION_EGT_SUCCESS);
        intentFilter.addAction(ScreenShotService.PROJECTION_GET_FAILED);

        //目标 SDK 为 Android 14 (API 34) 或更高，且应用动态注册接收器,系统要求接收器必须明确标记为导出或不导出。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(mScreenReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED );
        } else {
            // Below API 34 the receiver is registered with a permission string, so only senders
            // holding that permission can deliver to it.
            registerReceiver(mScreenReceiver, intentFilter, "com.briretix.P_yxt", null);
        }
    }

    /**
     * Must run once per registration; unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered. It also stops the service, because the projection is no
     * longer needed.
     */
    private void unResigterShotBroadcast() {
        unregisterReceiver(mScreenReceiver);

        Intent intent = new Intent(this, ScreenShotService.class);
        mContext.stopService(intent);
    }

    /**
     * recordtype 1 requests an inquire lock and 2 a quote lock; the outcome arrives through the
     * observers set up in registerReceiver. Resetting recordtype to -1 makes a later call without
     * a new type do nothing.
     */
    private void _reply() {
        QAListEntity qa = IntentCompat.getSerializableExtra(getIntent(), EXTRA_QA, QAListEntity.class);

        if (recordtype == 1) {
            if (qa != null) {
                mQaDetailLockViewModel.lockForInquire(qa, null);
            }
        } else if (recordtype == 2) {
            if (qa != null) {
                mQaDetailLockViewModel.lockForQuote(qa, null);
            }
        }
        recordtype = -1;
    }

    /**
     * Does nothing when no EXTRA_QA was passed; otherwise asks the server whether the thread's
     * group still exists and the student is in it.
     */
    private void checkGroupExists() {
        QAListEntity qa = IntentCompat.getSerializableExtra(getIntent(), EXTRA_QA, QAListEntity.class);

        if (qa != null) {
            DataService.getService().isStudentInGroupWhenGroupIsValid(LoginRespUtil.getToken(), qa.getThread().getStudentId(), qa.getThread().getGroupId(), new DataService.StudentInGroupWhenGroupIsValidCallback() {
                @Override
                public void inGroupOrGroupExits(final boolean isInGroup, final boolean isGroupExist) {
                    // The answer is moved to the UI thread before any dialog is shown or a lock is
                    // requested.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only group-exists plus member proceeds to _reply; a missing group
                            // shows the expiry dialog, and an existing group without membership
                            // shows the cannot-reply dialog, leaving recordtype unchanged.
                            if (isGroupExist && isInGroup) {
                                _reply();
                            } else {
                                if(!isGroupExist) {
                                    new SimplealertDialog(P403PlayerActivity.this, R.string.dialog_default_title, R.string.dialog_group_expire, R.string.commonui_ok).show();
                                } else {
                                    new SimplealertDialog(P403PlayerActivity.this, R.string.dialog_default_title, R.string.dialog_cannot_reply, R.string.commonui_ok).show();
                                }
                            }

                        }
                    });
                }
            });


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       YXTLog.d(TAG, "create");
       // Start time in milliseconds; onDestroy turns it into an elapsed time.
       duration = System.currentTimeMillis();
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p403player_n);


        // initView first, because initData and the screenshot path rely on views from the inflated
        // layout.
        initView();
        initData();
        registerReceiver();
    }


    /**
     * Observes lock results with this activity as lifecycle owner, so callbacks stop when it is
     * destroyed; no broadcast receiver is involved.
     */
    private void registerReceiver() {
        mQaDetailLockViewModel.getLockResultForInquire().observe(this, (result) -> {
            String TAG = P403PlayerActivity.TAG;
            YXTLog.i(TAG, "getLockResultForInquire: $result");
            QAListEntity qaEntity = IntentCompat.getSerializableExtra(getIntent(), EXTRA_QA, QAListEntity.class);
            if (qaEntity == null) {
                YXTLog.e(TAG, "getLockResultForInquire: qaEntity is null, return");
                return;
            }

            // A result for a different thread id than this screen's EXTRA_QA is ignored, so only
            // this question's lock can trigger navigation.
            long getListEntityId = result.getListEntity().getThread().getId();
            if (getListEntityId != qaEntity.getThread().getId()) {
                YXTLog.e(TAG, "getLockResultForInquire: id mis match");
                return;
            }

            // Lock won: opens the recording screen with the title, question and file id, then
            // closes the player; a lost lock only shows who holds it.
            if (result.getLockSuccess()) {
                runOnUiThread(() -> {
                    Intent intent = new Intent();

                    intent.putExtra("p403title", getIntent().getStringExtra("p403title"));
                    intent.putExtra(EXTRA_QA, qaEntity);
                    intent.putExtra("fileId", getIntent().getStringExtra(P403_COMMON_FILE_ID));
                    WebWrapperUtil.startP403Record(mContext, intent);
                    finish();
                });
            } else {
                ToastUtil.showShort(P403PlayerActivity.this, QaListEntityUtil.INSTANCE.getLockedByOthersTip(P403PlayerActivity.this, qaEntity));
            }
        });

        mQaDetailLockViewModel.getLockResultForQuote().observe(this, (result) -> {
            String TAG = P403PlayerActivity.TAG;
            YXTLog.i(TAG, "getLockResultForQuote: $result");

            QAListEntity qaEntity = IntentCompat.getSerializableExtra(getIntent(), EXTRA_QA, QAListEntity.class);
            if (qaEntity == null) {
                YXTLog.e(TAG, "getLockResultForQuote: qaEntity is null, return");
                return;
            }

            long getListEntityId = result.getListEntity().getThread().getId();
            if (getListEntityId != qaEntity.getThread().getId()) {
                YXTLog.e(TAG, "getLockResultForQuote: id mis match");
                return;
            }

            // Quote lock won: routes to the document center with the title and question, then
            // finishes; otherwise the locked-by-others tip is shown.
            if (result.getLockSuccess()) {

                DocCenterRouterManager.routeToDataCenterActivity(getIntent().getStringExtra("p403title"), IntentCompat.getSerializableExtra(getIntent(), EXTRA_QA, QAListEntity.class));
                finish();
            } else {
                ToastUtil.showShort(P403PlayerActivity.this, QaListEntityUtil.INSTANCE.getLockedByOthersTip(P403PlayerActivity.this, qaEntity));
            }
        });


    }


    /**
     * The wake lock keeps the screen bright during playback; it is acquired in onResume, released
     * in onPause and onDestroy.
     */
    private PowerManager pManager;
    private PowerManager.WakeLock mWakeLock;

    @Override
    protected void onResume() {
        // Tells the page the app is in the foreground before the base resume logic runs.
        JsUtil.exeAppForeground(mWebView);
        super.onResume();

        // A new lock is created only when there is none or it was released, so repeated resumes do
        // not stack locks; ON_AFTER_RELEASE keeps the screen on briefly after release.
        if (mWakeLock == null || !mWakeLock.isHeld()) {
            pManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.getClass().getName());
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // In picture-in-picture the player stays visible, so the page is not told it went to the
        // background and the wake lock is kept.
        if(mIsCurPipMode)  {
            return;
        }

        JsUtil.exeAppBackground(mWebView);
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // In picture-in-picture, stopping stores the current watch progress through
        // WkProgressViewModel.
        if (mIsCurPipMode) {
            WkProgressViewModel.setProgress(getWatchProgressParams());
        }

    }

    @Override
    public void onBackPressed() {
        // Lets the page run its unload handler before the activity finishes.
        reportUnload();
        super.onBackPressed();
    }

    private void initView() {
        mRoot = (RelativeLayout)findViewById(R.id.root);
    }

    /**
     * Starts as the default player URL; initData appends query parameters with "&" or replaces it
     * entirely.
     */
    private String mUrl = "";

    private void initData() {
        // Registering first matters: a sticky PlayerListEvent posted earlier is delivered during
        // this call on the main thread, so playerList is filled before the list branch below.
        EventBus.getDefault().register(mEventListener);
        mUrl = SingleUrlGetter.localPlayer(mContext);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A true P403_LOCAL switches to the local player base URL before any parameters are added.
        if (getIntent().hasExtra(P403_LOCAL) && getIntent().getBooleanExtra(P403_LOCAL, false)) {
            mUrl = SingleUrlGetter.p403LocalPlayerUrl(mContext);
        }

        // Exactly one source is chosen, in this order: P403_URL, then P403_COMMON_FILE_ID, then a
        // non-empty playerList.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(P403_URL))) {
            if (getIntent().getBooleanExtra("stu_normal_play", false)) {
                // With localPath the base URL is replaced and P403_URL is passed, encoded, as a
                // local file path; otherwise it is an encoded file id.
                if (getIntent().getBooleanExtra("localPath", false)) {
                    mUrl = SingleUrlGetter.p403playerUrl(mContext);
                    mUrl = mUrl + "&localPath=" + Uri.encode(getIntent().getStringExtra(P403_URL));
                } else {
                    mUrl += "&fileId=" + Uri.encode(getIntent().getStringExtra(P403_URL));
                }

            } else {
                boolean replied = getIntent().getBooleanExtra(TUTOR_REPLIED, false);
                boolean student = getIntent().getBooleanExtra(TUTOR_HAS_INQUIRE, true);
                // Teachers and assistants get the file id unencoded, the reply and quote buttons
                // only when not yet replied, and an encoded saveUpime, which must be present
                // because URLEncoder.encode does not accept null.
                if (LoginRespUtil.isTeacherOrAssistant()) {
                    mUrl += "&fileId=" + getIntent().getStringExtra(P403_URL);
                    //配置追问,答疑按钮
                    String btn = "";
                    if (!replied) {
                        btn = build2();
                    }
                    String saveUimee = getIntent().getStringExtra(SAVE_UPIME);
                    try {
                        saveUimee = URLEncoder.encode(saveUimee, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        YXTLog.e(TAG, "UnsupportedEncodingException from saveUpime :" +saveUimee+ ", Exception:" + e);
                    }
                    mUrl += "&saveUpime=" + saveUimee;
                    // btns carries the JSON array text as built, appended without encoding; it is
                    // empty when already replied.
                    mUrl += "&btns=" + btn;
                } else {
                    mUrl += "&fileId=" + getIntent().getStringExtra(P403_URL);
                    // Other users get the build1 follow-up button only when TUTOR_HAS_INQUIRE is
                    // true or absent.
                    if (student) {

                        //配置答疑按钮
                        String btn = build1();
                        mUrl += "&btns=" + btn;
                    } else {

                        String btn = "";
                        mUrl += "&btns=" + btn;
                    }

                }

            }

        }
        else if (!TextUtils.isEmpty(getIntent().getStringExtra(P403_COMMON_FILE_ID))) {
            // For example fileId f1, dirId d2 and last progress 30 with no timestamp append
            // &fileId=f1&dirId=d2&lastProgress=30; lastProgress defaults to 0 and timestamp is
            // added only when the extra exists.
            mUrl += "&fileId=" + getIntent().getStringExtra(P403_COMMON_FILE_ID);
            if (!TextUtils.isEmpty(getIntent().getStringExtra(P403_COMMON_FILE_DIRID))) {
                mUrl += "&dirId=" + getIntent().getStringExtra(P403_COMMON_FILE_DIRID);
            }
            mUrl += "&lastProgress=" + getIntent().getIntExtra(P403_LAST_PROGRESS,0);
            if (getIntent().hasExtra(P403_TIME_STAMP)) {
                mUrl += "&timestamp=" + getIntent().getIntExtra(P403_TIME_STAMP,0);
            }
        }

        else if (!playerList.isEmpty()) {
            // The list text is appended as received; students also get autoPlay=1.
            mUrl += "&list=" + playerList;

            // 学生自动播放
            if (LoginRespUtil.isStudent()) {
                mUrl +="&autoPlay=1";
            }
        }

        if (getIntent().hasExtra(INDEX)) {
            mUrl += "&index=" + getIntent().getIntExtra(INDEX, 0);
        }

        // A present but empty title still adds &title= with an empty value; the title is
        // URL-encoded in UTF-8.
        if (getIntent().hasExtra("p403title")) {
            String paramTitle = "";
            if (!TextUtils.isEmpty(getIntent().getStringExtra("p403title"))) {
                paramTitle = getIntent().getStringExtra("p403title");
            }
            try {
                paramTitle = URLEncoder.encode(paramTitle, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                YXTLog.e(TAG, "UnsupportedEncodingException from title :" +paramTitle+ ", Exception:" + e);
            }
            mUrl += "&title=" + paramTitle;
        }

        if(DeviceUtil.isPad()){
            mUrl += "&isAndroidPad=true";
        }
        YXTLog.d(TAG, mUrl);

        // Homework mode discards everything built above, uses a dedicated URL from the four ids
        // and shows the top bar, whose close button finishes the activity.
        if (getIntent().getBooleanExtra(HOMEWORK_TYPE,false)) {
            String fileId = getIntent().getStringExtra(P403_COMMON_FILE_ID);
            String workId = getIntent().getStringExtra(HOME_WORK_ID);
            String p403type = getIntent().getStringExtra(P403_TYPE);
            String zuoyeId = getIntent().getStringExtra(ZUO_YE_ID);

            mUrl = SingleUrlGetter.homeworkPlayerUrl(mContext, fileId, workId, p403type, zuoyeId);

            View root = findViewById(R.id.rlTop);

            root.setVisibility(View.VISIBLE);
            findViewById(R.id.rlClose).setOnClickListener(view -> finish());

        }

        // Checked last, so url_small_window overrides every earlier URL; picture-in-picture is
        // entered 50 ms later through the shared handler.
        if (intent.hasExtra("url_small_window")) {
            mUrl = intent.getStringExtra("url_small_window");

            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enterPipModel();
                    }
                }, 50);
            }
        }

        LinearLayout mMainLayout = (LinearLayout) findViewById(R.id.activity_main);

        // The recorder bridge is created after the WebView because it takes mWebView; the URL must
        // be final by this point, since it is passed here.
        mWebView = WebViewWrapper.<P403PlayerActivity>create(this, mMainLayout, this, mUrl);
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(this, mWebView);
    }

    @JavascriptInterface
    public void close() {
        // Bridge methods run off the UI thread, so reportUnload posts the unload call to the UI
        // thread before finishing.
        reportUnload();
        this.finish();
    }

    private void reportUnload() {
        runOnUiThread(() ->
                JsUtil.exeWinOnBeforeUnload(mWebView)
        );
    }

    @JavascriptInterface
    public String getInfo() {
       // Returns loginName@appVersion/oem built from the login and app properties.
       return LoginRespUtil.getUserLoginName() + "@" + BriretixProp.getApp_ver() + "/" + BriretixProp.getOem();
    }


    @JavascriptInterface
    public String renameilbc(String source) {
        // Copies the source file, which insertedFile must accept, to mainAudio.mp3 in the app's
        // external music directory, overwriting it; returns that path, or "" on any failure.
        final String destfile = this.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath() + "/mainAudio.mp3";
        FileInputStream InStream = null;
        FileOutputStream OutStream = null;
        int length;
        try {
            InStream = new FileInputStream(insertedFile(source));
            OutStream = new FileOutputStream(destfile);
            byte[] buffer = new byte[2048];
            while ((length = InStream.read(buffer)) != -1) {
                OutStream.write(buffer, 0, length);
            }
            InStream.close();
            OutStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            IOStream.closeStream(InStream);
            IOStream.closeStream(OutStream);
        }
        return destfile;
    }

    @JavascriptInterface
    public String readFile(String path) {
        StringBuilder strBuilder = new StringBuilder();
        String mString;
        String returnValue;
        FileReader reader = null;
        BufferedReader bReader = null;
        try
        {
            reader = new FileReader(insertedFile(path));
            bReader = new BufferedReader(reader);
            while ((mString = bReader.readLine()) != null)
            {
                strBuilder.append("\n");
                strBuilder.append(mString);
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            IOStream.closeStream(reader);
            IOStream.closeStream(bReader);
        }
        returnValue = strBuilder.toString();
        if (!returnValue.isEmpty()) {
            returnValue = returnValue.substring(1);
        }
        return  returnValue;
    }

    /**
     * The file at path, kept inside the inserted files (the local videos of homework the app hands the
     * player as localPath); any other path, the app's private data included, is not found.
     */
    private File insertedFile(String path) throws IOException {
        // Canonicalising first resolves ".." and symbolic links, so the prefix check runs on the
        // real location.
        File file = new File(path).getCanonicalFile();
        // Appending the separator rejects the inserted directory itself and sibling directories
        // whose names merely start with the same text.
        if (!file.getPath().startsWith(new File(FileUtils.getLocalInsertedPath(this, "")).getCanonicalPath() + File.separator)) {
            throw new FileNotFoundException(path);
        }
        return file;
    }

    @JavascriptInterface
    public  void updatePlayerProgress(String content)
    {
        try {
            // Takes the third piece after splitting on "[" and keeps the text before its first
            // "]": "[1,[57]]" gives pieces "", "1," and "57]]", so the progress is "57". Too few
            // pieces or a null content throws, and the catch ignores it.
            String[] parts = content.split("\\[")[2].split("\\]");
            // A piece that is only "]" splits to an empty array, so nothing is broadcast.
            if(parts.length>0){
                String progr = parts[0];
                // Sends the progress text as a string extra on the refresh_progr broadcast action.
                sendBroadcast(new Intent("refresh_progr").putExtra("progress",progr));
                YXTLog.i(TAG,"returnProgress_"+ progr);
            }
        }catch(Exception e){

        }
    }

    /**
     * The three recorder methods delegate to mRecordJavaScriptInterface and do nothing after
     * onDestroy has nulled it.
     */
    @JavascriptInterface
    public void startNativeRecorder(final String param) {
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.startNativeRecorder(param);
        }
    }

    @JavascriptInterface
    public void pauseNativeRecorder(final String param) {
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.pauseNativeRecorder(param);
        }
    }

    @JavascriptInterface
    public void stopNativeRecorder(final String param) {
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.stopNativeRecorder(param);
        }
    }

    /**
     * Yields [[label,"playerReply"]] only when an EXTRA_QA exists and the user is not a teacher or
     * assistant, otherwise ""; the second element matches the playerReply bridge method.
     */
    private String build1()
    {
        String result;
        JSONArray jsonArray = new JSONArray();
        JSONArray data = new JSONArray();

        QAListEntity qa = IntentCompat.getSerializableExtra(getIntent(), EXTRA_QA, QAListEntity.class);

        if (qa != null && !LoginRespUtil.isTeacherOrAssistant()) {
            data.put(this.getResources().getString(R.string.zhuiwen));
            data.put("playerReply");
            jsonArray.put(data);
            result = jsonArray.toString();
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Each button is [label, method name, status]; a false CLASS_ISVALID leaves the array empty,
     * giving "[]" rather than "", and any exception yields "".
     */
    private String build2()
    {
        String result ;
        JSONArray jsonArray = new JSONArray();
        JSONArray reply = new JSONArray();
        JSONArray quote = new JSONArray();
        try {
                reply.put(this.getResources().getString(R.string.teacher_reply));
                reply.put("playerReply");
                reply.put(getButtonBackground());

                quote.put(this.getResources().getString(R.string.teacher_quote));
                quote.put("playerQuote");
                quote.put(getButtonBackground());
                boolean classIvalid = getIntent().getBooleanExtra(CLASS_ISVALID, true);
                if (classIvalid) {
                    jsonArray.put(reply);
                    jsonArray.put(quote);
                }
            result = jsonArray.toString();
        } catch (Exception e) {
            YXTLog.e(TAG, e.toString());
            result = "";
        }
        YXTLog.i(TAG, result);
        return result;
    }

    /**
     * greyOut when the question is locked by someone else, otherwise normal; with no EXTRA_QA the
     * buttons stay normal.
     */
    private String getButtonBackground() {
        QAListEntity qaListEntity = IntentCompat.getSerializableExtra(getIntent(), EXTRA_QA, QAListEntity.class);
        if (qaListEntity != null
                && QaListEntityUtil.INSTANCE.isLockedByOthersForTeacherAndAssistant(qaListEntity)) {
            return BUTTON_STATUS_GREY;
        }

        return BUTTON_STATUS_NORMAL;
    }

    /**
     * Start time in milliseconds from onCreate; onDestroy replaces it with the elapsed time.
     */
    long duration = 0;
    boolean destroy = false;

    @JavascriptInterface
    public void playerReply(String param) {
        //先记录类型，再校验用户
        recordtype = 1;
        checkGroupExists();
    }

    @JavascriptInterface
    public void playerQuote(String param) {
        // Type 2 is the quote path; the group check then decides whether _reply runs.
        recordtype = 2;
        checkGroupExists();
    }

    @JavascriptInterface
    public void playerClose(String param) {
        // The close payload is posted as an event before the unload hook and finish.
        parsePlayerClose(param);
        reportUnload();
        finish();
    }

    /**
     * Expects a JSON array of PlayerCloseBean; only the first element is posted, and empty,
     * missing or malformed input posts nothing.
     */
    private void parsePlayerClose(String params) {
        YXTLog.i(TAG, "Params of parsePlayerClose. params: " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        Gson gson = new Gson();

        try {
            List<PlayerCloseBean> beanList = gson.fromJson(params, new TypeToken<List<PlayerCloseBean>>() {}.getType());
            if (!ObjectUtils.isEmpty(beanList)) {
                EventBus.getDefault().post(new PlayerCloseEvent(beanList.get(0)));
            }

        } catch (Exception e) {
            YXTLog.e(TAG, "Parse params exception on parsePlayerClose. exception: " + e);
        }
    }

    @JavascriptInterface
    public void tokenError(String params) {
        // Reports the expired token with an app broadcast whose action is "token error".
        mContext.sendBroadcast(new Intent("token error"));
    }


    /**
     * Left empty, so orientation here changes only through changeOrientation.
     */
    @Override
    public void screenOrientation(){
    }

    /**
     * Last value sent by the page; reapplied after a screenshot and when capture consent is
     * refused.
     */
    private boolean mForbidScreenRecord = false;

    /**
     * Reads the first array element: ["1"] forbids recording, [0] or [""] allows it; a missing or
     * empty param changes nothing.
     */
    @JavascriptInterface
    public void forbidScreenRecord(String param) {
        YXTLog.i(TAG, "Is forbid screen record in Webview player. " + param);
        if (TextUtils.isEmpty(param)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(param);
            int value = TextUtils.isEmpty(jsonArray.get(0).toString()) ? 0 : Integer.parseInt(jsonArray.get(0).toString());
            mForbidScreenRecord = value > 0;
            ScreenUtil.setRecordScreen(this, mForbidScreenRecord);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen recording errors. " + e);
        }
    }

    /**
     * Parses like forbidScreenRecord and writes the same mForbidScreenRecord flag.
     */
    @JavascriptInterface
    public void forbidScreenshot(String param) {
        YXTLog.i(TAG, "Is forbid screen shot in Webview player. " + param);
        if (TextUtils.isEmpty(param)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(param);
            int value = TextUtils.isEmpty(jsonArray.get(0).toString()) ? 0 : Integer.parseInt(jsonArray.get(0).toString());
            mForbidScreenRecord = value > 0;
            ScreenUtil.setRecordScreen(this, mForbidScreenRecord);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen recording errors. " + e);
        }
    }

    /**
     * Param is a JSON array whose first element names the callback; if parsing fails, the previous
     * callback name stays.
     */
    @JavascriptInterface
    public void screenShot(String param) {
        YXTLog.i(TAG, "screenShot params" + param);

        if (TextUtils.isEmpty(param)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(param);
            mScreenShotCb = "\"" + jsonArray.get(0).toString() + "\"";
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }

        if (mRoot == null) {
            YXTLog.e(TAG, "Screen shot failed, root view null");
            handleScreenShotFailed();
            return;
        }

        // Captures mRoot with the current projection; the last callback requests projection
        // permission, and a refusal of that request reports failure to the page callback.
        ScreenUtil.startScreenShotAfterAllowingCapture(
                this,
                mRoot,
                ScreenShotService.mMediaProjection,
                mShotListener,
                this::handleScreenShotFailed,
                () -> ScreenUtil.requestMediaProjectionPermission(
                        this,
                        null,
                        () -> ScreenUtil.notifyScreenShotFailed(this, mWebView, mScreenShotCb))
        );

    }

    /**
     * Shared by both capture paths; success reapplies mForbidScreenRecord 200 ms later and invokes
     * the page callback, and failure toasts and invokes the same callback.
     */
    private final OnShotListener mShotListener = new OnShotListener() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScreenUtil.setRecordScreen(P403PlayerActivity.this, mForbidScreenRecord);
                    }
                }, 200);
            }

            YXTLog.i(TAG, "Screen shot success.");
            JsUtil.exeRecordCallback(mWebView, mScreenShotCb);
        }

        @Override
        public void onFailed(String s) {
            YXTLog.e(TAG, "Screen shot failed, error=" + s);
            ToastUtil.showShort(P403PlayerActivity.this, R.string.tip_screen_shot_failed);

            JsUtil.exeRecordCallback(mWebView, mScreenShotCb);
        }
    };

    @JavascriptInterface
    public void setScreenIsRotate(String isRotate){

        YXTLog.d(TAG,"屏幕方向参数---" + isRotate);
        changeOrientation(isRotate);

    }
    /**
     * 调用横竖屏方法
     */
    public void changeOrientation(final String isRotate) {
        // Phones only; [true] requests sensor landscape and sets fullscreen 100 ms later, [false]
        // requests portrait and clears fullscreen; pads and empty input are ignored.
        if (!DeviceUtil.isPad() && !TextUtils.isEmpty(isRotate)) {
            try {
                JSONArray jsonArray = new JSONArray(isRotate);
                boolean screenIsRotate = jsonArray.getBoolean(0);
                setRequestedOrientation(screenIsRotate? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                final Window window = getWindow();
                if(screenIsRotate) {
                    if(window != null) {
                        if(mWebView != null) {
                            mWebView.getView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                                            ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                }
                            }, 100);
                        }
                    }
                } else {
                    if(window != null) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }

            } catch (Exception e) {
                YXTLog.d(TAG,"处理屏幕旋转出错--" + e.toString());
            }

        }
    }

    /**
     * Returns a fixed display name for this screen.
     */
    @Override
    public String getName() {
        return "微课播放";
    }




    /**
     *  微课播放列表
     */
    private String playerList = "";
    /**
     * -1 means no pending action, 1 inquire (playerReply), 2 quote (playerQuote); _reply consumes
     * it.
     */
    int recordtype = -1;


    /**
     * Created directly rather than through a provider, so it lives exactly as long as this
     * activity.
     */
    private final QaDetailLockViewModel mQaDetailLockViewModel = new QaDetailLockViewModel();


    /**
     * Separate subscriber object, registered in initData and unregistered in onDestroy, so the
     * activity itself is never an EventBus subscriber.
     */
    private final Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }

            // Acts only in picture-in-picture: tells the page the small-window status is 0, then
            // closes.
            if (SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE == event) {
                if (mIsCurPipMode) {
                    sendWebOfPipStatus(mCheckSmallWindowCallBack, 0);
                    finish();
                }
            }
        }


        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEventMainThread(final PlayerListEvent event) {
            if (event == null || event.getPlayerList() == null) {
                YXTLog.e(TAG, "PlayerListEvent is null or playerList is null.");
                return;
            }
            // The sticky event is removed once consumed so a later player does not reuse the same
            // list; a null list leaves playerList unchanged.
            playerList = event.getPlayerList();
            EventBus.getDefault().removeStickyEvent(event);
        }
    };


}
