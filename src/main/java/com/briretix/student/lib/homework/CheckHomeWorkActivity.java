package com.briretix.student.lib.homework;

import android.content.BroadcastReceiver;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.GetTemplateResp;
import com.briretix.student.lib.api.response.ZyDetailResp;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.download.oss.OSSHelper;
import com.briretix.student.lib.homework.evaluate.EvaluateDialog;
import com.briretix.student.lib.homework.popup.EraserPopupWindow;
import com.briretix.student.lib.homework.popup.FlipPopupWindow;
import com.briretix.student.lib.homework.popup.HomeWorkPopWindow;
import com.briretix.student.lib.homework.popup.MorePopupWindow;
import com.briretix.student.lib.homework.popup.PaintPopupWindow;
import com.briretix.student.lib.homework.popup.TextPopupWindow;
import com.briretix.student.lib.homework.toolbar.Toolbar;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.view.AccuracyWidget;
import com.briretix.student.lib.homework.view.AnswerView;
import com.briretix.student.lib.homework.view.AudioImageView;
import com.briretix.student.lib.homework.view.DeleteView;
import com.briretix.student.lib.homework.view.DrawingView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.ImageViewSign;
import com.briretix.student.lib.homework.view.MyText;
import com.briretix.student.lib.homework.view.VideoImageView;
import com.briretix.student.lib.mini.minibook.MiniBookOperationDialog;
import com.briretix.student.lib.model.WorkAnnotationBean;
import com.briretix.student.lib.record.RecordVideo;
import com.briretix.student.lib.record.VideoFile;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.ZoomLayout;
import com.briretix.student.lib.view.dialog.UploadVideoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.evtatec.image.picturelib.PictureProcess;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 图片旋转前后的宽高
     */
    static class RotateWH {
        /**
         * oWidth and oHeight are the image size before rotation, rWidth and rHeight the size after
         * it.
         */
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

    private static final String TAG = CheckHomeWorkActivity.class.getSimpleName();

    private static final int ADD_TAG = 51;
    public static final int AUDIO_IMAGE = 7;
    private static final int CROP_IMAGE = 153;
    /**
     * ERROR_INDEX, ERROR_SIGN and EXAMINING_PASSED all equal 1, and RIGHT_INDEX and RIGHT_SIGN
     * both equal 0. Each belongs to its own set of values, so do not compare values across sets.
     */
    public static final int ERROR_INDEX = 1;
    public static final int ERROR_SIGN = 1;
    public static final int EXAMINING_PASSED = 1;
    /**
     * The FUN_* values identify the active tool and must stay distinct from one another.
     */
    private static final int FUN_PAINT = 1;
    private static final int FUN_TEXT = 2;
    private static final int FUN_ERASER = 3;
    private static final int FUN_RIGHT = 4;
    private static final int FUN_ERROR = 5;
    private static final int FUN_LABEL = 6;
    private static final int FUN_ROTATE = 7;
    private static final int FUN_QUOTE = 8;
    private static final int FUN_RECORD_AUDIO = 9;
    private static final int FUN_RECORD_CLASS = 10;
    private static final int FUN_RECORD_VIDEO = 11;
    public static final int IMAGE_MAX_ROW_COUNT = 3;
    private static final int MAX_NUMBER_WORK_REVISAL = 2;
    public static final int PIC_TYPE = 201;
    public static final int RIGHT_INDEX = 0;
    public static final int RIGHT_SIGN = 0;
    public static final int SEAL_HARD = 2;
    public static final int SEAL_PASS = 3;
    public static final int SEAL_NOT_BAD = 4;
    public static final int SEAL_GOOD = 5;
    public static final int SEAL_PERFECT = 6;
    public static final int TAKE_PHOTOS_CODE = 101;

    /**
     * Holds one of the FUN_* values. It starts at 1, which is FUN_PAINT.
     */
    private int currentFunction = 1;
    private static final float DEFAULT_CANVAS_WIDTH = 500;
    private static final float DEFAULT_NUMBER_BOTTOM_TOOLBAR = 6.5f;

    private RelativeLayout rl_layoutAnswer;
    private RelativeLayout rl_answerContainer;

    private View view;
    private Toolbar mToolbar;
    private boolean mHasDraft; // 判断是否存在草稿
    private MorePopupWindow mMorePopupWindow;
    public PaintPopupWindow mPaintPopupWindow;
    private EraserPopupWindow mEraserPopupWindow;
    private TextPopupWindow mTextPopupWindow;
    private FlipPopupWindow mFlipPopupWindow;

    public ZoomLayout zoomDrawLayout;
    private RelativeLayout rlScrollView;
    private RecyclerView scrollView_contain;
    private ImageView prePage;
    private ImageView nextPage;
    private TextView pageSign;
    private RelativeLayout rlUpload;
    private TextView tvAddToWrong;
    private LinearLayout llGuide;
    private RelativeLayout rlGuide;
    private LinearLayout ll_upload_tip;
    private LinearLayout mPictureFlip;
    private TextView tvMiniTip;
    private TextView tvStudentName;
    private ImageView image_showdetail;
    private WebViewWrapper webView;
    private AccuracyWidget mAccuracyWidget;
    private CheckWorkAdapter mCheckWorkAdapter;
    private EvaluateDialog mCommentDialog;
    private UploadVideoDialog uploadVideoDialog;
    private BroadcastReceiver receiver;
    private MiniBookOperationDialog.ClickInterface clickInterface;

    private ImageView mSaveStateIcon;
    private TextView mSaveStateText;
    private LinearLayout mSaveStateRoot;
    /**
     * 草稿相关
     */
    private String mHomeworkRootPath; // 草稿根目录
    private String mAnnotationRootPath; // 批注根目录
    private static final String PATH_RCMDS = "rcmds"; // 笔迹指令存放地址
    private String mResultCmds;
    private int mLastEditorCount = 0;
    private int mNextEditorCount = 0;
    private int mLastEraserNum;
    private int mLastHandwritingNum;
    private boolean mIsDraft;
    /**
     * 10 * 1000 ms is a 10 s interval between draft saves.
     */
    private static final int STORAGE_TIMING_DEFAULT = 10 * 1000; // 定时保存草稿，间隔时间。单位：毫秒.
    private boolean mIsUploadingAnnotation = false;
    private boolean mIsNewMinibookDrafts = false;

    /**
     * Same value as Activity.RESULT_OK (-1), which it hides inside this class.
     */
    private static final int RESULT_OK = -1;
    public static final String MINIBOOK_GROUPID = "miniBook_groupId";
    public static final String MINIBOOK_NAME = "miniBook_name";
    public static final String MINIBOOK_LABEL = "miniBook_label";
    public static final String NOTIFY_MINIBOOK_REFRESH = "notity_minibook_refresh";
    public static final String MINIBOOK_CREATED = "miniBook_created";
    public static final String MINIBOOK_IMAGE_PATH = "miniBook_image_path";
    public static final String MINIBOOK_IMAGE_INDEX = "miniBook_image_index";
    public static final String MINIBOOK_CREATE_TIME = "minibook_create_time";
    public static final String SELECTED_DATACENTER_LABEL = "selected_datacenter_label";
    public static final String MINIBOOK_IMAGE_NAME = "miniBook_image_name";

    private long miniCreateTime = 0L;

    public static final int SELECTED_LOCAL_FILE = 100; // 选择本地文件
    public static final int SELECTED_DATACENTER = 102; // 选择数据中心的文件
    /**
     * These statics are shared by every instance and keep their values after the activity is
     * destroyed. canUseMyMini is set back to true on each onCreate.
     */
    public static boolean canUseMyMini;
    public static boolean mIsMiniBook;
    public static boolean label;

    /**
     * 指令相关
     */
    public static final String COMMENT_INFO = "commentInfo";
    public ImageLayer imageLayer;

    private LinearLayout mRecordMp3;
    private HomeWorkPopWindow recordPopWindow;

    public static final String VIDEO_STATUS = "video_status";

    /**
     * Static, so its value remains visible to the next instance of this activity.
     */
    public static String fileId = "";

    String score;

    /**
     * 教学笔记批注图片是否放大
     */
    public static final String ZOOM_TO_ORIGIN = "zoom_to_origin";

    public static final String CHECKED_COLLECTION = "checked_collection";

    public static final String SHOW_STUDENT_NAME = "show_student_name";

    private MP3Recorder mp3Recorder;
    private HomeWorkPopWindow sealPopWindow;
    public static String location = "";
    public static String locationPath = "";

    public MediaPlayer mediaPlayer;

    private PictureProcess mPictureProcess;
    private RecordVideo mRecordVideoTask;

    private static final String KEY_SEND_AND_SKIP = "SendAndSkip_key";

    public String evaluate_label2; // 设置评价标识
    public String evaluate_score; // 设置评分
    public String evaluate_comment; // 设置评语

    public Boolean isZyj;
    private Gson mGson;
    private boolean isAllPassed = true; // 默认通过

    private String miniBookGroupId = ""; // 绘本Id
    private boolean isCanClick = true; // 能否点击，防抖
    private String miniBookName = ""; // 绘本名称

    private boolean mIsCreated = true;

    private int imageIndex = -1;
    private boolean isNotJump = true;

    private int mSelectImgIndex = -1;

    private Handler mTimingStorageHandler = null;

    private final List<Integer> list_width = new ArrayList<>();
    private final List<Integer> list_height = new ArrayList<>();

    private Map<String, Object> mCorrectionParams;
    private String mEvaluationContent;
    private List<String> mEvaluateImages;

    private String mFileUrl;

    private boolean mNoEvaluation = false;
    private boolean mShowStudentName = false;
    private float mAnswerSheetTotalScore = -1.0f;
    private float mAnswerSheetStudentScore = -1.0f;

    private final String supportCode = "8.1";
    /**
     * Read once when the activity is constructed. Later changes to the org setting do not affect
     * this instance.
     */
    private final boolean supportVideo = OrgSettingUtil.Companion.getInstance().getEnableZyVideo();

    private String functionLabel;
    private JSONArray imageOSSPathList;
    private JSONObject jsonVideoLocalPath;
    private List<String> listVideoIds;
    private WorkAnnotationBean mCoursewareInfo;
    private WorkAnnotationBean mWorkAnnotation;
    private boolean mIsCoursewareAnnotation;
    private long mPigaiStartTime;
    private List<GetTemplateResp.PlistTemplateDimensions> mPlistTemplateDimensions;
    private int mReviseTimes;
    private ZyDetailResp mZyDetailResponse;
    private String nc_label;
    private String originalImageDir;
    private int pageSize;
    private String pizhuFileId;
    private String pizhuUrl;
    private JSONArray rcmdsInfoPlist;
    public int rightNum;
    public int wrongNum;
    public int signLayoutHeight;
    public int signLayoutWidth;
    private int studentId;
    private String tagText;
    private Map<String, Integer> videoStatus_map;
    private String zyId;

    private boolean jump = false;
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();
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
     * 1-based page number, see the conversion in onCreate.
     */
    public int currentPage = 1;
    private long pgDuration = 0L;
    private int bitStatus = 0;
    private boolean enableRevise = false;
    public boolean revisionLabel = false;
    public boolean nextSkip = false;
    public boolean workSetRevision = false;
    public boolean scoreLabel = false;
    public String ss_score = "";
    public String ss_something = "";
    private boolean isAnimating = false;
    private boolean isChecking = false;
    private final List<VideoImageView> list_send = new ArrayList<>();


    // 视频录制回调
    private final RecordVideo.Callback mCallback = new RecordVideo.Callback() {
        @Override
        public void onSuccess(VideoFile videoFile) {
            YXTLog.d(TAG, "info:" + videoFile);
            solveVideoSuccess(videoFile);
        }

        @Override
        public void onCompressMultiSucess(List<VideoFile> list) {

        }

        @Override
        public void onCompress(VideoFile videoFile) {
            YXTLog.d(TAG, "onCompress videoImageView :" + videoFile.getProgress());
            // Progress is keyed by source path. Progress for a path with no view registered yet is
            // ignored.
            VideoImageView videoImageView = mCompressVide.get(videoFile.getSrcPath());
            if(videoImageView!=null)
                videoImageView.onCompress(videoFile.getProgress());
        }
    };


    public String grade;
    public int gradeScore;
    private int zyStatus;
    private final static String CURRENT_COMMENT = "currentComment";
    private final static String CURRENT_SCORE = "currentScore";
    private final static String CURRENT_GRADE = "currentGrade";
    private final static String GRADE_SCORE = "gradeScore";
    private final static String TEMPLATE_INFOS = "templateInfos";
    public LoadingDialog myDialog;
    private ImageView image_ai;
    private TextView ai_pigai;
    int down_x, down_y;
    int up_x, up_y;
    private int[] int_distance;
    private static final String zaipigai = "zaipigai";
    int currentSelectId = -1;

    private String currentplayingName = "";
    String coverPath = "";
    int time = 0;
    long aPgDuration = 0;

    private boolean isFirst;
    private final Map<Integer, List<AnswerView>> map_ai = new HashMap<>();
    public boolean isFirstLoading = true;
    public String ss = "";
    private String url = "", question = "";
    private String reason = "";
    private int index_send = -1;
    private RelativeLayout rl_aiScan;

    private float currentYOffSet = 0;
    private float currentYOffSetAudio = 0;
    private int currentIndex = 0;
    private int currentAudioIndex = 0;
    private boolean isFirstShow = true;

    private final OSSHelper.DownloadListener mDownloadListener = new OSSHelper.DownloadListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int percent) {
        }

        @Override
        public void onFinish(String localPath) {
            // A finished download and an already existing local file are handled the same way. A
            // failure only closes the loading dialog.
            syncProcessFile(localPath);
        }

        @Override
        public void onFail(String errorPath) {
            dismissLoadingDialog();
        }

        @Override
        public void onFileExist(String localPath) {
            syncProcessFile(localPath);
        }
    };

    // 定时保存草稿：编辑内容有变化且未在上传批注时保存
    private final Runnable mTimingStorageRunnable = new Runnable() {
        @Override
        public void run() {
            getLatestEditorCounts();
            YXTLog.i(TAG, "Last editor count: " + mLastEditorCount + " ,Next editor count: " + mNextEditorCount);
            // A save runs only when the editor count changed since the last tick or an element was
            // moved, and never while an annotation upload is in progress.
            if ((mLastEditorCount != mNextEditorCount || CmdsUtils.getInstance().mIsMoveElement)
                    && !mIsUploadingAnnotation) {
                // The counts and the move flag are reset before saving, so the same change is not
                // saved again on the next tick.
                mLastEditorCount = mNextEditorCount;
                mNextEditorCount = 0;
                CmdsUtils.getInstance().mIsMoveElement = false;
                if (mainApplication.isPad()) {
                    mHandler.sendEmptyMessage(1);
                }
                saveAnnotationImage();
                // The command plist is overwritten in the annotation root on every save, after
                // saveAnnotationImage has run.
                FileUtils.writeFile(mAnnotationRootPath + File.separator + "info.plist", mResultCmds, false);
                mHasDraft = true;
                // On pad, the save state shown above is hidden again 1 s later.
                if (mainApplication.isPad()) {
                    mHandler.sendEmptyMessageDelayed(2, 1000L);
                }
                YXTLog.i(TAG, "Timing save cmds.");
            }
            // The runnable reschedules itself every STORAGE_TIMING_DEFAULT ms even when nothing
            // was saved, so the timer keeps running until it is removed from
            // mTimingStorageHandler.
            mTimingStorageHandler.postDelayed(CheckHomeWorkActivity.this.mTimingStorageRunnable, STORAGE_TIMING_DEFAULT);
        }
    };

    // 1：显示草稿保存状态，2：隐藏草稿保存状态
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
        YXTLog.d(TAG, "onCreate");
        // Keeps the screen on while marking.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The send-and-skip choice is restored from preferences on every start.
        nextSkip = SpUtil.INSTANCE.getBoolenBriretix(KEY_SEND_AND_SKIP);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The phone and pad layouts differ. Only the phone layout gets the bottom toolbars.
        if(!mainApplication.isPad()) {
            setContentView(R.layout.check_homework_layout);
        }else {
            setContentView(R.layout.check_homework_layout_pad);
        }

        canUseMyMini = true;
        // CmdsUtils is a singleton that outlives this activity. Its command list and index points
        // are cleared so strokes from an earlier session do not carry into this one.
        CmdsUtils.getInstance().cmdsList.clear();
        CmdsUtils.getInstance().indexPoint.clear();
        initView();
        if(!mainApplication.isPad()){
            initBottomToolbars();
        }
        initBroadCast();
        getIntentData();
        initData();
        // Mini-book mode skips the canvas, the page jump, the AI setup and the homework detail
        // requests.
        if (!mIsMiniBook) {
            initCanvas();
        }
        if (!mIsMiniBook) {
            // currentPage is 1-based, while the adapter and RecyclerView positions are 0-based.
            // For example, page 3 selects and scrolls to position 2. Page 1 is the default and
            // needs no jump.
            if(currentPage>1){
                toPage(currentPage);
                if(mCheckWorkAdapter!=null){
                    mCheckWorkAdapter.setmSelectPosition(currentPage-1);
                }
                if(scrollView_contain!=null){
                    scrollView_contain.scrollToPosition(currentPage-1);
                }
            }
        }

        //初始化AI批阅
        if(!OrgSettingUtil.Companion.getInstance().getSupportZyPigaiOcr()){
            ai_pigai.setVisibility(View.GONE);
            image_ai.setVisibility(View.GONE);
        }

        if (!mIsMiniBook) {
            // AI results are shown only outside the "zaipigai" review state and only when map_ai
            // holds answers for the current page. map_ai is keyed by page number.
            if(!TextUtils.equals(pizhuUrl,zaipigai)){
                if (ArrayUtil.isNotEmpty(map_ai.get(currentPage))) {
                    imageLayer.bringToFront();
                    imageLayer.setActivity(this);
                    imageLayer.setCanTouch(true);
                    ai_pigai.setText(getResources().getString(R.string.close_ai));
                }
            }else {
                //批阅过程中，暂不开放AI显示
                hideAIOperation();
            }
            getTeacherSet();
            getZyDetail();
            getZyjOrgSetting();
        }

        // The video cache sits under the annotation root, so mAnnotationRootPath must already be
        // set by the init calls above.
        String videoCachePath = mAnnotationRootPath + "/video";
        mRecordVideoTask = new RecordVideo(videoCachePath); // 录制视频
        mRecordVideoTask.needCompress().maxLength(5).addCallback(mCallback);
        mPictureProcess = new PictureProcess(this);
        initNoEvaluationView();
    }

    protected void solveVideoSuccess(VideoFile videoFile) {
        // Nothing is done for a null callback result.
        if (videoFile == null) {
            return;
        }

        YXTLog.i(TAG, "solveVideoSuccess: videoFile = " + videoFile);
        String videoPath = videoFile.getSrcPath();
        VideoImageView videoImageView = mCompressVide.get(videoPath);

        // A path already in the map that reports 100 is finished: the existing view is set to 100
        // and the path is dropped from the map, so no second view is added.
        if (videoImageView != null && videoFile.getProgress() == 100) {
            // 压缩完成
            videoImageView.onCompress(100);
            mCompressVide.remove(videoPath);
            return;
        }
        // Any path not yet in the map gets a new view, whatever its progress, and is registered so
        // later compress callbacks can find it.
        VideoImageView videoImage = addLocalVideo(videoPath);
        videoImage.setPath(videoPath);
        mCompressVide.put(videoPath, videoImage);
        videoImage.onCompress(videoFile.getProgress());
    }
}
