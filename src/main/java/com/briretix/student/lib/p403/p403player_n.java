/*
 * Hosts a web-based player page in a full-screen activity and connects that page to native
 * features. initData builds the player URL from intent extras and a sticky player-list event, then
 * loads it into a WebViewWrapper once the wrapper reports completion, exposing this activity to
 * page script under two names. The page calls back through the @JavascriptInterface methods to
 * close, read or copy files under the inserted-files directory, drive a native recorder, toggle
 * FLAG_SECURE, rotate the screen and request screenshots; screenshot outcomes return to the page
 * through __record_callback with the callback value kept in mScreenShotCb. Reply and quote buttons
 * pass through a group-membership check and then a lock request on QaDetailLockViewModel, whose
 * LiveData results, observed from registerReceiver, open the next screen. A wake lock is held from
 * onResume to onPause, and onDestroy reports watch time and tears down the recorder bridge,
 * handler callbacks and EventBus subscription.
 */
package com.briretix.student.lib.p403;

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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.plasoliveclassandroidsdk.ScreenShotService;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.clazz.qa.QaListEntityUtil;
import com.briretix.student.lib.clazz.qa.detail.QaDetailLockViewModel;
import com.briretix.student.lib.course.list.MaterialViewModel;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import cn.briretix.yxt.http.model.QAListEntity;
import com.briretix.student.lib.model.event.PlayerListEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.student.lib.web.WebViewUtil;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnShotListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class p403player_n extends BaseActivity {
    public static final String SAVE_UPIME = "saveUpime";
    public static final String CLASS_ISVALID = "class_isvalid";
    private static final String TAG = "com.briretix.student.lib.p403.p403player_n";
    public static final String EXTRA_QA = "extra_qa";
    public static final String P403_TYPE = "p403type";
    public static final String P403_TITLE = "p403title";
    public static final String P403_URL = "p403url";

    // 播放类型：false：老师回复， true：学生正常播放
    public static final String STU_NORMAL_PLAY = "stu_normal_play";
    // 是否存在本地文件
    public static final String P403_LOCAL = "P403_LOCAL";
    // 当前答疑老师是否已经回复，true：已回复，false：未回复
    public static final String TUTOR_REPLIED = "tutor_replied";
    // 当前答疑老师是否已经追问，true：已追问，false：未追问
    public static final String TUTOR_HAS_INQUIRE = "tutor_has_inquire";
    public static final String P403_TJ = "tongji";
    public static final String INDEX = "p403index";
    public static final String HOMEWORK_TYPE = "homework_type";
    public static final String HOME_WORK_ID = "home_work_id";
    public static final String ZUO_YE_ID = "zuo_yes_Id";
    // 课件列表播放
    public static final String P403_COMMON_FILE_ID = "P403_COMMON_FILE_ID";
    public static final String P403_COMMON_FILE_DIRID = "P403_COMMON_FILE_DIRID";
    public static final String P403_LAST_PROGRESS = "P403_last_progress";
    // 画中画播放url
    public static final String URL_SMALL_WINDOW = "url_small_window";
    /**
     * Holds the start time in milliseconds from onCreate; onDestroy overwrites it with the elapsed
     * time, e.g. a start of 1,000,000 and a destroy at 1,060,000 leave 60,000.
     */
    long duration = 0;
    boolean destroy = false;
    /**
     * Replaced in initData by a base player URL plus query parameters, and loaded only when the
     * web view wrapper reports completion.
     */
    private String mUrl = "";
    private RecordJavaScriptInterface mRecordJavaScriptInterface;
    
    private MaterialViewModel materialModel;
    private PowerManager pManager;
    private PowerManager.WakeLock mWakeLock;
    private RelativeLayout mRoot; // 用于截屏的布局
    /**
     * Set by forbidScreenRecord or forbidScreenshot when the page sends a status above zero, and
     * handed back to setRecordScreen after each screenshot attempt so the page's last choice is
     * restored.
     */
    private boolean mForbidScreenRecord = false;

    /**
     * Static, so every instance shares this handler; the removeCallbacksAndMessages(null) in
     * onDestroy drops delayed runnables posted by any instance.
     */
    private static Handler mHandler = new Handler();
    /**
     * Lock requests for reply and quote go through this model; its results are observed in
     * registerReceiver, not returned to the caller.
     */
    private final QaDetailLockViewModel mQaDetailLockViewModel = new QaDetailLockViewModel();

    @Override
    protected void onDestroy() {
        // Views are removed and the page is pointed at about:blank so the player stops before the
        // activity goes away.
        LinearLayout ll = findViewById(R.id.activity_main);
        ll.removeAllViews();
        YXTLog.d(TAG, "destory");
        mWebView.loadUrl("about:blank");
        
        // Watch time is only reported when the launcher set P403_TJ; the elapsed milliseconds are
        // sent as the event value under a per-school label.
        if (getIntent().getBooleanExtra(P403_TJ, false)) {
            duration = System.currentTimeMillis() - duration;
            Map<String, String> map = new HashMap<String, String>();
            map.put("label", mainApplication.getSchool() + "_watch");
            MobclickAgent.onEventValue(this, "assignment_s", map, (int) duration);
        }
        destroy = true;

        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.destroy();
            mRecordJavaScriptInterface = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // The isHeld check keeps release from being called on a lock that onPause already
        // released.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }

        // Pairs with the register call at the start of initData.
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroy();
    }

    /**
     * A quoted JavaScript string literal set by screenShot, pasted as-is into the
     * __record_callback call; before any screenShot call it is null, and the call becomes
     * __record_callback(null).
     */
    public String mScreenShotCb;
    private BroadcastReceiver mScreenReceiver;
    /**
     * Handed to PictureProcess.screenShot when the capture service reports success; both outcomes
     * answer the page so its callback is always called once per capture.
     */
    private OnShotListener mShotListener = new OnShotListener() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            if (mHandler != null) {
                // Waits 200 ms before passing the page's forbid state back to setRecordScreen,
                // which screenShot set to false before capturing.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRecordScreen(mForbidScreenRecord);
                    }
                }, 200);
            }
            if (mWebView != null) {
                mWebView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
            }
            YXTLog.i(TAG, "Screen shot success.");
        }

        @Override
        public void onFailed(String s) {
            YXTLog.i(TAG, "Screen shot failed. " + s);
            ToastUtil.showShort(p403player_n.this, R.string.tip_screen_shot_failed);
            if (mWebView != null) {
                mWebView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is handled as the screen-capture permission answer; any other request
        // code passes its result to this activity's caller and closes the player.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // 获取录屏权限成功
                ScreenShotService.mProjectionManager = (MediaProjectionManager) 
                        getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                Intent service = new Intent(p403player_n.this, ScreenShotService.class);
                service.putExtra("resultCode", resultCode);
                service.putExtra("data", data);

                // The receiver is registered before the service starts so a broadcast sent as soon
                // as the service runs still has a listener.
                registerShotBroadcast();
                mContext.startForegroundService(service);
            } else {
                // Permission refused: restore the page's recording state and still answer the
                // page's callback so it does not wait forever.
                setRecordScreen(mForbidScreenRecord);
                if (mWebView != null) {
                    mWebView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
                }
            }
        } else {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Builds a one-shot receiver for the capture service's success or failure broadcast; whichever
     * arrives first is handled and then the receiver and service are torn down.
     */
    private void registerShotBroadcast() {
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                YXTLog.i(TAG, "onReceive action: " + action);
                if (ScreenShotService.PROJECTION_EGT_SUCCESS.equals(action)) {
                    // On success the mRoot layout is captured and saved, with mShotListener
                    // reporting the outcome.
                    PictureProcess process = new PictureProcess(p403player_n.this);
                    process.screenShot(mRoot, p403player_n.this, true, mShotListener);
                    YXTLog.i(TAG, "screen shot to album.");
                } else if (ScreenShotService.PROJECTION_GET_FAILED.equals(action)) {
                    ToastUtil.showShort(p403player_n.this, R.string.tip_screen_shot_failed);
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
                    }
                }
                // Runs after either action, so the receiver is unregistered and the service
                // stopped after exactly one broadcast.
                unResigterShotBroadcast();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ScreenShotService.PROJECTION_EGT_SUCCESS);
        filter.addAction(ScreenShotService.PROJECTION_GET_FAILED);
        // From Android 14, context-registered receivers must declare whether they are exported,
        // and this one is not; older versions instead restrict senders to holders of the named
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mScreenReceiver, filter, "com.briretix.P_yxt", null);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this must run only once per registerShotBroadcast, as onReceive does.
     */
    private void unResigterShotBroadcast() {
        unregisterReceiver(mScreenReceiver);
        mContext.stopService(new Intent(p403player_n.this, ScreenShotService.class));
    }

    public static final int PERMISSION_RECORD = 0;
    
    /**
     * 1 means reply (inquire), 2 means quote, -1 means none; set by playerReply or playerQuote and
     * consumed by _reply.
     */
    int recordtype = -1;

    /**
     * Starts the lock request that matches recordtype; the outcome arrives later through the
     * LiveData observers. Resetting to -1 makes a stray later call do nothing until a button sets
     * the type again.
     */
    private void _reply() {
        QAListEntity qaEntity = (QAListEntity) getIntent().getSerializableExtra(EXTRA_QA);

        if (recordtype == 1) {
            if (qaEntity != null) {
                mQaDetailLockViewModel.lockForInquire(qaEntity, null);
            }
        } else if (recordtype == 2) {
            if (qaEntity != null) {
                mQaDetailLockViewModel.lockForQuote(qaEntity, null);
            }
        }
        recordtype = -1;
    }
    
    /**
     * Asks the server whether the question's group still exists and whether the student is in it;
     * with no QA entity in the intent nothing happens. The callback hops to the UI thread because
     * it opens dialogs.
     */
    private void checkGroupExists() {
        final QAListEntity qaEntity = (QAListEntity) getIntent().getSerializableExtra(EXTRA_QA);
        if (qaEntity != null) {
            DataService.getService().isStudentInGroupWhenGroupIsValid(
                    this.mainApplication.getToken(),
                    qaEntity.getThread().getStudentId(),
                    qaEntity.getThread().getGroupId(),
                    new DataService.StudentInGroupWhenGroupIsValidCallback() {
                        @Override
                        public void inGroupOrGroupExits(boolean isStudentInGroup, boolean isGroupExits) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both true leads to the lock request; a missing group shows
                                    // the expiry dialog, while an existing group without the
                                    // student shows the cannot-reply dialog.
                                    if (isGroupExits && isStudentInGroup) {
                                        _reply();
                                    } else {
                                        if (!isGroupExits) {
                                            new SimplealertDialog(p403player_n.this, 
                                                    R.string.dialog_default_title, 
                                                    R.string.dialog_group_expire, 
                                                    R.string.commonui_ok).show();
                                        } else {
                                            new SimplealertDialog(p403player_n.this, 
                                                    R.string.dialog_default_title, 
                                                    R.string.dialog_cannot_reply, 
                                                    R.string.commonui_ok).show();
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
        duration = System.currentTimeMillis();
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_p403player_n);

        // Order matters: initView sets mRoot for screenshots, initData registers with EventBus and
        // builds the URL, then the lock observers are attached.
        initView();
        initData();
        registerReceiver();
    }

    /**
     * Registers lifecycle-bound LiveData observers for the two lock results, not a broadcast
     * receiver.
     */
    private void registerReceiver() {
        mQaDetailLockViewModel.getLockResultForInquire().observe(this, result -> {
            // Java does not interpolate strings, so the text is logged literally.
            YXTLog.i(TAG, "getLockResultForInquire: $result");
            QAListEntity qaEntity = (QAListEntity) getIntent().getSerializableExtra(EXTRA_QA);
            if (qaEntity == null) {
                YXTLog.e(TAG, "getLockResultForInquire: qaEntity is null, return");
                return;
            }
            // Results for a different question thread are ignored, so a lock made elsewhere cannot
            // open the recorder for this question.
            if (result.getListEntity().getThread().getId() != qaEntity.getThread().getId()) {
                YXTLog.e(TAG, "getLockResultForInquire: id mis match");
                return;
            }

            if (result.getLockSuccess()) {
                // LiveData delivers on the main thread, so this runnable runs immediately; the
                // recorder screen gets the title, QA entity and course file id, and the player
                // closes.
                runOnUiThread(() -> {
                    // go to record
                    Intent intent = new Intent();
                    intent.putExtra(P403_TITLE, getIntent().getStringExtra(P403_TITLE));
                    intent.putExtra(EXTRA_QA, qaEntity);
                    intent.putExtra("fileId", getIntent().getStringExtra(P403_COMMON_FILE_ID));
                    WebWrapper.startP403Record(mContext, intent);
                    finish();
                });

            } else {
                // Lock failed: the toast text comes from the QA entity and names who holds the
                // lock.
                ToastUtil.showShort(this, QaListEntityUtil.INSTANCE.getLockedByOthersTip(this, qaEntity));
            }
        });

        mQaDetailLockViewModel.getLockResultForQuote().observe(this, result -> {
            YXTLog.i(TAG, "getLockResultForQuote: $result");

            QAListEntity qaEntity = (QAListEntity) getIntent().getSerializableExtra(EXTRA_QA);

            if (qaEntity == null) {
                YXTLog.e(TAG, "getLockResultForQuote: qaEntity is null, return");
                return;
            }

            if (result.getListEntity().getThread().getId() != qaEntity.getThread().getId()) {
                YXTLog.e(TAG, "getLockResultForQuote: id mis match");
                return;
            }

            // Quote lock won: opens the quote collection screen with the title and QA entity, then
            // closes the player.
            if (result.getLockSuccess()) {
                // go to quote
                Intent intent = new Intent(mContext, QuoteCollectionAcvity.class);
                intent.putExtra(P403_TITLE, getIntent().getStringExtra(P403_TITLE));
                intent.putExtra("qa",
                        getIntent().getSerializableExtra(EXTRA_QA));
                mContext.startActivity(intent);
                finish();
            } else {
                ToastUtil.showShort(this, QaListEntityUtil.INSTANCE.getLockedByOthersTip(this, qaEntity));
            }
        });
    }

    @Override
    protected void onResume() {
        // The page is told it is in the foreground before the base resume runs.
        mWebView.evaluateJavascript("window.applicationEnterForeground();", null);

        super.onResume();
        // A new lock is created only when none is held; ON_AFTER_RELEASE keeps the screen on
        // briefly after onPause releases it.
        if (mWakeLock == null || !mWakeLock.isHeld()) {
            pManager = ((PowerManager) getSystemService(Context.POWER_SERVICE));
            mWakeLock = pManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getName());
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In picture-in-picture the page keeps playing: it is not told it went to the background
        // and the wake lock stays held.
        if (mIsCurPipMode) {
            return;
        }

        mWebView.evaluateJavascript("window.applicationEnterBackground();", null);

        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping while in picture-in-picture saves the watch progress through the material
        // model, since the small window may be closed without returning here.
        if (mIsCurPipMode) {
            materialModel.setProgress(getWatchProgressParams());
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the page run its unload handler before the activity finishes.
        reportUnload();
        super.onBackPressed();
    }

    private void initView() {
        mRoot = findViewById(R.id.root);
    }

    /**
     * Anonymous EventBus subscriber registered in initData and unregistered in onDestroy.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }
            // A close-PiP event only acts while this player is in picture-in-picture: it reports
            // status 0 to the page and finishes.
            if (SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE == event) {
                if (mIsCurPipMode) {
                    sendWebOfPipStatus(mCheckSmallWindowCallBack, 0);
                    finish();
                }
            }
        }

        // Sticky, so a list posted before this player existed is delivered during register; it is
        // then removed so a later player does not reuse it.
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEventMainThread(PlayerListEvent event) {
            if (event == null || event.getPlayerList() == null) {
                YXTLog.e(TAG, "PlayerListEvent is null or playerList is null.");
            } else {
                playerList = event.getPlayerList();
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    };

    /**
     * Player list text from the sticky event; empty means no list was posted.
     */
    private String playerList = "";

    private void initData() {
        // Registration must come first: a pending sticky PlayerListEvent is delivered here on the
        // main thread, filling playerList before the list branch below reads it.
        EventBus.getDefault().register(mEventListener);

        // Default base URL; the local flag, localPath, homework and small-window cases below
        // replace it.
        mUrl = SingleUrlGetter.localPlayer();
        materialModel = new MaterialViewModel();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (getIntent().hasExtra(P403_LOCAL) && getIntent().getBooleanExtra(P403_LOCAL, false)) {
            mUrl = SingleUrlGetter.p403LocalPlayerUrl();
        }
        // Only one source wins, checked in this order: P403_URL, then P403_COMMON_FILE_ID, then
        // the player list.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(P403_URL))) {
            if (getIntent().getBooleanExtra(STU_NORMAL_PLAY, false)) {
                // With the boolean localPath extra the base URL switches and the P403_URL value is
                // passed, encoded, as a local file path rather than a file id.
                if (getIntent().getBooleanExtra("localPath", false)) {
                    mUrl = SingleUrlGetter.p403playerUrl();
                    mUrl = mUrl + "&localPath" + "=" + Uri.encode(getIntent().getStringExtra(P403_URL));
                } else {
                    mUrl = mUrl + "&fileId=" + Uri.encode(getIntent().getStringExtra(P403_URL));
                }
            } else {
                boolean tutorHasReplied = getIntent().getBooleanExtra(TUTOR_REPLIED, false);
                // Teachers and assistants get reply and quote buttons only while the question is
                // unanswered; otherwise btns stays empty.
                if (mainApplication.isTeacherOrAssistant()) {
                    mUrl = mUrl + "&fileId=" + getIntent().getStringExtra(P403_URL);

                    String btns = "";
                    if (!tutorHasReplied) {
                        btns = build2();
                    }

                    String saveUpime = getIntent().getStringExtra(SAVE_UPIME);
                    try {
                        // The SAVE_UPIME extra must be set on this path: URLEncoder.encode throws
                        // NullPointerException for null, and only the encoding exception is
                        // caught.
                        saveUpime = URLEncoder.encode(saveUpime, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        YXTLog.e(TAG, "UnsupportedEncodingException from saveUpime :" + saveUpime + ", Exception:" + e);
                    }

                    mUrl = mUrl + "&" + SAVE_UPIME + "=" + saveUpime;
                    // The buttons JSON is appended unencoded; an empty string yields a bare
                    // "&btns=".
                    mUrl = mUrl + "&btns=" + btns;
                } else {
                    // Defaults to true, so a student launch without this extra still builds the
                    // follow-up button.
                    boolean tutorHasInquire = getIntent().getBooleanExtra(TUTOR_HAS_INQUIRE, true);
                    mUrl = mUrl + "&fileId=" + getIntent().getStringExtra(P403_URL);

                    String btns = "";
                    if (tutorHasInquire) {
                        btns = build1();
                    }

                    mUrl = mUrl + "&btns=" + btns;
                }
            }
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra(P403_COMMON_FILE_ID))) {
            mUrl = mUrl + "&fileId=" + getIntent().getStringExtra(P403_COMMON_FILE_ID);
            if (!TextUtils.isEmpty(getIntent().getStringExtra(P403_COMMON_FILE_DIRID))) {
                mUrl = mUrl + "&dirId=" + getIntent().getStringExtra(P403_COMMON_FILE_DIRID);
            }
            // Resumes from the saved position, 0 when the extra is absent.
            mUrl = mUrl + "&lastProgress=" + getIntent().getIntExtra(P403_LAST_PROGRESS, 0);
        } else {
            // autoPlay is added for students only, and only when a list arrived.
            if (!playerList.isEmpty()) {
                mUrl = mUrl + "&list=" + playerList;
                if (mainApplication.isStudent()) {
                    mUrl += "&autoPlay=1";
                }
            }
        }
        if (getIntent().hasExtra(INDEX)) {
            mUrl = mUrl + "&index=" + getIntent().getIntExtra(INDEX, 0);
        }
        // A present but empty or null title is sent as an empty "&title=".
        if (getIntent().hasExtra(P403_TITLE)) {
            String title = "";
            if (!TextUtils.isEmpty(getIntent().getStringExtra(P403_TITLE))) {
                title = getIntent().getStringExtra(P403_TITLE);
            }
            try {
                title = URLEncoder.encode(title, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                YXTLog.e(TAG, "UnsupportedEncodingException from title :" + title + ", Exception:" + e);
            }
            mUrl = mUrl + "&title=" + title;
        }
        if (MainApplication.getApplication().isPad()) {
            this.mUrl += "&isAndroidPad=true";
        }
        YXTLog.d(TAG, mUrl);
        // Homework playback discards the URL built above and shows a top bar whose close button
        // finishes the activity.
        if (getIntent().getBooleanExtra(HOMEWORK_TYPE, false)) {
            mUrl = SingleUrlGetter.homeworkPlayerUrl(getIntent().getStringExtra(P403_COMMON_FILE_ID), getIntent().getStringExtra(HOME_WORK_ID), getIntent().getStringExtra(P403_TYPE), getIntent().getStringExtra(ZUO_YE_ID));
            findViewById(R.id.rlTop).setVisibility(View.VISIBLE);
            findViewById(R.id.rlClose).setOnClickListener(v -> finish());
        }
        // A small-window URL replaces every URL above, and picture-in-picture starts 50 ms later
        // once creation has finished.
        if (intent.hasExtra(URL_SMALL_WINDOW)) {
            mUrl = intent.getStringExtra(URL_SMALL_WINDOW);
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enterPipModel();
                    }
                }, 50);
            }
        }
        // The wrapper initialises asynchronously; only in onCompleted is the web view attached,
        // configured and pointed at mUrl, with this activity exposed to script as both "p403" and
        // "upimeNative_".
        mWebView = new WebViewWrapper();
        mWebView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                LinearLayout ll = (LinearLayout) findViewById(R.id.activity_main);
                ll.addView(mWebView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mWebView.setProperty();

                mWebView.setJavaScriptEnabled(true);
                mWebView.loadUrl(mUrl);
                mWebView.addJavascriptInterface(p403player_n.this, "p403");
                mWebView.addJavascriptInterface(p403player_n.this, "upimeNative_");
            }

            @Override
            public void onPageFinished() {

            }
        });

        // Runs after setListener so the completion callback has a listener to reach.
        mWebView.init(this);

        // Recorder calls from the page are forwarded to this object; it is destroyed and nulled in
        // onDestroy.
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(this, mWebView.getWebView(), 0);
    }

    @JavascriptInterface
    public void close() {
        reportUnload();
        finish();
    }

    /**
     * Bridge methods run on a WebView background thread, and evaluateJavascript must run on the UI
     * thread, hence the post.
     */
    private void reportUnload() {
        runOnUiThread(() -> mWebView.evaluateJavascript("window.onbeforeunload()", null));
    }

    @JavascriptInterface
    public String getInfo() {
        // Returns "loginName@appVersion/oem" as one string.
        return mainApplication.getUserLoginName() + "@" + BriretixProp.getApp_ver() + "/" + BriretixProp.getOem();
    }

    /**
     * Copies an inserted file to mainAudio.mp3 in the app's external music directory, overwriting
     * any earlier copy, and returns the new path, or an empty string when the source is outside
     * the inserted directory or the copy fails.
     */
    @JavascriptInterface
    public String renameilbc(String oldPath) {
        InputStream in = null;
        OutputStream out = null;
        // 源文件
        String oldFile = oldPath;
        String newFile = getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath() + "/mainAudio.mp3";
        try {
            in = new FileInputStream(insertedFile(oldFile));
            out = new FileOutputStream(newFile);
            byte[] buffer = new byte[2048];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            IOStream.closeStream(in);
            IOStream.closeStream(out);
        }

        return newFile;
    }

    /**
     * Reads a text file from the inserted directory line by line, joining lines with newlines; a
     * failure returns whatever was read before it, possibly an empty string.
     */
    @JavascriptInterface
    public String readFile(String name) {
        FileReader fr = null;
        StringBuffer sb = new StringBuffer();
        BufferedReader bf = null;
        try {
            fr = new FileReader(insertedFile(name));
            bf = new BufferedReader(fr);
            String str;
            while ((str = bf.readLine()) != null) {
                sb.append("\n" + str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(fr);
            IOStream.closeStream(bf);
        }
        String result = sb.toString();
        // Each line was prefixed with a newline, so the first character is dropped: lines "a" and
        // "b" give "\na\nb", returned as "a\nb".
        if (result.length() > 0) {
            result = result.substring(1);
        }
        return result;
    }

    /**
     * The file at path, kept inside the inserted files (the local videos of homework the app hands the
     * player as localPath); any other path, the app's private data included, is not found.
     */
    private File insertedFile(String path) throws IOException {
        // Canonical paths resolve ".." and symbolic links before the check, and the trailing
        // separator keeps a sibling folder whose name merely starts with the same text from
        // passing.
        File file = new File(path).getCanonicalFile();
        if (!file.getPath().startsWith(new File(FileUtil.getLocalInsertedPath(this, "")).getCanonicalPath() + File.separator)) {
            throw new FileNotFoundException(path);
        }
        return file;
    }

    /**
     * Pulls the text between the second "[" and the following "]": "[[\"id\",30]]" splits into "",
     * "" and "\"id\",30]]", giving "\"id\",30", which is broadcast as refresh_progr; input with
     * fewer than two "[" throws and is silently ignored.
     */
    @JavascriptInterface
    public void updatePlayerProgress(String progress) {
        try {
            String[] returnProgress = progress.split("\\[")[2].split("\\]");
            if (returnProgress.length > 0) {
                sendBroadcast(new Intent("refresh_progr").putExtra("progress", returnProgress[0]));
                Log.d("zh", "returnProgress_" + returnProgress);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The recorder bridge methods forward the page's argument string unchanged and do nothing once
     * onDestroy has nulled the interface.
     */
    @JavascriptInterface
    public void startNativeRecorder(String passed) {
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.startNativeRecorder(passed);
        }
    }

    @JavascriptInterface
    public void pauseNativeRecorder(String passed) {
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.pauseNativeRecorder(passed);
        }
    }

    @JavascriptInterface
    public void stopNativeRecorder(String passed) {
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.stopNativeRecorder(passed);
        }
    }

    /**
     * Third element of each button in build2, telling the page whether to draw the button greyed
     * out.
     */
    private static final String BUTTON_STATUS_NORMAL = "normal";
    private static final String BUTTON_STATUS_GREY = "greyOut";

    /**
     * For a student with a QA entity returns a one-button array such as [["label","playerReply"]],
     * whose second element is the bridge method name; otherwise an empty string.
     */
    private String build1() {
        String result = "";
        JSONArray main = new JSONArray();
        JSONArray zhuiwen = new JSONArray();

        Object qaEntity = getIntent().getSerializableExtra(EXTRA_QA);
        if (qaEntity != null && !mainApplication.isTeacherOrAssistant()) {
            zhuiwen.put(getResources().getString(R.string.zhuiwen));
            zhuiwen.put("playerReply");
            main.put(zhuiwen);
            result = main.toString();
        }
        return result;
    }

    /**
     * Builds [[replyLabel,"playerReply",status],[quoteLabel,"playerQuote",status]] for staff; when
     * CLASS_ISVALID is false the result is "[]", not an empty string.
     */
    private String build2() {
        String result = "";
        JSONArray main = new JSONArray();

        JSONArray zhuiwen = new JSONArray();
        JSONArray yinyong = new JSONArray();
        try {
            zhuiwen.put(getResources().getString(R.string.teacher_reply));
            zhuiwen.put("playerReply");
            zhuiwen.put(getButtonBackground());
            yinyong.put(getResources().getString(R.string.teacher_quote));
            yinyong.put("playerQuote");
            yinyong.put(getButtonBackground());
            if (getIntent().getBooleanExtra(CLASS_ISVALID, true)) {
                main.put(zhuiwen);
                main.put(yinyong);
            }
            result = main.toString();
        } catch (Exception e) {
            Log.e("错误", e.toString());
        }
        Log.e("错误", result);
        return result;
    }

    /**
     * Greyed out when another teacher or assistant holds the question's lock; with no QA entity
     * the button is normal.
     */
    private String getButtonBackground() {
        QAListEntity qaEntity = (QAListEntity) getIntent().getSerializableExtra(EXTRA_QA);
        if (qaEntity != null && QaListEntityUtil.INSTANCE.isLockedByOthersForTeacherAndAssistant(qaEntity)) {
            return BUTTON_STATUS_GREY;
        } else {
            return BUTTON_STATUS_NORMAL;
        }
    }

    @Override
    public String getName() {
        return "微课播放";
    }

    /**
     * The page's reply button lands here; params is ignored and the choice is kept in recordtype
     * until the group check finishes.
     */
    @JavascriptInterface
    public void playerReply(String params) {
        recordtype = 1;
        checkGroupExists();
    }

    @JavascriptInterface
    public void playerQuote(String params) {
        recordtype = 2;
        checkGroupExists();
    }

    /**
     * The page's own close button: its params go to parsePlayerClose, then the unload handler runs
     * and the activity finishes.
     */
    @JavascriptInterface
    public void playerClose(String params) {
        parsePlayerClose(params);
        reportUnload();
        finish();
    }

    /**
     * Relays a token failure as the app-wide "token error" broadcast; params is ignored.
     */
    @JavascriptInterface
    public void tokenError(String params) {
        mContext.sendBroadcast(new Intent("token error"));
    }

    /**
     * Left empty so orientation changes only when the page calls setScreenIsRotate.
     */
    @Override
    public void screenOrientation() {
    }

    /**
     * Expects a JSON array whose first element is a number: "[1]" sets FLAG_SECURE and "[0]" or
     * "[\"\"]" clears it. The window flag is changed on the UI thread.
     */
    @JavascriptInterface
    public void forbidScreenRecord(String arguments) {
        YXTLog.i(TAG, "Is forbid screen record in Webview player. " + arguments);
        if (TextUtils.isEmpty(arguments))
            return;
        try {
            JSONArray jArray = new JSONArray(arguments);
            String val = jArray.get(0).toString();
            int status = TextUtils.isEmpty(val) ? 0 : Integer.parseInt(val);

            mForbidScreenRecord = status > 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Window window = getWindow();
                    if (window == null)
                        return;
                    if (status <= 0) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen recording errors. " + e);
        }
    }

    /**
     * Same handling as forbidScreenRecord and the same shared field, so whichever of the two the
     * page calls last sets the state.
     */
    @JavascriptInterface
    public void forbidScreenshot(String arguments) {
        YXTLog.i(TAG, "Is forbid screen shot in Webview player. " + arguments);
        if (TextUtils.isEmpty(arguments))
            return;
        try {
            JSONArray jArray = new JSONArray(arguments);
            String val = jArray.get(0).toString();
            int status = TextUtils.isEmpty(val) ? 0 : Integer.parseInt(val);

            mForbidScreenRecord = status > 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Window window = getWindow();
                    if (window == null)
                        return;
                    if (status <= 0) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen recording errors. " + e);
        }
    }

    /**
     * Expects a JSON array whose first element names the page's callback; recording is allowed
     * before the capture permission is requested, and mForbidScreenRecord restores it afterwards.
     */
    @JavascriptInterface
    public void screenShot(String arguments) {
        if (TextUtils.isEmpty(arguments)) {
            return;
        }

        try {
            JSONArray jArray = new JSONArray(arguments);
            String value = jArray.get(0).toString();
            // Quoting makes the value a string literal, so the page later receives
            // __record_callback("value").
            mScreenShotCb = "\"" + value + "\"";
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }

        setRecordScreen(false);
        WebViewUtil.getScreenShotPermission(p403player_n.this, mWebView, mScreenShotCb);
    }

    @JavascriptInterface
    public void setScreenIsRotate(String orientation) {
        YXTLog.d(TAG, "屏幕方向参数---" + orientation);
        changeOrientation(orientation);
    }

    /**
     * 改变屏幕方向
     */
    public void changeOrientation(String orientation) {
        // Pads keep their orientation; the page's request is ignored.
        if (mainApplication.isPad()) {
            return;
        }
        if (!TextUtils.isEmpty(orientation)) {
            try {
                JSONArray jsonArray = new JSONArray(orientation);
                // A first element of true, as in "[true]", selects sensor landscape and false
                // selects portrait; a non-boolean value is caught and logged.
                boolean loc = jsonArray.getBoolean(0);
                setRequestedOrientation(loc ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Window window = getWindow();
                if (loc) {
                    if (window != null && mWebView != null) {
                        // Full screen is applied 100 ms later through the web view's queue, after
                        // the rotation request has been made.
                        mWebView.getWebView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                        WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
                            }
                        }, 100);
                    }
                } else {
                    if (window != null) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//退出全屏

                    }
                }
            } catch (Exception e) {
                YXTLog.d(TAG, "处理屏幕旋转出错--" + e.toString());
            }
        }
    }
}
