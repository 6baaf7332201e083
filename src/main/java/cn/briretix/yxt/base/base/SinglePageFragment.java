/*
 * Connects a web page in the WebView to native features. The page calls the @JavascriptInterface
 * methods with JSON-array strings, and results go back by evaluating JavaScript callbacks whose
 * names the page passed in. Bridge methods parse their arguments into fields such as callback
 * names, folder paths and homework or annotation data, then start native work: picture picking,
 * audio and video recording, video compression, screenshots through media projection, downloads,
 * uploads and a local web server. Results return directly, through messages on mBaseHandler
 * handled by WeakHandler, or through EventBus events caught by mEventListener. Calls depend on
 * earlier calls' state: startEditor fills pathList or rootFolderName before insertImages,
 * startRecord and finishEditor read them, and downloadThreadFile sets mDraftPath and the pigai
 * fields that the download listener and annotation routing use.
 */
package cn.briretix.yxt.base.base;

import android.app.Activity;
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
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.RecordJavaScriptInterface;
import cn.briretix.yxt.base.activity.CommonWebFragment;
import cn.briretix.yxt.base.download.DownloadFileBean;
import cn.briretix.yxt.base.download.DownloadFileManager;
import cn.briretix.yxt.base.download.DownloadPictureUtil;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.homework.BaseInfoPListUtil;
import cn.briretix.yxt.base.homework.FunctionUtil;
import cn.briretix.yxt.base.liveclass.fastlive.util.EnterFastLiveManager;
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager;
import cn.briretix.yxt.base.localserver.LocalWebServer;
import cn.briretix.yxt.base.model.event.DataCenterMultiSelectEvent;
import cn.briretix.yxt.base.model.event.ThirdLinkEvent;
import cn.briretix.yxt.base.model.event.UploadWorkFileEvent;
import cn.briretix.yxt.base.p403.WebWrapperUtil;
import cn.briretix.yxt.base.record.RecordVideo;
import cn.briretix.yxt.base.util.BaseFragmentUtil;
import cn.briretix.yxt.base.util.BaseJsbUtil;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.base.util.InfoPlistUtil;
import cn.briretix.yxt.base.util.ScreenUtil;
import cn.briretix.yxt.base.util.download.LocalCacheUtil;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.base.util.homework.ZySendToOSSUtil;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.base.util.minilesson.MiniNameUtil;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.AppraiseGlobalLoading;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.StringResUtil;
import cn.briretix.yxt.commonui.util.image.CompressImageUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.request.LocalCacheRequest;
import cn.briretix.yxt.http.api.response.LocalCacheInfo;
import cn.briretix.yxt.http.api.response.UploadFileWorkResponse;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.model.ClassInfo;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.model.WorkAnnotationBean;
import cn.briretix.yxt.http.model.liveclass.event.ClassEvent;
import com.briretix.student.lib.model.event.LiveExitEvent;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.map.MapUtil;
import cn.briretix.yxt.util.sp.MainRecreateGuardSp;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.system.NetworkUtils;
import cn.briretix.yxt.web.bean.VideoFile;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.jsb.JsbTool;
import cn.briretix.yxt.web.jsb.JsbUtil;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import cn.briretix.yxt.web.url.WebViewParams;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.mp3recorder.MP3Recorder;
import com.briretix.plasoliveclassandroidsdk.ScreenShotService;
import com.briretix.util.SoftKeyboardUtil;
import com.briretix.util.ZIP;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge methods run on a WebView background thread rather than the main thread, so many results
 * that touch the WebView go through mBaseHandler, runOnUiThread or a main-thread EventBus
 * subscriber. Many public fields are written by one bridge call and read by a later one, so the
 * page must keep the expected call order.
 */
public class SinglePageFragment extends BaseWebViewFragment {
    private static final String TAG = SinglePageFragment.class.getName();

    /**
     * Key searched for in the metadata object that findDownloadThreadFileMetaObject picks from
     * downloadThreadFile's arguments; its value is kept as text in mAppraiseSyncJsonFromWeb and
     * handed to the annotation screen by goToCheckHomeWork.
     */
    private static final String APPRAISE_SYNC_JSON_KEY = "appraiseSync";

    /**
     * 答案解析批注返回
     */
    public static final int ANSWER_PIZHU = 4444;

    public static final String EXTRA_PIGAI_SYNC_RETURN = "extra_pigai_sync_return";
    public static final String GOTOMARKET = "go_to_market";
    public static final String GO_TO_MARKET_DETAIL = "go_to_market_detail";

    //进入全屏、origin隐藏
    public static final int GO_TO_LANDSPACE = 273;
    //退出全屏、origin显示
    public static final int GO_TO_PORTRAIT = 274;
    /**
     * The activity, captured in onCreate and null until then; used as the Context for receivers,
     * services, dialogs and file paths.
     */
    public Context mContext;

    /**
     * Empty by default. startEditor sets it only when its argument array has a second element, so
     * a one-element call keeps the previous value. A non-empty value switches startEditor to the
     * rootFolderName layout, finishEditor to the punch_clock request, upimeRecorder to
     * startP403Record and TAKE_PHOTO_SUCCESS to the variant that also sends image sizes.
     */
    public String cb = "";//白板分页回调

    public boolean isZYJ;//是否是助研机开始上课


    public String mLiveConnectCb;
    /**
     * Static Handler created when the class loads, bound to the looper of the loading thread; only
     * mShotListener uses it, to reapply the screen-record flag 200 ms after a screenshot.
     */
    private static Handler mHandler = new Handler();

    /**
     * Message codes for WeakHandler.handleMessage. Every what value in its switch must stay
     * distinct: these, TAKE_PHOTO_SUCCESS through MSG_MINI_PROGRAM_RESULT, SAVE_INVITE (13), the
     * literal 16, VIDEO_PATH (257), GO_TO_LANDSPACE (273) and GO_TO_PORTRAIT (274). A clash would
     * send one case's messages into another case.
     */
    public static final int START_RECORD_SUCC = 0; //开始录制成功
    public static final int START_RECORD_FAIL = 1; //开始录制失败

    public static final int STOP_RECORD = 2; //停止录制成功

    public static final int ASSIGN_UPIME = 8; //微课作业调用R录制

    public static final int TAKE_PHOTO_SUCCESS = 3; //取图片成功
    public static final int FINISH_EDITOR = 4; //发布作业成功
    public static final int PIGAI_SUCC = 5; //查看作业
    public static final int DOWNLOAD_SUCC = 6; //查看作业（无批注状态)
    public static final int PUBLISH_ANSWER_SUCC = 7; //查看答案并批注，参数返回给前端界面
    public static final int PUNCH_CLOCK = 10; //打卡
    public static final int SHARE_SUCCESS = 11;

    public static final int MSG_MINI_PROGRAM_RESULT = 12;
    /**
     * Folder where picked or captured images are written. insertImages and insertMultimedia set it
     * before launching the picker, and mPicturePickListener reads it only when the result arrives,
     * so a second insert call made before the first result lands moves where that first result is
     * written.
     */
    public String imagePath;
    /**
     * Arguments of the last insertImages call. TAKE_PHOTO_SUCCESS treats a stored array with more
     * than two elements as that call and answers its element 2; otherwise it falls back to
     * videoCb. insertMultimedia does not clear it.
     */
    public JSONArray insertImageJson;
    public JSONArray image_array;
    /**
     * Rebuilt on every GIF pick as a comma-joined list of quoted target paths, without surrounding
     * brackets.
     */
    StringBuilder gifPath;
    /**
     * Full download list from element 0 of downloadThreadFile's arguments, handed to
     * BaseFragmentUtil.downloadSourceFile.
     */
    public JSONArray downLoadInfoArray;
    /**
     * Set only by startEditor when cb is non-empty, to filesDir plus the first name. insertImages
     * with an empty folder name, record, finishRecord and writeCmds build paths from it, so those
     * calls expect startEditor to have run in that mode first.
     */
    public String rootFolderName;//白板分页存图路径
    /**
     * Callback name taken from the onClose key by parseLaunchNewWebViewParams.
     */
    public String webRefreshCb;//返回网页，回调后刷新网页（优课圈点赞）

    /**
     * 录音
     */
    public MP3Recorder mp3Recorder;
    /**
     * Path list chosen when recording starts; finishRecord prefers it over pathList so the stop
     * callback names the folder the recorder wrote to, even if pathList changed in between.
     */
    private List<String> mRecordPathList;
    /**
     * Random id plus .mp3, generated per recording and reused by finishRecord to rebuild the same
     * file path.
     */
    public String mp3Name;
    /**
     * Stored wrapped in double quotes, e.g. rec1 becomes "rec1", before it is handed to
     * JsUtil.exeRecordCallback.
     */
    public String startRecordCb;
    public String stopRecordCb;
    /**
     * These three come from elements 8, 9 and 10 of downloadThreadFile's arguments, defaulting to
     * "0", "" and "", and go unchanged into goToCheckHomeWork's AnnotationParams.
     */
    public String evaluate_label;//老版星级制
    public String evaluate_score;//新版百分制
    public String evaluate_comment;//老版评语

    public static final String CAMERA = "cam";

    public static final int VIDEO_PATH = 257;
    public String quote_cb = "";
    public static boolean quote = false;

    //分享图片成功
    public static final String SHARE_PICTURE_SUCCESS = "share_picture_success";
    public static final String CLOSE_CHECK_HOMEWORK = "close_check_homework";
    public static final String HEAD = "head";
    public static final String SHAREDIR = "shareDir";

    public static final String COVER = "cover";
    //启动教学主动开始的text
    public static final String TEACHING_ACTIVE = "teachingActive";

    //是否在最外层
    public boolean inmain = true;
    public boolean inFirstPage = true;

    //切后台时是否要pause
    public boolean needPause = false;
    /**
     * Read from element 7 of downloadThreadFile's arguments only when the array has more than
     * seven elements; otherwise it keeps its previous value.
     */
    public long pgDuration = 0; //pigai-视频 视频时长

    public static final String PIZHU_SUCC = "pizhu_succ";
    public static final String PI_ZHU = "pizhu";

    public static final int SAVE_INVITE = 13;

    public static final String RCMDS = "rcmds";
    /**
     * Element 14 of downloadThreadFile's arguments, read only when the array has at least 15
     * elements.
     */
    protected String videoStatus;
    /**
     * Element 4 of downloadThreadFile's arguments; with pigaiFileId it names the draft folder,
     * e.g. zyId 88 and file id abc give folder 88_abc.
     */
    public String zyId;
    public static final String PRODUCT_ID = "product_id";
    protected String productId;
    public String pigaiType;
    public String pigaiUrl;
    public String pigaiFileId;
    public String pigaiCb;
    /**
     * Element 12 of downloadThreadFile's arguments; optInt gives 12 when the element is absent or
     * not a number.
     */
    public int zyStatus;
    /**
     * Stays -1 until a downloadThreadFile params object arrives; from then on optInt yields 0 if
     * that object lacks selectImgIndex, and -1 is never restored.
     */
    private int mSelectImgIndex = -1;
    /**
     * Taken from the params object's noEvaluation flag and passed to setNeedEvaluation as is.
     */
    private boolean mNoEvaluation = false;
    public String videoPath = "";
    /**
     * Element 13 of downloadThreadFile's arguments; 0 when missing.
     */
    private int studentId;

    /**
     * Callback for the ANSWER_PIZHU result; onActivityResult reports only when it is non-empty.
     */
    public String answerPizhu_cb;
    public String videoLocalPath;

    public String finishEditorCb;

    /**
     * Created in onCreate; parses cwStatistics into WorkAnnotationBean and serializes the upload
     * response for the courseware callback.
     */
    private Gson mGson;
    /**
     * Built in onCreate with compression on, maxLength 5 and mRecordCallback. onActivityResult
     * forwards every unmatched request code to it, so it must exist before any activity result
     * arrives.
     */
    private RecordVideo mRecordVideo;
    /**
     * Temporary info.plist path from BaseUtil. downloadWorkCmdFile creates its parent folder and
     * fills it, uploadWorkCmdFile rewrites and uploads it, and onDestroy deletes the parent
     * folder.
     */
    private String mWorkPlistPath;

    /**
     * Set by UploadWorkFileEvent; merged into the courseware cmds and later serialized as the
     * courseware callback's data.
     */
    private UploadFileWorkResponse mUploadFileWorkResponse;
    /**
     * Set by coursewareAnnotation from callB and cleared once uploadWorkCmdFile has answered it.
     */
    private String mCoursewareCallback;
    /**
     * cmd and zyDetailId from coursewareAnnotation; element 2 of the cmd array names the mini-book
     * group, and both values are used again by uploadWorkCmdFile.
     */
    private String mAnnotationCmd, mZyDetailId;
    public String mZuoyesId;
    /**
     * Parsed from cwStatistics, or null when that key is empty.
     */
    private WorkAnnotationBean mCoursewareInfo;
    /**
     * From reviseTime; optInt gives 0 when it is missing.
     */
    private int mReviseTime;

    private String mName;
    private String mApproveDetail;
    private long mCreateTime;

    protected String info_plist;
    protected String teacherId;

    /**
     * Shown by finishEditor when cb is non-empty and dismissed by FINISH_EDITOR in that same mode.
     */
    public LoadingDialog loadingDialog;
    /**
     * Shown by downloadThreadFile and dismissed either there, when a draft already exists, or by
     * mDownloadFileListener.onSuccess.
     */
    public LoadingDialog myDialog;

    /**
     * Callback for ASSIGN_UPIME and PUNCH_CLOCK messages, set by upimeRecorder from element 0.
     */
    public String recordUpimeCb;

    /**
     * Created on first use by insertImages or insertMultimedia and then reused, so its orientation
     * is fixed at creation. onActivityResult hands request codes 1104, 1105 and 1106 to it.
     */
    public PictureProcess mPictureProcess;
    /**
     * Stored with surrounding double quotes by screenShot; the success, failure and denial paths
     * all answer it.
     */
    public String mScreenShotCb;
    public String publishAnswerCb;

    /**
     * View captured by screenShot and saveScreenShot; screenShot fails at once when it is null.
     */
    protected RelativeLayout mRoot;
    SoftKeyboardUtil keyboardUtil;

    /**
     * Callback name taken from element 1 of uploadVideo's arguments in each upload path.
     */
    public String uploadVideo_cb = "";
    /**
     * Raw uploadVideo arguments, kept when no write token exists yet and getPolyvSign is requested
     * instead.
     */
    public String uploadVideoParams = "";

    /**
     * -1 means not provided. Replaced only when the downloadThreadFile params object has
     * answerSheetScore or studentAnswerSheetScore, and passed to the annotation screen either way.
     */
    private float mAnswerSheetTotalScore = -1.0F;
    private float mAnswerSheetStudentScore = -1.0F;
    /**
     * Root path passed to the answer annotation screen by answerCheckHomeWork.
     */
    protected String mHomeworkRootPath = "";

    /**
     * Last requested screen-record flag, written by both forbidScreenRecord and forbidScreenshot;
     * the screenshot paths apply it again after a capture or a denied permission.
     */
    private boolean mForbidScreenRecord = false;

    /**
     * Request code 14865 is offered to the WebView first and stops here when it is handled, before
     * super runs. After super, ANSWER_PIZHU answers the page, 1104 to 1106 go to mPictureProcess,
     * 4096 goes to handleSelectedFile, and any other code reaches mRecordVideo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 14865 && webView != null && webView.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ANSWER_PIZHU) {
            // data is read only on RESULT_OK. label is inserted without quotes, so it must already
            // be a JavaScript literal, while the draft path and video path are single-quoted; e.g.
            // label 3 gives window.__record_callback('cbA',3,'/d','/v.mp4').
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(answerPizhu_cb)) {
                String label = data.getStringExtra("answer_pizhu_label");
                String videoPath = data.getStringExtra("answer_pizhu_videopath");
                webView.evaluateJavascript(String.format("window.__record_callback('%s',%s,'%s','%s');", answerPizhu_cb, label, mDraftPath, videoPath), null);
            }
        } else if (requestCode == 1105
                || requestCode == 1106
                || requestCode == 1104) {
            if (mPictureProcess != null) {
                mPictureProcess.onProcessResult(requestCode, resultCode, data);
            }
        } else if (4096 == requestCode) {
            handleSelectedFile(data);
        } else {
            mRecordVideo.onActivityResult(requestCode, data);
        }
    }

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires. On approval the projection manager is put into ScreenShotService's
     * static field and the service is started with the result code and data; on denial the record
     * flag is applied again and the screenshot callback is answered.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ScreenShotService.mProjectionManager = (MediaProjectionManager) requireActivity()
                            .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    //resultCode 即onActivityResult()的resultCode，data为onActivityResult()的Intent
                    Intent service = new Intent(mContext, ScreenShotService.class);
                    service.putExtra("resultCode", result.getResultCode());
                    service.putExtra("data", result.getData());
                    //用广播的方式在service中获得截屏结果
                    registerShotBroadcast();

                    // The receiver registered just above is in place before the service starts, so
                    // its success or failure broadcast is caught. When the blacklist check reports
                    // black, the service is started with startService after 1000 ms; otherwise
                    // startForegroundService runs at once.
                    ScreenUtil.runWhenScreenshotBlacklistReady(requireActivity(), isBlack -> {
                        if (!isBlack) {
                            mContext.startForegroundService(service);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mContext.startService(service);
                                }
                            }, 1000L);
                        }
                    }, null);
                } else {
                    // The denial answers the same callback as the success path, with no value.
                    YXTLog.e(TAG, "Screen shot failed, media projection denied, resultCode="
                            + result.getResultCode());
                    ScreenUtil.setRecordScreen(getActivity(), mForbidScreenRecord);
                    JsUtil.exeRecordCallback(webView, mScreenShotCb);
                }
            }
    );

    /**
     * Captures mRoot with the projection held in ScreenShotService.mMediaProjection; outcomes go
     * to mShotListener, and a failure to capture at all goes to handleScreenShotFailed.
     */
    private void performSafeScreenShot() {
        ScreenUtil.safeScreenShot(getActivity(), mRoot, ScreenShotService.mMediaProjection,
                mShotListener, this::handleScreenShotFailed);
    }

    /**
     * Shared failure path: logs, shows a short toast, then answers mScreenShotCb so the page still
     * gets its callback.
     */
    private void handleScreenShotFailed() {
        YXTLog.e(TAG, "Screen shot failed");
        ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
        JsUtil.exeRecordCallback(webView, mScreenShotCb);
    }

    /**
     * One-shot receiver: whichever projection action arrives, it acts once, then unregisters
     * itself and stops ScreenShotService. From UPSIDE_DOWN_CAKE on it is registered as not
     * exported; on earlier versions only senders holding the named permission can deliver to it.
     */
    private void registerShotBroadcast() {
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String act = intent.getAction();
                YXTLog.i(TAG, "onReceive action: " + act);
                if (ScreenShotService.PROJECTION_EGT_SUCCESS.equals(act)) {
                    performSafeScreenShot();
                } else if (ScreenShotService.PROJECTION_GET_FAILED.equals(act)) {
                    handleScreenShotFailed();
                }
                unResigterShotBroadcast();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ScreenShotService.PROJECTION_EGT_SUCCESS);
        filter.addAction(ScreenShotService.PROJECTION_GET_FAILED);
        //动态注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mScreenReceiver, filter, "com.briretix.P_yxt", null);
        }

    }

    /**
     * Non-null exactly while the receiver is registered; onDestroy uses that to decide whether to
     * unregister.
     */
    private BroadcastReceiver mScreenReceiver;

    /**
     * Clearing the field tells onDestroy there is nothing left to unregister; the service stopped
     * here is the one mLauncher started.
     */
    private void unResigterShotBroadcast() {
        mContext.unregisterReceiver(mScreenReceiver);
        mScreenReceiver = null;
        //stop service
        mContext.stopService(new Intent(mContext, ScreenShotService.class));
    }

    //用户手动取消压缩
    @JavascriptInterface
    public void cancelVideoZip(String params){
        // Arguments: ["close"] stops every running compression, ["<source path>"] cancels that
        // one, and an empty path is ignored.
        YXTLog.i(TAG,"cancelVideoZip:"+params);
        try {
            JSONArray array=new JSONArray(params);
            String sourcePath = (String) array.get(0);
            if(TextUtils.equals("close",sourcePath)){
                mRecordVideo.closeAllCompress();
                return;
            }
            if(TextUtils.isEmpty(sourcePath)) return;
            mRecordVideo.cancleCompress(sourcePath);
        } catch (JSONException e) {
            e.printStackTrace();
            YXTLog.e(TAG,e);
        }
    }

    /**
     * Wraps the finished file in a one-element list so the list serializer used for uploads builds
     * the status text sent to the page.
     */
    private void handlerCompressRsult(VideoFile videoFile) {
        List<VideoFile> list=new ArrayList<>();
        list.add(videoFile);
        String des = JsbTool.getLocalVideoListInfo(list);
        JsUtil.exeWinUpdateZipStatus(webView, des);
    }


    /**
     * Posts VIDEO_PATH instead of calling JavaScript here, so the callback reaches the page from
     * the handler's thread whichever thread called this.
     */
    protected void handlerMultiVides(List<VideoFile> list){
        Message message = new Message();
        message.what = VIDEO_PATH;
        message.obj=JsbTool.getLocalVideoListInfo(list);
        mBaseHandler.sendMessage(message);
    }


    /**
     * Created in onCreate on the main thread, so messages run there. A message is dropped once the
     * fragment reference is cleared; otherwise the what code picks which stored callback name
     * receives msg.obj.
     */
    public class WeakHandler extends Handler {
        WeakReference<SinglePageFragment> weakReference;

        public WeakHandler(SinglePageFragment weakReference) {
            this.weakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() != null) {
                switch (msg.what) {
                    // msg.obj must be a String array holding the data at index 0 and the callback
                    // name at index 1.
                    case MSG_MINI_PROGRAM_RESULT: {
                        final String[] objs = (String[]) msg.obj;
                        YXTLog.i(TAG, Arrays.toString(objs));
                        JsUtil.exeWinRecordCallback(webView, objs[1], objs[0]);
                        break;
                    }
                    case START_RECORD_SUCC:
                        JsUtil.exeRecordCallback(webView, startRecordCb, 0);
                        break;
                    case START_RECORD_FAIL:
                        JsUtil.exeRecordCallback(webView, startRecordCb, 1);
                        break;
                    // The recorder is stopped here on the handler thread, just before the file
                    // path in msg.obj is reported.
                    case STOP_RECORD:
                        if (mp3Recorder != null) {
                            mp3Recorder.stop();
                        }
                        String des = (String) msg.obj;
                        JsUtil.exeWinRecordCallback2(webView, stopRecordCb, des);
                        break;
                    case TAKE_PHOTO_SUCCESS:
                        String imgPath = (String) msg.obj;
                        YXTLog.i(TAG, "Photo path: " + imgPath);
                        try {
                            // Chooses the callback. A stored insertImages array with more than two
                            // elements uses its element 2; when cb is also set, the sizes in
                            // CompressImageUtil.list_size go along as an array, e.g. sizes 120 and
                            // 80 give [120,80]. Without that array, videoCb is used once and then
                            // cleared.
                            if (insertImageJson != null && insertImageJson.length() > 2) {
                                if (!cb.isEmpty()) {
                                    String winCb = insertImageJson.get(2).toString();
                                    int size = CompressImageUtil.list_size.size();

                                    StringBuilder data = new StringBuilder();
                                    data.append("[");
                                    for (int i = 0; i < size; i++){
                                        data.append(CompressImageUtil.list_size.get(i));
                                        if (i != size - 1){
                                            data.append(",");
                                        }
                                    }
                                    data.append("]");
                                    JsUtil.exeWinRecordCallback(webView, winCb, imgPath, data);
                                } else { //兼容老接口
                                    JsUtil.exeWinRecordCallback(webView, insertImageJson.get(2).toString(), imgPath);
                                    videoCb = "";
                                }
                            } else {
                                if (!TextUtils.isEmpty(videoCb)) {
                                    JsUtil.exeWinRecordCallback(webView, videoCb, imgPath);
                                    videoCb = "";
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case FINISH_EDITOR:
                        String finish_data = (String) msg.obj;
                        if (!TextUtils.isEmpty(finish_data)) {
                            YXTLog.d(TAG, "最终返回结果  " + finish_data);
                        }
                        // The loading dialog is dismissed only in cb mode, the mode in which
                        // finishEditor showed it.
                        if (!cb.isEmpty() && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        // The draft folder is deleted before the page is answered.
                        if (!TextUtils.isEmpty(mDraftPath)) {
                            //删除草稿文件夹
                            FileUtils.deleteFile(mDraftPath, false);
                        }
                        JsUtil.exeWinRecordCallback(webView, finishEditorCb, finish_data);
                        break;
                    case PIGAI_SUCC:
                        String image_path = (String) msg.obj;
                        JsUtil.exeWinRecordCallback(webView, pigaiCb, image_path);
                        break;
                    // Reports the first pathList folder as a one-element JSON array, e.g.
                    // ["/files/homework/a"].
                    case DOWNLOAD_SUCC:
                        JsUtil.exeWinRecordCallback(webView, pigaiCb, "[\"" + pathList.get(0) + "\"]");
                        break;
                    case PUBLISH_ANSWER_SUCC:
                        String answer_data = (String) msg.obj;
                        JsUtil.exeWinRecordCallback(webView, publishAnswerCb, answer_data);
                        break;
                    case ASSIGN_UPIME:
                    // Both codes answer recordUpimeCb with the id in msg.obj.
                    case PUNCH_CLOCK: {
                        String id = (String) msg.obj;
                        JsUtil.exeWinRecordCallback(webView, recordUpimeCb, id);
                        break;
                    }
                    case SHARE_SUCCESS: {
                        // Static share state on BaseFragment is reset before the share callback
                        // runs, so a later share starts from it cleared.
                        BaseFragment.type = -1;
                        BaseFragment.imageData = "";
                        JsUtil.exeWinRecordCallback(webView, shareCallBack);
                        break;
                    }
                    // An empty path ends handling without a callback. videoCb is not cleared here,
                    // so each later video message reuses it.
                    case VIDEO_PATH:
                        String path= (String) msg.obj;
                        YXTLog.d(TAG, "视频上传后，发送给前端的信息--"+path);
                        if(TextUtils.isEmpty(path)) return;
                        if (!TextUtils.isEmpty(videoCb)){
                            JsUtil.exeWinRecordCallback(webView, videoCb, path);
                        }
                        break;

                    case SAVE_INVITE:
                        String data = (String) msg.obj;
                        BaseFragmentUtil.saveInvite(mContext, data);
                        break;
                    case GO_TO_LANDSPACE:
                        webView.toLandscape();
                        break;
                    case GO_TO_PORTRAIT:
                        webView.toPortrait();
                        break;
                    // Literal code 16 answers mInsertAnnexCallBack with the path and clears
                    // videoCb.
                    case 16:
                        String path16= (String) msg.obj;
                        JsUtil.exeWinRecordCallback(webView, mInsertAnnexCallBack, path16);
                        videoCb = "";
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Passed to the ScreenUtil capture calls. On success the record flag is applied again after
     * 200 ms; both outcomes answer mScreenShotCb with no value.
     */
    private OnShotListener mShotListener = new OnShotListener() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            if (mHandler != null) {
                mHandler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                ScreenUtil.setRecordScreen(getActivity(), mForbidScreenRecord);
                            }
                        },
                        200L
                );
            }
            YXTLog.i(TAG, "Screen shot success.");
            JsUtil.exeRecordCallback(webView, mScreenShotCb);
        }

        @Override
        public void onFailed(String error) {
            YXTLog.e(TAG, "Screen shot failed, error=" + error);
            ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
            JsUtil.exeRecordCallback(webView, mScreenShotCb);
        }
    };


    /**
     * mBaseHandler and mRecordVideo are created here before bridge calls post to them, and the
     * EventBus registration of mEventListener is paired with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mBaseHandler = new WeakHandler(this);
        mRecordVideo=new RecordVideo();
        // Compression progress and results come back through mRecordCallback.
        mRecordVideo.needCompress().maxLength(5).addCallback(mRecordCallback).setMActivity(getActivity());
        mGson = new Gson();
        mWorkPlistPath = BaseUtil.getInfoPlistTempPath();

        EventBus.getDefault().register(mEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        YXTLog.d(TAG, "onResume");
        // forceOnResume is called only when the WebView exists.
        if (webView != null) {
            webView.forceOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        YXTLog.d(TAG, "onPause");
        // In picture-in-picture mode the WebView is left running instead of being paused.
        if (mIsCurPipMode) {
            return;
        }
        if (webView != null) {
            webView.forceOnPause();
        }
    }

    /**
     * onCompress turns 0 to 100 progress into a fraction for exeWinUpdateZipProgress, e.g. 45
     * becomes 0.45; progress 100 or -1 counts as finished and sends the final status. onSuccess
     * posts VIDEO_PATH only for files whose progress is still 0. onCompressMultiSuccess does
     * nothing.
     */
    private final RecordVideo.Callback mRecordCallback=new RecordVideo.Callback() {
        @Override
        public void onCompress(VideoFile file) {
            if(webView!=null&&file!=null){
                float result=((float)(file.getProgress()*1.0/100));
                JsUtil.exeWinUpdateZipProgress(webView, file.getDestPath(),result);
            }
            if(file.getProgress()==100||file.getProgress()==-1){
                handlerCompressRsult(file);
            }

        }

        @Override
        public void onSuccess(VideoFile videoFile) {
            YXTLog.i(TAG,"info:"+videoFile);
            List<VideoFile> list=new ArrayList<>();
            list.add(videoFile);
            if(videoFile.getProgress()==0){
                handlerMultiVides(list);
            }
        }

        @Override
        public void onCompressMultiSuccess(List<VideoFile> videoFiles) {

        }
    };

    /**
     * Arguments are [[names...], callback?]. Without a callback each name becomes a folder under
     * the homework inserted path and pathList is rebuilt in that order, so index 0, 1 and 2 are
     * the folders finishEditor, record and processImage use. With one, the first name becomes
     * rootFolderName under filesDir and every name, the first included, becomes a subfolder:
     * ["p1","img"] makes files/p1, files/p1/p1 and files/p1/img, then the callback gets
     * rootFolderName.
     */
    @JavascriptInterface
    public void startEditor(String video_path) {
        YXTLog.i(TAG, "Params of startEditor. " + video_path);
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(video_path);
            if (jsonArray.length() > 1) {
                cb = (String) jsonArray.get(1);
            }
            JSONArray first = (JSONArray) jsonArray.get(0);

            if (TextUtils.isEmpty(cb)) {
                String path = FileUtils.getLocalInsertedPath(mContext, "/homework");
                FileUtils.createFile(path);

                pathList.clear();
                for (int i = 0; i < first.length(); i++) {
                    String absolutePath = path + "/" + first.get(i);
                    // Each name is checked after resolving against the folder; the first one that
                    // escapes aborts the call, leaving pathList with only the names before it.
                    if (!isWithinFolder(path, absolutePath)) {
                        YXTLog.e(TAG, "startEditor: path outside of folder, name=" + first.get(i));
                        return;
                    }
                    FileUtils.createFile(absolutePath);
                    pathList.add(absolutePath);
                }
            } else {
                String absolutePath;
                for (int i = 0; i < first.length(); i++) {
                    if (i == 0) {
                        String filesDir = mContext.getFilesDir().getAbsolutePath();
                        absolutePath = filesDir + "/" + first.get(0).toString();
                        if (!isWithinFolder(filesDir, absolutePath)) {
                            YXTLog.e(TAG, "startEditor: path outside of folder, name=" + first.get(0));
                            return;
                        }
                        rootFolderName = absolutePath;
                        File file = new File(absolutePath);
                        file.mkdirs();
                    }
                    absolutePath = rootFolderName + "/" + first.get(i);
                    if (!isWithinFolder(rootFolderName, absolutePath)) {
                        YXTLog.e(TAG, "startEditor: path outside of folder, name=" + first.get(i));
                        return;
                    }
                    File file = new File(absolutePath);
                    file.mkdirs();
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback is posted to the UI thread because this method runs on the WebView bridge
        // thread.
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
     * Resolves both paths with getCanonicalPath, which removes .. segments and follows links, then
     * requires the target to equal the base or start with base plus a separator. Example: base
     * /data/files with name ../x resolves to /data/x and fails; /data/files2 also fails because
     * /data/files/ is required. An IOException counts as outside.
     */
    private static boolean isWithinFolder(String basePath, String path) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Arguments are [source, folder, callback, maxCount?]. The folder picks imagePath: empty means
     * rootFolderName; head, shareDir, cover and teachingActive are created under filesDir;
     * anything else is resolved against the homework path list, and an empty result aborts. Source
     * cam takes one cropped camera picture; any other source opens the gallery for element 3
     * pictures, or 9 when absent.
     */
    @JavascriptInterface
    public void insertImages(String img_path) {
        YXTLog.i(TAG, "Params of insertImages. " + img_path);
        if (mPictureProcess == null) {
            mPictureProcess = new PictureProcess(this);
            // Orientation is set only when the processor is first created: sensor landscape on
            // pads, portrait otherwise.
            if (DeviceUtil.isPad()) {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        YXTLog.d(TAG, "insertImages:" + img_path);
        try {
            insertImageJson = new JSONArray(img_path);
            // get(1) throws when the array has fewer than two elements; that exception is caught
            // below and nothing is picked.
            String pwd = insertImageJson.get(1).toString();

            if (TextUtils.isEmpty(pwd)) {//图片存到页面根目录
                imagePath = rootFolderName + "/";
            } else if (TextUtils.equals(pwd, HEAD)) {
                // 头像存到head目录
                imagePath = getContext().getFilesDir().getAbsolutePath() + "/" + HEAD;
                new File(imagePath).mkdirs();
            } else if (TextUtils.equals(pwd, SHAREDIR)) {
                imagePath = getContext().getFilesDir().getAbsolutePath() + "/" + SHAREDIR;
                new File(imagePath).mkdirs();
            } else if (TextUtils.equals(pwd, COVER)) {//封面图
                imagePath = getContext().getFilesDir().getAbsolutePath() + "/" + COVER;
                new File(imagePath).mkdirs();
            } else if (TextUtils.equals(pwd, TEACHING_ACTIVE)) {
                imagePath = getContext().getFilesDir().getAbsolutePath() + "/" + TEACHING_ACTIVE;
                new File(imagePath).mkdirs();

            } else {
                // 存到第几个子目录
                imagePath = BaseFragmentUtil.resolveMultimediaImagePath(BaseFragmentUtil.ensureHomeworkPathList(mContext, pathList), pwd);
                if (TextUtils.isEmpty(imagePath)) {
                    YXTLog.e(TAG, "insertImages: image path is empty, dirPath=" + pwd);
                    return;
                }
            }

            if (insertImageJson.get(0).toString().equals(CAMERA)) {
                mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
                mPictureProcess.setClip(true);
                mPictureProcess.setMaxPictureCount(1);
                mPictureProcess.execute(mPicturePickListener);
            } else {
                mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
                mPictureProcess.setClip(false);
                if(insertImageJson.length()>3){
                    // Element 3 must be an integer JSON number for this cast.
                    mPictureProcess.setMaxPictureCount((Integer) insertImageJson.get(3));
                }else{
                    mPictureProcess.setMaxPictureCount(9);
                }
                mPictureProcess.execute(mPicturePickListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //添加附件/文件插入功能
    String videoCb = "";
    /**
     * Arguments are [{source, type, path?, pwd?}, callback]. The callback goes into videoCb, which
     * makes mPicturePickListener send results through BaseFragmentUtil.getPathString. A path key
     * swaps the folder list via parseHomeworkPath, and an empty list falls back to
     * ensureHomeworkPathList. Camera video records through mRecordVideo, other camera use takes
     * one cropped photo, gallery video allows 3 clips limited by getVideoMaxDuration minutes, and
     * the rest opens the gallery for up to 9 images. Any exception is only logged.
     */
    @JavascriptInterface
    public void insertMultimedia(String args) {
        YXTLog.i(TAG, "Params of insertMultimedia. "+args);
        if (mPictureProcess == null) {
            mPictureProcess = new PictureProcess(this);
            mPictureProcess.setOrientation(DeviceUtil.isPad() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        try {
            JSONArray jsonArray=new JSONArray(args);
            JSONObject jsonObject=jsonArray.getJSONObject(0);
            videoCb=jsonArray.getString(1);
            List<String> pathRoot = pathList;
            String jsonPath = null;
            // A missing path key is normal, so its exception is logged at info level and pathList
            // stays the folder source.
            try {
                jsonPath=jsonObject.getString("path");
            } catch (JSONException e){
                YXTLog.i(TAG, "There is no path in params. ");
            }
            if (!TextUtils.isEmpty(jsonPath)){
                pathRoot = BaseFragmentUtil.parseHomeworkPath(mContext, jsonPath);
            }
            if (ObjectUtils.isEmpty(pathRoot)){
                pathRoot = BaseFragmentUtil.ensureHomeworkPathList(mContext, pathList);
            }

            String pwd = jsonObject.optString("pwd", "");
            if (jsonObject.getString("source").equals(CAMERA)){//拍照／视频录制调用
                if (jsonObject.getString("type").equals("video")){ //调用摄像机录制视频
                    if (getActivity() != null) {
                        mRecordVideo.execute(this, mRecordCallback);
                    }
                } else {
                    imagePath = BaseFragmentUtil.resolveMultimediaImagePath(pathRoot, pwd);
                    if (TextUtils.isEmpty(imagePath)) {
                        YXTLog.e(TAG, "insertMultimedia: image path is empty, pwd=" + pwd);
                        return;
                    }
                    File file = new File(imagePath);
                    // mkdir creates only the last level, so the parent folder must already exist.
                    if(!file.exists()){//文件夹不存在先创建一个
                        file.mkdir();
                    }
                    mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
                    mPictureProcess.setClip(true);
                    mPictureProcess.setMaxPictureCount(1);
                                mPictureProcess.execute(mPicturePickListener);
                }
            } else {
                if(jsonObject.getString("type").equals("video")){//选择当地视频
                    YXTLog.i(TAG, "insertMultimedia: "+jsonObject.getString("type"));
                        mPictureProcess.setPictureFrom(PictureFrom.VIDEO);
                        mPictureProcess.setClip(false);
                        mPictureProcess.setVideoMaxMinutes(getVideoMaxDuration());
                        mPictureProcess.setMaxPictureCount(3);
                        mPictureProcess.execute(mPicturePickListener);
                } else {//选择本地图片
                    // 存到第几个子目录
                    imagePath = BaseFragmentUtil.resolveMultimediaImagePath(pathRoot, pwd);
                    if (TextUtils.isEmpty(imagePath)) {
                        YXTLog.e(TAG, "insertMultimedia: image path is empty, pwd=" + pwd);
                        return;
                    }
                    File file = new File(imagePath);
                    if(!file.exists()){//文件夹不存在先创建一个
                        file.mkdir();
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
     * Passes the raw argument text to JsbUtil.deleteFile.
     */
    @JavascriptInterface
    public void deleteFile(String params) {
        JsbUtil.deleteFile(params);
    }

    /**
     * Asks for RECORD_AUDIO first; record runs only when every requested permission is granted,
     * and this callback does nothing otherwise.
     */
    @JavascriptInterface
    public void startRecord(String params) {
        YXTLog.i(TAG, "Params of startRecord. " + params);
        XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    record(params);
                }
            }
        });
    }

    /**
     * Arguments are [kind, callback, {path}?]. Kind cmds records into folder 1 of the list, rcmds
     * into folder 2, anything else into rootFolderName; e.g. ["cmds","cb",{"path":"p"}] writes
     * parseHomeworkPath(p).get(1)/<random>.mp3. The list used is kept in mRecordPathList for
     * finishRecord. Any exception, from parsing, a short list or the recorder, posts
     * START_RECORD_FAIL instead of success.
     */
    private void record(String params) {
        try {
            JSONArray array = new JSONArray(params);
            startRecordCb = "\"" + array.get(1).toString() + "\"";
            mp3Name = StringUtil.getRandomId() + ".mp3";
            List<String> pathRoot = pathList;
            if (!ObjectUtils.isOutOfBounds(array, 2)) {
                JSONObject jsonObject = array.getJSONObject(2);
                String jsonPath = "";
                if (jsonObject != null) {
                    jsonPath = jsonObject.getString("path");
                }
                if (!TextUtils.isEmpty(jsonPath)) {
                    pathRoot = BaseFragmentUtil.parseHomeworkPath(mContext, jsonPath);
                }
            }
            mRecordPathList = pathRoot;
            if (array.get(0).equals("cmds")) {
                mp3Recorder = new MP3Recorder(new File(pathRoot.get(1) + File.separator + mp3Name));
            } else if (array.get(0).equals(RCMDS)) {
                mp3Recorder = new MP3Recorder(new File(pathRoot.get(2) + File.separator + mp3Name));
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
     * Arguments are [kind, callback]. Kind cmds reads folder 1, an empty kind reads
     * rootFolderName, and any other kind reads folder 2. record sends unknown kinds to
     * rootFolderName instead, so only cmds, rcmds and the empty kind point both calls at the same
     * file. It relies on mp3Name from the last record call.
     */
    @JavascriptInterface
    public void finishRecord(String params) {
        Message message = new Message();
        try {
            JSONArray array = new JSONArray(params);
            stopRecordCb = array.get(1).toString();
            // This local pathList hides the field of the same name for the rest of the method.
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
     * Two modes chosen by cb. With cb set, [content, cmds, params, callback] writes cmds to
     * rootFolderName/info.plist and sends a punch_clock request under a loading dialog. Otherwise
     * [?, cmds, params JSON, callback, extra?] writes cmds into the first homework folder or the
     * draft folder, uploads it through ZySendToOSSUtil and on success calls submitHomeWork2 with
     * the params' requireUrl and fileId. Upload failure answers the callback with {"code" : "-9"}
     * on the UI thread, after a toast when the network is down.
     */
    @JavascriptInterface
    public void finishEditor(String params) {
        YXTLog.i(TAG, "Params of finishEditor. " + params);
        if (!TextUtils.isEmpty(cb)) {
            loadingDialog = CustomProgressDialog.getMyDialog(mContext, R.string.punch_clocking, true);
            loadingDialog.show();
            try {
                JSONArray array = new JSONArray(params);
                String content = array.get(0).toString();
                finishEditorCb = (String) array.get(3);
                // writeCmds returns null for an empty cmds string, so punchClock then gets a null
                // file.
                punchClock(content, writeCmds((String) array.get(1)), array.get(2).toString());
            } catch (JSONException e) {
                YXTLog.e(TAG, "Parse params exception. " + e);
            }
        } else {
            try {
                JSONArray array = new JSONArray(params);
                finishEditorCb = (String) array.get(3);
                String extra;
                if (!ObjectUtils.isOutOfBounds(array, 4)) {
                    extra = array.getString(4);
                } else {
                    extra = "";
                }
                List<String> pathRoot = pathList;
                if (!TextUtils.isEmpty(extra)) {
                    String jsonPath = new JSONObject(extra).getString("path");
                    if (!TextUtils.isEmpty(jsonPath)) {
                        pathRoot = BaseFragmentUtil.parseHomeworkPath(mContext, jsonPath);
                    }
                }
                String plistFolder = pathRoot.get(0);
                // The check looks for zuoye/luzhianswer anywhere in the raw argument text; only
                // then does an existing draft info.plist make mDraftPath the folder written and
                // uploaded, and mHasDrafts is refreshed.
                if (!TextUtils.isEmpty(params) && params.contains("zuoye/luzhianswer")) {
                    mHasDrafts = FileUtils.isExist(mDraftPath + File.separator + "info.plist");
                    if (mHasDrafts) {
                        plistFolder = mDraftPath;
                    } else {
                        plistFolder = pathRoot.get(0);
                    }
                }
                InfoPlistUtil.writeCmds2((String) array.get(1), plistFolder);
                JSONObject object = new JSONObject(array.get(2).toString());
                String requireUrl = object.optString("requireUrl");
                String fileId = object.optString("fileId", "");
                String strJSON = array.get(2).toString();
                ZySendToOSSUtil.initParam(params, plistFolder, new OssUtil.SendSucceed() {
                    @Override
                    public void succeed(String param1, String param2, ArrayList<Map<String, Object>> critiqueResult) {
                        DataService.getService().submitHomeWork2(requireUrl, param1, strJSON, param2, fileId);
                    }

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
     * Arguments are [localPath, callback]. Org settings pick one of four paths: the ossvideo
     * provider uploads via OssUtil.uploadVideoToOSS; an upload mode other than the one tested only
     * stores the callback; without DataService.writetoken the arguments are kept and a sign is
     * requested; with a token the file is sent through DataService with the stored sign.
     */
    @JavascriptInterface
    public void uploadVideo(String uploadVideoParams) {
        YXTLog.d(TAG, "视频上传参数 " + uploadVideoParams);
        if (OrgSettingUtil.Companion.getInstance().getOrgSettingResp() != null
                && TextUtils.equals(OrgSettingUtil.Companion.getInstance().getOrgSettingResp().videoProvide, "ossvideo")) {
            try {
                JSONArray array = new JSONArray(uploadVideoParams);
                String localPath = array.optString(0);
                uploadVideo_cb = array.optString(1);
                OssUtil.uploadVideoToOSS(getActivity(), localPath);
            } catch (JSONException e) {
                YXTLog.e(TAG, e.toString());
            }
            return;
        }
        if (!OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
            try {
                uploadVideo_cb = new JSONArray(uploadVideoParams).optString(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (DataService.writetoken == null) {
            this.uploadVideoParams = uploadVideoParams;
            DataService.getService().getPolyvSign();
        } else {
            try {
                JSONArray array = new JSONArray(uploadVideoParams);
                String localPath = array.optString(0);
                uploadVideo_cb = array.optString(1);
                File file = new File(localPath);
                DataService.getService().sendVideoToPolyv(DataService.writetoken, file, DataService.sign);
            } catch (Exception e) {
                YXTLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * Arguments are [type, fileId]; only type 5 opens the P403 player with the file id, other
     * types are ignored, and the first element must be an integer JSON number for the cast.
     */
    @JavascriptInterface
    public void upimeBridge_player(String params) {
        try {
            JSONArray array = new JSONArray(params);
            int type = (Integer) array.get(0);
            String fileId = array.get(1).toString();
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
     * Arguments are [callback, {topic, title, createTime, isAnswer}?]; MiniNameUtil.init runs
     * before those fields are filled, and a string second element is skipped. With cb set, the
     * P403 recorder starts with assignUpime and punch_clock extras; otherwise a mini course is
     * launched into <external files>/mini/groupId<millis>/<millis>, named by
     * MiniNameUtil.getGongguName.
     */
    @JavascriptInterface
    public void upimeRecorder(String params) {
        YXTLog.i(TAG, "Params of upimeRecorder: " + params);
        MiniNameUtil.init();
        try {
            JSONArray array = new JSONArray(params);
            recordUpimeCb = array.opt(0).toString();
            if (array.length() >= 2 && !(array.get(1) instanceof String)) {
                JSONObject jsonObject = array.getJSONObject(1);
                if (jsonObject != null) {
                    MiniNameUtil.topic = jsonObject.optString("topic");
                    MiniNameUtil.title = jsonObject.optString("title");
                    MiniNameUtil.createTime = jsonObject.optLong("createTime");
                    MiniNameUtil.isAnswer = jsonObject.optBoolean("isAnswer", false);
                }
            }
            if (!cb.equals("")) {
                Intent intent = new Intent();
                intent.putExtra("assignUpime", true);
                intent.putExtra("punch_clock", true);
                WebWrapperUtil.startP403Record(mContext, intent);
            } else {
                new InsertMiniLessonUtil(getActivity(), true)
                        .launchUpimeMiniCourse(String.format("%s/%s/%s/%s",
                                getActivity().getExternalFilesDir(null).getAbsolutePath(), "mini",
                                "groupId" + System.currentTimeMillis(), new Date().getTime()),
                                MiniNameUtil.getGongguName(getActivity()), 1, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Argument is [ClassInfo JSON]. A picture-in-picture close event is posted first; taskType 2
     * then opens the fast live screen, and any other type enters a class with liveclassOrgId
     * narrowed to int. Every exception is only printed.
     */
    @JavascriptInterface
    public void upimeBridge_launch(String params) {
        YXTLog.i(TAG, "Params of upimeBridge_launch. params: " + params);
        try {
            JSONObject object = (JSONObject) new JSONArray(params).get(0);
            ClassInfo info = new Gson().fromJson(object.toString(), ClassInfo.class);
            EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
            if (info.taskType == 2) {
                YXTLog.i(TAG, "enterFastLive.");
                EnterFastLiveManager.toFastLiveActivity(requireContext(), YxtAppUtil.getOem(), info.myid.toString(),
                        String.valueOf(info.orgId), info.isPreview);
            } else {
                EnterClassManager.ClassParams classParams = new EnterClassManager.ClassParams((int) info.liveclassOrgId,
                        info.myid.intValue(), info.title, info.taskGen, false, false, false, false);
                YXTLog.i(TAG, "enterClass: params=" + classParams);
                EnterClassManager.Companion.getInstance().enterClass(getActivity(), classParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from the request is caught and dropped without logging.
     */
    private void punchClock(String content, File file, String params) {
        try {
            DataService.getService().punch_clock_request(LoginRespUtil.getToken(), content, file, params);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null for an empty string. Otherwise overwrites rootFolderName/info.plist with the
     * text in the platform default charset, and returns the File even when writing failed.
     */
    private File writeCmds(String cmds) {
        if (cmds.isEmpty()) {
            return null;
        }
        File file = new File(rootFolderName + "/info.plist");
        try {
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(cmds.getBytes());
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Arguments are [source, name, callback]; fewer than three elements are ignored. The save
     * starts on the UI thread and the callback gets the text true or false.
     */
    @JavascriptInterface
    public void savePhotoToAlbum(String params) {
        YXTLog.i(TAG, "savePhotoToAlbum");
        requireActivity().runOnUiThread(() -> {
            try {
                JSONArray array = new JSONArray(params);
                if (array.length() > 2) {
                    String source = array.getString(0);
                    String name = array.getString(1);
                    String callback = array.getString(2);
                    DownloadPictureUtil.INSTANCE.savePicture(requireActivity(), source, name, success -> {
                        String result = success ? "true" : "false";
                        JsUtil.exeWinRecordCallback(webView, callback, result);
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Each source video gets a VideoFile aimed at pathList folder 0 plus /video. The whole list is
     * reported through VIDEO_PATH first and only then does compression start for each file, so the
     * page has the destination paths before progress updates arrive.
     */
    public void solveVideoes(List<String> destPath){
        List<VideoFile> mVideoFiles=new ArrayList<>();
        List<String> paths=new ArrayList<>();
        String path = pathList.get(0) + "/video";
        mRecordVideo.setDestPath(path);
        for (String sourcePath : destPath) {
            VideoFile info = mRecordVideo.createVideoFile(sourcePath);
            mVideoFiles.add(info);
            paths.add(info.getDestPath());
        }
        handlerMultiVides(mVideoFiles);

        for (VideoFile info:mVideoFiles){
            mRecordVideo.execute(getActivity(),info);
        }
    }



    //====================================相机选择图片结果回调===============
    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        //选择或拍照结束,path为选中或拍照后图片的存放路径
        @Override
        public void onSuccess(List<String> path) {
            // Results are classified by the first path only: an .mp4 sends the whole list to
            // solveVideoes; otherwise any file over 209715200 bytes (200 × 1024 × 1024) stops with
            // a toast; a single .temp file or a non-GIF first file compresses the list into
            // imagePath; a GIF first file copies only the GIFs. So a list starting with a JPEG has
            // its GIFs compressed too.
            if (ObjectUtils.isEmpty(path)) {
                YXTLog.i(TAG, "Image is null.");
                return;
            }
            YXTLog.i(TAG, "Select image success. size: " + path.size());
            String first = path.get(0);
            if (first.endsWith(".mp4") || first.endsWith(".MP4")){
                solveVideoes(path);
                return;
            }

            if (FileUtils.hasBigFileInFileList(path, 209715200L)) {
                ToastUtil.showShort(mContext, R.string.max_file_size_tip);
                return;
            }

            if (path.size() == 1 && path.get(0).endsWith(".temp")) {
                //压缩图片
                CompressImageUtil compressImageUtil = new CompressImageUtil();
                compressImageUtil.compressImage(mContext, imagePath, path, true, new CompressImageUtil.CompressCallBack() {
                    @Override
                    public void success(String dataobj) {
                        Message message = new Message();
                        message.what = TAKE_PHOTO_SUCCESS;
                        // videoCb decides the result format: with it set, getPathString wraps the
                        // data with type image and two 0 values; otherwise the data is wrapped in
                        // brackets.
                        if (!videoCb.isEmpty()){
                            message.obj = BaseFragmentUtil.getPathString(null, dataobj, "image", 0L, 0L);
                        } else {
                            message.obj = "[" + dataobj + "]";
                        }
                        mBaseHandler.sendMessage(message);
                    }
                });
            } else if (!path.get(0).endsWith(".gif") && !path.get(0).endsWith(".GIF")) {
                //压缩图片
                CompressImageUtil compressImageUtil = new CompressImageUtil();
                compressImageUtil.compressImage(mContext, imagePath, path, true, new CompressImageUtil.CompressCallBack() {
                    @Override
                    public void success(String dataobj) {
                        YXTLog.i(TAG, "Compressed image successfully. path: " + dataobj);
                        Message message = new Message();
                        message.what = TAKE_PHOTO_SUCCESS;
                        if (!videoCb.isEmpty()){
                            message.obj = BaseFragmentUtil.getPathString(null, dataobj, "image", 0L, 0L);
                        } else {
                            message.obj = "[" + dataobj + "]";
                        }
                        mBaseHandler.sendMessage(message);
                    }
                });
            } else {
                // Copies each GIF to imagePath under a random name and collects the returned
                // paths, quoted and comma-joined; two GIFs give "/i/a.gif","/i/b.gif", which the
                // bracket format turns into ["/i/a.gif","/i/b.gif"]. Non-GIF paths are dropped in
                // this branch.
                List<String> temp = new ArrayList<>();
                for (String p : path) {
                    if (p.endsWith(".gif") || p.endsWith(".GIF")){
                        temp.add(p);
                    }
                }
                if (!temp.isEmpty()) {
                    //保存到当前路径
                    gifPath = new StringBuilder();
                    for (int i = 0, size = temp.size(); i < size; i++) {
                        String to = imagePath + "/" + StringUtil.getRandomId() + ".gif";
                        File from = new File(temp.get(i));
                        // Source and target are created empty when missing, before copyFile3 runs.
                        if (!from.exists())
                            try {
                                from.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        File target = new File(to);
                        if (!target.exists())
                            try {
                                target.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        if (i != size - 1) {
                            gifPath.append("\"" + FileUtils.copyFile3(from, target) + "\",");
                        } else {
                            gifPath.append("\"" + FileUtils.copyFile3(from, target) + "\"");
                        }
                    }
                }

                Message message = new Message();
                message.what = TAKE_PHOTO_SUCCESS;
                if (!videoCb.isEmpty()) {
                    message.obj = BaseFragmentUtil.getPathString(null, gifPath.toString(), "image", 0L, 0L);
                } else {
                    message.obj = "[" + gifPath.toString() + "]";
                }
                mBaseHandler.sendMessage(message);
            }
        }

        // Every error is logged; only a CameraOpenException reaches the user, as a dialog on the
        // UI thread.
        @Override
        public void onError(Exception e) {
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

    //获取软键盘高度
    public void getKeyBoardHeight() {
        // Each call replaces keyboardUtil and starts a new observation. Heights go to the page in
        // dp: on the first page of a live or homework page, a visible keyboard of 900 px at
        // density 3 reports 300; every other case reports 0. When the keyboard hides,
        // needHideStatusBar decides whether the status bar is hidden again.
        keyboardUtil = new SoftKeyboardUtil();
        keyboardUtil.setListener(new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {

                if (!inFirstPage) {
                    YXTLog.i(TAG, "Is not first page.");
                    JsUtil.exeWinOnKeyboardHeightChanged(webView, 0);
                    return;
                }

                if (visible) {
                    softKeybardHeight = ViewUtil.px2dip(mContext, softKeybardHeight);
                    YXTLog.i(TAG, "Soft keybard height: "+softKeybardHeight);
                    if (mIsLivePage || mIsHomeworkPage) {
                        JsUtil.exeWinOnKeyboardHeightChanged(webView, softKeybardHeight);
                    } else {
                        //只有直播和作业页面才需要
                        JsUtil.exeWinOnKeyboardHeightChanged(webView, 0);
                    }
                } else {
                    if (needHideStatusBar()) {
                        ScreenUtil.hideStatusBar(requireActivity());
                    }
                    JsUtil.exeWinOnKeyboardHeightChanged(webView, 0);
                }
            }
        });
        keyboardUtil.observeSoftKeyboard(getActivity());
    }

    /**
     * Finishes the host activity whatever toUrl holds.
     */
    @Override
    @JavascriptInterface
    public void navigationBack(String toUrl) {
        getActivity().finish();
    }


    /**
     * Argument is [boolean]. True broadcasts main na hide and sets inmain false; false broadcasts
     * main na show and sets inmain true. A pending MainRecreateGuardSp is cleared on the first
     * true call either way, and that call is dropped unless the guard marks a return to the market
     * tab.
     */
    @JavascriptInterface
    public void requireFullscreen(String status) {
        YXTLog.i(TAG, "requireFullscreen" + status);
        try {
            JSONArray json = new JSONArray(status);
            Boolean isFullscreen = (Boolean) json.get(0);
            if (Boolean.TRUE.equals(isFullscreen)) {
                if (MainRecreateGuardSp.isPending()) {
                    if (MainRecreateGuardSp.isReturnToMarket()) {
                        // 仅在「返回市场 Tab」时继续 na hide
                        MainRecreateGuardSp.clear();
                    } else {
                        YXTLog.i(TAG, "requireFullscreen: skip main na hide, not return to market tab");
                        MainRecreateGuardSp.clear();
                        return;
                    }
                }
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
     * Zips folder toRCAdd into the file at path, then submits that file with params; a missing zip
     * file or a submit exception shows send_error.
     */
    public void ZipFile(String toRCAdd, String path, String params) {
        ZIP.ZipFolder(toRCAdd, path);

        File file = new File(path);
        if (file.exists()) {
            try {
                YXTLog.d(TAG, "ZipFile 压缩包的size为 " + file.length());
                YXTLog.d(TAG, "ZipFile后，执行submitHomeWork");
                DataService.getService().submitHomeWork(LoginRespUtil.getToken(), path, params);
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
     * Skips when the activity is gone or finishing, then dismisses AppraiseGlobalLoading on the UI
     * thread only if it is showing.
     */
    @JavascriptInterface
    public void finishAppraiseNextLoading(String js) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (!AppraiseGlobalLoading.isShowing()) {
                return;
            }
            AppraiseGlobalLoading.dismiss();
        });
    }

    /**
     * Teardown order: global loading dismissed, keyboard observation stopped, the static record
     * interface destroyed, the temporary plist folder deleted, EventBus unregistered, a pending
     * screenshot receiver unregistered along with its service, the local server stopped, then
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        AppraiseGlobalLoading.dismiss();
        if (keyboardUtil != null) {
            keyboardUtil.unobserverSoftBoard(getActivity());
        }

        if (mRecordJavaScriptInterface != null) {
            mRecordJavaScriptInterface.destroy();
        }
        // Deletes the parent folder of mWorkPlistPath, cut at its last separator; mWorkPlistPath
        // is set in onCreate.
        FileUtils.deleteFile(mWorkPlistPath.substring(0, mWorkPlistPath.lastIndexOf(File.separator)));
        EventBus.getDefault().unregister(mEventListener);
        if (mScreenReceiver != null) unResigterShotBroadcast();

        stopLocalServer();
        super.onDestroy();
    }

    // ******************************************* RecordJavaScriptInterface SDK Begin ******************************************* //
    public static RecordJavaScriptInterface mRecordJavaScriptInterface;

    /**
     * The three native recorder methods forward to mRecordJavaScriptInterface when it is set and
     * do nothing otherwise. The field is static, so every instance of this fragment shares it, and
     * onDestroy destroys it.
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
    // ******************************************* RecordJavaScriptInterface SDK End ******************************************* //

    @JavascriptInterface
    public void forbidScreenRecord(String params) {
        // Argument is [value]; an empty value counts as 0 and any positive integer forbids
        // recording, e.g. "1" sets true and "0" sets false. The flag is applied to the window at
        // once and reused by the screenshot paths.
        YXTLog.i(TAG, "Is forbid screen record in Webview player. " + params);
        int forbid;
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(params);
            String forbidScreenRecords = array.get(0).toString();
            forbid = TextUtils.isEmpty(forbidScreenRecords) ? 0 : Integer.parseInt(forbidScreenRecords);
            mForbidScreenRecord = forbid > 0;
            ScreenUtil.setRecordScreen(getActivity(), mForbidScreenRecord);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen recording errors. " + e);
        }
    }

    @JavascriptInterface
    public void forbidScreenshot(String params) {
        // Writes the same mForbidScreenRecord flag as forbidScreenRecord, so whichever of the two
        // ran last decides.
        YXTLog.i(TAG, "Is forbid screen shot in Webview player. " + params);
        int forbid;
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(params);
            String forbidScreenShots = array.get(0).toString();
            forbid = TextUtils.isEmpty(forbidScreenShots) ? 0 : Integer.parseInt(forbidScreenShots);
            mForbidScreenRecord = forbid > 0;
            ScreenUtil.setRecordScreen(getActivity(), mForbidScreenRecord);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Forbid screen shot errors. " + e);
        }

    }

    @JavascriptInterface
    public void screenShot(String params) {
        // Argument is [callback]; the name is stored quoted, and a parse failure leaves the
        // previous name in place. With mRoot present, ScreenUtil captures through the existing
        // projection or asks for permission through mLauncher; if that request cannot proceed, the
        // page is told the screenshot failed.
        YXTLog.i(TAG, "screenShot params" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(params);
            if (array.length() <= 0) {
                return;
            }
            mScreenShotCb = "\"" + array.get(0).toString() + "\"";
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }
        if (mRoot == null) {
            YXTLog.e(TAG, "Screen shot failed, root view null");
            handleScreenShotFailed();
            return;
        }
        // 无录屏权限时先申请权限，申请失败则通知前端截屏失败
        ScreenUtil.startScreenShotAfterAllowingCapture(requireActivity(), mRoot,
                ScreenShotService.mMediaProjection, mShotListener,
                this::handleScreenShotFailed,
                () -> ScreenUtil.requestMediaProjectionPermission(requireActivity(), mLauncher,
                        () -> ScreenUtil.notifyScreenShotFailed(requireActivity(), webView, mScreenShotCb)));


    }

    /**
     * Hands mRoot and the raw arguments to BaseJsbUtil.saveScreenShot.
     */
    @JavascriptInterface
    public void saveScreenShot(String args) {
        BaseJsbUtil.saveScreenShot(requireActivity(), mRoot, args);
    }


    @JavascriptInterface
    public void downloadThreadFile(String args) {
        YXTLog.i(TAG, "Params of downloadThreadFile: " + args);
        MiniNameUtil.init();
        // A call within 1000 ms of the last accepted call is ignored, and startTime moves only
        // when a call is accepted; calls at 0, 800 and 1200 ms run the first and third.
        if ((System.currentTimeMillis() - startTime) <= 1000) {
            return;
        } else {
            startTime = System.currentTimeMillis();
        }
        image_array = null;
        try {
            // Layout: 0 download list as JSON text, 1 pigaiUrl, 2 pigaiType, 4 zyId, 5
            // pigaiFileId, 6 pigaiCb, 7 duration, 8 to 10 evaluation, 12 zyStatus, 13 studentId,
            // 14 videoStatus, 15 params object; elements 3 and 11 are not read. Indexes up to 6
            // must exist, so a shorter array throws and is only logged.
            JSONArray array = new JSONArray(args);
            JSONArray downloadInfoArray = new JSONArray(array.get(0).toString());
            int length = downloadInfoArray.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject result = (JSONObject) downloadInfoArray.get(i);
                    String type = result.optString("type").toString();
                    // Collects the ossPath of every img entry in list order; image_array stays
                    // null when there is none, and goToCheckHomeWork then passes null.
                    if (type.equals("img")) {
                        if (image_array == null) {
                            image_array = new JSONArray();
                        }
                        image_array.put(result.opt("ossPath"));
                    }
                }
            }

            downLoadInfoArray = new JSONArray(array.get(0).toString());
            mAppraiseSyncJsonFromWeb = extractAppraiseSyncFromParamsRoot(array);
            mShowMarkWrongQuestionFromWeb = extractShowMarkWrongQuestionFromParamsRoot(array);
            pigaiUrl = array.get(1).toString(); //批注或获取答案分享的url
            pigaiType = array.get(2).toString(); //pizhu批注，可去批注，否则查看答案分享
            zyId = array.get(4).toString();

            pigaiFileId = array.get(5).toString();
            pigaiCb = array.get(6).toString();

            evaluate_label = array.optString(8, "0");
            evaluate_score = array.optString(9, "");
            evaluate_comment = array.optString(10, "");
            zyStatus = array.optInt(12, 12);
            studentId=array.optInt(13);
            if (array.length() >= 16) {
                JSONObject paramsObj = array.optJSONObject(15);
                if (paramsObj != null) {
                    MiniNameUtil.topic = "";
                    MiniNameUtil.title = paramsObj.optString("homeworkTitle");
                    MiniNameUtil.studentName = paramsObj.optString("studentName");
                    MiniNameUtil.createTime = paramsObj.optLong("createTime");
                    mSelectImgIndex = paramsObj.optInt("selectImgIndex");
                    mNoEvaluation = paramsObj.optBoolean("noEvaluation");
                    if (paramsObj.has("answerSheetScore")) {
                        mAnswerSheetTotalScore = (float) paramsObj.optDouble("answerSheetScore");
                    }
                    if (paramsObj.has("studentAnswerSheetScore")) {
                        mAnswerSheetStudentScore = (float) paramsObj.optDouble("studentAnswerSheetScore");
                    }
                }
            }
            if (array.length() >= 15) {
                videoStatus = array.optString(14);
            }
            if (array.length() > 7) {
                pgDuration = array.getLong(7);
            }
            // The dialog shown here is dismissed in the draft branch below or by
            // mDownloadFileListener.onSuccess.
            myDialog = CustomProgressDialog.getMyDialog(mContext, R.string.loading, true);
            if (null != myDialog && !myDialog.isShowing()) {
                myDialog.show();
            }
            // Without a file id the first pathList folder is the draft and the files are always
            // downloaded. With one, the draft folder is named zyId_fileId and an existing
            // info.plist skips the download. Both routes end in the same choice: empty pigaiType
            // opens answer annotation, pizhu opens goToCheckHomeWork, and any other type only
            // answers pigaiCb with the first pathList folder.
            if (TextUtils.isEmpty(pigaiFileId)) { //走下载
                mDraftPath = pathList.get(0);
                BaseFragmentUtil.downloadSourceFile(mDraftPath, downLoadInfoArray, mDownloadFileListener);
            } else {
                mDraftPath = BaseUtil.getHomeworkFolderPath(mContext, zyId + "_" + pigaiFileId);
                mHasDrafts = FileUtils.isExist(mDraftPath + File.separator + "info.plist");
                if (mHasDrafts) {
                    myDialog.dismiss();
                    if (TextUtils.isEmpty(pigaiType)) {
                        answerCheckHomeWork();
                    } else {
                        if (pigaiType.equals(PI_ZHU)) { //走滑到作答状态
                            goToCheckHomeWork();
                        } else { //直接返回，不滑到作答状态
                            mBaseHandler.sendEmptyMessage(DOWNLOAD_SUCC);
                        }
                    }
                } else {
                    //滑到作答状态
                    BaseFragmentUtil.downloadSourceFile(mDraftPath, downLoadInfoArray, mDownloadFileListener);
                }
            }

        } catch (Exception e) {
            YXTLog.e(TAG, "Parse params exception on downloadThreadFile. " + e);
        }

    }

    /**
     * Returns the value as text: a JSONObject as its JSON, a String as is, other values through
     * toString, so a JSON null becomes "null". No meta object or no key gives null.
     */
    private static String extractAppraiseSyncFromParamsRoot(JSONArray array) {
        JSONObject meta = findDownloadThreadFileMetaObject(array);
        if (meta == null || !meta.has(APPRAISE_SYNC_JSON_KEY)) {
            return null;
        }
        try {
            Object v = meta.opt(APPRAISE_SYNC_JSON_KEY);
            if (v instanceof JSONObject) {
                return ((JSONObject) v).toString();
            }
            if (v instanceof String) {
                return (String) v;
            }
            if (v != null) {
                return v.toString();
            }
        } catch (Exception e) {
            YXTLog.e("SinglePageFragment", "extractAppraiseSyncFromParamsRoot: " + e);
        }
        return null;
    }

    /** 是否展示错题推送；null 表示由端上默认 */
    private static Boolean extractShowMarkWrongQuestionFromParamsRoot(JSONArray array) {
        // Returns null when the key is missing, so goToCheckHomeWork keeps the screen's default; a
        // present value goes through optBoolean, where only true or the string "true" in any case
        // yields true.
        JSONObject meta = findDownloadThreadFileMetaObject(array);
        if (meta == null || !meta.has("showMarkWrongQuestion")) {
            return null;
        }
        return meta.optBoolean("showMarkWrongQuestion");
    }

    /**
     * Prefers element 15 when it is an object carrying either key. Otherwise scans from the last
     * element down and returns the first object carrying either key; e.g. a 16-element array whose
     * element 15 has neither key but element 11 has appraiseSync returns element 11. No match
     * gives null.
     */
    private static JSONObject findDownloadThreadFileMetaObject(JSONArray array) {
        if (array == null) {
            return null;
        }
        JSONObject preferred = null;
        if (array.length() >= 16) {
            preferred = array.optJSONObject(15);
            if (preferred != null
                    && !preferred.has(APPRAISE_SYNC_JSON_KEY)
                    && !preferred.has("showMarkWrongQuestion")) {
                preferred = null;
            }
        }
        if (preferred != null) {
            return preferred;
        }
        for (int i = array.length() - 1; i >= 0; i--) {
            Object o = array.opt(i);
            // Skips entries that are not objects before asking for one.
            if (!(o instanceof JSONObject)) {
                continue;
            }
            JSONObject candidate = array.optJSONObject(i);
            if (candidate != null
                    && (candidate.has(APPRAISE_SYNC_JSON_KEY)
                    || candidate.has("showMarkWrongQuestion"))) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Overwritten on each downloadThreadFile call; null when the page sent no appraiseSync value.
     */
    private String mAppraiseSyncJsonFromWeb;

    private Boolean mShowMarkWrongQuestionFromWeb;

    /**
     * Read by the keyboard listener: only when one of these two flags is true does a visible
     * keyboard report its real height.
     */
    protected boolean mIsLivePage = false;

    protected boolean mIsHomeworkPage = false;

    /**
     * True when the current draft folder already holds an info.plist. downloadThreadFile,
     * finishEditor and getAnnotationPictures refresh it; the routing methods and processImage read
     * it.
     */
    protected boolean mHasDrafts = false;

    /**
     * Time in milliseconds of the last accepted downloadThreadFile call.
     */
    protected long startTime = 0L;

    @JavascriptInterface
    public void coursewareAnnotation(String param) {
        // Argument is [{topic, fileId, fileUrl, infoPlistUrl, zyInfoPlistUrl, callB, cmd,
        // zyDetailId, zuoyesId, cwStatistics, reviseTime, studentName}]. A set cmd has element 2
        // read as a long for getAnnotationPictures, which sets mDraftPath and mHasDrafts before
        // the branch below reads them; e.g. cmd [0,0,12345] selects minibook/12345. With a draft
        // the screen opens at once, marked new when fileId is empty; without one, an empty fileId
        // opens a new annotation and downloads the zy plist, while a fileId fetches the mini book
        // first.
        YXTLog.i(TAG, "Params of coursewareAnnotation. " + param);
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(param);
            JSONObject object = array.getJSONObject(0);
            if (object == null) {
                return;
            }
            String name = object.optString("topic", "");
            String groupId = object.optString("fileId", "");
            String fileUrl = object.optString("fileUrl", "");
            String workInfoPlistUrl = object.optString("infoPlistUrl", "");
            String zyUrl = object.optString("zyInfoPlistUrl", "");
            mCoursewareCallback = object.optString("callB", "");
            mAnnotationCmd = object.optString("cmd", "");
            mZyDetailId = object.optString("zyDetailId", "");
            mZuoyesId = object.optString("zuoyesId", "");
            String cwStatistics = object.optString("cwStatistics", "");
            if (TextUtils.isEmpty(cwStatistics)) {
                mCoursewareInfo = null;
            } else {
                mCoursewareInfo = mGson.fromJson(cwStatistics, WorkAnnotationBean.class);
            }
            mReviseTime = object.optInt("reviseTime");
            MiniNameUtil.studentName = object.optString("studentName", "");
            if (!TextUtils.isEmpty(mAnnotationCmd)) {
                JSONArray cmdArr = new JSONArray(mAnnotationCmd);

                getAnnotationPictures(String.valueOf(cmdArr.getLong(2)));
            }
            // When cmd is empty, mHasDrafts and mDraftPath still hold whatever the previous call
            // left.
            if (mHasDrafts) {
                createCoursewareAnnotation(name, groupId, fileUrl, TextUtils.isEmpty(groupId));
            } else {
                if (TextUtils.isEmpty(groupId)) {
                    createCoursewareAnnotation(name, groupId, fileUrl, true);
                    downloadWorkCmdFile(zyUrl);
                } else {
                    updateCoursewareAnnotation(groupId, workInfoPlistUrl, mDraftPath);
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parsing params failed on coursewareAnnotation. " + e);
        }
    }

    /**
     * Draft folder of the current work; set by downloadThreadFile and getAnnotationPictures and
     * read by finishEditor, onActivityResult, FINISH_EDITOR and the routing methods.
     */
    protected String mDraftPath = "";
    /**
     * 微课画图图片名称和路径
     */
    private List<String> mAnnotationPictureNames = new ArrayList<>();
    /**
     * Draft image paths matching mAnnotationPictureNames, filled by getAnnotationPictures;
     * createCoursewareAnnotation passes both lists to the annotation screen.
     */
    private List<String> mAnnotationPicturePaths = new ArrayList<>();

    /**
     * Opens the annotation screen in courseware and mini-book mode. The create time is now when a
     * draft exists and 0 otherwise, and the image lists come from getAnnotationPictures.
     */
    private void createCoursewareAnnotation(String name, String groupId, String resourceUrl, boolean create) {
        AnnotationParams params = new AnnotationParams();
        params.setHomeworkId(mZuoyesId);
        params.setPlistPath(mDraftPath);
        params.setCoursewareAnnotation(true);
        params.setCoursewareInfo(mCoursewareInfo);
        params.setHasDrafts(mHasDrafts);
        params.setWorkReviseTime(mReviseTime);
        params.setWorkFileUrl(resourceUrl);
        params.setMiniBookAnnotation(true);
        params.setShowStudentName(true);
        params.setMiniBookName(name);
        params.setMiniBookGroupId(groupId);
        params.setNewMiniBook(create);
        params.setMiniBookCreateTime(mHasDrafts ? System.currentTimeMillis() : 0);
        params.setMiniBookImageNameList(mAnnotationPictureNames);
        params.setMiniBookImagePathList(mAnnotationPicturePaths);
        RouterManager.routeTo("/homework/CheckHomeWorkActivity", "annotation", params);
    }

    /**
     * Fetches mini-book info; an empty result does nothing. The info text is written to
     * path/info.plist, FunctionUtil.processInfoPlist turns it into image paths and md5 values, and
     * the screen opens with the md5 list as image names and the server create time unless a draft
     * exists. Both fail callbacks are empty, so nothing opens then.
     */
    private void updateCoursewareAnnotation(String groupId, String filePlistUrl, String path) {
        DataService.getService().getMiniBookInfo(groupId, filePlistUrl, new DataService.GetFileInfoResult() {
            @Override
            public void miniBoookInfo(String object, String info) {
                if (TextUtils.isEmpty(object)) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(object);
                    mName = obj.optString("name");
                    mApproveDetail = obj.optString("approveDetail");
                    mCreateTime = obj.optLong("createTime");
                    String planPath = path + File.separator + "info.plist";
                    FileUtils.writeFile(planPath, info, false);
                    FunctionUtil.processInfoPlist(getActivity(), path, filePlistUrl, planPath, new FunctionUtil.ModifyMiniBook() {
                        @Override
                        public void succeed(List<String> imagePath, List<String> imageMd5) {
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
                            params.setMiniBookImageNameList(imageMd5);
                            params.setMiniBookImagePathList(imagePath);
                            RouterManager.routeTo("/homework/CheckHomeWorkActivity", "annotation", params);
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
     * processImage runs first so the copied images exist before the screen opens. It opens for a
     * result under ANSWER_PIZHU with an empty homework id, answered in onActivityResult.
     */
    protected void answerCheckHomeWork() {
        //处理不能批注的图片
        processImage();
        // 答案解析
        AnnotationParams params = new AnnotationParams();
        params.setHomeworkId("");
        params.setPlistPath(mDraftPath);
        params.setHomeworkRootPath(mHomeworkRootPath);
        params.setHasDrafts(mHasDrafts);
        params.setVideoStatus(videoStatus);
        params.setAnswerPiZhu(true);
        params.setAnswerPiZhuVideoPath(videoLocalPath);
        RouterManager.routeResultTo("/homework/CheckHomeWorkActivity", "annotation", params, this, ANSWER_PIZHU);
    }

    // 跳转到批注页
    private void goToCheckHomeWork() {
        // Sends the state downloadThreadFile gathered to the annotation screen without waiting for
        // a result. The web homework root is set only when pathList has a folder, and
        // showMarkWrongQuestion only when the page sent it.
        AnnotationParams params = new AnnotationParams();
        params.setHomeworkId(zyId);
        params.setHasDrafts(mHasDrafts);
        params.setVideoStatus(videoStatus);
        /*作业路径*/
        params.setPlistPath(mDraftPath);
        if (!pathList.isEmpty()) {
            //草稿作业根路径
            params.setWebHomeworkRootPath(pathList.get(0));
        }

        params.setImagePathList(image_array != null ? image_array.toString() : null);
        //批注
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
        params.setAppraiseSyncJson(mAppraiseSyncJsonFromWeb);
        if (mShowMarkWrongQuestionFromWeb != null) {
            params.setShowMarkWrongQuestion(mShowMarkWrongQuestionFromWeb);
        }
        RouterManager.routeTo("/homework/CheckHomeWorkActivity",
                "annotation", params);
    }

    /**
     * 把没改过的图片拷贝到批注路径下，并复制草稿
     */
    private void processImage() {
        // Parses info_plist. rcmds entries whose element 1 is 207 list edited file names, keeping
        // the second slash-separated part when there is a slash, so rcmds/a.png becomes a.png.
        // Each cmds entry whose element 1 is 201 and whose file is not edited is copied from
        // folder 0's cmds directory into its rcmds directory, and also into the draft's rcmds when
        // no draft existed. Any exception stops the copying and is logged.
        try {
            JSONObject object = new JSONObject(info_plist);

            JSONArray cmds = object.getJSONArray("cmds");
            File insertFile = new File(pathList.get(0) + "/cmds");
            JSONArray rcmds = object.getJSONArray("rcmds");
            List<String> editList = new ArrayList<>();
            if (rcmds.length() != 0) {
                for (int i = 0; i < rcmds.length(); i++) {
                    JSONArray extraCmds = rcmds.getJSONArray(i);
                    if (extraCmds.getInt(1) == 207) {
                        JSONArray insertCmds = extraCmds.getJSONArray(4);
                        String fileName = insertCmds.getString(0);
                        if (fileName.contains("/")){
                            fileName = fileName.split("/")[1];
                        }
                        editList.add(fileName);
                    }
                }
            }
            if (insertFile.isDirectory()) {
                File insertFiles[] = insertFile.listFiles(); //得到文件夹下所有文件或子文件夹列表
                // An empty or unreadable cmds folder means there is nothing to copy.
                if (insertFiles == null || insertFiles.length == 0) return;
                for (int i = 0; i < cmds.length(); i++) {
                    JSONArray extraCmds = cmds.getJSONArray(i);
                    if (extraCmds.getInt(1) == 201) {
                        JSONArray insertCmds = extraCmds.getJSONArray(4);
                        String fileName = insertCmds.getString(0);
                        if (!editList.contains(fileName)) {
                            File file = FileUtils.getFileByName(insertFiles, fileName);
                            if (file != null) {
                                //1 复制一份到rcmds文件件下
                                FileUtils.copyFileUsingFileChannels(file, new File(pathList.get(0) + "/" + RCMDS + File.separator + file.getName()));
                                if (!mHasDrafts && !TextUtils.isEmpty(mDraftPath)) {
                                    //2 拷贝到草稿目录下
                                    FileUtils.copyFileUsingFileChannels(file, new File(mDraftPath + "/" + RCMDS + File.separator + file.getName()));
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            YXTLog.d(TAG, "processImage:" + e);
        }
    }

    /**
     * Does nothing for an empty URL; downloads into mWorkPlistPath synchronously only when
     * FileUtils.createFile reports the parent folder ready.
     */
    private void downloadWorkCmdFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String parentPath = mWorkPlistPath.substring(0, mWorkPlistPath.lastIndexOf(File.separator));
        if (FileUtils.createFile(parentPath)) {
            OssUtil.syncDownloadFile(url, mWorkPlistPath, null, true);
        }
    }

    /**
     * Runs after UploadWorkFileEvent. Merges mAnnotationCmd and the upload response into the
     * temporary plist, stops if the write fails, uploads its folder under mZyDetailId, and on
     * success sends the serialized response to mCoursewareCallback on the UI thread, then clears
     * that name; fail does nothing.
     */
    private void uploadWorkCmdFile() {
        if (TextUtils.isEmpty(mWorkPlistPath)) {
            return;
        }
        String cmds;
        try {
            cmds = BaseInfoPListUtil.updateCoursewareAnnotationCmds(mWorkPlistPath,
                    mAnnotationCmd, mUploadFileWorkResponse);
            if (!FileUtils.writeFile(mWorkPlistPath, cmds, false)) {
                return;
            }
            int index = mWorkPlistPath.lastIndexOf(File.separator);
            String folderPath = mWorkPlistPath.substring(0, index);
            ZySendToOSSUtil.uploadSingleFile(mZyDetailId, folderPath, new OssUtil.SendSucceed() {
                @Override
                public void succeed(String param1, String param2, ArrayList<Map<String, Object>> critiqueResult) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String des = mGson.toJson(mUploadFileWorkResponse);
                            JsUtil.exeWinRecordCallback(webView, mCoursewareCallback, des);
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
     * A separate object holds the subscribers, registered in onCreate and unregistered in
     * onDestroy; all run on the main thread. A ClassEvent asks the page to pop a questionnaire for
     * its meeting id; a multi-select event sends pad files as JSON when present, else phone files,
     * else an empty string, to quote_cb.
     */
    private final Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ClassEvent event) {
            if (webView == null || event == null) {
                return;
            }
            webView.evaluateJavascript("javascript:window.popQuestionnaire(\"" + event.getMeetingId() + "\");", null);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(DataCenterMultiSelectEvent event) {
            DocCenterQuote.setQuote(false);
            Gson gson = new Gson();
            List<FileCommon> padFiles = event.getPadFiles();
            List<CommonFileEntity> phoneFiles = event.getPhoneFiles();
            String params = !ObjectUtils.isEmpty(padFiles)
                    ? gson.toJson(padFiles)
                    : (!ObjectUtils.isEmpty(phoneFiles) ? gson.toJson(phoneFiles) : "");
            JsUtil.exeWinRecordCallback(webView, quote_cb, params);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UploadWorkFileEvent event) {
            if (event == null) {
                return;
            }
            // Stored before uploadWorkCmdFile reads it.
            mUploadFileWorkResponse = event.getResult();
            uploadWorkCmdFile();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent event) {
            if (event == null) {
                return;
            }
            if (!TextUtils.isEmpty(mLiveConnectCb) && webView != null) {
                // Exit code 4 reports 1 to mLiveConnectCb; any other code reports 2.
                if (4 == event.getExitCode()) {
                    JsUtil.exeRecordCallback(webView, mLiveConnectCb, 1);
                } else {
                    JsUtil.exeRecordCallback(webView, mLiveConnectCb, 2);
                }
            }
        }

        /**
         * 网页三方链接 Event
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThirdLinkEvent event) {
            if (event == null) {
                return;
            }
            // Answers the event's own callback name with an empty string.
            JsUtil.exeWinRecordCallback(webView, event.getCallback(), "");
        }
    };

    /**
     * Set true by the start listener and false on start failure or stop; read by
     * getLocalServerStatus.
     */
    protected boolean isServerStarted = false;

    /**
     * Used by downloadThreadFile. On success it dismisses myDialog and routes by pigaiType just as
     * the draft branch there does; failure and progress are ignored.
     */
    protected DownloadFileManager.DownloadListener mDownloadFileListener = new DownloadFileManager.DownloadListener() {
        @Override
        public void onSuccess() {
            myDialog.dismiss();
            if (TextUtils.isEmpty(pigaiType)) {
                answerCheckHomeWork();
            } else {
                if (pigaiType.equals(SinglePageFragment.PI_ZHU)) {//走滑到批注状态
                    goToCheckHomeWork();
                } else { //直接返回，不批注
                    if (null != mBaseHandler) {
                        mBaseHandler.sendEmptyMessage(SinglePageFragment.DOWNLOAD_SUCC);
                    }
                }
            }
        }

        @Override
        public void onFailed(int errorCode, DownloadFileBean bean) {
        }

        @Override
        public void onProgress(Integer progress) {
        }
    };

    @JavascriptInterface
    public void openLiveConnectClassWindow(String params) {
        // Argument is [{camera, meetingId, orgId, cb}]. meetingId and orgId arrive as strings and
        // are parsed to int, so non-numeric text raises an exception that is only logged. The
        // callback is stored quoted and answered later by the LiveExitEvent subscriber.
        YXTLog.i(TAG,"openLiveConnectClassWindow params: " + params);

        try {
            JSONArray paramsArray = new JSONArray(params);
            if (paramsArray.length() > 0) {
                JSONObject obj = paramsArray.getJSONObject(0);
                boolean isOpenCamera = obj.optBoolean("camera");
                int meetingId = Integer.parseInt(obj.optString("meetingId"));
                int orgId = Integer.parseInt(obj.optString("orgId"));
                mLiveConnectCb = "\"" + obj.optString("cb") + "\"";

                EnterClassManager.ClassParams classParams = new EnterClassManager.ClassParams(orgId, meetingId, "",
                        0, false, true, isOpenCamera, false);
                YXTLog.i(TAG, "enterClass: params=" + classParams);
                EnterClassManager.Companion.getInstance().enterClass(getActivity(), classParams);
            } else {
                YXTLog.e(TAG,"openLiveConnectClassWindow params error: " + params);
                return;
            }
        } catch (Exception e) {
            YXTLog.e(TAG,"Exception: " + e.getMessage());
        }

    }

    @JavascriptInterface
    public void copyToClipboard(String data) {
        // Uses TAG as the clip label.
        String label = TAG;
        StringResUtil.INSTANCE.copyTextToClipboard(mContext, label, data);
    }

    //  提供微课画图需要的照片名称和路径
    private void getAnnotationPictures(String groupId){

        // An empty group id does nothing. Otherwise mDraftPath becomes minibook/<groupId>,
        // mHasDrafts reflects its info.plist and both lists are cleared; with a draft the names
        // come from that plist and each non-empty name gets the path rcmds/<name>, so the path
        // list can be shorter than the name list.
        if (TextUtils.isEmpty(groupId)){
            return;
        }
        mDraftPath = FileUtils.getLocalInsertedPath(mContext, "/minibook" + File.separator + groupId);
        String planPath = mDraftPath + File.separator + "info.plist";
        mHasDrafts = FileUtils.isExist(planPath);
        if (!ObjectUtils.isEmpty(mAnnotationPictureNames)){
            mAnnotationPictureNames.clear();
        }

        if (!ObjectUtils.isEmpty(mAnnotationPicturePaths)){
            mAnnotationPicturePaths.clear();
        }

        if (!mHasDrafts){
            return;

        }
        // The parsed list replaces the field rather than refilling the cleared one.
        mAnnotationPictureNames = BaseInfoPListUtil.getImageNamesFromPlist(FileUtils.readFile2(planPath));
        if (!ObjectUtils.isEmpty(mAnnotationPictureNames)){
            mAnnotationPicturePaths = new ArrayList<>();
            for (String name : mAnnotationPictureNames){
                if (TextUtils.isEmpty(name)){
                    continue;
                }
                mAnnotationPicturePaths.add(mDraftPath + "/rcmds" + File.separator + name);
            }
        }
    }

    /**
     * Argument is [{cb}]; the cache list, or an empty list when the result is null, is sent
     * through exeWinRecordCallbackFromBgThread.
     */
    @JavascriptInterface
    public void getAllCacheInfo(String params) {
        try {
            JSONArray paramsArrays = new JSONArray(params);
            if (paramsArrays.length() > 0) {
                JSONObject param = paramsArrays.getJSONObject(0);
                String cb = param.optString("cb");
                LocalCacheUtil.getInstance().getAllCacheInfo(new LocalCacheUtil.OnGetCacheInfoListener() {
                    @Override
                    public void onGetCacheInfo(List<LocalCacheInfo> localCacheInfos) {
                        List<LocalCacheInfo> cacheInfos;
                        if (localCacheInfos == null) {
                            cacheInfos = new ArrayList<>();
                        } else {
                            cacheInfos = localCacheInfos;
                        }
                        JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, cb, cacheInfos);
                    }
                });
            } else {
                YXTLog.e(TAG,"getAllCacheInfo params error: " + params);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG,"getAllCacheInfo error: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void downloadCourseOrVideo(String params) {
        LocalCacheRequest cacheRequest = null;
        try {
            JSONArray paramsArray = new JSONArray(params);
            // Element 0 is turned into text and parsed again, so it may be an object or a JSON
            // string; expireTime is read into sourceTableId.
            String s = paramsArray.get(0).toString();
            JSONObject obj = new JSONObject(s);
            String xfgId = obj.optString("xfgId");
            String dirId = obj.optString("dirId");
            String fileId = obj.optString("fileId");
            int packageId = obj.optInt("packageId");
            int sourceWay = obj.optInt("sourceWay");
            String sourceId = obj.optString("originLCFileCommonId");
            long sourceTableId = obj.optLong("expireTime");
            cacheRequest = new LocalCacheRequest(xfgId, dirId, fileId, sourceWay, null, sourceId, sourceTableId, packageId);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }
        LocalCacheUtil.getInstance().download(cacheRequest, new LocalCacheUtil.OnStartDownloadListener() {
            @Override
            public void onStartSuccess() {
                // Both outcomes show a toast dialog; a failure always shows network_failed,
                // whatever its message.
                ToastUtil.showToastDialog(getContext(), R.string.download_toast_file_added);
            }

            @Override
            public void onStartFailed(String message) {
                ToastUtil.showToastDialog(getContext(), R.string.network_failed);
            }
        });
    }

    @JavascriptInterface
    public void getLocalServerStatus(String param) {

        // Argument is [{cb}]. Reports status 0 with the server path while started and status 1
        // otherwise; isServerStarted is set by the start listener, so a status request right after
        // startLocalServer can still report 1.
        try {
            JSONArray paramsArrays = new JSONArray(param);
            if (paramsArrays.length() > 0) {
                JSONObject param1 = paramsArrays.getJSONObject(0);
                String cb = param1.optString("cb");
                Map<String, Object> map = new HashMap<>();
                if (isServerStarted) {
                    map.put("status", 0);
                    map.put("serverPath", LocalWebServer.getServerPath());
                } else {
                    map.put("status", 1);
                }
                JSONObject obj = MapUtil.mapToJSONObject(map);
                JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, cb, obj);
            } else {
                YXTLog.e(TAG,"getLocalServerStatus params error: " + param);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG,"getLocalServerStatus error: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void startLocalServer(String params) {
        // Creates the server once and starts it only when it is not running; the listener updates
        // isServerStarted.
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

    // 本地服务器
    protected LocalWebServer localWebServer;
    /**
     * Also called by onDestroy. Dropping the reference makes the next startLocalServer build a new
     * server.
     */
    public void stopLocalServer() {
        if (localWebServer != null) {
            localWebServer.stopServer();
            isServerStarted = false;
            localWebServer = null;
        }

    }

    /**
     * 加载商品详情页
     * @param productId
     */
    public void loadProductDetail(String productId) {
        // Prefers mContext and falls back to getContext; without a context or WebView nothing
        // loads. The URL comes from SingleUrlGetter.shopFragmentNewDetail.
        final Context activityContext = mContext != null ? mContext : getContext();
        if (activityContext == null || webView == null) {
            return;
        }
        String url = SingleUrlGetter.shopFragmentNewDetail(activityContext, productId);
        webView.loadUrl(url);
    }

    /**
     * js 启动新的 WebView
     *
     * @param params JSON array, [{}]
     */
    @JavascriptInterface
    public void launchNewWebView(String params) {
        // Nothing launches when parsing returns null.
        YXTLog.i(TAG, "launchNewWebView " + params);
        WebViewParams wParams = parseLaunchNewWebViewParams(params);
        if (wParams != null) {
            String url = SingleUrlGetter.commonWebViewUrl(wParams);
            CommonWebFragment.Companion.launchActivityFrom(requireActivity(), url);
        }
    }

    /**
     * Argument is [{appType, onClose, ...}]. appType and onClose are read and removed, and the
     * remaining keys become the body map; e.g. {"appType":"x","onClose":"c","id":5} gives content
     * x, webRefreshCb c and body {id=5}. A missing appType or onClose throws and yields null.
     */
    private WebViewParams parseLaunchNewWebViewParams(String params) {
        String content;
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            content = jsonObject.getString("appType");
            // 保存页面刷新交互
            jsonObject.remove("appType");
            webRefreshCb = jsonObject.getString("onClose");
            jsonObject.remove("onClose");

            Map<String, Object> bodyMap = new HashMap<>();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                bodyMap.put(key, jsonObject.get(key));
            }
            return new WebViewParams(content, bodyMap);
        } catch (Exception e) {
            YXTLog.e(TAG, "parseLaunchNewWebViewParams parse params error");
            return null;
        }
    }

    /**
     * Returns false here, so the keyboard listener hides the status bar only in a subclass that
     * overrides this.
     */
    protected boolean needHideStatusBar() {
        return false;
    }
}
