/*
 * Hosts a web page and answers its bridge calls: each @JavascriptInterface method parses a
 * JSON-array string of positional arguments, stores the page's callback id in a field, does native
 * work (picking images, recording audio or video, compressing, uploading, downloading homework
 * files, screenshots, a local web server) and later replies through window.__record_callback on
 * the web view. Bridge methods run off the main thread, so replies are mostly posted as
 * WeakHandler messages or run via runOnUiThread. The methods share mutable fields such as callback
 * ids, pathList, rootFolderName, imagePath, mDraftPath and mHasDrafts, so later calls depend on
 * what startEditor, record or downloadThreadFile stored earlier. EventBus events and activity
 * results feed the same reply path.
 */
package com.briretix.student.lib.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.StringResUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.plasoliveclassandroidsdk.ScreenShotService;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.ZySendToOSSUtil;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.request.LocalCacheRequest;
import cn.briretix.yxt.http.api.response.GetMyAddressResp;
import com.briretix.student.lib.api.response.LocalCacheInfo;
import cn.briretix.yxt.http.api.response.UploadFileWorkResponse;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.common.download.DownloadFileBean;
import com.briretix.student.lib.common.download.DownloadFileManager;
import com.briretix.student.lib.download.oss.OSSHelper;
import com.briretix.student.lib.download.util.DownloadPictureUtil;
import com.briretix.student.lib.download.util.LocalCacheUtil;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.liveclass.EnterClassManager;
import com.briretix.student.lib.liveclass.fastlive.FastLiveActivity;
import com.briretix.student.lib.liveclass.universal.LiveBroadcastActivity;
import com.briretix.student.lib.localserver.LocalWebServer;
import com.briretix.student.lib.mine.util.LocationUtils;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;
import com.briretix.student.lib.mini.minilesson.util.MiniNameUtil;
import com.briretix.student.lib.model.ClassInfo;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.model.WorkAnnotationBean;
import cn.briretix.yxt.http.model.liveclass.event.ClassEvent;
import com.briretix.student.lib.model.event.DataCenterMultiSelectEvent;
import com.briretix.student.lib.model.event.LiveExitEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.model.event.ThirdLinkEvent;
import com.briretix.student.lib.model.event.UploadWorkFileEvent;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.record.RecordVideo;
import com.briretix.student.lib.record.VideoFile;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.CompressImageUtil;
import com.briretix.student.lib.util.system.NetworkUtil;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.util.SoftKeyboardUtil;
import com.briretix.util.ZIP;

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
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and mutable because the bridge methods, the handler, the picker and recorder
 * callbacks and the EventBus subscribers all read and write the same state. The static members
 * quote, mHandler and mRecordJavaScriptInterface are shared by every instance of this fragment and
 * of its subclasses.
 */
public class SinglePageFragment extends BaseFragment {
    private static final String TAG = SinglePageFragment.class.getCanonicalName();

    /**
     * Static handler created when the class is initialized, so it posts to the looper of the
     * thread that first loaded the class. It is used only to delay restoring the screen-record
     * flag after a screenshot.
     */
    private static Handler mHandler = new Handler();
    /**
     * Static, so it is shared across instances; it is reset to false whenever a
     * DataCenterMultiSelectEvent is delivered.
     */
    public static boolean quote = false;

    protected LocalWebServer localWebServer;
    protected RelativeLayout mRoot;

    /**
     * Keys the page passes as the second insertImages argument. Each of cover, shareDir, head and
     * teachingActive becomes a folder of the same name under the app files directory. CAMERA is
     * compared against the first insertImages argument and against the source field in
     * insertMultimedia. RCMDS is also the plist key that processImage reads.
     */
    public static final String COVER = "cover";
    public static final String SHAREDIR = "shareDir";
    public static final String HEAD = "head";
    public static final String CAMERA = "cam";
    public static final String TEACHING_ACTIVE = "teachingActive";
    public static final String RCMDS = "rcmds";
    /**
     * Handler message code for video results, dispatched by WeakHandler together with the codes
     * below. Every code sent to mBaseHandler must stay distinct from the others in that switch.
     */
    public static final int VIDEO_PATH = 257;

    public static final String IMAGE_PATH = "image_path";
    public static final String PLIST_PATH = "plist_path";

    /**
     * Request code used by answerCheckHomeWork. onActivityResult matches it and reads the label
     * and the video path from the two extras named after it.
     */
    public static final int ANSWER_PIZHU = 4444;
    public static final String ANSWER_PIZHU_LABEL = "answer_pizhu_label";
    public static final String ANSWER_PIZHU_VIDEOPATH = "answer_pizhu_videopath";

    public static final String EVALUATE_LABEL = "evaluate_label";
    public static final String EVALUATE_SCORE = "evaluate_score";
    public static final String EVALUATE_COMMENT = "evaluate_comment";

    public static final String ZY_STATUS = "zy_status";
    public static final String STUDENT_ID = "student_id";

    public static final int PERMISSION_RECORD = 1;

    protected String productId, teacherId;

    /**
     * handler消息
     */
    public static final int START_RECORD_SUCC = 0;
    /**
     * Message codes for WeakHandler.handleMessage. The switch also handles the bare values 8 and
     * 16, so a new code must avoid those as well as 10, 11, 12, 13, 257, 273 and 274.
     */
    public static final int START_RECORD_FAIL = 1;
    public static final int STOP_RECORD = 2;
    public static final int TAKE_PHOTO_SUCCESS = 3;
    public static final int FINISH_EDITOR = 4;
    public static final int PIGAI_SUCC = 5;
    public static final int DOWNLOAD_SUCC = 6;
    public static final int PUBLISH_ANSWER_SUCC = 7;
    public static final int MSG_MINI_PROGRAM_RESULT = 12;
    public static final int SAVE_INVITE = 13;
    public static final int GO_TO_LANDSPACE = 273;
    public static final int GO_TO_PORTRAIT = 274;

    public static final String PIZHU_SUCC = "pizhu_succ";

    public static final String GOTOMARKET = "go_to_market";
    public static final String GO_TO_MARKET_DETAIL = "go_to_market_detail";
    public static final String CLOSE_CHECK_HOMEWORK = "close_check_homework";

    public static final int PUNCH_CLOCK = 10;

    /**
     * 分享cb
     */
    public static final int SHARE_SUCCESS = 11;
    public static final String SHARE_PICTURE_SUCCESS = "share_picture_success";

    /**
     * Static and shared by every instance. The native recorder bridge methods forward to it when
     * it is set, and onDestroy of any instance calls destroy on it.
     */
    public static RecordJavaScriptInterface mRecordJavaScriptInterface;

    /**
     * Created lazily by insertImages or insertMultimedia and then reused, so its orientation is
     * fixed when it is first created. onActivityResult forwards request codes 1104, 1105 and 1106
     * to it.
     */
    public PictureProcess mPictureProcess;

    /**
     * Loading dialog shown while downloadThreadFile fetches files. It is dismissed by the draft
     * branch or by the download listener's success callback.
     */
    public LoadingDialog myDialog;
    public boolean isZYJ = false;

    public static final String PRODUCT_ID = "product_id";
    public static final String IS_ZYJ = "is_zyj";
    public static final String IMAGE_PATH_LIST = "image_path_list";
    public static final String HOMEWORK_ID = "zyId"; // 作业ID
    public static final String PI_ZHU = "pizhu";
    public static final String PIZHU_FILE_ID = "pizhu_file_id";   // 文件id
    public static final String PIZHU_URL = "pizhu_url"; // ossurl
    public static final String PIGAI_CB = "pigai_cb";
    public static final String PGDURATION = "pg_duration"; // 批改时长

    /**
     * State captured by downloadThreadFile and later handed to the annotation screen.
     * downLoadInfoArray holds the whole file list. image_array holds only the ossPath of entries
     * whose type is img, and it stays null when there are none.
     */
    public JSONArray downLoadInfoArray;
    /**
     * Destination folder for picked or captured images. insertImages or insertMultimedia set it
     * before the picker runs, and the picker listener reads it when compressing or copying.
     */
    public String imagePath;
    public JSONArray image_array;
    /**
     * cb is the punch-clock callback set by startEditor. When it is non-empty, startEditor,
     * finishEditor, upimeRecorder and the handler all take their punch-clock paths. startEditor
     * overwrites it only when it gets a second element, so otherwise it keeps its previous value.
     */
    public String zyId, cb = "", pigaiCb;
    /**
     * inmain mirrors the last requireFullscreen value and is false while fullscreen. inFirstPage
     * is read by the keyboard listener, which reports a height of 0 whenever inFirstPage is false.
     */
    public boolean inmain = true;
    public boolean inFirstPage = true;
    public boolean needPause = false;
    /**
     * Arguments of the last insertImages call. Element 2 is the callback id that
     * TAKE_PHOTO_SUCCESS uses when the array has more than two elements.
     */
    public JSONArray insertImageJson;
    /**
     * Overwritten from element 7 of the downloadThreadFile params when that element exists.
     */
    public long pgDuration = 0;   //给1个默认值
    public String publishAnswerCb, finishEditorCb;
    /**
     * Built by the GIF branch of the picker listener as quoted absolute paths separated by commas.
     * The enclosing brackets are added later, when the message is built.
     */
    StringBuilder gifPath;
    public String videoPath = "";
    // 禁止录屏、防截屏
    private boolean mForbidScreenRecord = false;
    // 录屏、截屏的cb
    public String mScreenShotCb, webRefreshCb;
    // 加入课堂cb
    public String mLiveConnectCb;
    // 最初时间
    protected long startTime = 0;
    public String pigaiUrl;  // 批改文件的url
    public String pigaiType;
    public String pigaiFileId;  // 批改文件的fileId
    public String mZuoyesId;
    public String quote_cb = "";
    /**
     * Defaults to 12 when the downloadThreadFile params lack element 12.
     */
    public int zyStatus;
    private int studentId;
    protected String videoStatus;
    /**
     * Stays -1 until downloadThreadFile reads selectImgIndex from its element-15 object.
     */
    private int mSelectImgIndex = -1;
    private boolean mNoEvaluation = false;

    /**
     * Callback for the ANSWER_PIZHU result. When it is empty, a successful activity result is
     * dropped without any reply.
     */
    public String answerPizhu_cb;
    protected String funcName;
    protected String info_plist;
    SoftKeyboardUtil keyboardUtil;
    public LoadingDialog loadingDialog;
    public Context mContext;
    /**
     * Non-null only from registerShotBroadcast until the receiver's first delivery or onDestroy.
     * unResigterShotBroadcast clears it.
     */
    private BroadcastReceiver mScreenReceiver;
    public String mp3Name;
    public MP3Recorder mp3Recorder;
    /**
     * Folder list used by the last record call. finishRecord uses it to rebuild the mp3 path
     * against the same folders, even if pathList has changed in between.
     */
    private List<String> mRecordPathList;
    public String recordUpimeCb;
    public String rootFolderName;
    public String rootFolderName2;
    /**
     * startRecordCb already contains its surrounding quotes. stopRecordCb does not, and the
     * STOP_RECORD branch adds them.
     */
    public String startRecordCb;
    public String stopRecordCb;
    public String videoLocalPath;
    protected String userType = "";

    /**
     * Built by downloadCourseOrVideo and handed to LocalCacheUtil to start the download.
     */
    private LocalCacheRequest mLocalCacheRequest;
    private String mApproveDetail;

    /**
     * 是否是直播课堂中相关页面
     */
    protected boolean mIsLivePage = false;
    /**
     * 是否是作业页面或者答疑页面
     */
    protected boolean mIsHomeworkPage = false;

    /**
     * 是否有草稿
     */
    protected boolean mHasDrafts = false;

    /**
     * 批改文件保存路径
     */
    protected String mHomeworkRootPath = "";

    public String evaluate_label, evaluate_score, evaluate_comment;

    /**
     * 微课批注
     */
    private String mCoursewareCallback, mAnnotationCmd, mName;
    /**
     * Courseware annotation state set by coursewareAnnotation and updateCoursewareAnnotation, then
     * copied into the AnnotationParams sent to CheckHomeWorkActivity. uploadWorkCmdFile also
     * merges mAnnotationCmd into the plist.
     */
    private WorkAnnotationBean mCoursewareInfo;
    private int mReviseTime;
    private long mAnnotationCmdId;
    /**
     * 批注图片名字和路径
     */
    private List<String> mAnnotationPictureNames = new ArrayList<>();
    /**
     * getAnnotationPictures empties both lists and, when a draft exists, rebuilds them from it.
     * One path is added for each non-empty name.
     */
    private List<String> mAnnotationPicturePaths = new ArrayList<>();
    private long mCreateTime;
    private String mZyDetailId;
    /**
     * Set from UploadWorkFileEvent. uploadWorkCmdFile merges it into the plist and returns it to
     * the page as Gson JSON.
     */
    private UploadFileWorkResponse mUploadFileWorkResponse;
    /**
     * Fixed path files/temp/info.plist. downloadWorkCmdFile fills it, uploadWorkCmdFile rewrites
     * it and uploads its folder, and onDestroy deletes that temp folder.
     */
    private String mWorkPlistPath;
    private Gson mGson;
    /**
     * A value of -1 marks a score that downloadThreadFile did not receive. Both values are passed
     * to the annotation screen unchanged.
     */
    private float mAnswerSheetTotalScore = -1;
    private float mAnswerSheetStudentScore = -1;

    /**
     * Sets up what later bridge calls rely on: mContext, the handler that receives every posted
     * reply, and the RecordVideo helper, configured to compress with maxLength(5) and
     * mRecordCallback. The EventBus registration of mEventListener here is matched by the
     * unregister in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mBaseHandler = new WeakHandler(this);
        mRecordVideo = new RecordVideo();
        mRecordVideo.needCompress()
                .maxLength(5)
                .addCallback(mRecordCallback)
                .setMActivity(getActivity());

        mGson = new Gson();
        mWorkPlistPath = MainApplication.getApplication().getFilesDir() + File.separator +
                "temp" + File.separator + "info.plist";
        EventBus.getDefault().register(mEventListener);
    }

    /**
     * Resumes the web view through resumeWebview each time the fragment becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        YXTLog.d(TAG, "onResume");
        resumeWebview();
    }

    /**
     * Pauses the web view only when one exists and the fragment is not in picture-in-picture mode,
     * so playback continues in the small window. getWebView returns a plain View, so the code
     * checks its type and handles both the platform WebView and the com.tencent.smtt.sdk WebView.
     * Any exception is printed and ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        YXTLog.d(TAG, "onPause");
        if (webView == null) {
            return;
        }
        if (mIsCurPipMode) {
            return;
        }
        try {
            View view = webView.getWebView();
            if (view != null) {
                if (view instanceof WebView) {
                    ((WebView) view).onPause();
                } else if (view instanceof com.tencent.smtt.sdk.WebView) {
                    ((com.tencent.smtt.sdk.WebView) view).onPause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns posted messages into JavaScript callbacks on the looper of the thread that created it
     * in onCreate. If the weak reference has been cleared, handling stops before any branch runs.
     * The payload in msg.obj is already a JSON fragment or a path string and is spliced into the
     * script text as it is.
     */
    public class WeakHandler extends Handler {

        WeakReference<SinglePageFragment> weakReference;

        public WeakHandler(SinglePageFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String path;
            SinglePageFragment single_page_fragment = weakReference.get();
            if (single_page_fragment == null) {
                return;
            }
            switch (msg.what) {
                // Photo result from the picker listener. The path is a JSON fragment, either an
                // array literal or the getPathString result, and is inserted without quotes.
                case TAKE_PHOTO_SUCCESS:
                    path = (String) msg.obj;
                    YXTLog.i(TAG, "Photo path: " + path);
                    try {
                        // When insertImageJson is null or has at most two elements, the reply goes
                        // to videoCb, which insertMultimedia sets, and videoCb is then cleared.
                        // Otherwise the reply goes to element 2 of insertImageJson, so
                        // ["cam","head","cb1"] replies to cb1.
                        if (insertImageJson == null || insertImageJson.length() <= 2) {
                            if (!TextUtils.isEmpty(videoCb)) {
                                webView.evaluateJavascript("javascript:window.__record_callback(\"" + videoCb + "\"," + path + ");", null);
                                videoCb = "";
                            }
                        } else {
                            // In punch-clock mode (cb non-empty), a third argument lists
                            // CompressImageUtil.list_size joined with commas: entries 120 and 340
                            // give [120,340]. The local cb shadows the field and holds element 2.
                            if (!cb.equals("")) {
                                String cb = insertImageJson.get(2).toString();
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
                                webView.evaluateJavascript("javascript:window.__record_callback(\"" + cb + "\"," + path + "," + builder.toString() + ");", null);
                            } else {
                                webView.evaluateJavascript("javascript:window.__record_callback(\"" + insertImageJson.get(2).toString() + "\"," + path + ");", null);
                                videoCb = "";
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // startRecordCb already carries its quotes. 0 tells the page that recording
                // started; 1 tells it that starting failed.
                case START_RECORD_SUCC:
                    webView.evaluateJavascript("javascript:__record_callback(" + startRecordCb + ",0);", null);
                    break;
                case START_RECORD_FAIL:
                    webView.evaluateJavascript("javascript:__record_callback(" + startRecordCb + ",1);", null);
                    break;
                // Stops the recorder on this handler's thread, then hands the page the mp3 path
                // that finishRecord built.
                case STOP_RECORD:
                    if (mp3Recorder != null) {
                        mp3Recorder.stop();
                    }
                    String mp3Path = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + stopRecordCb + "\",\"" + mp3Path + "\");", null);
                    break;
                // In punch-clock mode, the loading dialog opened by finishEditor is dismissed. The
                // draft at mDraftPath is deleted before the page receives the result, and the
                // message text is inserted without quotes.
                case FINISH_EDITOR:
                    String message = (String) msg.obj;
                    if (!TextUtils.isEmpty(message)) {
                        YXTLog.d(TAG, "最终返回结果  " + message);
                    }
                    if (!cb.equals("")) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                    if (!TextUtils.isEmpty(mDraftPath)) {
                        FileUtils.deleteFile(mDraftPath, false);
                    }
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + finishEditorCb + "\"," + message + ");", null);
                    break;
                // Replies with only the first pathList folder, wrapped as a one-element array.
                case DOWNLOAD_SUCC:
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + pigaiCb + "\",[\"" + pathList.get(0) + "\"]);", null);
                    break;
                // PUBLISH_ANSWER_SUCC and PIGAI_SUCC pass their message text without quotes to
                // publishAnswerCb and pigaiCb respectively.
                case PUBLISH_ANSWER_SUCC:
                    String content = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + publishAnswerCb + "\"," + content + ");", null);
                    break;
                case PIGAI_SUCC:
                    String pigaiContent = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + pigaiCb + "\"," + pigaiContent + ");", null);
                    break;
                // Result for recordUpimeCb, inserted as a raw JSON value.
                case PUNCH_CLOCK:
                    String recordUpundedrCallback = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + recordUpimeCb + "\"," + recordUpundedrCallback + ");", null);
                    break;
                // localPath is the JSON array built by getLocalVideoDuration. An empty string,
                // which means the metadata read failed, ends handling with no callback. Unlike the
                // photo branches, this branch leaves videoCb set.
                case VIDEO_PATH:
                    String localPath = (String) msg.obj;
                    YXTLog.d(TAG, "视频上传后，发送给前端的信息--" + localPath);
                    if (TextUtils.isEmpty(localPath)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(videoCb)) {
                        webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);", videoCb, localPath), null);
                    }
                    break;
                // Hides the web view and lets the sensor choose a landscape side while a custom
                // fullscreen view is showing.
                case GO_TO_LANDSPACE:
                    webView.getView().setVisibility(View.GONE);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                // Leaving fullscreen, the web view is shown again. When there is no custom view,
                // the method returns before changing orientation. Otherwise it hides the custom
                // view, notifies the stored callback, resets the view reference and forces
                // portrait, in that order.
                case GO_TO_PORTRAIT:
                    webView.getView().setVisibility(View.VISIBLE);
                    if (null == webView.getMyCustomView()) {
                        return;
                    }
                    webView.getMyCustomView().setVisibility(View.GONE);
                    /**
                     * 退出全屏，移除全屏视图，并且切换为竖屏
                     */
                    webView.getMyCallBack().onCustomViewHidden();
                    webView.reSetMyCustomView();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                // Clears the share state (type set to -1, imageData emptied) before firing
                // shareCallBack with no arguments.
                case SHARE_SUCCESS:
                    /*如果是分享图片成功，返回给前端代码*/
                    type = -1;
                    imageData = "";
                    webView.evaluateJavascript(String.format("window.__record_callback(\"%s\");", shareCallBack), null);
                    break;
                // Uses the same reply form as PUNCH_CLOCK and also goes to recordUpimeCb.
                case 8:
                    String upime_info = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + recordUpimeCb + "\"," + upime_info + ");", null);
                    break;
                // msg.obj is a String array in which index 1 is the callback id and index 0 the
                // JSON result, so the order is swapped in the script.
                case MSG_MINI_PROGRAM_RESULT:
                    String[] strings = (String[]) msg.obj;
                    Log.d("SinglePageFragment", Arrays.toString(strings));
                    webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);", strings[1], strings[0]), null);
                    break;
                case SAVE_INVITE:
                    String inviteCallBack = (String) msg.obj;
                    saveInvite(inviteCallBack);
                    break;
                // Replies to mInsertAnnexCallBack with the raw result, then clears videoCb. The
                // branch is skipped when the web view is gone.
                case 16:
                    String result = (String) msg.obj;
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:window.__record_callback(\"" + mInsertAnnexCallBack + "\"," + result + ");", null);
                        videoCb = "";
                    }
                    break;
            }
        }

    }

    /**
     * Routes results by request code. ANSWER_PIZHU with RESULT_OK goes back to the page. Codes
     * 1104 to 1106 go to mPictureProcess when it exists. 4096 goes to handleSelectedFile. Every
     * other code, including cancelled ones, goes to mRecordVideo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ANSWER_PIZHU) {
            if (resultCode == Activity.RESULT_OK) {
                if (TextUtils.isEmpty(answerPizhu_cb)) {
                    return;
                }
                // The label is inserted without quotes; mDraftPath and the returned video path go
                // inside single quotes. The local videoPath shadows the field of the same name.
                String label = data.getStringExtra(ANSWER_PIZHU_LABEL);
                String videoPath = data.getStringExtra(ANSWER_PIZHU_VIDEOPATH);
                webView.evaluateJavascript(String.format("window.__record_callback('%s',%s,'%s','%s');", answerPizhu_cb, label, mDraftPath, videoPath), null);
            }
        } else if (requestCode == 1104 ||
                requestCode == 1105 ||
                requestCode == 1106) {

            if (mPictureProcess != null) {
                mPictureProcess.onProcessResult(requestCode, resultCode, data);
            }
        } else if (4096 == requestCode) {
            handleSelectedFile(data);
        } else {
            mRecordVideo.onActivtyResult(requestCode, data);
        }
    }

    private RecordVideo mRecordVideo;

    /**
     * Registered in a field initializer, which satisfies the Activity Result API rule that
     * registration happens before the fragment is created. On approval, the projection manager
     * goes into ScreenShotService's static field, and the result code and data become service
     * extras. The receiver is registered before the foreground service starts, so it can catch the
     * service's success or failure broadcast. On refusal, the previous forbid flag is restored and
     * the callback still fires, so the page is not left waiting.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ScreenShotService.mProjectionManager = (MediaProjectionManager) requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    Intent service = new Intent(mContext, ScreenShotService.class);
                    service.putExtra("resultCode", result.getResultCode());
                    service.putExtra("data", result.getData());
                    registerShotBroadcast();
                    mContext.startForegroundService(service);
                } else {
                    // 用户取消，恢复录屏状态
                    setRecordScreen(mForbidScreenRecord);
                    if (webView != null){
                        webView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
                    }
                }
            });


    /**
     * Progress reports from RecordVideo. onCompress turns a 0–100 progress into a fraction for
     * updateZipProgress, keyed by destination path: 45 becomes 0.450000 through %f. A progress of
     * 100 (done) or -1 (failed) also sends the final status through handlerCompressRsult.
     */
    private RecordVideo.Callback mRecordCallback = new RecordVideo.Callback() {
        @Override
        public void onCompress(@NotNull VideoFile info) {
            if (webView != null && info != null) {
                float percent = (float) (info.getProgress() * 1.0 / 100);
                webView.evaluateJavascript(String.format("window.updateZipProgress('%s',%f);", info.getDestPath(), percent), null);
            }
            if (info.getProgress() == 100 || info.getProgress() == -1) {
                handlerCompressRsult(info);
            }
        }

        @Override
        public void onCompressMultiSucess(List<VideoFile> videoFiles) {

        }

        // A file is reported straight away through handlerMultiVides only when its progress is 0;
        // that method posts VIDEO_PATH to the page.
        @Override
        public void onSuccess(@NotNull VideoFile info) {
            YXTLog.i(TAG, "info:" + info);

            List<VideoFile> videoFiles = new ArrayList<>();
            videoFiles.add(info);
            if (info.getProgress() == 0) {
                handlerMultiVides(videoFiles);
            }
        }
    };

    /**
     * Callback for insertMultimedia. Whether it is empty also decides the photo payload format: a
     * non-empty value wraps the path with getPathString, while an empty one sends a bare [path]
     * array.
     */
    String videoCb = "";
    public String uploadVideo_cb = "";
    public String uploadVideoParams = "";
    /**
     * Receives picker results, and the first path decides the route. A path ending in .mp4 or .MP4
     * sends the whole list to solveVideoes. Otherwise judgeFileSize can stop processing. A list
     * starting with .gif has its GIFs copied. A single .temp path, or any other list, is
     * compressed into imagePath. Each route posts TAKE_PHOTO_SUCCESS, so the reply runs on the
     * handler's thread.
     */
    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {

        @Override
        public void onSuccess(@Nullable List<String> pictures) {
            if (ObjectUtils.isEmpty(pictures)) {
                YXTLog.i(TAG, "Image is null.");
                return;
            }
            YXTLog.i(TAG, "Select image success. size: " + pictures.size());
            String filepath = pictures.get(0);
            if (filepath.endsWith(".mp4") || filepath.endsWith(".MP4")) {
                solveVideoes(pictures);
                return;
            }

            // Processing stops when judgeFileSize returns true, and nothing is sent to the page in
            // that case.
            if (FileUtil.judgeFileSize(mContext, pictures)) {
                return;
            }

            if (pictures.size() == 1 && pictures.get(0).endsWith(".temp")) {
                new CompressImageUtil().compressImage(mContext, imagePath, pictures, true, new CompressImageUtil.CompressCallBack() {
                    @Override
                    public void success(String path) {
                        Log.e("zzzz",path);
                        Message message = new Message();
                        message.what = TAKE_PHOTO_SUCCESS;
                        if (!videoCb.equals("")) {
                            message.obj = getPathString(null, path, "image", 0, 0);
                        } else {
                            message.obj = "[" + path + "]";
                        }
                        mBaseHandler.sendMessage(message);
                    }
                });
            } else if (pictures.get(0).endsWith(".gif") || pictures.get(0).endsWith(".GIF")) {
                // Only entries ending in .gif or .GIF are kept, so other files picked with them
                // are dropped. Each GIF is copied byte for byte, without compression, into
                // imagePath under a name made from a random id.
                List<String> gifList = new ArrayList<>();
                for (String p : pictures) {
                    if (p.endsWith(".gif") || p.endsWith(".GIF")) {
                        gifList.add(p);
                    }
                }
                if (gifList.size() != 0) {
                    gifPath = new StringBuilder();
                    int size = gifList.size();
                    for (int i = 0; i < size; i++) {
                        String name = imagePath + "/" + CmdsUtils.getRandomId() + ".gif";
                        String sourcePath = gifList.get(i);
                        File sourceFile = new File(sourcePath);
                        // A missing source is created as an empty file, and the destination is
                        // created before copying. For an empty result, copyFile returns "", and
                        // that empty string still goes into the list.
                        if (!sourceFile.exists()) {
                            try {
                                sourceFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        File destFile = new File(name);
                        if (!destFile.exists()) {
                            try {
                                destFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Builds the inner part of a JSON array: two files give
                        // "/d/a.gif","/d/b.gif", and the brackets are added when the message is
                        // built.
                        if (i != size - 1) {
                            gifPath.append("\"" + copyFile(sourceFile, destFile) + "\",");
                        } else {
                            gifPath.append("\"" + copyFile(sourceFile, destFile) + "\"");
                        }
                    }
                }
                Message message = new Message();
                message.what = TAKE_PHOTO_SUCCESS;
                if (!videoCb.equals("")) {
                    message.obj = getPathString(null, gifPath.toString(), "image", 0, 0);
                } else {
                    message.obj = "[" + gifPath.toString() + "]";
                }
                mBaseHandler.sendMessage(message);
            } else {
                new CompressImageUtil().compressImage(mContext, imagePath, pictures, true, new CompressImageUtil.CompressCallBack() {
                    @Override
                    public void success(String path) {
                        YXTLog.i(TAG, "Compressed image successfully. path: " + path);
                        Message message = new Message();
                        message.what = TAKE_PHOTO_SUCCESS;
                        if (!videoCb.equals("")) {
                            message.obj = getPathString(null, path, "image", 0, 0);
                        } else {
                            message.obj = "[" + path + "]";
                        }
                        mBaseHandler.sendMessage(message);
                    }
                });
            }
        }

        // Only a CameraOpenException reaches the user, as a toast dialog posted to the UI thread.
        // Other errors are only logged.
        @SuppressLint("ResourceType")
        @Override
        public void onError(@NonNull Exception e) {
            YXTLog.e(TAG, "OnPicturePickListener: " + e);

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
     * Reads the duration of one video file and returns a one-element JSON array string with path,
     * type video and whole seconds; 65432 ms becomes 65 by integer division. Any failure, such as
     * missing metadata, returns an empty string. The retriever is released in the finally block.
     */
    protected String getLocalVideoDuration(String path) {
        String durationResult = "";
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String result = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int duration = Integer.parseInt(result);
            Map<String, Object> map = new HashMap<>();
            map.put("path", path);
            map.put("type", "video");
            map.put("duration", duration / 1000);
            JSONObject videoObj = new JSONObject(map);
            JSONArray videoArr = new JSONArray();
            videoArr.put(videoObj);
            durationResult = videoArr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return durationResult;
    }

    /**
     * Listens for the screen-capture service's outcome. On success, PictureProcess captures mRoot
     * and saves it to the album, then reports to mShotListener. On failure, a toast shows and the
     * screenshot callback fires. In both cases the receiver unregisters itself and stops the
     * service.
     */
    private void registerShotBroadcast() {
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                YXTLog.i(TAG, "onReceive action: " + action);
                if (ScreenShotService.PROJECTION_EGT_SUCCESS.equals(action)) {
                    // 获取录屏权限成功，开始截屏
                    PictureProcess pictureProcess = new PictureProcess(mContext);
                    pictureProcess.screenShot(mRoot, getActivity(), true, mShotListener);
                    YXTLog.i(TAG, "screen shot to album.");
                } else if (ScreenShotService.PROJECTION_GET_FAILED.equals(action)) {
                    ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
                    if (webView != null){
                        webView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
                    }
                }
                unResigterShotBroadcast();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ScreenShotService.PROJECTION_EGT_SUCCESS);
        filter.addAction(ScreenShotService.PROJECTION_GET_FAILED);
        // On Android 14 and later, receivers for non-system broadcasts must declare their export
        // status, so this receiver is registered as not exported. Older versions restrict senders
        // with the permission string instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mScreenReceiver, filter, "com.briretix.P_yxt", null);
        }
    }

    /**
     * Must run only while mScreenReceiver is registered, because unregisterReceiver throws
     * otherwise. Clearing the field lets onDestroy skip this call.
     */
    private void unResigterShotBroadcast() {
        mContext.unregisterReceiver(mScreenReceiver);
        mScreenReceiver = null;
        mContext.stopService(new Intent(mContext, ScreenShotService.class));
    }

    /**
     * params [path]. The value "close" stops every running compression, and an empty path is
     * ignored. Any other value cancels the compression that writes to that destination path, which
     * is the path the page received from updateZipProgress.
     */
    @JavascriptInterface
    public void cancelVideoZip(String params) {
        YXTLog.i(TAG, "cancelVideoZip:" + params);
        try {
            JSONArray array = new JSONArray(params);
            String url = (String) array.get(0);
            if (TextUtils.equals("close", url)) {
                mRecordVideo.closeAllCompress();
            } else {
                if (TextUtils.isEmpty(url)) return;
                //通知当前路径取消压缩
                mRecordVideo.cancleCompress(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            YXTLog.e(TAG, e);
        }
    }

    /**
     * Both outcomes fire mScreenShotCb with no arguments. On success, the forbid flag saved in
     * mForbidScreenRecord is restored 200 ms later through the static handler. On failure, the
     * listener only shows a toast and does not restore the flag here.
     */
    private OnShotListener mShotListener = new OnShotListener() {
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
            if (webView!=null){
                webView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
            }
            YXTLog.i(TAG, "Screen shot success.");
        }

        @Override
        public void onFailed(String message) {
            YXTLog.i(TAG, "Screen shot failed. " + message);
            ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
            if (webView!=null){
                webView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
            }
        }
    };

    /**
     * Reports one finished or failed compression to updateZipStatus, using the same JSON shape as
     * VIDEO_PATH.
     */
    private void handlerCompressRsult(VideoFile info) {
        List<VideoFile> videoFiles = new ArrayList<>();
        videoFiles.add(info);
        String json = getLocalVideoDuration(videoFiles);
        webView.evaluateJavascript(String.format("window.updateZipStatus('%s');", json), null);
    }

    /**
     * Wraps the video list's JSON in a VIDEO_PATH message, so the page is called on the handler's
     * thread.
     */
    protected void handlerMultiVides(List<VideoFile> videoFiles) {
        Message message = new Message();
        message.what = VIDEO_PATH;
        message.obj = getLocalVideoDuration(videoFiles);
        mBaseHandler.sendMessage(message);
    }

    /**
     * Builds a JSON array with one object per video. path is the destination path, while duration,
     * in whole seconds, is read from the source file. export_status maps progress -1 to 2, 100 to
     * 0 and any other value to 1; progress 40 gives 1. The try wraps the whole loop, so one
     * unreadable file makes the entire result an empty string.
     */
    protected String getLocalVideoDuration(List<VideoFile> videoFiles) {
        String durationResult = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (VideoFile info : videoFiles) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                String result;
                try {
                    mmr.setDataSource(info.getSrcPath());
                    result = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } finally {
                    mmr.release();
                }
                int duration = Integer.parseInt(result);
                Map<String, Object> map = new HashMap<>();
                map.put("path", info.getDestPath());
                map.put("type", "video");
                map.put("export_status", info.getProgress() == -1 ? 2 : info.getProgress() != 100? 1: 0);
                map.put("duration", duration / 1000);
                JSONObject videoObj = new JSONObject(map);
                jsonArray.put(videoObj);
            }
            durationResult = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return durationResult;
    }

    /**
     * Copies with a 1 KB buffer and deletes the destination on a read or write error. The result
     * is decided in the finally blocks from the destination's size: a non-empty file returns its
     * absolute path, and an empty or deleted one returns "". Close errors, including null streams
     * after a failed open, are absorbed the same way, so no exception leaves the method.
     */
    public static String copyFile(File oldPath, File newPath) {
        InputStream inStream = null;
        OutputStream fs = null;
        try {
            int byteread = 0; // 读取的字节数
            inStream = new FileInputStream(oldPath); // 读入原文件
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
        } catch (Exception e) {
            newPath.delete();
        } finally {
            try {
                inStream.close();
                fs.close();
            } catch (Exception e) {
                if (newPath.length() != 0) {
                    return newPath.getAbsolutePath();
                }
                return "";
            } finally {
                if (newPath.length() != 0) {
                    return newPath.getAbsolutePath();
                }
                return "";
            }
        }
    }

    /**
     * params [folderNames, cb?]. Without cb, the folders go under the homework directory and
     * replace pathList in the given order: names ["a","cmds","rcmds"] put cmds at index 1 and
     * rcmds at index 2, which is the order later calls expect. With cb, rootFolderName becomes
     * filesDir/first name, and every name, the first one included, becomes a subfolder of it, for
     * example files/a/a.
     */
    @JavascriptInterface
    public void startEditor(String params) {
        YXTLog.i(TAG, "Params of startEditor. " + params);
        try {
            JSONArray array = new JSONArray(params);
            if (array.length() > 1) {
                cb = (String) array.get(1);
            }
            // Element 0 must be a JSON array of folder names; the cast fails otherwise.
            JSONArray zipPaths = (JSONArray) array.get(0);
            if (TextUtils.isEmpty(cb)) {
                // 没有cb，在作业目录下创建文件夹
                rootFolderName2 = FileUtil.getLocalInsertedPath(mContext, File.separator + "homework");
                FileUtils.createFile(rootFolderName2);
                pathList.clear();
                for (int i = 0; i < zipPaths.length(); i++) {
                    String resHead = rootFolderName2 + "/" + zipPaths.get(i);
                    FileUtils.createFile(resHead);
                    pathList.add(resHead);
                }
            } else {
                // 有cb，在私有目录下创建文件夹
                for (int i = 0; i < zipPaths.length(); i++) {
                    if (i == 0) {
                        rootFolderName = mContext.getFilesDir().getAbsolutePath() + "/" + zipPaths.get(0).toString();
                        File f = new File(rootFolderName);
                        f.mkdirs();
                    }
                    String s = rootFolderName + "/" + zipPaths.get(i);
                    File ff = new File(s);
                    ff.mkdirs();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only punch-clock mode replies. It posts rootFolderName back on the UI thread because
        // bridge calls arrive off the main thread.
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
     * params [source, folderKey, cb, maxCount?]. The folder key picks imagePath: an empty key uses
     * rootFolderName from startEditor, cmds uses pathList index 1, the named keys create folders
     * under files, and any other value uses pathList index 2. The whole array is kept in
     * insertImageJson for the reply.
     */
    @JavascriptInterface
    public void insertImages(String params) {
        YXTLog.i(TAG, "Params of insertImages. " + params);
        // Orientation is set only when the processor is first created: landscape chosen by the
        // sensor on a pad, portrait otherwise.
        if (mPictureProcess == null) {
            mPictureProcess = new PictureProcess(this);
            if (mainApplication.isPad()) {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        YXTLog.d(TAG, "insertImages:" + params);
        try {
            insertImageJson = new JSONArray(params);
            String import_image_path = insertImageJson.get(1).toString();
            if (TextUtils.isEmpty(import_image_path)) {
                imagePath = this.rootFolderName + "/";
            } else {
                if (TextUtils.equals(import_image_path, "cmds")) {
                    imagePath = pathList.get(1);
                } else if (TextUtils.equals(import_image_path, HEAD)) {
                    imagePath = getContext().getFilesDir().getAbsolutePath() + "/" + HEAD;
                    File headPath = new File(imagePath);
                    headPath.mkdirs();
                } else if (TextUtils.equals(import_image_path, SHAREDIR)) {
                    imagePath = getContext().getFilesDir().getAbsolutePath() + "/" + SHAREDIR;
                    File shareDir = new File(imagePath);
                    shareDir.mkdirs();
                } else if (TextUtils.equals(import_image_path, COVER)) {
                    imagePath = getContext().getFilesDir().getAbsolutePath() + "/" + COVER;
                    File coverDir = new File(imagePath);
                    coverDir.mkdirs();
                } else if (TextUtils.equals(import_image_path, TEACHING_ACTIVE)) {
                    imagePath = getContext().getFilesDir().getAbsolutePath() + "/" + TEACHING_ACTIVE;
                    File teachingActiveDir = new File(imagePath);
                    teachingActiveDir.mkdirs();
                } else {
                    imagePath = pathList.get(2);
                }
            }
            // Camera mode crops the picture and allows only one. Gallery mode takes its limit from
            // element 3, which must be a JSON integer, or uses 9 by default.
            if (insertImageJson.get(0).toString().equals(CAMERA)) {
                mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
                mPictureProcess.setClip(true);
                mPictureProcess.setMaxPictureCount(1);
                mPictureProcess.execute(mPicturePickListener);
            } else {
                mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
                mPictureProcess.setClip(false);
                if (insertImageJson.length() > 3) {
                    mPictureProcess.setMaxPictureCount((Integer) insertImageJson.get(3));
                } else {
                    mPictureProcess.setMaxPictureCount(9);
                }
                mPictureProcess.execute(mPicturePickListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * params [{source, type, pwd, path?}, cb]. A non-empty path replaces pathList with
     * parseHomeworkPath's folders for this call only. Camera video goes to RecordVideo, and
     * gallery video goes through the picker and then solveVideoes. Image modes choose imagePath
     * from pwd: cmds uses index 1, comment uses index 3 when it exists, and anything else uses
     * index 2. mkdir creates only the last folder level.
     */
    @JavascriptInterface
    public void insertMultimedia(String params) {
        YXTLog.i(TAG, "Params of insertMultimedia. " + params);
        if (mPictureProcess == null) {
            mPictureProcess = new PictureProcess(this);
            mPictureProcess.setOrientation(mainApplication.isPad() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        try {
            JSONArray videoArray = new JSONArray(params);
            JSONObject object = videoArray.getJSONObject(0);
            videoCb = videoArray.getString(1);
            List<String> paths = pathList;
            String path = null;
            try {
                path = object.getString("path");
            } catch (JSONException e) {
                YXTLog.i(TAG, "There is no path in params. ");
            }

            if (!TextUtils.isEmpty(path)) {
                paths = parseHomeworkPath(path);
            }

            // source是说明调起的是什么, type参数说明返回的是什么
            String source = object.getString("source");
            // A source of cam means a camera capture: type video records through RecordVideo, and
            // any other type takes a single cropped photo.
            if (source.equals(CAMERA)) {
                String type = object.getString("type");
                if (type.equals("video")) {
                    if (getActivity() != null) {
                        mRecordVideo.execute(this, mRecordCallback);
                    }
                } else {
                    String pwd = object.getString("pwd");
                    if (pwd.equals("cmds")) {
                        imagePath = paths.get(1);
                    } else {
                        imagePath = paths.get(2);
                    }
                    File rcmdsFilePath = new File(imagePath);
                    if (!rcmdsFilePath.exists()) {
                        rcmdsFilePath.mkdir();
                    }
                    mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
                    mPictureProcess.setClip(true);
                    mPictureProcess.setMaxPictureCount(1);
                    mPictureProcess.execute(mPicturePickListener);
                }
            } else {
                String type = object.getString("type");
                if (type.equals("video")) {
                    YXTLog.i(TAG, "insertMultimedia: " + object.getString("type"));
                    mPictureProcess.setPictureFrom(PictureFrom.VIDEO);
                    mPictureProcess.setClip(false);
                    // This subclass check sets the time limit, so ZyFragmentNew instances allow
                    // longer videos than other subclasses. Up to three videos may be picked.
                    if ((this instanceof ZyFragmentNew)) {
                        //作业最长15分钟限制
                        mPictureProcess.setVideoMaxMinutes(15);
                    } else {
                        //其它最长5分钟
                        mPictureProcess.setVideoMaxMinutes(5);
                    }
                    mPictureProcess.setMaxPictureCount(3);
                    mPictureProcess.execute(mPicturePickListener);
                } else {
                    String pwd = object.getString("pwd");
                    if (pwd.equals("cmds")) {
                        imagePath = paths.get(1);
                    } else {
                        if (pwd.equals("comment") && !ObjectUtils.isOutOfBounds(paths, 3)) {
                            imagePath = paths.get(3);
                        } else {
                            imagePath = paths.get(2);
                        }
                    }
                    File rcmdsFilePath = new File(imagePath);
                    if (!rcmdsFilePath.exists()) {
                        rcmdsFilePath.mkdir();
                    }
                    mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
                    mPictureProcess.setClip(false);
                    mPictureProcess.setMaxPictureCount(9);
                    mPictureProcess.execute(mPicturePickListener);
                }
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "insertMultimedia: " + e);
        }
    }


    /**
     * params [path]. The file is deleted only when isInAppStorage accepts its canonical path;
     * otherwise the call is logged and returns. No result is sent back either way.
     */
    @JavascriptInterface
    public void deleteFile(String params) {
        try {
            JSONArray array = new JSONArray(params);
            File f = new File(array.get(0).toString());
            if (!isInAppStorage(f)) {
                YXTLog.e(TAG, "deleteFile: path outside app storage. " + params);
                return;
            }
            f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve .. and symbolic links before the comparison, so files/../../x is
     * checked by where it really points. The bases are the parent of the files directory, the
     * parent of the external files directory, the homework directory and each pathList folder. A
     * trailing separator is added to each base, so /data/app1 does not accept /data/app10/x. A
     * path equal to a base itself is not accepted.
     */
    private boolean isInAppStorage(File file) throws IOException {
        String path = file.getCanonicalPath();
        List<File> bases = new ArrayList<>();
        bases.add(mContext.getFilesDir().getParentFile());
        File external = mContext.getExternalFilesDir(null);
        if (external != null) {
            bases.add(external.getParentFile());
        }
        String homework = FileUtil.getLocalInsertedPath(mContext, File.separator + "homework");
        if (!TextUtils.isEmpty(homework)) {
            bases.add(new File(homework));
        }
        if (pathList != null) {
            for (String p : pathList) {
                if (!TextUtils.isEmpty(p)) {
                    bases.add(new File(p));
                }
            }
        }
        for (File base : bases) {
            if (base == null) {
                continue;
            }
            String basePath = base.getCanonicalPath();
            if (path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records only after RECORD_AUDIO is granted in full. A denial sends nothing back to the page.
     */
    @JavascriptInterface
    public void startRecord(final String params) {
        YXTLog.i(TAG, "Params of startRecord. " + params);
        XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            record(params);
                        }
                    }
                });
    }

    /**
     * params [folderKey, cb, {path}?]. The key cmds records into folder index 1, rcmds into index
     * 2, and anything else into rootFolderName. The file gets a random .mp3 name, kept in mp3Name
     * for finishRecord. The outcome is posted as START_RECORD_SUCC after start() returns, or as
     * START_RECORD_FAIL on any exception, including a missing folder index.
     */
    private void record(String params) {
        try {
            JSONArray array = new JSONArray(params);
            // The quotes are added here so the handler can insert startRecordCb into the script
            // directly.
            startRecordCb = "\"" + array.get(1).toString() + "\"";
            mp3Name = CmdsUtils.getRandomId() + ".mp3";
            List<String> paths = pathList;
            if (!ObjectUtils.isOutOfBounds(array, 2)) {
                JSONObject object = array.getJSONObject(2);
                String path = "";
                if (object != null) {
                    path = object.getString("path");
                }
                if (!TextUtils.isEmpty(path)) {
                    paths = parseHomeworkPath(path);
                }
            }
            mRecordPathList = paths;
            if (array.get(0).equals("cmds")) {
                mp3Recorder = new MP3Recorder(new File(paths.get(1) + File.separator + mp3Name));
            } else if (array.get(0).equals("rcmds")) {
                mp3Recorder = new MP3Recorder(new File(paths.get(2) + File.separator + mp3Name));
            } else {
                mp3Recorder = new MP3Recorder(new File(rootFolderName + File.separator + mp3Name));
            }
            mp3Recorder.start();
            mBaseHandler.sendEmptyMessage(START_RECORD_SUCC);
        } catch (Exception e) {
            mBaseHandler.sendEmptyMessage(START_RECORD_FAIL);
            e.printStackTrace();
        }
    }

    /**
     * Delegates to WebDownloadDataUtil, but only while the fragment still has an activity.
     */
    @JavascriptInterface
    public void downloadFile(String params) {
        YXTLog.i(TAG, "Params of downloadFile." + params);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        WebDownloadDataUtil downloadDataUtil = new WebDownloadDataUtil();
        downloadDataUtil.download(params, activity);
    }

    /**
     * 下载pdf文件
     */
    @JavascriptInterface
    public void downloadBoardBookPdf(String params) {
        WebDownloadDataUtil downloadDataUtil = new WebDownloadDataUtil();
        downloadDataUtil.downloadPDF(params, getActivity());
    }

    /**
     * params [folderKey, cb]. The path is rebuilt from the folders and the mp3Name saved by
     * record, not read from the recorder: cmds gives index 1, an empty key gives rootFolderName,
     * and any other key gives index 2. The STOP_RECORD handler branch stops the recorder later.
     */
    @JavascriptInterface
    public void finishRecord(String params) {
        Message message = new Message();
        try {
            JSONArray array = new JSONArray(params);
            stopRecordCb = array.get(1).toString();
            List<String> pathList = mRecordPathList != null ? mRecordPathList : this.pathList;
            if (array.get(0).equals("cmds")) {
                message.obj = pathList.get(1) + "/" + mp3Name;
            } else if (array.get(0).equals("")) {
                message.obj = rootFolderName + "/" + mp3Name;
            } else {
                message.obj = pathList.get(2) + "/" + mp3Name;
            }
            message.what = STOP_RECORD;
            mBaseHandler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * cb selects one of two modes. In punch-clock mode, params are [taskId, cmds, extra, cb]: the
     * loading dialog appears, and the cmds are written to rootFolderName/info.plist and sent with
     * the punch-clock request. Otherwise, cmds are at index 1, extraJson at 2, the callback at 3
     * and an optional path JSON at 4. The cmds are written into the target folder, the folder is
     * uploaded through ZySendToOSSUtil, and on success submitHomeWork2 is called with requireUrl
     * and fileId from extraJson.
     */
    @JavascriptInterface
    public void finishEditor(String params) {
        YXTLog.i(TAG, "Params of finishEditor. " + params);
        if (!TextUtils.isEmpty(cb)) {
            // 走打卡的逻辑
            loadingDialog = CustomProgressDialog.getMyDialog(mContext, R.string.punch_clocking, true);
            loadingDialog.show();
            try {
                JSONArray array = new JSONArray(params);
                String taskId = array.get(0).toString();
                finishEditorCb = (String) array.get(3);
                punchClock(taskId, writeCmds((String) array.get(1)), array.get(2).toString());
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse params exception. " + e);
            }
        } else {
            try {
                JSONArray array = new JSONArray(params);
                finishEditorCb = (String) array.get(3);
                String path = "";
                if (!ObjectUtils.isOutOfBounds(array, 4)) {
                    path = array.getString(4);
                }

                List<String> paths = pathList;
                if (!TextUtils.isEmpty(path)) {
                    // Element 4 is itself a JSON string such as {"path":"..."}. When its path is
                    // non-empty, parseHomeworkPath's folders replace pathList for this call.
                    JSONObject object = new JSONObject(path);
                    path = object.getString("path");
                    if (!TextUtils.isEmpty(path)) {
                        paths = parseHomeworkPath(path);
                    }
                }
                String filePath = paths.get(0);
                // For params that contain zuoye/luzhianswer, an existing draft info.plist sends
                // the write and the upload to mDraftPath; otherwise the first folder is used.
                if (!TextUtils.isEmpty(params) && params.contains("zuoye/luzhianswer")) {
                    mHasDrafts = FileUtils.isExist(mDraftPath + File.separator + "info.plist");
                    if (mHasDrafts) {
                        filePath = mDraftPath;
                    } else {
                        filePath = paths.get(0);
                    }
                }

                InfoPlistUtil.writeCmds2((String) array.get(1), filePath);
                // 走oss上传作业
                JSONObject mlJsonObject = new JSONObject(array.get(2).toString());
                String requireUrl = mlJsonObject.optString("requireUrl");
                String fileId  = mlJsonObject.optString("fileId", "");
                String extra = array.get(2).toString();

                ZySendToOSSUtil.initParam(params, filePath, new ZySendToOSSUtil.SendSucceed() {
                    @Override
                    public void succeed(String string, String allName,ArrayList<Map<String, Object>> list) {
                        DataService.getService().submitHomeWork2(requireUrl, string, extra, allName, fileId);
                    }

                    // On failure, a toast appears only when the network is down. finishEditorCb
                    // then receives {"code" : "-9"} on the UI thread, provided the web view and
                    // the callback exist.
                    @Override
                    public void fail() {
                        SinglePageFragment.this.requireActivity().runOnUiThread(() -> {
                            if (!NetworkUtil.isNetworkConnected(SinglePageFragment.this.requireContext())) {
                                ToastUtil.showShort(SinglePageFragment.this.requireContext(), R.string.network_failed);
                            }
                            if (webView != null && !TextUtils.isEmpty(finishEditorCb)) {
                                webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);",finishEditorCb, "{\"code\" : \"-9\"}" ), null);
                            }
                        });
                    }
                });
            } catch (Exception e) {
                YXTLog.e(TAG, "Parse params failed. " + e);
            }
        }
    }

    @JavascriptInterface
    public void uploadVideo(String params) {
        // Three routes. When the org's videoProvide is ossvideo, the file at element 0 goes to
        // OSS. When the upload mode is not POLYV, only the callback is stored. In POLYV mode
        // without a write token, the params are kept in uploadVideoParams and a signature is
        // requested; with a token, the file is sent using the stored token and sign.
        YXTLog.d(TAG, "视频上传参数 " + params);
        //如果开启oss上传视频
        if (TextUtils.equals(mainApplication.getOrgSettingResp().videoProvide, "ossvideo")) {
            try {
                JSONArray array = new JSONArray(params);
                String videoPath = array.optString(0);
                uploadVideo_cb = array.optString(1);
                OSSHelper.uploadVideoToOSS(getActivity(), videoPath);
            } catch (JSONException e) {
                YXTLog.e(TAG, e.toString());
            }
        } else {
            if (!OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
                try {
                    uploadVideo_cb = new JSONArray(params).optString(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (MainApplication.writetoken == null) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("title", "");
                        object.put("tag", "");
                        object.put("desc", "");
                        uploadVideoParams = params;
                        DataService.getService().getPolyvSign(mainApplication.getToken(),
                                SpUtil.INSTANCE.getCataId(), object.toString());
                    } catch (Exception e) {
                        YXTLog.e(TAG, "Upload video exception. " + e);
                    }
                } else {
                    try {
                        JSONArray array = new JSONArray(params);
                        String videoPath = array.optString(0);
                        uploadVideo_cb = array.optString(1);
                        File filePath = new File(videoPath);

                        JSONObject object = new JSONObject();
                        object.put("title", "");
                        object.put("tag", "");
                        object.put("desc", "");

                        DataService.getService().sendVideoToPolyv(mainApplication.getToken(),
                                MainApplication.writetoken, object.toString(), filePath,
                                MainApplication.sign);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
        }
    }

    /**
     * params [type, fileId]; element 0 must be a JSON integer for the cast to work. Only type 5
     * opens the P403 player with the file id, and other types do nothing.
     */
    @JavascriptInterface
    public void upimeBridge_player(String params) {
        int type = 0;
        try {
            JSONArray array = new JSONArray(params);
            type = (int) array.get(0);
            String fileid = array.get(1).toString();
            if (type == 5) {
                Intent newIntent = new Intent();
                newIntent.putExtra("P403_COMMON_FILE_ID", fileid);
                WebWrapper.startP403Player(mContext, newIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开微课录制
     */
    @JavascriptInterface
    public void upimeRecorder(String params) {
        // params [cb, info?]. MiniNameUtil.init runs before the optional object fills the static
        // topic, title, createTime and isAnswer; a string in position 1 is skipped. Punch-clock
        // mode opens the P403 recorder with the assignUpime and punch_clock flags. Otherwise a
        // mini course starts in a new folder under external files: mini/groupId plus the current
        // millis, then another millis value.
        YXTLog.i(TAG, "Params of upimeRecorder: "+ params);
        MiniNameUtil.init();
        try {
            JSONArray array = new JSONArray(params);
            recordUpimeCb = array.opt(0).toString();
            if (array.length() >= 2 && !(array.get(1) instanceof String)) {
                JSONObject object = array.getJSONObject(1);
                if (object != null) {
                    // 微课参数
                    MiniNameUtil.topic = object.optString("topic");
                    MiniNameUtil.title = object.optString("title");
                    MiniNameUtil.createTime = object.optLong("createTime");
                    MiniNameUtil.isAnswer = object.optBoolean("isAnswer", false);
                }
            }
            if (!cb.equals("")) {
                Intent intent = new Intent();
                intent.putExtra("assignUpime", true);
                intent.putExtra("punch_clock", true);
                WebWrapper.startP403Record(mContext, intent);
            } else {
                InsertMiniLessonUtil insertMiniLessonUtil = new InsertMiniLessonUtil(getActivity(), true);
                // 第1个参数是微课所在的路径，第2个参数是微课的名字
                String path = String.format("%s/%s/%s/%s", getActivity().getExternalFilesDir(null).getAbsolutePath(), "mini", "groupId" + System.currentTimeMillis(), new Date().getTime());
                insertMiniLessonUtil.launchUpimeMiniCourse(path, MiniNameUtil.getGongguName(getActivity()), 1, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * params [classInfo]. Picture-in-picture is closed first. taskType 2 opens FastLiveActivity;
     * any other type enters the class through EnterClassManager, with the org id and the id
     * narrowed to int and all four flags false.
     */
    @JavascriptInterface
    public void upimeBridge_launch(String params) {
        YXTLog.i(TAG, "Params of upimeBridge_launch. params: " + params);
        try {
            JSONArray array = new JSONArray(params);
            JSONObject classInfoJsonObj = (JSONObject) array.get(0);
            ClassInfo classInfo = new Gson().fromJson(classInfoJsonObj.toString(), ClassInfo.class);

            // 处于画中画模式需要退出画中画模式
            EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);

            if (classInfo.taskType == 2) {
                FastLiveActivity.Companion.toFastLiveActivity(requireContext(),
                        MainApplication.getApplication().getOem(), classInfo.myid.toString(),
                        String.valueOf(MainApplication.getApplication().getUserOrgId()), classInfo.isPreview);
            } else {
                EnterClassManager.ClassParams classParams = new EnterClassManager.ClassParams(
                        (int) classInfo.liveclassOrgId,
                        classInfo.myid.intValue(),
                        classInfo.title,
                        classInfo.taskGen,
                        false,
                        false,
                        false,
                        false);

                EnterClassManager.Companion.getInstance().enterClass(getActivity(), classParams);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打卡
     */
    private void punchClock(final String taskId, File cmdsFile, final String extraParam) {
        // Errors from the request are swallowed. cmdsFile is null when writeCmds received an empty
        // string.
        try {
            DataService.getService().punch_clock_request(mainApplication.getToken(), taskId, cmdsFile, extraParam);
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites rootFolderName/info.plist with the cmds bytes in the platform charset. An empty
     * string writes nothing and returns null. Write errors are printed, and the File is still
     * returned.
     */
    private File writeCmds(String cmds) {
        if (cmds.equals("")) return null;
        // 写 Cmds
        File f = new File(rootFolderName + "/info.plist");
        try (FileOutputStream cmdsfos = new FileOutputStream(f)) {
            cmdsfos.write(cmds.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Runs on the UI thread. params [url, name, cb]; an array with fewer than three elements does
     * nothing. The callback receives an unquoted true or false from DownloadPictureUtil.
     */
    @JavascriptInterface
    public void savePhotoToAlbum(String params) {
        YXTLog.i(TAG, "savePhotoToAlbum");
        requireActivity().runOnUiThread(() -> {
            try {
                JSONArray array = new JSONArray(params);
                if (array.length() > 2) {
                    String url = array.getString(0);
                    String picName = array.getString(1);
                    String cb = array.getString(2);
                    DownloadPictureUtil.INSTANCE.savePicture(requireActivity(), url, picName, result -> {
                        String message = result ? "true" : "false";
                        webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);",cb, message ), null);
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }


    /**
     * Videos go to pathList index 0 plus /video. handlerMultiVides first sends the page the list
     * of destination paths with their durations, and then each file is compressed. Later progress
     * arrives through mRecordCallback, keyed by those same paths.
     */
    public void solveVideoes(List<String> pictures) {
        List<VideoFile> videos = new ArrayList<>();
        List<String> videoDestPaths = new ArrayList<>();
        String videoPath = pathList.get(0) + "/video";
        mRecordVideo.setDestPath(videoPath);
        for (String path : pictures) {
            VideoFile videoFile = mRecordVideo.createVideoFile(path);
            videos.add(videoFile);
            String destFile = videoFile.getDestPath();
            videoDestPaths.add(destFile);
        }
        handlerMultiVides(videos);
        for (VideoFile video : videos) {
            mRecordVideo.execute(getActivity(), video);
        }
    }

    @JavascriptInterface
    public void tokenError(String msg) {
        Intent intent = new Intent("token error no tip");
        mContext.sendBroadcast(intent);
    }

    /**
     * Installs a keyboard observer on the activity, which onDestroy removes. Heights are reported
     * to the page in dp through keyboardHeightDidChanged.
     */
    public void getKeyBoardHeight() {
        keyboardUtil = new SoftKeyboardUtil();
        keyboardUtil.setListener(new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            // The reported height is 0 when not on the first page. When the keyboard shows, live
            // and homework pages get the real dp height, and 0 is sent when the web view is not
            // the system core. The pad and phone branches recompute dip from finalSize, which
            // stays 0, so they also report 0. On hide, live-broadcast activities return to
            // immersive mode and 0 is sent.
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                // inFirstPage为false时不是首页
                if (!inFirstPage) {
                    YXTLog.i(TAG, "Is not first page.");
                    webView.evaluateJavascript("window.keyboardHeightDidChanged(0);", null);
                    return;
                }
                int dip = 0;
                int finalSize = 0;
                if (visible) {
                    dip = ViewUnitConversionUtil.px2dip(mContext, softKeybardHeight);
                    YXTLog.i(TAG, "Soft keybard height: " + dip);
                    if (mIsLivePage || mIsHomeworkPage) {
                        webView.evaluateJavascript("window.keyboardHeightDidChanged(" + dip + ");", null);
                        return;
                    } else if (!webView.isSystemCore) {
                        webView.evaluateJavascript("window.keyboardHeightDidChanged(0);", null);
                        return;
                    }
                    if (mainApplication.isPad()) {
                        dip = ViewUnitConversionUtil.px2dip(mContext, finalSize);
                        webView.evaluateJavascript("window.keyboardHeightDidChanged(" + dip + ");", null);
                    } else {
                        dip = ViewUnitConversionUtil.px2dip(mContext, finalSize);
                        webView.evaluateJavascript("window.keyboardHeightDidChanged(" + dip + ");", null);
                    }
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        if (activity instanceof LiveBroadcastActivity) {
                            hideStatusBar(activity);
                        }
                    }
                    if (webView != null) {
                        webView.evaluateJavascript("window.keyboardHeightDidChanged(0);", null);
                    }
                }
            }
        });
        keyboardUtil.observeSoftKeyboard(getActivity());
    }

    /**
     * Closes the hosting activity, whatever the params are.
     */
    @Override
    @JavascriptInterface
    public void navigationBack(String params) {
        getActivity().finish();
    }

    /**
     * 该方法对布局隐藏，require-fullscreen： true：全屏，隐藏; false: 不全屏，不隐藏
     *
     * @param params true: 全屏，隐藏; false: 不全屏，不隐藏
     */
    @JavascriptInterface
    public void requireFullscreen(String params) {
        // params [boolean]; the element must be a JSON boolean for the cast to work. true
        // broadcasts "main na hide" and sets inmain to false; false broadcasts "main na show" and
        // sets it to true.
        YXTLog.i(TAG, "requireFullscreen" + params);
        try {
            JSONArray array = new JSONArray(params);
            boolean is = (boolean) array.get(0);
            if (is) {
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
     * Zips source into out and submits the archive if the zip file exists. Any exception, or a
     * missing archive, shows the send_error toast.
     */
    public void ZipFile(final String source, final String out, String extra) {
        ZIP.ZipFolder(source, out);
        File file = new File(out);
        if (file.exists()) {
            try {
                YXTLog.d(TAG, "ZipFile 压缩包的size为 " + file.length());
                YXTLog.d(TAG, "ZipFile后，执行submitHomeWork");
                DataService.getService().submitHomeWork(mainApplication.getToken(), out, extra);
            } catch (Exception e) {
                YXTLog.d(TAG, "ZipFile运行报错" + e.toString());
                e.printStackTrace();
                ToastUtil.showShort(mContext, R.string.send_error);
            }
        } else {
            ToastUtil.showShort(mContext, R.string.send_error);
        }
    }

    /**
     * Releases resources in this order before calling super: the keyboard observer, the shared
     * recorder interface, the temp folder that holds mWorkPlistPath, the EventBus listener, a
     * still-registered screenshot receiver (which also stops the service) and the local server.
     */
    @Override
    public void onDestroy() {
        if (keyboardUtil != null) {
            keyboardUtil.unobserverSoftBoard(getActivity());
        }
        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.destroy();
        }
        FileUtils.deleteFile(mWorkPlistPath.substring(0, mWorkPlistPath.lastIndexOf(File.separator)));
        EventBus.getDefault().unregister(mEventListener);
        if (mScreenReceiver != null) unResigterShotBroadcast();
        stopLocalServer();
        super.onDestroy();
    }


    protected void hideStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        // 隐藏状态栏，并设置状态栏透明
        Window window = activity.getWindow();
        // Draws behind a transparent status bar and hides both system bars. The sticky immersive
        // flag lets a swipe show the bars briefly before they hide again.
        View decorView = window.getDecorView();
        window.setStatusBarColor(Color.TRANSPARENT);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * These three methods forward to the shared static recorder interface and do nothing when it
     * is null.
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
     * params [status]. An empty status counts as 0, and any value above 0 forbids recording and
     * screen capture; ["1"] forbids and ["0"] allows. The flag is kept in mForbidScreenRecord so
     * the screenshot flow can restore it. forbidScreenshot below follows the same rules and sets
     * the same flag.
     */
    @JavascriptInterface
    public void forbidScreenRecord(String params) {
        YXTLog.i(TAG, "Is forbid screen record in Webview player. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(params);
            String status = array.get(0).toString();
            int forbidStatus = TextUtils.isEmpty(status) ? 0 : Integer.parseInt(status);
            mForbidScreenRecord = (forbidStatus > 0);
            setRecordScreen(mForbidScreenRecord);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen recording errors. " + e);
        }
    }

    @JavascriptInterface
    public void forbidScreenshot(String params) {
        YXTLog.i(TAG, "Is forbid screen shot in Webview player. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(params);
            String status = array.get(0).toString();
            int forbidStatus = TextUtils.isEmpty(status) ? 0 : Integer.parseInt(status);
            mForbidScreenRecord = (forbidStatus > 0);
            setRecordScreen(mForbidScreenRecord);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen shot errors. " + e);
        }
    }

    /**
     * params [cb]. Capture blocking is lifted before screen-capture permission is requested
     * through mLauncher. The saved forbid flag is restored later by mShotListener or by the
     * launcher's cancel branch.
     */
    @JavascriptInterface
    public void screenShot(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(params);
            if (array.length() <= 0) {
                return;
            }
            // The callback is stored with quotes, so the reply scripts can insert it without
            // adding their own.
            mScreenShotCb = "\"" + array.get(0).toString() + "\"";
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }
        setRecordScreen(false);
        FragmentActivity activity = requireActivity();
        WebViewUtil.getScreenShotPermission(activity, mLauncher, webView, mScreenShotCb);
    }

    /**
     * params [name]. WebViewUtil handles the storage permission and saves mRoot under that name.
     */
    @JavascriptInterface
    public void saveScreenShot(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray array = new JSONArray(params);
            if (array.length() <= 0) {
                return;
            }
            FragmentActivity activity = requireActivity();
            WebViewUtil.getStoragePermission(activity, mRoot, array.getString(0));
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }
    }

    /**
     * Loads a homework file set. A call within 1000 ms of the previous accepted call is dropped;
     * startTime starts at 0, so the first call always passes. Positional params: 0 file list JSON,
     * 1 url, 2 type, 4 zyId, 5 fileId, 6 cb, 7 duration, 8 label (default "0"), 9 score, 10
     * comment, 12 status (default 12), 13 student id, 14 videoStatus, 15 extra object.
     */
    @JavascriptInterface
    public void downloadThreadFile(String params) {
        YXTLog.i(TAG, "Params of downloadThreadFile: " + params);
        MiniNameUtil.init();
        if (System.currentTimeMillis() - startTime <= 1000) {
            return;
        }
        startTime = System.currentTimeMillis();
        image_array = null;
        try {
            JSONArray array = new JSONArray(params);
            JSONArray urlArray = new JSONArray(array.get(0).toString());
            int length = urlArray.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject object = (JSONObject) urlArray.get(i);
                    if (object.optString("type").toString().equals("img")) {
                        if (image_array == null) {
                            image_array = new JSONArray();
                        }
                        image_array.put(object.opt("ossPath"));
                    }
                }
            }
            // downLoadInfoArray keeps the full list, non-image entries included, for
            // downloadSourceFile.
            downLoadInfoArray = new JSONArray(array.get(0).toString());

            pigaiUrl = array.get(1).toString();
            pigaiType = array.get(2).toString();
            zyId = array.get(4).toString();
            pigaiFileId = array.get(5).toString();
            pigaiCb = array.get(6).toString();
            evaluate_label = array.optString(8, "0");
            evaluate_score = array.optString(9, "");
            evaluate_comment = array.optString(10, "");
            zyStatus = array.optInt(12, 12);
            studentId = array.optInt(13);
            // The object at index 15 refills the MiniNameUtil fields, the selected image index and
            // the answer-sheet scores. Each score stays -1 unless its key is present.
            if (array.length() >= 16) {
                JSONObject miniParams = array.optJSONObject(15);
                 if (miniParams != null) {
                     MiniNameUtil.topic = "";
                     MiniNameUtil.title = miniParams.optString("homeworkTitle");
                     MiniNameUtil.studentName = miniParams.optString("studentName");
                     MiniNameUtil.createTime = miniParams.optLong("createTime");
                     mSelectImgIndex = miniParams.optInt("selectImgIndex");
                     mNoEvaluation = miniParams.optBoolean("noEvaluation");
                     if (miniParams.has("answerSheetScore")) {
                         mAnswerSheetTotalScore = (float) miniParams.optDouble("answerSheetScore");
                     }
                     if (miniParams.has("studentAnswerSheetScore")) {
                         mAnswerSheetStudentScore = (float) miniParams.optDouble("studentAnswerSheetScore");
                     }
                 }
            }

            if (array.length() >= 15) {
                videoStatus = array.optString(14);
            }

            if (array.length() > 7) {
                pgDuration = array.getLong(7);
            }
            myDialog = CustomProgressDialog.getMyDialog(mContext, R.string.loading, true);
            if (myDialog != null && !myDialog.isShowing()) {
                myDialog.show();
            }
            // With a fileId, the draft folder is homework/<zyId>_<fileId>; zyId 88 and fileId 5
            // give homework/88_5. An existing info.plist there skips the download and routes at
            // once: an empty type goes to answerCheckHomeWork, PI_ZHU to goToCheckHomeWork, and
            // any other type to DOWNLOAD_SUCC. Without a draft, or without a fileId (where the
            // draft path becomes pathList index 0), the files are downloaded and
            // mDownloadFileListener routes them the same way.
            if (!TextUtils.isEmpty(pigaiFileId)) {
                // 有fileId时先检查是否有草稿
                mDraftPath = FileUtil.getLocalInsertedPath(mContext, File.separator +"homework" + File.separator + zyId + "_" + pigaiFileId);
                mHasDrafts = FileUtils.isExist(mDraftPath + File.separator + "info.plist");
                if (mHasDrafts) {
                    myDialog.dismiss();
                    if (TextUtils.isEmpty(pigaiType)) {
                        answerCheckHomeWork();
                    } else {
                        if (pigaiType.equals(PI_ZHU)) {
                            goToCheckHomeWork();
                        } else {
                            mBaseHandler.sendEmptyMessage(DOWNLOAD_SUCC);
                        }
                    }
                } else {
                    downloadSourceFile(downLoadInfoArray, mDownloadFileListener);
                }
            } else {
                mDraftPath = pathList.get(0);
                downloadSourceFile(downLoadInfoArray, mDownloadFileListener);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Parse params exception on downloadThreadFile. " + e);
        }
    }

    /**
     * 对微课进行批注
     */
    @JavascriptInterface
    public void coursewareAnnotation(String params) {
        // params [{fileId, zyInfoPlistUrl, topic, fileUrl, infoPlistUrl, callB, cmd, zyDetailId,
        // zuoyesId, cwStatistics, reviseTime, studentName}]. cmd is a JSON array whose element 2
        // is the id passed to getAnnotationPictures, which sets mDraftPath and mHasDrafts. That
        // call must come before the branch below reads mHasDrafts. With an empty cmd, both fields
        // keep their earlier values.
        YXTLog.i(TAG, "Params of coursewareAnnotation. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(params);
            JSONObject annotationParams = array.getJSONObject(0);
            if (annotationParams == null) {
                return;
            }
            String groupId = annotationParams.optString("fileId", "");
            String zyInfoPlistUrl = annotationParams.optString("zyInfoPlistUrl", "");
            String topic = annotationParams.optString("topic", "");
            String fileUrl = annotationParams.optString("fileUrl", "");
            String infoPlistUrl = annotationParams.optString("infoPlistUrl", "");
            mCoursewareCallback = annotationParams.optString("callB", "");
            mAnnotationCmd = annotationParams.optString("cmd", "");
            mZyDetailId = annotationParams.optString("zyDetailId", "");
            mZuoyesId = annotationParams.optString("zuoyesId", "");
            String cwStatistics = annotationParams.optString("cwStatistics", "");
            if (TextUtils.isEmpty(cwStatistics)) {
                mCoursewareInfo = null;
            } else {
                mCoursewareInfo = mGson.fromJson(cwStatistics, WorkAnnotationBean.class);
            }
            mReviseTime = annotationParams.optInt("reviseTime");
            MiniNameUtil.studentName = annotationParams.optString("studentName", "");
            if (!TextUtils.isEmpty(mAnnotationCmd)) {
                JSONArray cmds = new JSONArray(mAnnotationCmd);
                mAnnotationCmdId = cmds.getLong(2);
                getAnnotationPictures(String.valueOf(mAnnotationCmdId));
            }

            // 如果mDraftPath有草稿，mHasDrafts就为true
            if (mHasDrafts) {
                // With a draft, the screen opens straight from it; needCopy is true only when
                // there is no groupId.
                if (TextUtils.isEmpty(groupId)) {
                    // 当前批阅为新的作业
                    createCoursewareAnnotation(topic, groupId, fileUrl, true);
                } else {
                    // 当前批阅已经有作业groupId
                    createCoursewareAnnotation(topic, groupId, fileUrl, false);
                }
            } else {
                // Without a draft and without a groupId, a new annotation is created and the work
                // plist is fetched into mWorkPlistPath for the later upload. With a groupId, the
                // existing mini book is loaded from the server first.
                if (TextUtils.isEmpty(groupId)) {
                    // 新建批注，并下载作业的批注信息
                    createCoursewareAnnotation(topic, groupId, fileUrl, true);
                    downloadWorkCmdFile(zyInfoPlistUrl);
                } else {
                    // groupId不为空，就走groupId更新批注逻辑
                    updateCoursewareAnnotation(groupId, infoPlistUrl, mDraftPath);
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parsing params failed on coursewareAnnotation. " + e);
        }
    }

    /**
     * Packs the annotation state into AnnotationParams. The create time is the current time when a
     * draft exists and 0 otherwise. The picture lists come from getAnnotationPictures.
     */
    private void createCoursewareAnnotation(String topic, String groupId, String fileUrl, boolean needCopy) {
        AnnotationParams params = new AnnotationParams();
        params.setHomeworkId(mZuoyesId);
        params.setPlistPath(mDraftPath);
        params.setCoursewareAnnotation(true);
        params.setCoursewareInfo(mCoursewareInfo);
        params.setHasDrafts(mHasDrafts);
        params.setWorkReviseTime(mReviseTime);
        params.setWorkFileUrl(fileUrl);
        params.setMiniBookAnnotation(true);
        params.setShowStudentName(true);
        params.setMiniBookName(topic);
        params.setMiniBookGroupId(groupId);
        params.setNewMiniBook(needCopy);
        params.setMiniBookCreateTime(mHasDrafts ? System.currentTimeMillis() : 0);
        params.setMiniBookImageNameList(mAnnotationPictureNames);
        params.setMiniBookImagePathList(mAnnotationPicturePaths);
        startActivity(new Intent(getActivity(), CheckHomeWorkActivity.class).putExtra("annotation", params));
    }

    /**
     * Fetches the stored mini book, and empty info stops here. The plist text overwrites
     * path/info.plist before FunctionUtil.processInfoPlist resolves its images, whose lists are
     * passed to the screen. The create time is the current time when a draft exists, otherwise the
     * server value. Failures at either step send nothing.
     */
    private void updateCoursewareAnnotation(String groupId, String url, final String path) {
        DataService.getService().getMiniBookInfo(groupId, url, new DataService.GetFileInfoResult() {
            @Override
            public void miniBoookInfo(String info, String intoPlist) {
                if (TextUtils.isEmpty(info)) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(info);
                    mName = object.optString("name");
                    mApproveDetail = object.optString("approveDetail");
                    mCreateTime = object.optLong("createTime");

                    String filePath = path + File.separator + "info.plist";
                    FileUtils.writeFile(filePath, intoPlist, false);
                    // 初始化微课的资源图
                    FunctionUtil.processInfoPlist(getActivity(), path, url, filePath, new FunctionUtil.ModifyMiniBook() {
                        @Override
                        public void succeed(List<String> list_path, List<String> list_name) {
                            AnnotationParams params = new AnnotationParams();
                            params.setHomeworkId(mZuoyesId);
                            params.setPlistPath(mDraftPath);
                            params.setCoursewareAnnotation(true);
                            params.setCoursewareInfo(mCoursewareInfo);
                            params.setHasDrafts(mHasDrafts);
                            params.setVideoStatus(mApproveDetail);
                            params.setWorkReviseTime(mReviseTime);
                            params.setMiniBookAnnotation(true);
                            params.setShowStudentName(true);
                            params.setMiniBookName(mName);
                            params.setMiniBookGroupId(groupId);
                            params.setNewMiniBook(false);
                            params.setMiniBookCreateTime(mHasDrafts ? System.currentTimeMillis() : mCreateTime);
                            params.setMiniBookImageNameList(list_name);
                            params.setMiniBookImagePathList(list_path);
                            startActivity(new Intent(getActivity(), CheckHomeWorkActivity.class).putExtra("annotation", params));
                        }

                        @Override
                        public void fail() {

                        }
                    });
                } catch (Exception e) {
                    YXTLog.e(TAG, "Parsing fileIdMessage failed on updateCoursewareAnnotation. " + e);
                }
            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * processImage first copies the source images into rcmds. The result comes back through
     * onActivityResult as ANSWER_PIZHU, with an empty homework id.
     */
    protected void answerCheckHomeWork() {
        processImage();
        AnnotationParams params = new AnnotationParams();
        params.setHomeworkId("");
        params.setPlistPath(mDraftPath);
        params.setHomeworkRootPath(mHomeworkRootPath);
        params.setHasDrafts(mHasDrafts);
        params.setVideoStatus(videoStatus);
        params.setAnswerPiZhu(true);
        params.setAnswerPiZhuVideoPath(videoLocalPath);
        startActivityForResult(new Intent(requireActivity(), CheckHomeWorkActivity.class).putExtra("annotation", params), ANSWER_PIZHU);
    }

    /**
     * Sends the state gathered by downloadThreadFile to CheckHomeWorkActivity, returning early
     * when there is no activity. The image list is passed as a JSON string, or as null.
     */
    private void goToCheckHomeWork() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            YXTLog.e(TAG, "goToCheckHomeWork, activity is null, return");
            return;
        }
        AnnotationParams params = new AnnotationParams();
        params.setHomeworkId(zyId);
        params.setHasDrafts(mHasDrafts);
        params.setVideoStatus(videoStatus);
        params.setPlistPath(mDraftPath);
        if (!pathList.isEmpty()) {
            params.setWebHomeworkRootPath(pathList.get(0));
        }
        params.setImagePathList(image_array != null ? image_array.toString() : null);
        params.setPiZhuFileId(pigaiFileId);
        params.setPiZhuUrl(pigaiUrl);
        params.setZYJ(isZYJ);
        params.setPiZhuDuration(pgDuration);
        params.setZyStatus(zyStatus);
        params.setSelectImgIndex(mSelectImgIndex);
        params.setStudentId(studentId);
        params.setNeedEvaluation(mNoEvaluation);
        params.setEvaluateLabel(evaluate_label);
        params.setEvaluateScore(evaluate_score);
        params.setEvaluateComment(evaluate_comment);
        params.setAnswerSheetTotalScore(mAnswerSheetTotalScore);
        params.setAnswerSheetStudentScore(mAnswerSheetStudentScore);
        params.setShowStudentName(true);
        startActivity(new Intent(activity, CheckHomeWorkActivity.class).putExtra("annotation", params));
    }

    /***
     * 找到原文件复制到rcmds下
     */
    private void processImage() {
        // Parses info_plist. Each rcmds entry with code 207 contributes the name at [4][0],
        // keeping only the segment after the first slash, so rcmds/a.png gives a.png. Then each
        // cmds entry with code 201 whose name is not in that set is looked up in the cmds folder
        // and copied into rcmds under pathList index 0, and also under mDraftPath when no draft
        // exists yet. Any exception, such as a missing cmds folder, stops the remaining copies and
        // is only logged.
        try {
            JSONObject jsonObject = new JSONObject(info_plist);
            JSONArray jsonArrayCmds = jsonObject.getJSONArray("cmds");
            String cmdsPath = pathList.get(0) + "/cmds";
            File cmdsDir = new File(cmdsPath);

            JSONArray jsonArrayRcmds = jsonObject.getJSONArray(RCMDS);
            List<String> rcmdsImages = new ArrayList<>();
            if (!(jsonArrayRcmds.length() == 0)) {
                for (int i = 0; i < jsonArrayRcmds.length(); i++) {
                    JSONArray imagesArray = jsonArrayRcmds.getJSONArray(i);
                    if (imagesArray.getInt(1) == 207) {
                        String imagePath = imagesArray.getJSONArray(4).getString(0);
                        if (imagePath.contains("/")) {
                            imagePath = imagePath.split("/")[1];
                        }
                        rcmdsImages.add(imagePath);
                    }
                }
            }

            if (!(cmdsDir.listFiles().length == 0)) {
                for (int i = 0; i < jsonArrayCmds.length(); i++) {
                    JSONArray jsonList = jsonArrayCmds.getJSONArray(i);

                    if (jsonList.getInt(1) == 201) {
                        String name = jsonList.getJSONArray(4).getString(0);
                        if (rcmdsImages.contains(name)) {
                            continue;
                        }
                        File imageFile = getFile(name, cmdsDir);
                        if (!(imageFile == null)) {
                            FileUtils.copyFileUsingFileChannels(imageFile,
                                    new File(pathList.get(0) + "/rcmds" + File.separator + imageFile.getName()));
                            if (!mHasDrafts && !TextUtils.isEmpty(mDraftPath)) {
                                // 没有草稿时，同时复制到草稿目录
                                FileUtils.copyFileUsingFileChannels(imageFile,
                                        new File(mDraftPath + "/rcmds" + File.separator + imageFile.getName()));
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            YXTLog.d(TAG, "processImage:" + e.toString());
        }
    }

    /**
     * Returns the file in dir whose name matches exactly. It returns null when dir is not a
     * directory, when dir is empty, when the name is empty, or when nothing matches.
     */
    private File getFile(String name, File dir) {
        if (!dir.isDirectory()) {
            return null;
        }
        if (dir.listFiles().length == 0) {
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File imageFile = null;
        File[] files = dir.listFiles();
        for (int j = 0; j < files.length; j++) {
            if (TextUtils.equals(files[j].getName(), name)) {
                imageFile = files[j];
                break;
            }
        }
        return imageFile;
    }

    /**
     * 下载作业的批注信息
     */
    private void downloadWorkCmdFile(String url) {
        // Skips empty urls. The download runs only when creating the temp folder reports success.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 先创建路径
        boolean isFile = FileUtils.createFile(mWorkPlistPath.substring(0, mWorkPlistPath.lastIndexOf(File.separator)));
        if (isFile) {
            OSSHelper.syncDownloadFile(url, mWorkPlistPath, null, true);
        }
    }

    /**
     * Runs after UploadWorkFileEvent. It merges mAnnotationCmd and the upload response into the
     * plist at mWorkPlistPath, writes the file back and uploads its folder for mZyDetailId. On
     * success, the page receives the response as JSON on the UI thread and mCoursewareCallback is
     * cleared after use.
     */
    private void uploadWorkCmdFile() {
        if (TextUtils.isEmpty(mWorkPlistPath)) {
            return;
        }
        try {
            String cmds = CmdsUtils.getInstance().updateCoursewareAnnotationCmds(mWorkPlistPath, mAnnotationCmd, mUploadFileWorkResponse);
            boolean isOK = FileUtils.writeFile(mWorkPlistPath, cmds, false);
            if (!isOK) {
                return;
            }
            String rootFolder = mWorkPlistPath.substring(0, mWorkPlistPath.lastIndexOf(File.separator));
            ZySendToOSSUtil.uploadSingleFile(mZyDetailId, rootFolder, new ZySendToOSSUtil.SendSucceed() {
                @Override
                public void succeed(String folderPath, String infoPath, ArrayList<Map<String, Object>> alPaths) {
                    // 上传到OSS成功，通知前端
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String callback = mGson.toJson(mUploadFileWorkResponse);
                            webView.evaluateJavascript("javascript:window.__record_callback(\"" + mCoursewareCallback + "\"," + callback + ");", null);
                            mCoursewareCallback = "";
                        }
                    });
                }

                @Override
                public void fail() {

                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "Update courseware annotation cmds failed. " + e);
        }
    }

    /**
     * Holds the EventBus subscriptions in a separate object that onCreate registers. Every handler
     * in it runs on the main thread.
     */
    private Object mEventListener = new Object() {

        // Asks the page to show the questionnaire for the event's meeting id.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ClassEvent classEvent) {
            if (webView == null || classEvent == null) {
                return;
            }
            webView.evaluateJavascript("javascript:window.popQuestionnaire(\"" + classEvent.getMeetingId() + "\");", null);
        }

        // Pad files take precedence over phone files. The chosen list is serialized with Gson and
        // passed without quotes to quote_cb, and the static quote flag is reset.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DataCenterMultiSelectEvent multiSelectEvent) {
            quote = false;
            Gson gs = new Gson();
            String jsonStr = "";
            List<FileCommon> fileCommons = multiSelectEvent.getPadFiles();
            List<CommonFileEntity> files = multiSelectEvent.getPhoneFiles();
            if (!ObjectUtils.isEmpty(fileCommons)) {
                jsonStr = gs.toJson(fileCommons);
            } else if (!ObjectUtils.isEmpty(files)) {
                jsonStr = gs.toJson(files);
            }
            webView.evaluateJavascript("javascript:window.__record_callback(\"" + quote_cb + "\"," + jsonStr + ");", null);
        }

        // Stores the upload result, then rebuilds and uploads the work plist.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UploadWorkFileEvent fileEvent) {
            if (fileEvent == null) {
                return;
            }

            mUploadFileWorkResponse = fileEvent.getResult();
            uploadWorkCmdFile();
        }

        /**
         * 退出直播
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent exitEvent) {
            // Replies only when openLiveConnectClassWindow has stored a callback: exit code 4 maps
            // to 1, and every other code maps to 2.
            if (exitEvent == null) {
                return;
            } else if (!TextUtils.isEmpty(mLiveConnectCb) && webView != null) {
                // 说明有加入课堂cb,并且需要调用cb
                if (4 == exitEvent.getExitCode()) {
                    // 1-老师强制下课
                    webView.evaluateJavascript("javascript:__record_callback(" + mLiveConnectCb + ",1);", null);
                } else {
                    // 2-用户退出下课
                    webView.evaluateJavascript("javascript:__record_callback(" + mLiveConnectCb + ",2);", null);
                }
            }
        }

        // Answers the event's callback with an empty string through sendCallBack.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThirdLinkEvent thirdLinkEvent) {
            if (webView == null) {
                return;
            }
            if (thirdLinkEvent == null) {
                return;
            }
            sendCallBack(thirdLinkEvent.getCallback(), "");
        }
    };

    /**
     * 下载批改文件的监听
     */
    protected DownloadFileManager.DownloadListener mDownloadFileListener = new DownloadFileManager.DownloadListener() {

        // Download success dismisses the loading dialog and routes the same way as the draft
        // branch of downloadThreadFile: an empty type opens the answer annotation, PI_ZHU opens
        // the annotation screen, and any other type replies with DOWNLOAD_SUCC.
        @Override
        public void onSuccess() {
            myDialog.dismiss();
            if (TextUtils.isEmpty(pigaiType)) {
                answerCheckHomeWork();
            } else {
                if (pigaiType.equals(PI_ZHU)) {
                    goToCheckHomeWork();
                } else if (mBaseHandler != null) {
                    mBaseHandler.sendEmptyMessage(DOWNLOAD_SUCC);
                }
            }
        }

        @Override
        public void onFailed(int errorCode, DownloadFileBean params) {
        }

        @Override
        public void onProgress(Integer percent) {
        }
    };

    /**
     * params [jsonString]. Element 0 is a JSON string holding xfgId, dirId, fileId, packageId,
     * sourceWay, originLCFileCommonId and expireTime, which are turned into a LocalCacheRequest.
     * The outcome of starting the download is shown as a toast dialog.
     */
    @JavascriptInterface
    public void downloadCourseOrVideo(String params) {
        String xfgId, dirId, fileId, originLCFileCommonId;
        long expireTime;
        int packageId, sourceWay;
        try {
            JSONArray array = new JSONArray(params);
            String first = array.get(0).toString();
            JSONObject jsonObject = new JSONObject(first);
            xfgId = jsonObject.optString("xfgId");
            dirId = jsonObject.optString("dirId");
            fileId = jsonObject.optString("fileId");
            packageId = jsonObject.optInt("packageId");
            sourceWay = jsonObject.optInt("sourceWay");
            originLCFileCommonId = jsonObject.optString("originLCFileCommonId");
            expireTime = jsonObject.optLong("expireTime");
            mLocalCacheRequest = new LocalCacheRequest(xfgId, dirId, fileId, sourceWay, null, originLCFileCommonId, expireTime, packageId);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }
        LocalCacheUtil.getInstance().download(mLocalCacheRequest, new LocalCacheUtil.OnStartDownloadListener() {
            @Override
            public void onStartSuccess() {
                ToastUtil.showToastDialog(getContext(), R.string.download_toast_file_added);
            }

            @Override
            public void onStartFailed(@NonNull String errorMessage) {
                ToastUtil.showToastDialog(getContext(), R.string.network_failed);
            }
        });
    }

    /**
     * params [{meetingId, orgId, camera, cb}]. meetingId and orgId arrive as strings and must
     * parse as ints. The callback is stored with quotes for the LiveExitEvent handler. Parse
     * errors are logged, and no class is entered.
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
            JSONObject liveInfoObj = jsonArray.getJSONObject(0);
            boolean camera = liveInfoObj.optBoolean("camera");
            int liveId = Integer.parseInt(liveInfoObj.optString("meetingId"));
            int orgId = Integer.parseInt(liveInfoObj.optString("orgId"));
            mLiveConnectCb = "\"" + liveInfoObj.optString("cb") + "\"";
            EnterClassManager.ClassParams classParams = new EnterClassManager.ClassParams(
                    orgId,
                    liveId,
                    "",
                    0,
                    false,
                    true,
                    camera,
                    false);

            EnterClassManager.Companion.getInstance().enterClass(getActivity(), classParams);
        } catch (Exception e) {
            YXTLog.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * 复制内容到剪切板
     *
     * @param params 前端传过来的参数
     */
    @JavascriptInterface
    public void copyToClipboard(String params) {
        // The raw params text, brackets included, is copied to the clipboard with TAG as the
        // label.
        StringResUtil.INSTANCE.copyTextToClipboard(mContext, TAG, params);
    }

    /**
     * params [{cb}]. A location failure is only logged. A result goes on to the reverse lookup in
     * getMyAddress with the same callback.
     */
    @JavascriptInterface
    public void requestLocation(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "requestLocation params error: " + params);
                return;
            }
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String cb = jsonObject.optString("cb");

            LocationUtils.INSTANCE.requestLocation(mContext, new LocationUtils.LocationResultListener() {
                @Override
                public void onLocationFailure(@NonNull String message) {
                    YXTLog.e(TAG, "定位失败：" + message);
                }

                @Override
                public void onLocationResult(@NonNull LocationUtils.LatLng latLng) {
                    YXTLog.i(TAG, "Latitude:" + latLng.getLatitude() + "--Longitude:" + latLng.getLongitude());
                    getMyAddress(latLng, cb);

                }
            });

        } catch (JSONException e) {
            YXTLog.e(TAG, "requestLocation parse error: " + e);
        }
    }

    /**
     * Replies with two quoted strings. The first is the formatted province, city and district. The
     * second is an address made by joining the street, the POI address and the POI name with no
     * separator. A failed lookup sends nothing.
     */
    private void getMyAddress(LocationUtils.LatLng latLng, String callback) {
        LocationUtils.INSTANCE.getMyAddress(latLng, mContext, getChildFragmentManager(), new LocationUtils.LocationDetailsListener() {
            @Override
            public void onLocationDetailsResult(@NonNull LocationUtils.LatLng latLng, GetMyAddressResp.Regeocode.Poi poiDetail, @NonNull String province, @NonNull String city, @NonNull String district, @NonNull String streetName) {
                String gps = LocationUtils.INSTANCE.formatLocationInfo(province, city, district, "");
                String address = streetName + poiDetail.getAddress() + poiDetail.getName();
                webView.evaluateJavascript("javascript:window.__record_callback(\"" + callback + "\",\"" + gps + "\",\"" + address + "\");", null);
            }

            @Override
            public void onLocationDetailsFailure(@NonNull String message) {

            }
        });
    }

    /**
     * 获取批注图片
     */
    private void getAnnotationPictures(String id) {
        // Points mDraftPath at minibook/<id> and checks for an info.plist there. Both picture
        // lists are emptied. With a draft, they are rebuilt from plist entries with code 201, each
        // path being mDraftPath/rcmds/name; id 42 and a.png give minibook/42/rcmds/a.png.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        mDraftPath = FileUtil.getLocalInsertedPath(mContext, File.separator + "minibook" + File.separator + id);
        // 先检测是否有草稿
        String filePath = mDraftPath + File.separator + "info.plist";
        mHasDrafts = FileUtils.isExist(filePath);
        if (!ObjectUtils.isEmpty(mAnnotationPictureNames)) {
            mAnnotationPictureNames.clear();
        }
        if (!ObjectUtils.isEmpty(mAnnotationPicturePaths)) {
            mAnnotationPicturePaths.clear();
        }
        // 如果有草稿，先从草稿中取出已有的图片
        if (mHasDrafts) {
            String cmds = FunctionUtil.readInfoPlist(filePath);
            mAnnotationPictureNames = CmdsUtils.getInstance().getFileNamesFromPlist(cmds, 201);
            if (!ObjectUtils.isEmpty(mAnnotationPictureNames)) {
                mAnnotationPicturePaths = new ArrayList<>();
                // 转绝对路径
                for (String path : mAnnotationPictureNames) {
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    mAnnotationPicturePaths.add(mDraftPath + "/rcmds" + File.separator + path);
                }
            }
        }
    }

    /**
     * params [{cb}]. A null cache list is replaced by an empty one, so the callback gets an empty
     * list instead of null.
     */
    @JavascriptInterface
    public void getAllCacheInfo(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "getAllCacheInfo params error: " + params);
                return;
            }
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String cb = jsonObject.optString("cb");
            LocalCacheUtil.getInstance().getAllCacheInfo(new LocalCacheUtil.OnGetCacheInfoListener() {
                @Override
                public void onGetCacheInfo(@NotNull List<LocalCacheInfo> localCacheInfos) {
                    if (localCacheInfos == null) {
                        localCacheInfos = new ArrayList<>();
                    }
                    sendCallBack(cb, localCacheInfos);
                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "getAllCacheInfo error: " + e.getMessage());
        }
    }

    /**
     * Set by the start listener and cleared by stopLocalServer. It reflects a start attempt only
     * after the listener has run.
     */
    protected boolean isServerStarted = false;

    /**
     * Replies {status:0, serverPath} when the server has started and {status:1} otherwise, which
     * includes the time before the start listener has run.
     */
    @JavascriptInterface
    public void getLocalServerStatus(String params) {
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "getLocalServerStatus params error: " + params);
                return;
            }
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String cb = jsonObject.optString("cb");
            if (isServerStarted) {
                Map<String, Object> resultTO = new HashMap<>();
                resultTO.put("status", 0);
                resultTO.put("serverPath", LocalWebServer.getServerPath());
                sendCallBack(cb, resultTO);
            } else {
                Map<String, Object> resultTO = new HashMap<>();
                resultTO.put("status", 1);
                sendCallBack(cb, resultTO);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "getLocalServerStatus error: " + e.getMessage());
        }
    }


    /**
     * Creates the server once and starts it only when it is not already running. The listener
     * records success or failure in isServerStarted.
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
     * Stops the server and drops the instance, so the next startLocalServer builds a new one.
     * onDestroy also calls this method.
     */
    public void stopLocalServer() {
        if (localWebServer != null) {
            localWebServer.stopServer();
            isServerStarted = false;
            localWebServer = null;
        }
    }

    /**
     * 跳转shop-fragment
     *
     * @param productId 商品id
     */
    public void loadProductDetail(String productId) {
        // Loads the product detail page, built from userType and productId, into this fragment's
        // own web view.
        String url = SingleUrlGetter.shopFragmentNewDetail(userType, productId);
        webView.loadUrl(url);
    }

    /**
     * 打开新的webview
     */
    @JavascriptInterface
    public void launchNewWebView(String params) {
        // Opens a separate web activity with a URL built from the parsed params. Params that
        // cannot be parsed open nothing.
        YXTLog.i(TAG, "launchNewWebView " + params);
        WebViewParams webViewParams = parseLaunchNewWebViewParams(params);
        if (webViewParams != null) {
            String url = SingleUrlGetter.commonWebViewUrl(webViewParams);
            CommonWebFragment.Companion.launchActivityFrom(requireActivity(), url);
        }
    }

    /**
     * 解析参数并封装为WebViewParams对象
     *
     * @param params 请求参数列表的json字符串
     */
    private WebViewParams parseLaunchNewWebViewParams(String params) {
        // appType and onClose are required; getString throws without them, and the method then
        // returns null. Both are removed, so the remaining keys become query values, and onClose
        // is kept in webRefreshCb. For example, {"appType":"a","onClose":"c","id":3} gives appType
        // a with the query {id=3}.
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String appType = jsonObject.getString("appType");
            jsonObject.remove("appType");
            webRefreshCb = jsonObject.getString("onClose");
            jsonObject.remove("onClose");
            Map<String, Object> queryMap = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                queryMap.put(key, value);
            }
            return new WebViewParams(appType, queryMap);
        } catch (Exception e) {
            YXTLog.e(TAG, "parseLaunchNewWebViewParams parse params error");
            return null;
        }
    }
}
