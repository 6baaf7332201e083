/*
 * Hosts a web page in a WebViewWrapper and registers itself as the page's JavaScript bridge under
 * two names, so most public methods are entry points the page calls with a JSON-array string that
 * usually carries a JavaScript callback name. Each entry point saves its callback in a field and
 * starts native work: recording, picking and compressing media, submitting homework, recording and
 * uploading mini lessons, editing mini books, taking screenshots or running a local web server.
 * The answer goes back through JsUtil, often by posting a message to WeakHandler so it runs on the
 * main thread. Folder state is shared across calls: startEditor sets pathList or rootFolderName,
 * which later image, recording and editor calls read. Mini-lesson drafts are draftMessage.txt
 * files in timestamp-named folders under the external "mini" folder. The web view is built on the
 * first onCreateView, the broadcast receiver follows the view's lifecycle, and EventBus events
 * arrive from onCreate until onDestroy.
 */
package cn.briretix.yxt.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import cn.briretix.upime.IMiniLessonListener2;
import cn.briretix.upime.IUploadListener;
import cn.briretix.upime.LessonInfo;
import cn.briretix.upime.MiniLessonConfig;
import cn.briretix.upime.OSSParams;
import cn.briretix.upime.StyleUpime;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UploadMLParams;
import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.RecordJavaScriptInterface;
import cn.briretix.yxt.base.activity.QrCodeActivity;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.base.dialog.liveclass.joinexp.JoinExperiencedClassDialog;
import cn.briretix.yxt.base.download.DownloadPictureUtil;
import cn.briretix.yxt.base.event.MiniLessonFinishedEvent;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.homework.BaseInfoPListUtil;
import cn.briretix.yxt.base.homework.FunctionUtil;
import cn.briretix.yxt.base.liveclass.fastlive.util.EnterFastLiveManager;
import cn.briretix.yxt.base.liveclass.upload.UploadFileManager;
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager;
import cn.briretix.yxt.base.localserver.LocalWebServer;
import cn.briretix.yxt.base.logger.UploadLogger;
import cn.briretix.yxt.base.logger.UploaderAsyncTask;
import cn.briretix.yxt.base.model.RefreshDraftBean;
import cn.briretix.yxt.base.model.event.ThirdLinkEvent;
import cn.briretix.yxt.base.p403.WebWrapperUtil;
import cn.briretix.yxt.base.record.RecordVideo;
import cn.briretix.yxt.base.util.BaseFragmentUtil;
import cn.briretix.yxt.base.util.BaseJsbUtil;
import cn.briretix.yxt.base.util.BaseLoginUtil;
import cn.briretix.yxt.base.util.EyeProtectManager;
import cn.briretix.yxt.base.util.FileCommonUtil;
import cn.briretix.yxt.base.util.InfoPlistUtil;
import cn.briretix.yxt.base.util.LocationUtils;
import cn.briretix.yxt.base.util.ScreenUtil;
import cn.briretix.yxt.base.util.download.LocalCacheUtil;
import cn.briretix.yxt.base.util.homework.ZySendToOSSUtil;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.base.util.minilesson.MiniNameUtil;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.AppraiseGlobalLoading;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.image.CompressImageUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.GetSignReq;
import cn.briretix.yxt.http.api.request.LocalCacheRequest;
import cn.briretix.yxt.http.api.request.UploadMiniReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.GetMyAddressResp;
import cn.briretix.yxt.http.api.response.LocalCacheInfo;
import cn.briretix.yxt.http.api.response.OrgSettingResp;
import cn.briretix.yxt.http.api.response.TokenResp;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.model.ClassInfo;
import com.briretix.student.lib.model.event.RefreshFileEvent;
import cn.briretix.yxt.http.model.liveclass.event.ClassEvent;
import com.briretix.student.lib.model.event.LiveExitEvent;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.router.login.LoginExtra;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.compat.IntentCompat;
import cn.briretix.yxt.util.file.DataCleanUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.map.MapUtil;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.system.NetworkUtils;
import cn.briretix.yxt.util.time.TimeFormatUtil;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;
import cn.briretix.yxt.web.bean.VideoFile;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.jsb.JsbTool;
import cn.briretix.yxt.web.jsb.JsbUtil;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.mp3recorder.MP3Recorder;
import com.briretix.plasoliveclassandroidsdk.ScreenShotService;
import com.briretix.util.SoftKeyboardUtil;
import com.briretix.util.ZIP;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.exception.CameraOpenException;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;
import net.evtatec.image.picturelib.listener.OnShotListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示web的全屏Fragment
 */
public class WebFragmentPad extends BaseWebViewFragment implements BackManager.BackListener {

    private final static String TAG = WebFragmentPad.class.getName();

    /**
     * Inflated only on the first onCreateView and reused afterwards; the web view is added into it
     * once the wrapper completes, so both survive view recreation together.
     */
    protected View view;
    /**
     * Read by reload() on every resume; when true the current url is loaded once more and the flag
     * is cleared, so setting it asks for exactly one reload.
     */
    protected boolean refresh = false;
    /**
     * Taken from the "url" argument in init (empty when absent); reload reuses it and qrScanResult
     * checks it for "deviceType" and "meetingId".
     */
    protected String url;
    protected RelativeLayout mRoot;
    /**
     * Passed to buildBaseQuery in sendToOss together with validBegin and the sign returned by
     * getSign.
     */
    private final static int VALIDTIME = 3600;
    /**
     * Target folder for pictures; insertImages or insertMultimedia must set it before the picker
     * runs, because mPicturePickListener compresses and copies results into whatever value it
     * holds when they arrive.
     */
    public String imagePath;

    /**
     * Empty until startEditor receives a second array element; while non-empty, startEditor builds
     * folders under rootFolderName, finishEditor takes the punch-clock branch, upimeRecorder opens
     * the record activity and TAKE_PHOTO_SUCCESS also sends compressed sizes. A later one-element
     * startEditor call keeps the old value.
     */
    public String cb = "";
    /**
     * Callback set by finishEditor from index 3; answered by the FINISH_EDITOR handler case, or
     * with code -9 when the homework upload fails.
     */
    public String finishEditorCb;

    /**
     * Tracks the page's fullscreen request: requireFullscreen clears it when the main navigation
     * is hidden and sets it when shown.
     */
    public boolean inmain = true;

    /**
     * Message codes for mBaseHandler; each value is matched by a case in
     * WeakHandler.handleMessage, which picks the stored callback to answer.
     */
    public final static int START_RECORD_FAIL = 1;
    public final static int START_RECORD_SUCC = 0;
    public final static int STOP_RECORD = 2;
    public final static int TAKE_PHOTO_SUCCESS = 3;
    public final static int FINISH_EDITOR = 4;
    public final static int PIGAI_SUCC = 5;
    public final static int DOWNLOAD_SUCC = 6;

    public final static int PUBLISH_ANSWER_SUCC = 7;
    public static final int ASSIGN_UPIME = 8;
    public final static int SHARE_SUCCESS = 11;

    public final static int SAVE_INVITE = 12;
    /**
     * Handler code whose obj is the video list JSON built by JsbTool in handlerMultiVides.
     */
    public static final int VIDEO_PATH = 4112;
    /**
     * Handler code whose obj is a String[] holding the result at index 0 and the callback at index
     * 1.
     */
    public static final int MSG_MINI_PROGRAM_RESULT = 18;

    public final static String PIZHU_SUCC = "pizhu_succ";
    public static final String SHARE_PICTURE_SUCCESS = "share_picture_success";
    /**
     * Action registered in initBroadCast; receiving it answers miniBookCb once.
     */
    public static final String NOTIFY_MINIBOOK_REFRESH = "notity_minibook_refresh";

    // 关闭检查作业的检查
    public final static String CLOSE_CHECK_HOMEWORK = "close_check_homework";

    /**
     * Keywords accepted as the second element of insertImages; each selects a same-named folder
     * under the app files directory, created on demand.
     */
    public final static String COVER = "cover";
    public final static String HEAD = "head";
    public final static String SHAREDIR = "shareDir";
    public final static String TEACHING_ACTIVE = "teachingActive";

    /**
     * Source keyword: insertImages compares index 0 and insertMultimedia compares "source" with it
     * to choose the camera over the gallery.
     */
    public final static String CAMERA = "cam";
    /**
     * Recording modes: CMDS stores the mp3 in pathList index 1 and RCMDS in index 2.
     */
    public final static String CMDS = "cmds";
    public final static String RCMDS = "rcmds";

    public final static int PUNCH_CLOCK = 10;

    /**
     * Callback for record and mini-lesson flows; called and cleared after a QA result, a
     * successful mini upload or a get_qa_success broadcast, and called without clearing by
     * failProcess and by onClosed when the lesson did not finish.
     */
    String recordCB;
    /**
     * Topic from doRecord's "mini" request, read only by the Intent-based uploadMiniCourse.
     */
    String recordTopic;
    /**
     * Random name made per doStartRecord; finishRecord rebuilds the same path from it, so it finds
     * the file only when it follows the matching start.
     */
    public String mp3Name;
    public MP3Recorder mp3Recorder;
    /**
     * Folder list chosen when recording started, so finishRecord resolves index 1 or 2 in the same
     * folders even if pathList was reset meanwhile; null before the first start, in which case
     * pathList is used.
     */
    private List<String> mRecordPathList;
    /**
     * Set by startEditor's callback branch to the files-dir folder named by its first element;
     * fallback folder for images, recordings and the punch-clock info.plist, and null until that
     * branch runs.
     */
    public String rootFolderName;
    /**
     * startRecordCb is stored in double quotes for exeRecordCallback in the START_RECORD cases;
     * stopRecordCb is stored as given and used with exeWinRecordCallback2.
     */
    public String startRecordCb;
    public String stopRecordCb;
    /**
     * Callback from startGraphCaptch, answered once in onActivityResult when slide data arrives,
     * then emptied.
     */
    private String sliderCb;
    /**
     * Request codes for the record activities; onActivityResult routes QA results to recordCB and
     * mini results to uploadMiniCourse.
     */
    private final static int MINI_REQUEST_CODE = 999;
    private final static int QA_REQUEST_CODE = 998;
    /**
     * Key written into each draft JSON; openDraft treats true as a failed send and retries the
     * upload instead of reopening the editor.
     */
    private final static String MINI_SEND_FAILED = "send_failed";
    public LoadingDialog loadingDialog;
    /**
     * Progress dialog for mini-lesson uploads, created by getSign or uploadMiniCourse and updated
     * by showProgress; uploadMini, failProcess and the get_qa broadcast cases dismiss it.
     */
    private LoadingDialog uploadingDialog;
    /**
     * Registered by initBroadCast, unregistered and nulled in onDestroyView; onCreateView
     * registers again when it finds it null on a reused view.
     */
    BroadcastReceiver receiver;
    public String publishAnswerCb;
    public String recordUpimeCb;
    public String pigaiCb;
    /**
     * Static, so shared by every instance; it only delays the screen-record restore after a
     * screenshot, and onDestroy's removeCallbacksAndMessages(null) drops every pending task on it.
     */
    private static Handler mHandler = new Handler();

    /**
     * Static and replaced by each init; the three native recorder bridge methods forward to
     * whichever instance was built last and do nothing while it is null. onStop destroys it.
     */
    public static RecordJavaScriptInterface mRecordJavaScriptInterface;

    /**
     * Set from the server's mini-book info and passed as the video status when the annotation
     * screen opens.
     */
    String approveDetail;

    private Dialog mJoinExperiencedClassDialog;

    /**
     * Created in onCreate with mCallback; it captures, compresses and cancels videos and also
     * receives every activity result.
     */
    private RecordVideo mRecordVideo;

    /**
     * Quoted, comma-joined copy destinations of the last picked gif set, such as "d1","d2".
     */
    StringBuilder gifPath;

    // 屏幕录制禁止标记
    private boolean mForbidScreenRecord = false;
    /**
     * Non-null only while a screenshot service runs and its result broadcast is awaited; onDestroy
     * unregisters it only in that case.
     */
    private BroadcastReceiver mScreenReceiver;
    /**
     * Screenshot callback, stored in quotes; success and failure both call it with no value, so
     * the page learns only that the attempt ended.
     */
    public String mScreenShotCb;

    /**
     * Saves the callback from index 0, then opens the slider validation activity on the UI thread,
     * since WebView bridge methods run off the main thread; the result returns through
     * onActivityResult.
     */
    @JavascriptInterface
    public void startGraphCaptch(String params) {
        YXTLog.i(TAG, "startGraphCaptch===>" + params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            sliderCb = jsonArray.getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getActivity().runOnUiThread(() -> RouterManager.routeResultTo("/app/SliderValidationActivity", requireActivity(), LoginExtra.REQUEST_SLIEDER_VALIDATION));
    }

    /**
     * Each native recorder method is a null-guarded pass-through to the shared static
     * RecordJavaScriptInterface.
     */
    @JavascriptInterface
    public void startNativeRecorder(String params) {
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.startNativeRecorder(params);
        }
    }

    @JavascriptInterface
    public void pauseNativeRecorder(String params) {
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.pauseNativeRecorder(params);
        }
    }

    @JavascriptInterface
    public void stopNativeRecorder(String params) {
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.stopNativeRecorder(params);
        }
    }

    /**
     * Title comes from the "title" argument; null when the fragment has no arguments.
     */
    @Override
    public String getName() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("title");
    }

    /**
     * EventBus registration here pairs with unregistration in onDestroy, so mEventListener also
     * receives events while the view is destroyed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecordVideo = new RecordVideo();
        // Sets up compression, maxLength(5) and the mCallback progress listener before any bridge
        // call can start a video.
        mRecordVideo.needCompress().maxLength(5).addCallback(mCallback).setMActivity(getActivity());
        EventBus.getDefault().register(mEventListener);
    }

    /**
     * Builds the web view once: it returns at once if webView exists, and also when arguments are
     * missing, which leaves webView and mBaseHandler unset.
     */
    protected void init() {
        if (webView != null) {
            return;
        }

        if (getArguments() == null) {
            YXTLog.d(TAG, "init() getArguments() is null");
            return;
        }

        url = getArguments().getString("url", "");
        YXTLog.i(TAG, "web url:" + url);

        webView = new WebViewWrapper(getActivity());
        // The page loads only after the wrapper reports onCompleted, so layout, settings and
        // bridges are in place first.
        webView.setListener(new WebViewWrapper.Listener() {

            @Override
            public void onCompleted() {
                super.onCompleted();

                ((ViewGroup) view).addView(webView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                webView.setProperty();
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                // Both JavaScript names are added before loadUrl so the first page load already
                // sees them; each name exposes this same fragment.
                webView.addJavascriptInterface(WebFragmentPad.this, "upimeNative_");
                webView.addJavascriptInterface(WebFragmentPad.this, "p403");
                webView.loadUrl(url);
                YXTLog.i(TAG, "webfragmentpad:url:" + url);

                // Gallery saving is turned off only for a student viewing a url containing
                // "minibook"; every other case passes true.
                boolean isStudent = url.contains("minibook") && LoginRespUtil.isStudent();
                webView.saveImageToGallery(getActivity(), !isStudent);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
                YXTLog.i(TAG, "onPageFinished");
                JsUtil.exeWinShowSourceTitle(webView);
            }
        });
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView);

        // init runs from onCreateView, so this handler is bound to the main looper; every
        // sendMessage in this class depends on init having run.
        mBaseHandler = new WeakHandler(this);
    }

    /**
     * Asks the page's nativeBack() first; evaluateJavascript returns the result in JSON form, so
     * only a JavaScript false (the string "false") lets the hosting BaseWebViewActivity go back.
     * It returns true at once, so the back press is always consumed here and the real exit happens
     * later in the callback.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            webView.evaluateJavascript("nativeBack();", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    if ("false".equals(value)) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof BaseWebViewActivity) {
                            ((BaseWebViewActivity) activity).myBackPressed();
                        }
                    }
                }
            });
        }
        return true;
    }

    /**
     * Reloads only after something set refresh; clearing the flag first means one request gives
     * one reload.
     */
    private void reload() {
        if (!refresh) {
            return;
        }
        refresh = false;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * No-op before init has created the web view.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * While resumed, this fragment is the BackManager listener; onPause removes it so a paused
     * fragment never handles back.
     */
    @Override
    public void onResume() {
        super.onResume();
        reload();
        BackManager.setBackListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BackManager.setBackListener(null);
    }

    /**
     * On first creation it inflates, builds the web view and registers the receiver; on a reused
     * view only the receiver is registered again if onDestroyView removed it. mRoot and the
     * keyboard observer are refreshed every time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);

            init();
            initBroadCast();
        } else if (receiver == null) {
            initBroadCast();
        }
        mRoot = view.findViewById(R.id.activity_main);
        // Needs webView, so it must follow init; it returns early otherwise.
        getKeyBoardHeight();
        return view;
    }

    /**
     * Expects [folders, callback?]. Without a callback each name becomes a folder under the local
     * "/homework" path and pathList is rebuilt, e.g. ["a","b"] gives [<homework>/a, <homework>/b].
     * With one, the first name becomes rootFolderName under the files dir and every name a
     * subfolder inside it, e.g. ["a","b"] creates <files>/a, <files>/a/a and <files>/a/b, and the
     * callback then receives rootFolderName.
     */
    @JavascriptInterface
    public void startEditor(String params) {
        YXTLog.i(TAG, "Params of startEditor. " + params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            // cb is overwritten only when a second element is present, so a one-element call keeps
            // an earlier callback.
            if (jsonArray.length() > 1) {
                cb = (String) jsonArray.get(1);
            }
            String pwd;
            JSONArray isLoadPath = (JSONArray) jsonArray.get(0);
            if (TextUtils.isEmpty(cb)) {
                String pathTemp = FileUtils.getLocalInsertedPath(mContext, "/homework");
                FileUtils.createFile(pathTemp);
                // pathList is cleared and refilled so its index 0, 1 and 2 later point at these
                // folders for the plist, cmds and rcmds data.
                pathList.clear();
                for (int i = 0; i < isLoadPath.length(); i++) {
                    pwd = pathTemp + "/" + isLoadPath.get(i);
                    FileUtils.createFile(pwd);
                    pathList.add(pwd);
                }
            } else {
                for (int i = 0; i < isLoadPath.length(); i++) {
                    if (i == 0) {
                        rootFolderName = mContext.getFilesDir().getAbsolutePath() + "/" + isLoadPath.get(0).toString();
                        File rootFolder = new File(rootFolderName);
                        rootFolder.mkdirs();
                    }
                    pwd = rootFolderName + "/" + isLoadPath.get(i);
                    File file = new File(pwd);
                    file.mkdirs();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the callback branch answers the page, on the UI thread.
        if (!cb.isEmpty()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JsUtil.exeWinRecordCallback2(webView, cb, rootFolderName);
                }
            });
        }
    }

    /**
     * Last insertImages request; TAKE_PHOTO_SUCCESS reads its index 2 callback. insertMultimedia
     * sets it to null so results go to videoCb instead.
     */
    public JSONArray insertImageJson;

    SoftKeyboardUtil keyboardUtil;
    /**
     * Made on first use by insertImages or insertMultimedia and kept; onActivityResult forwards
     * request codes 1104 to 1106 to it.
     */
    public PictureProcess mPictureProcess;

    /**
     * 插入图片
     */
    @JavascriptInterface
    public void insertImages(String params) {
        // Expects [source, dirPath, callback, maxCount?]. The folder is chosen before picking:
        // empty dirPath uses rootFolderName, the four keywords use files-dir folders and anything
        // else is resolved against the homework paths; if that yields nothing, no picker starts.
        // Results arrive in mPicturePickListener and reach the page through TAKE_PHOTO_SUCCESS.
        YXTLog.i(TAG, "Params of insertImages. " + params);

        if (mPictureProcess == null) {
            mPictureProcess = new PictureProcess(this);

            // Orientation is set only when the processor is first made here.
            if (DeviceUtil.isPad()) {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        try {
            insertImageJson = new JSONArray(params);
            String dirPath = insertImageJson.get(1).toString();
            // Relies on startEditor's callback branch having set rootFolderName earlier.
            if (TextUtils.isEmpty(dirPath)) {
                imagePath = rootFolderName + "/";
            } else if (TextUtils.equals(dirPath, HEAD)) {
                imagePath = mContext.getFilesDir().getAbsolutePath() + "/" + HEAD;
                File rootFolder = new File(imagePath);
                rootFolder.mkdirs();
            } else if (TextUtils.equals(dirPath, SHAREDIR)) {
                imagePath = mContext.getFilesDir().getAbsolutePath() + "/" + SHAREDIR;
                File rootFolder = new File(imagePath);
                rootFolder.mkdirs();
            } else if (TextUtils.equals(dirPath, COVER)) {
                imagePath = mContext.getFilesDir().getAbsolutePath() + "/" + COVER;
                File rootFolder = new File(imagePath);
                rootFolder.mkdirs();
            } else if (TextUtils.equals(dirPath, TEACHING_ACTIVE)) {
                imagePath = getContext().getFilesDir().getAbsolutePath() + "/" + TEACHING_ACTIVE;
                File rootFolder = new File(imagePath);
                rootFolder.mkdirs();
            } else {
                // ensureHomeworkPathList gets the field pathList; the list it returns is used only
                // to resolve this one path.
                List<String> pathList = BaseFragmentUtil.ensureHomeworkPathList(mContext, this.pathList);
                imagePath = BaseFragmentUtil.resolveMultimediaImagePath(pathList, dirPath);
                if (TextUtils.isEmpty(imagePath)) {
                    YXTLog.e(TAG, "insertImages: image path is empty, dirPath=" + dirPath);
                    return;
                }
            }

            // The camera takes one clipped picture; the gallery allows several, unclipped.
            if (insertImageJson.get(0).toString().equals(CAMERA)) {
                mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
                mPictureProcess.setClip(true);
                mPictureProcess.setMaxPictureCount(1);
                mPictureProcess.execute(mPicturePickListener);
            } else {
                mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
                mPictureProcess.setClip(false);
                // A fourth element sets the gallery limit and must be an integer JSON number;
                // without it the limit is 9.
                if (insertImageJson.length() > 3) {
                    mPictureProcess.setMaxPictureCount((int) insertImageJson.get(3));
                } else {
                    mPictureProcess.setMaxPictureCount(9);
                }
                mPictureProcess.execute(mPicturePickListener);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getPassword(String params) {
        BaseJsbUtil.getPassword(requireActivity(), webView, params);
    }

    @JavascriptInterface
    public void updatePassword(String params) {
        BaseJsbUtil.updatePassword(params);
    }

    @JavascriptInterface
    public void deleteFile(String params) {
        JsbUtil.deleteFile(params);
    }

    /**
     * Asks for RECORD_AUDIO through XXPermissions; recording starts only when every requested
     * permission is granted, otherwise START_RECORD_FAIL is posted and a toast shown.
     */
    @JavascriptInterface
    public void startRecord(String params) {
        YXTLog.i(TAG, "Params of startRecord. " + params);

        XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    doStartRecord(params);
                } else {
                    mBaseHandler.sendEmptyMessage(START_RECORD_FAIL);
                    ToastUtil.showShort(mContext, R.string.perimiss_request);
                }
            }

        });

    }

    /**
     * Expects [mode, callback, {path}?]. A non-empty path replaces pathList for this recording.
     * The file is <folder>/<random>.mp3 with "cmds" picking index 1, "rcmds" index 2 and any other
     * mode rootFolderName, e.g. "rcmds" with [p0,p1,p2] records to p2/<id>.mp3. Any exception,
     * including a list shorter than needed, posts START_RECORD_FAIL.
     */
    private void doStartRecord(String params) {
        try {
            JSONArray array = new JSONArray(params);
            startRecordCb = "\"" + array.get(1).toString() + "\"";

            mp3Name = StringUtil.getRandomId() + ".mp3";

            List<String> pathList = this.pathList;
            // 解析参数
            if (!ObjectUtils.isOutOfBounds(array, 2)) {
                // getJSONObject throws when index 2 is not an object, which also ends in
                // START_RECORD_FAIL.
                JSONObject pathObj = array.getJSONObject(2);
                String path = "";
                if (pathObj != null) {
                    path = pathObj.getString("path");
                }
                if (!TextUtils.isEmpty(path)) {
                    pathList = BaseFragmentUtil.parseHomeworkPath(mContext, path);
                }
            }

            // Kept so finishRecord uses the same folders.
            mRecordPathList = pathList;
            if (array.get(0).equals(CMDS)) {
                File file = new File(pathList.get(1) + File.separator + mp3Name);
                mp3Recorder = new MP3Recorder(file);
            } else if (array.get(0).equals(RCMDS)) {
                File file = new File(pathList.get(2) + File.separator + mp3Name);
                mp3Recorder = new MP3Recorder(file);
            } else {
                File file = new File(rootFolderName + File.separator + mp3Name);
                mp3Recorder = new MP3Recorder(file);
            }
            mp3Recorder.start();
            // Success goes through the handler so the callback runs on the main thread.
            mBaseHandler.sendEmptyMessage(START_RECORD_SUCC);
        } catch (Exception e) {
            mBaseHandler.sendEmptyMessage(START_RECORD_FAIL);
            e.printStackTrace();
        }
    }

    /**
     * 结束录音
     *
     * @param params
     */
    @JavascriptInterface
    public void finishRecord(String params) {
        // Expects [mode, callback]. It only rebuilds the path and posts STOP_RECORD; the handler
        // stops mp3Recorder and answers with the path. "cmds" maps to index 1, an empty mode to
        // rootFolderName and anything else to index 2, so the mode must match the one given to
        // startRecord.
        YXTLog.i(TAG, params);
        Message message = new Message();
        try {
            JSONArray array = new JSONArray(params);
            stopRecordCb = array.get(1).toString();
            List<String> pathList = mRecordPathList != null ? mRecordPathList : this.pathList;
            if (array.get(0).equals(CMDS)) {
                message.obj = pathList.get(1) + "/" + mp3Name;
            } else if (array.get(0).equals("")) {
                message.obj = rootFolderName + "/" + mp3Name;
            } else {
                message.obj = pathList.get(2) + "/" + mp3Name;
            }
            // A JSON error leaves the message unsent, so the recorder keeps running.
            message.what = STOP_RECORD;
            mBaseHandler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 完成编写
     *
     * @param params
     */
    @JavascriptInterface
    public void finishEditor(String params) {
        // Two flows chosen by cb. With cb it is a punch clock: [id, imgData, times, callback], the
        // data goes to rootFolderName/info.plist and is sent with punch_clock_request. Otherwise
        // index 1 holds cmds data, index 2 the submit JSON, index 3 the callback and index 4
        // optional options; cmds goes to info.plist in pathList index 0 and ZySendToOSSUtil
        // uploads before submitHomeWork2 runs with the upload info.
        YXTLog.i(TAG, "Params of finishEditor. " + params);
        if (!TextUtils.isEmpty(cb)) {
            // The FINISH_EDITOR handler case dismisses this dialog and checks cb again before
            // doing so.
            loadingDialog = CustomProgressDialog.getMyDialog(mContext, R.string.punch_clocking, true);
            if (loadingDialog != null) {
                loadingDialog.show();
            }

            try {
                JSONArray jsonArray = new JSONArray(params);
                String punchClockId = jsonArray.get(0).toString();
                finishEditorCb = (String) jsonArray.get(3);
                String punchImgData = (String) jsonArray.get(1);
                String punchTimes = jsonArray.get(2).toString();
                File img = writeCmds(punchImgData);
                punchClock(punchClockId, img, punchTimes);
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse params exception. " + e);
            }
        } else {
            try {
                JSONArray jsonArray = new JSONArray(params);
                finishEditorCb = (String) jsonArray.get(3);

                String optForJS = "";
                // Index 4, when present, is a JSON string whose "path" replaces the homework
                // folders for this submit.
                if (!ObjectUtils.isOutOfBounds(jsonArray, 4)) {
                    optForJS = jsonArray.getString(4);
                }
                List<String> pathList = this.pathList;
                if (!TextUtils.isEmpty(optForJS)) {
                    String path = new JSONObject(optForJS).getString("path");
                    if (!TextUtils.isEmpty(path)) {
                        pathList = BaseFragmentUtil.parseHomeworkPath(mContext, path);
                    }
                }

                String plistPath = pathList.get(0);
                InfoPlistUtil.writeCmds2((String) jsonArray.get(1), plistPath);
                JSONObject json = new JSONObject(jsonArray.get(2).toString());
                // requireUrl and fileId come from the submit JSON; fileId defaults to an empty
                // string.
                String requireurl = json.optString("requireUrl");
                String submitId = json.optString("fileId", "");
                String jsonString = jsonArray.get(2).toString();
                ZySendToOSSUtil.initParam(params, plistPath, new OssUtil.SendSucceed() {
                    @Override
                    public void succeed(String info, String bucket, ArrayList<Map<String, Object>> counts) {
                        DataService.getService().submitHomeWork2(requireurl, info, jsonString, bucket, submitId);
                    }

                    // Upload failure answers the callback with {"code" : "-9"} on the UI thread,
                    // after a toast when the device is offline.
                    @Override
                    public void fail() {
                        requireActivity().runOnUiThread(() -> {
                            if (!NetworkUtils.isNetworkConnected(requireContext())) {
                                ToastUtil.showShort(requireContext(), R.string.network_failed);
                            }
                            if (webView != null && !TextUtils.isEmpty(finishEditorCb)) {
                                JsUtil.exeWinRecordCallback(webView, finishEditorCb, "{\"code\" : \"-9\"}");
                            }
                        });
                    }
                });

            } catch (Exception e) {
                YXTLog.e(TAG, "Parse params failed. " + e);
            }
        }
    }

    /**
     * Expects [type, fileId]; only type 5 opens the player, and type must be an integer JSON
     * number.
     */
    @JavascriptInterface
    public void upimeBridge_player(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            int type = (int) jsonArray.get(0);
            String fileId = jsonArray.get(1).toString();

            if (type == 5) {
                Intent intent = new Intent();
                intent.putExtra("P403_COMMON_FILE_ID", fileId);
                WebWrapperUtil.startP403Player(mContext, intent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects [callback, {topic,title,createTime,isAnswer}?]; MiniNameUtil.init runs before those
     * fields are filled. With cb set the record activity opens in assign and punch-clock mode;
     * otherwise a mini course starts in a fresh folder.
     */
    @JavascriptInterface
    public void upimeRecorder(String params) {
        YXTLog.i(TAG, "Params of upimeRecorder:" + params);

        MiniNameUtil.init();
        try {
            JSONArray jsonArray = new JSONArray(params);
            recordUpimeCb = jsonArray.opt(0).toString();

            // A string second element is ignored; only an object fills the name fields.
            if (jsonArray.length() >= 2 && !(jsonArray.get(1) instanceof String)) {
                JSONObject jsonObject = jsonArray.getJSONObject(1);
                if (jsonObject != null) {
                    MiniNameUtil.topic = jsonObject.optString("topic");
                    MiniNameUtil.title = jsonObject.optString("title");
                    MiniNameUtil.createTime = jsonObject.optLong("createTime");
                    MiniNameUtil.isAnswer = jsonObject.optBoolean("isAnswer", false);
                }
            }

            if (!cb.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("assignUpime", true);
                intent.putExtra("punch_clock", true);
                WebWrapperUtil.startP403Record(mContext, intent);
            } else {

                InsertMiniLessonUtil util = new InsertMiniLessonUtil(getActivity(), true);
                // The folder is <external files>/mini/groupId<millis>/<millis>, e.g.
                // .../mini/groupId1234/1235; both parts come from the clock, so each call gets a
                // new folder.
                String pathTemp = String.format("%s/%s/%s/%s", getActivity().getExternalFilesDir(null).getAbsolutePath(), COURSE_SAVE_PATH, "groupId" + System.currentTimeMillis(), new Date().getTime());
                util.launchUpimeMiniCourse(pathTemp, MiniNameUtil.getGongguName(getActivity()), 1, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动直播课
     */
    @JavascriptInterface
    public void upimeBridge_launch(String params) {
        // Expects [classInfo]. It is parsed with Gson on the UI thread, picture-in-picture is
        // asked to close, and taskType 2 enters fast live while any other type enters a normal
        // class with liveclassOrgId narrowed to int.
        YXTLog.i(TAG, "Params of upimeBridge_launch. params: " + params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject obj = (JSONObject) jsonArray.get(0);
            getActivity().runOnUiThread(() -> {
                Gson gson = new Gson();
                ClassInfo classInfo = gson.fromJson(obj.toString(), ClassInfo.class);
                EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
                if (classInfo.taskType == 2) {
                    // 快速直播
                    YXTLog.i(TAG, "enterFastLive.");
                    EnterFastLiveManager.toFastLiveActivity(requireContext(), YxtAppUtil.getOem(), classInfo.myid.toString(),
                            String.valueOf(classInfo.orgId), classInfo.isPreview);
                } else {
                    EnterClassManager.ClassParams classParams = new EnterClassManager.ClassParams(
                            (int) classInfo.liveclassOrgId,
                            classInfo.myid.intValue(),
                            classInfo.title,
                            classInfo.taskGen,
                            false,
                            false,
                            false,
                            false
                    );
                    YXTLog.i(TAG, "enterClass: params=" + classParams);
                    EnterClassManager.Companion.getInstance().enterClass(getActivity(), classParams);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from the request is swallowed; the outcome is not reported here.
     */
    private void punchClock(String id, File img, String timer) {
        try {
            DataService.getService().punch_clock_request(LoginRespUtil.getToken(), id, img, timer);
        } catch (Exception e) {

        }


    }

    /**
     * Returns null for empty data without writing; otherwise overwrites rootFolderName/info.plist
     * with the string's default-charset bytes and returns the file even when writing failed.
     */
    private File writeCmds(String imgData) {

        if (imgData.isEmpty()) {
            return null;
        }

        File file = new File(rootFolderName + "/info.plist");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] bytes = imgData.getBytes();
            outputStream.write(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;

    }

    /**
     * Expects [fileId, fileType, callback]; fewer than three elements do nothing. The callback
     * receives "true" or "false".
     */
    @JavascriptInterface
    public void savePhotoToAlbum(String params) {
        requireActivity().runOnUiThread(() -> {
            try {
                JSONArray jsonArray = new JSONArray(params);
                if (jsonArray.length() > 2) {
                    String fileId = jsonArray.getString(0);
                    String fileType = jsonArray.getString(1);
                    String callback = jsonArray.getString(2);
                    DownloadPictureUtil.INSTANCE.savePicture(requireActivity(), fileId, fileType,
                            result -> {
                                String success = result ? "true" : "false";
                                JsUtil.exeWinRecordCallback(webView, callback, success);
                            });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public String uploadVideo_cb = "";
    /**
     * Holds the original parameters when uploadVideo had to request a sign first.
     */
    public String uploadVideoParams = "";
    /**
     * Callback for mini-book creation and editing; answered once when the minibook refresh
     * broadcast arrives.
     */
    private String miniBookCb = "";
    /**
     * Time of the last accepted continueMakeMiniBookAndroid call, for its 1500 ms debounce.
     */
    private long miniBookStart = 0;
    /**
     * Create time passed to the mini-book editor; reset to 0 at the start of each
     * continueMakeMiniBookAndroid call.
     */
    private long miniCreateTime = 0;

    /**
     * Compressed copies go to pathList index 0 plus "/video". The page first gets the pending
     * entries through VIDEO_PATH, then each compression starts and reports through mCallback.
     */
    public void solveVideoes(List<String> result) {
        List<VideoFile> videoFiles = new ArrayList<>();
        List<String> sources = new ArrayList<>();
        String destPath = pathList.get(0) + "/video";
        mRecordVideo.setDestPath(destPath);

        VideoFile file;

        for (String path : result) {
            file = mRecordVideo.createVideoFile(path);
            videoFiles.add(file);
            sources.add(file.getDestPath());
        }
        handlerMultiVides(videoFiles);
        for (VideoFile videoFile : videoFiles) {
            mRecordVideo.execute(getActivity(), videoFile);
        }
    }

    /**
     * Legacy result path: reads the "lesson_info" HashMap, divides duration by 1000 (65000 gives
     * 65) and sends it with recordTopic under miniLessonPackId; duration must be stored as an
     * Integer. The dialog stays until a get_qa broadcast case dismisses it.
     */
    private void uploadMiniCourse(Intent data) {
        uploadingDialog = CustomProgressDialog.getMyDialog(getActivity(), R.string.sending, true);
        if (uploadingDialog != null) {
            uploadingDialog.show();
        }
        String token = LoginRespUtil.getToken();
        HashMap miniLessonInfo = IntentCompat.getSerializableExtra(data, "lesson_info", HashMap.class);

        String fileName = miniLessonInfo.get("filename").toString();
        int duration = (int) miniLessonInfo.get("duration") / 1000;
        String cover = miniLessonInfo.get("covername") != null ? miniLessonInfo.get("covername").toString() : "";
        DataService.getService().uploadMini(token, miniLessonPackId, duration, recordTopic, fileName, cover, false, "");
    }

    private void uploadMiniCourse(LessonInfo lessonInfo) {
        if (getActivity() != null) {
            uploadingDialog = CustomProgressDialog.getMyDialog(getActivity(), R.string.sending, true);
            if (uploadingDialog != null) {
                uploadingDialog.show();
            }
            String token = LoginRespUtil.getToken();
            String fileName = lessonInfo.fileName;
            int duration = lessonInfo.duration / 1000;
            String cover = lessonInfo.coverName;
            // Remembered so the get_qa_success broadcast case can delete this lesson's local
            // folder.
            deleteInfo = lessonInfo;
            DataService.getService().uploadMini(token, miniLessonPackId, duration, lessonInfo.topic, fileName, cover, false, "");
        }
    }

    /**
     * The wrapper gets the first chance; if it consumes the result nothing else runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webView != null && webView.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case QA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (!TextUtils.isEmpty(recordCB)) {
                        JsUtil.exeRecordCallback2(webView, recordCB);
                        recordCB = null;
                    }
                }

                break;
            case MINI_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    uploadMiniCourse(data);
                }
                break;
            // Uploads the chosen files for mDirId and answers mUploadFileCallBack through the
            // background-thread variant of the callback call.
            case 4097: {
                UploadFileManager.uploadFiles(mContext, data, mDirId, 524288000L, true, mFileGenFrom, new UploadFileManager.OnFilesProcessedListener() {
                    @Override
                    public void onFilesProcessed(List<FileCommon> fileCommonList) {
                        JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, mUploadFileCallBack, FileCommonUtil.listToString(fileCommonList));
                    }
                });
            }
            break;
            case 4096: {
                handleSelectedFile(data);
            }
            break;
            // These codes are forwarded to the picture processor when it exists.
            case 1104:
            case 1105:
            case 1106: {
                if (mPictureProcess != null) {
                    mPictureProcess.onProcessResult(requestCode, resultCode, data);
                }
            }
            break;
        }

        // mRecordVideo sees every result, whatever the request code or result code.
        mRecordVideo.onActivityResult(requestCode, data);

        // Any successful result is also checked for slide data; the captcha callback is answered
        // once and then emptied.
        if (resultCode == Activity.RESULT_OK) {
            String result = LoginExtra.getSlideData(requestCode, data);
            if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(sliderCb)) {
                JsUtil.exeWinRecordCallback(webView, sliderCb, result);
                sliderCb = "";
            }
        }
    }

    /**
     * Quoted callback from openLiveConnectClassWindow, answered by the LiveExitEvent handler.
     */
    public String mLiveConnectCb;

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is started. On approval it saves the projection manager in ScreenShotService and
     * starts it as a foreground service with the grant; on denial it re-applies the forbid flag
     * and answers the screenshot callback.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            ScreenShotService.mProjectionManager = (MediaProjectionManager) requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent service = new Intent(mContext, ScreenShotService.class);
            service.putExtra("resultCode", result.getResultCode());
            service.putExtra("data", result.getData());

            // The receiver is registered before the service starts so its success or failure
            // broadcast cannot be missed.
            registerShotBroadcast();

            mContext.startForegroundService(service);
        } else {
            YXTLog.e(TAG, "Screen shot failed, media projection denied, resultCode=" + result.getResultCode());
            ScreenUtil.setRecordScreen(getActivity(), mForbidScreenRecord);
            JsUtil.exeRecordCallback(webView, mScreenShotCb);
        }
    });

    private void performSafeScreenShot() {
        ScreenUtil.safeScreenShot(getActivity(), mRoot, ScreenShotService.mMediaProjection, mShotListener, this::handleScreenShotFailed);
    }

    private void handleScreenShotFailed() {
        YXTLog.e(TAG, "Screen shot failed");
        ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
        JsUtil.exeRecordCallback(webView, mScreenShotCb);
    }

    /**
     * One-shot receiver: on either service action it takes the screenshot or reports failure, then
     * unregisters itself and stops the service.
     */
    private void registerShotBroadcast() {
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

        IntentFilter filter = new IntentFilter();
        filter.addAction(ScreenShotService.PROJECTION_EGT_SUCCESS);
        filter.addAction(ScreenShotService.PROJECTION_GET_FAILED);

        // Apps targeting Android 14 must declare a context receiver's export state, so
        // RECEIVER_NOT_EXPORTED is used there; older versions restrict senders with a permission
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mScreenReceiver, filter, "com.briretix.P_yxt", null);
        }
    }

    private void unResigterShotBroadcast() {
        mContext.unregisterReceiver(mScreenReceiver);
        // Nulling the field keeps onDestroy from unregistering a second time.
        mScreenReceiver = null;
        mContext.stopService(new Intent(mContext, ScreenShotService.class));
    }

    /**
     * Routes picker results by the first path: an mp4 sends the whole list to the video flow, a
     * list with a file over the hasBigFileInFileList limit is refused with a toast, a gif copies
     * the gifs, and a single ".temp" file or any other first path is compressed into imagePath.
     * Results reach the page through TAKE_PHOTO_SUCCESS.
     */
    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> result) {
            YXTLog.i(TAG, result.size() + "---");
            if (result.isEmpty()) {
                return;
            }
            String path = result.get(0);
            if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
                solveVideoes(result);
                return;
            }
            if (FileUtils.hasBigFileInFileList(result, 209715200)) {
                ToastUtil.showShort(mContext, R.string.max_file_size_tip);
                return;
            }
            if (result.size() == 1 && result.get(0).endsWith(".temp")) {
                CompressImageUtil compressImageUtil = new CompressImageUtil();
                compressImageUtil.compressImage(mContext, imagePath, result, true,
                        new CompressImageUtil.CompressCallBack() {
                            @Override
                            public void success(String path) {
                                Message message = new Message();
                                message.what = TAKE_PHOTO_SUCCESS;
                                // With videoCb set the result becomes image objects; otherwise it
                                // is wrapped in brackets to form a JSON array string.
                                if (!videoCb.isEmpty()) {
                                    message.obj = getImageString(path);
                                } else {
                                    message.obj = "[" + (path) + "]";
                                }
                                mBaseHandler.sendMessage(message);
                            }
                        });
            } else if (result.get(0).endsWith(".gif") || result.get(0).endsWith(".GIF")) {
                // Only gif files are kept, so non-gif entries in a mixed pick are dropped.
                List<String> gifFile = new ArrayList<>();
                for (String file : result) {
                    if (file.endsWith(".gif") || file.endsWith(".GIF")) {
                        gifFile.add(file);
                    }
                }
                if (!gifFile.isEmpty()) {
                    gifPath = new StringBuilder();
                    int size = gifFile.size();
                    for (int i = 0; i < size; i++) {
                        // Each gif is copied to imagePath under a new random name; a missing
                        // source is created empty before the copy.
                        String path1 = imagePath + "/" + StringUtil.getRandomId() + ".gif";
                        File sourceFile = new File(gifFile.get(i));
                        if (!sourceFile.exists()) {
                            try {
                                sourceFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        File descFile = new File(path1);
                        if (!descFile.exists()) {
                            try {
                                descFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Every entry but the last gets a trailing comma, so two gifs give
                        // "d1","d2".
                        if (i != size - 1) {
                            String destPath = FileUtils.copyFile3(sourceFile, descFile);
                            gifPath.append("\"").append(destPath).append("\",");
                        } else {
                            String destPath = FileUtils.copyFile3(sourceFile, descFile);
                            gifPath.append("\"").append(destPath).append("\"");
                        }
                    }
                }
                // Sent without compression; the two-gif case yields ["d1","d2"], or objects when
                // videoCb is set.
                Message message = new Message();
                message.what = TAKE_PHOTO_SUCCESS;
                if (!videoCb.isEmpty()) {
                    message.obj = getImageString(gifPath.toString());
                } else {
                    message.obj = "[" + gifPath.toString() + "]";
                }

                mBaseHandler.sendMessage(message);
            } else {
                CompressImageUtil compressImageUtil = new CompressImageUtil();
                compressImageUtil.compressImage(mContext, imagePath, result, true,
                        new CompressImageUtil.CompressCallBack() {
                            @Override
                            public void success(String path) {
                                Message message = new Message();
                                message.what = TAKE_PHOTO_SUCCESS;
                                if (!videoCb.equals("")) {
                                    message.obj = getImageString(path);
                                } else {
                                    message.obj = "[" + (path) + "]";
                                }

                                mBaseHandler.sendMessage(message);
                            }
                        });
            }
        }

        // Splits a comma list, strips quotes and builds image entries, e.g. "a","b" becomes
        // [{"path":"a","type":"image","duration":0},{"path":"b",...}]; key order follows the
        // HashMap.
        private String getImageString(String path) {
            String[] ss = path.split(",");
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < ss.length; i++) {
                Map<String, Object> map = new HashMap<>();
                ss[i] = ss[i].replaceAll("\"", "");
                map.put("path", ss[i]);
                map.put("type", "image");
                map.put("duration", 0);
                jsonArray.put(new JSONObject(map));
            }
            return jsonArray.toString();
        }

        // Only a camera-open failure is shown to the user, on the UI thread; other errors are
        // printed, and no error is sent to the page.
        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            if (e instanceof CameraOpenException) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastDialog(mContext, R.string.err_open_camera);
                    }
                });
            }
        }
    };

    /**
     * Expects [key]: "close" cancels every compression, an empty key does nothing and any other
     * value is passed to cancleCompress.
     */
    @JavascriptInterface
    public void cancelVideoZip(String params) {
        YXTLog.i(TAG, "cancelVideoZip:" + params);
        try {
            JSONArray array = new JSONArray(params);
            String toJson = (String) array.get(0);
            if (TextUtils.equals("close", toJson)) {
                mRecordVideo.closeAllCompress();
            } else if (TextUtils.isEmpty(toJson)) {
                return;
            } else {
                mRecordVideo.cancleCompress(toJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            YXTLog.e(TAG, e);
        }
    }

    /**
     * Media type of the current mini lesson, 1 unless doRecord or openDraft supplies one; saved
     * into drafts as myMediaType, and uploadMini marks the upload as a recording when it is 2.
     */
    private int currentMediaType = 1;

    /**
     * Sends one finished or failed compression as a one-item list.
     */
    private void handlerCompressRsult(VideoFile info) {
        List<VideoFile> lists = new ArrayList<>();
        lists.add(info);
        String toJson = JsbTool.getLocalVideoListInfo(lists);
        JsUtil.exeWinUpdateZipStatus(webView, toJson);
    }

    /**
     * Goes through the handler so the page is updated on the main thread.
     */
    protected void handlerMultiVides(List<VideoFile> videoFiles) {
        Message message = new Message();
        message.what = VIDEO_PATH;
        message.obj = JsbTool.getLocalVideoListInfo(videoFiles);
        mBaseHandler.sendMessage(message);
    }


    /**
     * Time of the last accepted scanQR; calls within 1500 ms of it are ignored.
     */
    long clickTime = 0;

    /**
     * Success re-applies the page's forbid flag 200 ms later and answers the callback; failure
     * shows a toast and answers the same callback.
     */
    private final OnShotListener mShotListener = new OnShotListener() {
        @Override
        public void onSuccess(Bitmap shot) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScreenUtil.setRecordScreen(getActivity(), mForbidScreenRecord);
                    }
                }, 200);
            }
            YXTLog.i(TAG, "Screen shot success.");
            JsUtil.exeRecordCallback(webView, mScreenShotCb);
        }

        @Override
        public void onFailed(String msg) {
            YXTLog.e(TAG, "Screen shot failed, error=" + msg);
            ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
            JsUtil.exeRecordCallback(webView, mScreenShotCb);
        }
    };

    /**
     * Reports compression progress to the page as a fraction, and a final status at 100 or -1.
     */
    private final RecordVideo.Callback mCallback = new RecordVideo.Callback() {

        @Override
        public void onSuccess(VideoFile info) {
            YXTLog.i(TAG, "info:" + info);
            List<VideoFile> lists = new ArrayList<>();
            lists.add(info);
            // Only an entry with progress 0 is listed as a new pending video; later changes come
            // through onCompress.
            if (info.getProgress() == 0)
                handlerMultiVides(lists);
        }

        @Override
        public void onCompress(VideoFile info) {
            if (webView != null) {
                // Progress 0..100 is scaled to 0..1, e.g. 45 becomes 0.45.
                float progress = (float) (info.getProgress() * 1.0 / 100);
                JsUtil.exeWinUpdateZipProgress(webView, info.getDestPath(), progress);
            }
            // 100 and -1 are treated as terminal and sent as a status update.
            if (info.getProgress() == 100 || info.getProgress() == -1) {
                handlerCompressRsult(info);
            }
        }

        @Override
        public void onCompressMultiSuccess(List<VideoFile> infos) {
        }
    };

    /**
     * Callback of the pending insertMultimedia request; non-empty switches picker results to the
     * object format, and TAKE_PHOTO_SUCCESS and handler code 16 clear it after answering.
     */
    String videoCb = "";
    public String videoPath = "";
    /**
     * Subfolder of the external files dir that holds mini-lesson drafts; deleteDraft accepts paths
     * only inside it.
     */
    private final static String COURSE_SAVE_PATH = "mini";

    /**
     * Logs and forwards to dealRecode.
     */
    @JavascriptInterface
    public void doRecord(String param) {
        YXTLog.i(TAG, "微课/辅导 doRecord:" + param);
        dealRecode(param);
    }

    /**
     * Expects [{recordType,...}]. "qa" saves "cb" and opens the record activity with the QA fields
     * for QA_REQUEST_CODE; "mini" saves "callB", group id and topic, reads mediaType (default 1)
     * and starts a lesson in <external>/mini/<groupId>/<millis>. Other types do nothing. The
     * millisecond folder name is what draft listing sorts on.
     */
    private void dealRecode(String params) {
        try {
            JSONArray array = new JSONArray(params);
            JSONObject jsonObject = array.getJSONObject(0);
            String recordType = jsonObject.getString("recordType");
            Intent intent = new Intent();
            switch (recordType) {
                case "qa":
                    recordCB = jsonObject.getString("cb");
                    intent.putExtra("extra_mode", 0);
                    intent.putExtra("extra_qa_id", jsonObject.optInt("qaId"));
                    intent.putExtra("extra_dirid", jsonObject.optString("groupId"));
                    intent.putExtra("extra_student_id", jsonObject.optInt("studentId"));
                    intent.putExtra("extra_teacher_id", jsonObject.optInt("teacherId"));
                    intent.putExtra("extra_topic", jsonObject.optString("topic"));
                    intent.putExtra("fileId", jsonObject.optString("fileId"));
                    intent.putExtra("extra_group_id", jsonObject.optInt("gId"));
                    intent.putExtra("extra_myid", LoginRespUtil.getBriretixUserId());
                    WebWrapperUtil.startP403RecordForResult(WebFragmentPad.this, intent, QA_REQUEST_CODE);
                    break;
                case "mini": {
                    recordCB = jsonObject.getString("callB");
                    miniLessonPackId = jsonObject.getString("groupId");
                    recordTopic = jsonObject.getString("fileName");
                    currentMediaType = 1;
                    if (jsonObject.has("mediaType")) {
                        currentMediaType = jsonObject.getInt("mediaType");
                    }
                    String pathTemp = String.format("%s/%s/%s/%s", mContext.getExternalFilesDir(null).getAbsolutePath(), COURSE_SAVE_PATH, jsonObject.getString("groupId"), new Date().getTime());
                    launchUpimeMiniCourse(pathTemp, jsonObject.getString("fileName"), false, currentMediaType);
                }
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the record activity in mode 1 for MINI_REQUEST_CODE, so its result is uploaded by
     * the Intent-based uploadMiniCourse.
     */
    private void launchLegacyMiniCourse(JSONObject jsonObject) {
        Intent intent = new Intent();
        try {
            intent.putExtra("extra_mode", 1);
            intent.putExtra("extra_dirid", jsonObject.getString("groupId"));
            intent.putExtra("extra_topic", jsonObject.getString("fileName"));
            WebWrapperUtil.startP403RecordForResult(WebFragmentPad.this, intent, MINI_REQUEST_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Group id shared by the draft folder path and the upload requests; doRecord, getDraftList and
     * newMiniBook overwrite it.
     */
    String miniLessonPackId;
    /**
     * Finished lesson kept through the upload chain; failProcess saves it as a failed draft, and
     * uploadMini deletes its folder and clears it after success.
     */
    private LessonInfo miniLocalLessonInfo;

    /**
     * <folder>/draftMessage.txt for the lesson being recorded, set by each launch and used by
     * draft saves and failProcess.
     */
    String draftMessagePath;
    private static final String DRAFT_MESSAGE_FILE_NAME = "draftMessage.txt";

    /**
     * Without a StyleUpime it falls back to the activity-based maker for MINI_REQUEST_CODE.
     * Otherwise it builds a MiniLessonConfig from the draft folder, the user's saved skin and org
     * settings, makes sure the folder exists, closes picture-in-picture and starts the lesson with
     * a listener that saves drafts as content changes and hands the finished lesson to the upload
     * chain.
     */
    private void launchUpimeMiniCourse(String pathTemp, String gongGuName, final boolean isDraft, int mediaType) {
        Intent intent = new Intent();
        try {
            YXTLog.i(TAG, pathTemp);
            draftMessagePath = pathTemp + "/draftMessage.txt";
            if (UpimeParamsUtil.Companion.getInstance().getStyleUpime() == null) {
                intent.putExtra("extra_mode", 1);
                intent.putExtra("extra_save_path", pathTemp);
                intent.putExtra("extra_topic", gongGuName);

                WebWrapperUtil.startMiniCourseMakerForResult(WebFragmentPad.this, intent, MINI_REQUEST_CODE);
            } else {
                StyleUpime styleUpime = UpimeParamsUtil.Companion.getInstance().getStyleUpime();
                MiniLessonConfig miniLessonConfig = new MiniLessonConfig();
                miniLessonConfig.draftPath = pathTemp;
                miniLessonConfig.skinId = SpUtil.INSTANCE.getLessonSkinId("lesson.skin.id" + LoginRespUtil.getBriretixUserId());//皮肤id
                // The open mode is stored in EnterClassManager as well as in the config.
                int openFileMode = getFileOpenType();
                EnterClassManager.Companion.getInstance().setMResType(openFileMode);
                miniLessonConfig.setOpenFileMode(openFileMode);
                miniLessonConfig.setLitMode(OrgSettingUtil.Companion.getInstance().getEnableObjectEraser()); // 课件对象橡皮
                miniLessonConfig.setSupportUndo(true);
                miniLessonConfig.setTeachToolTypes(OrgSettingUtil.Companion.getInstance().getUpimeTeacherTool());
                miniLessonConfig.setSupportDraft(true); // 开启草稿
                miniLessonConfig.setKeyForColor("minilesson_" + SpUtil.INSTANCE.getLoginName());
                miniLessonConfig.recordType = mediaType;
                miniLessonConfig.setEnableInteractPpt(true); // 课件交互功能
                File file = new File(pathTemp);
                if (!file.exists()) {
                    file.mkdirs();
                }
                miniLessonConfig.topic = gongGuName;
                miniLessonConfig.setSupportLocalFile(OrgSettingUtil.Companion.getInstance().enableSdkLocalFile());
                miniLessonConfig.setSupportHighlighter(OrgSettingUtil.Companion.getInstance().enableHighlighter()); //设置荧光笔
                EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
                // isDraft only sets the listener's starting state.
                styleUpime.launchMiniLesson(miniLessonConfig, new IMiniLessonListener2() {
                    private static final int CREATED = 0;
                    private static final int DRAFT = 1;
                    private static final int FINISH = 2;

                    // Moves to DRAFT on save or change and to FINISH on completion; onClosed uses
                    // it to skip recordCB after a finished lesson, whose callback the upload
                    // answers instead.
                    int state = isDraft ? DRAFT : CREATED;

                    /**
                     * 微课制作白板创建成功，保存UpimeBoard用于课件相关控制
                     *
                     * @param upimeBoard
                     */
                    @Override
                    public void onMiniLessonReady(UpimeBoard upimeBoard) {
                        YXTLog.d(TAG, "草稿 onMiniLessonReady");
                        UpimeParamsUtil.Companion.getInstance().setUpimeController(upimeBoard);
                    }

                    private LessonInfo lessonInfo;

                    /**
                     * 微课制作暂停草稿保存回调
                     *
                     * @param lessonInfo 微课相关信息数据
                     */
                    @Override
                    public void onDraftSaved(LessonInfo lessonInfo) {
                        // The SDK's lesson info is written as the draft file, which also refreshes
                        // the page's list.
                        this.lessonInfo = lessonInfo;
                        state = DRAFT;
                        YXTLog.d(TAG, "草稿 onDraftSaved");
                        saveDraftMessage(draftMessagePath, lessonInfo, false);
                    }

                    /**
                     * 内容变化时保存草稿
                     */
                    @Override
                    public void onContentChange() {
                        YXTLog.d(TAG, "草稿 onContentChange");
                        state = DRAFT;
                        LessonInfo info = new LessonInfo();
                        // A reopened draft keeps its saved info with only the topic refreshed; a
                        // new lesson writes fresh info with topic and media type.
                        if (draftLessonInfo != null) {
                            draftLessonInfo.topic = miniLessonConfig.topic;
                        } else {
                            info.topic = miniLessonConfig.topic;
                        }
                        info.mediaType = mediaType;
                        saveDraftMessage(draftMessagePath, draftLessonInfo != null ? draftLessonInfo : info, false);
                    }

                    /**
                     * 微课制作完成回调，返回微课完成后的本地LessonInfo
                     *
                     * @param lessonInfo 微课相关信息数据
                     */
                    @Override
                    public void onFinished(LessonInfo lessonInfo) {
                        // miniLocalLessonInfo is set before the event is posted, because the
                        // upload failure path saves it as a draft.
                        LessonInfo finalLessonInfo = lessonInfo;
                        miniLocalLessonInfo = lessonInfo;
                        this.lessonInfo = finalLessonInfo;
                        state = FINISH;
                        YXTLog.d(TAG, "草稿 onFinished, posting event: " + finalLessonInfo.toString());
                        // 退出微课制作
                        try {
                            // The board is closed first; an exit error is logged and the upload
                            // still starts.
                            UpimeParamsUtil.Companion.getInstance().getUpimeController().exit("close");
                        } catch (Exception e) {
                            YXTLog.e(TAG, "Error exiting mini lesson: " + e);
                        }
                        // 发送微课完成事件，由事件监听开始上传
                        EventBus.getDefault().post(new MiniLessonFinishedEvent(finalLessonInfo));
                    }

                    /**
                     * 关闭页面回调
                     */
                    @Override
                    public void onClosed() {
                        YXTLog.d(TAG, "草稿 onClosed");
                        // recordCB is answered here only when it exists and the lesson did not
                        // finish.
                        if (!TextUtils.isEmpty(recordCB) && state != FINISH) {
                            JsUtil.exeRecordCallback2(webView, recordCB);
                        }
                        // Clears the reopened draft so the next launch starts from new info.
                        if (draftLessonInfo != null) {
                            draftLessonInfo = null;
                        }
                        UploadFileManager.getInstance(mContext).clear();
                        UploadLogger.uploadLog();
                    }

                    /**
                     * 皮肤改变监听，保存皮肤
                     */
                    @Override
                    public void onSkinChanged(int skinId) {
                        // The skin is stored per user id, matching the key read when the config is
                        // built.
                        SpUtil.INSTANCE.setLessonSkinId("lesson.skin.id" + LoginRespUtil.getBriretixUserId(), skinId);
                        YXTLog.d(TAG, "草稿 onSkinChanged");
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取签名
     */
    private void getSign(StyleUpime styleUpime, LessonInfo lessonInfo) {
        // First step of the upload chain: getSign, then getUploadToken, sendToOss, UploadListener
        // and uploadMini, each step starting the next on the main thread. Any failure ends in
        // failProcess, which saves the lesson as a failed draft.
        uploadingDialog = CustomProgressDialog.getMyDialog(getActivity(), R.string.sending, true);
        if (uploadingDialog != null) {
            uploadingDialog.show();
        }
        GetSignReq req = new GetSignReq();
        // build fills req.signParams, from which validBegin is read on success and passed on; the
        // value 2 is sent as given.
        req.build(2, lessonInfo.recordId);
        RetrofitHelper.getService().getSign(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(getSignResp -> {
                    if (getSignResp.getCode() == 0) {
                        getUploadToken(styleUpime, lessonInfo, getSignResp.sign, (Integer) req.signParams.get("validBegin"));
                    } else {
                        YXTLog.d(TAG, "获取签名失败  " + getSignResp.getCode());
                        failProcess(draftMessagePath, miniLocalLessonInfo);
                    }
                }, throwable -> {
                    YXTLog.d(TAG, "获取签名失败  " + throwable.toString());
                    failProcess(draftMessagePath, miniLocalLessonInfo);
                });
    }

    /**
     * 获取上传token
     */
    private void getUploadToken(StyleUpime styleUpime, LessonInfo lessonInfo, String sign, int validBegin) {
        UploadTokenReq req = new UploadTokenReq();
        // The request id is the literal "temp".
        req.id = "temp";
        RetrofitHelper.getService().getUploadToken(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tokenResp -> {
                    if (tokenResp.getCode() == 0) {
                        // The provider string passed here goes into the signed query built by
                        // sendToOss.
                        sendToOss(styleUpime, sign, tokenResp, "briretix", lessonInfo, validBegin);
                    } else {
                        YXTLog.d(TAG, "获取uploadToken失败  " + tokenResp.getCode());
                        failProcess(draftMessagePath, miniLocalLessonInfo);
                    }
                }, throwable -> {
                    YXTLog.d(TAG, "获取uploadToken失败  " + throwable.toString());
                    failProcess(draftMessagePath, miniLocalLessonInfo);
                });
    }

    /**
     * Copies the local path and record id, builds the signed base query with validBegin and
     * VALIDTIME, and copies every STS field from tokenResp into OSSParams before starting the SDK
     * upload.
     */
    private void sendToOss(StyleUpime styleUpime, String sign, TokenResp tokenResp, String uploadProvider, LessonInfo lessonInfo, int validBegin) {
        UploadMLParams params = new UploadMLParams();
        params.localPath = lessonInfo.path;
        YXTLog.i(TAG, params.localPath);
        params.recordId = lessonInfo.recordId;
        params.buildBaseQuery(lessonInfo.recordId, uploadProvider, validBegin, VALIDTIME, sign);
        params.ossParams = new OSSParams(
                tokenResp.stsToken.accessKeyId,
                tokenResp.stsToken.accessKeySecret,
                tokenResp.stsToken.stsToken,
                tokenResp.stsToken.region,
                tokenResp.stsToken.bucket,
                tokenResp.stsToken.uploadPath,
                tokenResp.stsToken.provider,
                tokenResp.stsToken.domain,
                tokenResp.stsToken.accelerateDomain
        );
        styleUpime.uploadMiniLesson(params, new UploadListener(styleUpime,params,tokenResp));
    }

    /**
     * Retry counter shared by uploads; one retry is allowed, and it is reset after success or
     * final failure.
     */
    private int mUploadCount = 0;

    /**
     * Keeps the SDK, parameters and token so a retry resends the same params and a success
     * registers the lesson with the same token.
     */
    private class UploadListener implements IUploadListener {

        private final StyleUpime styleUpime;
        private final UploadMLParams uploadMLParams;
        private final TokenResp tokenResp;


        public UploadListener(StyleUpime styleUpime, UploadMLParams uploadMLParams, TokenResp tokenResp) {
            this.styleUpime = styleUpime;
            this.uploadMLParams = uploadMLParams;
            this.tokenResp = tokenResp;
        }

        /**
         * 微课制作完成后，上传到oss过程的进度回调
         *
         * @param sourcePath 源文件地址
         * @param progress   完成进度，0～100
         */
        @Override
        public void onUploadProgress(String sourcePath, int progress) {
            YXTLog.i(TAG, "微课上传进度 " + progress);
            showProgress(progress);
        }

        /**
         * 微课制作完成后，上传到oss结束回调
         *
         * @param sourcePath 源文件地址
         * @param result     上传结果
         * @param lessonInfo 返回真实的微课文件信息，失败时为空
         */
        @Override
        public void onUploadFinished(String sourcePath, int result, LessonInfo lessonInfo) {
            // A null lessonInfo means failure. The first failure (count 0) retries with the same
            // listener; the second reports failure, toasts on the UI thread and resets the count,
            // so fail then fail gives one retry and then failProcess.
            if (lessonInfo == null) {
                YXTLog.i(TAG, "微课上传失败 " + result);
                if (mUploadCount <= 0) {
                    YXTLog.i(TAG, "Upload mini lesson again.");
                    mUploadCount++;
                    styleUpime.uploadMiniLesson(uploadMLParams, this);
                } else {
                    mUploadCount = 0;
                    failProcess(draftMessagePath, miniLocalLessonInfo);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(getActivity(), R.string.tip_upload_failed);
                        }
                    });
                }
            } else {
                // Success shows 100%, registers the lesson through uploadMini and resets the retry
                // count.
                YXTLog.d(TAG, "微课上传成功  微课大小为: " + lessonInfo.duration / 1000);
                showProgress(100);
                uploadMini(tokenResp, lessonInfo);
                mUploadCount = 0;
            }
        }
    }

    /**
     * Runs on the UI thread and writes e.g. "45%" into the upload dialog; nothing happens without
     * an activity or dialog.
     */
    private void showProgress(int progress) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (uploadingDialog != null) {
                    uploadingDialog.showLoadingHint(progress + "%");
                }
            });
        }
    }

    /**
     * Registers the uploaded lesson: size and duration come from the uploaded info (duration
     * divided by 1000), topic and hasMedia from the local info, location and token from tokenResp.
     * createAt is the last segment of the local path read as a number, e.g. ".../mini/g1/1234567"
     * gives 1234567. On success the local folder is deleted and recordCB and draftCallback are
     * each answered once.
     */
    private void uploadMini(TokenResp tokenResp, LessonInfo lessonInfo) {
        UploadMiniReq req = new UploadMiniReq();
        req.groupId = miniLessonPackId;
        req.duration = lessonInfo.duration / 1000;
        req.hasMedia = miniLocalLessonInfo.hasMedia;
        req.fileName = miniLocalLessonInfo.topic;
        req.size = lessonInfo.size;
        req.location = tokenResp.stsToken.uploadPath;
        req.uploadToken = tokenResp.uploadToken;
        if (currentMediaType == 2) {
            req.isRecord = true;
        }
        YXTLog.i(TAG, "uploadMini: miniLocalLessonInfo.path=" + miniLocalLessonInfo.path);
        String[] split = miniLocalLessonInfo.path.split("/");
        req.createAt = Long.parseLong(split[split.length - 1]);
        RetrofitHelper.getService().uploadMini(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(uploadMiniResp -> {
                    // The dialog is dismissed only while the fragment is attached.
                    if (isAdded()) {
                        if (uploadingDialog != null && uploadingDialog.isShowing()) {
                            uploadingDialog.dismiss();
                        }
                    }
                    // A non-zero code or an error goes to failProcess, keeping the lesson as a
                    // failed draft for openDraft to retry.
                    if (uploadMiniResp.getCode() == 0) {
                        if (miniLocalLessonInfo != null) {
                            YXTLog.i(TAG, "uploadMini success: miniLocalLessonInfo.path=" + miniLocalLessonInfo.path);
                            FileUtils.deleteFile(new File(miniLocalLessonInfo.path));
                            miniLocalLessonInfo = null;
                        }
                        if (!TextUtils.isEmpty(recordCB)) {
                            JsUtil.exeRecordCallback2(webView, recordCB);
                            recordCB = null;
                        }
                        if (!TextUtils.isEmpty(draftCallback)) {
                            JsUtil.exeRecordCallback2(webView, draftCallback);
                            draftCallback = null;
                        }
                    } else {
                        YXTLog.d(TAG, "微课上传失败 code:" + uploadMiniResp.getCode());
                        failProcess(draftMessagePath, miniLocalLessonInfo);
                    }
                }, throwable -> {
                    if (isAdded()) {
                        if (uploadingDialog != null && uploadingDialog.isShowing()) {
                            uploadingDialog.dismiss();
                        }
                    }
                    YXTLog.d(TAG, "微课上传失败 exception:" + throwable.toString());
                    failProcess(draftMessagePath, miniLocalLessonInfo);
                });
    }

    /**
     * 1 when the org setting enables the file open type, otherwise 0, including when settings are
     * not loaded.
     */
    protected int getFileOpenType() {
        int type = 0;
        OrgSettingResp resp = OrgSettingUtil.Companion.getInstance().getOrgSettingResp();
        if (resp != null && resp.getFileOpenType()) {
            type = 1;
        }
        return type ;
    }

    /**
     * 保存邀请信息
     *
     * @param info 邀请信息
     */
    @JavascriptInterface
    public void savecode(String info) {
        // Posts to the handler so the invite is saved on the main thread.
        mBaseHandler.sendMessage(mBaseHandler.obtainMessage(SAVE_INVITE, info));
    }

    @JavascriptInterface
    public void updateUserInfo(String params) {
        YXTLog.i(TAG, "updateUserInfo:" + params);
    }

    /**
     * Expects [{type, op?}]. It broadcasts "action jump" with the navigation id for "liveclass",
     * "nhomework" or "miniLesson" plus the op URL; an unknown type still broadcasts, only without
     * an id.
     */
    @JavascriptInterface
    public void jumpTolink(String param) {
        YXTLog.i(TAG, "jumpTolink:" + param);
        try {
            JSONArray array = new JSONArray(param);
            JSONObject jsonObject = array.getJSONObject(0);
            String type = jsonObject.getString("type");
            Intent intent = new Intent("action jump");
            switch (type) {
                case "liveclass":
                    intent.putExtra("action jump id", R.id.nb_lc);
                    break;
                case "nhomework":
                    intent.putExtra("action jump id", R.id.nb_zy);
                    break;
                case "miniLesson":
                    intent.putExtra("action jump id", R.id.nb_mini);
                    break;
            }
            String op = jsonObject.optString("op", "");
            intent.putExtra("action jump URL", op);
            mContext.sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    @JavascriptInterface
    public void tokenError(String params) {
        // Broadcasts without reading params.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @JavascriptInterface
    public void upimeBridge_logout(String params) {
        // Logging out runs on the UI thread.
        requireActivity().runOnUiThread(() -> BaseLoginUtil.loginOut(getActivity()));
    }

    @JavascriptInterface
    public void requireFullscreen(String params) {
        // Expects [boolean]; true hides the main navigation by broadcast and clears inmain, false
        // shows it and sets inmain.
        YXTLog.d(TAG, "requireFullscreen, params:" + params);
        try {
            JSONArray array = new JSONArray(params);
            Boolean isFullscreen = (Boolean) array.get(0);
            if (isFullscreen) {
                inmain = false;
                requireActivity().sendBroadcast(new Intent("main na hide"));
            } else {
                inmain = true;
                requireActivity().sendBroadcast(new Intent("main na show"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zips folderPath into zipPath and submits it only when the zip exists; a missing zip or a
     * submit exception shows the send error toast.
     */
    public void ZipFile(String folderPath, String zipPath, String params) {
        ZIP.ZipFolder(folderPath, zipPath);
        File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            try {
                YXTLog.d(TAG, "ZipFile 压缩包的size为 " + zipFile.length());
                YXTLog.d(TAG, "ZipFile后调用submitHomeWork");
                DataService.getService().submitHomeWork(LoginRespUtil.getToken(), zipPath, params);
            } catch (Exception e) {
                e.printStackTrace();
                YXTLog.d(TAG, "ZipFile运行报错" + e.toString());
                ToastUtil.showShort(mContext, R.string.send_error);
            }
        } else {
            ToastUtil.showShort(mContext, R.string.send_error);
        }
    }

    /**
     * Expects [value]; it is broadcast as "newHead" with action "change_head", and errors are
     * ignored.
     */
    @JavascriptInterface
    public void updateAvatar(String params) {
        YXTLog.i(TAG, params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            Intent intent = new Intent("change_head");
            intent.putExtra("newHead", jsonArray.get(0).toString());
            getActivity().sendBroadcast(intent);
        } catch (Exception e) {
            e.toString();
        }
    }

    @JavascriptInterface
    public void suanshu(String params) {
        RouterManager.routeTo("/app/SSActivity");
    }

    @JavascriptInterface
    public void protectEyeSwitch(String params) {
        // params is read as a plain boolean string, not a JSON array; only "true" in any case
        // turns protection on. Either way the timing restarts from now.
        SpUtil.setEyeProtectOpen(Boolean.parseBoolean(params));
        EyeProtectManager.startDate = new Date();
        EyeProtectManager.updateAlertTime();
    }

    @JavascriptInterface
    public void setProtectEyeModeTime(String params) {
        // Expects [milliseconds]; the value becomes hours, e.g. 5400000 gives 5400 seconds and 1.5
        // hours, which is saved before the timer restarts. Integer division drops partial seconds.
        try {
            JSONArray jsonArray = new JSONArray(params);
            long seconds = Long.parseLong(jsonArray.get(0).toString()) / 1000;
            float time = seconds / 3600f;
            EyeProtectManager.startDate = new Date();
            SpUtil.setEyeProtectHour(time);
            EyeProtectManager.updateAlertTime();
        } catch (Exception e) {
            e.toString();
        }
    }

    @JavascriptInterface
    public void getProtectEyeModeTime(String params) {
        YXTLog.i(TAG, params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            String callback = jsonArray.get(0).toString();
            // Answers with the milliseconds since EyeProtectManager.startDate.
            long currentTime = new Date().getTime();
            long delta = currentTime - EyeProtectManager.startDate.getTime();
            if (webView != null) {
                requireActivity().runOnUiThread(() -> {
                    JsUtil.exeWinRecordCallback(webView, callback, delta);
                });
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @JavascriptInterface
    public void qrScanResult(String params) {
        // Expects [status, type]; only status 1 is handled. Type 1 reports success to the SDK's
        // scan callback only on a non-pad device with a meeting url, then always closes the
        // activity; types 2 and 3 report failure and close; other types do nothing. It runs on the
        // UI thread and swallows every exception.
        YXTLog.i(TAG, "扫码登录 qrScanResult：" + params);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            try {
                JSONArray jsonArray = new JSONArray(params);

                int status = (Integer) jsonArray.get(0);

                if (status != 1) {
                    return;
                }

                Integer type = (Integer) jsonArray.get(1);
                if (type == 1) {
                    if (!DeviceUtil.isPad() && url.contains("deviceType") && url.contains("meetingId") && UpimeParamsUtil.Companion.getInstance().getStyleUpime().getScanCodeFinishCallBack() != null) {
                        UpimeParamsUtil.Companion.getInstance().getStyleUpime().getScanCodeFinishCallBack().onScanSuccess(EnterClassManager.Companion.getInstance().getMScanMode(), "succeed");
                        ToastUtil.showShort(mContext, R.string.synchronization_succeed);
                    }
                    activity.finish();
                } else if (type == 2 || type == 3) {
                    if (UpimeParamsUtil.Companion.getInstance().getStyleUpime().getScanCodeFinishCallBack() != null) {
                        UpimeParamsUtil.Companion.getInstance().getStyleUpime().getScanCodeFinishCallBack().onScanFailed(EnterClassManager.Companion.getInstance().getMScanMode(), "failed");
                    }
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    @JavascriptInterface
    public void scanQR(String params) {
        // Ignores calls within 1500 ms of the last accepted one, e.g. a second call after 800 ms,
        // so a double tap opens one scanner.
        long currentTime = System.currentTimeMillis();
        if (currentTime - clickTime < 1500) {
            return;
        }
        clickTime = currentTime;
        YXTLog.i(TAG, "scanQR");

        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                Intent intent = new Intent(activity, QrCodeActivity.class);
                startActivity(intent);
            });
        }
    }

    /**
     * Implemented by a host activity that wants the page's title.
     */
    public interface WebInteract {
        void showTitle(String title);
    }

    @JavascriptInterface
    public void showSourceTitle(String params) {
        // Empty titles are ignored; the title reaches the activity only if it implements
        // WebInteract.
        YXTLog.i(TAG, "showSourceTitle:" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        Activity activity = getActivity();
        activity.runOnUiThread(() -> {
            if (activity instanceof WebInteract) {
                ((WebInteract) activity).showTitle(params);
            }
        });

    }

    @JavascriptInterface
    public void uploadLog(String params) {
        // Started on the UI thread; initBroadCast turns the "upload log succ" and "upload log
        // error" broadcasts into toasts.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new UploaderAsyncTask(getActivity()).execute();
            }
        });
    }

    /**
     * One receiver handles log-upload results, QA and mini upload results and the minibook
     * refresh. It is registered with the permission from YxtBroadcast, so only senders holding it
     * reach it, and onDestroyView unregisters it.
     */
    public void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("upload log succ".equals(action)) {
                    ToastUtil.showShort(mContext, R.string.upload_log_success);
                } else if ("upload log error".equals(action)) {
                    ToastUtil.showShort(mContext, R.string.upload_log_fail);
                } else if ("get_qa_success".equals(action)) {
                    if (uploadingDialog != null && uploadingDialog.isShowing()) {
                        uploadingDialog.dismiss();
                    }
                    if (!TextUtils.isEmpty(recordCB)) {
                        JsUtil.exeRecordCallback2(webView, recordCB);
                        recordCB = null;
                    }
                    if (!TextUtils.isEmpty(draftCallback)) {
                        JsUtil.exeRecordCallback2(webView, draftCallback);
                        draftCallback = null;
                    }
                    if (deleteInfo != null) {
                        FileUtils.deleteFile(new File(deleteInfo.path));
                        deleteInfo = null;
                    }
                } else if ("get_qa_error".equals(action)) {
                    if (uploadingDialog != null && uploadingDialog.isShowing()) {
                        uploadingDialog.dismiss();
                    }
                    ToastUtil.showShort(getActivity(), R.string.dialog_content_network_err);
                } else if (NOTIFY_MINIBOOK_REFRESH.equals(action)) {
                    // miniBookCb is answered once and nulled, so a second refresh broadcast only
                    // logs.
                    if (!TextUtils.isEmpty(miniBookCb)) {
                        JsUtil.exeRecordCallback2(webView, miniBookCb);
                        miniBookCb = null;
                    } else {
                        YXTLog.d(TAG, "miniBookCb is null");
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("upload log succ");
        filter.addAction("upload log error");
        filter.addAction("get_qa_error");
        filter.addAction("get_qa_success");
        filter.addAction(NOTIFY_MINIBOOK_REFRESH);
        mContext.registerReceiver(receiver, filter, YxtBroadcast.getPermissionToken(), null);
    }

    @Override
    public void onStop() {
        // The shared recorder interface is destroyed whenever the fragment stops.
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.destroy();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Nulling receiver lets onCreateView register it again if the view is recreated.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }

        if (keyboardUtil != null) {
            keyboardUtil.unobserverSoftBoard(getActivity());
        }

        // The dialog and the local server end with the view.
        dismissJoinClass();

        stopLocalServer();

        super.onDestroyView();
    }

    /**
     * Dismissal runs on the UI thread.
     */
    @JavascriptInterface
    public void finishAppraiseNextLoading(String params) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> AppraiseGlobalLoading.dismiss());
    }

    @Override
    public void onDestroy() {
        // 关闭全局的评审加载框
        AppraiseGlobalLoading.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(mEventListener);
        // A screenshot still waiting for its service is unregistered and the service stopped.
        if (mScreenReceiver != null) unResigterShotBroadcast();
        // The wrapper's listener is detached so its callbacks no longer reach this fragment.
        if (webView != null) {
            webView.setListener(null);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Expects [{source, type, path?, pwd?}, callback]. Results go to videoCb: insertImageJson is
     * nulled and the picker listener formats images as objects. Camera video is captured by
     * mRecordVideo, the camera takes one clipped image, gallery video allows up to 3 within
     * getVideoMaxDuration and gallery images up to 9; images are saved in the folder resolved from
     * the homework paths and pwd.
     */
    @JavascriptInterface
    public void insertMultimedia(String param) {
        YXTLog.i(TAG, "Params of insertMultimedia. " + param);

        try {
            JSONArray jsonArray = new JSONArray(param);
            JSONObject obj = jsonArray.getJSONObject(0);
            videoCb = jsonArray.getString(1);
            // path, when given, replaces the homework folders for this request; an empty result
            // falls back to ensureHomeworkPathList.
            List<String> folderPath = pathList;
            String path = null;
            try {
                path = obj.getString("path");
            } catch (JSONException e) {
                YXTLog.i(TAG, "There is no path in params. ");
            }
            if (!TextUtils.isEmpty(path)) {
                folderPath = BaseFragmentUtil.parseHomeworkPath(mContext, path);
            }
            // 路径为空时，使用默认的作业路径
            if (ObjectUtils.isEmpty(folderPath)) {
                folderPath = BaseFragmentUtil.ensureHomeworkPathList(mContext, this.pathList);
            }

            insertImageJson = null;
            if (mPictureProcess == null) {
                mPictureProcess = new PictureProcess(this);
            }
            if (DeviceUtil.isPad()) {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            String pwd = obj.optString("pwd", "");
            if (obj.getString("source").equals(CAMERA)) {
                if (obj.getString("type").equals("video")) {
                    if (getActivity() != null) {
                        mRecordVideo.execute(this, mCallback);
                    }
                } else {
                    imagePath = BaseFragmentUtil.resolveMultimediaImagePath(folderPath, pwd);
                    if (TextUtils.isEmpty(imagePath)) {
                        YXTLog.e(TAG, "insertMultimedia: image path is empty, pwd=" + pwd);
                        return;
                    }
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        // mkdir makes only the last folder level, so its parent must already
                        // exist.
                        file.mkdir();
                    }
                    mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
                    mPictureProcess.setClip(true);
                    mPictureProcess.setMaxPictureCount(1);
                    mPictureProcess.execute(mPicturePickListener);
                }
            } else {
                if (obj.getString("type").equals("video")) {
                    mPictureProcess.setPictureFrom(PictureFrom.VIDEO);
                    mPictureProcess.setClip(false);
                    mPictureProcess.setVideoMaxMinutes(getVideoMaxDuration());
                    mPictureProcess.setMaxPictureCount(3);
                    mPictureProcess.execute(mPicturePickListener);
                } else {
                    imagePath = BaseFragmentUtil.resolveMultimediaImagePath(folderPath, pwd);
                    if (TextUtils.isEmpty(imagePath)) {
                        YXTLog.e(TAG, "insertMultimedia: image path is empty, pwd=" + pwd);
                        return;
                    }
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
                    mPictureProcess.setClip(false);
                    mPictureProcess.setMaxPictureCount(9);
                    mPictureProcess.execute(mPicturePickListener);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Three routes by org settings. With videoProvide "ossvideo" the file at index 0 is uploaded
     * through OssUtil. If the upload mode differs from the compared string, only the callback is
     * stored. Otherwise a missing write token makes it save params and request a sign, and with a
     * token the file is sent at once with the token and sign.
     */
    @JavascriptInterface
    public void uploadVideo(String params) {
        YXTLog.d(TAG, "视频上传参数 " + params);
        if (OrgSettingUtil.Companion.getInstance().getOrgSettingResp() != null && TextUtils.equals(OrgSettingUtil.Companion.getInstance().getOrgSettingResp().videoProvide, "ossvideo")) {
            try {
                JSONArray jsonArray = new JSONArray(params);
                String path = jsonArray.optString(0);
                uploadVideo_cb = jsonArray.optString(1);
                OssUtil.uploadVideoToOSS(getActivity(), path);
            } catch (JSONException e) {
                YXTLog.e(TAG, e.toString());
            }
        } else {
            if (!OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
                try {
                    JSONArray jsonArray = new JSONArray(params);
                    uploadVideo_cb = jsonArray.optString(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (DataService.writetoken == null) {
                    uploadVideoParams = params;
                    DataService.getService().getPolyvSign();
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(params);
                        String path = jsonArray.optString(0);
                        uploadVideo_cb = jsonArray.optString(1);
                        File file = new File(path);
                        DataService.getService().sendVideoToPolyv(DataService.writetoken, file, DataService.sign);
                    } catch (Exception e) {
                        YXTLog.e(TAG, e.toString());
                    }
                }
            }
        }
    }

    @JavascriptInterface
    public void clearCache(String params) {
        DataCleanUtil.cleanExternalCache(mContext);
        ToastUtil.showShort(mContext, R.string.clean_cache_over);
    }

    /**
     * The dialog is created once on the UI thread and shown only when not already showing.
     */
    @JavascriptInterface
    public void joinClass(String params){
        FragmentActivity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(() -> {
                if (mJoinExperiencedClassDialog == null) {
                    mJoinExperiencedClassDialog = new JoinExperiencedClassDialog(requireContext());
                }
                if (!mJoinExperiencedClassDialog.isShowing()) {
                    mJoinExperiencedClassDialog.show();
                }
            });
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a hidden dialog is kept for
     * reuse.
     */
    private void dismissJoinClass() {
        if (mJoinExperiencedClassDialog != null && mJoinExperiencedClassDialog.isShowing()) {
            mJoinExperiencedClassDialog.dismiss();
            mJoinExperiencedClassDialog = null;
        }
    }

    /**
     * Reports the keyboard height to the page: a visible keyboard's height is converted from px to
     * dp only when getSystemCore() is true, otherwise 0 is sent, and a hidden keyboard always
     * sends 0.
     */
    public void getKeyBoardHeight() {
        if (webView == null) {
            return;
        }
        keyboardUtil = new SoftKeyboardUtil();
        keyboardUtil.setListener((keyboardHeight, isVisible) -> {
            YXTLog.d(TAG, "键盘高度 " + isVisible + "   " + keyboardHeight);
            if (isVisible) {
                int height = 0;
                if (webView.getSystemCore()) {
                    height = ViewUtil.px2dip(mContext, keyboardHeight);
                }
                JsUtil.exeWinOnKeyboardHeightChanged(webView, height);
            } else {
                JsUtil.exeWinOnKeyboardHeightChanged(webView, 0);
            }
        });

        keyboardUtil.observeSoftKeyboard(getActivity());
    }

    /**
     * Info of a reopened draft, set by openDraft; onContentChange saves it with the new topic and
     * onClosed clears it.
     */
    private LessonInfo draftLessonInfo;

    /**
     * Serializes lessonInfo and adds parentPath (the draft folder), time, send_failed and
     * myMediaType, overwrites the file, then sends the refreshed list for
     * <external>/mini/<miniLessonPackId> unless the activity is gone. A failed upload writes e.g.
     * {...,"send_failed":true,"myMediaType":1}. Errors are only logged.
     */
    private void saveDraftMessage(String filePath, LessonInfo lessonInfo, boolean sendFailed) {
        try {
            File msg = new File(filePath);
            if (!msg.exists()) {
                msg.createNewFile();
            }
            Gson gson = new Gson();
            String info = gson.toJson(lessonInfo);
            JSONObject object = new JSONObject(info);
            object.put("parentPath", msg.getParent());
            object.put("time", System.currentTimeMillis());
            object.put(MINI_SEND_FAILED, sendFailed);
            object.put("myMediaType", currentMediaType);
            YXTLog.d(TAG, "草稿生成内容：" + object);
            FileUtils.writeFile(filePath, object.toString(), false);
            FragmentActivity activity = getActivity();
            if (activity == null) {
                YXTLog.e(TAG, "saveDraftMessage: activity is null, cannot send draft to H5");
                return;
            }
            String pathTemp = String.format("%s/%s/%s", activity.getExternalFilesDir(null).getAbsolutePath(), COURSE_SAVE_PATH, miniLessonPackId);
            sendDraftMessageToH5(pathTemp);
        } catch (Exception e) {
            e.printStackTrace();
            YXTLog.e(TAG, e);
        }
    }

    /**
     * Lists one group's drafts: a missing folder sends an empty array; otherwise timestamp
     * subfolders are read oldest first and each draftMessage.txt becomes one array entry, answered
     * on the UI thread.
     */
    private void sendDraftMessageToH5(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        YXTLog.d(TAG, "草稿 sendDraftMessageToH5");
        JSONArray result = new JSONArray();
        File cur = new File(path);
        if (!cur.exists()) {
            requireActivity().runOnUiThread(() -> {
                JsUtil.exeWinRefreshDraftList(webView, result);
            });
            return;
        }
        File[] files = cur.listFiles();

        // 按文件夹名（时间戳）升序排列
        Arrays.sort(files, new Comparator<File>() {

            @Override
            public int compare(File o1, File o2) {
                // Folder names must parse as long; "300","100","200" sort as 100, 200, 300. A
                // non-numeric name throws and ends the listing in the caller's catch.
                long i = Long.parseLong(o1.getName()) - Long.parseLong(o2.getName());
                if (i > 0) {
                    return 1;
                } else if (i == 0) {
                    return 0;
                }
                return -1;
            }
        });

        // Plain files are skipped, a folder holding only draftMessage.txt is skipped too, and a
        // folder without that file adds nothing.
        for (File file : files) {
            if (file.isDirectory()) {
                File[] f1 = file.listFiles();
                //判断是否是没有展示文件的文件夹
                if (f1.length == 1 && f1[0].getName().equals(DRAFT_MESSAGE_FILE_NAME)) {
                    continue;
                }
                for (File draft : f1) {
                    if (TextUtils.equals(draft.getName(), DRAFT_MESSAGE_FILE_NAME)) {
                        try {
                            String read = FileUtils.readFile(draft.getAbsolutePath(), "UTF-8");
                            result.put(new JSONObject(read));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the first draft file per folder is read.
                        break;
                    }
                }
            }
        }
        YXTLog.d(TAG, "发送给前端的草稿数据  " + result);
        requireActivity().runOnUiThread(() -> {
            JsUtil.exeWinRefreshDraftList(webView, result);
        });
    }

    /**
     * Working folder of the current mini book, set by newMiniBook or continueMakeMiniBookAndroid;
     * refreshDraftToWeb checks its info.plist.
     */
    private String mDraftPath;
    /**
     * Mini-book topic passed to the editor and to refreshDraftToWeb.
     */
    String name;
    /**
     * True when the book is edited from a page-supplied local folder, false for the default
     * folder; passed to the editor.
     */
    boolean mIsNewMinibookDrafts = false;

    /**
     * Answers SyncEvent.REFRESH_DRAFT_TO_WEB with the current mini-book folder; keepDraft is true
     * only when its info.plist exists.
     */
    private void refreshDraftToWeb() {
        boolean isKeepDraft = FileUtils.isExist(mDraftPath + File.separator + "info.plist");
        RefreshDraftBean refreshDraftBean = new RefreshDraftBean();
        refreshDraftBean.setTime(System.currentTimeMillis());
        refreshDraftBean.setFolderPath(mDraftPath);
        refreshDraftBean.setRecordType("weikebook");
        refreshDraftBean.setTopic(name);
        refreshDraftBean.setKeepDraft(isKeepDraft);
        String result = new Gson().toJson(refreshDraftBean);
        YXTLog.i(TAG, "Params of refresh draft. " + result);
        requireActivity().runOnUiThread(() -> JsUtil.exeWinRefreshDraftList(webView, result));
    }

    @JavascriptInterface
    public void getDraftList(String parentPath) {
        YXTLog.d(TAG, "草稿 getDraftList " + parentPath);
        try {
            JSONArray array = new JSONArray(parentPath);
            // The group id is remembered so later draft saves list the same group.
            miniLessonPackId = array.getString(0);
            String path = String.format("%s/%s/%s", getActivity().getExternalFilesDir(null).getAbsolutePath(), COURSE_SAVE_PATH, miniLessonPackId);
            sendDraftMessageToH5(path);
        } catch (Exception e) {
            YXTLog.e(TAG, e);
        }
    }

    private LessonInfo deleteInfo;

    /**
     * Expects [{parentPath}]; the folder is deleted only when its canonical path lies inside the
     * mini draft folder, and an empty path does nothing.
     */
    @JavascriptInterface
    public void deleteDraft(String data) {
        YXTLog.d(TAG, "草稿 deleteDraft" + data);
        try {
            JSONArray array = new JSONArray(data);
            JSONObject jsonObject = array.getJSONObject(0);
            String path = jsonObject.optString("parentPath");
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (!isInsideDraftFolder(file)) {
                    YXTLog.e(TAG, "deleteDraft: path is outside the draft folder, path=" + path);
                    return;
                }
                FileUtils.deleteFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".." and links before comparing, and the trailing separator makes
     * "mini2" or the base folder itself fail; e.g. <ext>/mini/../x resolves to <ext>/x and is
     * refused.
     */
    private boolean isInsideDraftFolder(File file) throws IOException {
        File base = new File(mContext.getExternalFilesDir(null), COURSE_SAVE_PATH);
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Same check for the local "/minibook" folder, used before editing from a page-supplied path.
     */
    private boolean isInsideMiniBookFolder(File file) throws IOException {
        File base = new File(FileUtils.getLocalInsertedPath(mContext, "/minibook"));
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Callback from openDraft, answered once after a successful upload or get_qa_success.
     */
    private String draftCallback;

    /**
     * Expects [draft, callback]. A draft marked send_failed is uploaded again through getSign; any
     * other draft reopens the recorder in its parentPath with the saved myMediaType (default 1),
     * and an empty parentPath launches nothing.
     */
    @JavascriptInterface
    public void openDraft(String data) {
        YXTLog.i(TAG, "草稿 openDraft" + data);
        try {
            JSONArray array = new JSONArray(data);
            JSONObject jsonObject = array.getJSONObject(0);
            draftCallback = array.getString(1);
            if (jsonObject.has(MINI_SEND_FAILED) && jsonObject.getBoolean(MINI_SEND_FAILED)) {
                Gson gson = new Gson();
                LessonInfo result = gson.fromJson(jsonObject.toString(), LessonInfo.class);
                miniLocalLessonInfo = result;
                StyleUpime styleUpime = UpimeParamsUtil.Companion.getInstance().getStyleUpime();
                getSign(styleUpime, result);
            } else {
                Gson gson = new Gson();
                LessonInfo lessonInfo = gson.fromJson(jsonObject.toString(), LessonInfo.class);
                draftLessonInfo = lessonInfo;
                // Duration is multiplied by 1000 before reuse, as updateDraftName also does before
                // writing.
                lessonInfo.duration = lessonInfo.duration * 1000;
                String pathTemp = jsonObject.optString("parentPath");
                String topic = jsonObject.optString("topic", "topic");
                int mediaType = lessonInfo.mediaType;
                currentMediaType = jsonObject.optInt("myMediaType", 1);
                if (!TextUtils.isEmpty(pathTemp)) {
                    launchUpimeMiniCourse(pathTemp, topic, true, currentMediaType);
                }
            }
        } catch (Exception e) {
            YXTLog.d(TAG, "草稿 openDraft  " + e.toString());
        }
    }

    /**
     * Shared failure end of the upload chain: dismisses the dialog while attached, toasts, saves
     * the lesson with send_failed true and answers recordCB without clearing it.
     */
    private void failProcess(String message, LessonInfo messages) {

        if (isAdded()) {
            if (uploadingDialog != null && uploadingDialog.isShowing()) {
                uploadingDialog.dismiss();
            }
        }
        ToastUtil.showShort(mContext, "微课发送失败");
        saveDraftMessage(message, messages, true);
        if (!TextUtils.isEmpty(recordCB)) {
            JsUtil.exeRecordCallback2(webView, recordCB);
        }
    }

    /**
     * Expects [{fileId, topic, callB}]; all three must be non-empty or a failure toast is shown.
     * Any exception is swallowed.
     */
    @JavascriptInterface
    public void newMiniBook(String params) {
        YXTLog.printLongLog(1, TAG, "Params of creating micro lesson book: " + params);
        if (TextUtils.isEmpty(params)) {
            YXTLog.d(TAG, "新建微课书传参为空");
            ToastUtil.showShort(getContext(), "启动新建微课书失败");
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject obj = jsonArray.getJSONObject(0);
            if (obj == null) {
                YXTLog.d(TAG, "新建微课书参数有误 ");
                ToastUtil.showShort(getContext(), "启动新建微课书失败");
                return;
            }
            miniLessonPackId = obj.optString("fileId", "");
            name = obj.optString("topic", "");
            miniBookCb = obj.optString("callB", "");
            if (TextUtils.isEmpty(miniLessonPackId) || TextUtils.isEmpty(name) || TextUtils.isEmpty(miniBookCb)) {
                YXTLog.d(TAG, "新建微课书传参error  " + params);
                ToastUtil.showShort(getContext(), "启动新建微课书失败");
            } else {
                newMiniBook(miniLessonPackId, name);
            }

        } catch (Exception e) {
        }
    }

    /**
     * The folder is /minibook/<id>_<yyyyMMddHHmmss>, so drafts are found only when that exact
     * folder already holds info.plist; then its image names map to <folder>/rcmds/<name> and the
     * create time is now, otherwise 0.
     */
    private void newMiniBook(String miniLessonPackId, String name) {
        if (getActivity() == null) {
            return;
        }
        String filePath = "/minibook" + File.separator + miniLessonPackId + "_" + TimeFormatUtil.INSTANCE.formatDate(System.currentTimeMillis(), "yyyyMMddHHmmss");
        mDraftPath = FileUtils.getLocalInsertedPath(mContext, filePath);
        String miniPlistPath = mDraftPath + File.separator + "info.plist";
        boolean saveDrafts = FileUtils.isExist(miniPlistPath);
        String miniPlistData;
        List<String> imageList = null;
        List<String> pathList = null;
        if (saveDrafts) {
            // 有草稿
            miniPlistData = FileUtils.readFile2(miniPlistPath);
            imageList = BaseInfoPListUtil.getImageNamesFromPlist(miniPlistData);
            if (!ObjectUtils.isEmpty(imageList)) {
                pathList = new ArrayList<>();
                for (String name1 : imageList) {
                    if (TextUtils.isEmpty(name1)) {
                        continue;
                    }
                    String urlPath = mDraftPath + "/rcmds" + File.separator + name1;
                    pathList.add(urlPath);
                }
            }
        }

        AnnotationParams params = new AnnotationParams();
        params.setHasDrafts(saveDrafts);
        params.setPlistPath(mDraftPath);
        params.setMiniBookAnnotation(true);
        params.setMiniBookName(name);
        params.setMiniBookGroupId(miniLessonPackId);
        params.setNewMiniBook(true);
        params.setMiniBookCreateTime(saveDrafts ? System.currentTimeMillis() : 0);
        params.setMiniBookImageNameList(imageList);
        params.setMiniBookImagePathList(pathList);

        RouterManager.routeTo("/homework/CheckHomeWorkActivity", "annotation", params);

    }

    /**
     * Expects [{fileId, infoPlistUrl, finishCallback, createTime, topic, folderPath?,
     * selectedImgId?}]. Calls within 1500 ms of the last accepted one are ignored. A given
     * folderPath must lie inside the mini-book folder; otherwise /minibook/<fileId> is used. With
     * a local info.plist the editor opens directly, listing only images present under rcmds;
     * without one the book is downloaded first.
     */
    @JavascriptInterface
    public void continueMakeMiniBookAndroid(String data) {
        YXTLog.printLongLog(1, TAG, "Params of editing the micro lesson book: " + data);
        miniCreateTime = 0;
        // This local shadows the clickTime field, so this debounce is independent of scanQR's.
        long clickTime = System.currentTimeMillis();
        if (clickTime - miniBookStart < 1500) {
            YXTLog.d(TAG, "频繁启动微课书");
            return;
        }
        miniBookStart = clickTime;
        if (TextUtils.isEmpty(data) || getActivity() == null) {
            YXTLog.d(TAG, "编辑微课书失败 空");
            ToastUtil.showShort(getActivity(), "进入编辑微课书失败");
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(data);
            JSONObject obj = jsonArray.getJSONObject(0);
            String miniLessonId = obj.optString("fileId", "");
            String infoPlistUrl = obj.optString("infoPlistUrl", "");
            miniBookCb = obj.optString("finishCallback", "");
            miniCreateTime = obj.optLong("createTime");
            name = obj.getString("topic");
            // 微课书插图 正在标注使用的图片id
            int selectedImageId = 0;
            if (obj.has("folderPath")) {
                String folderPath = obj.getString("folderPath");
                if (!isInsideMiniBookFolder(new File(folderPath))) {
                    YXTLog.e(TAG, "continueMakeMiniBookAndroid: path is outside the mini book folder, path=" + folderPath);
                    return;
                }
                mDraftPath = folderPath;
                mIsNewMinibookDrafts = true;
            } else {
                mDraftPath = FileUtils.getLocalInsertedPath(mContext, "/minibook" + File.separator + miniLessonId);
                mIsNewMinibookDrafts = false;
            }
            // A null or missing selectedImgId keeps 0.
            if (!obj.isNull("selectedImgId")) {
                selectedImageId = obj.optInt("selectedImgId");
            }

            // fileId and finishCallback are required; topic was read with getString, so a missing
            // topic already threw into the failure toast.
            if (TextUtils.isEmpty(miniLessonId) || TextUtils.isEmpty(miniBookCb)) {
                YXTLog.d(TAG, "微课书参数为空");
                ToastUtil.showShort(getActivity(), "进入编辑微课书失败");
            } else {
                String miniPlistPath = mDraftPath + File.separator + "info.plist";
                String miniPlistData;
                boolean saveDrafts = FileUtils.isExist(miniPlistPath);
                List<String> imageList;
                List<String> pathList;
                if (saveDrafts) {
                    // 有草稿直接跳转到标注界面，选中图片id 为 position
                    miniPlistData = FileUtils.readFile2(miniPlistPath);
                    List<String> imageNames = BaseInfoPListUtil.getImageNamesFromPlist(miniPlistData);
                    pathList = new ArrayList<>();
                    imageList = new ArrayList<>();
                    if (!ObjectUtils.isEmpty(imageNames)) {
                        for (String image : imageNames) {
                            if (TextUtils.isEmpty(image)) {
                                continue;
                            }
                            String imagePath = mDraftPath + "/rcmds" + File.separator + image;
                            if (FileUtils.isExist(imagePath)) {
                                imageList.add(image);
                                pathList.add(imagePath);
                            }
                        }
                    }

                    goToEditorMiniBook(mDraftPath, true, miniLessonId, selectedImageId, imageList, pathList);
                } else {
                    // 无草稿直接进入微课书编辑界面
                    continueMakeMiniBookAndroid(mDraftPath, false, infoPlistUrl, miniLessonId, selectedImageId);
                }

            }
        } catch (Exception e) {
            YXTLog.d(TAG, "编辑微课书失败 " + e);
            ToastUtil.showShort(getActivity(), "进入编辑微课书失败");
        }
    }

    /**
     * Fetches book info and plist into the emptied folder, takes name and approveDetail from the
     * info, writes the plist, lets FunctionUtil resolve the images and then opens the editor; a
     * fetch or processing failure shows a toast.
     */
    private void continueMakeMiniBookAndroid(String path, boolean saveDrafts, String infoPlistUrl, String miniLessonId, int position) {
        if (getActivity() == null) {
            return;
        }
        // 如果路径下的文件夹存在，先把里面的内容清空
        FileUtils.deleteFile(path, false);
        DataService.getService().getMiniBookInfo(miniLessonId, infoPlistUrl, new DataService.GetFileInfoResult() {
            @Override
            public void fail() {
                getActivity().runOnUiThread(() -> {
                    ToastUtil.showShort(getActivity(), "修改微课书启动失败");
                });
            }

            @Override
            public void miniBoookInfo(String info, String data) {
                try {
                    JSONObject obj = new JSONObject(info);
                    name = obj.optString("name");
                    if (!obj.isNull("approveDetail")) {
                        approveDetail = obj.get("approveDetail").toString();
                        YXTLog.i(TAG, approveDetail);
                    }
                } catch (Exception e) {
                }

                // The plist is written before processInfoPlist, which is handed planPath.
                String planPath = path + File.separator + "info.plist";
                FileUtils.writeFile(planPath, data, false);
                FunctionUtil.processInfoPlist(getActivity(), path, infoPlistUrl, planPath, new FunctionUtil.ModifyMiniBook() {
                    @Override
                    public void fail() {
                        ToastUtil.showShort(getActivity(), "修改微课书启动失败");
                    }

                    @Override
                    public void succeed(List<String> image, List<String> imagePath) {
                        goToEditorMiniBook(path, saveDrafts, miniLessonId, position, imagePath, image);
                    }
                });

            }
        });
    }

    /**
     * Expects [{key: [draft]}]; with several keys the last one iterated wins. The draft's duration
     * is multiplied by 1000, e.g. 65 becomes 65000, and written over
     * <parentPath>/draftMessage.txt.
     */
    @JavascriptInterface
    public void updateDraftName(String params) {
        YXTLog.i(TAG, params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject jsOn = jsonArray.getJSONObject(0);
            if (jsOn != null) {
                Iterator iterator = jsOn.keys();
                String key = "";
                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                }
                if (!TextUtils.isEmpty(key)) {
                    JSONArray array = jsOn.getJSONArray(key);
                    JSONObject jsonObject = array.getJSONObject(0);
                    String path = jsonObject.optString("parentPath");
                    if (!TextUtils.isEmpty(path)) {
                        jsonObject.put("duration", jsonObject.getInt("duration") * 1000);
                        FileUtils.writeFile(path + "/" + DRAFT_MESSAGE_FILE_NAME, jsonObject.toString(), false);
                    }
                }
            }
        } catch (Exception e) {
            YXTLog.e(TAG, e.toString());
        }
    }

    /**
     * Registered with EventBus in onCreate and removed in onDestroy; every handler runs on the
     * main thread.
     */
    private Object mEventListener = new Object() {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMiniLessonFinished(MiniLessonFinishedEvent event) {
            // Starts the upload chain for a finished lesson; without a StyleUpime only an error is
            // logged.
            if (event != null && event.lessonInfo != null) {
                YXTLog.d(TAG, "onMiniLessonFinished event received, starting upload for lesson: " + event.lessonInfo.recordId);
                StyleUpime styleUpime = UpimeParamsUtil.Companion.getInstance().getStyleUpime();
                if (styleUpime != null) {

                    getSign(styleUpime, event.lessonInfo);

                } else {
                    YXTLog.e(TAG, "onMiniLessonFinished: styleUpime is null, cannot start upload!");
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ClassEvent event) {
            if (webView != null) {
                if (event != null) {
                    // Calls the page's popQuestionnaire with the event's meeting id as a quoted
                    // string.
                    webView.evaluateJavascript("javascript:window.popQuestionnaire(\"" + event.getMeetingId() + "\");", null);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent liveExitEvent) {
            if (liveExitEvent == null) {
                return;
            }
            if (!TextUtils.isEmpty(mLiveConnectCb) && webView != null) {
                // Exit code 4 is reported as 1 and any other code as 2.
                if (4 == liveExitEvent.getExitCode()) {
                    JsUtil.exeRecordCallback(webView, mLiveConnectCb, 1);
                } else {
                    JsUtil.exeRecordCallback(webView, mLiveConnectCb, 2);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }
            // Only REFRESH_DRAFT_TO_WEB is handled.
            if (SyncEvent.REFRESH_DRAFT_TO_WEB == event) {
                refreshDraftToWeb();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThirdLinkEvent linkEvent) {
            if (linkEvent == null) {
                return;
            }
            // Answers the event's callback with an empty string.
            JsUtil.exeWinRecordCallback(webView, linkEvent.getCallback(), "");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RefreshFileEvent event) {
            if (event == null) {
                return;
            }
            // Sends the single changed file as a one-item list.
            List<FileCommon> fileCommons = new ArrayList<>();
            fileCommons.add(event.getFileCommon());
            JsUtil.exeWinUpdateUploadStatusFromBgThread(requireActivity(), webView, FileCommonUtil.listToString(fileCommons));
        }
    };

    /**
     * Expects [flag]; a positive integer forbids recording and an empty value allows it.
     * forbidScreenshot sets the same flag the same way.
     */
    @JavascriptInterface
    public void forbidScreenRecord(String params) {
        YXTLog.i(TAG, "Is forbid screen record in Webview player. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(params);

            String forbid = jsonArray.get(0).toString();
            int result = TextUtils.isEmpty(forbid) ? 0 : Integer.parseInt(forbid);
            mForbidScreenRecord = result > 0;
            ScreenUtil.setRecordScreen(getActivity(), mForbidScreenRecord);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen recording errors. " + e);
        }
    }

    /**
     * Same parsing as forbidScreenRecord; both update mForbidScreenRecord.
     */
    @JavascriptInterface
    public void forbidScreenshot(String params) {
        YXTLog.i(TAG, "Is forbid screen shot in Webview player. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(params);

            String forbid = jsonArray.get(0).toString();
            int result = TextUtils.isEmpty(forbid) ? 0 : Integer.parseInt(forbid);
            mForbidScreenRecord = result > 0;
            ScreenUtil.setRecordScreen(getActivity(), mForbidScreenRecord);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen shot errors. " + e);
        }
    }

    /**
     * Expects [callback]. A missing root view fails at once; otherwise ScreenUtil captures
     * directly when allowed or asks for media projection through mLauncher, and reports failure if
     * even that request cannot start.
     */
    @JavascriptInterface
    public void screenShot(String params) {
        YXTLog.i(TAG, "screenShot params" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(params);
            mScreenShotCb = "\"" + jsonArray.get(0).toString() + "\"";
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }

        if (mRoot == null) {
            YXTLog.e(TAG, "Screen shot failed, root view null");
            handleScreenShotFailed();
            return;
        }

        ScreenUtil.startScreenShotAfterAllowingCapture(requireActivity(),
                mRoot,
                ScreenShotService.mMediaProjection,
                mShotListener,
                this::handleScreenShotFailed,
                () -> ScreenUtil.requestMediaProjectionPermission(requireActivity(), mLauncher, () -> ScreenUtil.notifyScreenShotFailed(requireActivity(), webView, mScreenShotCb)));
    }

    /**
     * 保存截图
     *
     * @param params
     */
    @JavascriptInterface
    public void saveScreenShot(String params) {
        // Delegates with the root view.
        BaseJsbUtil.saveScreenShot(requireActivity(), mRoot, params);
    }

    /**
     * Expects [json], where the element may be an object or a JSON string, since it is turned into
     * text and parsed again. Its fields build a LocalCacheRequest, and the download start or
     * failure is shown in a toast dialog.
     */
    @JavascriptInterface
    public void downloadCourseOrVideo(String params) {

        LocalCacheRequest request = null;

        try {
            JSONArray jsonArray = new JSONArray(params);

            String param = jsonArray.get(0).toString();
            JSONObject jsonObject = new JSONObject(param);

            String xfgId = jsonObject.optString("xfgId");
            String dirId = jsonObject.optString("dirId");
            String fileId = jsonObject.optString("fileId");
            int packageId = jsonObject.optInt("packageId");
            int sourceWay = jsonObject.optInt("sourceWay");
            String originLCFileCommonId = jsonObject.optString("originLCFileCommonId");

            long expireTime = jsonObject.optLong("expireTime");

            request = new LocalCacheRequest(xfgId, dirId, fileId, sourceWay, null, originLCFileCommonId, expireTime, packageId);

        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }

        LocalCacheUtil.getInstance().download(request, new LocalCacheUtil.OnStartDownloadListener() {
            @Override
            public void onStartSuccess() {
                ToastUtil.showToastDialog(getContext(), R.string.download_toast_file_added);
            }

            @Override
            public void onStartFailed(String msg) {
                ToastUtil.showToastDialog(getContext(), R.string.network_failed);
            }
        });
    }

    /**
     * 打开对方的直播课堂窗口，供web端调用
     * type：
     * "meetingId"：进入班级时的会议id
     * "orgId"：进入班级时的组织id
     * "camera"：进入班级时的摄像头状态 -- false:禁用摄像头 true:启用摄像头
     *
     * @param params jsonObject类型
     */
    @JavascriptInterface
    public void openLiveConnectClassWindow(String params) {
        // Expects [{camera, meetingId, orgId, cb}]. meetingId and orgId are strings parsed to int,
        // and a bad number is caught and logged. The quoted cb is answered when the live class
        // exits.
        YXTLog.i(TAG, "openLiveConnectClassWindow params: " + params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "openLiveConnectClassWindow params error: " + params);
                return;
            }
            JSONObject obj = jsonArray.getJSONObject(0);
            boolean enableCamera = obj.optBoolean("camera");
            int meetingId = Integer.parseInt(obj.optString("meetingId"));
            int orgId = Integer.parseInt(obj.optString("orgId"));
            mLiveConnectCb = "\"" + obj.optString("cb") + "\"";
            // 进入班级
            EnterClassManager.ClassParams classParams = new EnterClassManager.ClassParams(orgId, meetingId,
                    "", 0, false, true, enableCamera, false);
            YXTLog.i(TAG, "enterClass: params=" + classParams);
            EnterClassManager.Companion.getInstance().enterClass(getActivity(), classParams);
        } catch (Exception e) {
            YXTLog.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * 获取设备的地理位置状态，供web端调用
     *
     * @param params
     */
    @JavascriptInterface
    public void getDevicePositionState(String params) {
        // Expects [{cb}]. A failure message maps to the codes listed below, or -1 when unknown; a
        // result sends latitude, longitude, region names and the place's address and name. A JSON
        // parse error is rethrown unchecked.
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "getDevicePositionState params error: " + params);
                return;
            }
            JSONObject obj = jsonArray.getJSONObject(0);
            String callback = obj.optString("cb");
            LocationUtils.INSTANCE.requestLocation(mContext, new LocationUtils.LocationDetailsListener() {

                @Override
                public void onLocationDetailsFailure(String error) {
                    /** errorCode: 0:无权限 1:其他 2:网络故障 */
                    requireActivity().runOnUiThread(() -> {
                        int errorCode = 0;
                        switch (error) {
                            case "no permission error":
                                errorCode = 0;
                                break;
                            case "others error":
                                errorCode = 1;
                                break;
                            case "network error":
                                errorCode = 2;
                                break;
                            default:
                                errorCode = -1;
                                break;
                        }
                        JsUtil.exeWinRecordCallback2(webView, callback, errorCode);
                    });
                }

                @Override
                public void onLocationDetailsResult(LocationUtils.LatLng latLng, GetMyAddressResp.Regeocode.Poi poi, String province, String city, String district, String township) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("lat", latLng.getLatitude());
                        jsonObject.put("lng", latLng.getLongitude());
                        jsonObject.put("province", province);
                        // An empty city falls back to the province.
                        jsonObject.put("city", TextUtils.isEmpty(city) ? province : city);
                        jsonObject.put("district", district);
                        jsonObject.put("township", township);
                        jsonObject.put("address", poi.getAddress());
                        jsonObject.put("name", poi.getName());
                        requireActivity().runOnUiThread(() -> {
                            JsUtil.exeWinRecordCallback(webView, callback, "\"3\"", jsonObject);
                        });
                    } catch (JSONException e) {
                        YXTLog.i(TAG, "getMyAddress onLocationDetailsResult error: " + e.getMessage());
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The image index comes from FunctionUtil.getIndex using the selected position and the
     * folder's info.plist.
     */
    private void goToEditorMiniBook(String path, boolean saveDrafts, String miniLessonId, int position, List<String> imageList, List<String> pathList) {
        AnnotationParams params = new AnnotationParams();
        params.setHasDrafts(saveDrafts);
        params.setPlistPath(path);
        params.setVideoStatus(approveDetail);
        params.setMiniBookAnnotation(true);
        params.setMiniBookName(name);
        params.setMiniBookGroupId(miniLessonId);
        params.setNewMiniBook(false);
        params.setMiniBookCreateTime(miniCreateTime);
        params.setMiniBookImageNameList(imageList);
        params.setMiniBookImagePathList(pathList);
        params.setMiniBookImageIndex(FunctionUtil.getIndex(position, path + File.separator + "info.plist"));
        params.setMiniBookNewDrafts(mIsNewMinibookDrafts);
        RouterManager.routeTo("/homework/CheckHomeWorkActivity", "annotation", params);
    }

    /**
     * 获取所有缓存文件的信息，供web端调用
     *
     * @param params
     */
    @JavascriptInterface
    public void getAllCacheInfo(String params) {
        // Expects [{cb}]; a null cache list is sent as an empty array.
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "getAllCacheInfo params error: " + params);
                return;
            }
            JSONObject obj = jsonArray.getJSONObject(0);
            String callback = obj.optString("cb");
            LocalCacheUtil.getInstance().getAllCacheInfo(new LocalCacheUtil.OnGetCacheInfoListener() {
                @Override
                public void onGetCacheInfo(List<LocalCacheInfo> cacheInfoList) {
                    List<LocalCacheInfo> cacheInfos;
                    if (cacheInfoList == null) {
                        cacheInfos = new ArrayList<>();
                    } else {
                        cacheInfos = cacheInfoList;
                    }
                    JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, callback, cacheInfos);
                }
            });

        } catch (JSONException e) {
            YXTLog.e(TAG, "getAllCacheInfo error: " + e.getMessage());
        }
    }

    /**
     * Set by the start listener's callbacks and cleared by stopLocalServer; getLocalServerStatus
     * reports from it.
     */
    protected boolean isServerStarted = false;
    protected LocalWebServer localWebServer;

    /**
     * Expects [{cb}]; answers status 0 with serverPath when started, 1 otherwise.
     */
    @JavascriptInterface
    public void getLocalServerStatus(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "getLocalServerStatus params error: " + params);
                return;
            }
            JSONObject obj = jsonArray.getJSONObject(0);
            String callback = obj.optString("cb");
            Map<String, Object> serverStatusMap = new HashMap<>();
            if (isServerStarted) {
                serverStatusMap.put("status", 0);
                serverStatusMap.put("serverPath", LocalWebServer.getServerPath());
            } else {
                serverStatusMap.put("status", 1);
            }
            JSONObject serverStatusObj = MapUtil.mapToJSONObject(serverStatusMap);
            JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, callback, serverStatusObj);
        } catch (JSONException e) {
            YXTLog.e(TAG, "getLocalServerStatus error: " + e.getMessage());
        }
    }

    /**
     * Reuses one server and leaves a running one alone. isServerStarted changes only when the
     * listener fires, so a status query right after this call can still report 1.
     */
    @JavascriptInterface
    public void startLocalServer(String params) {
        if (localWebServer == null) {
            localWebServer = new LocalWebServer();
        }
        if (!localWebServer.isRunning()) {
            localWebServer.startServer(mContext, new LocalWebServer.onServerStartListener() {
                @Override
                public void onStart() {
                    isServerStarted = true;
                }

                @Override
                public void onFailed() {
                    isServerStarted = false;
                }
            });
        }
    }

    @JavascriptInterface
    public void stopLocalServer(String params) {
        stopLocalServer();
    }

    /**
     * Dropping the instance makes the next start create a new server.
     */
    public void stopLocalServer() {
        if (localWebServer != null) {
            localWebServer.stopServer();
            isServerStarted = false;
            localWebServer = null;
        }
    }

    /**
     * Holds the fragment weakly and ignores messages once it is gone; each case answers the page
     * on the main thread with the callback field its flow stored.
     */
    public class WeakHandler extends Handler {

        WeakReference<WebFragmentPad> weakReference;

        public WeakHandler(WebFragmentPad webFragment) {
            weakReference = new WeakReference<WebFragmentPad>(webFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebFragmentPad referenceFragment = weakReference.get();
            if (referenceFragment == null) {
                return;
            }

            switch (msg.what) {
                // ASSIGN_UPIME and PUNCH_CLOCK both answer recordUpimeCb.
                case ASSIGN_UPIME:
                    String message2 = (String) msg.obj;
                    JsUtil.exeWinRecordCallback(webView, recordUpimeCb, message2);
                    break;
                case PUNCH_CLOCK:
                    String message1 = (String) msg.obj;
                    JsUtil.exeWinRecordCallback(webView, recordUpimeCb, message1);
                    break;
                case START_RECORD_SUCC:
                    JsUtil.exeRecordCallback(webView, startRecordCb, 0);
                    break;
                case START_RECORD_FAIL:
                    JsUtil.exeRecordCallback(webView, startRecordCb, 1);
                    break;
                // The recorder stops here, on the main thread, before the path is returned.
                case STOP_RECORD:
                    if (mp3Recorder != null) {
                        mp3Recorder.stop();
                    }
                    String param = (String) msg.obj;
                    JsUtil.exeWinRecordCallback2(webView, stopRecordCb, param);
                    break;
                case TAKE_PHOTO_SUCCESS:
                    String path = (String) msg.obj;
                    YXTLog.i(TAG, path);
                    try {
                        // An insertImages request answers its index 2 callback; with cb set it
                        // also sends CompressImageUtil.list_size joined like [100,200]. Otherwise
                        // the pending videoCb is answered once.
                        if (insertImageJson != null && insertImageJson.length() > 2) {
                            if (!cb.isEmpty()) {
                                // This local shadows the field, which only decides the branch.
                                String cb = insertImageJson.get(2).toString();
                                int size = CompressImageUtil.list_size.size();
                                StringBuilder sb = new StringBuilder();
                                sb.append("[");
                                for (int i = 0; i < size; i++) {
                                    sb.append(CompressImageUtil.list_size.get(i));
                                    if (i != size - 1) {
                                        sb.append(",");
                                    }

                                }
                                sb.append("]");
                                JsUtil.exeWinRecordCallback(webView, cb, path, sb);
                            } else {
                                YXTLog.i(TAG, path);
                                JsUtil.exeWinRecordCallback(webView, insertImageJson.get(2).toString(), path);
                            }
                        } else if (!TextUtils.isEmpty(videoCb)) {
                            JsUtil.exeWinRecordCallback(webView, videoCb, path);
                            videoCb = "";
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case FINISH_EDITOR:
                    String file = (String) msg.obj;
                    // The dialog exists only in the punch-clock flow, so it is dismissed only when
                    // cb is set.
                    if (!cb.isEmpty() && loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    JsUtil.exeWinRecordCallback(webView, finishEditorCb, file);
                    break;
                case PIGAI_SUCC:
                    String pigai = (String) msg.obj;
                    JsUtil.exeWinRecordCallback(webView, pigaiCb, pigai);
                    break;
                case PUBLISH_ANSWER_SUCC:
                    String suc = (String) msg.obj;
                    JsUtil.exeWinRecordCallback(webView, publishAnswerCb, suc);
                    break;
                // BaseFragment's static share state is reset before answering shareCallBack.
                case SHARE_SUCCESS:
                    BaseFragment.type = -1;
                    BaseFragment.imageData = "";
                    JsUtil.exeWinRecordCallback(webView, shareCallBack);
                    break;
                case SAVE_INVITE:
                    String inviteInfo = (String) msg.obj;
                    BaseFragmentUtil.saveInvite(mContext, inviteInfo);
                    break;
                case DOWNLOAD_SUCC:
                    // Answers with pathList index 0 as a one-item JSON array string, e.g. ["/p0"].
                    JsUtil.exeWinRecordCallback(webView, pigaiCb, "[\"" + pathList.get(0) + "\"]");
                    break;
                case VIDEO_PATH:
                    String result = (String) msg.obj;
                    YXTLog.d(TAG, "视频上传后，发送给前端的信息--" + result);
                    // An empty result returns without answering.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(videoCb)) {
                        JsUtil.exeWinRecordCallback(webView, videoCb, result);
                    }
                    break;
                case MSG_MINI_PROGRAM_RESULT:
                    // obj is a String[] of result, then callback.
                    String[] params = (String[]) msg.obj;
                    JsUtil.exeWinRecordCallback(webView, params[1], params[0]);
                    break;
                // Besides answering mInsertAnnexCallBack, this clears videoCb so later picker
                // results no longer use it.
                case 16:
                    // 插入附件结果
                    JsUtil.exeWinRecordCallback(webView, mInsertAnnexCallBack, (String) msg.obj);
                    videoCb = "";
                    break;
            }
        }
    }
}
