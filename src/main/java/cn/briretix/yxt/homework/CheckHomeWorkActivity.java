package cn.briretix.yxt.homework;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.record.RecordVideo;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.AppraiseGlobalLoading;
import cn.briretix.yxt.commonui.zoom.ZoomLayout;
import cn.briretix.yxt.homework.dialog.UploadVideoDialog;
import cn.briretix.yxt.homework.evaluate.AppraiseSyncBridge;
import cn.briretix.yxt.homework.evaluate.EvaluateDialog;
import cn.briretix.yxt.homework.evaluate.HomeworkEvaluatePanel;
import cn.briretix.yxt.homework.popup.EraserPopupWindow;
import cn.briretix.yxt.homework.popup.FlipPopupWindow;
import cn.briretix.yxt.homework.popup.MorePopupWindow;
import cn.briretix.yxt.homework.popup.PaintPopupWindow;
import cn.briretix.yxt.homework.popup.RecordPopWindow;
import cn.briretix.yxt.homework.popup.TextPopupWindow;
import cn.briretix.yxt.homework.preview.CheckWorkAdapter;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.homework.view.AccuracyWidget;
import cn.briretix.yxt.homework.view.AnswerView;
import cn.briretix.yxt.homework.view.AudioImageView;
import cn.briretix.yxt.homework.view.DeleteView;
import cn.briretix.yxt.homework.view.DrawingView;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.homework.view.ImageViewSign;
import cn.briretix.yxt.homework.view.MyText;
import cn.briretix.yxt.homework.view.VideoImageView;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionConfirmDialog;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionCoordinator;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionEntryHandler;
import cn.briretix.yxt.http.api.response.GetTemplateResp;
import cn.briretix.yxt.http.api.response.ZyDetailResp;
import com.briretix.student.lib.model.WorkAnnotationBean;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.compat.IntentCompat;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.web.bean.VideoFile;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.evtatec.image.picturelib.PictureProcess;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener{
    private final String supportCode = "8.1";
    String score;
    private int index_send = -1;
    private static final String TAG = "CheckHomeWorkActivity";
    public static final int TAKE_PHOTOS_CODE = 0x65;    //拍照标识
    public static final int SELECTED_LOCAL_FILE = 0x64; //打开本地图片
    public static final int SELECTED_DATACENTER = 0x66; //打开资料中心
    public static final String SELECTED_DATACENTER_LABEL = "selected_datacenter_label"; //打开资料中心
    public static final int PIC_TYPE = 201;
    private boolean isAllPassed = true;
    private boolean mIsMiniBook = false;
    private boolean isCanClick = true;
    private boolean mIsCreated = true;
    private String miniBookGroupId = "";
    private String miniBookName = "";
    private long miniCreateTime = 0;
    private boolean isNotJump = true;
    private JSONArray rcmdsInfoPlist;
    private TextView ai_pigai;              //ai批改开关
    private RelativeLayout rl_aiScan;       //批改框
    private RelativeLayout rl_layoutAnswer; //底部答案区域
    private RecyclerView scrollView_contain;
    private CheckWorkAdapter mCheckWorkAdapter;
    private WebViewWrapper webView;
    int down_y;
    int down_x;
    int up_x;
    int up_y;
    private boolean mNoEvaluation = false;
    private TextView tvMiniTip;
    private ImageView image_showdetail;
    private ImageView image_ai;
    private Handler mTimingStorageHandler = null;
    private boolean mIsUploadingAnnotation = false;

    /**
     * 必须设置此页canvas的固定长宽
     */
    private static final float DEFAULT_CANVAS_WIDTH = 500;
    private static final float DEFAULT_NUMBER_BOTTOM_TOOLBAR = 6.5f;

    public int signLayoutHeight;
    public int signLayoutWidth;
    public ImageLayer imageLayer;
    //drawingView
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    //TextView
    public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();
    //TagView
    public final Map<Integer, List<MyText>> mTagMap = new HashMap<>();

    private final ArrayList<ImageViewSign> imageSignList = new ArrayList<>();

    public ArrayList<AudioImageView> audioImageList = new ArrayList<>();
    public ArrayList<DeleteView> deleteAudioList = new ArrayList<>();
    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();
    private final ArrayList<DeleteView> videoDeleteImageList = new ArrayList<>();

    public ArrayList<Integer> pidList = new ArrayList<>();
    private final ArrayList<String> imagePathName = new ArrayList<>();
    private final ArrayList<RotateWH> layoutParamList = new ArrayList<>();
    private final ArrayList<Boolean> isAddSign = new ArrayList<>();

    private final JSONArray cmdPic = new JSONArray();
    private final JSONArray changePic = new JSONArray();
    private final ArrayList<Integer> changePidId = new ArrayList<>();

    private final ArrayList<String> imagePathList = new ArrayList<>();
    private final Map<String, VideoImageView> mCompressVide = new HashMap<>();

    /**
     * Page numbers start at 1. map_ai is keyed by this page number.
     */
    public int currentPage = 1;
    private int pageSize;
    private boolean isFirst;

    private String tagText;

    public ZoomLayout zoomDrawLayout;

    private RelativeLayout rlScrollView;
    private LinearLayout mRecordMp3;
    private LinearLayout mPictureFlip;

    private Toolbar mToolbar;
    private String nc_label;
    private UploadVideoDialog uploadVideoDialog;

    private String url = "";
    private long pgDuration = 0;

    private Gson mGson;
    public static String fileId = "";
    public static String location = "";
    public static String locationPath = "";
    private String originalImageDir;
    private JSONArray imageOSSPathList;

    private View view;

    /**
     * 10 * 1000 ms, which is 10 seconds between draft checks.
     */
    private static final int STORAGE_TIMING_DEFAULT = 10 * 1000;

    private int bitStatus = 0;
    private int mReviseTimes;
    private boolean enableRevise = false;
    public LoadingDialog myDialog;

    //是否修正
    public boolean revisionLabel = false;
    public boolean workSetRevision = false;
    public boolean scoreLabel = false;
    public String ss_score = "";
    public String ss_something = "";
    public int rightNum;
    public int wrongNum;
    private TextView tvStudentName;

    private ImageView nextPage;
    //图片书写模式页码改变
    private TextView pageSign;
    private RelativeLayout rl_answerContainer;
    private ImageView prePage;
    private RelativeLayout rlUpload;
    private BroadcastReceiver receiver;

    /**
     * Same value as Activity.RESULT_OK.
     */
    private static final int RESULT_OK = -1;
    // 裁剪图片的请求标识
    private static final int CROP_IMAGE = 0x99;

    public static boolean canUseMyMini = false;

    private final List<Integer> list_width = new ArrayList<>();
    private final List<Integer> list_height = new ArrayList<>();
    String coverPath = "";
    int time = 0;
    long aPgDuration = 0;

    private static final String GRADE_SCORE = "gradeScore";
    private static final String TEMPLATE_INFOS = "templateInfos";
    private static final String PATH_RCMDS = "rcmds";

    private LinearLayout ll_upload_tip;

    public String grade;
    public String evaluate_comment;
    public String evaluate_score;
    public String evaluate_label2;
    public int gradeScore;
    private List<GetTemplateResp.PlistTemplateDimensions> mPlistTemplateDimensions;

    private AccuracyWidget mAccuracyWidget;
    private TextView tvAddToWrong;
    public Boolean isZyj;
    private WorkAnnotationBean mCoursewareInfo;
    private boolean mIsCoursewareAnnotation;

    private String zyId;
    private int zyStatus;
    private String pizhuFileId;
    private String pizhuUrl;

    private List<String> mEvaluateImages;
    private PictureProcess mPictureProcess;

    private FrameLayout mEvaluateSidebarHost;
    private View mEvaluateCollapsedHandle;
    private TextView mEvaluateCollapseLabel;
    private View mPadThumbnailStripHost;
    private HomeworkEvaluatePanel mPadEvaluatePanel;
    private boolean mPadEvaluateBound;
    private boolean mPadEvaluateAutoOpenAttempted;
    private boolean mPadEvaluateRestoreExpandedAfterWrongQuestion;

    private final RecordVideo.Callback mCallback = new RecordVideo.Callback() {
        @Override
        public void onSuccess(VideoFile info) {
            YXTLog.d(TAG, "info:" + info);
            solveVideoSuccess(info);
        }

        @Override
        public void onCompress(VideoFile videoFile) {
            YXTLog.d(TAG, "onCompress videoImageView :" + videoFile.getProgress());
            // Compression progress goes to the video view registered under the source path.
            // Progress for an unregistered path is dropped.
            VideoImageView mVideoImageView = mCompressVide.get(videoFile.getSrcPath());
            if (mVideoImageView != null) {
                mVideoImageView.onCompress(videoFile.getProgress());
            }
        }
        @Override
        public void onCompressMultiSuccess(List<VideoFile> videoFiles) {

        }
    };

    private WorkAnnotationBean mWorkAnnotation;
    private AnnotationParams mAnnotationParams;
    private String mAnnotationRootPath;
    private String mWebHomeworkRootPath;
    private boolean mHasDraft;
    private boolean mIsDraft;
    private String mResultCmds;

    /**
     * web 端传入了 appraiseSyncJson 时为 true
     */
    private boolean mReplyAppraiseSyncOnExit;
    private String mWebAppraiseSyncJson;

    private View mRlWrong;
    private HomeworkWrongQuestionCoordinator mWrongQuestionCoordinator;
    private HomeworkWrongQuestionEntryHandler mWrongQuestionEntryHandler;
    private HomeworkWrongQuestionConfirmDialog mWrongQuestionConfirmDialog;

    public MediaPlayer mediaPlayer;
    private RecordVideo mRecordVideoTask;

    int currentSelectId = -1;     //当前选中的图片
    private String currentplayingName = "";  //当前播放的音频名字

    /**
     * AI answer views for each page, keyed by the 1-based page number.
     */
    private final Map<Integer, List<AnswerView>> map_ai = new HashMap<>();
    public boolean isFirstLoading = true;
    public String ss = "";
    private float currentYOffSet = 0;
    private float currentYOffSetAudio = 0;
    private int currentIndex = 0;
    private int currentAudioIndex = 0;
    private boolean isFirstShow = true;

    private Map<String, Object> mCorrectionParams;
    private ZyDetailResp mZyDetailResponse;
    private FlipPopupWindow mFlipPopupWindow;
    private TextPopupWindow mTextPopupWindow;
    private MorePopupWindow mMorePopupWindow;
    public PaintPopupWindow mPaintPopupWindow;
    private EvaluateDialog mCommentDialog;
    private EraserPopupWindow mEraserPopupWindow;

    private int mLastHandwritingNum;          //每个页面的上一次的手写数量
    private int mLastEraserNum;               //每个页面的上一次的橡皮数量
    private int mLastEditorCount;
    private int mNextEditorCount;

    private ImageView mSaveStateIcon;
    private TextView mSaveStateText;

    private LinearLayout mSaveStateRoot;
    private boolean isAnimating = false;//是否正在动画

    private Map<String, Integer> videoStatus_map;
    private JSONObject jsonVideoLocalPath;
    private List<String> listVideoIds;
    private RecordPopWindow recordPopWindow;

    private boolean isChecking = false;
    private final List<VideoImageView> list_send = new ArrayList<>();
    private long mPigaiStartTime; //点击AI批改图标的时间戳

    private static final int ADD_TAG = 0x33;

    private final static int FUN_PAINT = 1;
    private final static int FUN_TEXT = 2;
    private final static int FUN_ERASER = 3;
    private final static int FUN_RIGHT = 4;
    private final static int FUN_ERROR = 5;
    private final static int FUN_LABEL = 6;
    private final static int FUN_ROTATE = 7;
    private final static int FUN_QUOTE = 8;
    private final static int FUN_RECORD_AUDIO = 9;
    private final static int FUN_RECORD_CLASS = 10;
    private final static int FUN_RECORD_VIDEO = 11;
    /**
     * The paint tool is active until another function is chosen.
     */
    private int currentFunction = FUN_PAINT;
    private boolean jump = false;

    /**
     * 批改通过
     */
    public final static int EXAMINING_PASSED = 1;
    private final static String zaipigai = "zaipigai";

    /**
     * A file that already exists locally is handled exactly like a finished download. A failed
     * download only dismisses the loading dialog.
     */
    private final OssUtil.DownloadListener mDownloadListener = new OssUtil.DownloadListener() {
        @Override
        public void onFinish(String s) {
            syncProcessFile(s);
        }

        @Override
        public void onFail(String s) {
            dismissLoadingDialog();
        }

        @Override
        public void onFileExist(String s) {
            syncProcessFile(s);
        }

        @Override
        public void onProgress(int i) {

        }

        @Override
        public void onStart() {

        }
    };

    // 定时检查批注是否有变化，有变化则保存草稿
    private final Runnable mTimingStorageRunnable = new Runnable() {
        @Override
        public void run() {
            getLatestEditorCounts();
            YXTLog.i(TAG, "Last editor count: " + mLastEditorCount + " ,Next editor count: " + mNextEditorCount);
            // A save runs only when the editor count changed since the last tick or an element was
            // moved, and never while an annotation upload is in progress. A skipped tick still
            // reschedules below.
            if ((mLastEditorCount != mNextEditorCount || CmdsUtils.getInstance().mIsMoveElement)
                    && !mIsUploadingAnnotation) {
                // The current count becomes the baseline for the next comparison. The move flag is
                // cleared so the same move does not cause a second save.
                mLastEditorCount = mNextEditorCount;
                mNextEditorCount = 0;
                CmdsUtils.getInstance().mIsMoveElement = false;
                if (mHandler == null) {
                    YXTLog.e(TAG, "mHandler is null");
                }
                // On pad, message 1 calls updateDraftView(true) before saving. Message 2 calls
                // updateDraftView(false) one second after the file write. If mHandler is null,
                // both are skipped and only the error above is logged.
                if (DeviceUtil.isPad() && mHandler != null) {
                    mHandler.sendEmptyMessage(1);
                }
                saveAnnotationImage(() -> {
                    YXTLog.i(TAG, "Start upload annotation data.");
                    // The draft file is written only after saveAnnotationImage calls back, and
                    // mHasDraft turns true only once that write has been issued.
                    FileUtils.writeFile(mAnnotationRootPath + File.separator + "info.plist", mResultCmds, false);
                    mHasDraft = true;
                    if (DeviceUtil.isPad() && mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(2, 1000L);
                    }
                });
            }
            // This reschedule sits outside the change check, so the runnable re-posts itself every
            // STORAGE_TIMING_DEFAULT (10 s) whether or not it saved.
            mTimingStorageHandler.postDelayed(mTimingStorageRunnable, STORAGE_TIMING_DEFAULT);
        }
    };

    /**
     * Message 1 shows the draft view in its true state and message 2 in its false state. Other
     * message codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                updateDraftView(true);
            } else if (message.what == 2) {
                updateDraftView(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations opens this page with no transition.
        overridePendingTransition(0,0);
        YXTLog.d(TAG, "onCreate");

        AppraiseGlobalLoading.dismiss();
        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Phones and pads use different layouts, and only the phone layout gets the bottom
        // toolbars below.
        setContentView(!DeviceUtil.isPad() ? R.layout.check_homework_layout : R.layout.check_homework_layout_pad);

        DocCenterQuote.setCanUseMyMini(true);
        // CmdsUtils is a shared singleton, so its command list and index points are emptied before
        // this page loads its own.
        CmdsUtils.getInstance().cmdsList.clear();
        CmdsUtils.getInstance().indexPoint.clear();
        initIntentData();
        initView();
        if (!DeviceUtil.isPad()) {
            initBottomToolbars();
        }
        initBroadCast();
        getIntentData();
        // This must follow initIntentData and getIntentData. mAnnotationParams stays null only
        // when the activity had no intent, hence the null check.
        mWebAppraiseSyncJson = mAnnotationParams != null ? mAnnotationParams.getAppraiseSyncJson() : null;
        // Replying with appraise sync on exit is enabled only for a non-empty JSON string from the
        // web side.
        mReplyAppraiseSyncOnExit = !TextUtils.isEmpty(mWebAppraiseSyncJson);
        syncWebCommentToNativeOnEnter();
        // The web appraise values are copied into the activity and the evaluate images remapped to
        // the native root before initData runs. The panel widgets are then refreshed from those
        // fields.
        if (mReplyAppraiseSyncOnExit) {
            AppraiseSyncBridge.applyJsonToActivity(this, mWebAppraiseSyncJson);
            remapEvaluateImagesToNativeRoot();
            HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
            if (panel != null) {
                panel.syncAppraiseOptionWidgetsFromActivity();
            }
        }
        initData();
        if (!mIsMiniBook) {
            initCanvas();
            // currentPage is 1-based while adapter and list positions are 0-based. For example,
            // page 3 selects and scrolls to position 2. Page 1 needs no jump.
            if (currentPage > 1) {
                toPage(currentPage);
                if (mCheckWorkAdapter != null) {
                    mCheckWorkAdapter.setmSelectPosition(currentPage - 1);
                }
                if (scrollView_contain != null) {
                    scrollView_contain.scrollToPosition(currentPage - 1);
                }
            }
        }
        // When the organisation does not support homework OCR, both AI entry views are hidden.
        if (!OrgSettingUtil.Companion.getInstance().getSupportZyPigaiOcr()) {
            ai_pigai.setVisibility(View.GONE);
            image_ai.setVisibility(View.GONE);
            // 隐藏 AI 时同步刷新错题栏可见性
            updateRlWrongBarVisibility();
        }
        if (!mIsMiniBook) {
            // A pizhuUrl equal to the "zaipigai" marker hides the AI operation. Otherwise, AI
            // answers stored for the current page put imageLayer on top, make it touchable, and
            // switch the toggle text to the close label.
            if (!TextUtils.equals(pizhuUrl, zaipigai)) {
                if (ArrayUtil.isNotEmpty(map_ai.get(this.currentPage))) {
                    imageLayer.bringToFront();
                    imageLayer.setActivity(this);
                    imageLayer.setCanTouch(true);
                    ai_pigai.setText(getResources().getString(R.string.close_ai));
                }
            } else {
                hideAIOperation();
            }
            getTeacherSet();
            getZyDetail();
            getZyjOrgSetting();
        }

        // Recorded videos are stored in a "video" folder under the annotation root path.
        String recordPath = mAnnotationRootPath + "/video";
        mRecordVideoTask = new RecordVideo(recordPath);
        mRecordVideoTask.maxLength(5).addCallback(mCallback);

        mPictureProcess = new PictureProcess(this);
        initNoEvaluationView();
    }

    /**
     * A missing "annotation" extra is replaced by a default AnnotationParams, so the getters below
     * always have an object to read from.
     */
    private void initIntentData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            mAnnotationParams = IntentCompat.getSerializableExtra(intent, "annotation", AnnotationParams.class);
            if (mAnnotationParams == null) {
                YXTLog.e(TAG, "initIntentData, AnnotationParams is null, use default.");
                mAnnotationParams = new AnnotationParams();
            }
            zyId = mAnnotationParams.getHomeworkId();
            mAnnotationRootPath = mAnnotationParams.getPlistPath();
            mWebHomeworkRootPath = mAnnotationParams.getWebHomeworkRootPath();
            mNoEvaluation = mAnnotationParams.getNeedEvaluation();

            // grade and evaluate_label2 both start from the same evaluate label.
            grade = evaluate_label2 = mAnnotationParams.getEvaluateLabel();
            evaluate_score = mAnnotationParams.getEvaluateScore();
            evaluate_comment = mAnnotationParams.getEvaluateComment();

            mIsCoursewareAnnotation = mAnnotationParams.isCoursewareAnnotation();
            mCoursewareInfo = mAnnotationParams.getCoursewareInfo();
            mIsDraft = mAnnotationParams.getHasDrafts();
            pizhuFileId = mAnnotationParams.getPiZhuFileId();
            pizhuUrl = mAnnotationParams.getPiZhuUrl();
            isZyj = mAnnotationParams.isZYJ();
            pgDuration = mAnnotationParams.getPiZhuDuration();
            zyStatus = mAnnotationParams.getZyStatus();
            mReviseTimes = mAnnotationParams.getWorkReviseTime();
            mIsMiniBook = mAnnotationParams.isMiniBookAnnotation();
            miniBookName = mAnnotationParams.getMiniBookName();
            miniBookGroupId = mAnnotationParams.getMiniBookGroupId();
            miniCreateTime = mAnnotationParams.getMiniBookCreateTime();
            // A mini book counts as created when it is either a new mini book or a new mini-book
            // draft.
            mIsCreated = mAnnotationParams.isNewMiniBook() || mAnnotationParams.isMiniBookNewDrafts();
        }
    }

    /**
     * Holds a page's width and height before rotation (o) and after rotation (r).
     */
    static class RotateWH {
        int oWidth;
        int oHeight;
        int rWidth;
        int rHeight;

        public RotateWH(int oWidth, int oHeight, int rWidth, int rHeight) {
            this.oWidth = oWidth;
            this.oHeight = oHeight;
            this.rWidth = rWidth;
            this.rHeight = rHeight;
        }
    }

    private String mEvaluationContent;

}
