/*
 * Runs the screen where homework pages, or the pages of a mini book, are annotated. Each page
 * image becomes a DrawingView shown inside imageLayer. Marks, seals, text boxes, tags, AI answer
 * bubbles, audio and video are placed over it, and most are recorded as commands in the shared
 * CmdsUtils singleton. Saved work is read from info.plist under mAnnotationRootPath: dealInfoPlist
 * or dealMiniBookInfoPlist fill pidList and rcmdsInfoPlist, initData builds one view per page, and
 * initSign replays a page's stored commands the first time it is shown. A timer rebuilds the plist
 * and writes a draft whenever the edit count changes. Sending uploads attached videos one at a
 * time, driven by broadcasts, and then sendAnnotationData writes the final plist and routes it to
 * the homework, mini book or answer-result path.
 */
package com.briretix.student.lib.homework;

import android.content.pm.ActivityInfo;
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
import com.briretix.mp3recorder.MP3Recorder;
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
import com.briretix.student.lib.homework.util.CmdsUtils.Protocol;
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
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.doccenter.CollectionFileProcess;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import cn.briretix.yxt.http.model.CommonFileEntity;
import org.json.JSONException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import com.briretix.student.lib.mini.minilesson.util.MiniNameUtil;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import com.briretix.student.lib.homework.tag.TagActivity;
import android.net.Uri;
import cn.briretix.yxt.commonui.popup.easy.EasyPopup;
import com.briretix.student.lib.api.errorcode.ErrorHandler;
import cn.briretix.yxt.http.api.response.ErrorResp;
import com.briretix.student.lib.homework.tag.AddTagDialog;
import com.briretix.student.lib.homework.tag.TagPopupView;
import com.briretix.student.lib.homework.tag.TagViewModel;
import com.briretix.student.lib.util.system.NetworkUtil;
import com.yalantis.ucrop.UCrop;
import java.util.Iterator;
import com.briretix.student.lib.homework.view.DragView;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;
import java.util.Date;
import com.alibaba.fastjson.JSON;
import com.hjq.permissions.XXPermissions;
import com.briretix.student.lib.mini.minibook.FileProcess;
import com.briretix.student.lib.mini.minibook.MiniBookCommandUtil;
import com.briretix.student.lib.mini.minibook.UploadMiniBook;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import java.io.IOException;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import com.briretix.student.lib.ZySendToOSSUtil;
import com.briretix.student.lib.homework.evaluate.EvaluateScoreView;
import com.briretix.util.ZIP;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.briretix.student.lib.homework.dialog.SetTextDialog;
import com.briretix.student.lib.model.Ai_AnswerBean;
import com.briretix.student.lib.web.SingleUrlGetter;
import java.util.regex.Pattern;
import android.view.Window;
import android.webkit.JavascriptInterface;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.TeacherSetReq;
import cn.briretix.yxt.http.api.request.ZuoyeDetailReq;
import cn.briretix.yxt.http.api.request.ZyjOrgsettingReq;
import com.briretix.student.lib.homework.dialog.ReasonDialog;
import com.briretix.student.lib.homework.util.HomeworkUtil;
import cn.briretix.yxt.homework.minibook.MiniBookUtil;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.os.Looper;
import com.briretix.student.lib.doccenter.ResourceCenterActivity;
import com.briretix.student.lib.mini.minibook.ImagePath;
import com.briretix.student.lib.mini.minibook.MiniBookFunction;
import com.briretix.student.lib.mini.minibook.UploadMaterialDialog;
import com.briretix.student.lib.util.picture.CompressImageUtil;
import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;
import com.briretix.student.lib.api.request.SaveCoursewareAnnotationRequest;
import com.briretix.student.lib.api.request.StopCorrectionRequest;
import com.briretix.student.lib.mini.minibook.OperationResultTipDialog;
import com.briretix.student.lib.model.event.SyncEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Homework checking screen: annotates a submission, attaches audio and video, uploads the attached
 * videos one at a time and then sends the annotation data; progress arrives as broadcasts handled
 * in initBroadCast.
 *
 * Homework checking screen. Pages are 1-based: per-page lists are read at currentPage - 1, map_ai
 * is keyed by page number, and mTextMap/mTagMap are keyed by the page id from pidList.
 *
 * Places check marks, audio bubbles and video bubbles on imageLayer. Each item gets a drag
 * wrapper, a record in CmdsUtils and, for media, a paired delete icon.
 *
 * 批阅作业界面
 *
 * 作业检查页面
 *
 * 批改课件界面
 */
public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 图片旋转前后的宽高
     */
    static class RotateWH {
        /**
         * oWidth and oHeight are the canvas size used when the page rotation is a multiple of 180
         * degrees; rWidth and rHeight are used for 90 and 270 degrees. getCurrentWH,
         * getCurrentWidth and getCurrentHeight choose between the two pairs from the page's
         * DrawingView rotation.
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

    /**
     * Request code for TagActivity. onActivityResult reads the chosen tag from the "TAG" extra
     * into tagText whenever data is present, whatever the result code.
     */
    private static final int ADD_TAG = 51;
    public static final int AUDIO_IMAGE = 7;
    /**
     * Request code for the UCrop screen started from the add-to-wrong button. A RESULT_OK result
     * opens ZyjWrongListActivity for studentId.
     */
    private static final int CROP_IMAGE = 153;
    public static final int ERROR_INDEX = 1;
    public static final int ERROR_SIGN = 1;
    public static final int EXAMINING_PASSED = 1;
    /**
     * Values of currentFunction, the active tool. hideAll receives the same numbers for paint (1),
     * text (2), eraser (3) and rotate (7) to keep that tool's popup open. onClick enables layer
     * touch for AI results only while currentFunction is below 7.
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
    /**
     * Command type of page-picture entries in the plist. dealInfoPlist and dealMiniBookInfoPlist
     * take the page id from slot 2 of each such entry, and setChangePic copies the entry with this
     * type replaced by Protocol.MODIFY_IMAGE.
     */
    public static final int PIC_TYPE = 201;
    public static final int RIGHT_INDEX = 0;
    public static final int RIGHT_SIGN = 0;
    /**
     * Seal ids 2 to 6. addSign drops any of them during the first page load when no evaluation
     * label is set, and for any id other than 0 or 1 it first removes existing seals through
     * checkHasSeal, so only one seal is kept.
     */
    public static final int SEAL_HARD = 2;
    public static final int SEAL_PASS = 3;
    public static final int SEAL_NOT_BAD = 4;
    public static final int SEAL_GOOD = 5;
    public static final int SEAL_PERFECT = 6;
    public static final int TAKE_PHOTOS_CODE = 101;

    /**
     * Starts on painting. Toolbar handlers compare against it to decide between switching tools
     * and toggling the open tool's popup.
     */
    private int currentFunction = FUN_PAINT;
    /**
     * Commands store positions on a page 500 units wide. The code divides the current canvas width
     * by the literal 500f to get the scale, so a 1000 px canvas gives a ratio of 2.
     */
    private static final float DEFAULT_CANVAS_WIDTH = 500;
    /**
     * initBottomToolbars divides the width left over by the literal 6.5f, so six and a half items
     * fill the bar.
     */
    private static final float DEFAULT_NUMBER_BOTTOM_TOOLBAR = 6.5f;

    private RelativeLayout rl_layoutAnswer;
    private RelativeLayout rl_answerContainer;

    private View view;
    private Toolbar mToolbar;
    /**
     * Set by the timing runnable after it writes a draft. While true, the close button and
     * onBackPressed show the save dialog instead of deleting the annotation folder.
     */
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
    /**
     * Working folder holding info.plist, the rcmds images and audio, the video cache and comment
     * images. It comes from the plist_path extra. A success broadcast, a mini book send, or a
     * discard without changes deletes it.
     */
    private String mAnnotationRootPath; // 批注根目录
    private static final String PATH_RCMDS = "rcmds"; // 笔迹指令存放地址
    /**
     * Latest plist text built by getLatestEditorCounts. The timer and the keep button of the save
     * dialog write it to info.plist unchanged.
     */
    private String mResultCmds;
    /**
     * getLatestEditorCounts sets mNextEditorCount from the rebuilt command count plus
     * getEditorCount, and the timer compares it with mLastEditorCount. For example, a last count
     * of 7 and a new count of 9 make the timer save and copy 9 into the last count.
     */
    private int mLastEditorCount = 0;
    private int mNextEditorCount = 0;
    /**
     * Eraser and handwriting totals from the previous annotation, taken from the courseware info
     * or the homework detail. getWorkAnnotation adds the counts of this session to them.
     */
    private int mLastEraserNum;
    private int mLastHandwritingNum;
    private boolean mIsDraft;
    private static final int STORAGE_TIMING_DEFAULT = 10 * 1000; // 定时保存草稿，间隔时间。单位：毫秒.
    /**
     * While true, the timer skips saving. sendAnnotationData clears it at the start and sets it at
     * the end, so no draft is written over data that has been sent.
     */
    private boolean mIsUploadingAnnotation = false;
    private boolean mIsNewMinibookDrafts = false;

    /**
     * Same value as Activity.RESULT_OK (-1), so result checks match the platform constant.
     */
    private static final int RESULT_OK = -1;
    /**
     * Intent extra keys and a broadcast action. getIntentData and initVideoStatus read the same
     * strings as literals, so a change here must be made there too.
     */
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

    /**
     * Creation time of the mini book, used with its name to build the title that recordUpime
     * passes on.
     */
    private long miniCreateTime = 0L;

    /**
     * Request codes for picking a local file and a data center file for a mini book. Both results
     * end in syncProcessFile, which turns the file into pages.
     */
    public static final int SELECTED_LOCAL_FILE = 100; // 选择本地文件
    public static final int SELECTED_DATACENTER = 102; // 选择数据中心的文件
    /**
     * Static flags shared with other screens. onDestroy clears canUseMyMini and label; mIsMiniBook
     * is read in initView before getIntentData sets it again.
     */
    public static boolean canUseMyMini;
    public static boolean mIsMiniBook;
    public static boolean label;

    /**
     * 指令相关
     */
    public static final String COMMENT_INFO = "commentInfo";
    /**
     * Holds the current page's DrawingView and every overlay for that page. setUnTouchAble empties
     * it on each page change and addViews fills it again.
     */
    public ImageLayer imageLayer;

    private LinearLayout mRecordMp3;
    private HomeWorkPopWindow recordPopWindow;

    public static final String VIDEO_STATUS = "video_status";

    /**
     * Static audio source values. They are set while loading stored audio and on a quoted
     * collection, then passed into addQuoteAudioImage, so each new value overwrites the last one.
     */
    public static String fileId = "";

    /**
     * Score string used in the correction request. getHomeworkCmds sets it from evaluate_score
     * after a jump, and from getMyScore otherwise.
     */
    String score;

    /**
     * 教学笔记批注图片是否放大
     */
    public static final String ZOOM_TO_ORIGIN = "zoom_to_origin";

    public static final String CHECKED_COLLECTION = "checked_collection";

    public static final String SHOW_STUDENT_NAME = "show_student_name";

    /**
     * Created per recording by startRecordMp3Again. stopRecordMp3 assumes one already exists.
     */
    private MP3Recorder mp3Recorder;
    private HomeWorkPopWindow sealPopWindow;
    public static String location = "";
    public static String locationPath = "";

    /**
     * One shared player for all audio bubbles. playMp3 stops and releases the previous player
     * before it creates a new one.
     */
    public MediaPlayer mediaPlayer;

    private PictureProcess mPictureProcess;
    private RecordVideo mRecordVideoTask;

    private static final String KEY_SEND_AND_SKIP = "SendAndSkip_key";

    public String evaluate_label2; // 设置评价标识
    public String evaluate_score; // 设置评分
    public String evaluate_comment; // 设置评语

    /**
     * Assigned only on the non-mini-book path of getIntentData. It picks between the local zip
     * path and the upload path in sendHomework and decides whether the revise flag is sent.
     */
    public Boolean isZyj;
    private Gson mGson;
    /**
     * Set to false by initVideoStatus when any video status differs from 1. New video bubbles then
     * get their examine state through setVideoImageStatus.
     */
    private boolean isAllPassed = true; // 默认通过

    private String miniBookGroupId = ""; // 绘本Id
    /**
     * Cleared when a mini book has no pages. forbiddenClick then blocks the toolbar tools until
     * pages are added.
     */
    private boolean isCanClick = true; // 能否点击，防抖
    private String miniBookName = ""; // 绘本名称

    private boolean mIsCreated = true;

    /**
     * 1-based page of a mini book to open first, from the miniBook_image_index extra.
     * initModifyMiniBook jumps to it once when it is above 0.
     */
    private int imageIndex = -1;
    private boolean isNotJump = true;

    /**
     * 0-based page chosen before the screen opened. getIntentData turns it into currentPage, so 2
     * opens page 3 and -1 keeps page 1.
     */
    private int mSelectImgIndex = -1;

    /**
     * Drives the ten-second draft timer. onDestroy clears its callbacks and sets it to null, which
     * ends the self-posting loop.
     */
    private Handler mTimingStorageHandler = null;

    /**
     * Original bitmap sizes, one per page, parallel to drawViewList. parseData uses them to scale
     * AI bounding boxes, and the mini book command builder receives them.
     */
    private final List<Integer> list_width = new ArrayList<>();
    private final List<Integer> list_height = new ArrayList<>();

    private Map<String, Object> mCorrectionParams;
    private String mEvaluationContent;
    private List<String> mEvaluateImages;

    private String mFileUrl;

    private boolean mNoEvaluation = false;
    private boolean mShowStudentName = false;
    /**
     * -1 when the extra is absent. Both values are passed to EvaluateDialog before it is shown.
     */
    private float mAnswerSheetTotalScore = -1.0f;
    private float mAnswerSheetStudentScore = -1.0f;

    private final String supportCode = "8.1";
    /**
     * Read once, when the activity object is created. It decides the 8.1 plist version and whether
     * uploads show the progress dialog.
     */
    private final boolean supportVideo = OrgSettingUtil.Companion.getInstance().getEnableZyVideo();

    private String functionLabel;
    /**
     * Remote image URLs per page. The AI button sends the entry at currentPage - 1, or an empty
     * string when the array is shorter.
     */
    private JSONArray imageOSSPathList;
    /**
     * In answer mode, maps a video file name to its local path. getVideoLocalPath reads it so
     * stored videos play from the device.
     */
    private JSONObject jsonVideoLocalPath;
    /**
     * File ids sent as "videos" and as the mini book reference list. It is filled from the video
     * status extra, inserted lessons and upload results, trimmed by deleteVideoIds, and cleared by
     * the success broadcast.
     */
    private List<String> listVideoIds;
    private WorkAnnotationBean mCoursewareInfo;
    private WorkAnnotationBean mWorkAnnotation;
    private boolean mIsCoursewareAnnotation;
    private long mPigaiStartTime;
    private List<GetTemplateResp.PlistTemplateDimensions> mPlistTemplateDimensions;
    /**
     * Revision count. getWorkAnnotation keeps statistics only while it is below 2, and
     * saveCoursewareAnnotation uses the _dz field once it is above 0.
     */
    private int mReviseTimes;
    private ZyDetailResp mZyDetailResponse;
    private String nc_label;
    private String originalImageDir;
    private int pageSize;
    private String pizhuFileId;
    private String pizhuUrl;
    /**
     * Stored commands not yet turned into live views. deleteSignCmds removes a page's entries once
     * initSign has replayed them, and getHomeworkCmds copies what is left into the output.
     */
    private JSONArray rcmdsInfoPlist;
    /**
     * Tick and cross totals shown by mAccuracyWidget and sent as correctNum and errNum. They start
     * from the stored marks and change as marks are added or deleted.
     */
    public int rightNum;
    public int wrongNum;
    public int signLayoutHeight;
    public int signLayoutWidth;
    private int studentId;
    private String tagText;
    /**
     * Examine status per video id from the video_status extra. A new video bubble whose file id is
     * in the map shows that status.
     */
    private Map<String, Integer> videoStatus_map;
    private String zyId;

    /**
     * Set by the evaluation dialog's jump action. getHomeworkCmds then uses the evaluation values
     * that came with the intent instead of the dialog's inputs.
     */
    private boolean jump = false;
    /**
     * One DrawingView per page, read at currentPage - 1. It also serves as each page's undo list
     * through drawPathList.
     */
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();
    public final Map<Integer, List<MyText>> mTagMap = new HashMap<>();
    /**
     * Marks and seals of every page. drawImage re-adds only those whose pid matches the page
     * shown.
     */
    private final ArrayList<ImageViewSign> imageSignList = new ArrayList<>();
    /**
     * audioImageList and deleteAudioList are parallel: entry i of one is the delete icon of entry
     * i of the other, and deleteAudio and deletePageAllAudio remove both at the same index.
     */
    public ArrayList<AudioImageView> audioImageList = new ArrayList<>();
    public ArrayList<DeleteView> deleteAudioList = new ArrayList<>();
    /**
     * videoImageList and videoDeleteImageList are paired by index the same way; deleteVideo and
     * deletePageAllVideo read both at index i.
     */
    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();
    private final ArrayList<DeleteView> videoDeleteImageList = new ArrayList<>();
    /**
     * Page ids in page order. Overlays carry the page id rather than the page number, so ids stay
     * stable when mini book pages are inserted or deleted.
     */
    public ArrayList<Integer> pidList = new ArrayList<>();
    /**
     * Image file names from the plist, kept relative to the rcmds folder. Its size counts the
     * pages for mini book checks, and its first entry becomes the cover path.
     */
    private final ArrayList<String> imagePathName = new ArrayList<>();
    /**
     * Canvas sizes per page, filled by dealWidthRation. getCurrentWidth and getCurrentHeight
     * finish the activity when the current page has no entry.
     */
    private final ArrayList<RotateWH> layoutParamList = new ArrayList<>();
    /**
     * Per page, whether initSign has already replayed its stored commands. It stops a second visit
     * from adding the same views again.
     */
    private final ArrayList<Boolean> isAddSign = new ArrayList<>();
    /**
     * Every picture command read from the plist. setChangePic copies entries from here into
     * changePic.
     */
    private final JSONArray cmdPic = new JSONArray();
    private final JSONArray changePic = new JSONArray();
    /**
     * Page ids already copied into changePic, so each page adds its modify-image command only
     * once.
     */
    private final ArrayList<Integer> changePidId = new ArrayList<>();
    /**
     * Absolute image paths per page. saveAnnotationImage writes each page's flattened drawing back
     * to the same path.
     */
    private final ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Maps a recording's source path to its bubble while compression runs. solveVideoSuccess and
     * onCompress update the bubble, and the entry is removed when progress reaches 100.
     */
    private final Map<String, VideoImageView> mCompressVide = new HashMap<>();
    public int currentPage = 1;
    /**
     * Review start timestamp from the intent. getHomeworkCmds turns it into the elapsed seconds in
     * aPgDuration when it is above 0.
     */
    private long pgDuration = 0L;
    /**
     * Raised to 1 by isCommented when the stored commands hold an attachment, text box, tag or
     * picture. It is sent as bitStatus.
     */
    private int bitStatus = 0;
    private boolean enableRevise = false;
    public boolean revisionLabel = false;
    /**
     * Stored choice to go straight to the next submission after sending. The success broadcast
     * passes 0 for check_next_state when it is set and 1 otherwise.
     */
    public boolean nextSkip = false;
    public boolean workSetRevision = false;
    public boolean scoreLabel = false;
    public String ss_score = "";
    public String ss_something = "";
    /**
     * isAnimating keeps the scan animation looping; isChecking blocks clicks and tools while an AI
     * request is running. Both are cleared by the AI result broadcasts.
     */
    private boolean isAnimating = false;
    private boolean isChecking = false;
    /**
     * Video bubbles that have a local path, collected when sending starts. index_send walks
     * through them as each upload finishes.
     */
    private final List<VideoImageView> list_send = new ArrayList<>();


    // 视频录制回调
    private final RecordVideo.Callback mCallback = new RecordVideo.Callback() {
        // solveVideoSuccess creates a bubble for each finished recording and updates it again once
        // compression reports 100.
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
            // Compression progress for a recording whose bubble is still registered in
            // mCompressVide; other paths are ignored.
            YXTLog.d(TAG, "onCompress videoImageView :" + videoFile.getProgress());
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
    /**
     * Delete icon offsets in dp from a resource array: index 0 is used on phones and index 1 on
     * pads. It is loaded lazily by initArray.
     */
    private int[] int_distance;
    private static final String zaipigai = "zaipigai";
    /**
     * Toolbar button last selected. Page changes reselect it so the chosen tool stays active on
     * the new page.
     */
    int currentSelectId = -1;

    /**
     * Name of the audio now loaded in mediaPlayer. playMp3Process compares against it to choose
     * between pause or resume and starting a new file.
     */
    private String currentplayingName = "";
    /**
     * Cover path, voice duration and elapsed review seconds, all set by getHomeworkCmds and sent
     * by getCorrectionParams.
     */
    String coverPath = "";
    int time = 0;
    long aPgDuration = 0;

    /**
     * True only while initCanvas replays the first page. addSign uses it to skip seals during that
     * load when no evaluation label is set.
     */
    private boolean isFirst;
    /**
     * AI answer bubbles keyed by page number from 1, not by page id. initMapAnswer creates an
     * empty list for each page.
     */
    private final Map<Integer, List<AnswerView>> map_ai = new HashMap<>();
    /**
     * Tells padAnswerInit to build the web view and show the first answer's details only the first
     * time the panel opens on a page.
     */
    public boolean isFirstLoading = true;
    /**
     * OCR result JSON handed to the web page by showDetail after pageReady.
     */
    public String ss = "";
    private String url = "", question = "";
    private String reason = "";
    /**
     * Position in list_send of the video now uploading; -1 before any upload has started.
     */
    private int index_send = -1;
    private RelativeLayout rl_aiScan;

    /**
     * Remember the pan offset and the slot count used by processYOffSet, so new bubbles stack
     * downward until the view is panned.
     */
    private float currentYOffSet = 0;
    private float currentYOffSetAudio = 0;
    private int currentIndex = 0;
    private int currentAudioIndex = 0;
    /**
     * setRlUploadState shows the upload hint only on its first call; later calls always hide it.
     */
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
            // Both a finished download and a file already on disk go on to be converted into
            // pages.
            syncProcessFile(localPath);
        }

        @Override
        public void onFail(String errorPath) {
            // On failure only the loading dialog closes; no page is added.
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
            // Rebuilds the plist and refreshes mNextEditorCount before the comparison below.
            getLatestEditorCounts();
            YXTLog.i(TAG, "Last editor count: " + mLastEditorCount + " ,Next editor count: " + mNextEditorCount);
            // Saves only when the count changed or an element was moved, and never during an
            // upload. For example, counts 12 and 12 with no move skip the save and just schedule
            // the next run.
            if ((mLastEditorCount != mNextEditorCount || CmdsUtils.getInstance().mIsMoveElement)
                    && !mIsUploadingAnnotation) {
                mLastEditorCount = mNextEditorCount;
                mNextEditorCount = 0;
                // Clears the move flag so a single move triggers only one save.
                CmdsUtils.getInstance().mIsMoveElement = false;
                // On pads the save indicator shows "saving" now and switches back to "saved" one
                // second later.
                if (mainApplication.isPad()) {
                    mHandler.sendEmptyMessage(1);
                }
                saveAnnotationImage();
                // Writes the plist text built in getLatestEditorCounts, so the draft matches the
                // page images saved just before.
                FileUtils.writeFile(mAnnotationRootPath + File.separator + "info.plist", mResultCmds, false);
                mHasDraft = true;
                if (mainApplication.isPad()) {
                    mHandler.sendEmptyMessageDelayed(2, 1000L);
                }
                YXTLog.i(TAG, "Timing save cmds.");
            }
            // Reposts itself every STORAGE_TIMING_DEFAULT ms; the loop ends when onDestroy clears
            // the handler.
            mTimingStorageHandler.postDelayed(CheckHomeWorkActivity.this.mTimingStorageRunnable, STORAGE_TIMING_DEFAULT);
        }
    };

    // 1：显示草稿保存状态，2：隐藏草稿保存状态
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Both messages are sent only on pads, where the save indicator views exist.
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
        // Keeps the screen on while annotating and uses the full screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        nextSkip = SpUtil.INSTANCE.getBoolenBriretix(KEY_SEND_AND_SKIP);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Pads and phones load different layouts; several pad-only views are looked up only when
        // isPad is true.
        if(!mainApplication.isPad()) {
            setContentView(R.layout.check_homework_layout);
        }else {
            setContentView(R.layout.check_homework_layout_pad);
        }

        // CmdsUtils is a singleton shared across screens, so commands left by an earlier screen
        // are cleared before this one loads its own.
        canUseMyMini = true;
        CmdsUtils.getInstance().cmdsList.clear();
        CmdsUtils.getInstance().indexPoint.clear();
        // Order matters: initView creates the views that getIntentData fills in, getIntentData
        // fills pidList and the image names, initData builds the page views from them, and
        // initCanvas attaches the first one.
        initView();
        if(!mainApplication.isPad()){
            initBottomToolbars();
        }
        initBroadCast();
        getIntentData();
        initData();
        if (!mIsMiniBook) {
            initCanvas();
        }
        if (!mIsMiniBook) {
            // Opens the page chosen before entry and scrolls the thumbnail list to it.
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
            // During a re-review the AI controls stay hidden. Otherwise, if stored AI answers
            // exist for the current page, the layer is brought forward and the button switches to
            // closing AI.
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
            // These requests run only for homework: revision and score defaults, the homework
            // detail, and the wrong-answer collection setting.
            getTeacherSet();
            getZyDetail();
            getZyjOrgSetting();
        }

        // The video cache sits inside the annotation folder, so deleting that folder removes
        // recordings too.
        String videoCachePath = mAnnotationRootPath + "/video";
        mRecordVideoTask = new RecordVideo(videoCachePath); // 录制视频
        mRecordVideoTask.needCompress().maxLength(5).addCallback(mCallback);
        // mPictureProcess handles camera pictures for mini books and also receives every activity
        // result.
        mPictureProcess = new PictureProcess(this);
        initNoEvaluationView();
    }

    protected void solveVideoSuccess(VideoFile videoFile) {
        // A null result from the recorder adds nothing.
        if (videoFile == null) {
            return;
        }

        YXTLog.i(TAG, "solveVideoSuccess: videoFile = " + videoFile);
        String videoPath = videoFile.getSrcPath();
        VideoImageView videoImageView = mCompressVide.get(videoPath);

        // A second call for a path that already has a bubble with progress 100 only finishes that
        // bubble and unregisters it.
        if (videoImageView != null && videoFile.getProgress() == 100) {
            // 压缩完成
            videoImageView.onCompress(100);
            mCompressVide.remove(videoPath);
            return;
        }
        // The first call for a path creates the bubble and registers it, so later progress reaches
        // it through mCompressVide.
        VideoImageView videoImage = addLocalVideo(videoPath);
        videoImage.setPath(videoPath);
        mCompressVide.put(videoPath, videoImage);
        videoImage.onCompress(videoFile.getProgress());
    }

    public void initBroadCast() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Send finished: the working folder is deleted and the ids cleared. Codes "2207"
                // and "2205" show their own toasts and close. Any other value is forwarded as
                // "pizhu_succ" with the skip flag, and the screen closes after 1.5 s.
                if ("zy_pigai_succ".equals(action)) {
                    listVideoIds = null;
                    FileUtils.deleteFile(mAnnotationRootPath, false);
                    String pigai = intent.getStringExtra("pigai");

                    if (uploadVideoDialog != null) {
                        uploadVideoDialog.dismiss();
                    }
                    dismissLoadingDialog();
                    if (pigai != null && pigai.equals("2207")) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.check_tips);
                        // initPaint resets the shared static paints before the screen closes.
                        initPaint();
                        finish();
                    } else if (pigai != null && pigai.equals("2205")) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.cannot_check);
                        initPaint();
                        finish();
                    } else {
                        Intent sendComplete = new Intent("pizhu_succ");
                        sendComplete.putExtra("data", intent.getStringExtra("pigai"));
                        sendComplete.putExtra("check_next_state", nextSkip ? 0 : 1);
                        mContext.sendBroadcast(sendComplete);

                        initPaint();

                        ToastUtil.showToastDialog(mContext, R.string.send_success);
                        new Handler().postDelayed(() -> finish(), 1500);
                    }
                } else if ("upload_newzy_upime".equals(action)) {
                    String zyUpime = intent.getStringExtra("zyUpime");
                    CheckHomeWorkActivity.this.parseZyUpime(zyUpime);

                } else if ("zoom_to_origin".equals(action)) {
                    zoomDrawLayout.zoomTo(1, true);

                } else if ("checked_collection".equals(action)) {
                    CommonFileEntity entity = (CommonFileEntity) intent.getSerializableExtra("collection");
                    saveLocalFile(entity);
                    String name = entity.getName();
                    if (name.endsWith(".mp4") || name.endsWith(".MP4")) {
                        label = false;
                        addQuoteVideo(entity);
                    } else if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
                        fileId = entity.getMyId();
                        location = entity.getLocation();
                        locationPath = entity.getLocationPath();
                        // Half the layer width, turned into dp, is the x used when the page has no
                        // recorded touch position; getLeftTop replaces it otherwise.
                        int quoteAudioX = ViewUnitConversionUtil.px2dp(getApplicationContext(), imageLayer.getWidth() / 2F);
                        int time = SpUtil.INSTANCE.getMP3Duration(fileId);
                        List<Integer> list = getLeftTop(false, quoteAudioX);
                        addQuoteAudioImage(list.get(0), list.get(1), location, fileId, locationPath, time, null, null);
                    } else {
                        addCollectionVideo(entity);
                    }
                } else if ("ai_pigai_get_fail".equals(action)) {
                    ToastUtil.showToastDialog(mContext, R.string.unrecognize);
                    isAnimating = false;
                    rl_aiScan.setVisibility(View.GONE);
                    isChecking = false;
                } else if ("ai_pigai_get_success".equals(action)) {
                    isChecking = false;
                    ai_pigai.setText(R.string.close_ai);
                    setClose();
                    isAnimating = false;
                    rl_aiScan.setVisibility(View.GONE);
                    String data = intent.getStringExtra("data");
                    parseData(data);
                } else if ("reflect_fail".equals(action)) {
                    // 通知接口失败，暂不不pass下去。

                } else if ("reflect_success".equals(action)) {
                    ToastUtil.showToastDialog(mContext, R.string.thanks);
                    String data = intent.getStringExtra("data");
                    JSONObject result = null;
                    try {
                        result = new JSONObject(data);
                    } catch (Exception e) {
                        YXTLog.e(TAG, "error: " + e);
                    }
                    if (result != null) {
                        webView.evaluateJavascript(String.format("window.__record_callback('%s','%s');", nc_label, result.toString()), null);
                    }
                }else if("get_token_success".equals(action)){
                    MainApplication.writetoken = intent.getStringExtra("token");
                    MainApplication.sign = intent.getStringExtra("sign");
                    MainApplication.polyvState = intent.getStringExtra("state");
                    try {
                        index_send = 0;
                        VideoImageView videoImageView = list_send.get(index_send);
                        File file = new File(videoImageView.getPath());

                        JSONObject videoJson = new JSONObject();
                        videoJson.put("title", "");
                        videoJson.put("tag", "");
                        videoJson.put("desc", "");

                        DataService.getService().sendVideoToPolyv(mainApplication.getToken(), MainApplication.writetoken, videoJson.toString(), file, MainApplication.sign);
                    } catch (Exception e) {
                        dialogDismiss();
                    }
                }else if("send_video_success".equals(action)){
                    if (uploadVideoDialog != null) {
                        // The tip counts the videos plus one for the annotation, so two videos
                        // show totals of 3.
                        uploadVideoDialog.setTip(String.format(getResources().getString(R.string.uploadTip), index_send + 1, list_send.size() + 1));
                    }
                    String s = intent.getStringExtra("sendSuccess");
                    try {
                        JSONObject jsonObject = new JSONObject(s).getJSONObject("obj");
                        String videoLocation = jsonObject.optString("location", "");
                        String locationPath = jsonObject.optString("locationPath", "");
                        String videoName = jsonObject.optString("name", "");
                        String videoId = jsonObject.optString("_id", "");
                        // Some responses carry the id as myId instead of _id.
                        if (videoId.isEmpty()) {
                            videoId = jsonObject.optString("myId", "");
                        }

                        if (!TextUtils.isEmpty(videoId)) {
                            if (listVideoIds == null) {
                                listVideoIds = new ArrayList<>();
                            }
                            listVideoIds.add(videoId);
                        }

                        CmdsUtils mUtils = CmdsUtils.getInstance();
                        VideoImageView videoImageView = list_send.get(index_send);
                        videoImageView.setFileId(videoId);
                        ArrayList<Object> cmds = mUtils.getCmdsById(videoImageView.getSign());
                        if (ObjectUtils.isEmpty(cmds)) {
                            return;
                        }

                        // Slot 4 of the video command is replaced with an attachment array of
                        // location, name, duration, id and location path, so the plist refers to
                        // the uploaded copy.
                        if (!ObjectUtils.isOutOfBounds(cmds, 5)) {
                            String atache = "[\"" + videoLocation + "\",\"" + videoName + "\"," + videoImageView.getTime()
                                    + ",\"" + videoId + "\",\"" + locationPath + "\"]";

                            cmds.set(4, atache);
                            mUtils.setCmdsById(videoImageView.getSign(), cmds);
                        }
                    } catch (Exception e) {
                        YXTLog.e(TAG, "Parse video success exception. " + e);
                    }

                    // Each later upload uses the same provider choice as sendVideo.
                    if (index_send < list_send.size() - 1) {
                        index_send++;
                        VideoImageView videoImageView = list_send.get(index_send);

                        if (TextUtils.equals(mainApplication.getOrgSettingResp().videoProvide, "ossvideo")) {
                            OSSHelper.uploadVideoToOSS(CheckHomeWorkActivity.this, videoImageView.getPath());
                        } else if (OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
                            uploadVideo(videoImageView.getPath());
                        }
                    } else {
                        sendAnnotationData();
                    }
                }else if("file get info".equals(action)){
                    int status = intent.getIntExtra("status", -1);
                    String fileId = intent.getStringExtra("fileId");
                    if (status == 0) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.examining_video);
                    } else if (status == 2) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.refuse_video);
                    } else {
                        FunctionUtil.playUpime(zyId, fileId, CheckHomeWorkActivity.this);
                    }
                }else if ("send_homework_fail".equals(action)){
                    // A failure closes the dialogs only when no video upload is in progress (index
                    // -1) or the index has reached the end of the list.
                    if(index_send < 0 || index_send == list_send.size()){
                        dialogDismiss();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("upload_newzy_upime");
        filter.addAction("zy_pigai_succ");
        filter.addAction("zoom_to_origin");
        filter.addAction("checked_collection");
        filter.addAction("ai_pigai_get_fail");
        filter.addAction("ai_pigai_get_success");
        filter.addAction("reflect_fail");
        filter.addAction("reflect_success");
        filter.addAction("get_token_success");
        filter.addAction("send_video_success");
        filter.addAction("file get info");
        filter.addAction("send_homework_fail");
        // Only senders holding the "com.briretix.P_yxt" permission can deliver these broadcasts.
        registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    public void saveLocalFile(CommonFileEntity entity) {
        CollectionFileProcess.saveLocalFile(CheckHomeWorkActivity.this, entity, mainApplication);
    }

    private void addQuoteVideo(CommonFileEntity entity) {
        // The default x is two thirds of the layer width; with a width of 900, 900 / 3 * 2 gives
        // 600. getLeftTop replaces it when the page has a recorded touch position.
        int quoteVideoWidth = imageLayer.getWidth() / 3 * 2;
        List<Integer> list = getLeftTop(true, quoteVideoWidth);
        addQuoteVideoImage(list.get(0), list.get(1), entity);
    }


    public void addCollectionVideo(CommonFileEntity entity) {
        // Collection items that are neither .mp4 nor .mp3 are placed as video bubbles using the
        // collection's id, location and duration.
        int time = (int) entity.getDuration();
        String id = entity.getMyId();
        String location = entity.getLocation();
        String locationPath = entity.getLocationPath();
        String name = entity.getName();
        int quoteVideoWidth = imageLayer.getWidth() / 3 * 2;
        List<Integer> list = getLeftTop(true, quoteVideoWidth);
        addVideoImage(list.get(0), list.get(1), time, id, location, locationPath, null, name);
    }

    public void parseZyUpime(String upimeJson) {
        try {
            JSONObject upimeobj = new JSONObject(upimeJson);

            // A non-zero code means the lesson could not be inserted, and only a toast is shown.
            if (upimeobj.optInt("code") != 0) {
                ToastUtil.showShort(this, getString(R.string.insert_upime_error));
            } else {
                JSONObject obj = upimeobj.optJSONObject("obj");
                String upimeId = obj.optString("_id");
                int duration = obj.optInt("duration");
                String upimeLocation = obj.optString("location");
                String upimeLocationPath = obj.optString("locationPath");
                String upimeName =  obj.has("name")?obj.getString("name"): "";
                if (listVideoIds == null) {
                    listVideoIds = new ArrayList<String>();
                }
                // The lesson id joins listVideoIds, so it is sent with the annotation.
                listVideoIds.add(upimeId);
                int quoteVideoWidth = imageLayer.getWidth() / 3 * 2;
                List<Integer> list = getLeftTop(true, quoteVideoWidth);
                addVideoImage(list.get(0), list.get(1), duration, upimeId, upimeLocation, upimeLocationPath, null, upimeName);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "error: " + e);
        }
    } // 新建微本草稿文件夹


    public void getIntentData() {
        // The dialog callbacks must exist before any mini book dialog can be opened.
        initClickInterface();

        final Intent intent = getIntent();
        if (intent != null) {
            mIsMiniBook = intent.getBooleanExtra("miniBook_label", false);
            mIsCreated = intent.getBooleanExtra("miniBook_created", false);
            miniBookName = intent.getStringExtra("miniBook_name");
            miniCreateTime = intent.getLongExtra("minibook_create_time", 0L);
            miniBookGroupId = intent.getStringExtra("miniBook_groupId");
            mFileUrl = intent.getStringExtra("work_file_url");
            mIsCoursewareAnnotation = intent.getBooleanExtra("work_courseware_annotation", false);
            zyId = intent.getStringExtra("zyId");
            mCoursewareInfo = (WorkAnnotationBean) intent.getSerializableExtra("courseware_info");
            mReviseTimes = intent.getIntExtra("work_revise_time", mReviseTimes);
            mSelectImgIndex = getIntent().getIntExtra("select_img_index", mSelectImgIndex);
            mNoEvaluation = getIntent().getBooleanExtra("comment_evaluation", mNoEvaluation);
            mShowStudentName = getIntent().getBooleanExtra("show_student_name", false);
            mAnnotationRootPath = intent.getStringExtra("plist_path");
            mIsDraft = intent.getBooleanExtra("annotation_drafts", false);
            mIsNewMinibookDrafts = intent.getBooleanExtra("new_minibook_drafts", false);
            mAnswerSheetTotalScore = intent.getFloatExtra("answer_sheet_total_score", mAnswerSheetTotalScore);
            mAnswerSheetStudentScore = intent.getFloatExtra("answer_sheet_student_score", mAnswerSheetStudentScore);
            mHomeworkRootPath = intent.getStringExtra("homework_root_path");
            // A new mini book draft is treated as newly created for saving and for choosing the
            // dialog text.
            mIsCreated = mIsCreated || mIsNewMinibookDrafts;
        }

        if (mShowStudentName) {
            if (MainApplication.getApplication().isPad()) {
                // On pads, names longer than 20 characters are cut to 20 and end with an ellipsis;
                // a 25-character name shows its first 20.
                String studentNameText = MiniNameUtil.studentName.length() > 20 ? MiniNameUtil.studentName.substring(0, 20) + "…" : MiniNameUtil.studentName;
                tvStudentName.setText(studentNameText);
            } else {
                tvStudentName.setText(MiniNameUtil.studentName);
            }

        } else if (mIsMiniBook) {
            tvStudentName.setText(miniBookName);
        }
        tvStudentName.setVisibility(View.VISIBLE);

        // Converts the 0-based index to a 1-based page; a negative index keeps page 1.
        currentPage = mSelectImgIndex >= 0 ? mSelectImgIndex + 1 : currentPage;

        // 构建原始笔迹对比
        if (mCoursewareInfo != null) {
            // Statistics from the previous courseware annotation become the baseline for
            // getWorkAnnotation.
            mLastHandwritingNum = mCoursewareInfo.lineNum;
            mLastEraserNum = mCoursewareInfo.rubberNum;
        }

        if (mIsMiniBook) {
            // Mini book branch. It returns early, so the homework-only fields below keep their
            // defaults for mini books.
            originalImageDir = mAnnotationRootPath + "/rcmds";

            FileUtils.createFile(mAnnotationRootPath);
            // 个人微本区分
            hideAIOperation();
            mAccuracyWidget.setVisibility(View.GONE);
            mCheckWorkAdapter.setMiniBook(true);
            tvMiniTip = findViewById(R.id.tvMiniTip);
            if (mainApplication.isPad()) {
                ll_upload_tip = findViewById(R.id.ll_upload_tip);
            }
            rlUpload = findViewById(R.id.rlUpload);
            rlUpload.setOnClickListener(view -> {
                uploadTextbooks();
                setRlUploadState(false);
            });
            rlUpload.setVisibility(View.VISIBLE);

            // Leaves 46 dp at the bottom for the upload button bar.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlScrollView.getLayoutParams();
            params.bottomMargin = ViewUnitConversionUtil.dp2px(this, 46);
            rlScrollView.setLayoutParams(params);

            // Existing books and drafts load their stored commands and the page images passed in
            // the intent; a newly created book starts empty.
            if (!mIsCreated || mIsDraft) {
                imageIndex = intent.getIntExtra("miniBook_image_index", -1);
                initVideoStatus();
                List<String> miniBookImageNames = (List<String>) intent.getSerializableExtra("miniBook_image_name");
                List<String> miniBookImagePaths = (List<String>) intent.getSerializableExtra("miniBook_image_path");

                String infoPlist = FunctionUtil.readInfoPlist(mAnnotationRootPath + File.separator + "info.plist");
                dealMiniBookInfoPlist(infoPlist);

                initMap(pidList);
                initMapAnswer(pidList);
                if (!ObjectUtils.isEmpty(miniBookImagePaths)) {
                    initModifyMiniBook(miniBookImagePaths, miniBookImageNames);
                }
            }

            // 所有图片已被删除
            if (imagePathName.isEmpty()) {
                tvMiniTip.setVisibility(View.VISIBLE);
                setCanClick(false);
                // A brand new mini book with no pages opens the upload choices at once.
                if (mIsCreated && !mIsDraft && !mIsCoursewareAnnotation) {
                    uploadTextbooks();
                }
            }
            return;
        }

        // Remote page URLs used later by AI recognition.
        final String imagePathListStr = intent.getStringExtra("image_path_list");
        if (!TextUtils.isEmpty(imagePathListStr)) {
            try {
                imageOSSPathList = new JSONArray(imagePathListStr);
            } catch (JSONException e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }
        pizhuFileId = intent.getStringExtra("pizhu_file_id");
        pizhuUrl = intent.getStringExtra("pizhu_url");
        isZyj = intent.getBooleanExtra("is_zyj", false);
        pgDuration = intent.getLongExtra("pg_duration", 0);
        // grade and evaluate_label2 start from the same extra; getCurrentMessage may later replace
        // evaluate_label2 from the plist.
        grade = evaluate_label2 = intent.getStringExtra("evaluate_label");
        evaluate_score = intent.getStringExtra("evaluate_score");
        evaluate_comment = intent.getStringExtra("evaluate_comment");
        // 12 is the default when the extra is missing. A status of 99 or more turns on the
        // revision flag, and getTeacherSet may change the flag only while the status is below 12.
        zyStatus = intent.getIntExtra("zy_status", 12);
        studentId = intent.getIntExtra("student_id", 0);
        functionLabel = intent.getStringExtra("answer_pizhu_label");
        // 答疑类型的精准批改，隐藏按钮
        if (isAnswerPizhu()) {
            try {
                jsonVideoLocalPath = new JSONObject(intent.getStringExtra("answer_pizhu_videopath"));
            } catch (Exception e) {
                YXTLog.d(TAG, "获取本地视频路径失败");
            }
            hideAIOperation();
            mAccuracyWidget.setVisibility(View.GONE);

        }
        // Must run before the plist is parsed, so listVideoIds and isAllPassed are ready when
        // video bubbles are created.
        initVideoStatus();
        revisionLabel = zyStatus >= 99;
        if (mCommentDialog != null) {
            mCommentDialog.setReviseViewStatus(revisionLabel, isZyj);
        }
        //从本地获取plist文件（包含rcmds和cmds）
        String infoPlist = FunctionUtil.readInfoPlist(mAnnotationRootPath + File.separator + "info.plist");
        // Fills pidList and the image names, which initMap, initMapAnswer and initData all depend
        // on.
        dealInfoPlist(infoPlist);

        getEvaluateImages(infoPlist);

        initMap(pidList);
        initMapAnswer(pidList);

    }

    /**
     * 获取评语图片
     */
    private void getEvaluateImages(String infoPlist) {
        // Leaves mEvaluateImages unchanged when the plist lists no comment images.
        List<String> evaluateImages = CmdsUtils.getInstance().getEvaluateImagesFromPlist(infoPlist);
        if (ObjectUtils.isEmpty(evaluateImages)) return;

        List<String> evaluateImagePaths = new ArrayList<>();
        for (String image : evaluateImages) {
            if (TextUtils.isEmpty(image)) continue;
            // Names are stored bare, so each one is joined to the comment folder of the annotation
            // root; empty names are skipped.
            evaluateImagePaths.add(mAnnotationRootPath + "/comment" + File.separator + image);
        }
        mEvaluateImages = evaluateImagePaths;
    }


    public void dealInfoPlist(String plistStr) {
        try {
            final JSONObject jsonObject = new JSONObject(plistStr);
            // Evaluation values in the plist override those that came with the intent.
            getCurrentMessage(jsonObject);
            // A plist newer than 8.1 closes the screen with an upgrade tip.
            upgrade(jsonObject, "8.1");
            String cmds = jsonObject.optString("cmds");
            String rcmds = jsonObject.optString("rcmds", "[]");
            rcmdsInfoPlist = new JSONArray(rcmds);
            // Checked before the loop so bitStatus reflects every stored command.
            isCommented(rcmdsInfoPlist);
            JSONArray plistCmds = new JSONArray(cmds);
            for (int i = 0; i < plistCmds.length(); i++) {
                final JSONArray cmd = new JSONArray(plistCmds.get(i).toString());
                // For each picture command, slot 2 gives the page id and slot 4 holds a JSON array
                // whose first element is the image name. A JSON error stops the loop, keeping the
                // pages read so far.
                if ((Integer) cmd.get(1) == PIC_TYPE) {
                    cmdPic.put(cmd);
                    pidList.add((Integer) cmd.get(2));
                    final JSONArray picArray = new JSONArray(cmd.get(4).toString());
                    imagePathName.add(picArray.get(0).toString());

                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "dealInfoPlist " + e.toString());
        }
    }

    /**
     * 处理微本的info.plist
     */
    public void dealMiniBookInfoPlist(String plistStr) {
        // Mini books keep picture commands inside rcmds and take their images from intent extras,
        // so only page ids are collected here.
        if (TextUtils.isEmpty(plistStr)) return;
        try {
            final JSONObject jsonObject = new JSONObject(plistStr);
            getCurrentMessage(jsonObject);
            upgrade(jsonObject, "8.1");
            String rcmds = jsonObject.optString("rcmds", "[]");
            rcmdsInfoPlist = new JSONArray(rcmds);
            isCommented(rcmdsInfoPlist);
            for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
                final JSONArray cmd = new JSONArray(rcmdsInfoPlist.get(i).toString());
                if ((Integer) cmd.get(1) == PIC_TYPE) {
                    cmdPic.put(cmd);
                    pidList.add((Integer) cmd.get(2));
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "dealInfoPlist " + e);
        }
    }

    /**
     * 获取评语 成绩等
     */
    private void getCurrentMessage(JSONObject jsonObject) {
        // Each optString falls back to the current value, so a missing key keeps what the intent
        // supplied.
        if (jsonObject.has("commentInfo")) {
            try {
                final JSONObject commenceJson = jsonObject.getJSONObject("commentInfo");
                evaluate_label2 = commenceJson.optString("currentGrade", evaluate_label2);
                evaluate_score = commenceJson.optString("currentScore", evaluate_score);
                evaluate_comment = commenceJson.optString("currentComment", evaluate_comment);
            } catch (Exception e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }
    }

    /**
     * 获取手写轨迹的数量
     */
    private int getDrawPathCounts(boolean isHandwritingEraser) {
        // Sums handwriting paths, or eraser paths when the flag is true, over every page; null
        // pages count as 0.
        int pathCounts = 0;
        if (ObjectUtils.isEmpty(drawViewList)) {
            return pathCounts;
        }

        for (DrawingView view : drawViewList) {
            if (view == null) continue;
            pathCounts += view.getDrawPathCounts(isHandwritingEraser);
        }
        YXTLog.i(TAG, "Get drawing path counts: " + pathCounts);
        return pathCounts;
    }

    // 是否被评语类批注过
    public void isCommented(JSONArray cmdsArray) {
        int length = cmdsArray.length();
        for (int i = 0; i < length; i++) {
            try {
                // Any attachment, text box, tag or picture sets bitStatus to 1; this method never
                // lowers it.
                int type = (new JSONArray(cmdsArray.get(i).toString())).optInt(1);
                if (type == Protocol.INSERT_ANNEX || type == Protocol.TEXT_AREA ||
                        type == Protocol.TAG || type == PIC_TYPE) {
                    bitStatus = 1;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }
    }


    // 对页面进行初始化
    private void initData() {
        mTimingStorageHandler = new Handler();
        // The review start time is taken here and later sent as pigaiStartTime.
        mPigaiStartTime = System.currentTimeMillis();
        mGson = new Gson();
        initLeftToolbar();

        if (mIsMiniBook) {
            // A newly created courseware mini book downloads its file and converts it into pages.
            if (mIsCreated && !mIsDraft && mIsCoursewareAnnotation) {
                showLoadingDialog();
                downloadCourseware(mFileUrl);
            }
            // The baseline count stops the first timer run from saving work that has not changed.
            mLastEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmdsInfoPlist) + getEditorCount(drawViewList);
            mNextEditorCount = mLastEditorCount;
            mTimingStorageHandler.postDelayed(mTimingStorageRunnable, 10000L);
            return;
        }

        int size = imagePathName.size();
        // With no image names there is nothing to lay out, and the timer is not started.
        if (size == 0) {
            return;
        }

        // 只有一张图片时隐藏滚动区域
        if (size < 2) {
            if (rlScrollView != null) {
                rlScrollView.setVisibility(View.GONE);
            }
        }

        // Resets the stored tag selection index to 0 for this session.
        SpUtil.INSTANCE.saveIntApplyBriretix("current_select_tag_index", 0);

        showLoadingDialog();

        for (int index = 0; index < size; index++) {
            String imagePathStr = mAnnotationRootPath + "/rcmds/" + imagePathName.get(index);
            if (imagePathName.get(index).contains("/")) {
                // 兼容旧数据 目录变了 文件名没变
                String name = imagePathName.get(index).split("/")[1];
                imagePathStr = mAnnotationRootPath + "/rcmds/" + name;
            }
            YXTLog.d(TAG, imagePathStr + "图片路径存在：" + new File(imagePathStr).exists());

            final DrawingView drView = new DrawingView(this);
            Bitmap bm = BitmapFactory.decodeFile(imagePathStr);
            // A page whose bitmap fails to decode is skipped without a DrawingView, size, layout
            // entry, isAddSign entry or imagePathList entry, so imagePathList stays aligned with
            // drawViewList, and pageSize follows drawViewList.
            if (bm == null) {
                YXTLog.d(TAG, "初始化图片时bitmap为null");
                ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
                continue;
            } else {
                list_width.add(bm.getWidth());
                list_height.add(bm.getHeight());
                drView.setLayoutParams(dealWidthRation(bm));
                drView.setImagePath(imagePathStr);
                imagePathList.add(imagePathStr);
                drawViewList.add(drView);
                isAddSign.add(false);
            }
        }
        dismissLoadingDialog();
        // Pads show the thumbnail list only when there is more than one page.
        if (mainApplication.isPad() && imagePathList.size() > 1) {
            mCheckWorkAdapter.setData(imagePathList);
        }

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(layoutParams);
        imageLayer.setX(100);

        // pageSize follows drawViewList, so pages whose image failed to decode are not counted.
        pageSize = drawViewList.size();
        initPageSize();
        // Stored commands plus page and path counts form the baseline the timer compares against.
        mLastEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmdsInfoPlist) + getEditorCount(drawViewList);
        mNextEditorCount = mLastEditorCount;
        mTimingStorageHandler.postDelayed(mTimingStorageRunnable, 10000L);
    }

    private void showLoadingDialog() {
        // Each call replaces myDialog, so dismissLoadingDialog closes only the dialog shown last.
        myDialog = CustomProgressDialog.getMyDialog(this, R.string.loading, true);
        if (myDialog != null && !myDialog.isShowing()) {
            myDialog.show();
        }
    }

    private void showSendingDialog() {
        myDialog = CustomProgressDialog.getMyDialog(this, R.string.sending_homework, false);
        if (myDialog != null && !myDialog.isShowing()) {
            myDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    private void initAllCmds(JSONArray cmd, JSONArray cmds, boolean isAI) {
        // Scale from the 500-unit command space to the current canvas width.
        final int height = getCurrentWidth();
        float proporation = height / 500f;

        try {
            // Routes each stored command to its builder by the type in slot 1. isAI is true when
            // the command belongs to the page being shown, which creates views; false only records
            // the command where the builder allows it.
            final int jsscriptid = Integer.parseInt(cmd.get(1).toString());
            if (jsscriptid == Protocol.INSERT_AUDIO) {
                initAudioImage(cmds, cmd, proporation, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == Protocol.NEW_INSERT_AUDIO) {
                initAudioImage(cmds, cmd, proporation, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == Protocol.INSERT_VIDEO) {
                initVideoImage210(cmds, cmd, proporation, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == Protocol.INSERT_UPIME) {
                initVideoImage(cmds, cmd, proporation, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == Protocol.TAG) {
                initTag(cmd, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == Protocol.TEXT_AREA) {
                initTextBox(cmd, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == Protocol.MARKING) {
                initRightSign(cmds, cmd, proporation, isAI);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Failed to initialize control position. " + e);
        }
    }

    // 隐藏橡皮选择弹框
    public void setEraserSizeLayoutGone() {
        if (mEraserPopupWindow != null && mEraserPopupWindow.isShowing()) {
            mEraserPopupWindow.dismiss();
        }
    }

    /**
     * 获取画笔类型
     */
    public int getSignType() {
        return mToolbar.getSignType();
    }

    // 图片适配
    public LinearLayout.LayoutParams dealWidthRation(Bitmap mBm) {
        // The canvas width is the screen width minus 30 dp. oHeight keeps the image's aspect ratio
        // and rHeight uses the swapped sides. With 1000 px of width and a 1000x2000 image, the
        // result is 1000x2000 upright and 1000x500 turned.
        Display display = getWindowManager().getDefaultDisplay();

        int mWidth = mBm.getWidth();
        int mHeight = mBm.getHeight();
        float screenWidth = display.getWidth() - ViewUnitConversionUtil.dp2px(this, 30);
        float screenHeight = display.getHeight() - ViewUnitConversionUtil.dp2px(this, 170);
        RotateWH rotateWH;
        if (mWidth / mHeight >= screenWidth / screenHeight) {
            int dalWidth = (int) screenWidth;
            rotateWH = new RotateWH(dalWidth, (int) (mHeight * screenWidth / mWidth),
                    dalWidth, (int) (mWidth * screenWidth / mHeight));
        } else {
            int dalWidth = (int) screenWidth;
            rotateWH = new RotateWH(dalWidth, (int) (mHeight * screenWidth / mWidth),
                    dalWidth, (int) (mWidth * screenWidth / mHeight));
        }

        // For a mini book that already has pages, the new size is inserted after the current page,
        // matching where processPath inserts the new image.
        if (mIsMiniBook) {
            if (imagePathName.isEmpty()) {
                layoutParamList.add(rotateWH);
            } else {
                layoutParamList.add(currentPage, rotateWH);
            }
        } else {
            layoutParamList.add(rotateWH);
        }
        YXTLog.d(TAG, "layoutParamList当前size= " + layoutParamList.size());
        return new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public int[] getCurrentWH() {
        // Picks the upright or turned pair of sizes from the page's rotation.
        float rotatex = drawViewList.get(currentPage - 1).getRotatex();
        RotateWH rotateWH = layoutParamList.get(currentPage - 1);
        return rotatex % 180 == 0 ? new int[]{rotateWH.oWidth, rotateWH.oHeight} : new int[]{rotateWH.rWidth, rotateWH.rHeight};
    }

    public void initView(){
        tvAddToWrong = findViewById(R.id.tvAdd);
        tvAddToWrong.setOnClickListener(this);
        rl_layoutAnswer = (RelativeLayout)findViewById(R.id.rl_layout_answer);
        image_showdetail = (ImageView)findViewById(R.id.image_showdetail);
        image_showdetail.setOnClickListener(this);
        //设置触摸事件
        RelativeLayout view_hide = (RelativeLayout)findViewById(R.id.view_hide);
        // Hides the answer panel on a tap, or on a downward swipe of 30 px or more. Other drags
        // longer than 3 px keep it. For example, down at y 100 and up at y 140 hides it. Returns
        // false so the click listener still runs.
        view_hide.setOnTouchListener((view1, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    down_x = (int) event.getX();
                    down_y = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    up_x = (int) event.getX();
                    up_y = (int) event.getY();
                    if(((up_y-down_y)<30)&&(Math.abs(up_y-down_y)>3 || Math.abs(up_x-down_x)>3)){
                        break;
                    }
                    rl_layoutAnswer.setVisibility(View.GONE);
                    hideTopic();
                    break;
                default:
                    break;
            }
            return false;
        });
        view_hide.setOnClickListener(this);

        mAccuracyWidget = findViewById(R.id.homework_widget_accuracy);
        if (mainApplication.isPad()) {
            mSaveStateRoot = findViewById(R.id.save_state_root);
            mSaveStateIcon = findViewById(R.id.save_state_icon);
            mSaveStateText = findViewById(R.id.save_state_text);
        }

        rl_answerContainer  = (RelativeLayout)findViewById(R.id.rl_answerContainer);
        scrollView_contain = (RecyclerView) findViewById(R.id.scroll_view);
        rlScrollView = (RelativeLayout)findViewById(R.id.rlScrollView);
        // Read again here because initView runs before onCreate reads the flag a second time.
        nextSkip = SpUtil.INSTANCE.getBoolenBriretix("SendAndSkip_key");
        enableRevise = OrgSettingUtil.Companion.getInstance().getEnableZuoyeRevise(); //主订正命令

        mPictureFlip = (LinearLayout)findViewById(R.id.picture_flip);
        mRecordMp3 = (LinearLayout)findViewById(R.id.record_mp3);
        initClosePage();
        TextView send = findViewById(R.id.send_homework);
        send.setOnClickListener(this);
        initToolbar();
        rlGuide = (RelativeLayout)findViewById(R.id.rl_guide);
        llGuide = (LinearLayout)findViewById(R.id.ll_guide);
        RelativeLayout know = (RelativeLayout) findViewById(R.id.tip_know_rl);
        know.setOnClickListener(view12 -> {
            hideAll(4);
            rlGuide.setVisibility(View.GONE);
            llGuide.setVisibility(View.GONE);
        });

        ai_pigai = (TextView)findViewById(R.id.ai_pigai);
        image_ai= (ImageView)findViewById(R.id.image_ai);
        rl_aiScan = (RelativeLayout)findViewById(R.id.rl_jianbianse);
        prePage = (ImageView)findViewById(R.id.pre_page);
        nextPage = (ImageView)findViewById(R.id.next_page);
        imageLayer = (ImageLayer) findViewById(R.id.image_layer);
        tvStudentName = findViewById(R.id.homework_title);
        zoomDrawLayout = (ZoomLayout)findViewById(R.id.zoom_draw_layout);

        if (mainApplication.isPad()) {
            // Pads may zoom out to 0.3; phones stop at 1. Both may zoom in to 3.
            zoomDrawLayout.setMinZoom(0.3f, 0);
        } else {
            zoomDrawLayout.setMinZoom(1.0f, 0);
        }
        zoomDrawLayout.setMaxZoom(3.0f, 0);

        ai_pigai.setOnClickListener(this);
        prePage.setOnClickListener(this);
        nextPage.setOnClickListener(this);

        // The first-time guide is shown once and never for mini books, so mIsMiniBook is read here
        // before getIntentData runs.
        boolean isShowZyTip = SpUtil.INSTANCE.getIsShowZyTip(true);
        mIsMiniBook = getIntent().getBooleanExtra("miniBook_label", false);
        if (isShowZyTip && !mIsMiniBook) {
            SpUtil.INSTANCE.setIsShowZyTip(false);
            rlGuide.setVisibility(View.VISIBLE);
            llGuide.setVisibility(View.VISIBLE);
        }

        if (mainApplication.isPad()) {
            initPadMorePopupWindow();
        }

        // Vertical page thumbnails; the adapter gets its data once the pages are loaded.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        scrollView_contain.setLayoutManager(linearLayoutManager);
        mCheckWorkAdapter = new CheckWorkAdapter(this);
        scrollView_contain.setAdapter(mCheckWorkAdapter);
    }//作业提交成功后按钮文案确定：批阅下一份
    /**
     * 获取旋转度
     *
     * @return 度
     */
    private int getRotate() {
        int rotate;
        // Returns 0 when the current page has no view yet.
        if (drawViewList.size() > currentPage - 1) {
            rotate = (int) drawViewList.get(currentPage - 1).getRotatex();
        } else {
            rotate = 0;
        }
        return rotate;
    }
    /**
     * 获取当前画布宽度： 考虑旋转角度
     *
     * @return 画布宽度
     */
    public int getCurrentWidth() {
        int size = layoutParamList.size();
        // A missing size for the current page closes the screen and returns 0, so callers scale by
        // 0 until it closes.
        if (ObjectUtils.isOutOfBounds(layoutParamList, currentPage - 1)) {
            YXTLog.i(TAG, "Array overreach on getCurrentWidth. size: " + size + ",currentPage: " + currentPage);
            finish();
            return 0;
        }

        float rotate = getRotate();
        RotateWH rotateWh = layoutParamList.get(currentPage - 1);
        int targetWidth;
        // Upright pages (0 or 180 degrees) use the original pair; 90 and 270 use the turned pair.
        if (rotate % 180 == 0) {
            targetWidth = rotateWh.oWidth;
        } else {
            targetWidth = rotateWh.rWidth;
        }
        YXTLog.i(TAG, "Get current page width. " + targetWidth);
        return targetWidth;
    }
    /**
     * 获取当前画布高度：考虑旋转角度
     *
     * @return 画布高度
     */
    public int getCurrentHeight() {
        int size = layoutParamList.size();
        if (ObjectUtils.isOutOfBounds(layoutParamList, currentPage - 1)) {
            YXTLog.i(TAG, "Array overreach on getCurrentHeight. size: " + size + ",currentPage: " + currentPage);
            finish();
            return 0;
        }

        float rotate = getRotate();
        RotateWH rotateWh = layoutParamList.get(currentPage - 1);
        int targetWidth;
        if (rotate % 180 == 0) {
            targetWidth = rotateWh.oHeight;
        } else {
            targetWidth = rotateWh.rHeight;
        }
        YXTLog.i(TAG, "Get current page height. " + targetWidth);
        return targetWidth;
    }

    @Override
    protected void onResume() {
        super.onResume();
        YXTLog.d(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        YXTLog.d(TAG, "onPause");
        // Audio must not keep playing once the screen is hidden.
        stopPlayingAudio();
        super.onPause();
    }

    public void stopPlayingAudio() {
        // Releasing the player also resets every bubble's animation through stopAllAudio, and the
        // playing name is cleared either way.
        if (mediaPlayer != null) {
            //停止
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            stopAllAudio();
        }
        currentplayingName ="";
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.homework_toolbar);
        mToolbar.setListener(viewId -> {
            switch (viewId) {
                case Toolbar.CLICK_TYPE_MORE:
                    // Most tools are blocked while AI recognition runs (isChecking) and, for mini
                    // books, while there are no pages (forbiddenClick).
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(4);
                    checkMore();
                    mToolbar.toggleMoreButton();
                    break;
                case Toolbar.CLICK_TYPE_UNDO:
                    executeUndo();
                    break;
                case Toolbar.CLICK_TYPE_PAINT:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(1);//关掉子菜单
                    // The first tap on a tool selects it; a second tap on the active tool toggles
                    // its settings popup.
                    if (currentFunction != FUN_PAINT) {
                        checkPaint();//选中画笔图标
                    } else {
                        if (mPaintPopupWindow == null) {
                            mPaintPopupWindow = new PaintPopupWindow(this);
                        }
                        mPaintPopupWindow.setActivity(this);
                        if (mPaintPopupWindow.isShowing()) {
                            mPaintPopupWindow.dismiss();
                        } else {
                            mPaintPopupWindow.show(mToolbar.mPaintButton);
                        }
                    }
                    break;
                case Toolbar.CLICK_TYPE_TEXT:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(2);
                    if (currentFunction != FUN_TEXT) {
                        checkText();
                    } else {
                        if (mTextPopupWindow == null) {
                            mTextPopupWindow = new TextPopupWindow(this);
                        }
                        mTextPopupWindow.setActivity(this);
                        if (mTextPopupWindow.isShowing()) {
                            mTextPopupWindow.dismiss();
                        } else {
                            mTextPopupWindow.show(mToolbar.mTextButton);
                        }
                    }
                    break;
                case Toolbar.CLICK_TYPE_ERASER:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(3);
                    if (currentFunction != FUN_ERASER) {
                        checkEraser();
                    } else {
                        if (mEraserPopupWindow == null) {
                            mEraserPopupWindow = new EraserPopupWindow(this);
                        }
                        // The eraser width lives in a static paint shared by every page view.
                        mEraserPopupWindow.setListener(size -> {
                            if (DrawingView.mEraserPaint != null) {
                                DrawingView.mEraserPaint.setStrokeWidth(size);
                            }
                        });
                        if (mEraserPopupWindow.isShowing()) {
                            mEraserPopupWindow.dismiss();
                        } else {
                            mEraserPopupWindow.show(mToolbar.mEraserButton);
                        }
                    }
                    break;
                case Toolbar.CLICK_TYPE_RIGHT:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(4);
                    if (currentFunction != FUN_RIGHT) checkRightSign();
                    break;
                case Toolbar.CLICK_TYPE_ERROR:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(4);
                    if (currentFunction != FUN_ERROR) checkErrorSign();
                    break;
                case Toolbar.CLICK_TYPE_LABEL:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    // Labels place tags. Pads pick the tag from a popup, while phones open
                    // TagActivity and read the result in onActivityResult.
                    currentFunction = FUN_LABEL;
                    hideAll(6);
                    dismissDeleteIcon();
                    dismissPopWindow();
                    if (!mToolbar.isChecked(6)) setChecked(mToolbar.getViewId(6));
                    imageLayer.setActivity(this);
                    disableTextBoxOrTag();

                    if (mainApplication.isPad()) {
                        micSet();
                        showTagPopupWindow();
                    } else {
                        Intent intent = new Intent(this, TagActivity.class);
                        startActivityForResult(intent, ADD_TAG);
                    }

                    break;
                case Toolbar.CLICK_TYPE_ROTATE:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    // Rotation is refused while AI answers are shown, that is while the AI button
                    // offers to close AI.
                    if(ai_pigai.getText().toString().equals(getResources().getString(R.string.close_ai)))return;
                    hideAll(7);
                    if (!mToolbar.isChecked(7)) setChecked(mToolbar.getViewId(7));

                    if (currentFunction != FUN_ROTATE) {
                        currentFunction = FUN_ROTATE;
                        onFlipPicture();
                    } else {
                        onRepeatFlipPicture();
                    }
                    break;
                case Toolbar.CLICK_TYPE_QUOTE:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    // Quoting is refused while an audio recording is running.
                    if (mp3Recorder != null && mp3Recorder.isRecording()) { //录音中
                        return;
                    }
                    if (!mToolbar.isChecked(8)) setChecked(mToolbar.getViewId(8));
                    if (mainApplication.isPad() && mMorePopupWindow.isShowing()) {
                        mMorePopupWindow.dismiss();
                    }
                    currentFunction = FUN_QUOTE;
                    hideAll(8);
                    if (supportVideo) {
                        // The label flag tells the quote screen that video may be chosen.
                        label = true;
                    }

                    // The zoom is reset before leaving, so quoted items are placed at scale 1.
                    zoomDrawLayout.zoomTo(1.0f, false);
                    startActivity(new Intent(this, QuoteCollectionAcvity.class));
                    disableTextBoxOrTag();
                    break;
                case Toolbar.CLICK_TYPE_RECORD_AUDIO:
                    onRecordAudio(null);
                    break;
                case Toolbar.CLICK_TYPE_RECORD_CLASS:
                    onRecordLesson(null);
                    break;
                case Toolbar.CLICK_TYPE_RECORD_VIDEO:
                    onRecordVideo(null);
                    break;
                default:
                    break;
            }
        });
    }

    private void executeUndo() {
        if (isChecking) return;
        if(forbiddenClick())return;
        micSet();
        hideAll(8);//关掉子菜单
        dismissPopWindow();//关掉子菜单
        if (drawViewList.size() > currentPage - 1) {
            drawViewList.get(currentPage - 1).undo();
        }
    }

    private void initClosePage() {
        ImageView close = (ImageView) findViewById(R.id.close_page);
        close.setOnClickListener(v -> {
            getLatestEditorCounts();
            // Same rule as onBackPressed: a draft, a changed count or a moved element shows the
            // save dialog; otherwise the folder is deleted and the screen closes.
            if (mIsDraft || mHasDraft || mLastEditorCount != mNextEditorCount || CmdsUtils.getInstance().mIsMoveElement) {
                hideAll(4);
                showSaveDraftDialog(mIsCreated && !mIsDraft && !mIsCoursewareAnnotation);
            } else {
                //删除文件
                if (!TextUtils.isEmpty(mAnnotationRootPath)) {
                    FileUtils.deleteFile(mAnnotationRootPath, true);
                }
                exitProcess();
            }
        });
    }

    private void initBottomToolbars() {
        // Fits six and a half buttons into the screen width minus 65 dp. A 1080 px screen with 195
        // px for 65 dp gives (1080 - 195) / 6.5, about 136 px per button. The first child keeps
        // its own width.
        float bottomToolbarWidth = (ScreenUtils.getScreenWidthPixels(this) - getResources().getDimensionPixelOffset(R.dimen.dp_65)) / 6.5f;
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.width = (int) bottomToolbarWidth;
        LinearLayout bottomToolbar = findViewById(R.id.bottom_toolbar);
        if (bottomToolbar != null && bottomToolbar.getChildCount() > 0) {
            for (int aScrollViewChild = 0; aScrollViewChild < bottomToolbar.getChildCount(); aScrollViewChild++) {
                //找到bottom_toolbar的子控件
                if (aScrollViewChild != 0) {
                    bottomToolbar.getChildAt(aScrollViewChild).setLayoutParams(layoutParam);
                }
            }
        }
    }

    private void initPadMorePopupWindow() {
        if (mMorePopupWindow == null) {
            mMorePopupWindow = new MorePopupWindow(this);
        }
        // Maps pad "more" menu choices to the same handlers the phone toolbar uses.
        mMorePopupWindow.setListener((view, i) -> {
            switch (i) {
                case MorePopupWindow.TYPE_MID_VIDEO:
                    onRecordVideo(view);
                    break;
                case MorePopupWindow.TYPE_MIC_CLASS:
                    onRecordLesson(view);
                    break;
                case MorePopupWindow.TYPE_MIC_AUDIO:
                    onMicAudio(view);
                    break;
                default:
                    break;
            }
        });
        // Unchecks the more button whenever the menu closes.
        mMorePopupWindow.setOnDismissListener(() -> mToolbar.mMoreButton.setChecked(false));
    }

    public float getZoom() {
        return zoomDrawLayout.getZoom();
    }

    /*
     *画布 初始化
     */
    public void initCanvas() {
        // Returns when there are no pages or when the first page view is already attached, so
        // processPath can call it again safely.
        if (drawViewList.isEmpty())
            return;

        if (drawViewList.get(0).getParent() != null) {
            return;
        }

        imageLayer.addView(drawViewList.get(0));
        signLayoutHeight = ViewUnitConversionUtil.dp2px(this,50);
        signLayoutWidth = ViewUnitConversionUtil.dp2px(this,25);
        isFirst = true;
        // Replays the stored commands for the current page and marks that page as loaded.
        if (pidList != null && pidList.size() > currentPage - 1)
            initSign(pidList.get(currentPage - 1),true);
        isFirst = false;
        isAddSign.set(currentPage - 1, true);
        setChecked(mToolbar.getViewId(1));
    }

    /*
     * 标签 初始化
     */
    public void initSign(int pageId,  boolean isShowAiTopic) {
        if(isShowAiTopic){
            // Right and wrong totals are counted only on the first load, from the full list of
            // stored commands.
            initAccuracy(rcmdsInfoPlist);
        }
        // Called for its bounds check, which closes the screen when the page has no size; the
        // value is not used.
        getCurrentWidth();
        if (rcmdsInfoPlist == null || rcmdsInfoPlist.length() ==0)
            return;
        for (int allCmdLength = 0; allCmdLength < rcmdsInfoPlist.length(); allCmdLength++) {
            JSONArray oneCmdBase64 = null;
            try {
                oneCmdBase64 = new JSONArray(rcmdsInfoPlist.get(allCmdLength).toString());
                // OCR commands build AI answer bubbles for the requested page; on pads the detail
                // icon becomes visible.
                if (Integer.parseInt(oneCmdBase64.get(1).toString()) == Protocol.OCR) {
                    initAnswerView(oneCmdBase64, pageId);
                    if (mainApplication.isPad())
                        ViewUtil.setVisibility(image_showdetail, View.VISIBLE);
                }
                // Commands with more than four elements carry their data at slot 5 and their page
                // id at slot 3; a match with pageId creates live views.
                if (oneCmdBase64.length() > 4) {
                    JSONArray cmdInfo = new JSONArray(oneCmdBase64.get(5).toString());
                    if (Integer.parseInt(oneCmdBase64.get(3).toString()) == pageId) {
                        initAllCmds(oneCmdBase64, cmdInfo, true);
                    } else {
                        initAllCmds(oneCmdBase64, cmdInfo, false);
                    }
                }
            } catch (JSONException error) {
                YXTLog.e(TAG, "Failed to initialize control position. " + error);
            }
        }
        // Removes this page's entries from rcmdsInfoPlist, because the live views now produce
        // their own commands when the plist is rebuilt.
        deleteSignCmds(pageId);
    }

    /**
     * 正确和勾的标注处理
     *
     * @param signInfo  标注坐标
     * @param imageview 标注信息
     * @param ratio     缩放比例
     * @param type      true 初始化的标注      false 草稿标注
     */
    public void initRightSign(JSONArray signInfo, JSONArray imageview, float ratio, boolean type) {
        try {
            // A type of 0 is a tick (sign id 0); any other value is a cross (sign id 1).
            int signtype = Integer.parseInt(imageview.get(4).toString());
            boolean isRight;
            isRight = (signtype == 0);
            // Stored coordinates are scaled to the canvas; [100, 50] with a ratio of 2 gives (200,
            // 100).
            float signinfoX = Float.parseFloat(signInfo.get(0).toString()) * ratio;
            float signinfoY = Float.parseFloat(signInfo.get(1).toString()) * ratio;
            String sid = imageview.get(2).toString();
            // The current page gets a visible mark; other pages only get a saved command so their
            // marks stay in the output.
            if (type) {
                addSignInit((int) signinfoX, (int) signinfoY, isRight ? 0 : 1, false, sid, ratio);
            } else {
                saveImageCmd((int) signinfoX, (int) signinfoY, isRight ? 0 : 1, sid, imageview.getInt(3), ratio);
            }
        } catch (JSONException error) {
            YXTLog.e(TAG, "Parse right and wrong data exception. " + error);
        }
    }

    /*
     *缓存对号或叉号命令
     *
     * */
    private void saveImageCmd(int x, int y, int type, String sid, int pid, float ratio) {
        // Records a mark's command without adding a view, for marks on pages not shown.
        ImageViewSign iV = new ImageViewSign(this, ratio);
        iV.setClickable(true);
        setFileInfo(iV, type);
        iV.setmyId(sid);
        iV.setPid(pid);
        iV.setxPosition(x);
        iV.setyPosition(y);
        CmdsUtils.getInstance().saveCmds(iV, ratio);
    }

    /**
     * 根据参数绘制音频
     *
     * @param isQuoteAnswer 是否是引用答案图
     */
    public void initAudioImage(JSONArray pointPara, JSONArray voiceInfoPara, float scale, boolean isQuoteAnswer) {
        YXTLog.d(TAG, "语音参数:" + voiceInfoPara.toString());
        try {
            int locationX = (int) (Float.parseFloat(pointPara.get(0).toString()) * scale);
            int locationY = (int) (Float.parseFloat(pointPara.get(1).toString()) * scale);
            String voiceInfoTime = voiceInfoPara.get(2).toString();
            // 这个数组包含了真实的voiceInfo数据
            JSONArray voiceInfo = new JSONArray(voiceInfoPara.get(4).toString());
            int voiceInfoTimeMax = voiceInfo.getInt(5);
            location = voiceInfo.get(0).toString();
            // 如果是oss文件初始化时候把值传入进去
            if (voiceInfo.toString().contains("oss")) {
                fileId = voiceInfo.get(2).toString();
                locationPath = voiceInfo.get(3).toString();
                if (isQuoteAnswer) {
                    // Moves the bubble inside the canvas before it is placed.
                    List<Integer> positions = getBubbleXY(locationX, locationY);
                    if (positions != null && positions.size() == 2) {
                        locationX = positions.get(0);
                        locationY = positions.get(1);
                    }
                    addQuoteAudioImage(locationX, locationY, location, fileId, locationPath, voiceInfoTimeMax, voiceInfoTime, location);
                } else {
                    // For pages not shown, only mini books keep the audio as a command.
                    if (mIsMiniBook) {
                        //添加小黑板独有指令
                        CmdsUtils.getInstance().saveAudioCmdsFromData(voiceInfoTime, voiceInfoPara.getInt(3), location, locationX, locationY, scale, voiceInfoTimeMax, location, fileId, locationPath);
                    }
                }

            } else {
                if (isQuoteAnswer) {
                    List<Integer> positions = getBubbleXY(locationX, locationY);
                    if (positions != null && positions.size() == 2) {
                        locationX = positions.get(0);
                        locationY = positions.get(1);
                    }
                    addAuidoImage(locationX, locationY, voiceInfoTimeMax, voiceInfoTime, location);
                } else {
                    if (mIsMiniBook) {
                        //添加小黑板独有指令
                        CmdsUtils.getInstance().saveAudioCmds(voiceInfoTime, voiceInfoPara.getInt(3), location, locationX, locationY, scale, voiceInfoTimeMax);
                    }
                }

            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Parse audio data on initAudioImage exception. " + e);
        }
    }

    /**
     * 初始化言之视频CMD指令
     *
     * @param isQuoteAnswer 是否是引用答案图
     */
    public void initVideoImage(JSONArray pointPara, JSONArray videoInfoPara, float scale, boolean isQuoteAnswer) {
        YXTLog.d(TAG, "视频参数:" + videoInfoPara.toString());
        try {
            float pointX = Float.parseFloat(pointPara.get(0).toString()) * scale;
            float pointY = Float.parseFloat(pointPara.get(1).toString()) * scale;
            if (videoInfoPara == null) {
                return;
            }
            String prefix = videoInfoPara.getString(2);
            JSONArray videoInfo = new JSONArray(videoInfoPara.get(4).toString());
            // Slot 4 holds the video details: location at 0, location path at 1, size at 2, first
            // frame at 3 and local id at 4.
            String firstFrameImage = videoInfo.opt(3).toString();
            String location = videoInfo.opt(0).toString();
            String localFileId = videoInfo.opt(4).toString();
            int fileSize = videoInfo.optInt(2);

            String locationPath = videoInfo.optString(1);

            if (isQuoteAnswer) {
                List<Integer> positions = getBubbleXY((int) pointX, (int) pointY);
                if (positions != null && positions.size() == 2) {
                    pointX = positions.get(0);
                    pointY = positions.get(1);
                }
                addVideoImage((int) pointX, (int) pointY, fileSize, firstFrameImage, location, localFileId, prefix, locationPath);
            } else {
                if (mIsMiniBook) {
                    //添加小黑板独有指令
                    CmdsUtils.getInstance().saveVideoCmds((int) pointX, (int) pointY, scale, locationPath, prefix, videoInfoPara.getInt(3), firstFrameImage, location, localFileId, fileSize);
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse video data on initVideoImage exception. " + e);
        }
    }

    /**
     * 初始化MAT视频CMD指令
     *
     * @param isQuoteAnswer 是否是引用答案图
     */
    public void initVideoImage210(JSONArray pointPara, JSONArray videoInfoPara, float scale, boolean isQuoteAnswer) {
        YXTLog.d(TAG, "视频参数210:" + videoInfoPara.toString());
        try {
            float pointX = Float.parseFloat(pointPara.get(0).toString()) * scale;
            float pointY = Float.parseFloat(pointPara.get(1).toString()) * scale;
            String prefix = videoInfoPara.getString(2);
            JSONArray videoInfo = new JSONArray(videoInfoPara.get(4).toString());
            String firstFrameImage = videoInfo.opt(3).toString();
            String location = videoInfo.opt(0).toString();
            String localFileId = videoInfo.opt(4).toString();
            int fileSize = videoInfo.optInt(2);
            String locationPath = videoInfo.optString(1);
            if (isQuoteAnswer) {
                List<Integer> positions = getBubbleXY((int) pointX, (int) pointY);
                if (positions != null && positions.size() == 2) {
                    pointX = positions.get(0);
                    pointY = positions.get(1);
                }
                addLocalVideoImage((int) pointX, (int) pointY, location, localFileId, fileSize, firstFrameImage, prefix, locationPath);
            } else {
                if (mIsMiniBook) {
                    //添加小黑板独有指令
                    CmdsUtils.getInstance().saveLocalVideoCmds((int) pointX, (int) pointY, getCurrentWidth() / 500f, locationPath, prefix, videoInfoPara.getInt(3), location, localFileId, fileSize, firstFrameImage);
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse video data on initVideoImage210 exception. " + e);
        }
    }

    public void initAccuracy(JSONArray annotationReq) {

        // Mini books have no accuracy widget.
        if (mIsMiniBook) {
            return;
        }
        int length = annotationReq.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONArray operation = new JSONArray(annotationReq.get(i).toString());

                int operationType = (int) operation.get(1);// 获得操作类型
                int instance = Protocol.MARKING;
                // A MARKING command with 0 in slot 4 counts as right and 1 as wrong; the totals
                // add to any existing counts.
                if (operationType == instance && ((int) operation.get(4)) == 0) {
                    rightNum++;  // 统计正确答案数量
                } else if (operationType == instance && ((int) operation.get(4)) == 1) {
                    wrongNum++;  // 错误答案数量
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }
        mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
    }

    public void deleteSignCmds(int pid) {
        JSONArray rcmdsInfoPlist = this.rcmdsInfoPlist;
        // Works on a string copy of every stored command and removes matches by text.
        if (rcmdsInfoPlist != null && rcmdsInfoPlist.length() != 0) {
            ArrayList<String> cmdList = new ArrayList<>();
            for (int i = 0; i < this.rcmdsInfoPlist.length(); i++) {
                try {
                    cmdList.add(this.rcmdsInfoPlist.get(i).toString());
                } catch (JSONException e) {
                    YXTLog.e(TAG, "JSON parse error: " + e);
                }
            }
            for (int i = 0; i < this.rcmdsInfoPlist.length(); i++) {
                try {
                    JSONArray cmd = new JSONArray(this.rcmdsInfoPlist.get(i).toString());
                    // Three-element commands are dropped, and so are the page's own commands and
                    // any COUNT or GRADE command, which is rebuilt on send.
                    if (cmd.length() == 3) {
                        cmdList.remove(this.rcmdsInfoPlist.get(i).toString());
                    } else if (pid == (int) cmd.get(3) || (int) cmd.get(1) == Protocol.COUNT
                            || (int) cmd.get(1) == Protocol.GRADE) {
                        cmdList.remove(this.rcmdsInfoPlist.get(i).toString());
                    }
                } catch (JSONException e) {
                    YXTLog.e(TAG, "JSON parse error: " + e);
                }
            }
            // Mini books drop every command that mentions a .jpg, because picture commands are
            // generated again on send.
            if (mIsMiniBook) {
                // 小黑板不保留图片指令
                for (int i = 0; i < this.rcmdsInfoPlist.length(); i++) {
                    try {
                        String cmdText = this.rcmdsInfoPlist.get(i).toString();
                        if (cmdText.contains(".jpg")) {
                            cmdList.remove(cmdText);
                        }
                    } catch (JSONException e) {
                        YXTLog.e(TAG, "error: " + e);
                    }
                }
            }
            try {
                // The list's text form is valid JSON, so the trimmed list becomes the new stored
                // array.
                this.rcmdsInfoPlist = new JSONArray(cmdList.toString());
            } catch (JSONException e) {
                YXTLog.e(TAG, "JSON parse error: " + e);
            }
        }
    }


    public void initPageSize() {
        // set page sign
        pageSign = findViewById(R.id.page_sign);
        // pageSign is looked up here, the first time the page count is shown.
        pageSign.setText("(" + currentPage + "/" + pageSize + ")");
        prePage.setVisibility(View.GONE);
        // A single page hides both arrows; page 1 always hides the previous arrow.
        if (pageSize == 1) {
            nextPage.setVisibility(View.GONE);
        }
        if (ArrayUtil.isNotEmpty(pidList)) {
            // init changePic cmd for current page.
            setChangePic(pidList.get(0));
        }
    }

    private void initLeftToolbar() {
        // Paint, color and eraser width come from saved preferences; the eraser default is 20.
        setPaintWidth(PaintPopupWindow.Companion.getPaintSizeFromSp());
        setPaintColor(PaintPopupWindow.Companion.getPaintColorFromSp());
        int eraserSize = SpUtil.INSTANCE.getIntBriretix("homework_check_eraser_size", 20);
        setEraserSize(eraserSize);
    }


    public void setPageSize(int currentPage) {
        pageSign.setText("(" + currentPage + "/" + pageSize + ")");
    }

    /**
     * Adds the change-picture cmd of the given pid once.
     */
    public void setChangePic(int pid) {
        int length = cmdPic.length();
        for (int i = 0; i < length; i++) {
            try {
                // Each picture command for pid is copied with its type set to
                // Protocol.MODIFY_IMAGE. The send path adds any copy not already in rcmds, so
                // every visited page reports its current image.
                JSONArray cmd = new JSONArray(cmdPic.get(i).toString());
                int cmdPid = cmd.optInt(2);
                if (cmdPid == pid) {
                    // change the template.
                    cmd.put(1, Protocol.MODIFY_IMAGE);
                    if (!changePidId.contains(pid)) {
                        changePidId.add(pid);
                        changePic.put(cmd);
                    }
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "JSON parse error: " + e);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (isChecking) {
            return;
        }
        switch (v.getId()) {
            case R.id.ai_pigai:
                if (ai_pigai.getText().toString().equals(getResources().getString(R.string.ai_pigai))) {
                    int rotate = this.getRotate();
                    try {
                        // The request uses the current page's remote image and rotation; results
                        // arrive as broadcasts handled in initBroadCast.
                        String url = this.imageOSSPathList.optString(currentPage - 1, "");
                        this.send_request(mainApplication.getToken(), url, rotate);
                    } catch (Exception e) {
                        YXTLog.e(TAG, " error: " + e);
                    }
                    translate();
                    isAnimating = true;
                    isChecking = true;
                    imageLayer.setActivity(this);
                    imageLayer.bringToFront();

                    // Touch on the layer is turned on only for tools below 7: paint, text, eraser,
                    // tick, cross and label.
                    if (currentFunction < 7) {
                        imageLayer.setCanTouch(true);
                    }
                    hideRotate();
                } else {
                    // Closing AI removes the current page's answer bubbles and highlight, and on
                    // pads restores the thumbnail list.
                    hideAnswerDetail();
                    ai_pigai.setText(R.string.ai_pigai);
                    setCheck();
                    List<AnswerView> itemList = map_ai.get(currentPage);
                    if (ArrayUtil.isNotEmpty(itemList)) {
                        Iterator<AnswerView> iterator = itemList.iterator();
                        while (iterator.hasNext()) {
                            AnswerView childView = iterator.next();
                            imageLayer.removeView(childView);
                            iterator.remove();
                        }
                    }
                    if (view != null) {
                        imageLayer.removeView(view);
                        view = null;
                    }
                    if (mainApplication.isPad()) {
                        image_showdetail.setVisibility(View.GONE);
                        rl_layoutAnswer.setVisibility(View.GONE);
                        if (imagePathList.size() > 1) {
                            if (rlScrollView != null) {
                                rlScrollView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            case R.id.next_page:
                hideAll(View.INVISIBLE);
                toNextPage();
                break;
            case R.id.pre_page:
                hideAll(View.INVISIBLE);
                toPrePage();
                break;
            case R.id.pigai_gaiz:
                currentFunction = 0;
                hideAll(View.INVISIBLE);
                mMorePopupWindow.dismiss();
                checkSeal();
                break;
            case R.id.send_homework:
                ViewUtil.disallowClick(v);
                // Sending waits until every recording has finished compressing.
                if (mRecordVideoTask.hasCompressTask()) {
                    ToastUtil.showShort(this, getString(R.string.voide_compressing));
                    return;
                }
                list_send.clear();
                // Only videos with a local path need uploading; remote ones already have ids.
                for (VideoImageView videoImageView : videoImageList) {
                    String videoPath = videoImageView.getPath();
                    if (videoPath == null || videoPath.isEmpty()) {
                        continue;
                    }
                    list_send.add(videoImageView);
                }
                hideAll(View.GONE);
                dismissPopWindow();
                micSet();
                // Mini books: a new book asks for a name through the operation dialog, and an
                // existing one sends at once.
                if (mIsMiniBook) {
                    if (!mIsCreated) {
                        sendVideo();
                        return;
                    }
                    MiniBookOperationDialog dialog = new MiniBookOperationDialog(CheckHomeWorkActivity.this, R.style.customDialog, "edit_label", miniBookName);
                    if (this.clickInterface != null) {
                        dialog.setOnClickListener(clickInterface);
                    }
                    dialog.show();
                } else if (mNoEvaluation) {
                    sendVideo();
                } else if (this.isAnswerPizhu()) {
                    showSendingDialog();
                    new Handler().postDelayed(this::sendAnnotationData, 500);
                } else {
                    nextSkip = SpUtil.INSTANCE.getBoolenBriretix("SendAndSkip_key");

                    if (mCommentDialog == null) {
                        mCommentDialog = new EvaluateDialog(this);
                    }
                    mCommentDialog.initData();
                    // The homework total score and stored comment feed the evaluation dialog.
                    if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
                        mCommentDialog.setTotalScore(mZyDetailResponse.zuoyes.totalScore);
                        evaluate_comment = mZyDetailResponse.zuoyes.comment;
                    }
                    mCommentDialog.setAnswerSheetTotalScore(mAnswerSheetTotalScore);
                    mCommentDialog.setAnswerSheetStudentScore(mAnswerSheetStudentScore);
                    // Rebuilding the plist also parses its template dimensions, which the dialog
                    // needs.
                    if (mPlistTemplateDimensions == null) {
                        getLatestEditorCounts();
                    }
                    mCommentDialog.init(evaluate_comment, mEvaluateImages, mAnnotationRootPath, mPlistTemplateDimensions);
                    mCommentDialog.setCanceledOnTouchOutside(false);

                    mCommentDialog.setOnClickListener(new EvaluateDialog.OnClickListener() {
                        @Override
                        public void jump() {
                            onJumpClick();
                        }

                        @Override
                        public void onSend(List<String> list) {
                            sendEvaluate(list);
                        }

                        @Override
                        public void onCancel() {
                            dismissLoadingDialog();
                        }
                    });
                    if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
                        mCommentDialog.setHomeworkTemplate(mZyDetailResponse.zuoyes.zuoyeId);
                    }
                    mCommentDialog.show();
                }
                break;
            case R.id.image_showdetail:
                if (rl_layoutAnswer.getVisibility() == View.VISIBLE) {
                    rl_layoutAnswer.setVisibility(View.GONE);
                    if (imagePathList.size() > 1) {
                        if (rlScrollView != null) {
                            rlScrollView.setVisibility(View.VISIBLE);
                        }
                    }
                    hideTopic();
                } else {
                    rl_layoutAnswer.setVisibility(View.VISIBLE);
                    if (imagePathList.size() > 1) {
                        if (rlScrollView != null) {
                            rlScrollView.setVisibility(View.GONE);
                        }
                    }
                    padAnswerInit();
                }
                break;
            case R.id.tvAdd:
                try {
                    // The crop output goes to crop.jpg under external files, which is created
                    // first when missing.
                    File output = new File(this.getExternalFilesDir("") + "/" + "crop.jpg");
                    if (!output.exists()) {
                        output.createNewFile();
                    }
                    String srcImg = imagePathList.get(currentPage - 1);
                    UCrop ucrop = new UCrop(Uri.fromFile(new File(srcImg))).output(Uri.fromFile(output));
                    startActivityForResult(ucrop.getIntent(CheckHomeWorkActivity.this), CROP_IMAGE);

                } catch (Exception e) {
                    YXTLog.e(TAG, "error: " + e);
                }
                break;
            default:
                break;
        }
    }

    private void onJumpClick() {
        // Jumping needs a network, because it sends at once.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            networkFailedDialog();
            return;
        }
        // With jump set, getHomeworkCmds uses the evaluation values from the intent.
        jump = true;
        new Handler().postDelayed(this::sendVideo, 200);
    }


    private void showTagPopupWindow() {

        // Loads the saved tags, then shows them under the tag button; tagText follows the
        // selection and addText places it.
        TagViewModel.getAnnotationTag(this, annotationTagResp -> {
            TagPopupView tagPopupView = new TagPopupView(CheckHomeWorkActivity.this);
            EasyPopup easyPopup = EasyPopup.create()
                    .setContentView(tagPopupView)
                    .setAnimationStyle(R.style.popwindow_select_pen_style)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(false)
                    .setDimValue(0.2f)
                    .apply();

            tagPopupView.setData(annotationTagResp);
            tagPopupView.setListener(new TagPopupView.Listener() {
                @Override
                public void onAdd() {
                    AddTagDialog dialog = new AddTagDialog(CheckHomeWorkActivity.this, annotationTagResp);
                    dialog.show();
                    easyPopup.dismiss();
                }

                @Override
                public void onDelete(String tag) {
                    showLoadingDialog();
                    TagViewModel.deleteAnnotationTag(CheckHomeWorkActivity.this, tag, result -> {
                        dismissLoadingDialog();
                        ToastUtil.showToastDialog(CheckHomeWorkActivity.this,
                                R.string.tag_delete_successfully);
                        tagPopupView.onDeleteSuccess();
                        tagText = tagPopupView.getSelectedTag();
                    }, e -> {
                        dismissLoadingDialog();
                        ToastUtil.showToastDialog(CheckHomeWorkActivity.this,
                                R.string.tag_delete_failed);

                        if (e instanceof ErrorResp) {
                            int errorCode = ((ErrorResp) e).getCode();
                            ErrorHandler.dealError(CheckHomeWorkActivity.this, errorCode);
                        }
                    });
                }

                @Override
                public void onItemSelected(String text, int position) {
                    // Choosing the tag that is already selected closes the popup.
                    if (!TextUtils.isEmpty(tagText) && tagText.equalsIgnoreCase(text)) {
                        easyPopup.dismiss();
                    }
                    tagText = text;
                }
            });

            tagText = tagPopupView.getSelectedTag();
            easyPopup.showAtAnchorView(mToolbar.mTagButton, 0, 2, 0, 0);
        }, e -> {
            if (e instanceof ErrorResp) {
                int errorCode = ((ErrorResp) e).getCode();
                ErrorHandler.dealError(CheckHomeWorkActivity.this, errorCode);
            }
        });

    }


    public boolean isPaintOrEraserMode() {
        return (currentFunction == FUN_PAINT || currentFunction == FUN_ERASER);
    }


    public boolean isTextOrTagMode() {
        return (currentFunction == FUN_TEXT || currentFunction == FUN_LABEL);
    }

	public void recordUpime() {
		zoomDrawLayout.zoomTo(1f, false);
		// Starts a lesson recording on the current page image. The folder is mini/groupId plus
		// milliseconds, then a timestamp, under external files, and the title depends on whether
		// this is a mini book.
		new InsertMiniLessonUtil(CheckHomeWorkActivity.this, false).launchUpimeMiniCourse(String.format("%s/%s/%s/%s", getExternalFilesDir(null).getAbsolutePath(), "mini", "groupId" + System.currentTimeMillis(), new Date().getTime()), mIsMiniBook ? MiniNameUtil.getMiniBookName(miniBookName, miniCreateTime) : MiniNameUtil.getGongguName(mContext), 1, imagePathList.get(currentPage - 1));
	}

	private void initClickInterface() {
		// Callbacks for the mini book operation dialog: renaming sets the name and sends, and
		// deleting removes that page.
		clickInterface = new MiniBookOperationDialog.ClickInterface() {

			@Override
			public void exit() {
				exitProcess();
			}

			@Override
			public void modifyName(String name) {
				miniBookName = name;
				sendVideo();
			}

			@Override
			public void delete(int end) {
				deleteImage(end);
			}

			@Override
			public void onCancel() {

			}

		};

	}

	@Override
	public void onBackPressed() {
		getLatestEditorCounts();
		// Same rule as the close button, with the edit count refreshed first.
		final boolean isShow = mIsDraft || mHasDraft || mLastEditorCount != mNextEditorCount || CmdsUtils.getInstance().mIsMoveElement;
		if (isShow) {
			// The argument is true only for a newly created mini book that is neither a draft nor
			// a courseware annotation; with a mini book that picks the draft wording.
			showSaveDraftDialog(mIsCreated && !mIsDraft && !mIsCoursewareAnnotation);
		} else {
			if (!TextUtils.isEmpty(mAnnotationRootPath)) {
				FileUtils.deleteFile(mAnnotationRootPath, true);
			}
			exitProcess();
		}
	}

    public void toNextPage() {
		// Page change order: reset bubble stacking, detach the current page's overlays, zoom to 1,
		// advance, register the page's modify-image command, resize the layer, swap in the new
		// page view, reattach its overlays, and replay stored commands on the first visit. The
		// next arrow is hidden on the last page.
		reset();
        removeViews(currentPage);
        disableTextBoxOrTag();
        zoomDrawLayout.zoomTo(1f, false);
		currentPage++;
        setChangePic(pidList.get(currentPage-1));
		setLayoutParams();
		setUnTouchAble();
		addViews(currentPage);
		// Stored commands are replayed only on a page's first visit.
		if (!isAddSign.get(currentPage - 1)) {
			initSign(pidList.get(currentPage - 1), false);
			deleteSignCmds(pidList.get(currentPage - 1));
			isAddSign.set(currentPage - 1, true);
		}
		changeNextPreImage();
		setPageSize(currentPage);

		// Reselects the tool that was active so it works on the new page.
		if (mToolbar.isSelectedCommonButton(currentSelectId)) {
			mToolbar.unselectCommonButton();
			setChecked(currentSelectId);
		}

		DrawingView drawView = drawViewList.get(currentPage - 1);
		// Undo is offered only when the new page has something to undo.
		mToolbar.mUndoButton.setChecked(!drawView.drawPathList.isEmpty());
		// The AI button follows whether this page has answer bubbles.
		if (ArrayUtil.isNotEmpty(map_ai.get(currentPage))) {
			ai_pigai.setText(R.string.close_ai);
			setClose();
		} else {
			ai_pigai.setText(R.string.ai_pigai);
			setCheck();
		}
	}

    public void toPrePage() {
		// Mirrors toNextPage without registering a modify-image command.
		reset();
        removeViews(currentPage);
        disableTextBoxOrTag();
        zoomDrawLayout.zoomTo(1f, false);
		currentPage--;
		setLayoutParams();
		setUnTouchAble();
		addViews(currentPage);
		if (!isAddSign.get(currentPage - 1)) {
			initSign(pidList.get(currentPage - 1), false);
			deleteSignCmds(pidList.get(currentPage - 1));
			isAddSign.set(currentPage - 1, true);
		}
		changeNextPreImage();
		setPageSize(currentPage);

		if (mToolbar.isSelectedCommonButton(currentSelectId)) {
			mToolbar.unselectCommonButton();
			setChecked(currentSelectId);
		}

		DrawingView drawView = drawViewList.get(currentPage - 1);
		mToolbar.mUndoButton.setChecked(!drawView.drawPathList.isEmpty());
		if (ArrayUtil.isNotEmpty(map_ai.get(currentPage))) {
			ai_pigai.setText(R.string.close_ai);
			setClose();
		} else {
			ai_pigai.setText(R.string.ai_pigai);
			setCheck();
		}
	}

	public void toPage(int page) {
		reset();
		// Clears the old page's flip and rotate mode before leaving it.
		if (!ObjectUtils.isOutOfBounds(drawViewList, currentPage - 1)) {
			drawViewList.get(currentPage - 1).setConvertType(0);
		}
		removeViews(currentPage);
		disableTextBoxOrTag();
		currentPage = page;
		// getElement returns null when the page has no id, and the id-based steps are then
		// skipped.
		Integer firstPid = ArrayUtil.getElement(pidList, page - 1);
		if (firstPid != null) {
			setChangePic(firstPid);
		}
		zoomDrawLayout.zoomTo(1f, false);
		setLayoutParams();
		setUnTouchAble();
		addViews(currentPage);
		if (!isAddSign.get(currentPage - 1)) {
			if (firstPid != null) {
				initSign(firstPid, false);
			}
			deleteSignCmds(mIsMiniBook ? currentPage : currentPage - 1);
			isAddSign.set(currentPage - 1, true);
		}
		if (mToolbar.isSelectedCommonButton(currentSelectId)) {
			mToolbar.unselectCommonButton();
			setChecked(currentSelectId);
		}
		DrawingView drawView = drawViewList.get(currentPage - 1);
		mToolbar.mUndoButton.setChecked(!drawView.drawPathList.isEmpty());
		if (ArrayUtil.isNotEmpty(map_ai.get(currentPage))) {
			ai_pigai.setText(R.string.close_ai);
			setClose();
			// Lets padAnswerInit load the web details again on this page.
			isFirstLoading = true;
			image_showdetail.setVisibility(View.VISIBLE);
		} else {
			ai_pigai.setText(R.string.ai_pigai);
			setCheck();
			image_showdetail.setVisibility(View.GONE);
		}

		YXTLog.i("当前ID", currentPage + " " + pidList.toString() + "   " + pidList.get(currentPage - 1));
	}

	private void removeViews(int page) {
		// Detaches AI bubbles, text boxes and tags of the page so they can be attached again
		// later.
		List<AnswerView> list = map_ai.get(page);
		ViewUtil.removeViews(imageLayer, list);
		Integer currentPid = ArrayUtil.getElement(pidList, page - 1);
		if (currentPid != null) {
			List<MyText> texts = mTextMap.get(currentPid);
			ViewUtil.removeViews(imageLayer, texts);
			List<MyText> sigs = mTagMap.get(currentPid);
			ViewUtil.removeViews(imageLayer, sigs);
		}
	}

	private void addViews(int page) {
		List<AnswerView> list = map_ai.get(page);
		ViewUtil.addViews(imageLayer, list);
		Integer currentPid = ArrayUtil.getElement(pidList, page - 1);
		if (currentPid != null) {
			List<MyText> texts = mTextMap.get(currentPid);
			// Text boxes and tags are attached only if they have no parent yet.
			ViewUtil.addViewsWithoutParent(imageLayer, texts);
			List<MyText> sigs = mTagMap.get(currentPid);
			ViewUtil.addViewsWithoutParent(imageLayer, sigs);
		}
		// Marks and media bubbles of the page get new drag wrappers, because setUnTouchAble
		// removed every view.
		drawImage();
		drawAudioImage();
		drawDeleteAudio();
		drawVideoImage();
		drawDeleteVideo();
	}

	public void changeNextPreImage() {
		// Page 1 shows only the next arrow, the last page only the previous arrow, and pages
		// between show both.
		if (currentPage == 1) {
			prePage.setVisibility(View.GONE);
			nextPage.setVisibility(View.VISIBLE);
		} else if (currentPage == pageSize) {
			prePage.setVisibility(View.VISIBLE);
			nextPage.setVisibility(View.GONE);
		} else {
			prePage.setVisibility(View.VISIBLE);
			nextPage.setVisibility(View.VISIBLE);
		}
	}

	public void setLayoutParams() {
		ViewGroup.LayoutParams params = imageLayer.getLayoutParams();
		// Sizes the layer to the current page and its rotation.
		params.width = getCurrentWidth();
		params.height = getCurrentHeight();
		imageLayer.requestLayout();
	}

	public void setUnTouchAble() {
		// Empties the layer, adds only the current page view, and turns touch off until a tool
		// enables it again.
		imageLayer.removeAllViews();

		DrawingView pageDraw = ArrayUtil.getElement(drawViewList, currentPage - 1);
		if (pageDraw != null) {
			imageLayer.addView(pageDraw);
		}
		imageLayer.setCanTouch(false);
	}
	public void drawImage() {
		for (ImageViewSign imageViewSign : imageSignList) {
			// Only marks of the current page are drawn.
			if (imageViewSign.getPid() == pidList.get(currentPage - 1)) {
				int curX = imageViewSign.getxPosition();
				int curY = imageViewSign.getyPosition();
				int[] match_parent = getCurrentWH();

				// keep the sign inside the current canvas
				if ((int) (curX + imageViewSign.getImageWidth()) > match_parent[0]) {
					curX = (int) (match_parent[0] - imageViewSign.getImageWidth());
				}
				if ((int) (curY + imageViewSign.getImageHeight()) > match_parent[1]) {
					curY = (int) (match_parent[1] - imageViewSign.getImageHeight());
				}
				// The 5 dp and 40 dp shift matches the drag offset used when marks are created.
				curX = curX - ViewUnitConversionUtil.dp2px(this, 5f);
				curY = curY - ViewUnitConversionUtil.dp2px(this, 40f);
				YXTLog.i(TAG, "Size after filtering on drawImage. curX=" + curX + ",curY=" + curY);
				DragView.Builder builder = new DragView.Builder();
				builder.setActivity(this)
						.setDefaultLeft(curX)
						.setDefaultTop(curY)
						.setNeedNearEdge(false)
						.setView(imageViewSign, 10)
						.build();
			}
		}
	}

	private void drawAudioImage() {
		for (AudioImageView imageMusicView : audioImageList) {
			// Audio bubbles of the current page get new drag wrappers limited to the canvas, using
			// the same kind number as when created.
			if (imageMusicView.pageId == pidList.get(currentPage - 1)) {
				DragView.Builder builder = new DragView.Builder();
				builder.setActivity(this)
						.setDefaultLeft(imageMusicView.xPosition)
						.setDefaultTop(imageMusicView.yPosition)
						.setMaxWH(getCurrentWidth(), getCurrentHeight())
						.setView(imageMusicView, 11)
						.build();
			}

		}
	}

	private void drawDeleteAudio() {
		for (DeleteView imageMusicView : deleteAudioList) {
			// Delete icons for audio follow their bubbles on the current page.
			if (imageMusicView.getPageId() == pidList.get(currentPage - 1)) {
				DragView.Builder builder = new DragView.Builder();
				builder.setActivity(this)
						.setDefaultLeft(imageMusicView.getxPosition())
						.setDefaultTop(imageMusicView.getyPosition())
						.setMaxWH(getCurrentWidth(), getCurrentHeight())
						.setView(imageMusicView, 12)
						.build();
			}

		}
	}

	private void drawVideoImage() {
		for (VideoImageView videoImageView : videoImageList) {
			// Video bubbles of the current page get new drag wrappers limited to the canvas.
			if (videoImageView.getPageId() == pidList.get(currentPage - 1)) {
				DragView.Builder builder = new DragView.Builder();
				builder.setActivity(this)
						.setDefaultLeft(videoImageView.getxPosition())
						.setDefaultTop(videoImageView.getyPosition())
						.setMaxWH(getCurrentWidth(), getCurrentHeight())
						.setView(videoImageView, 13)
						.build();
			}

		}
	}

	private void drawDeleteVideo() {
		for (DeleteView videoImageView : videoDeleteImageList) {
			// Delete icons for videos follow their bubbles on the current page.
			if (videoImageView.getPageId() == pidList.get(currentPage - 1)) {
				DragView.Builder builder = new DragView.Builder();
				builder.setActivity(this)
						.setDefaultLeft(videoImageView.getxPosition())
						.setDefaultTop(videoImageView.getyPosition())
						.setMaxWH(getCurrentWidth(), getCurrentHeight())
						.setView(videoImageView, 14)
						.build();
			}

		}
	}

	public void checkPaint() {
		dismissDeleteIcon();
		dismissPopWindow();
		currentSelectId = mToolbar.getViewId(1);
		currentFunction = FUN_PAINT;
		mToolbar.toggleChecked(currentSelectId);
		imageLayer.setCanTouch(mToolbar.recheckNormalButton(currentSelectId));
		setPaintable(mToolbar.recheckPaintOrEraser(currentSelectId));
		micSet();
		disableTextBoxOrTag();
		// DrawingView.mMode is static: 1 paints and 2 erases on every page.
		DrawingView.mMode = 1;
	}

	public void checkEraser() {
		dismissDeleteIcon();
		dismissPopWindow();
		currentSelectId = mToolbar.getViewId(3);
		currentFunction = FUN_ERASER;
		mToolbar.toggleChecked(currentSelectId);
		imageLayer.setCanTouch(mToolbar.recheckNormalButton(currentSelectId));
		setPaintable(mToolbar.recheckPaintOrEraser(currentSelectId));
		micSet();
		disableTextBoxOrTag();
		DrawingView.mMode = 2;
	}

	public void checkText() {
		dismissDeleteIcon();
		dismissPopWindow();
		currentSelectId = mToolbar.getViewId(2);
		currentFunction = FUN_TEXT;
		mToolbar.toggleChecked(currentSelectId);
		imageLayer.setCanTouch(mToolbar.recheckNormalButton(currentSelectId));
		setPaintable(mToolbar.recheckPaintOrEraser(currentSelectId));
		micSet();
		disableTextBoxOrTag();
		// The layer needs the activity to create text boxes on tap.
		imageLayer.setActivity(this);

	}

	public void forwardRotate() {
		dismissDeleteIcon();
		DrawingView draw = ArrayUtil.getElement(drawViewList, currentPage - 1);
		if (draw != null) {
			// Convert type 1 puts the page into rotate mode.
			draw.setConvertType(1);
			// Adds 90 degrees modulo 360, so 270 becomes 0.
			draw.rotatex((draw.getRotatex() + 90) % 360);
			draw.setRotateAngle(90);
			setLayoutParams();
			draw.invalidate();
			disableTextBoxOrTag();
            // Width and height swap after turning, so every drag limit on the layer is updated.
            updateCanvasSize();
		}
	}

	public void reverseRotate() {
		dismissDeleteIcon();
		DrawingView draw = ArrayUtil.getElement(drawViewList, currentPage - 1);
		if (draw != null) {
			draw.setConvertType(1);
			// Adding 270 modulo 360 turns the page back 90 degrees; 0 becomes 270.
			draw.rotatex((draw.getRotatex() + 270) % 360);
			draw.setRotateAngle(-90);
			setLayoutParams();
			draw.invalidate();
			disableTextBoxOrTag();
            updateCanvasSize();

		}
	}

	public void flipPicture(boolean isVertical) {
		dismissDeleteIcon();
		DrawingView draw = ArrayUtil.getElement(drawViewList, currentPage - 1);
		if (draw != null) {
			// Convert type 2 puts the page into flip mode, and each call toggles the forward flip
			// flag.
			draw.setConvertType(2);
			draw.setHorizontalFlip(isVertical);
			draw.setHorizontalForwardFlip(!draw.isHorizontalForwardFlip());
			setLayoutParams();
			draw.invalidate();
			disableTextBoxOrTag();

		}
	}

	private void onFlipPicture() {
		dismissDeleteIcon();
		// Pads show a popup; phones show the inline flip bar.
		if (mainApplication.isPad()) {
			showFlipPopupWindow();
		} else {
			mPictureFlip.setVisibility(View.VISIBLE);
		}
	}

	private void showFlipPopupWindow() {
		if (mFlipPopupWindow == null) {
			// Created once; later calls only show it again.
			mFlipPopupWindow = new FlipPopupWindow(this);
			mFlipPopupWindow.setListener(viewId -> {
				switch (viewId) {
					case FlipPopupWindow.Type.HORIZONTAL_FLIP:
						flipPicture(true);
						break;
					case FlipPopupWindow.Type.VERTICAL_FLIP:
						flipPicture(false);
						break;
					case FlipPopupWindow.Type.LEFT_ROTATE:
						reverseRotate();
						break;
					case FlipPopupWindow.Type.RIGHT_ROTATE:
						forwardRotate();
						break;
					default:
						break;
				}
			});
		}
		mFlipPopupWindow.show(mToolbar.mRotateButton);
		// Closing the popup leaves flip and rotate mode.
		mFlipPopupWindow.setOnDismissListener(() -> {
			DrawingView draw = ArrayUtil.getElement(drawViewList, currentPage - 1);
			if (draw != null) {
				draw.setConvertType(0);
			}
		});
	}

	private void toggleFlipPopupWindow() {
		FlipPopupWindow flipPopupWindow = mFlipPopupWindow;
		if (flipPopupWindow == null) {
			return;
		}
		if (flipPopupWindow.isShowing()) {
			mFlipPopupWindow.dismiss();
		} else {
			mFlipPopupWindow.show(mToolbar.mRotateButton);
		}
	}

	private void onRepeatFlipPicture() {
		if (mainApplication.isPad()) {
			toggleFlipPopupWindow();
		} else {
			// A second tap hides the phone flip bar and leaves transform mode.
			if (mPictureFlip.getVisibility() == View.VISIBLE) {
				mPictureFlip.setVisibility(View.GONE);
				DrawingView draw = ArrayUtil.getElement(drawViewList, currentPage - 1);
				if (draw != null) {
					draw.setConvertType(0);
				}
			} else {
				mPictureFlip.setVisibility(View.VISIBLE);
			}
		}
	}


	private void updateCanvasSize() {
		// Updates drag limits for every mark, bubble and delete icon, and the size of every text
		// box, after a rotation.
		if (imageLayer == null) {
			return;
		}
		if (imageLayer.getChildCount() > 0) {
			for (int i = 0; i < imageLayer.getChildCount(); i++) {
				View child = imageLayer.getChildAt(i);
				if (child != null) {
					if (child instanceof ImageViewSign) {
						DragView dragView = ((ImageViewSign) child).getDragView();
						if (dragView != null) {
							dragView.getBuilder().setMaxWH(getCurrentWidth(), getCurrentHeight());
						}
					} else if (child instanceof AudioImageView) {
						DragView dragView = ((AudioImageView) child).getDragView();
						if (dragView != null) {
							dragView.getBuilder().setMaxWH(getCurrentWidth(), getCurrentHeight());
						}
					} else if (child instanceof VideoImageView) {
						DragView dragView = ((VideoImageView) child).getDragView();
						if (dragView != null) {
							dragView.getBuilder().setMaxWH(getCurrentWidth(), getCurrentHeight());
						}
					} else if (child instanceof DeleteView) {
						DragView dragView = ((DeleteView) child).getDragView();
						if (dragView != null) {
							dragView.getBuilder().setMaxWH(getCurrentWidth(), getCurrentHeight());
						}
					}
					else if (child instanceof MyText) {
						((MyText) child).setCurrentWH(getCurrentWH());
					}
				}
			}
		}
	}

	public void checkMore() {
		dismissDeleteIcon();
		// The second argument tells the menu whether the recording popup is open.
		mMorePopupWindow.show(mToolbar.mMoreButton, recordPopWindow != null);

	}

	public void checkRightSign() {
		setChecked(mToolbar.getViewId(4));
		// Sign type 0 places ticks on tap; checkErrorSign sets 1 for crosses.
		imageLayer.setSignType(0);
		imageLayer.bringToFront();
		imageLayer.setActivity(this);
		micSet();
		currentFunction = FUN_RIGHT;
		disableTextBoxOrTag();
	}

	public void checkErrorSign() {
		setChecked(mToolbar.getViewId(5));
		imageLayer.setSignType(1);
		imageLayer.bringToFront();
		imageLayer.setActivity(this);
		micSet();
		currentFunction = FUN_ERROR;
		disableTextBoxOrTag();


	}


	private void initArray() {
		// Loaded lazily, on the first bubble that needs a delete icon.
		if (int_distance == null) {
			int_distance = getResources().getIntArray(R.array.detete_icon_distance);
		}
	}

	public void addSign(int x, int y, int id, boolean isRight) {
		// Seals (ids 2 to 6) from the first load are skipped when no evaluation label exists.
		if (TextUtils.isEmpty(evaluate_label2) && Integer.valueOf(id) >= 2 && Integer.valueOf(id) <= 6 && isFirst) {
			return;
		}
		// Any id other than a tick or cross is a seal and replaces existing seals.
		if(id!=0&&id!=1){
			checkHasSeal();
		}
		String myId = CmdsUtils.getRandomId();
		float ratio = getCurrentWidth() / 500f;
		final ImageViewSign signView = new ImageViewSign(this, ratio);

		// New ticks and crosses placed by the user join the page's undo list.
		if ((id == 0 || id == 1) && isRight) {
			dismissDeleteIcon();
			drawViewList.get(currentPage - 1).drawPathList.add(signView);
		}
		signView.setClickable(true);
		setFileInfo(signView, id);
		signView.setmyId(myId);

		if (!ObjectUtils.isOutOfBounds(pidList, currentPage - 1)) {
			signView.setPid(pidList.get(currentPage - 1));
		}

		int maxWidth = imageLayer.getWidth();
		int maxHeight = imageLayer.getHeight();
		int curWidth = (int) (x + signView.getImageWidth() / 2f);
		int curHeight = (int) (y + signView.getImageHeight() / 2f);
		YXTLog.i(TAG, "Size on addSign. x=" + x + ",y=" + y + ",curWidth=" + curWidth + ",curHeight=" + curHeight
				+ ",maxWidth=" + maxWidth + ",maxHeight=" + maxHeight);
		// A tap whose mark would reach past the layer edge is pulled back so the mark's center
		// sits inside.
		if (curWidth > maxWidth) {
			x = (int) (maxWidth - signView.getImageWidth() / 2f);
		}
		if (curHeight > maxHeight) {
			y = (int) (maxHeight - signView.getImageHeight() / 2f);
		}
		YXTLog.i(TAG, "Size after filtering on addSign. x=" + x + ",y=" + y);

		// The stored position is the top-left of a 30-unit mark centered on the tap. With a ratio
		// of 2, a tap at (400, 300) stores (370, 270).
		float radius = 30f * ratio / 2f;

		int resultX = (int) (x - radius);
		int resultY = (int) (y - radius);

		signView.setxPosition(resultX);
		signView.setyPosition(resultY);
		CmdsUtils.getInstance().saveCmds(signView, ratio);
		YXTLog.i(TAG, "Size of writing plist on addSign. resultX=" + resultX + ",resultY=" + resultY);

		int dragX = resultX - ViewUnitConversionUtil.dp2px(this, 5);
		int dragY = resultY - ViewUnitConversionUtil.dp2px(this, 40);

		DragView dragView = new DragView.Builder().setActivity(this).
				setDefaultLeft(dragX)
				.setDefaultTop(dragY)
				.setMaxWH(getCurrentWidth(), getCurrentHeight())
				.setView(signView, 10).build();
		signView.setDragView(dragView);
		imageSignList.add(signView);
		// Only user-placed marks change the totals; restored marks were already counted by
		// initAccuracy.
		if (isRight){
			addAccuracy(signView);
		}
		if ((id == 0 || id == 1) && !isRight) {
			dismissDeleteIcon();
		}
		if (id == 0 || id == 1) {
			setIsCanUndo(true);
		}
		disableTextBoxOrTag();
	}

	public void addSignInit(int x, int y, int id, boolean isRight, String myId, float ratio) {
		// Restores a stored mark: coordinates are already top-left and the id is kept, so no new
		// command id is made.
		if(id!=0&&id!=1){
			checkHasSeal();
		}
		final ImageViewSign signView = new ImageViewSign(this, ratio);

		if ((id == 0 || id == 1) && isRight) {
			dismissDeleteIcon();
			drawViewList.get(currentPage - 1).drawPathList.add(signView);
		}
		signView.setClickable(true);
		setFileInfo(signView, id);
		signView.setmyId(myId);
		signView.setPid(pidList.get(currentPage - 1));
		signView.setxPosition(x);
		signView.setyPosition(y);

		CmdsUtils.getInstance().saveCmds(signView, ratio);

		int dragX = x -ViewUnitConversionUtil.dp2px(this, 5);
		int dragY = y -ViewUnitConversionUtil.dp2px(this, 40);
		YXTLog.i(TAG, "Coordinate on addSignInit. x=" + x + ",y=" + y + ",resultX=" + dragX + ",resultY=" + dragY);
		DragView dragView = new DragView.Builder().setActivity(this)
				.setDefaultLeft(dragX)
				.setDefaultTop(dragY)
				.setMaxWH(getCurrentWidth(), getCurrentHeight())
				.setView(signView, 10).build();
		signView.setDragView(dragView);
		imageSignList.add(signView);
		if (isRight){
			addAccuracy(signView);
		}
		if ((id == 0 || id == 1) && !isRight) {

			dismissDeleteIcon();
		}
	}


	public float getRatio() {
		return zoomDrawLayout.getRealZoom();
	}

	public void deleteRightSign(String mid) {
		for (int i = 0; i < imageSignList.size(); i++) {
			ImageViewSign signView = imageSignList.get(i);
			// Removes the first mark with that id, updates the totals, and then deletes its
			// command.
			if (signView.getmyId().equals(mid)) {
				imageLayer.removeView(signView);
				imageSignList.remove(i);
				minusAccuracy(signView);
				break;
			}
		}
		CmdsUtils.getInstance().deleteCmds(mid);

	}

	public void setFileInfo(ImageViewSign signView, int id) {
		// Only ticks (0) and crosses (1) get a picture and type here; other ids keep their
		// defaults.
		if (id == 0) {
			signView.setFileName("pigajieguo_0.png");
			signView.setIndex(0);
			signView.setImageSrc(0);
			signView.setType(Protocol.MARKING);
		} else if (id == 1) {
			signView.setFileName("pigajieguo_1.png");
			signView.setType(Protocol.MARKING);
			signView.setImageSrc(1);
			signView.setIndex(1);
		}
	}

	public List<Integer> getPositionList() {
		// Last touch position on the current page, used by getLeftTop to place new bubbles.
		return drawViewList.get(currentPage - 1).getPosition();
	}

	public void addAuidoImage(int x, int y, int time, String mid, String fileName) {

		disableTextBoxOrTag();
		dismissDeleteIcon();
		final AudioImageView audioImageView = new AudioImageView(this);
		audioImageView.setSign(mid);
		audioImageView.setPageId(pidList.get(currentPage - 1));
		audioImageView.setxPosition(x);
		audioImageView.setyPosition(y);
		// Records the bubble as a command in 500-unit scale together with its duration.
		CmdsUtils.getInstance().saveAudioCmds(mid, pidList.get(currentPage - 1), fileName, x, y, getCurrentWidth() / 500f, time);
		DragView dragView = new DragView.Builder().setActivity(this).setDefaultLeft(x).setDefaultTop(y).setMaxWH(getCurrentWidth
				(), getCurrentHeight()).setView(audioImageView, 11).build();
		audioImageView.showDuration(time);
		audioImageView.setTime(time);
		// The recording lives in rcmds under its file name, the same path startRecordMp3Again
		// writes to.
		audioImageView.setFile(new File(mAnnotationRootPath + "/rcmds" + File.separator + fileName));
		audioImageView.setDragView(dragView);
		audioImageList.add(audioImageView);
		YXTLog.i(TAG, "添加音频气泡（addAuidoImage），id：" + mid);

		initArray();
		// The delete icon sits to the right of the bubble, offset by the phone or pad distance.
		if(!mainApplication.isPad()){
			addDeleteAudioImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[0]), y, mid);
		}else{
			addDeleteAudioImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[1]), y, mid);
		}
	}

	public void addQuoteAudioImage(int x, int y, String location, String fileId, String localPath, final int duration, String myId, String fileName) {
		// Quoted audio without an id gets a random id and the file name id.mp3.
		if (TextUtils.isEmpty(myId)) {
			myId = CmdsUtils.getRandomId();
			fileName = myId + ".mp3";
		}

		disableTextBoxOrTag();
		dismissDeleteIcon();
		final AudioImageView audioImageView = new AudioImageView(this);
		audioImageView.setSign(myId);
		audioImageView.setPageId(pidList.get(currentPage - 1));
		int addHeight = MainApplication.getApplication().isPad() ? 60 : 30;
		int pxHeight = ViewUnitConversionUtil.dp2px(this, addHeight);
		int params = MainApplication.getApplication().isPad() ? 140 : 70;
		ViewUnitConversionUtil.dp2px(this, params);
		YXTLog.i("距离和范围", y + "  " + pxHeight + "  " + getCurrentHeight());
		// Keeps the bubble inside the canvas: with a height of 800, a bubble of 90 and y at 750, y
		// becomes 710.
		if (y + pxHeight > getCurrentHeight()) {
			y = getCurrentHeight() - pxHeight;
		}
		audioImageView.setxPosition(x);
		audioImageView.setyPosition(y);
		audioImageView.setLocation(location);
		audioImageView.setLocationPath(localPath);
		audioImageView.setFileId(fileId);
		// A command is recorded only when the duration is known; a duration of 0 adds the bubble
		// alone.
		if (duration != 0) {
			audioImageView.showDuration(duration);
			audioImageView.setTime(duration);
			SpUtil.INSTANCE.setMP3Duration(fileId, duration);
			CmdsUtils.getInstance().saveAudioCmdsFromData(myId, pidList.get(currentPage - 1), fileName, x, y, getCurrentWidth() / 500f, duration, location, fileId, localPath);
		}
		DragView dragView = new DragView.Builder().setActivity(this).setDefaultLeft(x).setDefaultTop(y).setMaxWH(getCurrentWidth
				(), getCurrentHeight()).setView(audioImageView, 11).build();
		audioImageView.setFile(new File(mAnnotationRootPath + "/rcmds" + File.separator + fileName));
		audioImageView.setDragView(dragView);
		audioImageList.add(audioImageView);
		YXTLog.i(TAG, "添加音频气泡（addQuoteAudioImage），id：" + myId);

		audioImageView.getMP3Path();
		initArray();
		if (!mainApplication.isPad()) {
			addDeleteAudioImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[0]), y, myId);
		} else {
			addDeleteAudioImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[1]), y, myId);
		}
	}

	public void addDeleteAudioImage(int x, int y, String mid) {
		// Delete icons carry the same sign as their bubble; deletion relies on matching list
		// positions.
		final DeleteView deleteAudioIcon = new DeleteView(this);
		deleteAudioIcon.setSign(mid);
		deleteAudioIcon.setxPosition(x);
		deleteAudioIcon.setyPosition(y);
		deleteAudioIcon.setPageId(pidList.get(currentPage - 1));
		DragView deleteViewDrag = new DragView.Builder().setActivity(this).setDefaultLeft(x).setDefaultTop(y).setNeedNearEdge(false).setView(deleteAudioIcon, 12).build();
		deleteAudioIcon.setDragView(deleteViewDrag);
		deleteAudioList.add(deleteAudioIcon);
	}

	public void addVideoImage(int x, int y, int time, String fileId, String location, String localPath, String myId, String videoPath) {
		dismissDeleteIcon();
		if (TextUtils.isEmpty(myId)) {
			myId = CmdsUtils.getRandomId();
		}
		// Commands store the position together with the current scale.
		float ratio = getCurrentWidth() / 500f;

		CmdsUtils.getInstance().saveVideoCmds(x, y, ratio, videoPath, myId, pidList.get(currentPage - 1), fileId, location, localPath, time);
		final VideoImageView videoImageView = new VideoImageView(this);
		videoImageView.setSign(myId);
		videoImageView.setxPosition(x);
		videoImageView.setyPosition(y);
		videoImageView.setPageId(pidList.get(currentPage - 1));
		videoImageView.setFileId(fileId);
		DragView dragView = new DragView.Builder().setActivity(this)
				.setDefaultLeft(x)
				.setDefaultTop(y)
				.setNeedNearEdge(false)
				.setMaxWH(getCurrentWidth(), getCurrentHeight())
				.setView(videoImageView, 13)
				.build();
		videoImageView.setDragView(dragView);
		videoImageView.setTime(time);
		
		// Durations of a minute or more show minutes and seconds: 75 shows 1'15", and 45 shows
		// 45".
		if ((time / 60) > 0) {
			int minute = time / 60;
			int seconds = time % 60;
			videoImageView.setVideoText(minute + "'" + seconds + "\"");
		} else {
			videoImageView.setVideoText(time + "\"");
		}
		videoImageList.add(videoImageView);
		YXTLog.i(TAG, "添加视频气泡（addVideoImage），id：" + myId);

		initArray();
		if(!mainApplication.isPad()){
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[0]), y, myId);
		}else{
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[1]), y, myId);
		}
		// When some video failed review, the new bubble shows its own examine state.
		if (!isAllPassed){
			setVideoImageStatus(videoImageView);
		}
	}

	public VideoImageView addLocalVideo(String path){
		// Places a newly recorded video at the default position; the path serves as both location
		// and local path until the upload replaces them.
		int duration = FunctionUtil.getVideoDuration(path);
		YXTLog.i(TAG,"addLocalVideo: duration = "+duration);
		List<Integer> list = getLeftTop(true, imageLayer.getWidth() / 3 * 2);
		if (!TextUtils.isEmpty(path)) {
			path.substring(path.lastIndexOf(File.separator) + 1, path.length());
		}
		 return	addLocalVideoImage(list.get(0), list.get(1), path, path, duration, "", "", "");
	}

	public VideoImageView addLocalVideoImage(int x, int y, String location, String localPath, int time, String fileId, String myId, String videoPath) {
		dismissDeleteIcon();
		if (TextUtils.isEmpty(myId)) {
			myId = CmdsUtils.getRandomId();
		}
		float ratio = getCurrentWidth() / 500f;

		// The command stores the file name id.mp4, which getAllLocalVideoPath uses as its key.
		CmdsUtils.getInstance().saveLocalVideoCmds(x, y, ratio, myId + ".mp4", myId, pidList.get(currentPage - 1), location, localPath, time, fileId);
		final VideoImageView videoImageView = new VideoImageView(this);
		videoImageView.setSign(myId);
		videoImageView.setxPosition(x);
		videoImageView.setyPosition(y);
		videoImageView.setPageId(pidList.get(currentPage - 1));
		videoImageView.setPath(localPath);
		videoImageView.setFileId(fileId);
		// In answer mode a stored video plays from its local copy when one is known.
		if (isAnswerPizhu()){
			String videoLocalPath =getVideoLocalPath(videoPath);
			if (!TextUtils.isEmpty(videoLocalPath)){
				videoImageView.setPath(videoLocalPath);
			}
		}
		DragView dragView = new DragView.Builder().setActivity(this).
				setDefaultLeft(x).setDefaultTop(y).setNeedNearEdge(false).setMaxWH(getCurrentWidth(), getCurrentHeight()).
				setView(videoImageView, 13).build();
		videoImageView.setDragView(dragView);
		videoImageView.setTime(time);

		if ((time / 60) > 0) {
			int minute = time / 60;
			int seconds = time % 60;
			videoImageView.setVideoText(minute + "'" + seconds + "\"");
		} else {
			videoImageView.setVideoText(time + "\"");
		}
		if (!isAllPassed){
			setVideoImageStatus(videoImageView);
		}
		videoImageList.add(videoImageView);
		YXTLog.i(TAG, "添加视频气泡（addLocalVideoImage），id：" + myId);

		initArray();
		if(!mainApplication.isPad()){
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[0]), y, myId);
		}else{
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[1]), y, myId);
		}
		return videoImageView;
	}

	public void addQuoteVideoImage(int x, int y, CommonFileEntity entity) {
		dismissDeleteIcon();
		String myId = CmdsUtils.getRandomId();
		float ratio = getCurrentWidth() / 500f;

		final VideoImageView videoImageView = new VideoImageView(this);
		videoImageView.setSign(myId);
		videoImageView.setxPosition(x);
		videoImageView.setyPosition(y);
		videoImageView.setPageId(pidList.get(currentPage - 1));
		// A quoted collection video reuses the collection's id as its file id, so it needs no
		// upload.
		String fileId = entity.getMyId();
		videoImageView.setFileId(fileId);

		int duration = (int) entity.getDuration();
		CmdsUtils.getInstance().saveLocalVideoCmds(x, y, ratio, myId + ".mp4", myId, pidList.get(currentPage - 1),
				entity.getLocation(), entity.getLocationPath(), duration, fileId);
		DragView dragView = new DragView.Builder().setActivity(this)
				.setDefaultLeft(x)
				.setDefaultTop(y)
				.setNeedNearEdge(false)
				.setMaxWH(getCurrentWidth(), getCurrentHeight())
				.setView(videoImageView, 13)
				.build();
		videoImageView.setDragView(dragView);
		videoImageView.setTime(duration);
		if ((duration / 60) > 0) {
			int minute = duration / 60;
			int seconds = duration % 60;
			videoImageView.setVideoText(minute + "'" + seconds + "\"");
		} else {
			videoImageView.setVideoText(duration + "\"");
		}
		videoImageList.add(videoImageView);
		YXTLog.i(TAG, "添加视频气泡（addQuoteVideoImage），id：" + myId);

		initArray();
		if (!mainApplication.isPad()) {
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[0]), y, myId);
		} else {
			addDeleteVideoImage(x + ViewUnitConversionUtil.dp2px(this, int_distance[1]), y, myId);
		}
	}


	public void addDeleteVideoImage(int x, int y, String mid) {
		final DeleteView deleteVideoIcon = new DeleteView(this);
		deleteVideoIcon.setSign(mid);
		deleteVideoIcon.setxPosition(x);
		deleteVideoIcon.setyPosition(y);
		deleteVideoIcon.setPageId(pidList.get(currentPage - 1));
		DragView deleteViewDrag = new DragView.Builder().setActivity(this).setDefaultLeft(x).setDefaultTop(y).setNeedNearEdge(false).setView(deleteVideoIcon, 14).build();
		deleteVideoIcon.setDragView(deleteViewDrag);

		videoDeleteImageList.add(deleteVideoIcon);
	}

	public void deleteAudio(String mid) {
		// Nothing happens for an empty list or an empty id.
		if (ObjectUtils.isEmpty(audioImageList) || TextUtils.isEmpty(mid)) {
			return;
		}
		// Walks backwards so removing an entry does not skip the next one; bubble and delete icon
		// are removed at the same index.
		for (int i = audioImageList.size() - 1; i >= 0; i--) {
			AudioImageView audioImageView = audioImageList.get(i);
			if (audioImageView != null) {
				if (mid.equals(audioImageView.sign)) {
					if (audioImageView.isPlaying) {
						stopPlayingAudio();
					}
					YXTLog.i(TAG, "删除音频气泡，id：" + mid);
					// The recorded file is deleted from disk as well.
					audioImageView.file.delete();
					imageLayer.removeView(audioImageView);
					imageLayer.removeView(deleteAudioList.get(i));
					audioImageList.remove(i);
					deleteAudioList.remove(i);
				}
			}
		}
		// The command is deleted even if no bubble matched.
		CmdsUtils.getInstance().deleteCmds(mid);

		// Frees one stacking slot for the next new bubble.
		if (currentAudioIndex > 0) {
			currentAudioIndex--;
		}
	}

	public DeleteView getDeleteAudio(String mid) {
		for (DeleteView temp : deleteAudioList) {
			if (temp.getSign().equals(mid)) {
				return temp;
			}
		}
		return null;
	}

	public DeleteView getDeleteVideo(String mid) {
		for (DeleteView temp : videoDeleteImageList) {
			if (temp.getSign().equals(mid)) {
				return temp;
			}
		}
		return null;
	}

	public void deleteVideo(String mid) {
		if (ObjectUtils.isEmpty(videoImageList) || TextUtils.isEmpty(mid)) {
			return;
		}
		// Removing the bubble also cancels any running compression and forgets its uploaded id.
		for (int i = 0; i < videoImageList.size(); i++) {
			VideoImageView videoImageView = videoImageList.get(i);
			DeleteView deleteView = videoDeleteImageList.get(i);
			if (videoImageView.getSign().equals(mid)) {
				YXTLog.i(TAG, "删除视频气泡，id：" + mid);
				imageLayer.removeView(videoImageView);
				imageLayer.removeView(deleteView);
				videoImageList.remove(videoImageView);
				videoDeleteImageList.remove(deleteView);
				mRecordVideoTask.cancleCompress(videoImageView.getPath());
				deleteVideoIds(videoImageView.getFileId());
			}
		}
		CmdsUtils.getInstance().deleteCmds(mid);

		if (currentIndex > 0) {
			currentIndex--;
		}
	}

	public void dismissDeleteIcon() {
		// Hides every visible delete icon for marks, audio and video.
		for (ImageViewSign signView : imageSignList) {
			if (signView.deleteIconVisible) {
				signView.dismissDeleteIcon();
			}
		}

		for (DeleteView deleteAudioIcon : deleteAudioList) {
			if (deleteAudioIcon.deleteIsVisible) {
				deleteAudioIcon.dismissDeleteIcon();
			}
		}
		for (DeleteView deleteVideoIcon : videoDeleteImageList) {
			if (deleteVideoIcon.deleteIsVisible) {
				deleteVideoIcon.dismissDeleteIcon();
			}
		}
	}

	private void addAccuracy(ImageViewSign imageSign) {
		// A cross adds to the wrong count and a tick to the right count; the widget is then
		// refreshed.
		if (imageSign.getIndex() == 1 && imageSign.getType() == Protocol.MARKING) {
			wrongNum++;
		} else if (imageSign.getIndex() == 0 && imageSign.getType() == Protocol.MARKING) {
			rightNum++;
		}
		mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
	}

	private void minusAccuracy(ImageViewSign imageSign) {
		if (imageSign.getType() == Protocol.MARKING && imageSign.getIndex() == 0) {
			rightNum--;
		} else if (imageSign.getType() == Protocol.MARKING && imageSign.getIndex() == 1) {
			wrongNum--;
		}

		mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
	}

	private void checkSeal() {
		// Toggles the seal popup: an open popup closes, otherwise a new one opens and forgets
		// itself on dismiss.
		if (sealPopWindow != null) {
			dismissPopWindow();
		} else {
			sealPopWindow = HomeWorkPopWindow.getInstance();
			sealPopWindow.showPopWindwo(this, mToolbar, 1); // 盖章为1
			sealPopWindow.popupWindow.setOnDismissListener(() -> sealPopWindow = null);
		}
	}

	/**
	 * 删除所有非对错标记的印章，属于本页的同时从图层中移除
	 */
	public void checkHasSeal() {
		// Walks backwards so removals are safe; seals of other pages lose only their list entry,
		// since they are not on the layer.
		for (int j = imageSignList.size() - 1; j >= 0; j--) {
			ImageViewSign imageViewSign = imageSignList.get(j);
			if (imageViewSign.getType() != Protocol.MARKING) {
				if (imageViewSign.getPid() == pidList.get(currentPage - 1)) {
					imageLayer.removeView(imageViewSign);
					imageSignList.remove(j);
				} else {
					imageSignList.remove(j);
				}
				CmdsUtils.getInstance().deleteCmds(imageViewSign.getmyId());
			}
		}
	}

	private void setChecked(int currentButtonId) {
		dismissDeleteIcon();
		dismissPopWindow();
		currentSelectId = currentButtonId;
		mToolbar.toggleChecked(currentButtonId);
		disableTextBoxOrTag();
		// The toolbar decides whether the layer takes touches and whether the page can be painted.
		imageLayer.setCanTouch(mToolbar.recheckNormalButton(currentButtonId));
		setPaintable(mToolbar.recheckPaintOrEraser(currentButtonId));
	}

	private void setPaintable(boolean paintable) {
		if (drawViewList.size() > (currentPage - 1)) {
			drawViewList.get(currentPage - 1).setPaintAble(paintable);
		}
	}

	public void showRecordPop() {
        // Toggles the recording popup. Closing it stops an active recording, keeps that audio
        // through addDismissAudio, and cancels the timer.
        if (recordPopWindow != null) {
			dismissPopWindow();
		} else {
			recordPopWindow = HomeWorkPopWindow.getInstance();

			if (mainApplication.isPad()) {
				recordPopWindow.showPopWindwo(this, mToolbar.mRightButton, 0);
			} else {
				mRecordMp3.setVisibility(View.VISIBLE);
				recordPopWindow.showPopWindwo(this, mToolbar, 0);
			}

			// The popup's undo button mirrors the page's undo state.
			DrawingView dv = drawViewList.get(currentPage - 1);
			recordPopWindow.mUndoButton.setChecked(!dv.drawPathList.isEmpty());

			recordPopWindow.popupWindow.setOnDismissListener(() -> {
				mRecordMp3.setVisibility(View.GONE);

                if (mp3Recorder != null && mp3Recorder.isRecording()) {
					mp3Recorder.stop();
					recordPopWindow.addDismissAudio();
				}

				recordPopWindow = null;
                if (HomeWorkPopWindow.timeCount != null)
					HomeWorkPopWindow.timeCount.cancel();
			});
		}
	}

    public void dismissPopWindow() {
		// Closes the seal and recording popups and the flip popup.
		if (sealPopWindow != null) {
			sealPopWindow.popupWindow.dismiss();
			sealPopWindow = null;
		}

		if (recordPopWindow != null) {
			recordPopWindow.popupWindow.dismiss();
            recordPopWindow = null;
		}

			if (mFlipPopupWindow != null) {
				mFlipPopupWindow.dismiss();
			}
	}


	public void startRecordMp3(String audioId) {
		// Recording starts only when the microphone permission is fully granted.
		XXPermissions.with(this)
				.permission("android.permission.RECORD_AUDIO")
				.request((permissions, all) -> {
					if (all) {
						startRecordMp3Again(audioId);
					}
				});
	}

	private void startRecordMp3Again(String audioId) {
		// Writes rcmds/<id>.mp3, the path the audio bubble reads.
		mp3Recorder = new MP3Recorder(new File(mAnnotationRootPath + "/rcmds/" + audioId + ".mp3"));
		try {
			mp3Recorder.start();
		} catch (IOException e) {
			YXTLog.e(TAG, "error: " + e);
		}
	}

	public void stopRecordMp3() {
		if (mp3Recorder.isRecording()) {
			mp3Recorder.stop();
		}
	}

	/**
	 * @description : Play mp3 file.
	 */
	public void playMp3(String filePath, String audioId, AudioImageView aiv) {
		YXTLog.i(TAG, "Mp3 file on playing. name: " + audioId);
		// Stops any other playing audio and resets this bubble's animation before a new player is
		// made.
		if (mediaPlayer != null) {
			stopAllAudio(); // 播放新的音频前先停所有的音频
			aiv.stopAnim(); // 在停止所有音频的时候，没法设置该音频的ISPLAYAING状态，所在这里重置一下

			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		mediaPlayer = new MediaPlayer();
		try {
			String filePathName;
			// An empty path means the local file named by audioId under rcmds; if it is missing,
			// nothing plays.
			if (TextUtils.isEmpty(filePath)) {
				filePathName = mAnnotationRootPath + "/rcmds" + File.separator + audioId;
				if (FileUtils.isExist(filePathName) == false) {
					return;
				}
				mediaPlayer.setDataSource(filePathName);
			} else {
				mediaPlayer.setDataSource(filePath);
			}

			aiv.startAnim();
			// Preparation is asynchronous; playback starts in the prepared callback.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start();
					aiv.startAnim();
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Completion releases the player, so the next tap starts fresh.
					aiv.stopAnim();
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
			});

		} catch (IOException e) {
			YXTLog.e(TAG, "Play mp3 file exception. " + e);
		}
	}

	/**
	 * @description : Play or pause mp3 file.
	 */
	public void playMp3Process( String filePath, String name, AudioImageView aiv) {
		// The same audio toggles between pause and resume; any other audio restarts playback.
		if (currentplayingName.equals(name) && mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				aiv.stopAnim();
			} else {
				mediaPlayer.start();
				aiv.startAnim();
			}

		} else {
			playMp3(filePath, name, aiv);
			currentplayingName=name;
		}
	}

	/**
	 * @description : 停止所有正在播放的音频
	 */
	private void stopAllAudio() {
		// Resets the animation of every bubble marked as playing.
		for (int i = 0; i < audioImageList.size(); i++) {
			AudioImageView aiv = audioImageList.get(i);
			if (aiv.isPlaying) {
				audioImageList.get(i).stopAnim();
			}
		}
	}

	/**
	 * @description : Send the data of annotation, which includes the images(background)
	 *                of the drawing views, and the info.plist.
	 */
	private void sendAnnotationData() {
		mIsUploadingAnnotation = false;
		// Page images are flattened first, so the plist and the images match.
		saveAnnotationImage();
		String plistPath = mAnnotationRootPath + File.separator + "info.plist";
		// Mini books write a gzipped plist and upload the book.
		if (mIsMiniBook) {
			FileProcess.createFile(mAnnotationRootPath, plistPath);
			FileUtils.writeFile(plistPath, FunctionUtil.getGZIP(getMiniBookCmds(plistPath)));
			sendMiniBook();
		} else {
			String cmds = getHomeworkCmds(plistPath);
			FileUtils.writeFile(plistPath, cmds, false);

			// Answer mode copies the rcmds folder under the homework root, removes the plist, and
			// returns the commands and local video paths to the caller.
			if (isAnswerPizhu()) {
				dismissLoadingDialog();
				String localInsertedPath = FileUtil.getLocalInsertedPath(mContext,
						"/homework" + File.separator + mHomeworkRootPath + "/rcmds");
				FileProcess.copyDirectory(mAnnotationRootPath + "/rcmds", localInsertedPath);
				FileUtils.deleteFile(mAnnotationRootPath + File.separator + "info.plist");
				Intent intent = new Intent();
				intent.putExtra("answer_pizhu_label", cmds);
				intent.putExtra("answer_pizhu_videopath", getAllLocalVideoPath());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				sendHomework();
			}
			YXTLog.printLongLog(1, TAG, "Plist on sendCheckHomeWork. " + cmds);
		}
		// From now on the timer no longer saves drafts.
		mIsUploadingAnnotation = true;
	}

	private void saveAnnotationImage() {
		if (ObjectUtils.isEmpty(drawViewList)) {
			return;
		}
		// Each page's drawing is flattened into its own image file.
		for (int i = 0; i < drawViewList.size(); i++) {
			DrawingView view = drawViewList.get(i);
			if (view == null) {
				continue ;
			}
			String path = imagePathList.get(i);
			if (TextUtils.isEmpty(path)) {
				continue;
			}
			YXTLog.i(TAG, "Path of image on saveAnnotationImage: " + path);
			// Pages never laid out have no size and are skipped.
			if (view.getWidth() <= 0 || view.getHeight() <= 0) {
				continue;
			}
			view.loadBackground();
			ImageUtil.getInsatnce().viewSaveToImage(view, path);
		}
	}

	/**
	 * @description : Get commands of mini book assembly.
	 * @return Mini book assembly.
	 */
	private String getMiniBookCmds(String plistPath) {
		String plist = "";
		try {
			JSONObject rootJSONObject = new JSONObject();// plist
			if (supportVideo) {
				rootJSONObject.put("version", "8.1");
			}
			// cmds lists the page images and rcmds receives every command built below.
			rootJSONObject.put("cmds", MiniBookCommandUtil.getImageCommand(pidList, imagePathList));
			rootJSONObject.put("module", "rcmds");
			rootJSONObject.put("rcmds", new JSONArray());

			JSONArray rcmds = rootJSONObject.optJSONArray("rcmds");

			// 根据所有的标签位置信息和获取的图片路径信息，生成对应的cmds
			JSONArray cmdArray = MiniBookCommandUtil.getImageCommand201(pidList, imagePathList, list_width, list_height);
			if (cmdArray.length() > 0) {
				for (int i = 0; i < cmdArray.length(); i++) {
					JSONArray cmd = (JSONArray) cmdArray.get(i);
					if (cmd != null) {
						rcmds.put(cmd);
					}
				}
			}

			// loop and add all action.
			CmdsUtils.getInstance().addRightAndWrong(rightNum, wrongNum);
			ArrayList<Object> cmdsList = CmdsUtils.getInstance().cmdsList;
			for (int j = 0; j < cmdsList.size(); j++) {
				if (cmdsList.get(j).toString().contains("oss")) {
					rcmds.put(new JSONArray(cmdsList.get(j).toString()));
				} else {
					ArrayList<String> cmdWithoutGZIP = (ArrayList<String>) cmdsList.get(j);
					rcmds.put(new JSONArray(cmdWithoutGZIP.toString()));
				}
			}

			// Text boxes, tags and AI answers are produced from their live views.
			get302Command(rcmds);
			get220Command(rcmds);
			get303Command(rcmds);

			// 补充changePic中尚未出现在rcmds里的207命令
			List<Integer> pictureIds = new ArrayList<>();
			for (int i = 0; i < rcmds.length(); i++) {
				JSONArray cmd = new JSONArray(rcmds.get(i).toString());
				if (cmd.length() >= 2 && cmd.getInt(1) == Protocol.MODIFY_IMAGE) {
					pictureIds.add(cmd.getInt(2));
				}
			}
			for (int i = 0; i < changePic.length(); i++) {
				JSONArray cmd = new JSONArray(changePic.get(i).toString());
				if (cmd.optInt(1) == Protocol.MODIFY_IMAGE && !pictureIds.contains(cmd.optInt(2))) {
					rcmds.put(cmd);
				}
			}

			// Statistics and the edit count are taken from the finished command list.
			deleteRepetitionCmds(rcmds);
			getWorkAnnotation(rcmds);
			mNextEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmds);

			plist = rootJSONObject.toString();
			YXTLog.printLongLog(1, TAG, "Result cmds on getMiniBookCmds. " + plist);
		} catch (Exception e) {
			// Any failure closes the send dialogs and returns an empty plist.
			dialogDismiss();
			YXTLog.e(TAG, "Upload mini book exception. " + e);
		}
		return plist;
	}

	/**
	 * @description : Send mini book to sever.
	 */
	private void sendMiniBook() {
		// Files to link; an empty list skips the linking call.
		List<String> refFile = ArrayUtil.getNonNullList(listVideoIds);

		DataService.UploadMiniBookResult uploadMiniBookResult = new DataService.UploadMiniBookResult() {
			@Override
			public void succeed(final int nextEditorType, final String addUsersToComment_id) {
                if (!refFile.isEmpty()) {
					DataService.RelativeVideoFileResult relativeVideoFileResult = new DataService.RelativeVideoFileResult() {

						@Override
						public void succeed() {
							YXTLog.i(TAG, "send Mini Book succeed.");
							// 保存课件批阅信息
							saveCoursewareAnnotation(addUsersToComment_id);
							sendMiniBookSucceed();
						}

						@Override
						public void fail() {
							YXTLog.e(TAG, "send Mini Book fail.");
							sendMiniBookFail();
						}
					};
					DataService.getService()
							.relativeVideoFile(
									mIsCreated ? addUsersToComment_id : miniBookGroupId,
									nextEditorType, refFile, relativeVideoFileResult);
				} else {
					// 保存课件批阅信息
					saveCoursewareAnnotation(addUsersToComment_id);
					sendMiniBookSucceed();
				}
			}

			@Override
			public void fail() {
				sendMiniBookFail();
			}
		};

		UploadMiniBook.uploadMiniBook(this, ArrayUtil.getElement(imagePathList, 0, ""),
				mAnnotationRootPath, miniBookName, miniBookGroupId, refFile,
				mIsCreated, mIsCoursewareAnnotation, uploadMiniBookResult);
	}

	// 根据API中获取的模版，解析评分和模版单项的信息
	public void parseTemplateInfos(String plist) {
		try {
			// Reads each template dimension's name, rating, score and optional comment. A missing
			// key stops parsing and leaves the previous value.
			JSONObject rootJSONObject = new JSONObject(plist);// plist
			JSONObject commentInfo = rootJSONObject.getJSONObject("commentInfo");
			JSONArray jsonArray = commentInfo.getJSONArray("templateInfos");
			ArrayList<GetTemplateResp.PlistTemplateDimensions> models = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject templateInfos = jsonArray.getJSONObject(i);
				String comment = "";
				if (templateInfos.has("comment")) {
                    comment = templateInfos.getString("comment");
                }
                String name = templateInfos.getString("name");
				String ratingName = templateInfos.getString("ratingName");
				int score = templateInfos.getInt("score");
				models.add(new GetTemplateResp.PlistTemplateDimensions(name, comment, ratingName, score));
			}
			mPlistTemplateDimensions = models;
			YXTLog.i(TAG, "parseTemplateInfos success, plistTemplateDimensions:" + mPlistTemplateDimensions);
		} catch (JSONException e) {
			YXTLog.e(TAG, "parseTemplateInfos error. Perhaps there is no templateInfos.Exception: " + e.getMessage());
		}
	}

	private String getHomeworkCmds(String plistPath) {
		if (TextUtils.isEmpty(plistPath)) {
			return "";
		}
		// An empty or missing plist gives an empty result.
		String str = FunctionUtil.readInfoPlist(plistPath);
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		String result = "";
		try {
			JSONObject rootJSONObject = new JSONObject(str);// plist
			// Versions below 8.0 are raised to 8.0, and video support sets 8.1.
			if (rootJSONObject.optDouble("version", 0.0) < 8.0) {
				rootJSONObject.put("version", 8.0);
			}
			if (supportVideo) {
				rootJSONObject.put("version", "8.1");
			}

			// Only parse once
			if (mPlistTemplateDimensions == null) {
				parseTemplateInfos(str);
			}

			// A jump keeps the evaluation from the intent; otherwise the dialog's score and
			// comment are used.
			if (jump) {
				score = evaluate_score;
				mEvaluationContent = evaluate_comment;
			} else {
				score = getMyScore();
				mEvaluationContent = ss_something;
			}
            String currentGrade = jump ? evaluate_label2 : grade;
			CmdsUtils.getInstance().saveEvaluateCmds(currentGrade);
			JSONObject commentInfo = new JSONObject();
			commentInfo.put("currentGrade", currentGrade);
			// An empty score is written as "-1".
			commentInfo.put("currentScore", TextUtils.isEmpty(score) ? "-1" : score);
			commentInfo.put("currentComment", mEvaluationContent);
			if (mCommentDialog != null) {
				commentInfo.put("templateInfos", mCommentDialog.getEvaluateTemplateList());
				commentInfo.put("gradeScore", gradeScore);
			}
			List<Object> evaluateImages = CmdsUtils.getInstance().getEvaluateImages(mEvaluateImages);
			String jsonString = ObjectUtils.isEmpty(evaluateImages) ? "" : JSON.toJSONString(evaluateImages);
			commentInfo.put("currentImage", jsonString);
			rootJSONObject.put("commentInfo", commentInfo);

			rootJSONObject.put("module", "rcmds");
			rootJSONObject.put("rcmds", new JSONArray());

			JSONArray rcmds = rootJSONObject.optJSONArray("rcmds");
			// loop and add all action.
			CmdsUtils.getInstance().addRightAndWrong(rightNum, wrongNum);
			ArrayList<Object> cmdsList = CmdsUtils.getInstance().cmdsList;
			for (int j = 0; j < cmdsList.size(); j++) {
				if (cmdsList.get(j).toString().contains("oss")) {
					rcmds.put(new JSONArray(cmdsList.get(j).toString()));
				} else {
					ArrayList<String> cmdWithoutGZIP = (ArrayList<String>) cmdsList.get(j);
					rcmds.put(new JSONArray(cmdWithoutGZIP.toString()));
				}
			}
			// Stored commands not yet turned into views follow, until the first GRADE or COUNT
			// command.
			for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
				JSONArray cmd = new JSONArray(rcmdsInfoPlist.get(i).toString());
				if (!ObjectUtils.isOutOfBounds(cmd, 2)) {
					int cmdNumber = cmd.getInt(1);
					if (Protocol.GRADE == cmdNumber || Protocol.COUNT == cmdNumber) { // 遇到300或301命令时停止添加
						break;
					}
				}
				rcmds.put(cmd);
			}

			get302Command(rcmds);
			get220Command(rcmds);
			get303Command(rcmds);

			// 补充changePic中尚未出现在rcmds里的207命令
			List<Integer> pictureIds = new ArrayList<>();
			for (int i = 0; i < rcmds.length(); i++) {
				JSONArray cmd = new JSONArray(rcmds.get(i).toString());
				if (cmd.length() >= 2 && cmd.getInt(1) == Protocol.MODIFY_IMAGE) {
					pictureIds.add(cmd.getInt(2));
				}
			}
			for (int i = 0; i < changePic.length(); i++) {
				JSONArray cmd = new JSONArray(changePic.get(i).toString());
				if (cmd.optInt(1) == Protocol.MODIFY_IMAGE && !pictureIds.contains(cmd.optInt(2))) {
					rcmds.put(cmd);
				}
			}

            deleteRepetitionCmds(rcmds);
			// The first page image becomes the cover.
			if (!imagePathName.isEmpty()) {
                coverPath = "rcmds/" + imagePathName.get(0);
            }
            // Elapsed review time in seconds since the start timestamp.
            if (pgDuration > 0) {
				aPgDuration = (new Date().getTime() - pgDuration) / 1000;
			}
			time = FunctionUtil.getDuration(rcmds.toString());
			getWorkAnnotation(rcmds);
			mNextEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmds);

			result = rootJSONObject.toString();
			YXTLog.printLongLog(1, TAG, "Result cmds on saveHomewordCmds. " + result);
		} catch (JSONException e) {
			YXTLog.e(TAG, "Parse data excepton on saveHomewordCmds. " + e);
		}
		return result;
	}


    private void sendHomework() {
        // The annotation folder is zipped under a random name in the local homework folder.
        String zipName = CmdsUtils.getRandomId();
        String filePath = FileUtil.getLocalInsertedPath(this, "/homework") + "/" + zipName + ".briretix";
        zipFile(mAnnotationRootPath, filePath);

        final String rcmdsInfo = getRefFiles();
        // A courseware annotation without a homework id only uploads the files.
        if (!TextUtils.isEmpty(pizhuFileId) && TextUtils.isEmpty(zyId)) {
            uploadAnnotationFiles(pizhuFileId, mAnnotationRootPath);
        } else {
            // An empty or re-review URL goes to the revision endpoint.
            if (TextUtils.isEmpty(pizhuUrl) || pizhuUrl.equals("zaipigai")) {
                // For isZyj the local .briretix path is sent as location with no upload token.
                // Otherwise pizhuProcess uploads first, and its callback's s and s1 become
                // location and uploadToken.
                if (isZyj) {
                    mCorrectionParams = getCorrectionParams(rcmdsInfo, mEvaluationContent, filePath, null, true);
                    DataService.getService().revisionHomeWork(isZyj, mCorrectionParams);
                } else {
                    ZySendToOSSUtil.pizhuProcess(mAnnotationRootPath, zyId, pizhuFileId, new ZySendToOSSUtil.SendSucceed() {
                        @Override
                        public void succeed(String s, String s1, ArrayList<Map<String, Object>> p) {
                            mCorrectionParams = getCorrectionParams(rcmdsInfo, mEvaluationContent, s, s1, true);
                            DataService.getService().revisionHomeWork2(isZyj, "yxt/servlet/zuoye/zaipigai", mCorrectionParams);
                        }

                        @Override
                        public void fail() {
                            dialogDismiss();
                            runOnUiThread(() -> ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.tip_upload_failed));
                        }
                    });
                }
            } else {
                // A first review goes to the check endpoint, directly for isZyj or after uploading
                // otherwise.
                if (isZyj) {
                    mCorrectionParams = getCorrectionParams(rcmdsInfo, mEvaluationContent, filePath, null, false);
                    DataService.getService().checkHomeWork(isZyj, url, mCorrectionParams);
                } else {
                    ZySendToOSSUtil.pizhuProcess(mAnnotationRootPath, zyId, pizhuFileId, new ZySendToOSSUtil.SendSucceed() {
                        @Override
                        public void succeed(String s, String s1, ArrayList<Map<String, Object>> p) {
                            mCorrectionParams = getCorrectionParams(rcmdsInfo, mEvaluationContent, s, s1, false);
                            DataService.getService().checkHomeWork2(isZyj, "yxt/servlet/zuoye/pigai", mCorrectionParams);
                        }

                        @Override
                        public void fail() {
                            YXTLog.e(TAG, "sendHomework fail.");
                            dialogDismiss();
                            runOnUiThread(() -> ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.tip_upload_failed));
                        }
                    });
                }
            }
        }
    }

    private Map<String, Object> getCorrectionParams(String rcmdsInfo, String commentContent, String filePath, String uploadToken, boolean isHasUrl)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("duration", String.valueOf(0));
        params.put("zuoyesId", zyId);
        params.put("type", String.valueOf(5));
        params.put("errNum", String.valueOf(wrongNum));
        params.put("correctNum", String.valueOf(rightNum));
        params.put("fileId", pizhuFileId);
        params.put("bitStatus", String.valueOf(bitStatus));
        params.put("refFiles", rcmdsInfo);
        params.put("cover", coverPath);
        params.put("pgDuration", String.valueOf(aPgDuration));
        params.put("voiceDuration", String.valueOf(time));
        params.put("pigaiStartTime", String.valueOf(mPigaiStartTime));
        // Revision requests use the Rev keys for the grade score and the template dimensions.
        if (!isHasUrl) {
            params.put("gradeScore", gradeScore);
            if (mCommentDialog != null) {
                params.put("evalDimensions", mCommentDialog.getEvaluateTemplateList());
            }
        } else {
            params.put("gradeRevScore", gradeScore);
            if (mCommentDialog != null) {
                params.put("evalRevDimensions", mCommentDialog.getEvaluateTemplateList());
            }
        }
        if (!TextUtils.isEmpty(filePath)) {
            params.put("location", filePath);
        }
        if (!TextUtils.isEmpty(uploadToken)) {
            params.put("uploadToken", uploadToken);
        }
        // Video ids are sent as a JSON array string.
        if (!ObjectUtils.isEmpty(listVideoIds)) {
            params.put("videos", new JSONArray(listVideoIds).toString());
        }
        String strJson = null;
        if (mWorkAnnotation != null) {
            strJson = mGson.toJson(mWorkAnnotation);
        }
        if (!TextUtils.isEmpty(strJson)) {
            params.put("cmdStatistics", strJson);
        }
        if (!isZyj && enableRevise) {
            params.put("revise", String.valueOf(revisionLabel));
        }
        String _grade;
        if (jump) {
            _grade = evaluate_label2;
        } else {
            _grade = grade;
        }
        // A re-review sends score, comment and grade under the _dz keys.
        if (!TextUtils.equals(pizhuUrl, "zaipigai")) {
            params.put("score", String.valueOf(score));
            params.put("comment", commentContent);
            params.put("grade", _grade);
        } else {
            // 再批改时使用 _dz 字段上传分数、评语和等级
            params.put("score_dz", String.valueOf(score));
            params.put("comment_dz", commentContent);
            params.put("grade_dz", _grade);
        }
        return params;
    }

    public String getMyScore(){
        // The score typed in the dialog is adjusted to the homework total when the detail is
        // known.
        String score = ss_score.trim();
        // 根据作业总分调整得分
        if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null)
        {
            score = EvaluateScoreView.adjustScore(mZyDetailResponse.zuoyes.totalScore, score, scoreLabel);
        }
        return score;
    }

    private void getWorkAnnotation(JSONArray cmdArray) {
        if (cmdArray == null) {
            return;
        }

        // Statistics are kept only for the first two reviews.
        if (mReviseTimes < 2) {
            if (mWorkAnnotation == null) {
                mWorkAnnotation = new WorkAnnotationBean();
            }
            // Handwriting and eraser totals add this session's counts to the previous baseline.
            mWorkAnnotation.lineNum = mLastHandwritingNum + getDrawPathCounts(false);
            mWorkAnnotation.textNum = CmdsUtils.getInstance().getAnnotationCounts(cmdArray, Protocol.TEXT_AREA);
            mWorkAnnotation.tickNum = CmdsUtils.getInstance().getMarkingCounts(cmdArray, 0);
            mWorkAnnotation.crossNum = CmdsUtils.getInstance().getMarkingCounts(cmdArray, 1);
            mWorkAnnotation.tagNum = CmdsUtils.getInstance().getAnnotationCounts(cmdArray, Protocol.TAG);
            mWorkAnnotation.audioNum = CmdsUtils.getInstance().getAnnotationCounts(cmdArray, Protocol.INSERT_AUDIO);
            mWorkAnnotation.videoNum = CmdsUtils.getInstance().getAnnotationCounts(cmdArray, Protocol.INSERT_VIDEO);
            mWorkAnnotation.wkNum = CmdsUtils.getInstance().getAnnotationCounts(cmdArray, Protocol.INSERT_UPIME);
            mWorkAnnotation.rubberNum = mLastEraserNum + getDrawPathCounts(true);
            mWorkAnnotation.wordsNum = CmdsUtils.getInstance().getAnnotationTextCounts(cmdArray);
            YXTLog.i(TAG, "Get work annotation. " + mWorkAnnotation.toString());
        } else {
            // 多次批改的时候，批注统计字段置空
            mWorkAnnotation = null;
        }
    }

    private void deleteRepetitionCmds(JSONArray cmdArray) throws JSONException {
        if (ObjectUtils.isEmpty(cmdArray)) {
            return;
        }
        int dsType;
        // Checks each command's type for GRADE or COUNT and hands the index to
        // CmdsUtils.removeJson.
        for (int i = 0; i < cmdArray.length(); i++) {
            JSONArray cmdJa = new JSONArray(cmdArray.get(i).toString());
            if (cmdJa.length() > 1) {
                dsType = (int) cmdJa.get(1);
                if (Protocol.GRADE == dsType || Protocol.COUNT == dsType) {
                    cmdArray = CmdsUtils.removeJson(i, cmdArray);
                }
            }

        }
    }

    /* *
     * 取得各视频图片的fileId组成的refFiles
     * @return
     */
    public String getRefFiles() {
        JSONArray picFileArray = new JSONArray();
        // File ids of all video bubbles, in list order.
        for (int i = 0; i < videoImageList.size(); i++) {
            picFileArray.put(videoImageList.get(i).getFileId());
        }
        return picFileArray.toString();
    }


    public void zipFile(String source, String destination) {
        try {
            // A zip failure is only logged; sending goes on.
            ZIP.ZipFolder(source, destination);
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    @Override
    protected void onDestroy() {
        label = false;
        canUseMyMini = false;
        // Unregisters the broadcasts, stops correction for courseware, and clears both handlers so
        // no timer runs after close.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mFlipPopupWindow != null) {
            mFlipPopupWindow.dismiss();
            mFlipPopupWindow = null;
        }

        if (mIsCoursewareAnnotation) {
            stopCorrection();
        }
        if (mTimingStorageHandler != null) {
            mTimingStorageHandler.removeCallbacksAndMessages(null);
            mTimingStorageHandler = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    public void setPaintColor(int myTextCurrentColor) {
        // The paint is static and shared by every page view.
        if (DrawingView.mPaint != null) {
            DrawingView.mPaint.setColor(myTextCurrentColor);
        }
        mToolbar.mPaintButton.setDotColor(myTextCurrentColor);
    }

    public void setPaintWidth(float myTextCurrentWidth) {
        if (DrawingView.mPaint != null) {
            // The width scales with screen density.
            DrawingView.mPaint.setStrokeWidth(myTextCurrentWidth * ScreenUtils.getDpi(this));
        }
    }

    public void setEraserSize(int eraserSize) {
        if (DrawingView.mEraserPaint != null) {
            DrawingView.mEraserPaint.setStrokeWidth(eraserSize);
        }
    }

    public void initPaint() {
        // Resets the shared paints to the default red, width 2 and eraser 25 before leaving,
        // because they outlive this screen.
        if (DrawingView.mPaint != null && DrawingView.mEraserPaint != null) {
            DrawingView.mPaint.setColor(Color.rgb(251, 40, 2));
            mToolbar.mPaintButton.setDotColor(Color.rgb(251, 40, 2));
            DrawingView.mPaint.setStrokeWidth(2);
            DrawingView.mEraserPaint.setStrokeWidth(25);
            DrawingView.mMode = 1;
        }
    }

    public void setTextColor(int color) {
        mToolbar.mTextButton.setDotColor(color);
    }

    public void setTextLayoutGone() {
        if (mTextPopupWindow != null && mTextPopupWindow.isShowing()) {
            mTextPopupWindow.dismiss();
        }
    }

    public void hideAll(int current) {
        // The argument names the tool whose popup stays open: 1 paint, 2 text, 3 eraser, 7 flip.
        // Any other value, such as View.INVISIBLE or View.GONE, closes them all.
        resetBubble();
        if (current != 2) {
            if (mTextPopupWindow != null && mTextPopupWindow.isShowing()) {
                mTextPopupWindow.dismiss();
            }
        }
        if (current != 1) {
            if (mPaintPopupWindow != null && mPaintPopupWindow.isShowing()) {
                mPaintPopupWindow.dismiss();
            }
        }
        if (current != 3) {
            if (mEraserPopupWindow != null && mEraserPopupWindow.isShowing()) {
                mEraserPopupWindow.dismiss();
            }
        }
        if (current != 7) {
            if (mPictureFlip != null && mPictureFlip.getVisibility() == View.VISIBLE) {
                mPictureFlip.setVisibility(View.GONE);
                // 隐藏翻转图标popwindow的时候将其置为0
                DrawingView drawingView = ArrayUtil.getElement(drawViewList, currentPage - 1);
                if (drawingView != null) {
                    drawingView.setConvertType(0);
                }
            }
        }

    }

    public void addText(int x, int y) {
        disableTextBoxOrTag();
        String id = CmdsUtils.getRandomId();
        MyText myText = null;

        // Text tool makes a text box; label tool makes a tag and needs a chosen tag.
        if (currentFunction == FUN_TEXT) {
            myText = new MyText(this, MyText.TextType.TEXT, true);
        } else if (currentFunction == FUN_LABEL) {
            if (TextUtils.isEmpty(tagText)) {
                ToastUtil.showToastDialog(this, R.string.tag_please_select);
                return;
            }
            myText = new MyText(this, MyText.TextType.TAG, true);
            myText.setTextColor(ContextCompat.getColor(this, R.color.color_FFFA2524));
            setIsCanUndo(true);
        }

        myText.setActivity(this);
        myText.setClickable(true);
        myText.setMyId(id);
        myText.setPid(pidList.get(currentPage - 1));
        myText.setCanEdited(true);
        myText.setxPosition(x);
        myText.setyPosition(y);
        myText.setCurrentWH(getCurrentWH());
        // Font scale from the canvas width in dp over 500.
        double addTextFontSize = ViewUnitConversionUtil.px2dp2(this, getCurrentWidth()) / 500f;

        if (currentFunction == FUN_TEXT) {
            if (!mTextMap.containsKey(pidList.get(currentPage - 1))) {
                List<MyText> textList = new ArrayList<>();
                mTextMap.put(pidList.get(currentPage - 1), textList);
            }
            myText.setTextColor(TextPopupWindow.Companion.getTextColorFromSp());
            myText.setTextSize(TextPopupWindow.Companion.getTextSizeFromSp(),(float)addTextFontSize);
            // A box is added to the page map only once.
            if (!isTextPresent(pidList.get(currentPage - 1), myText))
                mTextMap.get(pidList.get(currentPage - 1)).add(myText);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = x;
            lp.topMargin = y;
            imageLayer.addView(myText, lp);
        } else if (currentFunction == FUN_LABEL) {
            if (!mTagMap.containsKey(pidList.get(currentPage - 1))) {
                List<MyText> textList = new ArrayList<>();
                mTagMap.put(pidList.get(currentPage - 1), textList);
            }
            //标签文字设置
            myText.setTextSize(18F,(float)addTextFontSize);
            myText.setTextContent(tagText);

            if (!isTagPresent(pidList.get(currentPage - 1), myText)) {
                mTagMap.get(pidList.get(currentPage - 1)).add(myText);
            }

            // Measured first so the tag can be clamped inside the canvas.
            myText.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));

            int textWidth = myText.getMeasuredWidth();
            int textHeight = myText.getMeasuredHeight();

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Keeps the tag inside the right edge; near the bottom it is pulled up, otherwise it
            // sits 73.5 dp above the tap.
            lp.leftMargin = Math.min(x, this.getCurrentWidth() - textWidth);
            if (y > this.getCurrentHeight() - textHeight) {
                lp.topMargin = this.getCurrentHeight() - textHeight;
            } else {
                lp.topMargin = (y - ViewUnitConversionUtil.dp2px(this, 73.5f));
            }
            imageLayer.addView(myText, lp);
        }
        // Text and tags join the page's undo list.
        drawViewList.get(currentPage - 1).drawPathList.add(myText);
        setIsCanUndo(true);
    }


    public void micSet() {
        mToolbar.micSet();
    }

    private void get302Command(JSONArray cmdArr) {
        if (layoutParamList.isEmpty()) {
            return;
        }

        // Text boxes of every page are serialized with the current page's scale.
        float scale = getCurrentWidth() / 500f;
        for (int pid : mTextMap.keySet()) {
            List<MyText> myTexts = mTextMap.get(pid);
            if (myTexts == null) {
                continue;
            }
            for (MyText text : myTexts) {
                cmdArr.put(text.toTextJSONArray(rcmdsInfoPlist, scale));
            }
        }
    }

    private void get220Command(JSONArray cmdArr) {
        if (layoutParamList.isEmpty()) {
            return;
        }
        float scale = getCurrentWidth() / 500f;
        // Tags of every page are serialized; empty lists are skipped.
        for (Integer pid : mTagMap.keySet()) {
            List<MyText> myTexts = mTagMap.get(pid);
            if (myTexts == null || myTexts.isEmpty()) {
                continue;
            }
            for (MyText myText : myTexts) {
                cmdArr.put(myText.toTagJSONArray(rcmdsInfoPlist, scale));
            }
        }
    }



    private void get303Command(JSONArray cmdArr) {
        if (layoutParamList.isEmpty()) {
            return;
        }
        float scale = getCurrentWidth() / 500f;

        // AI answers become OCR commands: id, page, answer, result, corners, position and size.
        for (int pid : map_ai.keySet()) {
            List<AnswerView> aiList = map_ai.get(pid);
            if (aiList == null || aiList.isEmpty()) {
                continue;
            }
            for (AnswerView answerView : aiList) {
                try {
                    JSONArray cmdJa = new JSONArray();
                    cmdJa.put(0);
                    cmdJa.put(Protocol.OCR);
                    cmdJa.put(Integer.parseInt(answerView.getMyId()));
                    cmdJa.put(answerView.getPid());

                    // The localized detail label is stored as the fixed "查看详情" text, which
                    // initAnswerView maps back.
                    if (answerView.getAnswer().equals(getResources().getString(R.string.goto_detail))) {
                        cmdJa.put("查看详情");
                    } else {
                        cmdJa.put(answerView.getAnswer()); // 答案
                    }
                    cmdJa.put(new JSONObject(answerView.getResult())); // 题目和结果
                    cmdJa.put(answerView.getCornersJSONArray()); // 角点
                    cmdJa.put(answerView.getPositionJSONArray(scale)); // 位置
                    cmdJa.put(answerView.getSizeJSONArray());
                    cmdArr.put(cmdJa);

                } catch (Exception e) {
                    YXTLog.e(TAG, "error: " + e);
                }
            }
        }
    }

    public void setIsCanUndo(boolean isCanUndo) {
        // Also updates the recording popup's undo button when it is open.
        mToolbar.mUndoButton.setChecked(isCanUndo);
        if(recordPopWindow !=null) {
            recordPopWindow.mUndoButton.setChecked(isCanUndo);
        }
    }


  //展示修改文字的输入框
  public void showTextWidow(final String content, final String textId) {

    final SetTextDialog dialog = new SetTextDialog(this, content);
    // Empty text is refused with a toast; otherwise the box gets the new text.
    dialog.setOnClickListener(() -> {
      String trim = dialog.edit_content.getText().toString().trim();
      if (trim.isEmpty()){
        ToastUtil.showShort(CheckHomeWorkActivity.this,R.string.null_tip);
        return;
      }
      setText(textId, trim);
      dialog.dismiss();

    });
    dialog.show();

  }

  public void setText(String id, String content) {
    // Only text boxes of the current page are searched.
    List<MyText> textList = mTextMap.get(pidList.get(currentPage - 1));
    if (textList == null) {
      return;
    }
    for (MyText myText : textList) {
      if (myText.getMyId().equals(id)) {
        myText.setTextContent(content);
      }
    }

  }


  public void deleteTextOrTag(String id) {
    // Removes a text box or tag with this id from the current page.
    List<MyText> textList = mTextMap.get(pidList.get(currentPage - 1));
    deleteTextOrTag(textList, id);
    List<MyText> tagTextList = mTagMap.get(pidList.get(currentPage - 1));
    deleteTextOrTag(tagTextList, id);
  }


  public void deleteTextOrTag(List<MyText> textList, String id) {
    if (textList == null) {
      return;
    }
    for (Iterator<MyText> iter = textList.iterator(); iter.hasNext(); ) {
      MyText myText = iter.next();
      if (myText.getMyId().equals(id)) {
        iter.remove();
        imageLayer.removeView(myText);
      }
    }
  }

  /**
   * 隐藏当前页可编辑的tag和文本框
   */
  public void disableTextBoxOrTag() {

    // Closes editing on every text box and tag of the current page.
    if (pidList.size() <= currentPage - 1) {
      return;
    }
    List<MyText> textModifyList = mTagMap.get(pidList.get(currentPage - 1));
    disableTextOrTag(textModifyList);
    List<MyText> textModifyList2 = mTextMap.get(pidList.get(currentPage - 1));
    disableTextOrTag(textModifyList2);

  }

  private void disableTextOrTag(List<MyText> textModifyList) {
    if (textModifyList == null || textModifyList.isEmpty()) {
      return;
    }
    for (MyText modifyText : textModifyList) {
      if (modifyText.getCanEdited()) {
        modifyText.setCanEdited(false);
        modifyText.setGone();
        modifyText.disableActive();
      }
    }
  }


  /**
   * 隐藏当前模式下可编辑的文本框或tag，有被隐藏的则返回true
   */
  public boolean canAddTextBoxOrTag() {
    // Closes open editors of the current tool's kind and returns true if any was closed, so the
    // tap can count as a dismiss.
    boolean canAdd = false;
    List<MyText> textModifyList = null;
    if (currentFunction == FUN_TEXT) {
      textModifyList = mTextMap.get(pidList.get(currentPage - 1));
    } else if (currentFunction == FUN_LABEL) {
      textModifyList = mTagMap.get(pidList.get(currentPage - 1));
    }
    if (textModifyList == null || textModifyList.isEmpty()) {
      return false;
    }
    for (MyText modifyText : textModifyList) {
      if (modifyText.getCanEdited()) {
        modifyText.setCanEdited(false);
        modifyText.setGone();
        modifyText.disableActive();
        canAdd = true;
      }
    }
    return canAdd;
  }


  private void initMap(List<Integer> pidList) {
    // Every page gets empty text and tag lists, so later additions have a list to join.
    int size = pidList.size();
    if (size == 0) {
      return;
    }
    for (int i = 0; i < size; i++) {
      mTextMap.put(pidList.get(i), new ArrayList<MyText>());
      mTagMap.put(pidList.get(i), new ArrayList<MyText>());
    }
  }

  private void initMapAnswer(List<Integer> pidList) {
    int size = pidList.size();
    if (size == 0) {
      return;
    }
    for (int i = 0; i < size; i++) {
      // AI lists are keyed by page number from 1.
      map_ai.put(i + 1, new ArrayList<AnswerView>());
    }
  }


  /**
   * 加载一条tag信息
   *
   * @param spend 是否同时添加到imageLayer上
   */
  private void initTag(JSONArray json, boolean spend) {


    // Tag layout: id at 2, page at 3, text at 4, position at 5, color at 7, font at 8.
    float roate = getCurrentWidth() / 500f;
    Context context = CheckHomeWorkActivity.this;
    float size = ViewUnitConversionUtil.px2dp2(context, getCurrentWidth()) / 500f;
    try {
      int tagId = json.getInt(2);
      int pid = json.getInt(3);
      final MyText tag = new MyText(context, MyText.TextType.TAG, false);
      tag.setPid(pid);
      tag.setMyId(tagId + "");
      tag.setCurrentWH(getCurrentWH());
      tag.setGone();
      tag.setCanEdited(false);
      tag.setActivity(this);
      tag.setTagPosition((JSONArray) json.get(5), roate);
      tag.setTagColor((JSONArray) json.get(7));
      tag.setfontStyle(json.getString(8));

      tag.setTextSize(18f, size);
      tag.tag_tv_tagView.setText(json.getString(4));
      tag.setTextColor(ContextCompat.getColor(CheckHomeWorkActivity.this, R.color.color_FFFA2524));
      RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) tag.tag_parent.getLayoutParams();
      parentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      parentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      tag.tag_parent.setLayoutParams(parentParams);


      // A tag already in the page list, or on a page without a list, is not added again.
      if (!isTagPresent(pid, tag)) {
        mTagMap.get(pid).add(tag);
      }
      if (spend) {
        imageLayer.addView(tag);
      }
    } catch (Exception ex) {
      YXTLog.e(TAG, "error: " + ex);
    }
  }

  private boolean isTagPresent(int pid, MyText tag) {
    List<MyText> texts = mTagMap.get(pid);
    // A missing list counts as present, so items for unknown pages are dropped.
    if (texts == null) {
      return true;
    }
    for (MyText text : texts) {
      if (text == null) {
        continue;
      }
      if (TextUtils.equals(tag.getMyId(), text.getMyId())) {
        return true;
      }
    }
    return false;
  }

  /**
   * 加载一条text文本
   *
   * @param spend 是否同时添加到imageLayer上
   */
  private void initTextBox(JSONArray json, boolean spend) {
    if (json == null) {
      return;
    }
    // Ten or more values mark the newer format, whose font scales with the canvas; older data uses
    // a size of 1.
    boolean has9Values = json.length() >= 10;
    Context context = CheckHomeWorkActivity.this;
    double roate = getCurrentWidth() / 500f;
    double size = 1;
    if (has9Values) {
      size = ViewUnitConversionUtil.px2dp2(context, getCurrentWidth()) / 500f;
    }
    try {

      // Slots: id 2, page 3, text 4, size 5, color 6, position 7, box size 8.
      int pid = json.getInt(3);

      final MyText text = new MyText(context, MyText.TextType.TEXT, has9Values);
      text.setMyId(json.getInt(2) + "");
      text.setPid(pid);
      text.tv.setLineSpacing((float) (2 * size), 1.0f);
      text.tv.setText(json.getString(4));
      text.setCurrentWH(getCurrentWH());
      text.setGone();
      text.setCanEdited(false);
      text.setActivity(this);
      text.setTextSize((JSONArray) json.get(5),(float) size);
      text.setColor((JSONArray) json.get(6));
      text.setPosition((JSONArray) json.get(7), roate);
      text.setTextParentBoxSize((JSONArray) json.get(8), roate);

      if (!isTextPresent(pid, text)) {
        mTextMap.get(pid).add(text);
      }
      if (spend) {
        imageLayer.addView(text);
      }
    } catch (Exception ex) {
      YXTLog.e(TAG, "Failed to load text. " + ex);
    }


  }

  private boolean isTextPresent(int pid, MyText tag) {
    List<MyText> texts = mTextMap.get(pid);
    if (texts == null) {
      return true;
    }
    for (MyText text : texts) {
      if (text == null) {
        continue;
      }
      if (TextUtils.equals(tag.getMyId(), text.getMyId())) {
        return true;
      }
    }
    return false;
  }


  private void initAnswerView(JSONArray json, int pid) {
    try {
      int myId = json.getInt(2);
      int pid2 = json.getInt(3);
      // Only answers of the requested page are built.
      if (pid2 != pid) {
        return;
      }
      int page = pidList.indexOf(pid);
      float roate = getCurrentWidth() / 500f;
      String answerTxt = json.getString(4);
      String result = json.getString(5);
      JSONArray arr = (JSONArray) json.get(6);
      // Eight corner values of the recognized region.
      double s0 = arr.getDouble(0);
      double s1 = arr.getDouble(1);
      double s2 = arr.getDouble(2);
      double s3 = arr.getDouble(3);
      double s4 = arr.getDouble(4);
      double s5 = arr.getDouble(5);
      double s6 = arr.getDouble(6);
      double s7 = arr.getDouble(7);
      JSONArray arr1 = (JSONArray) json.get(7);
      double left = arr1.getDouble(0);
      double top = arr1.getDouble(1);
      Context context = CheckHomeWorkActivity.this;
      final AnswerView text = new AnswerView(context);
      text.setmActivity(this);
      text.setPid(pid2);
      text.setMyId(myId + "");
      if (answerTxt.equals("查看详情")) {

        text.setAnswer(this.getResources().getString(R.string.goto_detail));
      } else {
        text.setAnswer(answerTxt);
      }

      text.setResult(result);
      text.setS0((float) s0);
      text.setS1((float) s1);
      text.setS2((float) s2);
      text.setS3((float) s3);
      text.setS4((float) s4);
      text.setS5((float) s5);
      text.setS6((float) s6);
      text.setS7((float) s7);

      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The bubble is shifted 28 dp left and 9 dp up from the stored point.
      lp.leftMargin = (int) (left * roate - ViewUnitConversionUtil.dp2px(mContext, 28f));
      lp.topMargin = (int) (top * roate) - ViewUnitConversionUtil.dp2px(mContext, 9f);
      text.setLeftMargin(lp.leftMargin);
      text.setTopMargin(lp.topMargin);

      text.setLayoutParams(lp);
      JSONObject jsonRes = new JSONObject(text.getResult());
      ss = jsonRes.toString();
      initWebView();
      // Sorted after each addition; only the first page's bubbles are attached at once.
      this.map_ai.get(page + 1).add(text);

      List<AnswerView> list = this.map_ai.get(page + 1);
      FunctionUtil.sort(list);

      if (page == 0) {
        imageLayer.addView(text);
      }
    } catch (Exception ex) {
      YXTLog.e(TAG, "error: " + ex);
    }
  }


  private void parseData(String data) {
    // New results replace the current page's bubbles.
    if (this.map_ai.get(this.currentPage) != null)
      this.map_ai.remove(this.currentPage);
    if (data.isEmpty()) return;
    try {
      JSONObject obj = new JSONObject(data);
      JSONArray json = obj.getJSONArray("regions");
      int length = json.length();
      if (length > 0) {
        if (mainApplication.isPad())
          image_showdetail.setVisibility(View.VISIBLE);
        for (int i = 0; i < length; i++) {
          Gson gson = new Gson();
          Object jsonObj = json.get(i).toString();
          Ai_AnswerBean bean = gson.fromJson(jsonObj.toString(), Ai_AnswerBean.class);
          int roate = getRotate();
          // Boxes are in original image pixels, scaled to 500 units by the image width, or by its
          // height when turned 90 or 270 degrees. A 2000 px wide image gives a ratio of 4, so x
          // 800 becomes 200.
          int h = roate == 0 || roate == 180 ? this.list_width.get(this.currentPage - 1) : this.list_height.get(this.currentPage - 1);
          float ratio = h / 500f;
          AnswerView text = new AnswerView(this);
          text.setmActivity(this);
          String boundingBox = bean.getBoundingBox();
          String[] split = boundingBox.split(",");
          text.setS0(Float.parseFloat(split[0]) / ratio);
          text.setS1(Float.parseFloat(split[1]) / ratio);
          text.setS2(Float.parseFloat(split[2]) / ratio);
          text.setS3(Float.parseFloat(split[3]) / ratio);
          text.setS4(Float.parseFloat(split[4]) / ratio);
          text.setS5(Float.parseFloat(split[5]) / ratio);
          text.setS6(Float.parseFloat(split[6]) / ratio);
          text.setS7(Float.parseFloat(split[7]) / ratio);
          text.setMyId(CmdsUtils.getRandomId());
          text.setPid(this.pidList.get(this.currentPage - 1));
          text.setBean(bean);

          List<Ai_AnswerBean.Candidates> candidates = bean.getCandidates();
          if (candidates != null && !candidates.isEmpty()) {
            Ai_AnswerBean.Candidates q = bean.getCandidates().get(0);
            q.setErrorCode(bean.getErrorCode());
            Gson g1 = new Gson();
            String top1 = g1.toJson(q);
            text.setResult(top1);
            if (q.getAnswer().isEmpty())
              text.setAnswer("?");
            else {
              String answer = q.getAnswer();
              // Text with a choice marker followed by capital letters keeps only the first capital
              // letter after the last marker.
              String regex = "\\u9009.*([A-Z]+).*$";
              Pattern p = Pattern.compile(regex);
              if (p.matcher(answer).find()) {
                String others[] = answer.split("\\u9009");  // unicode 选
                char[] cc = others[others.length - 1].toCharArray();
                StringBuilder sb = new StringBuilder();
                for (char ch_ : cc) {
                  if ('A' <= ch_ && 'Z' >= ch_) {// ascii A-Z
                    sb.append(ch_);
                    break;
                  }
                }
                text.setAnswer(sb.toString());
              } else {
                // Answers with images show the detail label; others keep the first line as plain
                // text.
                if (answer.contains("<img")) {
                  text.setAnswer(this.getResources().getString(R.string.goto_detail));
                } else {
                  answer = answer.replaceAll("<br\\s*/>", "<br>");
                  answer = answer.replaceAll("<p><br\\s*/></p>", "");
                  String[] split1 = answer.split("<br>");
                  String trim = Html.fromHtml(split1[0]).toString().trim();
                  // Empty text, or text holding a bracket, dollar sign or backslash, shows the
                  // detail label.
                  if (TextUtils.isEmpty(trim) || Pattern.compile("[\\\\($\\[]").matcher(trim).find()) {
                    trim = this.getResources().getString(R.string.goto_detail);
                  }
                  // Cut to 8 characters on pads and 4 on phones, so "12345678" shows "1234" on a
                  // phone.
                  if (mainApplication.isPad()) {
                    if (trim.length() > 8) trim = trim.substring(0, 8);
                  } else {
                    if (trim.length() > 4) trim = trim.substring(0, 4);
                  }
                  text.setAnswer(trim);
                }
              }
            }
          } else {
            Ai_AnswerBean.Candidates q = new Ai_AnswerBean.Candidates();
            q.setErrorCode(bean.getErrorCode());
            Gson g1 = new Gson();
            String top1 = g1.toJson(q);
            text.setResult(top1);
            text.setAnswer("?");
          }
          YXTLog.i("xx", String.format("%s %s", text.getAnswer(), json.get(i).toString()));
          RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

          int s0 = (int) text.getS0();
          int s1 = (int) text.getS1();
          int s2 = (int) (text.getS2() - text.getS0());
          int s3 = (int) text.getS3();
          int s5 = (int) text.getS5();

          float roate2 = getCurrentWidth() / 500f;

          text.measure(0, 0);
          // The bubble's right edge lines up with the box's right edge.
          lp.leftMargin = (int) (roate2 * ((int) (s0 + s2 - text.getMeasuredWidth() / roate2)));
          lp.topMargin = (int) (roate2 * s1);

          if (bean.getCandidates() != null && !bean.getCandidates().isEmpty()) {
            String cont = bean.getCandidates().get(0).getContent();
            YXTLog.i("xx", String.format("cont:%s,left:%d,top:%d", cont, lp.leftMargin, lp.topMargin));
          }
          text.setLeftMargin(lp.leftMargin);
          // A bubble that would extend below the canvas is pulled up.
          if (lp.topMargin + text.getMeasuredHeight() > getCurrentHeight()) {
            lp.topMargin = getCurrentHeight() - text.getMeasuredHeight();
            text.setTopMargin(lp.topMargin);
          } else {
            text.setTopMargin(lp.topMargin);
          }


          text.setLayoutParams(lp);
          imageLayer.addView(text);
          if (this.map_ai.get(this.currentPage) != null)
            this.map_ai.get(this.currentPage).add(text);
          else {
            List<AnswerView> texts = new ArrayList<>();
            texts.add(text);
            this.map_ai.put(this.currentPage, texts);
          }
        }
        List<AnswerView> list = this.map_ai.get(this.currentPage);
        FunctionUtil.sort(list);
      }
    } catch (Exception ex) {
      YXTLog.e(TAG, "error: " + ex);
    }
  }

  private void translate() {
    // The scan animation restarts itself while isAnimating is true.
    Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_scan);
    if (this.rl_aiScan.getVisibility() != View.VISIBLE)
      this.rl_aiScan.setVisibility(View.VISIBLE);
    this.rl_aiScan.startAnimation(a);
    a.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (CheckHomeWorkActivity.this.isAnimating)
          translate();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  private void send_request(String imageKey, String network, int maxanswercount) {
    // Forwards token, page image URL and rotation; results arrive as broadcasts.
    DataService.getService().ai_pigai(imageKey, network, maxanswercount);
  }

  public void deleteAnswer(String id) {
    final List<AnswerView> textList = this.map_ai.get(this.currentPage);

    for (Iterator<AnswerView> iter = textList.iterator(); iter.hasNext(); ) {
      AnswerView myText = iter.next();
      if (myText.getMyId().equals(id)) {
        iter.remove();
        imageLayer.removeView(myText);
      }
    }

    // Removing the last answer leaves AI mode for this page.
    if (textList.isEmpty()) {
      this.ai_pigai.setText(R.string.ai_pigai);
      setCheck();
      this.map_ai.remove(this.currentPage);
      if (mainApplication.isPad()) {
        image_showdetail.setVisibility(View.GONE);
        this.rl_layoutAnswer.setVisibility(View.GONE);
        hideTopic();
      }


    } else {
      if (mainApplication.isPad()) {
        rl_layoutAnswer.setVisibility(View.GONE);
        hideTopic();
        // On pads the first remaining answer's details are shown after loading.
        if (!isFirstLoading) {
          try {
            AnswerView view = this.map_ai.get(this.currentPage).get(0);
            JSONObject jsonRes = new JSONObject(view.getResult());
            showDetail(jsonRes.toString());
          } catch (Exception ex) {
            YXTLog.e(TAG, "error: " + ex);
          }
        }
      }
    }


  }

  // show the topic zone
  public void showTopicZone(String id) {
    List<AnswerView> answerViewList = this.map_ai.get(this.currentPage);
    if (answerViewList == null) return;
    for (AnswerView text : answerViewList) {
      if (text.getMyId().equals(id)) {
        if (this.view != null)
          imageLayer.removeView(this.view);
        // A tinted rectangle over the answer's region, scaled from 500 units.
        this.view = new View(this);
        this.view.setBackgroundColor(getResources().getColor(R.color.colorPrimary10));
        float roate = getCurrentWidth() / 500f;
        int left = (int) text.getS0();
        int top = (int) text.getS1();
        int realWidth = (int) (text.getS2() - text.getS0());
        int realHeight = (int) (text.getS5() - text.getS3());
        int width = Math.round(realWidth * roate);
        int height = Math.round(realHeight * roate);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.leftMargin = Math.round(left * roate);
        lp.topMargin = Math.round(top * roate);
        this.view.setLayoutParams(lp);
        imageLayer.addView(this.view);
      }
    }
  }

  public void hideAllDeleteLabel() {
    // Hides the delete label on every answer of the page.
    List<AnswerView> texts = map_ai.get(currentPage);
    if (texts == null) {
      return;
    }
    for (AnswerView text : texts) {
      text.hide();
    }
  }

  public void showDetailAnswer() {
    // On pads with several pages the thumbnails hide while details show.
    this.rl_layoutAnswer.setVisibility(View.VISIBLE);
    if (mainApplication.isPad() && this.imagePathList.size() > 1) {
      if (this.rlScrollView != null)
        this.rlScrollView.setVisibility(View.GONE);
    }
  }

  // hide the topic
  public void hideTopic() {
    // Removes the highlight rectangle.
    if (this.view != null && this.view.getVisibility() == View.VISIBLE) {
      this.view.setVisibility(View.GONE);
      this.view = null;
    }
  }

  public void initWebView() {
    // The URL depends on whether the user is a teacher or assistant, and pads add a flag.
    url = SingleUrlGetter.checkHomeworkUrl(
        mainApplication.isTeacherOrAssistant() ? "t" : "s");
    if (mainApplication.isPad()) {
      url += "&isAndroidPad=true";
    }
    webView = new WebViewWrapper();
    webView.setListener(new WebViewWrapper.Listener() {
      @Override
      public void onCompleted() {
        super.onCompleted();
        // The web view is added once ready, and this activity is exposed under two names for
        // pageReady and feedback.
        rl_answerContainer.addView(webView.getWebView(), -1, -1);
        webView.setWebContentsDebuggingEnabled(true);
        webView.setJavaScriptEnabled(true);
        webView.setProperty();
        webView.loadUrl(url);
        YXTLog.d(TAG, "chekhome:url:" + url);
        String upiminative = "upimeNative_";
        webView.addJavascriptInterface(CheckHomeWorkActivity.this, upiminative);
        webView.addJavascriptInterface(CheckHomeWorkActivity.this, "p403");
      }

      @Override
      public void onPageFinished() {
        super.onPageFinished();

      }
    });
    webView.init(this);

  }

    @JavascriptInterface
    public void pageReady(String message) {
        // Called from the web thread, so the details are shown on the UI thread.
        runOnUiThread(() -> showDetail(ss));
    }

    public void showDetail(String ss) {
        // Hands the result JSON to the page's analysis function.
        webView.evaluateJavascript(String.format("window.analysisOCR(%s);", ss), null);
    }

    @JavascriptInterface
    public void feedback(String info) {
        try {
            // Input is [object, quick flag, label]; quick feedback asks for a reason first.
            JSONArray jsonArray = new JSONArray(info);
            JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
            question = jsonObject.optString("question");
            reason = jsonObject.optString("reasons");
            boolean isQuick = jsonArray.getBoolean(1);
            nc_label = jsonArray.getString(2);
            if (isQuick) {
                runOnUiThread(this::showReasonWidow);
            } else {
                DataService.getService().sendRefelect(mainApplication.getToken(), question, reason);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    public void showReasonWidow() {
        ReasonDialog reasonDialog = new ReasonDialog(this);
        // An empty reason is refused; otherwise the feedback is sent.
        reasonDialog.setOnClickListener(() -> {
            String content = reasonDialog.edit_content.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtil.showShort(this, R.string.null_tip);
            } else {
                reasonDialog.dismiss();
                reason = content;
                DataService.getService().sendRefelect(mainApplication.getToken(), question, reason);
            }
        });
        reasonDialog.show();
    }

    public void resetBubble() {
        // Restores every answer bubble of the page.
        List<AnswerView> aList = map_ai.get(currentPage);
        if (aList != null && !aList.isEmpty()) {
            for (AnswerView answerView : aList) {
                answerView.recover();
            }
        }
    }

    public void hideAnswerDetail() {
        rl_layoutAnswer.setVisibility(View.GONE);
        hideTopic();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch outside the answer panel hides it on phones.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideAnswerDetail(rl_layoutAnswer, ev)) {
                if (!mainApplication.isPad()) {
                    rl_layoutAnswer.setVisibility(View.GONE);
                    hideTopic();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideAnswerDetail(View v, MotionEvent event) {
        if (v != null) {
            int[] l = {0, 0};
            // Returns true when the event lies outside the view's window bounds.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < (right)) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    public void padAnswerInit() {
        // Highlights the first answer and opens details; the web view is built only on the first
        // open.
        List<AnswerView> aList = map_ai.get(currentPage);
        if (aList != null && !aList.isEmpty()) {
            AnswerView answerView = aList.get(0);
            showTopicZone(answerView.getMyId());
            showDetailAnswer();
            if (isFirstLoading) {
                try {
                    JSONObject jsonObject = new JSONObject(answerView.getResult());
                    ss = jsonObject.toString();
                } catch (Exception e) {
                    YXTLog.e(TAG, "error: " + e);
                }
                isFirstLoading = false;
                initWebView();
            }
        }
    }

    private void setClose() {
        if (mainApplication.isPad()) {
            image_ai.setImageResource(R.drawable.image_closeai);
            image_ai.setColorFilter(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void setCheck() {
        if (mainApplication.isPad()) {
            image_ai.setImageResource(R.drawable.image_aicheck);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop opens the wrong list.
        if (requestCode == CROP_IMAGE) {
            if (resultCode == RESULT_OK) {
                //确定加入到错题集
                Intent intent = new Intent(this, ZyjWrongListActivity.class);
                intent.putExtra("student_id", studentId);
                startActivity(intent);
            }
        }else if(requestCode == ADD_TAG) {
            if (data != null) {
                tagText = data.getStringExtra("TAG");
            }
        }else if (requestCode == SELECTED_LOCAL_FILE) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String path = MiniBookUtil.getPath(this, uri);
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                showLoadingDialog();
                syncProcessFile(path);
            }
        }else if (requestCode == SELECTED_DATACENTER) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String data_center_label = data.getStringExtra("selected_datacenter_label");
                if (TextUtils.isEmpty(data_center_label)) {
                    return;
                }
                showLoadingDialog();
                syncProcessFile(data_center_label);
            }
        }

        // Every result is also passed to the picture, comment and video helpers.
        mPictureProcess.onProcessResult(requestCode, resultCode, data);

        if (null != mCommentDialog) {
            mCommentDialog.onProcessResult(requestCode, resultCode, data);
        }

        mRecordVideoTask.onActivtyResult(requestCode, data);
    }

    private void sendVideo() {
        // Without video support, or with nothing to upload, the sending dialog shows.
        int module_size = list_send.size(); //需要发送的视频个数
        if (!supportVideo) {
            showSendingDialog();
        } else {
            if (module_size == 0) {
                showSendingDialog();
            } else {
                if (uploadVideoDialog == null) {
                    uploadVideoDialog = new UploadVideoDialog(this);
                    Window window = uploadVideoDialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setAttributes(attributes);
                    uploadVideoDialog.show();
                    // The total counts the videos plus the annotation.
                    String tip = String.format(getResources().getString(R.string.uploadTip), 0, list_send.size() + 1);
                    uploadVideoDialog.setTip(tip);
                }
            }
        }

        // With no videos, the annotation goes out now; otherwise the first upload starts and
        // broadcasts continue the chain.
        if (module_size == 0) {
            sendAnnotationData();
        } else {
            index_send = 0;
            VideoImageView videoImageView = list_send.get(0);
            if (TextUtils.equals(mainApplication.getOrgSettingResp().videoProvide, "ossvideo")) {
                OSSHelper.uploadVideoToOSS(this, videoImageView.getPath());
            } else if (OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
                uploadVideo(videoImageView.getPath());
            }
        }
    }

    private void uploadVideo(String path) {
        // Without a write token, a signature is requested first and get_token_success starts the
        // upload.
        if (MainApplication.writetoken == null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", "");
                jsonObject.put("tag", "");
                jsonObject.put("desc", "");
                DataService.getService().getPolyvSign(mainApplication.getToken(), SpUtil.INSTANCE.getCataId(), jsonObject.toString());
            } catch (Exception e) {
                YXTLog.e(TAG, "error: " + e);
            }
        } else {
            try {
                File file = new File(path);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", "");
                jsonObject.put("tag", "");
                jsonObject.put("desc", "");
                DataService.getService().sendVideoToPolyv(mainApplication.getToken(), MainApplication.writetoken, jsonObject.toString(), file, MainApplication.sign);
            } catch (Exception e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }
    }

    private void upgrade(JSONObject jo, String localVersion) {
        // A plist version of 9.0 exceeds 8.1, so the screen shows the upgrade tip and closes.
        float pad = (float) jo.optDouble("version", 0.0);
        if (pad > Float.parseFloat(localVersion)) {
            ToastUtil.showLong(getApplicationContext(), getResources().getString(R.string.upgrade_tip));
            finish();
        }
    }

    private void networkFailedDialog() {
        DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.tip, R.string.network_failed);
    }

    public void addAudioCmd(String time, int endLeft, int endTop, int width, String name, String path, String duration, String page) {
        // Records an audio command on the current page with the current scale.
        CmdsUtils.getInstance().saveAudioCmdsFromData(time, pidList.get(currentPage - 1), page,
                endLeft, endTop, getCurrentWidth() / 500.0f, width, name, path, duration);
    }

    private void getTeacherSet() {
        RetrofitHelper.getService().getHomeworkSet(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(teacherSetResp -> {
                    // Only statuses below 12 take the revision flag from the settings.
                    if (zyStatus < 12) {
                        revisionLabel = teacherSetResp.revise;
                    }
                    workSetRevision = teacherSetResp.revise;

                    scoreLabel = teacherSetResp.score;
                }, throwable -> {
                    if (throwable instanceof ErrorResp) {
                        ErrorHandler.dealError(this, ((ErrorResp) throwable).getCode());
                    }
                });
    }

    private void getZyDetail() {
        if (TextUtils.isEmpty(zyId)) {
            return;
        }

        RetrofitHelper.getService().getZuoyeDetail(new ZuoyeDetailReq(zyId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(this::parseZuoyeDetail,
                        (e) -> YXTLog.e(TAG, "Get zuoye detail exception. " + e));
    }

    private void parseZuoyeDetail(ZyDetailResp zyDetail) {
        if (null == zyDetail) {
            return;
        }

        // The revise count comes from the file history.
        mZyDetailResponse = zyDetail;

        //老师重批
        mReviseTimes = HomeworkUtil.reviseWorkTimes(zyDetail.files);
        YXTLog.i(TAG, "Get revise Times on getZyDetail. " + mReviseTimes);

        if (null == zyDetail.zuoyes) {
            return;
        }

        //上次标注
        WorkAnnotationBean lastAnnotation;
        // A re-review reads the _dz statistics as its baseline.
        if (TextUtils.equals(pizhuUrl, "zaipigai")) {
            lastAnnotation = mZyDetailResponse.zuoyes.cmdStatistics_dz;
        } else {
            lastAnnotation = mZyDetailResponse.zuoyes.cmdStatistics;
        }
        mLastHandwritingNum = lastAnnotation == null ? 0 : lastAnnotation.lineNum;
        mLastEraserNum = lastAnnotation == null ? 0 : lastAnnotation.rubberNum;

        //订正后 隐藏ai批阅按钮
        if (zyDetail.zuoyes.dingzhengTime != 0) {
            hideAIOperation();
        }
    }

    private void hideAIOperation() {
        ai_pigai.setVisibility(View.GONE);
        image_ai.setVisibility(View.GONE);
    }

    /**
     * 获取作业集机构配置信息
     */
    private void getZyjOrgSetting() {
        if (mainApplication.getUser_2() == null) {
            YXTLog.d(TAG, "getZyjOrgSetting parameter is null");
            ToastUtil.showNetErrorShort(this);
            return;
        }

        // Shows the wrong-answer button when the org allows it and this is isZyj homework.
        RetrofitHelper.getService().getZyjOrgSetting(new ZyjOrgsettingReq(mainApplication.getUserOrgId(), mainApplication.getUser_2().getMyOrg().getName())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(resp -> {
            //开启加入到错题集功能
            tvAddToWrong.setVisibility((resp.zyjWrongZy && isZyj) ? View.VISIBLE : View.GONE);
        }, throwable -> {
            YXTLog.e(TAG, "Query ZyjOrgSetting exception. " + throwable);
        });
    }

    private void initVideoStatus() {
        // Input is a JSON object mapping video id to status.
        String videoStatus = getIntent().getStringExtra("video_status");
        if (TextUtils.isEmpty(videoStatus)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(videoStatus);
            Iterator<String> stringIterator = jsonObject.keys();
            while (stringIterator.hasNext()) {
                String videoId = stringIterator.next();
                int status = jsonObject.getInt(videoId);
                //有一个视频没被通过
                if (status != 1) {
                    isAllPassed = false;
                }

                if (videoStatus_map == null) {
                    videoStatus_map = new HashMap<>();
                }
                videoStatus_map.put(videoId, status);

                if (listVideoIds == null) {
                    listVideoIds = new ArrayList<>();
                }
                listVideoIds.add(videoId);
            }
        } catch (Exception e) {
            YXTLog.d(TAG, e.toString());
        }
    }

    /**
     * 如果id存在 则删除掉
     **/
    private void deleteVideoIds(String videoId) {
        // Forgets an id in both the id list and the status map.
        ArrayUtil.removeElement(listVideoIds, videoId);

        if (videoStatus_map != null && !videoStatus_map.isEmpty()) {
            videoStatus_map.remove(videoId);
        }
    }

    private int getVideoStatus(String videoId) {
        // Unboxing throws if the id is not in the map, so callers check the map first.
        return videoStatus_map.get(videoId);
    }

    private void setVideoImageStatus(VideoImageView videoImageView_fail) {
        String videoId = videoImageView_fail.getFileId();
        // Only ids in the map get a status.
        if (videoStatus_map != null && videoStatus_map.containsKey(videoId)) {
            videoImageView_fail.setExamineState(getVideoStatus(videoId));
        }
    }

    private boolean isAnswerPizhu() {
        // Answer mode is chosen by the function label extra.
        return TextUtils.equals(functionLabel, "answer_pizhu_label");
    }

    /**
     * 获取所有待发送视频的本地路径
     */
    private String getAllLocalVideoPath() {
        JSONObject jo = new JSONObject();
        try {
            for (int i = 0; i < list_send.size(); i++) {
                VideoImageView videoImageView = list_send.get(i);
                // Keys match the id.mp4 naming, so getVideoLocalPath can look them up.
                jo.put(videoImageView.getSign() + ".mp4", videoImageView.getPath());
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
        return jo.toString();
    }

    private String getVideoLocalPath(String videoId) {
        // Returns an empty string when the map or the id is missing.
        if (jsonVideoLocalPath == null || TextUtils.isEmpty(videoId)) {
            return "";
        }

        String videoLocalPath = "";
        try {
            if (!jsonVideoLocalPath.has(videoId)) {
                return videoLocalPath;
            }
            videoLocalPath = jsonVideoLocalPath.getString(videoId);
        } catch (Exception e) {
            YXTLog.d(TAG, "获取视频的本地路径失败：" + e);
        }

        return videoLocalPath;
    }

    public void setDefaultValue() {
        // Saves the current score and revision settings.
        RetrofitHelper.getService().homeworkSetting(new TeacherSetReq(scoreLabel, workSetRevision))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(resp -> {

        }, throwable -> {
            if (throwable instanceof ErrorResp) {
                ErrorHandler.dealError(this, ((ErrorResp) throwable).getCode());
            }
        });
    }

    public List<Integer> getBoundary() {
        // Sizes of the zoom area and the layer, for bubble placement.
        List<Integer> list = new ArrayList<Integer>();
        list.add(zoomDrawLayout.getWidth());
        list.add(zoomDrawLayout.getHeight());
        list.add(imageLayer.getWidth());
        list.add(imageLayer.getHeight());
        return list;
    }

    public float getYOffSet() {
        return zoomDrawLayout.getPanY();
    }

    public int processYOffSet(boolean isAI) {
        // Stacks new bubbles 105 apart from the top of the visible area, restarting when the pan
        // changes. With an unchanged pan and index 2 on density 2, baseY is 10 + 210 = 220.
        int baseY;
        float yOffset = getYOffSet();
        if (isAI) {
            if (currentYOffSet != yOffset) {
                currentYOffSet = yOffset;
                baseY = ViewUnitConversionUtil.px2dp(this, 20);
                currentIndex = 0;
            } else {
                baseY = ViewUnitConversionUtil.px2dp(this, 20) + currentIndex * 105;
            }
        } else {
            if (currentYOffSetAudio != yOffset) {
                currentYOffSetAudio = yOffset;
                baseY = ViewUnitConversionUtil.px2dp(this, 20);
                currentAudioIndex = 0;
            } else {
                baseY = ViewUnitConversionUtil.px2dp(this, 20) + currentAudioIndex * 105;
            }
        }
        float max_height = ScreenUtils.getScreenHeightPixels(mContext) - ViewUnitConversionUtil.dp2px(mContext, 50);
        if (yOffset != 0 && imageLayer.getHeight() > max_height) {
            baseY = (int) (baseY - yOffset);
        }
        if (baseY < 0) {
            baseY = ViewUnitConversionUtil.px2dp(this, 20) + currentAudioIndex * 105;
        }
        // Near the bottom, the previous slot is reused without counting up.
        if (baseY + 100 > imageLayer.getHeight()) {
            if (isAI) {
                baseY = (int) (ViewUnitConversionUtil.px2dp(this, 20) + (currentIndex - 1) * 105 - yOffset);
            } else {
                baseY = (int) (ViewUnitConversionUtil.px2dp(this, 20) + (currentAudioIndex - 1) * 105 - yOffset);
            }
        } else {
            if (isAI) {
                currentIndex++;
            } else {
                currentAudioIndex++;
            }
        }
        return baseY;
    }

    private void reset() {
        // Resets stacking on page changes.
        currentIndex = 0;
        currentYOffSet = 0;
        currentAudioIndex = 0;
        currentYOffSetAudio = 0;
    }

    private void uploadTextbooks() {
        //打开本地文件、资料中心引导弹窗
        UploadMaterialDialog materialDialog = new UploadMaterialDialog(this);
        materialDialog.show();
        materialDialog.setMyFunction(new MiniBookFunction() {
            @Override
            public void localFile() {
                // The local file picker opens only when the camera permission is granted.
                XXPermissions.with(CheckHomeWorkActivity.this)
                        .permission("android.permission.CAMERA")
                        .request((permissions, allGranted) -> {
                            //  打开文件管理器
                            if (allGranted) {
                                FileUtils.openSystemFileManager(CheckHomeWorkActivity.this, mContext.getResources().getStringArray(R.array.file_mime_type_minibook), SELECTED_LOCAL_FILE, "*/*");
                            } else {
                                ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.perimiss_request);
                            }
                        });
            }

            @Override
            public void dataCenter() {
                //跳转资料中心
                Intent intent = new Intent();
                intent.setClass(CheckHomeWorkActivity.this, ResourceCenterActivity.class);
                intent.putExtra("data_center_scene", "mini_book");
                startActivityForResult(intent, SELECTED_DATACENTER);
            }

            @Override
            public void takePhoto() {
                //打开相机拍照
                takePhotos();
            }

            @Override
            public void cancel() {
                // Cancel shows the hint again only when there are no pages.
                setRlUploadState(imagePathList.isEmpty());
            }
        });
    }

    private void takePhotos() {
        // Camera pictures are clipped, one at a time, landscape on pads and portrait on phones.
        FileProcess.initDierctory(originalImageDir);
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        if (mainApplication.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mPictureProcess.execute(new OnPicturePickListener() {
            @Override
            public void onSuccess(List<String> list) {
                CompressImageUtil util = new CompressImageUtil();
                // Drops the first and last character of the returned string to get the path.
                util.compressImage(mContext, originalImageDir, list, true, pahtList -> {
                    // Empty when the picture could not be compressed: nothing to add.
                    if (TextUtils.isEmpty(pahtList)) return;
                    List<String> path = new ArrayList<>();
                    path.add(pahtList.substring(1, pahtList.length() - 1));
                    initPath(path);
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 初始化批注选择文件路径
     */
    private void initPath(List<String> path) {
        // File names come from the paths.
        List<String> fileNameList = new ArrayList<>();
        for (String s : path) {
            File file = new File(s);
            fileNameList.add(file.getName());
        }
        processPath(path, fileNameList);
    }

    /**
     * 处理文件路径
     */
    private void processPath(List<String> path, List<String> fileNameList) {
        // New page ids follow the largest existing id. The first load appends; later loads insert
        // after the current page and move to the first new page. With pages [1, 2, 5] on page 2,
        // one image gets id 6 at index 2, and currentPage becomes 3.
        int length = path.size();
        SpUtil.INSTANCE.saveIntApplyBriretix("current_select_tag_index", 0);
        List<DrawingView> mPathViews = new ArrayList<>();
        List<Integer> widh_list = new ArrayList<>();
        List<Integer> height_list = new ArrayList<>();
        List<Boolean> zp_list = new ArrayList<>();
        List<Integer> pid_list = new ArrayList<>();
        int maxValue = FunctionUtil.getMaxValue(pidList);
        showLoadingDialog();
        for (int i = 0; i < length; i++) {
            DrawingView mDrawView = new DrawingView(CheckHomeWorkActivity.this);
            Bitmap bm = BitmapFactory.decodeFile(path.get(i));
            if (bm == null) {
                YXTLog.d(TAG, "初始化图片时bitmap为null");
                ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
            } else {
                widh_list.add(bm.getWidth());
                height_list.add(bm.getHeight());
                LinearLayout.LayoutParams drawWindowParams = dealWidthRation(bm);
                mDrawView.setLayoutParams(drawWindowParams);
                mDrawView.setImagePath(path.get(i));
                mPathViews.add(mDrawView);
                zp_list.add(false);
                pid_list.add(maxValue + i + 1);
            }
        }
        dismissLoadingDialog();
        if (imagePathName.isEmpty()) {
            imagePathList.addAll(path);
            imagePathName.addAll(fileNameList);
            list_width.addAll(widh_list);
            list_height.addAll(height_list);
            drawViewList.addAll(mPathViews);
            isAddSign.addAll(zp_list);
            pidList.addAll(pid_list);
        } else {//不是第一次进来，currentPage加一，并添加图片
            imagePathList.addAll(currentPage, path);
            imagePathName.addAll(currentPage, fileNameList);
            list_width.addAll(currentPage, widh_list);
            list_height.addAll(currentPage, height_list);
            drawViewList.addAll(currentPage, mPathViews);
            isAddSign.addAll(currentPage, zp_list);
            pidList.addAll(currentPage, pid_list);
            currentPage++;
        }
        mCheckWorkAdapter.setData(imagePathList);
        LinearLayout.LayoutParams imageLayerParams = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(imageLayerParams);
        imageLayer.setX(100);
        pageSize = drawViewList.size();
        initPageSize();
        if (tvMiniTip != null) {
            tvMiniTip.setVisibility(View.GONE);
        }
        setRlUploadState(false);
        setCanClick(true);
        mCheckWorkAdapter.setmSelectPosition(currentPage - 1);
        // Page 1 attaches the first page; otherwise toPage shows the new page.
        if (currentPage == 1) {
            initCanvas();
        } else {//滚动到指定页
            toPage(currentPage);
        }
    }

    /**
     * 处理迷你书图片布局
     */
    private void initModifyMiniBook(List<String> imagePathList1, List<String> imagePathNameList) {
        // Loads the images passed in the intent as pages.
        int startImg = imagePathList1.size();
        SpUtil.INSTANCE.saveIntApplyBriretix("current_select_tag_index", 0);
        List<DrawingView> mPathViews = new ArrayList<>();
        List<Integer> widh_list = new ArrayList<>();
        List<Integer> height_list = new ArrayList<>();
        List<Boolean> zp_list = new ArrayList<>();
        showLoadingDialog();
        for (int i = 0; i < startImg; i++) {
            DrawingView mDrawView = new DrawingView(CheckHomeWorkActivity.this);
            Bitmap bm = BitmapFactory.decodeFile(imagePathList1.get(i));
            if (bm == null) {
                YXTLog.d(TAG, "初始化图片时bitmap为null");
                ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
            } else {
                widh_list.add(bm.getWidth());
                height_list.add(bm.getHeight());
                LinearLayout.LayoutParams drawWindowParams = dealWidthRation(bm);
                mDrawView.setLayoutParams(drawWindowParams);
                mDrawView.setImagePath(imagePathList1.get(i));
                mPathViews.add(mDrawView);
                zp_list.add(false);
            }
        }
        dismissLoadingDialog();
        imagePathList.addAll(imagePathList1);
        this.imagePathName.addAll(imagePathNameList);
        list_width.addAll(widh_list);
        list_height.addAll(height_list);
        drawViewList.addAll(mPathViews);
        isAddSign.addAll(zp_list);
        mCheckWorkAdapter.setData(imagePathList);
        LinearLayout.LayoutParams imageLayerParams = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(imageLayerParams);
        imageLayer.setX(100);
        this.pageSize = drawViewList.size();
        initPageSize();
        if (tvMiniTip != null) {
            tvMiniTip.setVisibility(View.GONE);
        }
        setRlUploadState(false);
        setCanClick(true);
        mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);
        // Opens the requested page once, with the paint tool selected.
        if (this.imageIndex > 0 && isNotJump) {
            setChecked(mToolbar.mPaintButton.getId());
            this.currentPage = this.imageIndex;
            mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);
            toPage(this.currentPage);
            scrollView_contain.getLayoutManager().scrollToPosition(this.currentPage - 1);
            isNotJump = false;
            return;
        }
        initCanvas();
    }

    /**
     * 处理选中文件，转为图片
     */
    private void processFile(String path) {
        // Converts the file to images in the background and adds them on the main thread.
        FileProcess.processImage(this, path, originalImageDir, new ImagePath() {
            @Override
            public void imagePath(List<String> imagePaths) {
                if (ObjectUtils.isEmpty(imagePaths)) {
                    return;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(()
                        -> initPath(imagePaths));
            }

            @Override
            public void finish() {
                dismissLoadingDialog();
            }
        });
    }

    // 删除指定页
    public void deleteImage(int deletePosition) {
        // deletePosition is a 0-based page index. The image file, the page's commands, entries in
        // every parallel list, its text, tags and media are all removed.
        int picSize = imagePathName.size();
        if (picSize != 0 && deletePosition <= picSize) {
            int deleteId = pidList.get(deletePosition);
            YXTLog.i("当前ID", pidList + "   删除 " + deleteId);

            File file = new File(imagePathList.get(deletePosition));
            if (file.exists())
                file.delete();
            CmdsUtils.getInstance().deletePageCmds(deleteId);
            imagePathList.remove(deletePosition);
            imagePathName.remove(deletePosition);
            list_width.remove(deletePosition);
            list_height.remove(deletePosition);
            drawViewList.remove(deletePosition);
            isAddSign.remove(deletePosition);
            pidList.remove(deletePosition);

            if (layoutParamList.size() > deletePosition) {
                YXTLog.d(TAG, "layoutParamList移除 " + (layoutParamList.size()) + "  " + deletePosition);
                layoutParamList.remove(deletePosition);
            } else {
                YXTLog.d(TAG, "layoutParamList移除 数组越界异常" + (layoutParamList.size()) + "  " + deletePosition);
            }
            YXTLog.i("当前ID", "删除 cc" + pidList.toString() + "   删除 " + deleteId + " ");
            mTextMap.remove(deleteId);
            mTagMap.remove(deleteId);
            deletePageAllVideo(deleteId);
            deletePageAllAudio(deleteId);
            int size = imagePathList.size();
            if (size == 0) {
                tvMiniTip.setVisibility(View.VISIBLE);
                currentPage = 1;
            } else {
                // Deleting the last page while on it steps back one page: three pages on page 3
                // leave page 2.
                if (currentPage == size + 1) {
                    currentPage--;
                }
            }
            mCheckWorkAdapter.setData(imagePathList);
            if (size > 0) {
                mCheckWorkAdapter.setmSelectPosition(currentPage - 1);
                toPage(currentPage);
                setCanClick(true);
            } else {
                // With no pages left, the layer empties and the tools lock.
                imageLayer.removeAllViews();
                setIsCanUndo(false);
                isFirst = true;
                setChecked(-1);
                setCanClick(false);
            }
            setRlUploadState(size == 0);
        }
    }

    private void deletePageAllVideo(int deleteId) {
        // 倒序遍历，删除元素后不会跳过后一个
        for (int i = videoImageList.size() - 1; i >= 0; i--) {
            VideoImageView videoImageView = videoImageList.get(i);
            DeleteView deleteView = videoDeleteImageList.get(i);
            if (videoImageView.getPageId() == deleteId) {
                imageLayer.removeView(videoImageView);
                imageLayer.removeView(deleteView);
                videoImageList.remove(videoImageView);
                videoDeleteImageList.remove(deleteView);
                mRecordVideoTask.cancleCompress(videoImageView.getPath());
                deleteVideoIds(videoImageView.getFileId());
                if (currentIndex > 0) {
                    currentIndex--;
                }
            }
        }
    }

    /**
     * 删除贴入课件的声音文件
     *
     * @param id 当前页ID
     */
    public void deletePageAllAudio(int id) {
        // Removes the page's audio bubbles, their files and delete icons, paired by index.
        for (int i = audioImageList.size() - 1; i >= 0; i--) {
            if (audioImageList.get(i).pageId == id) {
                if (audioImageList.get(i).isPlaying) {
                    stopPlayingAudio();
                }
                audioImageList.get(i).file.delete();
                imageLayer.removeView(audioImageList.get(i));
                imageLayer.removeView(deleteAudioList.get(i));
                audioImageList.remove(i);
                deleteAudioList.remove(i);
            }
            if (currentAudioIndex > 0) {
                currentAudioIndex--;
            }
        }
    }

    /**
     * 删除弹窗
     */
    public void deleteImageDialog(int position) {
        // Confirms page deletion through the operation dialog.
        MiniBookOperationDialog dialog = new MiniBookOperationDialog(this, R.style.customDialog, "delete_label", position);
        if (clickInterface != null)
            dialog.setOnClickListener(clickInterface);
        dialog.show();
    }

    /**
     * 获取编辑次数
     */
    private int getEditorCount(List<DrawingView> mEditorList) {
        // Counts pages plus drawn items and transforms; two pages with 3 and 1 items and no
        // transforms give 6.
        if (ObjectUtils.isEmpty(mEditorList))
            return 0;
        int count = mEditorList.size();
        for (DrawingView drawView : mEditorList) {
            if (drawView == null)
                continue;
            count += drawView.drawPathList.size() + drawView.mImageTransformCount;
        }
        return count;
    }

    /**
     * 退出后必要的处理
     */
    private void exitProcess() {
        // Cancels compressions, announces the close, resets paints and finishes.
        if (mRecordVideoTask != null) {
            mRecordVideoTask.closeAllCompress();
        }
        Intent intent = new Intent("close_check_homework");
        sendBroadcast(intent);
        initPaint();
        finish();
    }

    /**
     * 设置是否可点击
     *
     * @param isCanClick true 可点击，  false 禁止点击
     */
    private void setCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }

    /**
     * 是否禁止点击
     *
     * @return true 禁止
     */
    private boolean forbiddenClick() {
        // Mini books with no pages block clicks.
        return mIsMiniBook && !isCanClick;
    }

    /**
     * 关闭上传相关的dialog和加载框
     */
    private void dialogDismiss() {
        // Closes the upload and loading dialogs.
        if (uploadVideoDialog != null) {
            uploadVideoDialog.dismiss();
        }
        dismissLoadingDialog();
    }

    private void sendMiniBookFail() {
        // Network callbacks may run off the main thread.
        runOnUiThread(() -> {
            dialogDismiss();
            FunctionUtil.showMiniBookDialog(CheckHomeWorkActivity.this, false, mIsCreated ? R.string.minibook_new_failed : R.string.group_invite_save_fail, () -> {

            });
        });
    }

    private void sendMiniBookSucceed() {
        runOnUiThread(() -> {
            dialogDismiss();
            // On success the working folder is deleted, and closing the dialog refreshes the list
            // and finishes.
            FileUtils.deleteFile(mAnnotationRootPath, false);
            FunctionUtil.showMiniBookDialog(CheckHomeWorkActivity.this, true, mIsCreated ? R.string.minibook_new_succeed : R.string.group_invite_save_succ, () -> {
                Intent intent = new Intent("notity_minibook_refresh");
                sendBroadcast(intent);
                finish();
            });
        });
    }

    /**
     * 获取气泡标签显示的左上角位置
     */
    private List<Integer> getLeftTop(boolean isAlert, int pointerFixX) {
        // Without a recorded touch position, the given x and a stacked y are used; otherwise the
        // last touch, offset by 10 and a small lift, is adjusted by HomeworkUtil.getXY.
        int pointerFixY = processYOffSet(isAlert);
        List<Integer> list = getPositionList();
        if (list == null || list.isEmpty()) {
            YXTLog.i("气泡位置", "getLeftTop 老模式");
        } else {
            YXTLog.i("气泡位置", "getLeftTop 新模式");
            int startX;
            if (list.size() > 2) {
                startX = (list.get(2));
            } else {
                startX = 0;
            }
            pointerFixX = (startX + list.get(0)) + 10;
            pointerFixY = list.get(1) - (list.size() > 2 ? ViewUnitConversionUtil.dp2px(this, MainApplication.getApplication().isPad() ? 10 : 5) : ViewUnitConversionUtil.dp2px(this, MainApplication.getApplication().isPad() ? 30 : 15));
            List<Integer> xyList = HomeworkUtil.getXY(this, pointerFixX, pointerFixY);
            pointerFixX = xyList.get(0);
            pointerFixY = xyList.get(1);
        }
        list = new ArrayList<>();
        list.add(pointerFixX);
        list.add(pointerFixY);
        return list;
    }

    /**
     * 获取气泡图片的最高点
     */
    public int getPointMaxHeight() {
        YXTLog.i("气泡位置", "getMaxHeight   限制高度：" + zoomDrawLayout.getHeight());
        // Height of the zoom area.
        return zoomDrawLayout.getHeight();
    }

    /**
     * 获取气泡图片的最高点
     */
    public int getImageMaxHeight() {
        List<Integer> locationInScreen = ScreenUtils.getLocationInScreen(zoomDrawLayout);
        YXTLog.i("气泡位置", getRatio() + "  getImageMaxHeight   总共：" + (locationInScreen.get(1) + (zoomDrawLayout.getHeight())));
        // Bottom edge of the zoom area on screen.
        return locationInScreen.get(1) + (zoomDrawLayout.getHeight());
    }

    /**
     * 获取点击位置处
     *
     * @param x X位置
     * @param y Y位置
     */
    public List<Integer> getBubbleXY(int x, int y) {
        YXTLog.i("气泡边界", x + "  " + y);
        // Clamps a bubble (140x60 dp on pads, 70x30 on phones) into the canvas. With a 700 wide
        // canvas and a 140 px bubble, x 650 becomes 560.
        x = x < 0 ? 0 : x;
        y = y < 0 ? 0 : y;
        int width = ViewUnitConversionUtil.dp2px(this,
                MainApplication.getApplication().isPad() ? 140 : 70);
        int height = ViewUnitConversionUtil.dp2px(this,
                MainApplication.getApplication().isPad() ? 60 : 30);
        int currentWidth = getCurrentWidth();
        int currentHeight = getCurrentHeight();
        if (x + width > currentWidth)
            x = currentWidth - width;
        if (y + height > currentHeight)
            y = currentHeight - height;
        YXTLog.i("气泡边界11", x + "  " + y);
        List<Integer> list = new ArrayList<>();
        list.add(x);
        list.add(y);
        return list;
    }

    public interface WhatType {
        int BASE = 0;
        int FIRST = 1;
        int SECOND = 2;
    }

    //设置页面上传指导是否展示
    private void setRlUploadState(boolean isVisi){
        // Only the first call may highlight the upload button.
        if ((mIsCreated || rlUpload != null) && ll_upload_tip != null) {
            //第一次显示提示，其他情况隐藏
            if (isFirstShow) {
                isFirstShow = false;
                rlUpload.setBackgroundResource(isVisi ? R.drawable.bg_radius_4dp_primary_stroke_2 : R.drawable.bg_null);
                ll_upload_tip.setVisibility(isVisi ? View.VISIBLE : View.GONE);
            } else {
                rlUpload.setBackgroundResource(R.drawable.bg_null);
                ll_upload_tip.setVisibility(View.GONE);
            }

        }
    }

    public void onHorizontalFlip(View view) {
        // Forwards the flip and rotate buttons.
        flipPicture(true);
    }

    public void onVerticalFlip(View view) {
        flipPicture(false);
    }

    public void onLeftRotate(View view) {
        reverseRotate();
    }

    public void onRightRotate(View view) {
        forwardRotate();
    }

    private void onMicAudio(View view) {
        // Requires about 1 GB free before recording.
        if (isChecking) return;

        // 磁盘空间不足
        if (!FileUtil.isEnoughOfDiskSpace(1000000000L)) {
            showTipsOfDiskSpace();
            return;
        }
        setChecked(currentSelectId);
        if (mainApplication.isPad()) {
            currentSelectId = -1;
        }
        currentFunction = 0;
        hideAll(4);
        mMorePopupWindow.dismiss();
        if (!mainApplication.isPad()) zoomDrawLayout.zoomTo(1, false);   // 点击为了实现放大，默认缩小到初始值
        stopPlayingAudio();

        showRecordPop(); // 打开录音弹窗
        disableTextBoxOrTag();

    }

    private void onRecordAudio(View view) {
        if (forbiddenClick()) {
            return;
        }

        if (!FileUtil.isEnoughOfDiskSpace(1000000000L)) {  // 磁盘空间不足
            showTipsOfDiskSpace();
            return;
        }

        hideAll(9);
        // Tapping the active audio tool again closes the recorder.
        if (!mToolbar.mRecordAudioButton.getChecked()) {
            setChecked(mToolbar.mRecordAudioButton.getId());
        }
        zoomDrawLayout.zoomTo(1, false);   // 点击为了实现放大，默认缩小到初始值

        if (currentFunction != FUN_RECORD_AUDIO) {
            currentFunction = FUN_RECORD_AUDIO;
            stopPlayingAudio();

            showRecordPop(); // 打开录音弹窗
            disableTextBoxOrTag();
            return;
        } else {
            if (mRecordMp3.getVisibility() == View.VISIBLE) {
                mRecordMp3.setVisibility(View.GONE);
                dismissPopWindow();
                return;
            } else {
                stopPlayingAudio();

                showRecordPop(); // 打开录音弹窗
                disableTextBoxOrTag();
            }
        }

    }

    private void onRecordLesson(View view) {
        if (isChecking) return;

        if (forbiddenClick()) {
            return;
        }
        // Stops a running recording before starting a lesson recording.
        currentFunction = FUN_RECORD_CLASS;
        if (mainApplication.isPad()) {
            hideAll(4);
        } else {
            hideAll(10);
        }

        if (mainApplication.isPad()) {
            if (mMorePopupWindow != null) {
                mMorePopupWindow.dismiss();
            }
        } else {
            if (!mToolbar.mRecordClassButton.getChecked()) {
                setChecked(mToolbar.mRecordClassButton.getId());
            }
        }

        if (null != mp3Recorder) {  // 如果正在录音，则停止录音
            if (mp3Recorder.isRecording()) {
                if (null != recordPopWindow) {
                    recordPopWindow.mp3Stop();
                }
            }
        }

        recordUpime();
        disableTextBoxOrTag();
    }

    private void onRecordVideo(View view) {
        if (isChecking) return;

        if (forbiddenClick()) {
            return;
        }
        if (!FileUtil.isEnoughOfDiskSpace(1000000000L)) {  // 磁盘空间不足
            showTipsOfDiskSpace();
            return;
        }
        // Stops recording audio and records video into the annotation video folder.
        currentFunction = FUN_RECORD_VIDEO;
        hideAll(11);
        if (mainApplication.isPad()) {
            if (mMorePopupWindow != null) {
                mMorePopupWindow.dismiss();
            }
        } else {
            if (!mToolbar.mRecordVideoButton.getChecked()) {
                setChecked(mToolbar.mRecordVideoButton.getId());
            }
        }
        if (null != mp3Recorder) {  // 如果正在录音，则停止录音
            if (mp3Recorder.isRecording()) {
                if (null != recordPopWindow) {
                    recordPopWindow.mp3Stop();
                }
            }
        }
        zoomDrawLayout.zoomTo(1, false);   // 点击为了实现放大，默认缩小到初始值

        String filePath = FileUtils.getVideoFilePath(this, this.mAnnotationRootPath + "/" + "video", "mp4");
        mRecordVideoTask.execute(this, filePath, mCallback);
    }

    private void hideRotate() {
        // Closes the flip controls for the device type.
        if (mainApplication.isPad()) {
            if (mFlipPopupWindow != null) mFlipPopupWindow.dismiss();
        } else {
            if (null != mPictureFlip) {
                mPictureFlip.setVisibility(View.GONE);
            }
        }
    }

    private void downloadCourseware(String coursewareUrl) {
        // Downloads into the download folder under the book name.
        if (TextUtils.isEmpty(coursewareUrl)) return;

        OSSHelper.syncDownloadFile(coursewareUrl,
                getExternalFilesDir("download").getAbsolutePath() + File.separator + miniBookName,
                mDownloadListener, true);
    }

    //小程序文件下载完后开启异步处理
    private void syncProcessFile(String filePath) {
        // An empty path or a file that cannot be handled only closes the loading dialog.
        if (TextUtils.isEmpty(filePath)) {
            dismissLoadingDialog();
            return;
        }

        boolean canOperationFile = FileProcess.canOperationFile(this, filePath);
        if (canOperationFile) {
            new Thread(() -> processFile(filePath)).start();
        } else {
            dismissLoadingDialog();
        }
    }

    // 保存课件标注统计信息
    private void saveCoursewareAnnotation(String coursewareId) {
        // Statistics are saved only with a homework id, a courseware id and collected statistics;
        // revised work uses the _dz field.
        if (TextUtils.isEmpty(zyId) ||  TextUtils.isEmpty(coursewareId) || mWorkAnnotation == null) return;

        SaveCoursewareAnnotationRequest request = new SaveCoursewareAnnotationRequest();
        request.setZuoyesId(zyId);
        request.setCoursewareId(coursewareId);
        request.setPigaiStartTime(mPigaiStartTime);

        if (mReviseTimes > 0) {
            request.setCwStatistics_dz(mWorkAnnotation);
        } else {
            request.setCwStatistics(mWorkAnnotation);
        }

        RetrofitHelper.getService().saveCoursewareAnnotation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    YXTLog.i(TAG, "Save courseware annotation success.");
                }, throwable -> {
                    YXTLog.e(TAG, "Save courseware annotation failed. " + throwable);
        });
    }

    private void stopCorrection() {
        // Tells the server that correction stopped.
        if (TextUtils.isEmpty(zyId)) return;

        StopCorrectionRequest request = new StopCorrectionRequest();
        request.setZuoyesId(zyId);

        RetrofitHelper.getService().stopCorrection(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    YXTLog.i(TAG, "Stop correction success.");
                }, throwable -> {
                    YXTLog.e(TAG, "Stop correction failed. " + throwable);
                });
    }

    //上传附件
    private void uploadAnnotationFiles(final String coursewareId, String annotationPath) {
        // Uploads the annotation, deletes it locally, links any videos, then saves statistics and
        // reports.
        if (TextUtils.isEmpty(coursewareId) || TextUtils.isEmpty(annotationPath)) {
            return;
        }
        ZySendToOSSUtil.uploadSingleFile(coursewareId, annotationPath, new ZySendToOSSUtil.SendSucceed() {
            @Override
            public void succeed(String mZId, String path, ArrayList<Map<String, Object>> resultList) {
                //上传完后删除该文件
                FileUtils.deleteFile(annotationPath, true);
                //兼容可能存在录像的情况
                List<String> allFileIds = ArrayUtil.getNonNullList(listVideoIds);
                if (!ObjectUtils.isEmpty(allFileIds)) {
                    //同步服务器成功,关联音频视频
                    DataService.getService().relativeVideoFile(coursewareId, mainApplication.getUserOrgId(),
                            allFileIds, new DataService.RelativeVideoFileResult() {
                        @Override
                        public void fail() {
                            YXTLog.e(TAG, "uploadAnnotationFiles fail.");
                            showAnnotationDialog(false, R.string.annotation_failure);
                        }

                        @Override
                        public void succeed() {
                            YXTLog.i(TAG, "uploadAnnotationFiles succeed.");
                            saveCoursewareAnnotation(coursewareId);

                            mContext.sendBroadcast(new Intent("pizhu_succ").putExtra("data", ""));
                            showAnnotationDialog(true, R.string.annotation_success);
                        }
                    });
                } else {
                    saveCoursewareAnnotation(coursewareId);
                    mContext.sendBroadcast(new Intent("pizhu_succ").putExtra("data", ""));
                    showAnnotationDialog(true, R.string.annotation_success);
                }
            }

            @Override
            public void fail() {
                YXTLog.i(TAG, "Upload single file failed.");
                dialogDismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.tip_upload_failed);
                    }
                });
            }
        });
    }

    private void initNoEvaluationView() {
        // Courseware without a homework id hides AI and accuracy.
        if (!TextUtils.isEmpty(pizhuFileId) && TextUtils.isEmpty(zyId)){
            // 该情况隐藏AI评价相关控件
            hideAIOperation();
            mAccuracyWidget.setVisibility(View.GONE);
        }
    }

    private void showAnnotationDialog(boolean isSucceed, int message) {
        // Closing a success dialog finishes the screen.
        runOnUiThread(() -> {
            dialogDismiss();
            FunctionUtil.showMiniBookDialog(this, isSucceed, message, new OperationResultTipDialog.DismissProcess() {
                @Override
                public void process() {
                    if (isSucceed){
                        finish();
                    }
                }
            });
        });
    }

    private void updateDraftView(boolean isEdit) {
        // Pad only: shows saving, then saved.
        mSaveStateRoot.setVisibility(View.VISIBLE);
        if (isEdit) {
            mSaveStateIcon.setVisibility(View.GONE);
            mSaveStateText.setText(getString(R.string.saving));
        } else {
            mSaveStateIcon.setVisibility(View.VISIBLE);
            mSaveStateText.setText(getString(R.string.real_time_saved));
        }
    }

    private void showSaveDraftDialog(boolean countEditNum) {
        // Mini book wording applies only to new books; the middle button deletes and closes, the
        // right button saves a draft and closes.
        int leftTextRes = mIsMiniBook && countEditNum ? R.string.save_editing_to_draft : R.string.keep_this_editing;
        int rightTextRes = mIsMiniBook && countEditNum ? R.string.save_to_draft : R.string.keep;
        int midTextRes = mIsMiniBook && countEditNum ? R.string.not_save : R.string.not_keep;

        DialogUtil.INSTANCE.showSimpleDialog(
                mContext, leftTextRes, midTextRes, () -> {
                    //删除标批相关文件
                    FileUtils.deleteFile(mAnnotationRootPath, true);

                    //保存云课件草稿 刷新web草稿箱时有该标签
                    if (mIsMiniBook && (mIsCreated || mIsNewMinibookDrafts)) {
                        EventBus.getDefault().post(SyncEvent.REFRESH_DRAFT_TO_WEB);
                    }

                    exitProcess();

                    return null;
                },
                rightTextRes, () -> {
                    //先更新编辑次数
                    getLatestEditorCounts();

                    //保存标批文件
                    saveAnnotationImage();

                    //保存cmd到标批路径
                    String cmdFile = mAnnotationRootPath + File.separator + "info.plist";
                    FileUtils.writeFile(cmdFile, mResultCmds, false);

                    //保存云课件草稿 刷新web草稿箱时有该标签
                    if (mIsMiniBook && (mIsCreated || mIsNewMinibookDrafts)) {
                        EventBus.getDefault().post(SyncEvent.REFRESH_DRAFT_TO_WEB);
                    }
                    exitProcess();

                    return null;
                }
        );
    }

    private void getLatestEditorCounts() {
        // Rebuilds commands and adds page edit counts to mNextEditorCount.
        String cmdFile = this.mAnnotationRootPath + File.separator + "info.plist";
        String result;
        if (mIsMiniBook) {
            result = getMiniBookCmds(cmdFile);
        } else {
            result = getHomeworkCmds(cmdFile);
        }
        mResultCmds = result;
        mNextEditorCount += getEditorCount(drawViewList);
    }

    private void showTipsOfDiskSpace() {
        DialogUtil.INSTANCE.showIKnownDialog(this, R.string.tip, R.string.tips_disk_no_space);
    }

    public void saveIsSkipInfo(boolean isSkip) {
        // Stores the go-to-next choice.
        SpUtil.INSTANCE.saveBoolenApplyBriretix("SendAndSkip_key", isSkip);
    }

    private void sendEvaluate(List<String> files) {
        // Keeps the chosen comment images and sends after 200 ms.
        mEvaluateImages = files;
        new Handler().postDelayed(this::sendVideo, 200);
    }
}
