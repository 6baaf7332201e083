/*
 * A WebView screen that also serves as the page's JavaScript bridge. init builds a WebViewWrapper
 * and registers this fragment under two names, "upimeNative_" and "p403", so every
 * @JavascriptInterface method below can be called from the page. Each call passes a JSON-array
 * string. Callback names from that array are stored in fields, and results return later through
 * window.__record_callback(...), either directly on the UI thread or as a what-code posted to
 * mBaseHandler (a WeakHandler). The main flows are audio recording, image and video picking with
 * compression, homework and punch-clock submission, micro-lesson recording with its sign, token,
 * OSS upload and draft chain, micro-book editing, screenshots, location, offline cache and a local
 * web server. Receivers and subscriptions are paired across the lifecycle: EventBus in
 * onCreate/onDestroy, broadcasts in onCreateView/onDestroyView.
 */
package com.briretix.student.lib.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.briretix.upime.IMiniLessonListener2;
import cn.briretix.upime.IUploadListener;
import cn.briretix.upime.LessonInfo;
import cn.briretix.upime.MiniLessonConfig;
import cn.briretix.upime.OSSParams;
import cn.briretix.upime.StyleUpime;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UploadMLParams;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.DataCleanUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.fastjson.JSON;
import com.briretix.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.briretix.plasoliveclassandroidsdk.ScreenShotService;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.ZySendToOSSUtil;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GetSignReq;
import com.briretix.student.lib.api.request.LocalCacheRequest;
import cn.briretix.yxt.http.api.request.UploadMiniReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.GetMyAddressResp;
import com.briretix.student.lib.api.response.LocalCacheInfo;
import com.briretix.student.lib.api.response.OrgSettingResp;
import cn.briretix.yxt.http.api.response.TokenResp;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.app.SSActivity;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.control.UploadFileManager;
import com.briretix.student.lib.doccenter.pad.DataCenterPadFragment;
import com.briretix.student.lib.download.oss.OSSHelper;
import com.briretix.student.lib.download.util.DownloadPictureUtil;
import com.briretix.student.lib.download.util.LocalCacheUtil;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.router.homework.AnnotationParams;
import com.briretix.student.lib.homework.pad.StudentZyFragmentPad;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.liveclass.EnterClassManager;
import com.briretix.student.lib.liveclass.fastlive.FastLiveActivity;
import com.briretix.student.lib.liveclass.universal.JoinExperiencedClassDialog;
import com.briretix.student.lib.localserver.LocalWebServer;
import com.briretix.student.lib.logger.UploadLogger;
import com.briretix.student.lib.logger.UploaderAsyncTask;
import com.briretix.student.lib.login.qrcode.QrCodeActivity;
import com.briretix.student.lib.mine.settings.eyeprotect.EyeProtectPreferencesManager;
import com.briretix.student.lib.mine.util.LocationUtils;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;
import com.briretix.student.lib.mini.minilesson.util.MiniNameUtil;
import com.briretix.student.lib.model.ClassInfo;
import com.briretix.student.lib.model.RefreshDraftBean;
import cn.briretix.yxt.http.model.liveclass.event.ClassEvent;
import com.briretix.student.lib.model.event.LiveExitEvent;
import com.briretix.student.lib.model.event.RefreshFileEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.model.event.ThirdLinkEvent;
import com.briretix.student.lib.model.event.UploadFileEvent;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.record.RecordVideo;
import com.briretix.student.lib.record.VideoFile;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.CompressImageUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.util.system.NetworkUtil;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.student.lib.view.sliderValidata.SliderValidata;
import com.briretix.util.SoftKeyboardUtil;
import com.briretix.util.ZIP;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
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
 * While resumed, the fragment puts itself in the static MainActivity.myListener and clears it in
 * onPause, so only the visible instance receives MyListener calls such as navigationBack.
 */
public class WebFragmentPad extends BaseFragment implements MainActivity.MyListener{
    /**
     * What-codes for mBaseHandler. WeakHandler.handleMessage turns each one into a JavaScript
     * callback; it also handles the bare codes 8 and 16, which have no constant here.
     */
    public static final int START_RECORD_SUCC = 0;
    public static final int START_RECORD_FAIL = 1;
    public static final int STOP_RECORD = 2;
    public static final int TAKE_PHOTO_SUCCESS = 3;
    public static final int FINISH_EDITOR = 4;
    public static final int PIGAI_SUCC = 5;
    public static final int DOWNLOAD_SUCC = 6;
    public static final int PUBLISH_ANSWER_SUCC = 7;
    public static final int SHARE_SUCCESS = 11;
    // 保存用户邀请码
    public static final int SAVE_INVITE = 12;
    private static final String TAG = WebFragmentPad.class.getName();
    public static final int PUNCH_CLOCK = 10;// 打卡
    /**
     * Only checkPermission uses this value, comparing it with the MD5 stored in SpUtil.
     */
    public static final String PASSWORD = "YOUR_PASSWORD_MD5";//个人中心密码
    public static final String PIZHU_FILE_ID = "pizhu_file_id"; // 批注文件id
    public static final String PIZHU_URL = "pizhu_url"; // 批注文件保存路径
    public static final String PIZHU_SUCC = "pizhu_succ";
    public static final String RCMDS = "rcmds";
    public static final String CMDS = "cmds";
    public static final String PGDURATION = "pg_duration"; // 批改时间
    /**
     * What-code for video info messages; handleMessage forwards their JSON to videoCb. The hex
     * value stays clear of the small message codes above.
     */
    public final static int VIDEO_PATH = 0x1010;
    public static final int PERMISSION_RECORD = 0;
    /**
     * Request codes that onActivityResult switches on. The legacy micro-lesson maker returns under
     * MINI_REQUEST_CODE, the Q&A recorder under QA_REQUEST_CODE.
     */
    private static final int MINI_REQUEST_CODE = 999;
    private static final int QA_REQUEST_CODE = 998;
    /**
     * Key written into each draftMessage.txt. openDraft reads it: true re-uploads the finished
     * lesson, false reopens the recorder.
     */
    private static final String MINI_SEND_FAILED = "send_failed";
    public static final String CLOSE_CHECK_HOMEWORK = "close_check_homework";
    /**
     * Static, so every instance of this fragment shares it. onDestroy removes all of its
     * callbacks, which also drops any delayed screen-record restore that another instance posted.
     */
    private static Handler mHandler = new Handler();
    public static final String TEACHING_ACTIVE = "teachingActive"; // 备课封面目录
    /**
     * 这个签名的有效时间
     */
    private static final int VALIDTIME = 3600;
    /**
     * Folder under the app's external files dir that holds micro-lesson data, laid out as
     * <ext>/mini/<groupId>/<timestamp>/draftMessage.txt. sendDraftMessageToH5 lists one <groupId>
     * folder, and uploadMini reads <timestamp> back from the path.
     */
    private static final String COURSE_SAVE_PATH = "mini";
    /**
     * Static and replaced on every init, so it always belongs to the most recently initialised
     * fragment. The three native-recorder bridge methods delegate to it, and onStop destroys it.
     */
    public static RecordJavaScriptInterface mRecordJavaScriptInterface;
    private static final String METHOD_QUESTIONNAIRE = "popQuestionnaire";
    /**
     * Name of the JSON draft record inside each lesson folder. saveDraftMessage writes it,
     * sendDraftMessageToH5 collects it, and updateDraftName rewrites it.
     */
    private static final String DRAFT_MESSAGE_FILE_NAME = "draftMessage.txt";
    public static final String EVALUATE_LABEL = "evaluate_label"; // 评价标签
    public static final String EVALUATE_SCORE = "evaluate_score"; // 评分
    public static final String EVALUATE_COMMENT = "evaluate_comment"; // 评论
    public static final String PI_ZHU = "pizhu"; // 批注文件夹
    // 作业路径
    public static final String PLIST_PATH= "plist_path";
    /**
     * Action of the in-process broadcast that FUpdateBroadcast listens for.
     */
    public static final String BROADCAST_ACTION = "com.briretix.fupdateBroadcast";
    public static final String HOEEWORK_ID= "zyId";
    // 图片名字数组
    public static final String IAMGE_NAME_LIST = "image_name_list";
    public static final String PIGAI_CB="pigai_cb";
    public static final String COVER ="cover";  // 修改或插入的时候，图片放的路径
    public static final String CAMERA = "cam"; // 摄像头
    public static final String HEAD = "head"; // 头像图片目录
    public static final String SHAREDIR = "shareDir";
    public static final String IS_ZYJ = "is_zyj"; // 作业结
    public static final String SHARE_PICTURE_SUCCESS = "share_picture_success";
    /**
     * 点亮或取消小程序按钮状态结果提醒
     */
    public final static int MSG_MINI_PROGRAM_RESULT = 18;
    /**
     * 以下是视频压缩信息
     */
    private RecordVideo mRecordVideo;
    protected View view;
    /**
     * Arguments of the last insertImages call. TAKE_PHOTO_SUCCESS uses element 2 as the callback
     * when the array is long enough. insertMultimedia sets this to null so its result goes to
     * videoCb instead.
     */
    public JSONArray insertImageJson;
    protected String url;
    protected boolean refresh = false;
    protected RelativeLayout mRoot;
    public String startRecordCb;
    public String stopRecordCb;
    /**
     * Mode switch shared by several bridge methods. startEditor sets it only when its second
     * element is present, so an earlier non-empty value persists otherwise. Empty means homework
     * mode (pathList folders, OSS submit). Non-empty means punch-clock mode (rootFolderName,
     * loading dialog, extra size array in TAKE_PHOTO_SUCCESS).
     */
    public String cb = "";
    public String finishEditorCb;
    public MP3Recorder mp3Recorder;
    /**
     * Folder list chosen by doStartRecord. finishRecord prefers it over pathList so the stop
     * callback reports the same folder the MP3 was written to.
     */
    private List<String> mRecordPathList;
    public String imagePath; // 存储图片保存的路径
    /**
     * Set by startEditor in punch-clock mode to filesDir/<first folder name>. It is the target for
     * recordings with an unknown type, for images with an empty type and for writeCmds.
     */
    public String rootFolderName; // 获取文件的路径
    public String mScreenShotCb; // 截屏回调
    private String mDraftPath; // 新建小微书草稿箱路径
    public String rootFolderName2; // 获取文件的路径
    public boolean inmain = true;
    public String mp3Name;
    public LoadingDialog myDialog;
    public LoadingDialog loadingDialog;
    public boolean needPause = false;
    public PictureProcess mPictureProcess;
    protected SliderValidata mSlider;
    private String sliderCb;
    public int downIndex = 0;
    public JSONArray downLoadInfoArray;

    /**
     * Comma-joined, quoted destination paths of the GIFs copied in the last pick, e.g.
     * "a.gif","b.gif".
     */
    StringBuilder gifPath;
    /**
     * 作业相关
     */
    public String zyId; // 作业id
    /**
     * 增加作业结
     */
    public boolean isZYJ;
    public long pgDuration = 0;
    private String downloadParams = "";

    public String evaluate_comment;
    public int evaluate_label;
    public int evaluate_score;
    public String pigaiCb; // 批改回调
    public String pigaiFileId;
    public String pigaiType;
    public String pigaiUrl;
    public String publishAnswerCb;
    public String mLiveConnectCb; // 连麦课堂回调
    private LocalCacheRequest mLocalCacheRequest;
    private BroadcastReceiver mScreenReceiver;
    protected LocalWebServer localWebServer;

    // 微课书回调
    private String miniBookCb = "";
    /**
     * Receives compression events from mRecordVideo and pushes them into the page. onCompress
     * streams progress and, on a terminal value, the final status. onSuccess reports a
     * not-yet-started file through the VIDEO_PATH message.
     */
    private RecordVideo.Callback mCallback = new RecordVideo.Callback() {

        @Override
        public void onCompress(VideoFile info) {
            if(webView != null && info != null) {
                // Progress arrives as 0..100 and the page expects a fraction: 45 becomes 0.45,
                // sent through %f as 0.450000.
                float process = (float)(info.getProgress()*1.0/100);
                webView.evaluateJavascript(String.format("window.updateZipProgress('%s',%f);", info.getDestPath(), process), null);
            }
            // 100 means compression finished and -1 means it failed. Both are terminal, so the
            // file's duration and export_status go to window.updateZipStatus.
            if (info.getProgress() == 100 || info.getProgress() == -1) {
                handlerCompressRsult(info);
            }
        }

        @Override
        public void onCompressMultiSucess(List<VideoFile> srcVideoFiles) {
        }

        @Override
        public void onSuccess(VideoFile file) {
            YXTLog.i(TAG, "info:" + file);
            List<VideoFile> list = new ArrayList<>();
            list.add(file);
            // Reported only at progress 0. getLocalVideoDuration maps that to export_status 1
            // (exporting), so the page can show the entry before compression ends.
            if (file.getProgress() == 0) {
                handlerMultiVides(list);
            }
        }

    };
    /**
     * 1 by default. dealRecode sets it from "mediaType" and openDraft from the draft's
     * "myMediaType". saveDraftMessage stores it, and uploadMini marks the upload isRecord when it
     * is 2.
     */
    private int currentMediaType = 1;

    /**
     * EventBus subscriber kept as a separate object, so that registration in onCreate and
     * unregistration in onDestroy leave the fragment itself off the bus. Every handler runs on the
     * main thread, so it may call webView directly.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ClassEvent event) {
            if (webView != null && event != null) {
                // Asks the page to open its questionnaire for the meeting that produced the
                // ClassEvent.
                webView.evaluateJavascript("javascript:window.popQuestionnaire(\"" + event.getMeetingId() + "\");", null);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent event) {
            if (event == null) {
                return;
            }
            if (!TextUtils.isEmpty(mLiveConnectCb) && webView != null) {
                // Reports the result of a class opened by openLiveConnectClassWindow: exit code 4
                // sends 1 to the stored callback, and any other exit code sends 2.
                if (4 == event.getExitCode()) {
                    webView.evaluateJavascript("javascript:__record_callback(" + mLiveConnectCb + ",1);", null);
                } else {
                    webView.evaluateJavascript("javascript:__record_callback(" + mLiveConnectCb + ",2);", null);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }
            // Only the REFRESH_DRAFT_TO_WEB event reaches the page, as the current micro-book
            // draft record.
            if (SyncEvent.REFRESH_DRAFT_TO_WEB == event) {
                refreshDraftToWeb();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThirdLinkEvent event) {
            if (webView != null && event != null) {
                // The page's callback comes inside the event. It fires with an empty string as its
                // only argument.
                sendCallBack(event.getCallback(), "");
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UploadFileEvent event) {
            if (event == null) {
                return;
            }
            FileCommon fileCommon = event.getFileCommon();
            if (fileCommon == null) {
                return;
            }
            String result = event.getResult();
            int uploadState = fileCommon.getUploadState();
            // Upload state 0 forwards the server result. State 3 forwards an empty result. Other
            // states are ignored. A MIME type starting with "video/" selects the video updater;
            // every other type goes to the OSS file updater.
            if (uploadState == 0) {
                if (fileCommon.getMimeType().startsWith("video/")) {
                    updateVideoFile(result, fileCommon);
                } else {
                    updateOssFile(result, fileCommon);
                }
            } else if (uploadState == 3) {
                if (fileCommon.getMimeType().startsWith("video/")) {
                    updateVideoFile("", fileCommon);
                } else {
                    updateOssFile("", fileCommon);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RefreshFileEvent event) {
            if (event == null) {
                return;
            }
            // The single file is wrapped in a list because getUploadInfo formats lists.
            List<FileCommon> fileCommons = new ArrayList<>();
            fileCommons.add(event.getFileCommon());
            sendUploadStatus(getUploadInfo(fileCommons));
        }
    };

    /**
     * Starts the slider captcha. The token returns through onActivityResult, where
     * mSlider.getSlideData extracts it and sliderCb receives it once before being cleared. If
     * params fail to parse, sliderCb keeps its previous value.
     */
    @JavascriptInterface
    public void startGraphCaptch(String params) {
        YXTLog.i(TAG, "startGraphCaptch===>" + params);
        try {
            JSONArray json = new JSONArray(params);
            sliderCb = json.getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getActivity().runOnUiThread(() -> mSlider.startSliderFragment(WebFragmentPad.this));
    }

    /**
     * The three native-recorder calls are no-ops until init has created the static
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
     * Uses the "title" argument; without arguments the fragment has no name.
     */
    @Override
    public String getName() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("title");
    }

    String eyeProtectCb = "";

    /**
     * The EventBus registration here is undone in onDestroy. RecordVideo is configured to
     * compress, with maxLength 5 and mCallback as its listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecordVideo = new RecordVideo();
        mRecordVideo.needCompress().maxLength(5).addCallback(mCallback).setMActivity(getActivity());
        mSlider = new SliderValidata();
        // 注册事件处理
        EventBus.getDefault().register(mEventListener);
    }

    /**
     * The webView guard makes repeated calls harmless. Without arguments no WebView is built, and
     * later bridge calls that touch webView will not find one. The listener adds the inner view to
     * `view`, so onCreateView must inflate `view` before calling init.
     */
    protected void init() { //放到onCreateView调用之后，不要放在View中，因为可能会启动多次，导致启动多个webview; 不要放到onCreate中，因为时序的问题，会导致webview中事件回调启动过早
        if (webView != null) {
            return;
        }

        if (getArguments() == null) {
            YXTLog.d(TAG, "init() getArguments() is null");
            return;
        }
        url = getArguments().getString("url", "");
        YXTLog.i(TAG, "web url:"+url);
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                View innerWebView = webView.getWebView();
                ((ViewGroup)view).addView(innerWebView, -1, -1);
                webView.setProperty();
                webView.setWebContentsDebuggingEnabled(true);

                webView.setJavaScriptEnabled(true);
                // The same object is exposed under both names, so a page using either prefix
                // reaches the same methods. Both are registered before loadUrl so the first page
                // load already sees them.
                webView.addJavascriptInterface(WebFragmentPad.this, "upimeNative_");
                webView.addJavascriptInterface(WebFragmentPad.this, "p403");
                webView.loadUrl(url);
                YXTLog.i(TAG, "webfragmentpad:url:"+url);
                // The last flag is true only when the URL contains "minibook".
                ImageUtil.getInsatnce().saveWebviewImageToGallery(getActivity(), innerWebView, webView.isSystemCore, url.contains("minibook"));
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
                YXTLog.i(TAG, "onPageFinished");
                // Triggers a round trip: showTitle runs JavaScript that calls showSourceTitle with
                // document.title.
                showTitle();
            }
        });

        webView.init(getActivity());

        // mBaseHandler is created here, on the main thread running onCreateView, so handleMessage
        // can call webView even when a message was posted from a bridge thread or a network
        // callback.
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 0);
        mBaseHandler=new WeakHandler(this);
    }

    /**
     * Back is handed to the page's nativeBack() and always reported as consumed.
     * evaluateJavascript returns the JSON form of the page's result, so only a JavaScript false
     * ("false") falls back to the activity's myBackPressed. With no WebView, back is swallowed.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            webView.evaluateJavascript("nativeBack();", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    if ("false".equals(value)) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity)activity).myBackPressed();
                        }
                    }
                }
            });
        }
        return true;
    }

    /**
     * One-shot reload. setRefresh arms the flag, and the next onResume reloads the original URL
     * and disarms it.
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

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void setRefresh() {
        refresh = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();

        MainActivity.myListener = this;
    }

    @Override
    public void onPause() {
        super.onPause();

        MainActivity.myListener = null;
    }

    protected boolean isServerStarted = false;

    /**
     * The inflated view is cached and reused when the fragment's view is recreated, so init runs
     * only once. onDestroyView nulls receiver, which makes the else-branch re-register the
     * broadcast receivers for the reused view.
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

        mRoot = (RelativeLayout)view.findViewById(R.id.activity_main);

        // getKeyBoardHeight returns early when init produced no WebView.
        checkPermission();
        getKeyBoardHeight();

        return view;
    }


    private void checkPermission() {
        TextUtils.equals(SpUtil.INSTANCE.getPwdMd5(), PASSWORD);
    }

    /**
     * Copies in 1 KB chunks and returns the target's absolute path when the target ends up
     * non-empty, otherwise "". Copying a zero-length source also yields "". On a copy error the
     * target is deleted first, so the length check that follows returns "".
     */
    public static String copyFile(File sourceFile, File targetFile) {
        InputStream ins = null;// 源文件
        OutputStream os = null; // 目标文件
        try {
            ins = new FileInputStream(sourceFile);
            os = new FileOutputStream(targetFile);
            // 一次读取1024个字节
            byte[] buffer = new byte[1024];
            int length = 0;
            // 读到文件结尾时结束
            while ((length = ins.read(buffer)) > 0) {
                // 根据读取的实际长度写入
                os.write(buffer, 0, length);
            }
            ins.close();
            os.close();
            return targetFile.length() != 0 ? targetFile.getAbsolutePath() : "";
        } catch (Exception e) {
            targetFile.delete();
        } finally {
            try {
                ins.close();
                os.close();
            } catch (Exception e) {
                return targetFile.length() != 0 ? targetFile.getAbsolutePath() : "";
            }
        }
        return targetFile.length() != 0 ? targetFile.getAbsolutePath() : "";
    }

    /**
     * 答题卡 批注发布
     *
     * @param params
     */
    @JavascriptInterface
    public void startEditor(String params) {
        YXTLog.i(TAG, "Params of startEditor. " + params);

        try {
            JSONArray jsonArray = new JSONArray(params);
            // 设置回调方法
            if (jsonArray.length() > 1) {
                cb = (String) jsonArray.get(1);
            }
            JSONArray folderName = (JSONArray) jsonArray.get(0);
            if (TextUtils.isEmpty(cb)) { //作业
                rootFolderName2 = FileUtil.getLocalInsertedPath(mContext, "/homework");
                FileUtils.createFile(rootFolderName2);
                pathList.clear();
                for (int i = 0; i < folderName.length(); i++) {
                    String path = rootFolderName2 + "/" + folderName.get(i);
                    FileUtils.createFile(path);
                    pathList.add(path);
                }
            } else {
                for (int i = 0; i < folderName.length(); i++) {
                    // In punch-clock mode the first name becomes the root and every name, the
                    // first included, is nested under it. ["x","y"] creates filesDir/x,
                    // filesDir/x/x and filesDir/x/y.
                    if (i == 0) {
                        rootFolderName = mContext.getFilesDir().getAbsolutePath() + "/" + folderName.get(0).toString();
                        new File(rootFolderName).mkdirs();
                    }

                    String path = rootFolderName + "/" + folderName.get(i);
                    new File(path).mkdirs();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //通知前台 选择作业响应
        if (!cb.equals("")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + cb + "\",\"" + rootFolderName + "\");", null);
                }
            });
        }
    }

    /**
     * 插入图片、批注发布、图片作业、课程封面、分享图片
     */
    @JavascriptInterface
    public void insertImages(String params) {
        YXTLog.i(TAG, "Params of insertImages. " + params);
        // Created once and reused. Orientation is set only at creation here, whereas
        // insertMultimedia sets it on every call.
        if (mPictureProcess == null) {
            mPictureProcess = new PictureProcess(WebFragmentPad.this);
            if (mainApplication.isPad()) {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        try {
            insertImageJson = new JSONArray(params);
            String typeStr = insertImageJson.get(1).toString();
            if (TextUtils.isEmpty(typeStr)) {
                imagePath = rootFolderName + "/";
            } else if (TextUtils.equals(typeStr, CMDS)) { //图片作业存放在作业文件夹里
                imagePath = pathList.get(1);
            }else if (TextUtils.equals(typeStr, HEAD)) {
                //更换头像存放在头像文件夹，不用与机构绑定
                imagePath = mContext.getFilesDir().getAbsolutePath() + "/" + typeStr;
                File dir = new File(imagePath);
                dir.mkdirs();
            }else if (TextUtils.equals(typeStr, SHAREDIR)) {
                imagePath = mContext.getFilesDir().getAbsolutePath() + "/" + typeStr;
                File dir = new File(imagePath);
                dir.mkdirs();
            } else if (TextUtils.equals(typeStr, COVER)) { //课程封面
                imagePath = mContext.getFilesDir().getAbsolutePath() + "/" + typeStr;
                // 创建课程封面文件
                File dir = new File(imagePath);
                dir.mkdirs();
            } else if (TextUtils.equals(typeStr, TEACHING_ACTIVE)) { // 备课封面地址
                imagePath = getContext().getFilesDir().getAbsolutePath() + "/" + typeStr;
                // 创建备课封面文件夹
                File dir2 = new File(imagePath);
                dir2.mkdirs();
            } else {
                imagePath = pathList.get(2);
            }
            String camStr = insertImageJson.get(0).toString();
            if (camStr.equals(CAMERA)) {
                mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
                mPictureProcess.setClip(true);
                mPictureProcess.setMaxPictureCount(1);
                mPictureProcess.execute(mPicturePickListener);
            } else {
                //相册选择
                mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
                mPictureProcess.setClip(false);
                int maxImageCount = 9;
                // Element 3, when present, must be an integer JSON number because of the (int)
                // cast. Without it, up to 9 images can be picked.
                if (insertImageJson.length() > 3) { //选择图片个数，默认9
                    maxImageCount = (int)insertImageJson.get(3);
                }
                mPictureProcess.setMaxPictureCount(maxImageCount);
                mPictureProcess.execute(mPicturePickListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param params callback
     */
    @JavascriptInterface
    public void getPassword(final String params) {
        Log.d("xx", "getPassword " + params);
        try {
            JSONArray array = new JSONArray(params);
            final String cb = array.getString(0);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:__record_callback('" + cb + "','" + SpUtil.INSTANCE.getPwdMd5() + "');", null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新密码
     *
     * @param params 新密码
     */
    @JavascriptInterface
    public void updatePassword(String params) {
        Log.d("xx", "updatePassword");
        try {
            JSONArray array = new JSONArray(params);
            final String cb = array.getString(0);
            mainApplication.setPwdMd5(cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     *
     * @param params [path]
     */
    @JavascriptInterface
    public void deleteFile(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            File file = new File(jsonArray.get(0).toString());
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 录音
     */
    @JavascriptInterface
    public void startRecord(final String params) {
        YXTLog.i(TAG, "Params of startRecord. " + params);
        XXPermissions.with(WebFragmentPad.this).permission(Permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    doStartRecord(params);
                } else {
                    mBaseHandler.sendEmptyMessage(START_RECORD_FAIL);
                    ToastUtil.showShort(mContext, R.string.perimiss_request);
                }
            }
        });
    }

    /**
     * Params are [type, callback, {path}?]. The callback is stored with quotes already added
     * because the handler pastes startRecordCb straight into JavaScript. A CMDS type records into
     * folder 1, RCMDS into folder 2, and any other type into rootFolderName, as <randomId>.mp3.
     * START_RECORD_SUCC or START_RECORD_FAIL then calls back with 0 or 1.
     */
    private void doStartRecord(String params) {
        try {
            JSONArray dataJson = new JSONArray(params);
            startRecordCb = "\"" + dataJson.get(1).toString() + "\"";
            mp3Name = CmdsUtils.getRandomId() + ".mp3";
            //录音文件路径
            List<String> rcmdsPathList = pathList;
            // When element 2 carries a non-empty "path", parseHomeworkPath supplies the folder
            // list instead of pathList, so a specific homework can be targeted.
            if (!ObjectUtils.isOutOfBounds(dataJson, 2)) {
                //参数[2]传值，则重新定义作业目录
                JSONObject pathObject = dataJson.getJSONObject(2);
                String jsonPath = "";
                if (pathObject != null)  jsonPath = pathObject.getString("path");
                if (!TextUtils.isEmpty(jsonPath)) {
                    rcmdsPathList = parseHomeworkPath(jsonPath);
                }
            }
            mRecordPathList = rcmdsPathList;
            if (dataJson.get(0).equals(CMDS)) { //图片作业
                mp3Recorder = new MP3Recorder(new File(rcmdsPathList.get(1) + File.separator + mp3Name));
            } else if (dataJson.get(0).equals(RCMDS)){ //图片批注
                mp3Recorder = new MP3Recorder(new File(rcmdsPathList.get(2) + File.separator + mp3Name));
            } else {
                mp3Recorder = new MP3Recorder(
                        new File(rootFolderName + File.separator + mp3Name));
            }
            mp3Recorder.start();

            mBaseHandler.sendEmptyMessage(START_RECORD_SUCC);
        } catch (Exception e) {
            mBaseHandler.sendEmptyMessage(START_RECORD_FAIL);
            e.printStackTrace();
        }
    }

    /**
     * 结束录音
     */
    @JavascriptInterface
    public void finishRecord(String params) {
        Log.e("商城结束录音", params);
        Message msg = new Message();
        try {
            JSONArray dataJson = new JSONArray(params);
            stopRecordCb = dataJson.get(1).toString();
            List<String> pathList = mRecordPathList != null ? mRecordPathList : this.pathList;
            if (dataJson.get(0).equals(CMDS)) {
                msg.obj = pathList.get(1) + "/" + mp3Name;
            } else if (dataJson.get(0).equals("")) {
                msg.obj = rootFolderName + "/" + mp3Name;
            } else { //图片批注
                msg.obj = pathList.get(2) + "/"+ mp3Name;
            }
            msg.what = STOP_RECORD;
            mBaseHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打卡：studentId,cb
     * <p>
     * 批改:
     * callback id
     */
    @JavascriptInterface
    public void finishEditor(String params) {
        YXTLog.i(TAG, "Params of finishEditor. " + params);

        if (!TextUtils.isEmpty(cb)) {
            loadingDialog = CustomProgressDialog.getMyDialog(mContext, R.string.punch_clocking, true);
            if (loadingDialog != null) {
                loadingDialog.show();
            }

            try {
                JSONArray jsonArray = new JSONArray(params);
                String studentId = jsonArray.get(0).toString();

                finishEditorCb = (String) jsonArray.get(3);
                File file = writeCmds((String) jsonArray.get(1));
                Object obj = jsonArray.get(2); //打卡

                punchClock(studentId, file, obj.toString());
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse params exception. " + e);
            }
        } else { //使用作业批改
            try {
                JSONArray jsonArray = new JSONArray(params);
                finishEditorCb = (String) jsonArray.get(3);
                //参数[4]传值，则重新定义作业目录
                String jsonStr = "";
                // Element 4, when present, is a JSON string whose "path" re-targets the homework
                // folders, as in doStartRecord.
                if (!ObjectUtils.isOutOfBounds(jsonArray, 4)) {
                    jsonStr = jsonArray.getString(4);
                }
                List<String> homeworkPathList = pathList;
                if (!TextUtils.isEmpty(jsonStr)) {
                    JSONObject pathObject = new JSONObject(jsonStr);
                    String jsonPath = pathObject.getString("path");
                    if (!TextUtils.isEmpty(jsonPath)) {
                        homeworkPathList = parseHomeworkPath(jsonPath);
                    }
                }
                InfoPlistUtil.writeCmds2((String) jsonArray.get(1), homeworkPathList.get(0)); //批改操作
                JSONObject unmittedInfo = new JSONObject(jsonArray.get(2).toString());
                // Element 2 is the submission descriptor. requireUrl and fileId are read from it,
                // and its raw text is forwarded unchanged on success.
                final String requireUrl = unmittedInfo.optString("requireUrl");
                final String fileId = unmittedInfo.optString("fileId", "");
                final String unmittedStr = jsonArray.get(2).toString();

                ZySendToOSSUtil.initParam(params, homeworkPathList.get(0), new ZySendToOSSUtil.SendSucceed() {
                    @Override
                    public void succeed(String newPath, String imagePath, ArrayList<Map<String, Object>> attachmentList) {
                        DataService.getService().submitHomeWork2(requireUrl, newPath, unmittedStr, imagePath, fileId);
                    }

                    @Override
                    public void fail() {
                        // The failure reply runs on the UI thread, where it can show a toast and
                        // call evaluateJavascript. It toasts only when offline, and the page
                        // receives {"code" : "-9"}, e.g. window.__record_callback('cb',{"code" :
                        // "-9"}).
                        requireActivity().runOnUiThread(() -> {
                            if (!NetworkUtil.isNetworkConnected(requireContext())) {
                                ToastUtil.showShort(requireContext(), R.string.network_failed);
                            }
                            if (webView != null && !TextUtils.isEmpty(finishEditorCb)) {
                                webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);", finishEditorCb, "{\"code\" : \"-9\"}"), null);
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
     * 调用p403云集播放
     *
     * @param params |type, fileId|
     */
    @JavascriptInterface
    public void upimeBridge_player(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            final int type = (int)jsonArray.get(0);
            final String fileId = jsonArray.get(1).toString();


            if (type == 5) {
                Intent intent = new Intent();
                intent.putExtra("P403_COMMON_FILE_ID", fileId);
                WebWrapper.startP403Player(mContext, intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用p403云集录音
     * 课堂交作业
     */
    @JavascriptInterface
    public void upimeRecorder(String params) {
        YXTLog.i(TAG, "Params of upimeRecorder:" + params);
        MiniNameUtil.init();
        try {
            //[回调函数，微课信息]
            JSONArray jsonArray = new JSONArray(params);
            recordUpimeCb = jsonArray.opt(0).toString();
            if (jsonArray.length() >= 2 && !(jsonArray.get(1) instanceof String)) { //课堂交作业微课拍摄
                JSONObject json = jsonArray.getJSONObject(1);
                if(json != null) {
                    MiniNameUtil.topic = json.optString("topic");
                    MiniNameUtil.title = json.optString("title");
                    MiniNameUtil.createTime = json.optLong("createTime");
                    MiniNameUtil.isAnswer = json.optBoolean("isAnswer", false);
                }
            }
            if (!cb.equals("")) {
                Intent intent = new Intent();
                intent.putExtra("assignUpime", true);
                intent.putExtra("punch_clock", true);
                WebWrapper.startP403Record(mContext, intent);
            } else {
                //微课
                new InsertMiniLessonUtil(getActivity(), true).launchUpimeMiniCourse(String.format("%s/%s/%s/%s",
                        getActivity().getExternalFilesDir(null).getAbsolutePath(), COURSE_SAVE_PATH, "groupId" + System.currentTimeMillis(), new Date().getTime()),
                        MiniNameUtil.getGongguName(getActivity()), 1, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入课堂
     *
     * @param params
     *      classInfo
     */
    @JavascriptInterface
    public void upimeBridge_launch(String params) {
        YXTLog.i(TAG, "Params of upimeBridge_launch. params: " + params);
        try {
            final JSONArray jsonArray = new JSONArray(params);
            final JSONObject classObject = (JSONObject)jsonArray.get(0);
            getActivity().runOnUiThread(() -> {
                ClassInfo info = new Gson().fromJson(classObject.toString(), ClassInfo.class);
                EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE); //进入课堂前关闭悬浮窗
                if (info.taskType == 2) { //无线投屏
                    FastLiveActivity.Companion.toFastLiveActivity(requireContext(),
                            MainApplication.getApplication().getOem(),
                            info.myid.toString(),
                            String.valueOf(MainApplication.getApplication().getUserOrgId()),
                            info.isPreview);
                } else {
                    EnterClassManager.ClassParams paramObj = new EnterClassManager.ClassParams(
                            (int)info.liveclassOrgId,
                            info.myid.intValue(),
                            info.title,
                            info.taskGen,
                            false, false, false, false
                    );
                    EnterClassManager.Companion.getInstance().enterClass(getActivity(), paramObj);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from the request are swallowed here, so a failed submission gives the page no
     * callback from this method.
     */
    private void punchClock(String studentId, File file, String unmittedStr) {
        try {
            DataService.getService().punch_clock_request(mainApplication.getToken(),
                    studentId, file, unmittedStr);
        } catch (Exception e) {
        }
    }

    /**
     * 把命令写入info.plist文件中
     *
     * @param
     */
    private File writeCmds(String cmds) {
        if (cmds.equals("")) {
            return null;
        }
        File file = new File(rootFolderName + "/info.plist");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(cmds.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 保存图片到相册
     */
    @JavascriptInterface
    public void savePhotoToAlbum(String params) {
        requireActivity().runOnUiThread(() -> {
            try {

                JSONArray jsonArray = new JSONArray(params);
                if (jsonArray.length() > 2) {
                    String url = jsonArray.getString(0);
                    String contentDiscription = jsonArray.getString(1);
                    String callback = jsonArray.getString(2);

                    DownloadPictureUtil.INSTANCE.savePicture(requireActivity(), url, contentDiscription, isSuccess -> {
                        String isSuccessStr = isSuccess ? "true" : "false";
                        webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);", callback, isSuccessStr), null);
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Keeps the upload inputs so a failed upload can be resent with identical parameters and the
     * same listener.
     */
    private class UploadListener implements IUploadListener {
        private StyleUpime styleUpime;
        private UploadMLParams uploadMLParams;
        private TokenResp tokenResp;

        public UploadListener(StyleUpime styleUpime, UploadMLParams uploadMLParams, TokenResp tokenResp) {
            this.styleUpime = styleUpime;
            this.uploadMLParams = uploadMLParams;
            this.tokenResp = tokenResp;
        }

        @Override
        public void onUploadProgress(String groupId, int progress) {
            YXTLog.i("微课上传", "" + progress);
            showProgress(progress);
        }

        @Override
        public void onUploadFinished(String groupId, int errorCode, LessonInfo lessonInfo) {
            // mUploadCount is shared across uploads. Trace: first failure at count 0 retries and
            // sets it to 1; a second failure resets it to 0, saves the lesson as a failed draft
            // and toasts. Success resets it too, so the next lesson again gets one retry.
            if (lessonInfo == null) {
                YXTLog.i(TAG, "微课上传失败" + errorCode);
                if (mUploadCount <= 0) { // 上传失败时自动重传一次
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
                YXTLog.d(TAG, "微课上传成功  微课大小为" + lessonInfo.duration/1000);
                // 100% is shown before uploadMini registers the lesson with the server, and that
                // call dismisses the dialog when it finishes.
                showProgress(100);
                uploadMini(tokenResp, lessonInfo);
                mUploadCount = 0;
            }
        }
    }

    BroadcastReceiver receiver;

    private int mUploadCount = 0;
    /**
     * True when continueMakeMiniBookAndroid was given an explicit folderPath. It is forwarded as
     * MiniBookNewDrafts to the editor.
     */
    boolean mIsNewMinibookDrafts = false;

    /**
     * Zips the folder and submits it only if the archive file exists afterwards. Submission errors
     * and a missing archive both show the send-error toast.
     */
    public void ZipFile(String InputFolderPath, String OutZipPath, final String params) {
        ZIP.ZipFolder(InputFolderPath, OutZipPath);
        File file = new File(OutZipPath);
        if (file.exists()) {
            try {
                YXTLog.d(TAG, "ZipFile 压缩包的size为 " + file.length());
                YXTLog.d(TAG, "ZipFile后调用submitHomeWork");
                DataService.getService().submitHomeWork(mainApplication.getToken(),OutZipPath, params);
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
     * 更改头像图片
     *
     * @param
     */

    @JavascriptInterface
    public void updateAvatar(final String params) {
        Log.e("头像", params);

        try {

            JSONArray jsonArray = new JSONArray(params);

            Intent intent = new Intent("change_head");
            intent.putExtra("newHead", jsonArray.get(0).toString());
            getActivity().sendBroadcast(intent);

        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Opens SSActivity; params are ignored.
     */
    @JavascriptInterface
    public void suanshu(String params) {
        Intent intent = new Intent(getActivity(), SSActivity.class);
        startActivity(intent);
    }


    /**
     * The param is a bare "true"/"false" string, not a JSON array, and any other text parses as
     * false. The timer start is reset to now whatever the flag, and the alert time is then
     * recomputed.
     */
    @JavascriptInterface
    public void protectEyeSwitch(String params) {
        boolean eye = Boolean.parseBoolean(params);
        EyeProtectPreferencesManager.setOpen(eye);
        if (eye) { // 打开护眼模式 开始计时时间
            EyeProtectPreferencesManager.startDate = new Date();
        } else {
            EyeProtectPreferencesManager.startDate = new Date();
        }
        EyeProtectPreferencesManager.updateAlertTime();
    }

    @JavascriptInterface
    public void setProtectEyeModeTime(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            String hour = jsonArray.get(0).toString();
            long _Hour = Long.parseLong(hour);
            // The page sends milliseconds. Integer division by 1000 happens first, then float
            // division by 3600: 5400000 gives 5400 and then 1.5 hours.
            float hour2 = _Hour / 1000 / 3600f; // 提醒时间(小时)
            EyeProtectPreferencesManager.startDate = new Date();
            EyeProtectPreferencesManager.setHour(hour2);
            EyeProtectPreferencesManager.updateAlertTime();
        } catch (Exception e) {
            e.toString();
        }
    }

    // 护眼提醒累计用时
    long duration;

    /**
     * Reports milliseconds elapsed since the eye-protect start time through %d. A start 90 s ago
     * yields 90000. If params fail to parse, the previous eyeProtectCb is reused.
     */
    @JavascriptInterface
    public void getProtectEyeModeTime(final String params) {
        Log.e("xxx", params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            eyeProtectCb = jsonArray.get(0).toString();
        } catch (Exception e) {
            e.toString();
        }
        duration = new Date().getTime() - EyeProtectPreferencesManager.startDate.getTime();
        if (webView != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String call = String.format("window.__record_callback('%s',%d);", eyeProtectCb, duration);
                    webView.evaluateJavascript(call, null);
                }
            });
        }
    }


    /**
     * Time of the last accepted scanQR click, used to debounce.
     */
    long clickTime = 0;

    /**
     * web扫码，成功与否回调
     * @param params
     */
    @JavascriptInterface
    public void qrScanResult(String params) {
        YXTLog.i(TAG, "qrScanResult：" + params);
        Log.e("扫码登录", "qrScanResult：" + params);
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            try {
                JSONArray args = new JSONArray(params);
                int subKey = (int)args.get(0);

                if (subKey != 1) { //不负责处理二维码
                    return;
                }

                int responseCode = (int)args.get(1);

                if (responseCode == 1) { // 成功
                    if (!mainApplication.isPad() && url.contains("deviceType") && url.contains("meetingId") && mainApplication.getStyleUpime().getScanCodeFinishCallBack() != null) {
                        mainApplication.getStyleUpime().getScanCodeFinishCallBack().onScanSuccess(mainApplication.scanMode, "succeed");
                        ToastUtil.showShort(mContext, R.string.synchronization_succeed);
                    }
                    activity.finish();

                } else if (responseCode == 2 || responseCode == 3) { //扫码失败
                    if (mainApplication.getStyleUpime().getScanCodeFinishCallBack() != null) {
                        mainApplication.getStyleUpime().getScanCodeFinishCallBack().onScanFailed(mainApplication.scanMode, "failed");
                    }

                    activity.finish();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

    }

    /**
     * 扫码登录
     * @param param
     */
    @JavascriptInterface
    public void scanQR(String param) {
        long current = System.currentTimeMillis();
        if (current - clickTime < 1500) {
            return;
        }

        clickTime = current;
        YXTLog.i(TAG, "scanQR");

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> startActivity(new Intent(activity, QrCodeActivity.class)));
    }

    /**
     * A host activity implementing this receives the page's document.title through
     * showSourceTitle.
     */
    public interface WebInteract {
        void showTitle(String title);
    }

    /**
     * Empty titles are ignored. A host activity that does not implement WebInteract gets nothing.
     */
    @JavascriptInterface
    public void showSourceTitle(String title) {
        YXTLog.i(TAG, "showSourceTitle:" + title);

        if (TextUtils.isEmpty(title)) {
            return;
        }

        final Activity activity = getActivity();
        activity.runOnUiThread(() -> {
            if (activity instanceof WebInteract) {
                ((WebInteract)activity).showTitle(title);
            }
        });
    }


    private void showTitle() {
        webView.evaluateJavascript("javascript:window.upimeNative_.showSourceTitle(document.title);", null);
    }

    /**
     * The task's outcome comes back as the "upload log succ" or "upload log error" broadcast
     * handled in initBroadCast.
     */
    @JavascriptInterface
    public void uploadLog(final String params) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploaderAsyncTask task = new UploaderAsyncTask(getActivity());
                task.execute();
            }
        });
    }

    /**
     * Registered with a broadcast permission, so only senders holding that permission reach this
     * receiver. It answers the log-upload result, the legacy micro-lesson/Q&A upload result and
     * the micro-book refresh. It is unregistered in onDestroyView, which nulls it so onCreateView
     * can register again.
     */
    public void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("upload log succ".equals(action)) {
                    ToastUtil.showShort(mContext, R.string.upload_log_success);
                }
                else if ("upload log error".equals(action)) {
                    ToastUtil.showShort(mContext, R.string.upload_log_fail);
                }
                else if ("get_qa_success".equals(action)) { // 微课和答疑回调
                    // Upload success: the dialog is closed. recordCB and draftCallback each fire
                    // once and are nulled so a later broadcast cannot repeat them. The draft
                    // folder recorded in deleteInfo is removed.
                    if (uploadingDialog != null && uploadingDialog.isShowing()) {
                        uploadingDialog.dismiss();
                    }
                    if (!TextUtils.isEmpty(recordCB)) { // 录制回调
                        webView.evaluateJavascript("javascript:__record_callback('" + recordCB + "');", null);
                        recordCB = null;
                    }

                    // 草稿回调
                    if (!TextUtils.isEmpty(draftCallback)) {
                        webView.evaluateJavascript("javascript:__record_callback('" + draftCallback + "');", null);
                        draftCallback = null;
                    }
                    // 草稿删除
                    if (deleteInfo != null) {
                        FileUtils.deleteFile(new File(deleteInfo.path));
                        deleteInfo = null;
                    }
                } else if ("get_qa_error".equals(action)) {
                    if (uploadingDialog != null && uploadingDialog.isShowing()) {
                        uploadingDialog.dismiss();
                    }
                    ToastUtil.showShort(getActivity(), R.string.dialog_content_network_err);
                } else if ("notity_minibook_refresh".equals(action)) { // 通知微课书页面刷新数据
                    // miniBookCb is set by newMiniBook or continueMakeMiniBookAndroid and consumed
                    // here, so a second refresh broadcast only logs.
                    if(!TextUtils.isEmpty(miniBookCb)){
                        webView.evaluateJavascript("javascript:__record_callback('" + miniBookCb + "');", null);
                        miniBookCb = null;
                    }else{
                        YXTLog.d(TAG,"miniBookCb is null");
                    }

                }
            }
        };
        IntentFilter v = new IntentFilter();
        v.addAction("upload log succ");
        v.addAction("upload log error");
        v.addAction("get_qa_error");
        v.addAction("get_qa_success");
        v.addAction("notity_minibook_refresh");
        String updateBroadcastPermission = "com.briretix.P_yxt";
        mContext.registerReceiver(receiver, v, updateBroadcastPermission, null);

        registerLocalBroadCast();
    }

    /**
     * The native recorder bridge is destroyed whenever the fragment stops.
     */
    @Override
    public void onStop() {
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.destroy();
        }
        super.onStop();
    }

    /**
     * Undoes what onCreateView set up: the global receiver, keyboard observer, join-class dialog,
     * local broadcast receiver and local web server.
     */
    @Override
    public void onDestroyView() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        if(keyboardUtil != null) {
            keyboardUtil.unobserverSoftBoard(getActivity());
        }
        dismissJoinClass();
        unregisterLocalBroadCast();

        stopLocalServer();

        super.onDestroyView();
    }

    /**
     * Unregisters EventBus and any pending screenshot receiver, which also stops the screenshot
     * service. The static mHandler is cleared of every pending callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(mEventListener);
        if (mScreenReceiver != null) unResigterShotBroadcast();
        if (webView != null) {
            webView.setListener(null);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @JavascriptInterface
    public void downloadFile(String params) {
        YXTLog.i(TAG, "Params of downloadFile. " + params);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        Log.e("xxxx", "文件下载" + params);

        YXTLog.i(TAG, "downloadFile" + params);

        new WebDownloadDataUtil().download(params, activity);
    }

    @JavascriptInterface
    public void downloadBoardBookPdf(String params) {
        new WebDownloadDataUtil().downloadPDF(params, getActivity());
    }


    /**
     * Params are [{source, type, pwd, path?}, callback]. insertImageJson is cleared so
     * TAKE_PHOTO_SUCCESS replies to videoCb. Camera video goes to mRecordVideo, and a camera photo
     * is one cropped image. Gallery video allows 3 clips, up to 15 minutes in StudentZyFragmentPad
     * and 5 elsewhere. Gallery images allow 9.
     */
    @JavascriptInterface//视频-图片批注
    public void insertMultimedia(String params) {
        YXTLog.i(TAG, "Params of insertMultimedia. " + params);
        String path;

        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject array = jsonArray.getJSONObject(0);
            videoCb = jsonArray.getString(1);

            String path2 = null;
            List<String> rcmdsPathList = pathList;
            try {
                path2 = array.getString("path");
            } catch (JSONException e) {
                YXTLog.i(TAG, "There is no path in params. ");
            }
            if (!TextUtils.isEmpty(path2)) {
                rcmdsPathList = parseHomeworkPath(path2);
            }

            insertImageJson = null;
            if (mPictureProcess == null) {
                mPictureProcess = new PictureProcess(WebFragmentPad.this);
            }
            if (mainApplication.isPad()) {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (array.getString("source").equals(CAMERA)) {
                if (array.getString("type").equals("video")) {
                    if (getActivity() != null) {
                        mRecordVideo.execute(WebFragmentPad.this, mCallback);
                    }
                } else {
                    if (array.getString("pwd").equals(CMDS)) { //图片作业
                        path = rcmdsPathList.get(1);
                    } else { //图片批注
                        path = rcmdsPathList.get(2);
                    }

                    imagePath = path;
                    File dir = new File(path);
                    // mkdir creates only the last level, so the parent folders must already exist.
                    if (!dir.exists()) dir.mkdir();
                    mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
                    mPictureProcess.setClip(true);
                    mPictureProcess.setMaxPictureCount(1);
                    mPictureProcess.execute(mPicturePickListener);
                }
            } else { //相册 选择
                if (array.getString("type").equals("video")) {
                    mPictureProcess.setPictureFrom(PictureFrom.VIDEO);
                    mPictureProcess.setClip(false);
                    if (WebFragmentPad.this instanceof StudentZyFragmentPad) {
                        //作业视频不超过15分钟
                        mPictureProcess.setVideoMaxMinutes(15);
                    } else {
                        mPictureProcess.setVideoMaxMinutes(5);
                    }
                    mPictureProcess.setMaxPictureCount(3);
                    mPictureProcess.execute(mPicturePickListener);
                } else {
                    if (array.getString("pwd").equals(CMDS)) { //图片作业
                        path = rcmdsPathList.get(1);
                    } else if (array.getString("pwd").equals("comment")
                            && !ObjectUtils.isOutOfBounds(rcmdsPathList, 3)) {
                        path = rcmdsPathList.get(3);
                    } else { //图片批注
                        path = rcmdsPathList.get(2);
                    }
                    imagePath = path;
                    File dir = new File(path);
                    if (!dir.exists()) dir.mkdir();
                    //相册选择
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
     * Callback for insertMultimedia results. Its presence also makes mPicturePickListener wrap
     * paths as {path,type,duration} objects. TAKE_PHOTO_SUCCESS and what-code 16 clear it after
     * use; VIDEO_PATH keeps it, so repeated video updates reach the same callback.
     */
    String videoCb = "";
    // 上传视频
    public String videoPath = "";
    public String uploadVideo_cb = "";
    public String uploadVideoParams = "";
    public String videoFilePath = "";
    /**
     * Chosen by org settings. For "ossvideo" the file goes to OSSHelper. When the upload mode
     * differs from the one checked next, only the callback is stored. In that mode without a write
     * token, the raw params are kept and a sign is requested. With a token, the file is sent using
     * the stored write token and sign.
     */
    @JavascriptInterface
    public void uploadVideo(String params) {
        YXTLog.d(TAG, "视频上传参数 " + params);
        if (TextUtils.equals(mainApplication.getOrgSettingResp().videoProvide, "ossvideo")){
            try {
                JSONArray param = new JSONArray(params);
                String filePath = param.optString(0);
                uploadVideo_cb = param.optString(1);
                OSSHelper.uploadVideoToOSS(getActivity(), filePath);
            } catch (JSONException e) {
                YXTLog.e(TAG, e.toString());
            }
        } else if (!OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
            try {
                JSONArray param = new JSONArray(params);
                uploadVideo_cb = param.optString(1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (MainApplication.writetoken == null) { //保利威视，write token 不存在。重新获取
            try {

                JSONObject p = new JSONObject();
                p.put("title", "");
                p.put("tag", "");
                p.put("desc", "");
                Log.e("xxxxx", p.toString());
                this.uploadVideoParams = params;
                DataService.getService().getPolyvSign(mainApplication.getToken(),SpUtil.INSTANCE.getCataId(),p.toString());
            } catch (Exception e) {
                Log.e("xxxxx", e.toString());
            }
        } else {
            try {
                JSONArray param = new JSONArray(params);
                String filePath = param.optString(0);
                uploadVideo_cb = param.optString(1);
                File file = new File(filePath);
                JSONObject p = new JSONObject();
                p.put("title", "");
                p.put("tag", "");
                p.put("desc", "");
                DataService.getService().sendVideoToPolyv(mainApplication.getToken(), MainApplication.writetoken, p.toString(), file, MainApplication.sign);
            } catch (Exception ex) {
                Log.e("xxxxx", ex.toString());
            }
        }
    }

    @JavascriptInterface
    public void clearCache(String params) {
        DataCleanUtil.cleanExternalCache(mContext);
        ToastUtil.showShort(mContext, R.string.clean_cache_over);
    }


    /**
     * Reruns checkPermission whenever the in-process BROADCAST_ACTION arrives.
     */
    private FUpdateBroadcast mFUpdateBroadcast;



    /**
     * LocalBroadcastManager keeps delivery inside this process. It is registered from
     * initBroadCast and released in onDestroyView.
     */
    private void registerLocalBroadCast() {
        if (mContext == null) {
            return;
        }
        mFUpdateBroadcast = new FUpdateBroadcast();
        IntentFilter v = new IntentFilter();
        v.addAction(BROADCAST_ACTION);

        LocalBroadcastManager.getInstance(mContext).registerReceiver(mFUpdateBroadcast, v);
    }

    private void unregisterLocalBroadCast() {
        if (mFUpdateBroadcast != null && mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mFUpdateBroadcast);
        }
    }

    /**
     * 本地广播接收
     */
    class FUpdateBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkPermission();
        }
    }

    private Dialog mJoinExperiencedClassDialog;

    /**
     * Bridge calls arrive off the UI thread, so showing the dialog is moved to the UI thread.
     */
    @JavascriptInterface
    public void joinClass(String params) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::joinClass);
        }
    }

    private void joinClass() {
        if (getContext() == null) {
            return;
        }

        // The dialog is created once and reused; show is skipped while it is already visible.
        if (mJoinExperiencedClassDialog == null) {
            mJoinExperiencedClassDialog = new JoinExperiencedClassDialog(getContext());
        }

        if (!mJoinExperiencedClassDialog.isShowing()) {
            mJoinExperiencedClassDialog.show();
        }
    }


    /**
     * The reference is dropped only after a visible dialog is dismissed; a hidden one is kept for
     * reuse.
     */
    private void dismissJoinClass() {
        if (mJoinExperiencedClassDialog != null && mJoinExperiencedClassDialog.isShowing()) {
            mJoinExperiencedClassDialog.dismiss();
            mJoinExperiencedClassDialog = null;
        }
    }

    /**
     * 保存草稿信息
     *
     * @param path
     * @param lessonInfo
     */
    private void saveDraftMessage(String path, LessonInfo lessonInfo, boolean sendFailed) {
        try {
            File txtFile = new File(path);
            if (!txtFile.exists()) {
                txtFile.createNewFile();
            }
            Gson gson = new Gson();
            String json = gson.toJson(lessonInfo);
            JSONObject jsonObject = new JSONObject(json);

            jsonObject.put("parentPath", txtFile.getParent()); //草稿根目录
            jsonObject.put("time", System.currentTimeMillis());
            jsonObject.put(MINI_SEND_FAILED, sendFailed); // 微课发送是否失败
            jsonObject.put("myMediaType", currentMediaType); // 微课媒体类型
            YXTLog.d(TAG, "草稿生成内容：" + jsonObject.toString());
            FileUtils.writeFile(path, jsonObject.toString(), false);
            String groupPath = String.format("%s/%s/%s", getActivity().getExternalFilesDir(null).getAbsolutePath(), COURSE_SAVE_PATH, miniLessonPackId);
            sendDraftMessageToH5(miniLessonPackId, groupPath);
        } catch (Exception e) {
            YXTLog.e(TAG, e);
        }
    }

    /**
     * 把草稿箱列表信息发送给H5
     */
    private void sendDraftMessageToH5(String groupId, String groupPath) {
        if (TextUtils.isEmpty(groupPath)) {
            return;
        }
        YXTLog.d(TAG, "草稿 sendDraftMessageToH5");
        JSONArray jsonArray = new JSONArray();
        File file = new File(groupPath);
        if (!file.exists()) {
            if (webView != null) {
                    getActivity().runOnUiThread(() -> webView.evaluateJavascript(String.format("javascript:window.refreshDraftList('%s');", jsonArray.toString()), null));
            }
            return;
        }

        // 获取目录中所有草稿箱对象,按时间升序排序
        File[] files = file.listFiles();
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // The difference is reduced to its sign rather than cast to int, which could
                // overflow. Names 300 and 100 give 200 and so 1, ordering oldest first.
                long result = Long.parseLong(o1.getName()) - Long.parseLong(o2.getName());
                return result > 0 ? 1 : result == 0 ? 0 : -1;
            }
        });
        // 遍历所有草稿箱对象
        for (final File f : files) {
            if (f.isDirectory()) {
                File[] fs = f.listFiles();
                // Folders holding only draftMessage.txt are skipped because they have nothing
                // recorded. Folders with more files contribute their draft record, and folders
                // without one contribute nothing. [draftMessage.txt, a.mp4] is listed;
                // [draftMessage.txt] alone is not.
                if (fs.length != 1 || !fs[0].getName().equals(DRAFT_MESSAGE_FILE_NAME)) {
                    for (File file2 : fs) {
                        if (TextUtils.equals(file2.getName(), DRAFT_MESSAGE_FILE_NAME)) {
                            try {
                                String messageJson = FileUtils.readFile(file2.getAbsolutePath(), "UTF-8"); // 获取草稿箱信息
                                jsonArray.put(new JSONObject(messageJson));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (webView != null) {
            YXTLog.d(TAG, "发送给前端的草稿数据  " + jsonArray.toString());
            getActivity().runOnUiThread(() -> webView.evaluateJavascript(String.format("javascript:window.refreshDraftList('%s');", jsonArray.toString()), null));
        }

    }

    /**
     * 把小微书草稿信息发送给H5
     */
    private void refreshDraftToWeb() {
        boolean exist = FileUtils.isExist(mDraftPath + File.separator + "info.plist");
        RefreshDraftBean bean = new RefreshDraftBean();
        bean.setTime(System.currentTimeMillis());
        bean.setFolderPath(mDraftPath);
        bean.setRecordType("weikebook");
        bean.setTopic(name);
        bean.setKeepDraft(exist);
        String draftJson = JSON.toJSONString(bean);
        YXTLog.i(TAG, "Params of refresh draft. " + draftJson);
        if (webView != null) {
            getActivity().runOnUiThread(() -> webView.evaluateJavascript(String.format("javascript:window.refreshDraftList('%s');", draftJson), null));
        }
    }


    /***********答疑报名、微课、草稿箱 start************/

    /**
     * 微课的接口回调
     */
    String recordCB; // 微课拍摄回调
    String miniLessonPackId; //微课集id
    String recordTopic; // 微课主题

    private String draftCallback; // 微课草稿回调
    private LessonInfo deleteInfo; // 要删除的草稿箱信息
    private LessonInfo draftLessonInfo; // 要保存草稿箱的信息

    @JavascriptInterface
    public void doRecord(String params) {
        YXTLog.i(TAG, "微课/辅导 doRecord:" + params);

        dealRecode(params);
    }

    /**
     * "qa" stores the callback from "cb" and starts the Q&A recorder for QA_REQUEST_CODE, whose OK
     * result fires recordCB. "mini" stores the callback from "callB", the group id and topic, and
     * the mediaType (default 1), then records into <ext>/mini/<groupId>/<now>. Any other
     * recordType is ignored.
     */
    private void dealRecode(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject bridgeClass = jsonArray.getJSONObject(0);
            String type = bridgeClass.getString("recordType");
            Intent intent=new Intent();
            switch(type) {
                case "qa":
                    recordCB = bridgeClass.getString("cb");
                    intent.putExtra("extra_mode", 0);
                    intent.putExtra("extra_qa_id", bridgeClass.optInt("qaId"));
                    intent.putExtra("extra_dirid", bridgeClass.optString("groupId"));
                    intent.putExtra("extra_student_id", bridgeClass.optInt("studentId"));
                    intent.putExtra("extra_teacher_id", bridgeClass.optInt("teacherId"));
                    intent.putExtra("extra_topic", bridgeClass.optString("topic"));
                    intent.putExtra("fileId", bridgeClass.optString("fileId"));
                    intent.putExtra("extra_group_id", bridgeClass.optInt("gId"));
                    intent.putExtra("extra_myid", mainApplication.getBriretixUserId());
                    WebWrapper.startP403RecordForResult(this,intent,QA_REQUEST_CODE);
                    break;
                case "mini":
                    recordCB = bridgeClass.getString("callB");
                    miniLessonPackId = bridgeClass.getString("groupId");
                    recordTopic = bridgeClass.getString("fileName");
                    currentMediaType = 1;
                    if (bridgeClass.has("mediaType")) {
                        currentMediaType = bridgeClass.getInt("mediaType");
                    }
                    String miniLessonSavePath = String.format("%s/%s/%s/%s", mContext.getExternalFilesDir(null).getAbsolutePath(), COURSE_SAVE_PATH, bridgeClass.getString("groupId"), new Date().getTime());
                    launchUpimeMiniCourse(miniLessonSavePath, bridgeClass.getString("fileName"), false, currentMediaType);
                    break;
            default:
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts through mBaseHandler so saveInvite runs on the main thread with the raw params.
     */
    @JavascriptInterface // 分享邀请码回调
    public void savecode(String params) {
    mBaseHandler.sendMessage(mBaseHandler.obtainMessage(SAVE_INVITE,params));
    }

    @JavascriptInterface
    public void updateUserInfo(String params) {
        Log.d("xx", "updateUserInfo:"+params);
    }

    /**
     * Known page types pick a navigation id; any other type still sends the broadcast, without an
     * id but with the "op" URL.
     */
    @JavascriptInterface
    public void jumpTolink(String params) {
        Log.d("xx", "jumpTolink:"+params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject bridgeClass = jsonArray.getJSONObject(0);

            String pageName = bridgeClass.getString("type");
            Intent clickIntent = new Intent("action jump");

            switch(pageName) {
                case "nhomework":
                    clickIntent.putExtra("action jump id", R.id.nb_zy);
                    break;
                case "miniLesson":
                    clickIntent.putExtra("action jump id", R.id.nb_mini);
                    break;
                case "liveclass":
                    clickIntent.putExtra("action jump id", R.id.nb_lc);
                    break;
            }

            clickIntent.putExtra("action jump URL", bridgeClass.optString("op", ""));
            mContext.sendBroadcast(clickIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void tokenError(String params) {
        Intent intent = new Intent("token error no tip");
        mContext.sendBroadcast(intent);
    }

    @JavascriptInterface //登出
    public void upimeBridge_logout(String params) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainApplication.getApplication().loginOut(getActivity());
            }
        });
    }

    @Override
    @JavascriptInterface
    public void navigationBack(String params) {
        getActivity().finish();
    }

    /**
     * Element 0 true hides the main navigation and marks the page as not in main; false shows it
     * again.
     */
    @JavascriptInterface
    public void requireFullscreen(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            boolean isrefresh = (boolean)jsonArray.get(0);
            if (isrefresh) {
                inmain = false;
                getActivity().sendBroadcast(new Intent("main na hide"));
            } else {
                inmain = true;
                getActivity().sendBroadcast(new Intent("main na show"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The finished lesson being uploaded, set by onFinished or by openDraft when resending.
     * uploadMini reads its hasMedia, topic and path, then deletes its folder on success.
     * failProcess saves it as a failed draft.
     */
    private LessonInfo miniLocalLessonInfo;

    /**
     * <savePath>/draftMessage.txt of the current recording. The recorder callbacks and every
     * failure path write to it.
     */
    String draftMessagePath;

    /**
     * 启动微课拍摄录制
     * @param savePath  数据保存路径（录制源文件）
     * @param topic 微课主题
     * @param isDraft 是否是草稿箱
     * @param mediaType 媒体类型
     */
    private void launchUpimeMiniCourse(String savePath,final String topic, final boolean isDraft, final int mediaType){
        Intent intent = new Intent();
        try {
            Log.e("草稿 路径", savePath);
            draftMessagePath = savePath + File.separator + DRAFT_MESSAGE_FILE_NAME;
            if (mainApplication.getStyleUpime() == null) {
                // 兼容旧版拍摄录制功能
                intent.putExtra("extra_mode", 1);
                intent.putExtra("extra_save_path", savePath);
                intent.putExtra("extra_topic", topic);
                intent.putExtra("fragment data class", DataCenterPadFragment.class);
                WebWrapper.startMiniCourseMakerForResult(this,intent,MINI_REQUEST_CODE);
            } else {
                final StyleUpime styleUpime = mainApplication.getStyleUpime();
                MiniLessonConfig config = new MiniLessonConfig();
                config.draftPath = savePath;
                // The skin id is stored per user, and onSkinChanged writes back under the same
                // key.
                config.skinId =  SpUtil.INSTANCE.getLessonSkinId("lesson.skin.id" + MainApplication.getApplication().getBriretixUserId());
                int type = getFileOpenType();
                mainApplication.setFileShowType(type);
                config.setOpenFileMode(type);
                config.setLitMode(OrgSettingUtil.Companion.getInstance().getEnableObjectEraser());
                config.setSupportUndo(true);
                config.setTeachToolTypes(OrgSettingUtil.Companion.getInstance().getUpimeTeacherTool());
                config.setSupportDraft(true);
                config.setKeyForColor("minilesson_" + SpUtil.INSTANCE.getLoginName());
                config.recordType = mediaType; // 音频和视频切换
                config.setEnableInteractPpt(true);
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                config.topic = topic;
                config.setSupportLocalFile(OrgSettingUtil.Companion.getInstance().enableSdkLocalFile());
                config.setSupportHighlighter(OrgSettingUtil.Companion.getInstance().enableHighlighter());
                EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE); //进入微课前关闭悬浮窗
                styleUpime.launchMiniLesson(config, new IMiniLessonListener2() {
                    private static final int CREATED = 0;
                    private static final int DRAFT = 1;
                    private static final int FINISH = 2;

                    // A reopened draft starts in DRAFT. State matters only in onClosed.
                    private int state = isDraft ? DRAFT : CREATED;
                    private LessonInfo lessonInfo;
                    @Override
                    public void onMiniLessonReady(UpimeBoard upimeBoard) {
                        mainApplication.setCurrentUpimeBoard(upimeBoard);
                    }

                    /**
                     * 内容已修改，这里把草稿信息先保存一下
                     */
                    @Override
                    public void onContentChange() {
                        YXTLog.d(TAG,"草稿 onContentChange");
                        state = DRAFT;
                        LessonInfo tempLessonInfo = new LessonInfo();
                        if (draftLessonInfo != null) { //打开的草稿
                            draftLessonInfo.topic = config.topic;
                        } else {
                            tempLessonInfo.topic = config.topic;
                        }
                        tempLessonInfo.mediaType = mediaType;
                        saveDraftMessage(draftMessagePath, draftLessonInfo != null ? draftLessonInfo : tempLessonInfo, false);
                    }

                    @Override
                    public void onClosed() {
                        YXTLog.d(TAG,"草稿 onClosed");
                        // The page is told only when the board closes without finishing; a
                        // finished lesson answers recordCB after its upload instead.
                        if(!TextUtils.isEmpty(recordCB) && state != FINISH){ //未录制完成时回调
                            webView.evaluateJavascript("javascript:__record_callback('" + recordCB + "');", null);
                        }
                        if(draftLessonInfo != null){
                            draftLessonInfo = null;
                        }
                        UploadFileManager.getInstance().clear();
                        // 上传日志
                        UploadLogger.uploadLog();
                    }

                    @Override
                    public void onDraftSaved(LessonInfo lessonInfo) {
                        this.lessonInfo = lessonInfo;
                        state = DRAFT;
                        YXTLog.d(TAG,"草稿 onDraftSaved");
                        saveDraftMessage(draftMessagePath, lessonInfo, false);
                    }

                    @Override
                    public void onFinished(LessonInfo lessonInfo) {
                        // The board is exited, then getSign starts the chain getSign,
                        // getUploadToken, sendToOss and uploadMini, each step feeding the next on
                        // the main thread.
                        miniLocalLessonInfo = lessonInfo;
                        this.lessonInfo = lessonInfo;
                        state = FINISH;
                        YXTLog.d(TAG,"草稿 onFinished  " + lessonInfo.toString());
                        UpimeBoard upimeBoard = mainApplication.getCurrentUpimeBoard();
                        upimeBoard.exit("close");
                        getSign(styleUpime, lessonInfo);
                    }

                    @Override
                    public void onSkinChanged(int skinId) {
                        SpUtil.INSTANCE.setLessonSkinId("lesson.skin.id" + MainApplication.getApplication().getBriretixUserId(), skinId);
                        YXTLog.d(TAG,"草稿 onSkinChanged");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * A progress dialog is shown for the whole chain. The request runs on the io scheduler and its
     * result arrives on the main thread. On code 0, validBegin is read back from the request's own
     * signParams so the OSS query matches what was signed. Any failure saves miniLocalLessonInfo
     * as a failed draft.
     */
    private void getSign(StyleUpime styleUpime, LessonInfo lessonInfo) {
        uploadingDialog = CustomProgressDialog.getMyDialog(getActivity(), R.string.sending, true);
        if (uploadingDialog != null) {
            uploadingDialog.show();
        }
        GetSignReq req = new GetSignReq();
        req.build(2, lessonInfo.recordId);
        RetrofitHelper.getService().getSign(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(h1 -> {
                    if (h1.getCode() == 0)
                        getUploadToken(styleUpime, lessonInfo, h1.sign, (int)req.signParams.get("validBegin"));
                    else {
                        YXTLog.d(TAG, "获取签名失败  " + h1.getCode());
                        failProcess(draftMessagePath, miniLocalLessonInfo); // 流程异常 处理方法
                    }
                }, e -> {
                    YXTLog.d(TAG, "获取签名失败  " + e.toString());
                    failProcess(draftMessagePath, miniLocalLessonInfo); // 流程异常 处理方法
                });
    }

    /**
     * 获取uploadToken
     * @param styleUpime
     * @param lessonInfo
     * @param sign
     */
    private void getUploadToken(StyleUpime styleUpime, LessonInfo lessonInfo, String sign, int validBegin) {
        UploadTokenReq uploadTokenReq = new UploadTokenReq();
        uploadTokenReq.id = "temp";
        RetrofitHelper.getService().getUploadToken(uploadTokenReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(h1 -> {
                    if (h1.getCode() == 0)
                        sendToOss(styleUpime, sign, h1, "briretix", lessonInfo, validBegin);
                    else {
                        YXTLog.d(TAG, "获取uploadToken失败  " + h1.getCode());
                        failProcess(draftMessagePath, miniLocalLessonInfo); // 流程异常 处理方法
                    }
                }, e -> {
                    YXTLog.d(TAG, "获取uploadToken失败  " + e.toString());
                    failProcess(draftMessagePath, miniLocalLessonInfo); // 流程异常 处理方法
                });
    }

    /**
     * 微课上传OSS
     * @param params1
     * @param h
     * @param provide
     * @param lessonInfo
     */
    private void sendToOss(StyleUpime styleUpime, String params1, TokenResp h, String provide, LessonInfo lessonInfo, int validBegin) {
        UploadMLParams uploadMLParams = new UploadMLParams();
        uploadMLParams.localPath = lessonInfo.path;
        Log.e("微课上传路径",uploadMLParams.localPath);
        uploadMLParams.recordId = lessonInfo.recordId;
        uploadMLParams.buildBaseQuery(lessonInfo.recordId, provide, validBegin, VALIDTIME, params1);
        uploadMLParams.ossParams = new OSSParams(
                h.stsToken.accessKeyId,
                h.stsToken.accessKeySecret,
                h.stsToken.stsToken,
                h.stsToken.region,
                h.stsToken.bucket,
                h.stsToken.uploadPath,
                h.stsToken.provider,
                h.stsToken.domain,
                h.stsToken.accelerateDomain
        );

        styleUpime.uploadMiniLesson(uploadMLParams, new UploadListener(styleUpime, uploadMLParams, h));
    }

    /**
     * 显示上传进度
     * @param progress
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
     * 上传微课
     *
     * @param uploadTokenResp
     * @param lessonInfo
     */
    private void uploadMini(TokenResp uploadTokenResp, LessonInfo lessonInfo) {
        UploadMiniReq uploadMiniReq = new UploadMiniReq();
        uploadMiniReq.groupId = miniLessonPackId;
        uploadMiniReq.duration = lessonInfo.duration / 1000;
        uploadMiniReq.hasMedia = miniLocalLessonInfo.hasMedia;
        uploadMiniReq.fileName = miniLocalLessonInfo.topic;
        uploadMiniReq.size = lessonInfo.size;
        uploadMiniReq.location = uploadTokenResp.stsToken.uploadPath;
        uploadMiniReq.uploadToken = uploadTokenResp.uploadToken;
        if(currentMediaType == 2){
            uploadMiniReq.isRecord = true;
        }
        String[] uploadPath = miniLocalLessonInfo.path.split("/");
        uploadMiniReq.createAt = Long.parseLong(uploadPath[uploadPath.length - 1]);
        RetrofitHelper.getService().uploadMini(uploadMiniReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(normalResp -> {
                    if (uploadingDialog != null && uploadingDialog.isShowing()) {
                        uploadingDialog.dismiss();
                    }
                    if (normalResp.getCode() == 0) {
                        if (miniLocalLessonInfo != null) {
                            FileUtils.deleteFile(new File(miniLocalLessonInfo.path));
                            miniLocalLessonInfo = null;
                        }

                        if (!TextUtils.isEmpty(recordCB)) {
                            webView.evaluateJavascript("javascript:__record_callback('" + recordCB + "');", null);
                            recordCB = null;
                        }

                        // 草稿箱继续上传
                        if (!TextUtils.isEmpty(draftCallback)) {
                            webView.evaluateJavascript("javascript:__record_callback('" + draftCallback + "');", null);
                            draftCallback = null;
                        }
                    } else {
                        YXTLog.d(TAG, "微课上传失败--" + normalResp.getCode());
                        // 异常情况
                        failProcess(draftMessagePath, miniLocalLessonInfo); // 流程异常 处理方法
                    }
                }, e -> {
                    if (uploadingDialog != null && uploadingDialog.isShowing()) {
                        uploadingDialog.dismiss();
                    }
                    YXTLog.d(TAG, "微课上传失败--" + e.toString());
                    failProcess(draftMessagePath, miniLocalLessonInfo); // 流程异常 处理方法
                });
    }



    /**
     * The org's boolean setting becomes the int mode MiniLessonConfig expects: true is 1, false is
     * 0.
     */
    protected int getFileOpenType() {
        OrgSettingResp settingResp = mainApplication.getOrgSettingResp();
        return settingResp.getFileOpenType() ? 1 : 0;
    }

    /***************************** 草稿箱 start ************************************************/


    private void launchLegacyMiniCourse(JSONObject bridgeClass){
        Intent intent = new Intent();
        try {
            intent.putExtra("extra_mode", 1);
            intent.putExtra("extra_dirid", bridgeClass.getString("groupId"));
            intent.putExtra("extra_topic", bridgeClass.getString("fileName"));
            WebWrapper.startP403RecordForResult(this, intent, MINI_REQUEST_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送失败处理
     */
    private void failProcess(String draftPath, LessonInfo lessonInfo) {
        ToastUtil.showShort(mContext, "微课发送失败");
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        saveDraftMessage(draftPath, lessonInfo, true);
        if (!TextUtils.isEmpty(recordCB)) {
            webView.evaluateJavascript("javascript:__record_callback('" + recordCB + "');", null);
        }
    }

    /***********答疑报名、微课、草稿箱 end************/


/***********************************************小微书 start****************************************************/

    /**
     * 新建小微书
     */
    @JavascriptInterface
    public void newMiniBook(String param) {
        YXTLog.printLongLog(1, TAG, "Params of creating micro lesson book: " + param);
        if (TextUtils.isEmpty(param)) {
            YXTLog.d(TAG, "新建微课书传参为空");
            ToastUtil.showShort(getContext(), "启动新建微课书失败");
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(param);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject == null) {
                YXTLog.d(TAG, "新建微课书参数有误 ");
                ToastUtil.showShort(getContext(), "启动新建微课书失败");
                return;
            }

            miniLessonPackId = jsonObject.optString("fileId", "");
            name = jsonObject.optString("topic", "");
            miniBookCb = jsonObject.optString("callB", "");
            if (TextUtils.isEmpty(miniLessonPackId) || TextUtils.isEmpty(name) || TextUtils.isEmpty(miniBookCb)) {
                YXTLog.d(TAG, "新建微课书传参error  " + param);
                ToastUtil.showShort(getContext(), "启动新建微课书失败");
                return;
            }

            newMiniBook(miniLessonPackId, name);

        } catch (Exception e) {
        }
    }

    private void newMiniBook(String fileId, String title) {
        if (getActivity() == null) {
            return;
        }
        mDraftPath = FileUtil.getLocalInsertedPath(mContext, "/minibook"
                + File.separator + fileId + "_"
                + TimeFormatUtil.INSTANCE.formatDate(System.currentTimeMillis(), "yyyyMMddHHmmss"));
        List<String> minibookImageNames = null;
        List<String> minibookImagePaths = null;
        String infoPlistPath = mDraftPath + File.separator + "info.plist";
        boolean hasDrafts = FileUtils.isExist(infoPlistPath);
        if (hasDrafts) {
            String content = FunctionUtil.readInfoPlist(infoPlistPath);
            minibookImageNames = CmdsUtils.getInstance().getFileNamesFromPlist(content, 201);
            if (!ObjectUtils.isEmpty(minibookImageNames)) {
                minibookImagePaths = new ArrayList<>();
                for (String imageName : minibookImageNames) {
                    if (TextUtils.isEmpty(imageName)) continue;
                    minibookImagePaths.add(mDraftPath + "/" + RCMDS + File.separator + imageName);
                }
            }
        }
        AnnotationParams params = new AnnotationParams();
        params.setHasDrafts(hasDrafts);
        params.setPlistPath(mDraftPath);
        params.setMiniBookAnnotation(true);
        params.setMiniBookName(title);
        params.setMiniBookGroupId(fileId);
        params.setNewMiniBook(true);
        params.setMiniBookCreateTime(hasDrafts ? System.currentTimeMillis() : 0);
        params.setMiniBookImageNameList(minibookImageNames);
        params.setMiniBookImagePathList(minibookImagePaths);
        getActivity().startActivity(new Intent(getActivity(), CheckHomeWorkActivity.class).putExtra("annotation", params));
    }

    private long miniBookStart = 0;

    /**
     * Canonical paths resolve ".." and links before comparing. The trailing separator keeps a
     * sibling such as ".../minibook2/x" from matching the ".../minibook" prefix.
     */
    private boolean isInsideMiniBookFolder(File file) throws IOException {
        File base = new File(FileUtil.getLocalInsertedPath(mContext, "/minibook"));
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * 继续编辑
     */
    @JavascriptInterface
    public void continueMakeMiniBookAndroid(String param) {
        YXTLog.printLongLog(1, TAG, "Params of editing the micro lesson book: " + param);
        miniCreateTime = 0;
        long miniBookCurrent = System.currentTimeMillis();
        if (miniBookCurrent - miniBookStart < 1500) {
            YXTLog.d(TAG, "频繁启动微课书");
            return;
        }
        miniBookStart = miniBookCurrent;
        if (TextUtils.isEmpty(param) || getActivity() == null) {
            YXTLog.d(TAG, "编辑微课书失败 空");
            ToastUtil.showShort(getActivity(), "进入编辑微课书失败");
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(param);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // 课程ID
            String fileId = jsonObject.optString("fileId", "");
            // 课程info地址
            String plistUrl = jsonObject.optString("infoPlistUrl", "");
            // 继续编辑回调
            miniBookCb = jsonObject.optString("finishCallback", "");
            miniCreateTime = jsonObject.optLong("createTime");
            name = jsonObject.getString("topic");

            Integer pid = null;
            if (jsonObject.has("folderPath")) {
                // 带草稿目录的请求
                String folderPath = jsonObject.getString("folderPath");
                if (!isInsideMiniBookFolder(new File(folderPath))) {
                    YXTLog.e(TAG, "continueMakeMiniBookAndroid: path is outside the mini book folder, path=" + folderPath);
                    return;
                }
                mDraftPath = folderPath;
                mIsNewMinibookDrafts = true;
            } else {
                mDraftPath = FileUtil.getLocalInsertedPath(mContext, "/minibook" + File.separator + fileId);
                mIsNewMinibookDrafts = false;
            }

            if (!jsonObject.isNull("selectedImgId")) {
                pid = jsonObject.optInt("selectedImgId");
            }

            if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(miniBookCb)) {
                YXTLog.d(TAG, "微课书参数为空");
                ToastUtil.showShort(getActivity(), "进入编辑微课书失败");
                return;
            }

            // 如果info.plist存在，直接读取信息，否则进入获取信息流程
            String infoPlist = mDraftPath + File.separator + "info.plist";
            boolean hasDrafts = FileUtils.isExist(infoPlist);

            if (hasDrafts) { // 使用本地信息
                String content = FunctionUtil.readInfoPlist(infoPlist);
                List<String> plistImageNames = CmdsUtils.getInstance().getFileNamesFromPlist(content, 201);
                List<String> minibookImageNames = new ArrayList<>();
                List<String> minibookImagePaths = new ArrayList<>();
                if (!ObjectUtils.isEmpty(plistImageNames)) {
                    for (String imageName : plistImageNames) {
                        if (TextUtils.isEmpty(imageName)) continue;
                        String imagePath = mDraftPath + "/" + RCMDS + File.separator + imageName;
                        if (FileUtils.isExist(imagePath)) {
                            minibookImageNames.add(imageName);
                            minibookImagePaths.add(imagePath);
                        }
                    }
                }
                goToEditorMiniBook(mDraftPath, hasDrafts, fileId, pid, minibookImageNames, minibookImagePaths, false);
            } else {
                continueMakeMiniBookAndroid(mDraftPath, hasDrafts, plistUrl, fileId, pid);
            }
        } catch (Exception e) {
            YXTLog.d(TAG, "编辑微课书失败 " + e.toString());
            ToastUtil.showShort(getActivity(), "进入编辑微课书失败");
            return;
        }

    }

    /**
     * 继续编辑小微书
     */
    private void continueMakeMiniBookAndroid(final String path, final boolean hasDrafts,
                                             final String plistUrl, final String fileId, final Integer pid) {
        if (getActivity() == null) {
            return;
        }

        FileUtils.deleteFile(path, false); //清空批注临时文件夹

        DataService.getService().getMiniBookInfo(fileId, plistUrl, new DataService.GetFileInfoResult() {
            @Override
            public void fail() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(getActivity(), "修改微课书启动失败");
                    }
                });
            }

            @Override
            public void miniBoookInfo(String name2, String response) {
                try {
                    JSONObject object = new JSONObject(name2);
                    name = object.optString("name");
                    if(!object.isNull("approveDetail")) {
                        approveDetail = object.get("approveDetail").toString();
                        Log.e("视频状态", approveDetail);
                    }
                } catch (Exception e) {
                }

                String localPath = path + File.separator + "info.plist";
                FileUtils.writeFile(localPath, response, false);
                FunctionUtil.processInfoPlist(getActivity(), path, plistUrl, localPath, new FunctionUtil.ModifyMiniBook() {
                    @Override
                    public void fail() {
                        ToastUtil.showShort(getActivity(), "修改微课书启动失败");
                    }

                    @Override
                    public void succeed(List<String> imagePaths, List<String> imageNames) {
                        goToEditorMiniBook(path, hasDrafts, fileId, pid, imageNames, imagePaths, false);
                    }
                });
            }
        });
    }


    /**
     * 更新草稿箱信息
     * @param param
     */
    @JavascriptInterface
    public void updateDraftName(String param) {
        Log.e("更新草稿信息", param);
        if(TextUtils.isEmpty(param)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(param);
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            if (jsonObject != null) {
                String key = "";
                Iterator<String> it = jsonObject.keys(); //获取key
                while (it.hasNext()) { //取最后一个key
                    key = it.next();
                }
                if (!TextUtils.isEmpty(key)) {
                    JSONObject draftObject = jsonObject.getJSONArray(key).getJSONObject(0);

                    String parentPath = draftObject.optString("parentPath");
                    if (!TextUtils.isEmpty(parentPath)) {
                        draftObject.put("duration", draftObject.getInt("duration") * 1000);
                        FileUtils.writeFile(parentPath + "/" + DRAFT_MESSAGE_FILE_NAME, draftObject.toString(), false);
                    }
                }
            }

        } catch (Exception e) {
            Log.e("更新草稿信息", e.toString());
        }
    }


    /******************************************************小微书 end***********************************/

    String approveDetail; // 视频审核状态

    /**
     * 禁止录屏
     *
     * @param params flag
     */
    @JavascriptInterface
    public void forbidScreenRecord(String params) {
        YXTLog.i(TAG, "Is forbid screen record in Webview player. " + params);
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            String strFlag = jsonArray.get(0).toString();

            mForbidScreenRecord = (TextUtils.isEmpty(strFlag) ? 0 : Integer.parseInt(strFlag)) > 0;
            setRecordScreen(mForbidScreenRecord);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen recording errors. " + e);
        }
    }

    /**
     * Writes the same flag as forbidScreenRecord, so both calls control one setting.
     */
    @JavascriptInterface //禁止截图
    public void forbidScreenshot(String params) {
        YXTLog.i(TAG, "Is forbid screen shot in Webview player. " + params);

        if (TextUtils.isEmpty(params)) return;

        try {
            JSONArray jsonArray = new JSONArray(params);
            String strFlag = jsonArray.get(0).toString();

            mForbidScreenRecord = (TextUtils.isEmpty(strFlag) ? 0 : Integer.parseInt(strFlag)) > 0;
            setRecordScreen(mForbidScreenRecord);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen shot errors. " + e);
        }
    }

    /**
     * The callback is quoted for direct use in JavaScript. Recording is allowed before asking for
     * projection permission. mLauncher, the shot receiver and mShotListener each restore the saved
     * flag or reply on their own exit path.
     */
    @JavascriptInterface
    public void screenShot(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(params);
            mScreenShotCb = "\"" + jsonArray.get(0).toString() + "\"";
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }

        // 截图前先允许截屏
        setRecordScreen(false);
        WebViewUtil.getScreenShotPermission(requireActivity(), mLauncher, webView, mScreenShotCb);
    }

    @JavascriptInterface
    public void saveScreenShot(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                return;
            }
            WebViewUtil.getStoragePermission(requireActivity(), mRoot, jsonArray.getString(0));
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }
    }

    /**
     * Builds a LocalCacheRequest from element 0's JSON; missing numeric fields default to 0. Start
     * success or failure is shown as a toast dialog.
     */
    @JavascriptInterface
    public void downloadCourseOrVideo(String params) {
        try {
            String jsonStr = new JSONArray(params).get(0).toString();
            JSONObject object = new JSONObject(jsonStr);
            String xfgId = object.optString("xfgId");
            String dirId = object.optString("dirId");
            String fileId = object.optString("fileId");
            int packageId = object.optInt("packageId");
            int sourceWay = object.optInt("sourceWay");
            String originFileCommonId = object.optString("originLCFileCommonId");
            long expireTime = object.optLong("expireTime");
            mLocalCacheRequest = new LocalCacheRequest(xfgId, dirId, fileId, sourceWay, null, originFileCommonId,
                    expireTime, packageId);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }
        LocalCacheUtil.getInstance().download(mLocalCacheRequest, new LocalCacheUtil.OnStartDownloadListener() {
            @Override
            public void onStartSuccess() {
                ToastUtil.showToastDialog(getContext(), R.string.download_toast_file_added);
            }

            @Override
            public void onStartFailed(String error) {
                ToastUtil.showToastDialog(getContext(), R.string.network_failed);
            }
        });
    }

    /**
     * meetingId and orgId arrive as strings and are parsed to int. The callback is stored quoted
     * for the LiveExitEvent handler, which later reports 1 or 2.
     */
    @JavascriptInterface
    public void openLiveConnectClassWindow(String params) {
        YXTLog.i(TAG, "openLiveConnectClassWindow params: " + params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "openLiveConnectClassWindow params error: " + params);
                return;
            }
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            boolean camera = jsonObject.optBoolean("camera");
            int meetingId = Integer.parseInt(jsonObject.optString("meetingId"));
            int orgId = Integer.parseInt(jsonObject.optString("orgId"));
            mLiveConnectCb = "\"" + jsonObject.optString("cb") + "\"";
            EnterClassManager.ClassParams paramObj = new EnterClassManager.ClassParams(orgId, meetingId, "", 0, false,
                    true, camera, false);
            EnterClassManager.Companion.getInstance().enterClass(getActivity(), paramObj);
        } catch (Exception e) {
            YXTLog.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * A coordinate fix is reverse-geocoded by getMyAddress before the page gets an answer.
     * Location failure is only logged, so the callback never fires in that case.
     */
    @JavascriptInterface
    public void requestLocation(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "requestLocation params error: " + params);
                return;
            }
            String locationCb = jsonArray.getJSONObject(0).optString("cb");
            LocationUtils.INSTANCE.requestLocation(mContext, new LocationUtils.LocationResultListener() {
                @Override
                public void onLocationFailure(String error) {
                    YXTLog.e(TAG, "定位失败：" + error);
                }

                @Override
                public void onLocationResult(LocationUtils.LatLng latLng) {
                    YXTLog.i(TAG, "Latitude:" + latLng.getLatitude() + "--Longitude:" + latLng.getLongitude());
                    getMyAddress(latLng, locationCb);
                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "requestLocation parse error: " + e);
        }
    }

    /**
     * Failures map to a state: "no permission error" is 0, "others error" 1, "network error" 2,
     * anything else -1. Success sends state "3" plus a details object whose city falls back to
     * province when empty. A malformed params string is rethrown as a RuntimeException.
     */
    @JavascriptInterface
    public void getDevicePositionState(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "getDevicePositionState params error: " + params);
                return;
            }
            String locationCb = jsonArray.getJSONObject(0).optString("cb");
            LocationUtils.INSTANCE.requestLocation(mContext, new LocationUtils.LocationDetailsListener() {
                @Override
                public void onLocationDetailsFailure(String error) {
                    requireActivity().runOnUiThread(() -> {
                        // 0：无权限，1：其他错误，2：网络错误
                        int state;
                        switch (error) {
                            case "no permission error":
                                state = 0;
                                break;
                            case "others error":
                                state = 1;
                                break;
                            case "network error":
                                state = 2;
                                break;
                            default:
                                state = -1;
                                break;
                        }
                        webView.evaluateJavascript("javascript:window.__record_callback(\""
                                + locationCb + "\",\"" + state + "\");", null);
                    });
                }

                @Override
                public void onLocationDetailsResult(LocationUtils.LatLng latLng, GetMyAddressResp.Regeocode.Poi poi,
                        String province, String city, String district, String township) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("lat", latLng.getLatitude());
                        object.put("lng", latLng.getLongitude());
                        object.put("province", province);
                        object.put("city", !TextUtils.isEmpty(city) ? city : province);
                        object.put("district", district);
                        object.put("township", township);
                        object.put("address", poi.getAddress());
                        object.put("name", poi.getName());
                        requireActivity().runOnUiThread(() -> webView.evaluateJavascript("javascript:window.__record_callback(\""
                                + locationCb + "\",\"3\"," + object + ");", null));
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
     * Replies with (callback, formatted region, address). The address concatenates township, POI
     * address and POI name without separators; geocoding failure sends nothing.
     */
    private void getMyAddress(LocationUtils.LatLng latLng, String locationCb) {
        LocationUtils.INSTANCE.getMyAddress(latLng, mContext, getChildFragmentManager(),
                new LocationUtils.LocationDetailsListener() {
            @Override
            public void onLocationDetailsResult(LocationUtils.LatLng resultLatLng, GetMyAddressResp.Regeocode.Poi poi,
                    String province, String city, String district, String township) {
                String location = LocationUtils.INSTANCE.formatLocationInfo(province, city, district, "");
                String address = township + poi.getAddress() + poi.getName();
                webView.evaluateJavascript("javascript:window.__record_callback(\"" + locationCb
                        + "\",\"" + location + "\",\"" + address + "\");", null);
            }

            @Override
            public void onLocationDetailsFailure(String error) {
            }
        });
    }

    private boolean mForbidScreenRecord = false;

    /**
     * Registered as a field initializer because Activity Result launchers must exist before the
     * fragment starts. On approval, the projection manager is handed to ScreenShotService and the
     * service starts in the foreground with the grant. The shot receiver is registered first so
     * its result broadcast is not missed. A refusal restores the forbid flag and answers the page.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            ScreenShotService.mProjectionManager = (MediaProjectionManager) requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent selectIntent = new Intent(mContext, ScreenShotService.class);
            selectIntent.putExtra("resultCode", result.getResultCode());
            selectIntent.putExtra("data", result.getData());

            registerShotBroadcast();
            mContext.startForegroundService(selectIntent);
        } else {
            setRecordScreen(mForbidScreenRecord);
            if (webView != null) {
                webView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
            }
        }
    });

    /**
     * The first path decides handling: .mp4 starts video compression, oversized picks are dropped,
     * a single .temp and ordinary images are compressed into imagePath, and GIFs are copied
     * uncompressed. The result goes through TAKE_PHOTO_SUCCESS, as JSON objects when videoCb is
     * set, otherwise as "[" + paths + "]".
     */
    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> path) {
            Log.e("结果", path.size() + "---");
            if (path.size() == 0) {
                return;
            }
            String temp=path.get(0);
            if(temp.endsWith(".mp4")||temp.endsWith(".MP4")){
                solveVideoes(path);
            }
            else if (FileUtil.judgeFileSize(mContext, path)){
                // 所选文件过大
            }
            else if(path.size()==1&&path.get(0).endsWith(".temp")){
                new CompressImageUtil().compressImage(mContext, imagePath, path, true, new CompressImageUtil.CompressCallBack() {
                    @Override
                    public void success(String url) {
                        Message msg;
                        msg = new Message();
                        msg.what = TAKE_PHOTO_SUCCESS;
                        if(!videoCb.equals("")) {
                            msg.obj = getImageString(url);
                        }else{
                            msg.obj = "[" + url + "]";
                        }
                        mBaseHandler.sendMessage(msg);
                    }
                });
            }
            else if (path.get(0).endsWith(".gif")||path.get(0).endsWith(".GIF")){ // 判断文件后缀为.gif时,不压缩,直接复制过去;
                List<String> list=new ArrayList<>();
                for(int i=0;i<path.size();i++){
                    if(path.get(i).endsWith(".gif")||path.get(i).endsWith(".GIF"))
                    list.add(path.get(i));
                }
                if (list.size()!=0){
                    gifPath = new StringBuilder();
                    for (int i = 0; i <list.size(); i++) {
                        String newPath = imagePath + "/" + CmdsUtils.getRandomId() + ".gif";
                        File oldfile = new File(list.get(i));
                        if (!oldfile.exists()) {
                            try {
                                oldfile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        File newfile = new File(newPath);
                        if (!newfile.exists()) {
                            try {
                                newfile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (i != list.size() - 1) {
                            gifPath.append("\"" + copyFile(oldfile, newfile) + "\",");
                        } else {
                            gifPath.append("\"" + copyFile(oldfile, newfile) + "\"");
                        }
                    }
                }
                Message msg=new Message();
                msg.what=TAKE_PHOTO_SUCCESS;
                if(!videoCb.equals("")) {
                    msg.obj = getImageString(gifPath.toString());
                }else {
                    msg.obj = "[" + gifPath.toString() + "]";
                }
                mBaseHandler.sendMessage(msg);
            }
            else {
                new CompressImageUtil().compressImage(mContext, imagePath,  path, true, new CompressImageUtil.CompressCallBack() {
                    @Override
                    public void success(String url) {
                        Message msg = new Message();
                        msg.what = TAKE_PHOTO_SUCCESS;
                        if (!videoCb.equals("")) {
                            msg.obj = getImageString(url);
                        } else {
                            msg.obj = "[" + url + "]";
                        }
                        mBaseHandler.sendMessage(msg);
                    }
                });
            }
        }

        // Splits the comma-joined list and strips quotes. "a.gif","b.gif" becomes
        // [{"path":"a.gif","type":"image","duration":0},{"path":"b.gif",...}].
        private String getImageString(String url){
            String[] urls=url.split(",");
            JSONArray jsonArray=new JSONArray();
            for(int i=0;i<urls.length;i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                String url2 = urls[i].replaceAll("\"", "");
                map.put("path", url2);
                map.put("type", "image");
                map.put("duration", 0);
                JSONObject object=new JSONObject(map);
                jsonArray.put(object);
            }
            return jsonArray.toString();
        }

        // Only a camera-open failure reaches the user, as a toast on the UI thread; other errors
        // are just printed.
        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            if(e instanceof CameraOpenException){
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
     * Outputs go to pathList[0]/video. Every file is reported to the page through VIDEO_PATH
     * before compression starts, then each is compressed, with progress arriving through
     * mCallback.
     */
    public void solveVideoes(List<String> list) {
        List<VideoFile> videoFiles = new ArrayList<>();
        List<String> dest = new ArrayList<>();
        String parentPath = pathList.get(0);
        String videoPathDir = parentPath + "/video";
        mRecordVideo.setDestPath(videoPathDir);
        for(String path : list) {
            VideoFile file = mRecordVideo.createVideoFile(path);
            videoFiles.add(file);
            dest.add(file.getDestPath());
        }
        handlerMultiVides(videoFiles);
        for(VideoFile file : videoFiles) {
            mRecordVideo.execute(getActivity(), file);
        }
    }

    SoftKeyboardUtil keyboardUtil;

    /**
     * Only the system WebView core gets the real keyboard height, converted from px to dp. The
     * other core, and a hidden keyboard, report 0.
     */
    public void getKeyBoardHeight() {
        if(webView == null)
            return;
        keyboardUtil = new SoftKeyboardUtil();
        keyboardUtil.setListener((visibleHeight, show) -> {
            YXTLog.d(TAG, "键盘高度 " + show + "   " + visibleHeight);
            if(show){
                if(webView.isSystemCore){
                    webView.evaluateJavascript("window.keyboardHeightDidChanged(" + ViewUnitConversionUtil.px2dip(mContext,visibleHeight) + ");", null);
                }
                else {
                    webView.evaluateJavascript("window.keyboardHeightDidChanged(0);", null);
                }
            }
            else {
                webView.evaluateJavascript("window.keyboardHeightDidChanged(0);", null);
            }
        });
        keyboardUtil.observeSoftKeyboard(getActivity());
    }

    /**
     * Shared by both upload paths. The upload chain, failProcess and the get_qa broadcasts dismiss
     * it.
     */
    private LoadingDialog uploadingDialog; // 微课上传进度框

    /**
     * Reads the legacy maker's lesson_info map. Duration is converted from ms to s, and the cover
     * name is optional. The get_qa_success and get_qa_error handlers in initBroadCast close the
     * dialog shown here.
     */
    private void uploadMiniCourse(Intent data){
        uploadingDialog = CustomProgressDialog.getMyDialog(getActivity(), R.string.sending, true);
        if (uploadingDialog != null) {
            uploadingDialog.show();
        }
        String token = mainApplication.getToken();

        HashMap<String, Object> params = (HashMap<String, Object>)data.getSerializableExtra("lesson_info");
        String path = params.get("filename").toString();
        int duration=(int)params.get("duration")/1000;
        String iconName = "";
        if(params.get("covername")!=null)
            iconName = params.get("covername").toString();

        DataService.getService().uploadMini(token, miniLessonPackId, duration, recordTopic, path, iconName, false,  "");
    }

    /**
     * 草稿箱信息上传
     * @param lessonInfo
     */
    private void uploadMiniCourse(LessonInfo lessonInfo){
        if(getActivity() == null) {
            return;
        }

        uploadingDialog = CustomProgressDialog.getMyDialog(getActivity(), R.string.sending, true);

        if (uploadingDialog != null) {
            uploadingDialog.show();
        }

        String token = mainApplication.getToken();

        String path = lessonInfo.fileName;
        int duration = lessonInfo.duration/1000;
        String iconName = lessonInfo.coverName;
        deleteInfo = lessonInfo;

        DataService.getService().uploadMini(token, miniLessonPackId, duration, lessonInfo.topic, path, iconName, false,  "");
    }

    /**
     * 页面返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        List<FileCommon> fileInfos = null;
        switch (requestCode){
            case MINI_REQUEST_CODE: // 微课录制
                if (resultCode == Activity.RESULT_OK) {
                    uploadMiniCourse(intent);
                }
                break;
            case QA_REQUEST_CODE: //p403的微课/答疑
                if(resultCode == Activity.RESULT_OK) {
                    if(!TextUtils.isEmpty(recordCB)){
                        webView.evaluateJavascript("javascript:__record_callback('" + recordCB + "');", null);
                        recordCB = null;
                    }
                }
                break;
            case 4097: // 上传文件
                fileInfos = uploadFile(intent, mFileGenFrom);
                sendCallBack(mUploadFileCallBack, getUploadInfo(fileInfos));
                break;
            case 1104:
            case 1105:
            case 1106: // 拍照、相册、裁剪
                if (mPictureProcess != null) {
                    mPictureProcess.onProcessResult(requestCode, resultCode, intent);
                }
                break;
            case 4096: // 插入附件
                handleSelectedFile(intent);
                break;
        }
        mRecordVideo.onActivtyResult(requestCode, intent);

        if (resultCode == Activity.RESULT_OK) {
            String token = mSlider.getSlideData(requestCode, intent);
            // The token goes into the JavaScript call as a raw value, and sliderCb is cleared so
            // it answers once.
            if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(sliderCb)) {
                webView.evaluateJavascript("javascript:window.__record_callback(\"" + sliderCb+"\"," + token +");", null);
                sliderCb = "";
            }
        }
    }

    /**
     * One-shot receiver for the screenshot service's result. On API 34 and later, receivers
     * registered at runtime must declare export status, so it is registered not-exported; earlier
     * versions use the broadcast permission instead.
     */
    private void registerShotBroadcast() {
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                YXTLog.i(TAG, "onReceive action: " + action);
                if (ScreenShotService.PROJECTION_EGT_SUCCESS.equals(action)) {
                    PictureProcess process = new PictureProcess(mContext);
                    // Captures mRoot; mShotListener answers the page and restores the forbid flag.
                    process.screenShot(mRoot, getActivity(), true, mShotListener);

                    YXTLog.i(TAG, "screen shot to album.");
                } else if(ScreenShotService.PROJECTION_GET_FAILED.equals(action)) {
                    ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
                    }
                }

                // Any delivered result unregisters the receiver and stops the service, so each
                // screenshot gets a fresh registration.
                unResigterShotBroadcast();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ScreenShotService.PROJECTION_EGT_SUCCESS);
        filter.addAction(ScreenShotService.PROJECTION_GET_FAILED);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            mContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            mContext.registerReceiver(mScreenReceiver, filter, "com.briretix.P_yxt", null);
        }
    }

    private void unResigterShotBroadcast() {
        mContext.unregisterReceiver(mScreenReceiver);
        mScreenReceiver = null;

        Intent stopIntent = new Intent(mContext, ScreenShotService.class);
        mContext.stopService(stopIntent);
    }

    /**
     * On success the forbid flag is restored 200 ms later on the static handler, and the page
     * callback fires with no result argument. Failure toasts and fires the same callback.
     */
    private final OnShotListener mShotListener = new OnShotListener() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRecordScreen(mForbidScreenRecord);
                    }
                }, 200);
            }

            if (webView != null) {
                webView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
            }

            YXTLog.i(TAG, "Screen shot success.");
        }

        @Override
        public void onFailed(String err) {
            YXTLog.i(TAG, "Screen shot failed. " + err);
            ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
            if (webView != null) {
                webView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
            }
        }
    };

    /**
     * "close" cancels every running compression, an empty path is ignored, and any other value
     * cancels the job for that destination path.
     */
    @JavascriptInterface
    public void cancelVideoZip(String params) {
        YXTLog.i(TAG, "cancelVideoZip:" + params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            String path = (String) jsonArray.get(0);
            if(TextUtils.equals("close", path)){
                mRecordVideo.closeAllCompress();
                return;
            }
            if(TextUtils.isEmpty(path))
                return;
            mRecordVideo.cancleCompress(path);
        } catch (JSONException e) {
            e.printStackTrace();
            YXTLog.e(TAG,e);
        }

    }

    private void handlerCompressRsult(VideoFile info) {
        List<VideoFile> files = new ArrayList<VideoFile>();
        files.add(info);
        String extra = getLocalVideoDuration(files);
        webView.evaluateJavascript(String.format("window.updateZipStatus('%s');", extra), null);
    }

    protected void handlerMultiVides(List<VideoFile> infos) {
        Message msg = new Message();
        msg.what = VIDEO_PATH;
        msg.obj = getLocalVideoDuration(infos);
        mBaseHandler.sendMessage(msg);
    }

    /**
     * Returns a one-element array of {path, type:"video", duration in seconds}; 12345 ms gives 12.
     * Any failure returns "", and the retriever is released either way.
     */
    protected String getLocalVideoDuration(String path) {
        String extra = "";
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(path);
            String v = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int duration = Integer.parseInt(v);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("path", path);
            map.put("type", "video");
            map.put("duration", duration / 1000);
            JSONObject obj = new JSONObject(map);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(obj);
            extra = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return extra;
    }

    /**
     * Reads duration from the source file but reports the destination path, with export_status
     * derived from progress. One unreadable file throws past the loop and turns the whole result
     * into "", which VIDEO_PATH then ignores.
     */
    protected String getLocalVideoDuration(List<VideoFile> infos) {
        String extra = "";
        JSONArray jsonArray = new JSONArray();
        try {
            for(VideoFile info: infos) {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                String v;
                try {
                    retr.setDataSource(info.getSrcPath());
                    v = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } finally {
                    retr.release();
                }
                int duration = Integer.parseInt(v);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("path", info.getDestPath());
                map.put("type", "video");
                int progress = info.getProgress();
                int exportStatus = progress == -1 ? 2 : (progress == 100 ? 0 : 1); // 导出状态：0：导出成功；1：导出中；2：导出失败
                map.put("export_status", exportStatus);
                map.put("duration", duration / 1000);
                JSONObject obj = new JSONObject(map);
                jsonArray.put(obj);
            }
            extra = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extra;
    }

    /***********************微课 start*************************/
    public String recordUpimeCb; // 微课拍摄回调
    /**
     * Current micro-book title, written by newMiniBook, continueMakeMiniBookAndroid and the
     * fetched book info. refreshDraftToWeb and goToEditorMiniBook read it.
     */
    String name;
    private long miniCreateTime = 0;

    /**
     * 课堂交作业草稿箱列表
     * @param params
     */
    @JavascriptInterface
    public void getDraftList(String params) {
        YXTLog.d(TAG, "草稿 getDraftList " + params);
        try {
            JSONArray data = new JSONArray(params);
            miniLessonPackId = data.getString(0);
            String groupPath = String.format("%s/%s/%s", getActivity().getExternalFilesDir(null).getAbsolutePath(), COURSE_SAVE_PATH, miniLessonPackId);
            sendDraftMessageToH5(miniLessonPackId, groupPath);
        } catch (Exception e) {
            YXTLog.e(TAG, e);
        }
    }

    /**
     * 删除草稿箱
     * @param params
     */
    @JavascriptInterface
    public void deleteDraft(String params) {
        YXTLog.d(TAG, "草稿 deleteDraft" + params);
        try {
            JSONArray data = new JSONArray(params);
            JSONObject jsonObject = data.getJSONObject(0);
            String filePath = jsonObject.optString("parentPath");
            if(!TextUtils.isEmpty(filePath)){
                FileUtils.deleteFile(new File(filePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开草稿箱信息
     */
    @JavascriptInterface
    public void openDraft(String params) {
        YXTLog.i(TAG, "草稿 openDraft" + params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            draftCallback = jsonArray.getString(1);
            if (jsonObject.has(MINI_SEND_FAILED) && jsonObject.getBoolean(MINI_SEND_FAILED)) {
                miniLocalLessonInfo = new Gson().fromJson(jsonObject.toString(), LessonInfo.class);
                getSign(mainApplication.getStyleUpime(), miniLocalLessonInfo); // 直接再次上传
            } else {
                draftLessonInfo = new Gson().fromJson(jsonObject.toString(), LessonInfo.class);
                draftLessonInfo.duration = draftLessonInfo.duration *1000;
                String path = jsonObject.optString("parentPath");
                String topic = jsonObject.optString("topic", "topic");
                int mediaType = draftLessonInfo.mediaType;
                currentMediaType = jsonObject.optInt("myMediaType", 1);
                if (!TextUtils.isEmpty(path)) { //进入草稿界面
                    launchUpimeMiniCourse(path, topic, true, currentMediaType);
                }

            }
        } catch (Exception e) {
            YXTLog.d(TAG, "草稿 openDraft  "+ e.toString());

        }
    }


    /**
     * A missing image id becomes 0 before FunctionUtil.getIndex resolves it against the folder's
     * info.plist. Editor params also carry the approval status, create time and new-drafts flag
     * from fields.
     */
    private void goToEditorMiniBook(String path, boolean hasDrafts, String fileId, Integer pid,
                                    List<String> minibookImageNames, List<String> minibookImagePaths, boolean newBook) {
        AnnotationParams params = new AnnotationParams();
        params.setHasDrafts(hasDrafts);
        params.setPlistPath(path);
        params.setVideoStatus(approveDetail);
        params.setMiniBookAnnotation(true);
        params.setMiniBookName(name);
        params.setMiniBookGroupId(fileId);
        params.setNewMiniBook(newBook);
        params.setMiniBookCreateTime(miniCreateTime);
        params.setMiniBookImageNameList(minibookImageNames);
        params.setMiniBookImagePathList(minibookImagePaths);
        // 图片索引
        if (pid == null) {
            pid = 0;
        }
        params.setMiniBookImageIndex(FunctionUtil.getIndex(pid, path + File.separator + "info.plist"));
        params.setMiniBookNewDrafts(mIsNewMinibookDrafts);
        getActivity().startActivity(new Intent(getActivity(), CheckHomeWorkActivity.class).putExtra("annotation", params));
    }

    /**
     * A null cache list is answered as an empty list so the page always gets an array.
     */
    @JavascriptInterface
    public void getAllCacheInfo(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "getAllCacheInfo params error: " + params);
                return;
            }
            String cacheCb = jsonArray.getJSONObject(0).optString("cb");
            LocalCacheUtil.getInstance().getAllCacheInfo(new LocalCacheUtil.OnGetCacheInfoListener() {
                @Override
                public void onGetCacheInfo(List<LocalCacheInfo> list) {
                    List<LocalCacheInfo> cacheInfos = list == null ? new ArrayList<>() : list;
                    sendCallBack(cacheCb, cacheInfos);
                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "getAllCacheInfo error: " + e.getMessage());
        }
    }

    /**
     * Replies with status 0 and the server path when the server has reported a start, otherwise
     * status 1.
     */
    @JavascriptInterface
    public void getLocalServerStatus(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "getLocalServerStatus params error: " + params);
                return;
            }
            String statusCb = jsonArray.getJSONObject(0).optString("cb");
            if (isServerStarted) {
                Map<String, Object> map = new HashMap<>();
                map.put("status", 0);
                map.put("serverPath", LocalWebServer.getServerPath());
                sendCallBack(statusCb, map);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("status", 1);
                sendCallBack(statusCb, map);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "getLocalServerStatus error: " + e.getMessage());
        }
    }

    /**
     * Created lazily and started only when not running. isServerStarted follows the start
     * listener, not this call.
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
     * Also runs in onDestroyView so the server never outlives the fragment's view.
     */
    public void stopLocalServer() {
        if (localWebServer != null) {
            localWebServer.stopServer();
            isServerStarted = false;
            localWebServer = null;
        }
    }

    /**
     * Turns what-codes into page callbacks on the main thread. Messages are ignored once the
     * referenced fragment is gone.
     */
    public class WeakHandler extends Handler {
        WeakReference<WebFragmentPad> weakReference;

        public WeakHandler(WebFragmentPad fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case START_RECORD_SUCC:
                    // startRecordCb already carries its quotes; 0 means started and 1 means
                    // failed.
                    webView.evaluateJavascript("javascript:__record_callback(" + startRecordCb + ",0);", null);
                    break;
                case START_RECORD_FAIL:
                    webView.evaluateJavascript("javascript:__record_callback(" + startRecordCb + ",1);", null);
                    break;
                case STOP_RECORD: {
                    // The recorder stops before the path is sent so the page never receives a file
                    // that is still being written.
                    if (mp3Recorder != null) {
                        mp3Recorder.stop();
                    }
                    String path = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + stopRecordCb + "\",\"" + path + "\");", null);
                    break;
                }
                case TAKE_PHOTO_SUCCESS: {
                    String result = (String) msg.obj;
                    Log.e("路径", result);
                    try {
                        // Results of insertImages go to its element 2. In punch-clock mode a third
                        // argument lists CompressImageUtil.list_size as an array, e.g. [a,b].
                        // Without insertImageJson, the result goes to videoCb once.
                        if (insertImageJson != null && insertImageJson.length() > 2) {
                            if (!cb.equals("")) {
                                String imageCb = insertImageJson.get(2).toString();
                                int size = CompressImageUtil.list_size.size();
                                StringBuilder builder = new StringBuilder();
                                builder.append("[");
                                for (int i = 0; i < size; i++) {
                                    builder.append(CompressImageUtil.list_size.get(i));
                                    if (i != size - 1) {
                                        builder.append(",");
                                    }
                                }
                                builder.append("]");
                                webView.evaluateJavascript("javascript:window.__record_callback(\"" + imageCb + "\"," + result + "," + builder.toString() + ");", null);
                                break;
                            }
                            Log.e("xx2", result);
                            webView.evaluateJavascript("javascript:window.__record_callback(\"" + insertImageJson.get(2).toString() + "\"," + result + ");", null);
                            break;
                        }
                        if (!TextUtils.isEmpty(videoCb)) {
                            webView.evaluateJavascript("javascript:window.__record_callback(\"" + videoCb + "\"," + result + ");", null);
                            videoCb = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case FINISH_EDITOR: {
                    String result = (String) msg.obj;
                    // Only punch-clock mode showed the loading dialog, so only then is it
                    // dismissed.
                    if (!cb.equals("") && loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + finishEditorCb + "\"," + result + ");", null);
                    break;
                }
                case PIGAI_SUCC: {
                    String result = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + pigaiCb + "\"," + result + ");", null);
                    break;
                }
                case DOWNLOAD_SUCC:
                    // Reports the base homework folder, pathList[0], as a one-element array.
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + pigaiCb + "\",[\"" + pathList.get(0) + "\"]);", null);
                    break;
                case PUBLISH_ANSWER_SUCC: {
                    String result = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + publishAnswerCb + "\"," + result + ");", null);
                    break;
                }
                // Codes 8 and PUNCH_CLOCK both answer recordUpimeCb with the message's raw JSON.
                case 8: {
                    String result = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + recordUpimeCb + "\"," + result + ");", null);
                    break;
                }
                case PUNCH_CLOCK: {
                    String result = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + recordUpimeCb + "\"," + result + ");", null);
                    break;
                }
                case SHARE_SUCCESS:
                    // Clears the shared share state in BaseFragment before telling the page the
                    // share finished.
                    BaseFragment.type = -1;
                    BaseFragment.imageData = "";
                    webView.evaluateJavascript(String.format("window.__record_callback(\"%s\");", shareCallBack), null);
                    break;
                case SAVE_INVITE: {
                    String code = (String) msg.obj;
                    saveInvite(code);
                    break;
                }
                case 16: { // 插入附件回调
                    String result = (String) msg.obj;
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:window.__record_callback(\"" + mInsertAnnexCallBack + "\"," + result + ");", null);
                        videoCb = "";
                    }
                    break;
                }
                case MSG_MINI_PROGRAM_RESULT: {
                    // The message carries {value, callback}: element 1 is the callback name and
                    // element 0 the value pasted after it.
                    String[] result = (String[]) msg.obj;
                    webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);", result[1], result[0]), null);
                    break;
                }
                case VIDEO_PATH: {
                    String result = (String) msg.obj;
                    YXTLog.d(TAG, "视频上传后，发送给前端的信息--" + result);
                    // An empty result means duration extraction failed; the handler returns before
                    // answering. videoCb is left set for later updates.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(videoCb)) {
                        webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);", videoCb, result), null);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
