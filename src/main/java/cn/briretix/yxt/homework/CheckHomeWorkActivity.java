/*
 * Runs the full-screen marking editor for homework pages, picture-book pages or courseware pages.
 * Each page is a DrawingView placed in imageLayer, with ticks, crosses, text boxes, tags, audio
 * and video bubbles and AI answer boxes stacked over it. Every placed item is also recorded in the
 * CmdsUtils singleton, so the page views and the command list must change together. At start the
 * saved info.plist is parsed, and each page's stored commands become views the first time that
 * page is shown. On save, getHomeworkCmds or getMiniBookCmds merges the live commands with the
 * untouched stored ones into a new plist, and a ten-second timer uses that rebuild to decide
 * whether to write a draft. Sending uploads local videos one at a time, each reply arriving as a
 * broadcast that starts the next, and then uploads the annotation folder as a correction or a
 * revision.
 */
package cn.briretix.yxt.homework;

import android.content.pm.ActivityInfo;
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
import com.briretix.student.lib.api.response.GetTemplateResp;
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
import android.content.Context;
import android.content.IntentFilter;
import android.view.ViewGroup;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.base.p403.WebWrapperUtil;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.base.util.minilesson.MiniNameUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.homework.util.ZySpUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.web.js.JsUtil;
import org.json.JSONException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.homework.model.CommentInfo;
import cn.briretix.yxt.homework.tag.TagSpUtil;
import android.graphics.Rect;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.homework.tag.TagActivity;
import cn.briretix.yxt.homework.util.ZyDialogUtil;
import cn.briretix.yxt.homework.view.CheckHomeworkGuideView;
import cn.briretix.yxt.router.doccenter.DocCenterRouterManager;
import android.net.Uri;
import cn.briretix.com.yalantis.ucrop.UCrop;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.commonui.popup.easy.EasyPopup;
import cn.briretix.yxt.homework.minibook.MiniBookOperationDialog;
import cn.briretix.yxt.homework.minibook.MiniBookUtil;
import cn.briretix.yxt.homework.tag.AddTagDialog;
import cn.briretix.yxt.homework.tag.TagPopupView;
import cn.briretix.yxt.homework.tag.TagViewModel;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.base.ErrorHandler;
import cn.briretix.yxt.util.system.NetworkUtils;
import java.util.Date;
import java.util.Iterator;
import cn.briretix.yxt.homework.bean.IntSize;
import cn.briretix.yxt.homework.view.DragView;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.base.homework.FileProcess;
import cn.briretix.yxt.base.homework.FunctionUtil;
import cn.briretix.yxt.util.time.TimeFormatUtil;
import java.io.IOException;
import cn.briretix.yxt.base.homework.ZyJsonUtil;
import cn.briretix.yxt.base.util.homework.ZySendToOSSUtil;
import cn.briretix.yxt.homework.evaluate.EvaluateScoreView;
import cn.briretix.yxt.homework.minibook.UploadMiniBook;
import cn.briretix.yxt.util.array.JSONArrayUtil;
import com.briretix.util.ZIP;
import android.graphics.Color;
import android.text.Html;
import androidx.core.content.ContextCompat;
import cn.briretix.yxt.homework.model.Ai_AnswerBean;
import java.util.regex.Pattern;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.homework.dialog.ReasonDialog;
import cn.briretix.yxt.homework.util.HomeworkUtil;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.TeacherSetReq;
import cn.briretix.yxt.http.api.request.ZuoyeDetailReq;
import cn.briretix.yxt.http.api.request.ZyjOrgsettingReq;
import cn.briretix.yxt.http.api.response.LoginResp;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import com.briretix.util.BriretixProp;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.os.Looper;
import cn.briretix.yxt.commonui.util.image.CompressImageUtil;
import cn.briretix.yxt.homework.minibook.UploadMaterialDialog;
import cn.briretix.yxt.homework.util.HomeworkCommentDirSync;
import com.hjq.permissions.XXPermissions;
import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.homework.bean.IntRect;
import cn.briretix.yxt.homework.minibook.OperationResultTipDialog;
import cn.briretix.yxt.homework.util.HomeworkDialogUtil;
import cn.briretix.yxt.homework.util.RectUtil;
import cn.briretix.yxt.http.api.request.SaveCoursewareAnnotationRequest;
import cn.briretix.yxt.http.api.request.StopCorrectionRequest;
import org.greenrobot.eventbus.EventBus;
import android.os.AsyncTask;
import cn.briretix.yxt.commonui.util.BitmapUtil;
import cn.briretix.yxt.homework.evaluate.EvaluateDialogOnClickBridge;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionPanelState;

/**
 * 查作业页面. 作业点评
 * Homework annotation editor.
 * Screen for reviewing and annotating homework pages in a web view. Most results arrive as
 * broadcasts, which initBroadCast registers.
 * Screen for marking homework pages. currentPage is 1-based, so pidList, drawViewList and
 * isAddSign are read at currentPage - 1. The AI answer views are keyed by page number, while text
 * boxes and tags are keyed by the page's id from pidList.
 * Screen for correcting homework or annotating courseware, which builds the command plist from the
 * collected annotations and sends it as a correction or a revision.
 */
public class CheckHomeWorkActivity extends BaseWebViewActivity //base接口
        implements View.OnClickListener                          //点击事件接口
{
    /**
     * Plist version this screen writes. dealInfoPlist and dealMiniBookInfoPlist pass the same
     * literal "8.1" to upgrade, which closes the screen when a stored plist declares a newer
     * version.
     */
    private final String supportCode = "8.1";
    /**
     * Score sent with the correction. getHomeworkCmds fills it from evaluate_score when the
     * evaluation step was skipped, and otherwise from getMyScore.
     */
    String score;
    
    /**
     * Index into list_send of the video being uploaded. It stays -1 until sendVideo or the token
     * broadcast starts the chain. The send-fail branch compares it with list_send's size to decide
     * whether to close the progress dialogs.
     */
    private int index_send = -1;
    private static final String TAG = "CheckHomeWorkActivity";
    public static final int TAKE_PHOTOS_CODE = 0x65;    //拍照标识
    /**
     * Request codes compared in onActivityResult. Files picked with SELECTED_LOCAL_FILE or
     * SELECTED_DATACENTER are handed to syncProcessFile and become new picture-book pages.
     */
    public static final int SELECTED_LOCAL_FILE = 0x64; //打开本地图片
    public static final int SELECTED_DATACENTER = 0x66; //打开资料中心
    /**
     * Its value equals the extra key that onActivityResult reads for the chosen data-center file
     * id, although that method spells the key as a literal.
     */
    public static final String SELECTED_DATACENTER_LABEL = "selected_datacenter_label"; //打开资料中心
    public static final int PIC_TYPE = 201;
    /**
     * initVideoStatus clears this when any video id in the params has a status other than 1. While
     * it is false, each newly added video bubble takes its review state from videoStatus_map.
     */
    private boolean isAllPassed = true;
    //----------------小绘本
    //作业批注or小绘本批注
    
    private boolean mIsMiniBook = false;
    /**
     * Works with mIsMiniBook in forbiddenClick. A picture book with no pages sets this false, so
     * the toolbar tools refuse taps until a page is added.
     */
    private boolean isCanClick = true;
    //是否是created状态
    /** 已创建过小课本 */
    //私有成员变量（页面标志位）
    
    private boolean mIsCreated = true;
    /**
     * Picture-book name, group id and creation time from the params. They feed the student-name
     * label, the upload call and the name passed to the recording tool.
     */
    private String miniBookGroupId = "";
    private String miniBookName = "";
    private long miniCreateTime = 0;
    /**
     * Lets initModifyMiniBook jump to the requested image index only once. It is cleared after the
     * first jump, so later reloads start from the canvas instead.
     */
    private boolean isNotJump = true;
    /**
     * rcmds 批注数据，用于回显批注
     */
    
    private JSONArray rcmdsInfoPlist;
    /**
     * AI marking switch. Other code compares its text with the close_ai string to tell whether AI
     * answers are showing, so its text doubles as state.
     */
    private TextView ai_pigai;              //ai批改开关
    private RelativeLayout rl_aiScan;       //批改框
    /**
     * Bottom answer-detail panel. Tapping, or swiping down on, the view_hide mask closes it. On
     * phones a touch outside it closes it too.
     */
    private RelativeLayout rl_layoutAnswer; //底部答案区域
    //缩略图列表
    
    private RecyclerView scrollView_contain;
    /**
     * Thumbnail list adapter. Its positions are zero-based: onSelected adds one before calling
     * toPage, and selection is set at currentPage - 1.
     */
    private CheckWorkAdapter mCheckWorkAdapter;
    /**
     * Answer-detail web view. initWebView builds a new wrapper in rl_answerContainer each time it
     * runs, and the JavaScript callbacks pageReady and feedback come back through it.
     */
    private WebViewWrapper webView;
    /**
     * Touch coordinates of the latest down and up events on the answer mask. initView's touch
     * listener compares them to tell a tap or downward swipe from a drag.
     */
    int down_y;
    int down_x;
    int up_x;
    int up_y;
    /**
     * Set from AnnotationParams.getNeedEvaluation(). When true, the send button skips the evaluate
     * dialog or sidebar and goes straight to sendVideo. It also blocks the pad's automatic sidebar
     * opening.
     */
    private boolean mNoEvaluation = false;
    private TextView tvMiniTip;
    /**
     * Pad-only answer-detail button. It is shown when the current page has AI answers and hidden
     * when they are cleared.
     */
    private ImageView image_showdetail;
    private ImageView image_ai;
    /**
     * Created in initData. It posts mTimingStorageRunnable, which posts itself again every
     * STORAGE_TIMING_DEFAULT. onDestroy clears it and sets it to null so the loop stops.
     */
    private Handler mTimingStorageHandler = null;
    /**
     * Set when sendAnnotationData starts, so the draft timer does not write info.plist during an
     * upload. The failure paths reset it so timed saves can resume.
     */
    private boolean mIsUploadingAnnotation = false;

    /**
     * 必须设置此页canvas的固定长宽
     */
    private static final float DEFAULT_CANVAS_WIDTH = 500;
    /**
     * Matches the 6.5f divisor in initBottomToolbars, which splits the screen width, less 65dp,
     * into 6.5 item widths.
     */
    private static final float DEFAULT_NUMBER_BOTTOM_TOOLBAR = 6.5f;

    /**
     * Set in initCanvas to 50dp and 25dp. addMarking uses them to pull a tap near the right or
     * bottom edge back so the mark stays on the page.
     */
    public int signLayoutHeight;
    public int signLayoutWidth;
    /**
     * Container for the current page. setUnTouchAble empties it and puts back only the current
     * DrawingView, and addViews then re-attaches that page's overlays. Anything not kept in a list
     * or map is lost on a page change.
     */
    public ImageLayer imageLayer;
    //drawingView
    //主presentation界面View层画板、文本框、答案集合
    /**画板画笔集合 */
    // 抽取出edit集合
    
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    //TextView
    //存放文本框
    /** 文本容器*/
    /**
     * Keyed by page id from pidList, not by list index, so entries survive pages being inserted or
     * deleted before them.
     */
    // 文字
    
    public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();
    //TagView
    //存放标签
    /** 标签文本容器*/
    // 标签
    
    public final Map<Integer, List<MyText>> mTagMap = new HashMap<>();
    //签名图片集合
    

    private final ArrayList<ImageViewSign> imageSignList = new ArrayList<>();
    //语音image集合
    /**
     * audioImageList and deleteAudioList are kept in step, so index i in one belongs to index i in
     * the other; deleteAudio removes from both by the same index.
     */
    //语音
    

    public ArrayList<AudioImageView> audioImageList = new ArrayList<>();
    /**
     * Each DeleteView is made by addAudioImage or addQuoteAudioImage with the bubble's sign and
     * page id. getDeleteAudio finds one by sign, and drawDeleteAudio re-attaches those whose page
     * id matches the current page.
     */
    public ArrayList<DeleteView> deleteAudioList = new ArrayList<>();
    //视频image集合
    //储存视频id
    //视频
    
    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();
    /**
     * Kept index-aligned with videoImageList. Every add path appends to both lists, and
     * deleteVideo and deletePageAllVideo read both at the same index.
     */
    private final ArrayList<DeleteView> videoDeleteImageList = new ArrayList<>();
    //存放图片id
    

    public ArrayList<Integer> pidList = new ArrayList<>();
    //图片名集
    //保存图片/视频顺序
    //文件名（欢乐猜成语.png）
    
    private final ArrayList<String> imagePathName = new ArrayList<>();
    //原图、旋转后的宽、高  参数
    //缓存原图宽高
    
    private final ArrayList<RotateWH> layoutParamList = new ArrayList<>();
    //图片是否加了叉
    /**
     * Runs parallel to pidList. An entry turns true once that page's signs have been loaded, so
     * later visits do not load them again.
     */
    //各页是否已加载签名
    
    private final ArrayList<Boolean> isAddSign = new ArrayList<>();
    //封装图片信息
    

    private final JSONArray cmdPic = new JSONArray();
    //封装为需要更改pic颜色的图片
    //恢复前将原记录放在这里
    
    private final JSONArray changePic = new JSONArray();
    //封装为需要更改pic颜色的图片的pid
    
    private final ArrayList<Integer> changePidId = new ArrayList<>();
    // 回显,Pad端要刷新左侧缩略图
    //获取本地图片的路径
    // 图片路径
    

    private final ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Keyed by the video's source path. An entry is removed once its compression reports 100.
     */
    // 加在编辑框内的视频缩略图
    
    private final Map<String, VideoImageView> mCompressVide = new HashMap<>();

    /**
     * One-based: getIntentData turns a zero-based selected image index of 2 into page 3.
     */
    // 当前页的页码
    /**
     * 1-based; list lookups use currentPage - 1.
     */
    // 当前页
    /**
     * 当前页数.
     */
    
    public int currentPage = 1;
    //总共多少页
    
    private int pageSize;
    /**
     * True only while initCanvas loads the first page's stored marks, and again after the last
     * page is deleted. While it is set and evaluate_label2 is empty, addSign ignores mark types 2
     * through 6.
     */
    private boolean isFirst=false;

    /**
     * Tag text that addText places in label mode. On phones it comes from TagActivity through
     * onActivityResult; on pads it comes from the tag popup's selection. addText refuses to place
     * a tag while it is empty.
     */
    private String tagText;

    /**
     * Pan-and-zoom wrapper around the page. It is reset to zoom 1 before page turns, recording,
     * inserting from the data center and playing upime. Its pan value feeds processYOffSet.
     */
    public ZoomLayout zoomDrawLayout;

    /**
     * Thumbnail column. For picture books getIntentData raises its bottom margin to 46dp, leaving
     * room for the upload button below.
     */
    private RelativeLayout rlScrollView;
    /**
     * 底部录音
     **/
    
    private LinearLayout mRecordMp3;
    /**
     * Phone-only flip and rotate panel. Pads use mFlipPopupWindow. hideAll closes this panel
     * unless it is called with 7, and resets the page's convert type when it does.
     */
    private LinearLayout mPictureFlip;
    //底部工具栏
    

    private Toolbar mToolbar;
    /**
     * Label received in the feedback JavaScript call. The reflect_success broadcast passes it back
     * to the page together with the server reply.
     */
    private String nc_label;
    /**
     * 视频批注提交部分
     */
    
    private UploadVideoDialog uploadVideoDialog;

    /**
     * Set by initWebView to the answer-detail page URL. It is also the URL passed to checkHomeWork
     * in sendHomework's isZyj correction branch.
     */
    private String url = "";
    /**
     * Treated as a start time in milliseconds. When it is positive, getHomeworkCmds turns it into
     * elapsed seconds in aPgDuration; a start 90,000 ms earlier gives 90.
     */
    private long pgDuration = 0;

    private Gson mGson;
    /**
     * Static, so shared by every instance. The mp3 branch of the collection broadcast and
     * initAudioImage overwrite these three before reading them, so they only hold the most recent
     * audio's values.
     */
    public static String fileId = "";
    
    public static String location = "";
    public static String locationPath = "";
    /**
     * Picture-book only, set to the rcmds folder under the annotation root. Photos and processed
     * files are written there before becoming pages.
     */
    private String originalImageDir;
    /**
     * Parsed from the params' image path list. The AI request sends the entry at currentPage - 1,
     * or "" when that index is missing.
     */
    private JSONArray imageOSSPathList;
    /**
     * ai圈题部分
     */
    

    private View view;

    /**
     * Interval in ms between draft checks, used when the timer posts itself again. initData's
     * first post uses the literal 10000L, the same ten seconds.
     */
    private static final int STORAGE_TIMING_DEFAULT = 10 * 1000;

    /**
     * isCommented sets this to 1 when any stored command has code 205, 302, 220 or 201. It is
     * never set back, and it is sent as bitStatus in the correction params.
     */
    private int bitStatus = 0;
    //修订总条数
    
    private int mReviseTimes;
    /**
     * Read from the org settings in initView. Only when it is true does getCorrectionParams add
     * the "revise" flag, and then only for submissions that are not isZyj.
     */
    private boolean enableRevise = false;
    /**
     * Shared slot for the loading or sending dialog. Each show call stores the dialog it gets, and
     * dismissLoadingDialog closes only the one currently stored here.
     */
    public LoadingDialog myDialog;

    //是否修正
    //是否要自动回评
    
    public boolean revisionLabel = false;
    /**
     * The teacher's default for auto-revision, taken from getTeacherSet. setDefaultValue writes it
     * back together with scoreLabel.
     */
    public boolean workSetRevision = false;
    /**
     * Passed to EvaluateScoreView.adjustScore by getMyScore, and saved by setDefaultValue.
     * getTeacherSet leaves it alone when a web appraise sync was supplied, so the web value wins.
     */
    public boolean scoreLabel = false;
    /**
     * Raw score text from the evaluate UI. getMyScore trims it and, once the homework detail is
     * loaded, passes it through adjustScore.
     */
    public String ss_score = "";
    /**
     * Comment text from the evaluate UI. resolveEvaluateCommentForUi prefers it over
     * evaluate_comment. getCurrentMessage fills it from the plist's commentInfo only when it is
     * empty.
     */
    public String ss_something = "";
    /**
     * Tick and cross counts. initAccuracy adds the stored ones, and addAccuracy and minusAccuracy
     * adjust them as marks change. They are sent as correctNum and errNum and stored by
     * addRightAndWrong.
     */
    public int rightNum;
    public int wrongNum;
    private TextView tvStudentName;

    private ImageView nextPage;
    //图片书写模式页码改变
    private TextView pageSign;
    /**
     * Host layout for the answer-detail web view that initWebView creates.
     */
    private RelativeLayout rl_answerContainer;
    //底部前后翻页
    
    private ImageView prePage;
    /**
     * Picture-book upload button. Clicking it opens uploadTextbooks and clears the first-show
     * highlight through setRlUploadState(false).
     */
    private RelativeLayout rlUpload;
    /**
     * Created and registered in initBroadCast, and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;

    /**
     * Has the same value as Activity.RESULT_OK, -1. onActivityResult and the answer-annotation
     * result compare against it.
     */
    private static final int RESULT_OK = -1;
    // 裁剪图片的请求标识
    private static final int CROP_IMAGE = 0x99;

    public static boolean canUseMyMini = false;
    //图片对应的宽度
    

    private final List<Integer> list_width = new ArrayList<>();
    //图片对应的高度
    
    private final List<Integer> list_height = new ArrayList<>();
    /**
     * Path of the cover image, "rcmds/" plus the first page's file name. getHomeworkCmds sets it
     * and it is sent as "cover".
     */
    String coverPath = "";
    /**
     * Voice duration computed from the final rcmds by FunctionUtil.getDuration, and sent as
     * voiceDuration.
     */
    int time = 0;
    long aPgDuration = 0;

    private static final String GRADE_SCORE = "gradeScore";
    private static final String TEMPLATE_INFOS = "templateInfos";
    private static final String PATH_RCMDS = "rcmds";

    /**
     * Pad-only tip under the upload button. setRlUploadState returns at once while this is null,
     * so on phones the upload button's background never changes.
     */
    private LinearLayout ll_upload_tip;

    /**
     * Starts equal to evaluate_label2. When the evaluation step was skipped, getHomeworkCmds and
     * getCorrectionParams use evaluate_label2 instead; otherwise they use this field.
     */
    public String grade;
    // 评语
    
    public String evaluate_comment;
    /**
     * Values from the params, possibly overwritten by getCurrentMessage from the plist's
     * commentInfo. They are the fallbacks used when the teacher skips evaluation.
     */
    public String evaluate_score;
    public String evaluate_label2;
    /**
     * Sent as gradeScore, or as gradeRevScore for revisions. getHomeworkCmds also copies it into
     * commentInfo when an evaluate panel exists.
     */
    public int gradeScore;
    /**
     * Evaluation dimensions read from the plist's commentInfo.templateInfos. It stays null until
     * parseTemplateInfos succeeds, and both evaluate entry points rebuild the plist first so that
     * it gets parsed.
     */
    private List<GetTemplateResp.PlistTemplateDimensions> mPlistTemplateDimensions;
    // 批注
    

    private AccuracyWidget mAccuracyWidget;
    /**
     * "Add to wrong questions" entry. It is visible only when the org setting allows it and isZyj
     * is true, and its visibility also decides whether mRlWrong is shown.
     */
    private TextView tvAddToWrong;
    public Boolean isZyj;
    /**
     * Courseware statistics from the params. getIntentData seeds the previous handwriting and
     * eraser counts from it.
     */
    private WorkAnnotationBean mCoursewareInfo;
    //是否为课件批阅
    
    private boolean mIsCoursewareAnnotation;
    // 作业 id
    

    private String zyId;
    // 作业的状态
    
    private int zyStatus;
    /**
     * Source file id and state from the params. The value "zaipigai" in pizhuUrl marks a
     * re-correction: AI marking is hidden, the params use the _dz keys, and the _dz statistics are
     * read.
     */
    private String pizhuFileId;
    private String pizhuUrl;
    // 评价图片列表
    

    private List<String> mEvaluateImages;
    //拍照选择
    
    private PictureProcess mPictureProcess;

    /**
     * Pad sidebar state. The panel sits inside mEvaluateSidebarHost and is collapsed by setting
     * the host's width to 0, while a narrow handle lets the user expand it again.
     */
    private FrameLayout mEvaluateSidebarHost;
    private View mEvaluateCollapsedHandle;
    private TextView mEvaluateCollapseLabel;
    private View mPadThumbnailStripHost;
    private HomeworkEvaluatePanel mPadEvaluatePanel;
    private boolean mPadEvaluateBound;
    /**
     * Makes tryAutoShowPadEvaluateWhenDetailReady open the sidebar only on the first homework
     * detail reply.
     */
    private boolean mPadEvaluateAutoOpenAttempted;
    /**
     * Remembers whether the sidebar was expanded when the wrong-question panel took its place, so
     * onWrongQuestionPanelStateChanged can expand it again when that panel closes.
     */
    private boolean mPadEvaluateRestoreExpandedAfterWrongQuestion;

    /**
     * Callback for video recording and compression. Bubbles are tracked in mCompressVide by source
     * path, so progress reports reach the bubble made for the same file.
     */
    private final RecordVideo.Callback mCallback = new RecordVideo.Callback() {
        @Override
        public void onSuccess(VideoFile info) {
            YXTLog.d(TAG, "info:" + info);
            solveVideoSuccess(info);
        }

        @Override
        public void onCompress(VideoFile videoFile) {
            YXTLog.d(TAG, "onCompress videoImageView :" + videoFile.getProgress());
            VideoImageView mVideoImageView = mCompressVide.get(videoFile.getSrcPath());
            if (mVideoImageView != null) {
                mVideoImageView.onCompress(videoFile.getProgress());
            }
        }
        @Override
        public void onCompressMultiSuccess(List<VideoFile> videoFiles) {

        }
    };

    /**
     * Annotation statistics rebuilt by getWorkAnnotation. They are sent as cmdStatistics and saved
     * with courseware annotations.
     */
    private WorkAnnotationBean mWorkAnnotation;
    //携带参数
    
    private AnnotationParams mAnnotationParams;
    //----------------作业/小绘本共用
    //作业批注的路径
    
    private String mAnnotationRootPath;
    /**
     * Annotation folder used by the web page. Comment images are copied from it on entry and back
     * to it on exit.
     */
    private String mWebHomeworkRootPath;
    //存在草稿标志位
    
    private boolean mHasDraft;
    //草稿标志位
    
    private boolean mIsDraft;
    /**
     * Plist text last built by getLatestEditorCounts. The draft timer and the save-draft button
     * write it to info.plist unchanged.
     */
    private String mResultCmds;

    /**
     * web 端传入了 appraiseSyncJson 时为 true
     */
    /**
     * 为 true 时保留已有评语，并把网页端同步的评阅进度交给评阅面板
     */
    //离开页面才同步评价
    
    private boolean mReplyAppraiseSyncOnExit;
    /** 网页端同步过来的评阅进度（JSON） */
    
    private String mWebAppraiseSyncJson;
    //一键智批按钮所在的bar 和 加入错题本按钮
    

    private View mRlWrong;
    /**
     * Wrong-question panel logic. The entry handler is bound in initView and refreshed after the
     * homework detail arrives.
     */
    private HomeworkWrongQuestionCoordinator mWrongQuestionCoordinator;
    //错题本入口聚合
    
    private HomeworkWrongQuestionEntryHandler mWrongQuestionEntryHandler;
    private HomeworkWrongQuestionConfirmDialog mWrongQuestionConfirmDialog;

    /**
     * Single player shared by all audio bubbles. playMp3 releases any previous player before
     * creating a new one; completion, stopPlayingAudio and onPause release it and set it to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Created in onCreate with the video folder under the annotation root and a max length of 5.
     * Its pending compressions are cancelled when bubbles are deleted and closed in exitProcess.
     */
    private RecordVideo mRecordVideoTask;

    /**
     * Toolbar button id last chosen. The page turn methods re-apply it when the toolbar reports it
     * as a common button.
     */
    int currentSelectId = -1;     //当前选中的图片
    //  当前正在播放的语音/视频的文件名
    
    private String currentplayingName = "";  //当前播放的音频名字

    
    /**
     * AI answer views keyed by one-based page number. initMapAnswer creates empty lists for pages
     * 1 to n; parseData and deleteAnswer remove a page's key once it has no answers.
     */
    private final Map<Integer, List<AnswerView>> map_ai = new HashMap<>();
    /**
     * Pad answer detail: while true, padAnswerInit loads the first answer's result into the web
     * view. toPage sets it again when the new page has answers.
     */
    public boolean isFirstLoading = true;
    /**
     * JSON text of the answer to show. pageReady sends it to the web view once the page reports it
     * is ready.
     */
    public String ss = "";
    /**
     * Stacking state for processYOffSet. One pan value and one slot index are kept for video
     * bubbles and another pair for audio bubbles; reset clears all four on page changes.
     */
    private float currentYOffSet = 0;
    private float currentYOffSetAudio = 0;
    private int currentIndex = 0;
    private int currentAudioIndex = 0;
    /**
     * setRlUploadState applies the highlight only on its first call; every later call clears it.
     */
    private boolean isFirstShow = true;

    /**
     * Last correction params built in sendHomework, kept so the asynchronous OSS branch and the
     * direct branch share the same field.
     */
    private Map<String, Object> mCorrectionParams;
    //作业详情返回 JSON 对象
    
    private ZyDetailResp mZyDetailResponse;
    private FlipPopupWindow mFlipPopupWindow;
    private TextPopupWindow mTextPopupWindow;
    private MorePopupWindow mMorePopupWindow;
    public PaintPopupWindow mPaintPopupWindow;
    private EvaluateDialog mCommentDialog;
    private EraserPopupWindow mEraserPopupWindow;
    //记录上次的手写和橡皮次数
    

    private int mLastHandwritingNum;          //每个页面的上一次的手写数量
    /**
     * Handwriting and eraser totals already on the server. getWorkAnnotation adds the current
     * stroke counts to them.
     */
    private int mLastEraserNum;               //每个页面的上一次的橡皮数量
    /**
     * Annotation counts at the last save and after the latest rebuild. The timer, the back key and
     * the close button treat any difference between them as unsaved edits.
     */
    private int mLastEditorCount;
    private int mNextEditorCount;

    private ImageView mSaveStateIcon;
    private TextView mSaveStateText;

    /**
     * Pad-only save-state label and icon, driven by mHandler messages 1 (saving) and 2 (saved).
     */
    private LinearLayout mSaveStateRoot;
    // 是否在动画中
    //是否在批改
    
    private boolean isAnimating = false;//是否正在动画

    /**
     * Review status per video file id, from the params. setVideoImageStatus reads it and
     * deleteVideoIds removes entries.
     */
    private Map<String, Integer> videoStatus_map;
    // 视频 地址与本地地址的映射
    
    private JSONObject jsonVideoLocalPath;
    /**
     * Video file ids attached to the submission. It is filled from the params, from upime inserts
     * and from finished uploads, and sent as "videos" and used when relating videos to a file.
     */
    private List<String> listVideoIds;
    //录音弹出框
    
    private RecordPopWindow recordPopWindow;
    // 是否在评阅
    

    private boolean isChecking = false;
    /**
     * Videos that have a local path, collected before sending; may be empty.
     */
    
    private final List<VideoImageView> list_send = new ArrayList<>();
    //批注开始的时间
    
    private long mPigaiStartTime; //点击AI批改图标的时间戳

    /**
     * Request code for TagActivity. Its result sets tagText.
     */
    private static final int ADD_TAG = 0x33;

    /**
     * Tool ids stored in currentFunction. Values 1 to 8 match the toolbar indexes passed to
     * getViewId and hideAll, and the AI click enables touch only while the tool value is below 7.
     */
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
     * 1 is paint mode; see isPaintOrEraserMode.
     */
    //工具栏功能标志位：1画笔；2文字；3橡皮；4对号；5错号
    /**
     * 当前功能状态：1 基础状态，0 语音，9 录音，10 录课，11 录像
     */
    
    private int currentFunction = FUN_PAINT;
    //判断是否为便捷跳转方式进行提交
    
    private boolean jump = false;

    /**
     * 批改通过
     */
    public final static int EXAMINING_PASSED = 1;
    /**
     * Marks a re-correction in pizhuUrl; see the comparisons in onCreate, getCorrectionParams and
     * parseZuoyeDetail.
     */
    private final static String zaipigai = "zaipigai";

    /**
     * Courseware download result. A finished download and an existing file both go to
     * syncProcessFile, which turns the file into pages; a failure only closes the loading dialog.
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
            // Rebuilds mResultCmds, which sets mNextEditorCount from the rebuilt commands, and
            // adds the drawing views' editor counts.
            getLatestEditorCounts();
            YXTLog.i(TAG, "Last editor count: " + mLastEditorCount + " ,Next editor count: " + mNextEditorCount);
            // Saves only when the count changed or an element was moved, and never while an upload
            // is running, so a draft write cannot overlap the upload.
            if ((mLastEditorCount != mNextEditorCount || CmdsUtils.getInstance().mIsMoveElement)
                    && !mIsUploadingAnnotation) {
                // Accepts the new count as saved and clears the move flag, so the same edits do
                // not trigger another save in ten seconds.
                mLastEditorCount = mNextEditorCount;
                mNextEditorCount = 0;
                CmdsUtils.getInstance().mIsMoveElement = false;
                if (mHandler == null) {
                    YXTLog.e(TAG, "mHandler is null");
                }
                // Pads show "saving" at once and "saved" one second after the write finishes.
                if (DeviceUtil.isPad() && mHandler != null) {
                    mHandler.sendEmptyMessage(1);
                }
                // Page images are rendered first; only then is info.plist written and the draft
                // flag set, so the plist never refers to images that were not saved.
                saveAnnotationImage(() -> {
                    YXTLog.i(TAG, "Start upload annotation data.");
                    FileUtils.writeFile(mAnnotationRootPath + File.separator + "info.plist", mResultCmds, false);
                    mHasDraft = true;
                    if (DeviceUtil.isPad() && mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(2, 1000L);
                    }
                });
            }
            // Re-posts itself. The loop ends only when onDestroy clears the handler.
            mTimingStorageHandler.postDelayed(mTimingStorageRunnable, STORAGE_TIMING_DEFAULT);
        }
    };

    /**
     * Created on the main thread while the activity is built. Only message codes 1 and 2 are
     * handled, both for the pad save label.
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
        // Disables the open animation to match finish, which disables the close animation.
        overridePendingTransition(0,0);
        YXTLog.d(TAG, "onCreate");

        // Closes any global loading left by the screen that opened this one.
        AppraiseGlobalLoading.dismiss();
        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Phones and pads use different layouts. Several lookups below only run on pads because
        // only the pad layout has those views.
        setContentView(!DeviceUtil.isPad() ? R.layout.check_homework_layout : R.layout.check_homework_layout_pad);

        // The CmdsUtils singleton outlives this screen, so its command list and index points are
        // cleared before any plist is read.
        DocCenterQuote.setCanUseMyMini(true);
        CmdsUtils.getInstance().cmdsList.clear();
        CmdsUtils.getInstance().indexPoint.clear();
        // Order matters: initView reads mAnnotationParams and mIsMiniBook, getIntentData fills the
        // page lists, and initData then decodes one bitmap per page name.
        initIntentData();
        initView();
        if (!DeviceUtil.isPad()) {
            initBottomToolbars();
        }
        initBroadCast();
        getIntentData();
        // A non-empty appraise sync JSON from the web page switches the screen into sync mode.
        // Sync mode keeps the web values for labels, comments and images instead of server
        // defaults.
        mWebAppraiseSyncJson = mAnnotationParams != null ? mAnnotationParams.getAppraiseSyncJson() : null;
        mReplyAppraiseSyncOnExit = !TextUtils.isEmpty(mWebAppraiseSyncJson);
        syncWebCommentToNativeOnEnter();
        if (mReplyAppraiseSyncOnExit) {
            // The web values are applied first, then the comment image paths are moved under the
            // native annotation root, and the panel widgets are refreshed from those fields.
            AppraiseSyncBridge.applyJsonToActivity(this, mWebAppraiseSyncJson);
            remapEvaluateImagesToNativeRoot();
            HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
            if (panel != null) {
                panel.syncAppraiseOptionWidgetsFromActivity();
            }
        }
        initData();
        if (!mIsMiniBook) {
            // initCanvas always shows the first DrawingView but loads marks for currentPage, so
            // the screen then jumps to currentPage when it is not the first page.
            initCanvas();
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
        // When the org does not support OCR marking, both AI controls are hidden and the
        // wrong-question bar is re-evaluated, since its visibility depends on them.
        if (!OrgSettingUtil.Companion.getInstance().getSupportZyPigaiOcr()) {
            ai_pigai.setVisibility(View.GONE);
            image_ai.setVisibility(View.GONE);
            // 隐藏 AI 时同步刷新错题栏可见性
            updateRlWrongBarVisibility();
        }
        if (!mIsMiniBook) {
            if (!TextUtils.equals(pizhuUrl, zaipigai)) {
                // initCanvas already built the first page's stored AI answers, so the AI layer is
                // raised and the switch shows its close text. Re-corrections hide AI controls
                // instead.
                if (ArrayUtil.isNotEmpty(map_ai.get(this.currentPage))) {
                    imageLayer.bringToFront();
                    imageLayer.setActivity(this);
                    imageLayer.setCanTouch(true);
                    ai_pigai.setText(getResources().getString(R.string.close_ai));
                }
            } else {
                hideAIOperation();
            }
            // Three independent requests. Their replies only update fields and widgets, and
            // AutoDispose ties them to this activity's lifecycle.
            getTeacherSet();
            getZyDetail();
            getZyjOrgSetting();
        }

        // Recorded videos go to the video folder under the annotation root, with the max length
        // passed to maxLength.
        String recordPath = mAnnotationRootPath + "/video";
        mRecordVideoTask = new RecordVideo(recordPath);
        mRecordVideoTask.maxLength(5).addCallback(mCallback);

        mPictureProcess = new PictureProcess(this);
        initNoEvaluationView();
    }

    /**
     * Copies the params into fields. A missing params object is replaced by a default one, so
     * later calls on mAnnotationParams have an object to read.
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

            // Grade and label start with the same value. They can diverge later because
            // getCurrentMessage updates only evaluate_label2.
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
            // True for a brand new picture book and for a new draft; both are treated as not yet
            // created on the server.
            mIsCreated = mAnnotationParams.isNewMiniBook() || mAnnotationParams.isMiniBookNewDrafts();
        }
    }

    /**
     * Display size of a page before and after a quarter turn. getCurrentWidth and getCurrentHeight
     * use the o pair when the rotation is a multiple of 180 and the r pair otherwise.
     */
    static class RotateWH {
        int oWidth;//原图宽
        int oHeight;//原图高
        int rWidth;//旋转后宽
        int rHeight;//旋转后高

        public RotateWH(int oWidth, int oHeight, int rWidth, int rHeight) {
            this.oWidth = oWidth;
            this.oHeight = oHeight;
            this.rWidth = rWidth;
            this.rHeight = rHeight;
        }
    }

    /**
     * Comment text sent with the correction. getHomeworkCmds sets it from evaluate_comment when
     * evaluation was skipped and from ss_something otherwise.
     */
    private String mEvaluationContent;

    /**
     * Called when recording reports success. A path already tracked with progress 100 means
     * compression finished, so the bubble is told 100 and untracked. Any other report adds a new
     * bubble, tracks it by path and shows the reported progress.
     */
    protected void solveVideoSuccess(VideoFile videoFile) {
        if (videoFile == null) {
            return;
        }
        YXTLog.i(TAG, "solveVideoSuccess: videoFile = " + videoFile);
        String videoPath = videoFile.getSrcPath();
        VideoImageView videoImageView = mCompressVide.get(videoPath);
        if (videoImageView != null && videoFile.getProgress() == 100) {
            videoImageView.onCompress(100);
            mCompressVide.remove(videoPath);
        } else {
            VideoImageView v = addLocalVideo(videoPath);
            v.setPath(videoPath);
            mCompressVide.put(videoPath, v);
            v.onCompress(videoFile.getProgress());
        }
    }

    public void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Upload result. The annotation folder is deleted first. The two result codes
                // checked next each show their own toast and close the screen; other results
                // either hand the loading to the host or broadcast success and close after a
                // delay.
                if ("zy_pigai_succ".equals(action)) {
                    listVideoIds = null;
                    YXTLog.i(TAG, "deleteFile.");
                    FileUtils.deleteFile(mAnnotationRootPath, false);

                    String pigai = intent.getStringExtra("pigai");
                    if (uploadVideoDialog != null) {
                        uploadVideoDialog.dismiss();
                    }
                    String data = intent.getStringExtra("pigai");
                    if (pigai != null && pigai.equals("2207")) {
                        dismissAppraiseSendingLoading();
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.check_tips);
                        initPaint();
                        finish();
                    } else if (pigai != null && pigai.equals("2205")) {
                        dismissAppraiseSendingLoading();
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.cannot_check);
                        initPaint();
                        finish();
                    } else if (ZySpUtil.getIsSkipInfo()) {
                        finishAppraiseWithHostLoadingHandoff(data);
                    } else {
                        dismissAppraiseSendingLoading();
                        // Tells the host which homework to check next. check_next_state is 1 here
                        // and 0 in the hand-off path.
                        Intent pizhu = new Intent("pizhu_succ");
                        pizhu.putExtra("data", data);
                        pizhu.putExtra("check_next_state", 1);
                        mContext.sendBroadcast(pizhu);
                        initPaint();
                        ToastUtil.showToastDialog(mContext, R.string.appraise_success);
                        // Waits 1.5 s so the success toast can be seen before the screen closes.
                        new Handler().postDelayed(() -> finish(), 1500);
                    }

                } else if ("upload_newzy_upime".equals(action)) {
                    String zyUpime = intent.getStringExtra("zyUpime");
                    parseZyUpime(zyUpime);
                } else if ("zoom_to_origin".equals(action)) {
                    zoomDrawLayout.zoomTo(1f, true);
                } else if ("checked_collection".equals(action)) {
                    CommonFileEntity fileEntity = IntentCompat.getSerializableExtra(intent, "collection",
                            CommonFileEntity.class);
                    BaseUtil.saveLocalFile(CheckHomeWorkActivity.this, fileEntity);
                    String videoName = fileEntity.getName();
                    int widthWithDp;
                    IntPoint leftTop;
                    if (videoName.endsWith(".mp4") || videoName.endsWith(".MP4")) {
                        DocCenterQuote.setLabel(false);
                        // The bubble's left offset is two thirds of the layer width; a layer 900
                        // px wide gives 600.
                        widthWithDp = imageLayer.getWidth() / 3 * 2;
                        leftTop = getLeftTop(true, widthWithDp);
                        addQuoteVideoImage(leftTop.getX(), leftTop.getY(), fileEntity);
                    } else if (videoName.endsWith(".mp3") || videoName.endsWith(".MP3")) {

                        fileId = fileEntity.getMyId();
                        location = fileEntity.getLocation();
                        locationPath = fileEntity.getLocationPath();
                        // Half the layer width, converted to dp, is the audio bubble's left offset
                        // in the stacking mode of getLeftTop.
                        int width = ViewUtil.px2dp(getApplicationContext(), imageLayer.getWidth() / 2f);
                        int mp3Duration = SpUtil.INSTANCE.getMP3Duration(fileId);
                        leftTop = getLeftTop(false, width);
                        addQuoteAudioImage(leftTop.getX(), leftTop.getY(), location, fileId, locationPath, mp3Duration, null, null);
                    } else {
                        int duration = (int) fileEntity.getDuration();
                        String fileId = fileEntity.getMyId();
                        String location = fileEntity.getLocation();
                        String locationPath = fileEntity.getLocationPath();
                        widthWithDp = imageLayer.getWidth() / 3 * 2;
                        leftTop = getLeftTop(true, widthWithDp);
                        addVideoImage(leftTop.getX(), leftTop.getY(), duration, fileId, location, locationPath, null, fileEntity.getName());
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
                } else if ("reflect_success".equals(action)) {
                    ToastUtil.showToastDialog(mContext, R.string.thanks);
                    String data = intent.getStringExtra("data");
                    JSONObject json = null;
                    try {
                        json = new JSONObject(data);
                    } catch (Exception e) {
                        YXTLog.e(TAG, "error: " + e);
                    }

                    JsUtil.exeWinRecordCallback2(webView, nc_label, json);
                } else if ("get_token_success".equals(action)) {
                    DataService.writetoken = intent.getStringExtra("token");
                    DataService.sign = intent.getStringExtra("sign");
                    DataService.polyvState = intent.getStringExtra("state");
                    index_send = 0;
                    VideoImageView videoImageView = list_send.get(index_send);
                    File file = new File(videoImageView.getPath());
                    DataService.getService().sendVideoToPolyv(DataService.writetoken, file, DataService.sign);
                } else if ("send_video_success".equals(action)) {
                    if (uploadVideoDialog != null) {
                        // The progress total is the video count plus one; index_send + 1 is how
                        // many videos have finished.
                        uploadVideoDialog.setUploading(index_send + 1, list_send.size() + 1);
                    }
                    String data = intent.getStringExtra("sendSuccess");
                    try {
                        JSONObject obj = new JSONObject(data);
                        JSONObject jsonVideo = obj.getJSONObject("obj");
                        String mp4VideoPath = jsonVideo.optString("location", "");
                        String imgVideoPath = jsonVideo.optString("locationPath", "");
                        String videoName = jsonVideo.optString("name", "");
                        // 优先取 _id，为空时取 myId
                        String fileId = jsonVideo.optString("_id", "");
                        // Uses _id when present and falls back to myId; an empty id is not added
                        // to listVideoIds.
                        if (fileId.isEmpty()) {
                            fileId = jsonVideo.optString("myId", "");
                        }
                        if (!TextUtils.isEmpty(fileId)) {
                            if (listVideoIds == null) {
                                listVideoIds = new ArrayList<>();
                            }
                            listVideoIds.add(fileId);
                        }
                        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
                        VideoImageView videoImageView = list_send.get(index_send);
                        videoImageView.setFileId(fileId);
                        // Looks up the bubble's stored command by sign. A missing command ends
                        // this handler, so the next upload is not started.
                        ArrayList<Object> videoCmds = cmdsUtils.getCmdsById(videoImageView.getSign());
                        if (ObjectUtils.isEmpty(videoCmds)) {
                            return;
                        }
                        if (!ObjectUtils.isOutOfBounds(videoCmds, 5)) {
                            // Rebuilds the command's info entry as location, name, duration, file
                            // id and thumbnail path, matching the order initVideoImage reads back.
                            String videoString = "[\"" + mp4VideoPath + "\",\"" + videoName + "\"," + videoImageView.getTime() +
                                    ",\"" + fileId + "\",\"" + imgVideoPath + "\"]";
                            videoCmds.set(4, videoString);
                            cmdsUtils.setCmdsById(videoImageView.getSign(), videoCmds);
                        }

                    } catch (Exception e) {
                        YXTLog.e(TAG, "Parse video success exception. " + e);
                    }
                    // Uploads the next queued video by the same route as the first, or sends the
                    // annotation once the last one has finished.
                    if (index_send < list_send.size() - 1) {
                        index_send++;
                        VideoImageView videoImageView = list_send.get(index_send);
                        if (OrgSettingUtil.Companion.getInstance().getOrgSettingResp() != null &&
                                TextUtils.equals(OrgSettingUtil.Companion.getInstance().getOrgSettingResp().videoProvide, "ossvideo")) {
                            OssUtil.uploadVideoToOSS(CheckHomeWorkActivity.this, videoImageView.getPath());
                        } else if (OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
                            uploadVideo(videoImageView.getPath());
                        }
                    } else {
                        sendAnnotationData();
                    }

                } else if ("file get info".equals(action)) {
                    int status = intent.getIntExtra("status", -1);
                    String fileId = intent.getStringExtra("fileId");
                    if (status == 0) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.examining_video);
                    } else if (status == 2) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.refuse_video);
                    } else {
                        WebWrapperUtil.playUpime(CheckHomeWorkActivity.this, zyId, fileId);
                    }
                } else if ("send_homework_fail".equals(action)) {
                    // Closes the dialogs only before any video upload began or when the index
                    // equals the queue size.
                    if (index_send < 0 || index_send == list_send.size()) {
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
        filter.addAction("get_token_success"); // 获取polyv token
        filter.addAction("send_video_success");
        filter.addAction("file get info");
        filter.addAction("send_homework_fail");
        // Registered with the app's permission token, so only senders holding that permission
        // reach this receiver.
        registerReceiver(receiver, filter, YxtBroadcast.getPermissionToken(), null);
    }

    /**
     * Adds a video produced by the upime recorder. A non-zero code shows an error toast; otherwise
     * the file id is kept for the submission and a bubble is placed two thirds across the layer.
     */
    public void parseZyUpime(String zyUpime) {
        String fileId;
        String mp4VideoPath;
        String imgVideoPath;
        String videoName = "";
        try {
            JSONObject obj = new JSONObject(zyUpime);
            if (obj.optInt("code") != 0) {
                ToastUtil.showShort(CheckHomeWorkActivity.this, getString(R.string.insert_upime_error));
                return;
            }
            JSONObject jsonVideo = obj.optJSONObject("obj");

            fileId = jsonVideo.optString("_id");
            int duration = jsonVideo.optInt("duration");
            mp4VideoPath = jsonVideo.optString("location");
            imgVideoPath = jsonVideo.optString("locationPath");
            if (jsonVideo.has("name")) {
                videoName = jsonVideo.getString("name");
            }

            if (listVideoIds == null) {
                listVideoIds = new ArrayList<>();
            }
            listVideoIds.add(fileId);

            int widthWithDp = imageLayer.getWidth() / 3 * 2;
            IntPoint leftTop = getLeftTop(true, widthWithDp);
            addVideoImage(leftTop.getX(), leftTop.getY(), duration, fileId, mp4VideoPath, imgVideoPath, null, videoName);

        } catch (JSONException e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    public void getIntentData() {
        // The title shows the student's name when requested; for picture books otherwise it shows
        // the book name.
        if (mAnnotationParams.isShowStudentName()) {
            tvStudentName.setText(MiniNameUtil.getStudentName());
        } else if (mIsMiniBook) {
            tvStudentName.setText(miniBookName);
        }
        tvStudentName.setVisibility(View.VISIBLE);
        currentPage = mAnnotationParams.getSelectImgIndex() >= 0 ? (mAnnotationParams.getSelectImgIndex() + 1) : currentPage;
        if (mCoursewareInfo != null) {
            mLastHandwritingNum = mCoursewareInfo.lineNum;
            mLastEraserNum = mCoursewareInfo.rubberNum;
        }
        // Picture books read their pages from rcmds and keep page files under the rcmds folder.
        // The AI controls and the accuracy widget are hidden for them.
        if (mIsMiniBook) {
            originalImageDir = mAnnotationRootPath + "/rcmds";
            FileUtils.createFile(mAnnotationRootPath);
            hideAIOperation();
            mAccuracyWidget.setVisibility(View.GONE);
            mCheckWorkAdapter.setMiniBook(true);
            tvMiniTip = findViewById(R.id.tvMiniTip);
            if (DeviceUtil.isPad()) {
                ll_upload_tip = findViewById(R.id.ll_upload_tip);
            }
            rlUpload = findViewById(R.id.rlUpload);
            rlUpload.setOnClickListener(v -> {
                uploadTextbooks();
                setRlUploadState(false);
            });
            rlUpload.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = rlScrollView.getLayoutParams();
            // Only margin params can carry a bottom margin; other layout params are left
            // unchanged.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = ViewUtil.dp2px(this, 46f);
                rlScrollView.setLayoutParams(layoutParams);
            }
            // An existing book or a draft reloads its plist and stored pages. A new book starts
            // empty.
            if (!mIsCreated || mIsDraft) {
                initVideoStatus();
                String plistData = FileUtils.readFile2(mAnnotationRootPath + File.separator + "info.plist");
                dealMiniBookInfoPlist(plistData);
                // Maps are created after dealMiniBookInfoPlist fills pidList, so each page id has
                // empty text and tag lists.
                initMap(pidList);
                initMapAnswer(pidList);
                if (!ObjectUtils.isEmpty(mAnnotationParams.getMiniBookImagePathList())) {
                    initModifyMiniBook(mAnnotationParams.getMiniBookImagePathList(), mAnnotationParams.getMiniBookImageNameList());
                }
            }
            // With no pages the tools are locked and a tip is shown. A brand-new book that is not
            // a draft or courseware opens the upload dialog at once.
            if (imagePathName.isEmpty()) {
                tvMiniTip.setVisibility(View.VISIBLE);
                setCanClick(false);
                if (mIsCreated && !mIsDraft && !mIsCoursewareAnnotation) {
                    uploadTextbooks();
                }
            }
        } else {
            String imagePathList = mAnnotationParams.getImagePathList();
            if (!TextUtils.isEmpty(imagePathList)) {
                try {
                    imageOSSPathList = new JSONArray(imagePathList);
                } catch (JSONException e) {
                    YXTLog.e(TAG, "error: " + e);
                }
            }
            if (mAnnotationParams.isAnswerPiZhu()) {
                try {
                    jsonVideoLocalPath = new JSONObject(mAnnotationParams.getAnswerPiZhuVideoPath());
                } catch (Exception e) {
                    YXTLog.d(TAG, "获取本地视频路径失败");
                }
                hideAIOperation();
                mAccuracyWidget.setVisibility(View.GONE);
            }

            initVideoStatus();
            // Revision is switched on for homework whose status is 99 or above; the panel then
            // shows the revise option.
            revisionLabel = zyStatus >= 99;
            HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
            if (panel != null) {
                panel.setReviseViewStatus(revisionLabel, isZyj);
            }

            String plistData = FileUtils.readFile2(mAnnotationRootPath + File.separator + "info.plist");
            // Fills cmdPic, pidList and imagePathName from the plist. initData then decodes one
            // bitmap for each image name.
            dealInfoPlist(plistData);

            getEvaluateImages(plistData);
            remapEvaluateImagesToNativeRoot();
            // Order: plist comment names, then the web paths moved to the native root, then the
            // native comment folder as a last source.
            fillEvaluateImagesFromNativeCommentDirIfEmpty();
            initMap(pidList);
            initMapAnswer(pidList);
        }
    }

    /**
     * Turns each comment image id stored in the plist into a path under the comment folder; id
     * "abc" becomes root/comment/abc. Empty ids are skipped.
     */
    private void getEvaluateImages(String plistData) {
        // Keep the comment paths already held when the reply is synced on exit.
        if (mReplyAppraiseSyncOnExit && mEvaluateImages != null && !mEvaluateImages.isEmpty()) {
            return;
        }
        List<String> images = CmdsUtils.getInstance().getEvaluateImagesFromPlist(plistData);
        if (ObjectUtils.isEmpty(images)) return;
        mEvaluateImages = new ArrayList<>();
        String commentDir;
        for (String guid : images) {
            if (TextUtils.isEmpty(guid)) continue;
            commentDir = mAnnotationRootPath + "/comment" + File.separator + guid;
            mEvaluateImages.add(commentDir);
        }
    }

    /**
     * 处理infoPlist数据
     *
     * @param infoplist JSON 字符串，cmds 中 cmd 为 201 的 content 下标为 0 的元素代表图片名称
     */
    public void dealInfoPlist(String infoplist) {
        try {
            JSONObject o_json = new JSONObject(infoplist);
            JSONArray a_cmds;

            // Reads the stored comment first. upgrade may close the screen for a newer plist, but
            // parsing still finishes.
            getCurrentMessage(o_json);
            upgrade(o_json, "8.1");

            String stringCmds = o_json.optString("cmds");

            String stringRcmd = o_json.optString("rcmds", "[]");
            this.rcmdsInfoPlist = new JSONArray(stringRcmd);
            isCommented(rcmdsInfoPlist);// 是否有批注信息

            a_cmds = new JSONArray(stringCmds);
            // Only entries with code 201 create pages. Entry 2 is the page id, and entry 0 of the
            // content in entry 4 is the image file name.
            for (int i = 0; i < a_cmds.length(); i++) {
                JSONArray item = new JSONArray(a_cmds.get(i).toString());
                int command = (Integer) item.get(1);// 代表命令
                if (command == 201) {// card 为 201
                    cmdPic.put(item);//将获得的所有cmds数组里的cmd为201的数组存起来
                    pidList.add((Integer) item.get(2));
                    JSONArray content = new JSONArray(item.get(4).toString());// content下标为0，表示图片名称
                    imagePathName.add(content.get(0).toString());//第一维数组保存图片名集合
                }
            }

        } catch (JSONException e) {
            // A parse error stops the loop, keeping the pages read so far.
            YXTLog.e(TAG, "dealInfoPlist " + e.toString());
        }

    }

    /**
     * 处理小绘本批注的数据
     *
     * @param infoplist JSON 字符串，包含 rcmds
     */
    public void dealMiniBookInfoPlist(String infoplist) {

        // A new book has no plist text, so there is nothing to read.
        if (TextUtils.isEmpty(infoplist)) return;

        try {
            JSONObject o_json = new JSONObject(infoplist);
            getCurrentMessage(o_json);
            upgrade(o_json, "8.1");

            String stringRcmds = o_json.optString("rcmds", "[]");
            rcmdsInfoPlist = new JSONArray(stringRcmds);
            isCommented(rcmdsInfoPlist);

            //遍历 rcmds，收集图片命令
            for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
                JSONArray item = new JSONArray(rcmdsInfoPlist.get(i).toString());
                int command = (Integer) item.get(1);// 代表命令
                // Page commands come from rcmds for picture books, and their image names are not
                // read here; initModifyMiniBook supplies the images.
                if (command == 201) {
                    // card 为 201
                    cmdPic.put(item);//将获得的所有cmds数组里的cmd为201的数组存起来
                    pidList.add((Integer) item.get(2));
                }
            }

        } catch (JSONException e) {
            YXTLog.e(TAG, "dealInfoPlist " + e);
        }
    }

    /**
     * 当前讲评的信息
     *
     * @param o 讲评的真实内容
     */
    private void getCurrentMessage(JSONObject o) {//获取当前讲评数据
        // Reads grade, score and comment through CommentInfo, passing the current values as
        // fallbacks. The comment is copied into ss_something only when that field is empty, so
        // evaluate-UI edits are kept.
        if (o.has("commentInfo")) {
            try {
                JSONObject json = o.getJSONObject("commentInfo");
                evaluate_label2 = CommentInfo.getGrade(json, evaluate_label2);
                evaluate_score = CommentInfo.getScore(json, evaluate_score);
                evaluate_comment = CommentInfo.getComment(json, evaluate_comment);

                if (!TextUtils.isEmpty(evaluate_comment)) {
                    if (TextUtils.isEmpty(ss_something)) {
                        ss_something = evaluate_comment;
                    }
                }
            } catch (Exception e) {
                YXTLog.e(TAG, "error: " + e);
            }

        }

    }

    /**
     * 获取所有 drawing 页面的笔迹数量
     *
     * @return 笔迹数量之和
     */
    private int getDrawPathCounts(boolean isChangedTemplate) {
        // Sums the strokes of all pages; the flag selects the count passed to each DrawingView.
        if (ObjectUtils.isEmpty(drawViewList)) return 0;

        int drawCounts = 0;
        for (DrawingView drawingView : drawViewList) {
            if (drawingView == null) continue;
            drawCounts += drawingView.getDrawPathCounts(isChangedTemplate);
        }

        YXTLog.i(TAG, "Get drawing path counts: " + drawCounts);
        return drawCounts;
    }

    //是否有过批注
    public void isCommented(JSONArray rcmdsInfoPlist) {
        // Scans every stored command; any entry whose code is one of the four listed sets
        // bitStatus. Unparsable entries are logged and skipped.
        for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
            try {
                JSONArray rarmdItem = new JSONArray(rcmdsInfoPlist.get(i).toString());
                int contentAllSign = rarmdItem.optInt(1);
                if (contentAllSign == 205
                        || contentAllSign == 302
                        || contentAllSign == 220
                        || contentAllSign == 201) { //有过批注
                    bitStatus = 1;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }
    }

    /**
     * 总批注数 = 历史多笔数 + 新多笔数
     */
    private void initData() {
        // The timer handler and start time are set before page loading, so mPigaiStartTime marks
        // when the screen opened.
        mTimingStorageHandler = new Handler();
        mPigaiStartTime = System.currentTimeMillis();
        mGson = new Gson();//用来json解析
        // Restores the saved paint width, colour and eraser size into the DrawingView paints
        // shared by every page.
        initLeftToolbar();
        //作业批注 or 小绘本批注
        if (mIsMiniBook) {
            //是否显示讲评批注课件的加载框
            if (mIsCreated && !mIsDraft && mIsCoursewareAnnotation) {
                // A brand-new courseware book downloads the courseware file, which becomes its
                // pages when syncProcessFile finishes.
                showLoadingDialog();
                downloadCourseware(mAnnotationParams.getWorkFileUrl());
            }
            //历史总数+多笔类总数
            mNextEditorCount = mLastEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmdsInfoPlist) + getEditorCount(drawViewList);
            //启动定时器
            mTimingStorageHandler.postDelayed(mTimingStorageRunnable, 10000L);
        } else {
            int size = imagePathName.size();
            // Without image names there is no page, so the rest of the setup, including the draft
            // timer, does not run.
            if (size == 0) return;
            TagSpUtil.setCurrentSelectedIndex(0);// 初始选中第一个标签
            showLoadingDialog();
            for (int i = 0; i < size; i++) {
                String path = mAnnotationRootPath + "/rcmds/" + imagePathName.get(i);
                // A name with a folder part keeps only its second segment; "a/b.png" becomes
                // "b.png" under rcmds.
                if (imagePathName.get(i).contains("/")) {//容错处理
                    path = mAnnotationRootPath + "/rcmds/" + imagePathName.get(i).split("/")[1];
                }
                YXTLog.d(TAG, path + "图片路径存在：" + new File(path).exists());
                DrawingView drawingView = new DrawingView(this);
                //生成bitmap可能较慢
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    YXTLog.d(TAG, "初始化图片时bitmap为null");
                    ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
                    // A skipped image gets no DrawingView, no size entry, no isAddSign flag and no
                    // layoutParamList entry and no imagePathList entry. Its pid stays in pidList.
                    continue;
                }
                //单位px
                list_width.add(bitmap.getWidth());
                // Pixel sizes of the decoded bitmap, later used by parseData and getMiniBookCmds.
                // dealWidthRation also appends the layoutParamList entry for this page.
                list_height.add(bitmap.getHeight());
                drawingView.setLayoutParams(dealWidthRation(bitmap));
                drawingView.setImagePath(path);
                imagePathList.add(path);
                //添加一张drawing的同时添加一个是否加了叉的标志
                drawViewList.add(drawingView);
                isAddSign.add(false);
            }
            dismissLoadingDialog();
            //Pad端左侧刷新
            if (DeviceUtil.isPad() && imagePathList.size() > 1) {
                // On pads the thumbnail list is filled only when there is more than one page.
                mCheckWorkAdapter.setData(imagePathList);
            }
            syncPadThumbnailStripVisibility();
            //设置容器宽高，X 偏移 100
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
            imageLayer.setLayoutParams(lp);
            // The layer takes the current page's display size and is shifted 100 px on x.
            imageLayer.setX(100.0F);
            // Page count comes from the views actually built, which can be fewer than the entries
            // in pidList when bitmaps failed to decode.
            pageSize = drawViewList.size();
            initPageSize();
            //历史总数+多笔类总数
            mNextEditorCount = mLastEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmdsInfoPlist) + getEditorCount(drawViewList);
            //启动定时器
            mTimingStorageHandler.postDelayed(mTimingStorageRunnable, 10000L);
        }
    }

    /**
     * Stores and shows the loading dialog from CustomProgressDialog. A dialog already showing is
     * not shown twice.
     */
    private void showLoadingDialog() {
        this.myDialog = CustomProgressDialog.getMyDialog(this, R.string.loading, true);
        if (this.myDialog != null) {
            if (!this.myDialog.isShowing()) {
                this.myDialog.show();
            }
        }
    }

    /**
     * Same as showLoadingDialog but with the sending text, used before uploads.
     */
    private void showSendingDialog() {
        this.myDialog = CustomProgressDialog.getMyDialog(this, R.string.sending_homework, false);
        if (this.myDialog != null && !this.myDialog.isShowing()) {
            this.myDialog.show();
        }
    }

    /**
     * In skip-info mode the global loading is used, so it can stay up while the host opens the
     * next homework; otherwise a local dialog is shown.
     */
    private void showAppraiseSendingLoading() {
        if (ZySpUtil.getIsSkipInfo()) {
            AppraiseGlobalLoading.begin(this, R.string.sending_homework);
            return;
        }
        showSendingDialog();
    }

    /**
     * Closes both kinds, since either may be up depending on the skip-info setting.
     */
    private void dismissAppraiseSendingLoading() {
        AppraiseGlobalLoading.dismiss();
        dismissLoadingDialog();
    }

    /**
     * Hands the global loading to the host with the "switching" message, then broadcasts success
     * with check_next_state 0 and closes this screen.
     */
    private void finishAppraiseWithHostLoadingHandoff(String checkNextState) {
        // 把全局加载框交给宿主继续显示
        AppraiseGlobalLoading.updateMessage(this, R.string.appraise_switch_to_next_homework);
        AppraiseGlobalLoading.handoffToHost(R.string.appraise_switch_to_next_homework);

        Intent intentSuccess = new Intent("pizhu_succ");
        intentSuccess.putExtra("data", checkNextState);
        intentSuccess.putExtra("check_next_state", 0);
        mContext.sendBroadcast(intentSuccess); // 通知批注成功
        initPaint();
        finish();
    }

    /**
     * Only the dialog last stored in myDialog is dismissed.
     */
    private void dismissLoadingDialog() {
        if (this.myDialog != null && this.myDialog.isShowing()) {
            this.myDialog.dismiss();
        }
    }

    /**
     * 按命令类型重绘批注控件的位置
     *
     * @param everycmd 单个cmd
     * @param cmds     data
     */
    private void initAllCmds(JSONArray everycmd, JSONArray cmds, boolean isOpen) {
        //（当前画布宽、高值/初始宽、高值） X:1000/500=2
        float width_magnif = (float) getCurrentWidth() / 500.0f;
        // Picks a loader by the command code in entry 1: 203 and 209 audio, 210 local video, 208
        // video, 220 tag, 302 text box, 206 tick or cross. Other codes are ignored.
        try {
            if (Integer.parseInt(everycmd.get(1).toString()) == 203) {
                initAudioImage(cmds, everycmd, width_magnif, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 209) {
                initAudioImage(cmds, everycmd, width_magnif, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 210) {
                initVideoImage210(cmds, everycmd, width_magnif, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 208) {
                initVideoImage(cmds, everycmd, width_magnif, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 220) {
                initTag(everycmd, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 302) {
                initTextBox(everycmd, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 206) {
                initRightSign(cmds, everycmd, width_magnif, isOpen);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Failed to initialize control position. " + e);
        }
    }

    // 隐藏橡皮擦大小弹窗
    public void setEraserSizeLayoutGone() {
        // Closes the eraser size popup if it is showing.
        if (mEraserPopupWindow != null && mEraserPopupWindow.isShowing())
            mEraserPopupWindow.dismiss();
    }

    /**
     * 判断当前选中的标记类型
     *
     * @return -1未选中标记，0代表是对号，1代表是错误
     */
    public int getSignType() {
        // Returns 0 for the tick button, 1 for the cross button and -1 when neither is checked;
        // addMarking uses this as the mark type.
        if (mToolbar.mRightButton.getChecked()) {
            return 0;
        } else if (mToolbar.mErrorButton.getChecked()) {
            return 1;
        }

        return -1;
    }

    //删除文本框或标签
    public void removeTagOrTextBox(MyText myText) {
        //删除文本内容
        if (myText.textType == MyText.TextType.TEXT) {
            // Text boxes and tags are kept per page id, so the current page's list is used before
            // the view is removed.
            mTextMap.get(pidList.get(currentPage - 1)).remove(myText);
        } else {
            mTagMap.get(pidList.get(currentPage - 1)).remove(myText);
        }

        imageLayer.removeView(myText);
    }

    /**
     * 添加对/错标记
     */
    public void addMarking(float downx, float downy) {
        // Runs only when a mark tool is active. A tap closer to the right or bottom edge than the
        // mark's size is pulled back so the mark stays inside the page.
        int type;
        if (ImageViewSign.isMarking(type = getSignType())) {
            //当前页面宽高
            int[] WH = getCurrentWH();
            //标记控件宽，高
            int _width = signLayoutWidth;
            int _height = signLayoutHeight;

            float a = downx;
            float b = downy;
            //超出右边缘时回退
            if (_width + downx > WH[0]) {
                // With a page 1000 px wide and a mark 75 px wide, a tap at x 950 becomes 1000 - 37
                // = 963. The integer division drops half a pixel.
                a = WH[0] - _width / 2;
            }
            //超出下边缘时回退
            if (_height + downy > WH[1]) {
                b = WH[1] - _height / 2;
            }

            addSign((int) a, (int) b, type, true);
        }
    }

    //如果点击了语音按钮，把播放的语音icon显示出来
    public void showDeleteAudioIcon(String name) {
        //先让之前显示出来的icon消失
        dismissDeleteIcon();
        // The delete control is found by the bubble's sign among deleteAudioList.
        getDeleteAudio(name).showDeleteIcon();
    }

    //如果点击了视频按钮，把播放的视频icon显示出来
    public void showDeleteVideoIcon(String name) {
        //先让之前显示出来的icon消失
        dismissDeleteIcon();
        // Same as showDeleteAudioIcon, looking in videoDeleteImageList.
        getDeleteVideo(name).showDeleteIcon();
    }

    /**
     * 计算原图与旋转后的宽高并记录，返回铺满父容器的 LayoutParams
     *
     * @param bitmap
     */
    public LinearLayout.LayoutParams dealWidthRation(Bitmap bitmap) {
        // 获取屏幕的尺寸
        Display display = getWindowManager().getDefaultDisplay();
        // 获得bitmap的尺寸
        int bwidth = bitmap.getWidth();
        int bheight = bitmap.getHeight();
        // 定义预定宽高
        float width_ok = display.getWidth() - ViewUtil.dp2px(this, 30);
        float height_ok = display.getHeight() - ViewUtil.dp2px(this, 170);

        int width, height;//旋转后的宽高

        int wasmall = 0, hasmall = 0;
        RotateWH rotateWH;
        // 判断如果图片的长宽比值大于宽高比值
        if ((bwidth) / (bheight) >= (width_ok) / (height_ok)) {// 如果图片过宽
            // The o pair fits the width and scales the height by the aspect ratio. The r pair
            // keeps the width and uses the bitmap's width for the height, for a quarter-turned
            // page. With a 2000 x 1500 bitmap and a 990 px box: o is 990 x 742 and r is 990 x
            // 1320.
            wasmall = (int) width_ok;
            hasmall = (int) (bheight * width_ok / bwidth);
            width = (int) width_ok;
            height = (int) (bwidth * width_ok / bheight);
        } else {// 如果图片过长
            wasmall = (int) width_ok;
            hasmall = (int) (bheight * width_ok / bwidth);
            width = (int) width_ok;
            height = (int) (bwidth * width_ok / bheight);

        }
        rotateWH = new RotateWH(wasmall, hasmall, width, height);

        // Picture books insert the entry after the current page, matching where processPath
        // inserts new pages; other modes append it.
        if (mIsMiniBook) {
            if (imagePathName.isEmpty()) {
                layoutParamList.add(rotateWH);
            } else {
                //插入到当前页位置
                layoutParamList.add(currentPage, rotateWH);
            }
        }else {
            layoutParamList.add(rotateWH);
        }

        YXTLog.d(TAG, "layoutParamList当前size= " + layoutParamList.size());
        // The view itself fills its parent; only the recorded sizes decide the page's size.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    }


    /**
     * 获取当前页宽高
     */
    public int[] getCurrentWH() {
        float rotatex = drawViewList.get(currentPage - 1).getRotatex();

        RotateWH rotateWH = layoutParamList.get(currentPage - 1);

        int _width;
        int _height;
        // A rotation of 90 or 270 leaves a remainder, so the r pair is used; 0 or 180 uses the o
        // pair.
        if ((rotatex) % 180.0F == 0.0F) {
            _width = rotateWH.oWidth;
            _height = rotateWH.oHeight;
        } else {
            _width = rotateWH.rWidth;
            _height = rotateWH.rHeight;
        }

        return new int[]{_width, _height};
    }

    /**
     * 获取当前页的旋转角度
     *
     * @return 旋转角度，当前页不存在时为 0
     */
    private int getRotate() {
        // Returns 0 when the current page has no view.
        float rotate = 0;
        // 当前页存在时取其旋转角度
        if (drawViewList.size() > currentPage - 1) {
            rotate = (drawViewList.get(currentPage - 1).getRotatex());
        }

        return (int) (rotate);
    }

    /**
     * Page width for the current rotation. With no size entry for currentPage - 1 it logs, closes
     * the screen and returns 0; coordinate code divides this by 500, so a 1000 px page gives a
     * scale of 2.
     */
    public int getCurrentWidth() {
        int size = layoutParamList.size();

        if (ObjectUtils.isOutOfBounds(layoutParamList, currentPage - 1)) {
            YXTLog.i(TAG, "Array overreach on getCurrentWidth. size: " + size + ","
                    + "currentPage: " + currentPage);
            finish();
            return 0;
        }

        int rotate = getRotate();
        RotateWH rotateWH = layoutParamList.get(currentPage - 1);
        int width;

        if (rotate % 180 == 0) {// 判断当前角度是否不需要转换width与height
            width = rotateWH.oWidth;
        } else {
            width = rotateWH.rWidth;
        }

        YXTLog.i(TAG, "Get current page width. " + width);
        return width;
    }

    /**
     * Height counterpart of getCurrentWidth, with the same out-of-range handling.
     */
    public int getCurrentHeight() {
        int size = layoutParamList.size();

        if (ObjectUtils.isOutOfBounds(layoutParamList, currentPage - 1)) {
            YXTLog.i(TAG, "Array overreach on getCurrentHeight. size: " + size + ","
                    + "currentPage: " + currentPage);
            finish();
            return 0;
        }

        int rotate = getRotate();
        RotateWH rotateWH = layoutParamList.get(currentPage - 1);// 获取原图宽高
        int height;

        if (rotate % 180 == 0) {// 判断当前角度是否是0或180度，不需要转换width与height
            height = rotateWH.oHeight;
        } else {
            height = rotateWH.rHeight;
        }

        YXTLog.i(TAG, "Get current page height. " + height);
        return height;
    }

    /**
     * Logs only; state is restored by the page logic, not here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        YXTLog.d(TAG, "onResume");
    }

    /**
     * Audio stops when the screen goes to the background.
     */
    @Override
    protected void onPause() {
        YXTLog.d(TAG, "onPause");
        //如果界面切到后台，则停止音频的播放
        stopPlayingAudio();
        super.onPause();
    }

    //停止并释放正在播放的音频
    public void stopPlayingAudio() {
        // Releases the shared player, resets every bubble's animation and forgets the playing
        // name, so the next tap starts fresh.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            stopAllAudio();
        }
        currentplayingName = "";
    }

    /**
     * Finds views and wires listeners. It relies on mAnnotationParams and mIsMiniBook being set by
     * initIntentData, and it builds the popup windows, thumbnail list, pad sidebar and
     * wrong-question entry.
     */
    public void initView() {
        tvAddToWrong = findViewById(R.id.tvAdd);
        tvAddToWrong.setOnClickListener(this);
        mRlWrong = findViewById(R.id.rlWrong);//错题入口布局
        rl_layoutAnswer = (RelativeLayout) findViewById(R.id.rl_layout_answer);
        image_showdetail = (ImageView) findViewById(R.id.image_showdetail);
        image_showdetail.setOnClickListener(this);
        RelativeLayout view_hide = (RelativeLayout) findViewById(R.id.view_hide);
        //滑动遮罩，关闭答案
        view_hide.setOnTouchListener((view12, motionEvent) -> {
            // Records where a touch on the answer mask starts and ends.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    down_x = (int) motionEvent.getX();
                    down_y = (int) motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    up_x = (int) motionEvent.getX();
                    up_y = (int) motionEvent.getY();
                    // The panel stays open only for a drag: a move over 3 px that is not a
                    // downward swipe of 30 px or more. A tap, or a swipe down 40 px, closes it.
                    if (up_y - down_y < 30 && (Math.abs(up_y - down_y) > 3 || Math.abs(up_x - down_x) > 3)) {
                        break;
                    }
                    rl_layoutAnswer.setVisibility(View.GONE);
                    hideTopic();
                    break;
            }
            // Returns false so the mask's click listener still runs.
            return false;
        });
        //点击遮罩，关闭答案
        view_hide.setOnClickListener(this);
        mAccuracyWidget = (AccuracyWidget) findViewById(R.id.homework_widget_accuracy);
        if (DeviceUtil.isPad()) {
            mSaveStateRoot = findViewById(R.id.save_state_root);
            mSaveStateIcon = findViewById(R.id.save_state_icon);
            mSaveStateText = findViewById(R.id.save_state_text);
        }
        rl_answerContainer = findViewById(R.id.rl_answerContainer);
        scrollView_contain = findViewById(R.id.scroll_view);
        rlScrollView = findViewById(R.id.rlScrollView);
        if (DeviceUtil.isPad()) {
            mPadThumbnailStripHost = findViewById(R.id.pad_thumbnail_strip_host);
        }

        // Read once here; getCorrectionParams checks it later.
        enableRevise = OrgSettingUtil.Companion.getInstance().getEnableZuoyeRevise();//是否开启作业订正

        mPictureFlip = (LinearLayout) findViewById(R.id.picture_flip);
        mRecordMp3 = (LinearLayout) findViewById(R.id.record_mp3);
        initClosePage();
        //发送
        TextView send_homework = findViewById(R.id.send_homework);
        send_homework.setOnClickListener(this);
        if (DeviceUtil.isPad()) {
            // On pads plain homework evaluation runs in the sidebar, so the send button is hidden;
            // picture books, no-evaluation work and answer annotation keep it.
            boolean hideSend = !mIsMiniBook && !mNoEvaluation && !mAnnotationParams.isAnswerPiZhu();
            send_homework.setVisibility(hideSend ? View.GONE : View.VISIBLE);
        }
        //底部toolbar
        initToolbar();
        ai_pigai = findViewById(R.id.ai_pigai);
        image_ai = findViewById(R.id.image_ai);
        rl_aiScan = findViewById(R.id.rl_jianbianse);

        prePage = (ImageView) findViewById(R.id.pre_page);
        nextPage = (ImageView) findViewById(R.id.next_page);
        imageLayer = (ImageLayer) findViewById(R.id.image_layer);
        tvStudentName = (TextView) findViewById(R.id.homework_title);

        zoomDrawLayout = (ZoomLayout) findViewById(R.id.zoom_draw_layout);

        if (DeviceUtil.isPad()) {
            // Pads may zoom out to 0.3; phones cannot go below 1. Both stop at 3.
            zoomDrawLayout.setMinZoom(0.3f, 0);
        } else {
            zoomDrawLayout.setMinZoom(1.0f, 0);
        }
        zoomDrawLayout.setMaxZoom(3.0f, 0);

        ai_pigai.setOnClickListener(this);
        prePage.setOnClickListener(this);
        nextPage.setOnClickListener(this);

        initGuideView(mIsMiniBook);

        if (DeviceUtil.isPad()) {
            initPadMorePopupWindow();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        scrollView_contain.setLayoutManager(layoutManager);
        mCheckWorkAdapter = new CheckWorkAdapter(this);
        // Deleting a thumbnail asks for confirmation first; selecting one closes the answer detail
        // and shows that page.
        mCheckWorkAdapter.setListener(new CheckWorkAdapter.Listener() {
            @Override
            public void onDeleteItem(int position) {
                ZyDialogUtil.showDeleteImageDialog(CheckHomeWorkActivity.this, () -> {
                    deleteImage(position);
                    return null;
                });
            }

            @Override
            public void onSelected(int position) {
                hideAnswerDetail();
                toPage(position + 1);
            }
        });

        scrollView_contain.setAdapter(mCheckWorkAdapter);
        if (DeviceUtil.isPad()) {
            final int thumbItemSpacingPx = ViewUtil.dp2px(this, 12);
            // Adds 12dp above every thumbnail except the first.
            scrollView_contain.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos > -1 && pos > 0) {
                        outRect.top = thumbItemSpacingPx;
                    }
                }
            });
            initPadEvaluateSidebar();
        }

        // Built last, after the views it drives exist.
        mWrongQuestionCoordinator = new HomeworkWrongQuestionCoordinator(this);
        mWrongQuestionCoordinator.init();
        mWrongQuestionEntryHandler = new HomeworkWrongQuestionEntryHandler(this, mWrongQuestionCoordinator);
        mWrongQuestionEntryHandler.bindEntryViews();
    }

    private void initGuideView(boolean isMiniBook) {
        CheckHomeworkGuideView checkHomeworkGuideView = (CheckHomeworkGuideView) findViewById(R.id.check_homework_guide_view);
        checkHomeworkGuideView.setOnIKnownListener(() -> hideAll(4));
        if (SpUtil.INSTANCE.getIsShowZyTip(true) && !isMiniBook) {
            //展示作业要点
            checkHomeworkGuideView.setVisibility(View.VISIBLE);
        } else {
            checkHomeworkGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * 底部toolbar
     */
    private void initToolbar() {
        // Toolbar dispatch. Each tool first checks that no AI check is running and that a page
        // exists for picture books, then closes the other popups. A second tap on the active tool
        // opens that tool's settings.
        mToolbar = (Toolbar) findViewById(R.id.homework_toolbar);
        // 按钮选定时执行的操作
        mToolbar.setListener(function -> {
            switch (function) {
                case Toolbar.CLICK_TYPE_PAINT:// 画笔
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 关闭其他面板
                    hideAll(1);
                    // 修改当前操作面板
                    if (currentFunction != FUN_PAINT) {
                        // 设置画笔
                        checkPaint();
                        return;
                    }
                    // 再次点击画笔，弹出画笔设置
                    if (mPaintPopupWindow == null) {
                        mPaintPopupWindow = new PaintPopupWindow(this);
                    }
                    // The listener is set again on each open, so it always writes to this
                    // activity's paints.
                    mPaintPopupWindow.setListener(new PaintPopupWindow.Listener() {
                        @Override
                        public void setPaintColor(int color) {
                            CheckHomeWorkActivity.this.setPaintColor(color);
                        }

                        @Override
                        public void setPaintWidth(float width) {
                            CheckHomeWorkActivity.this.setPaintWidth(width);
                        }
                    });
                    if (mPaintPopupWindow.isShowing()) {
                        mPaintPopupWindow.dismiss();
                    } else {
                        mPaintPopupWindow.show(mToolbar.mPaintButton);
                    }
                    break;
                case Toolbar.CLICK_TYPE_TEXT:// 文字
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 关闭其他面板
                    hideAll(2);
                    if (currentFunction != FUN_TEXT) {
                        checkText();
                        return;
                    }
                    // 再次点击文字，弹出文字设置
                    if (mTextPopupWindow == null) {
                        mTextPopupWindow = new TextPopupWindow(this);
                    }
                    mTextPopupWindow.setListener(color -> mToolbar.mTextButton.setDotColor(color));
                    if (mTextPopupWindow.isShowing()) {
                        mTextPopupWindow.dismiss();
                    } else {
                        mTextPopupWindow.show(mToolbar.mTextButton);
                    }
                    break;
                case Toolbar.CLICK_TYPE_ERASER://橡皮
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 关闭其他面板
                    hideAll(3);
                    // 修改当前操作面板
                    if (currentFunction != FUN_ERASER) {
                        checkEraser();
                        return;
                    }
                    // 再次点击橡皮，弹出橡皮设置
                    if (mEraserPopupWindow == null) {
                        mEraserPopupWindow = new EraserPopupWindow(this);
                    }
                    mEraserPopupWindow.setListener(width -> {
                        if (DrawingView.mEraserPaint != null) {
                            DrawingView.mEraserPaint.setStrokeWidth(width);
                        }
                    });
                    if (mEraserPopupWindow.isShowing()) {
                        mEraserPopupWindow.dismiss();
                    } else {
                        mEraserPopupWindow.show(mToolbar.mEraserButton);
                    }
                    break;
                case Toolbar.CLICK_TYPE_RIGHT:// 对号
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 关闭其他面板
                    hideAll(4);
                    if (currentFunction != FUN_RIGHT) {
                        checkRightSign();
                    }
                    break;
                case Toolbar.CLICK_TYPE_ERROR:// 错号
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 关闭其他面板
                    hideAll(4);
                    if (currentFunction != FUN_ERROR) {
                        checkErrorSign();
                    }
                    break;
                case Toolbar.CLICK_TYPE_LABEL:// 标签
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // The tool is set to label before hideAll, so addText sees the label mode.
                    currentFunction = FUN_LABEL;
                    // 关闭其他面板
                    hideAll(6);
                    // 删除标记icon
                    dismissDeleteIcon();
                    // 关闭弹出框
                    dismissPopWindow();
                    // 设置当前功能点为已选中
                    if (!mToolbar.isChecked(6)) {
                        setChecked(mToolbar.getViewId(6));
                    }
                    imageLayer.setActivity(this);
                    // 取消文本框或标签的编辑状态
                    disableTextBoxOrTag();
                    // Pads choose a tag in a popup; phones open TagActivity, whose result arrives
                    // under ADD_TAG.
                    if (DeviceUtil.isPad()) {
                        micSet();
                        // 弹出标签选择窗口
                        showTagPopupWindow();
                    } else {
                        // 跳转标签页面
                        Intent intent = new Intent(this, TagActivity.class);
                        startActivityForResult(intent, ADD_TAG);
                    }
                    break;
                case Toolbar.CLICK_TYPE_ROTATE:// 翻页
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // Rotation is blocked while AI answers are shown, because their positions
                    // follow the current page layout.
                    if (ai_pigai.getText().toString().equals(getResources().getString(R.string.close_ai))) {
                        // ai批改中不可点击
                        return;
                    }
                    // 关闭其他面板
                    hideAll(7);

                    // 设置当前功能点为已选中
                    if (!mToolbar.isChecked(7)) {
                        setChecked(mToolbar.getViewId(7));
                    }

                    // The first tap opens the flip controls; a second tap toggles them.
                    if (currentFunction != FUN_ROTATE) {
                        currentFunction = FUN_ROTATE;
                        onFlipPicture();
                    } else {
                        // 重复点击翻转
                        onRepeatFlipPicture();
                    }
                    break;
                case Toolbar.CLICK_TYPE_QUOTE:
                    if (isChecking) {
                        //班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 录音中,禁止重复点击
                    if (recordPopWindow != null && recordPopWindow.isRecording()) {
                        return;
                    }

                    // 设置当前功能点为已选中
                    if (!mToolbar.isChecked(8)) {
                        setChecked(mToolbar.getViewId(8));
                    }

                    // On pads the more menu is closed when quoting; its dismiss listener unchecks
                    // the more button.
                    if (DeviceUtil.isPad() && mMorePopupWindow.isShowing()) {
                        mMorePopupWindow.dismiss();
                        // 更多不选中 (监听dismiss恢复)
                    }

                    currentFunction = FUN_QUOTE;
                    // 关闭其他面板
                    hideAll(8);

                    // Video collection items are allowed only when the org enables video.
                    if (OrgSettingUtil.isEnableZyVideo()) {
                        DocCenterQuote.setLabel(true);
                    }
                    // Resets the zoom and opens the data center. Chosen items come back through
                    // the checked_collection broadcast handled in initBroadCast.
                    zoomDrawLayout.zoomTo(1.0f, false);
                    DocCenterRouterManager.routeToDataCenterWithFlags(true);
                    disableTextBoxOrTag();
                    break;
                case Toolbar.CLICK_TYPE_UNDO:// 撤销
                    // Guards are checked inside executeUndo.
                    executeUndo();
                    break;
                case Toolbar.CLICK_TYPE_MORE:// 更多
                    if (isChecking) {
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 关闭其他面板
                    hideAll(4);

                    // Opens the more menu; toggleMoreButton then flips the button's checked state.
                    checkMore();

                    mToolbar.toggleMoreButton();
                    break;
                case Toolbar.CLICK_TYPE_RECORD_AUDIO:
                    // Recording entries come from the phone toolbar; pads reach them through the
                    // more popup.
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

    /**
     * Undoes the last action on the current page. It is blocked during AI checks or while a
     * picture book has no page.
     */
    private void executeUndo() {
        if (isChecking) {
            // 班班批改提交中，不可点击
            return;
        }
        if (forbiddenClick()) {
            return;
        }
        micSet();
        // 关闭其他面板
        hideAll(8);
        // 关闭弹出框
        dismissPopWindow();
        // Guarded so a missing page is skipped.
        if (drawViewList.size() > currentPage - 1) {
            drawViewList.get(currentPage - 1).undo();
        }
    }

    /**
     * Close button. It rebuilds the plist to compare counts; any draft, change or move asks
     * whether to keep the edits, and otherwise the folder is deleted, keeping comments, and the
     * screen exits.
     */
    private void initClosePage() {
        ((ImageView) findViewById(R.id.close_page)).setOnClickListener(closeView -> {
            getLatestEditorCounts();
            // 有草稿或有未保存的修改时，提示是否保存
            if (mIsDraft || mHasDraft || mLastEditorCount != mNextEditorCount
                    || CmdsUtils.getInstance().mIsMoveElement) {
                hideAll(4);
                showSaveDraftDialog(mIsCreated && !mIsDraft && !mIsCoursewareAnnotation);
            } else {
                if (!TextUtils.isEmpty(mAnnotationRootPath)) {
                    YXTLog.i(TAG, "deleteFile.");
                    deleteHomeworkAnnotationRootPreservingEvaluateDir(true);
                }
                exitProcess();
            }
        });
    }

    /**
     * Splits the phone's bottom bar width. With a 1080 px screen and 65dp as 195 px, each item
     * after the first gets (1080 - 195) / 6.5 = 136 px; the first item keeps its own width.
     */
    private void initBottomToolbars() {
        int itemWidth = (int) ((ScreenUtils.getScreenWidthPixels(this) - getResources().getDimensionPixelOffset(R.dimen.dp_65))
                / 6.5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = itemWidth;
        LinearLayout bottomToolbar = (LinearLayout) findViewById(R.id.bottom_toolbar);
        if (bottomToolbar != null && bottomToolbar.getChildCount() > 0) {
            // 第一个子项保持原宽度
            for (int index = 0; index < bottomToolbar.getChildCount(); index++) {
                if (index != 0) {
                    bottomToolbar.getChildAt(index).setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Pad more menu: audio, lesson and video entries map to the same handlers the phone toolbar
     * uses.
     */
    private void initPadMorePopupWindow() {
        if (mMorePopupWindow == null) {
            mMorePopupWindow = new MorePopupWindow(this);
        }
        mMorePopupWindow.setListener((itemView, type) -> {
            if (type == MorePopupWindow.TYPE_MIC_AUDIO) {
                onMicAudio(itemView);
            } else if (type == MorePopupWindow.TYPE_MIC_CLASS) {
                onRecordLesson(itemView);
            } else if (type == MorePopupWindow.TYPE_MID_VIDEO) {
                onRecordVideo(itemView);
            }
        });
        // 更多窗口关闭时取消更多按钮选中
        mMorePopupWindow.setOnDismissListener(() -> mToolbar.mMoreButton.setChecked(false));
    }

    /**
     * Current zoom of the page wrapper.
     */
    public float getZoom() {
        return zoomDrawLayout.getZoom();
    }

    /**
     * Shows the first page. It returns early with no pages or when the view is already attached,
     * so calling it twice does not add a view twice.
     */
    public void initCanvas() {
        if (drawViewList.isEmpty()) {
            return;
        }
        if (drawViewList.get(0).getParent() != null) {
            return;
        }
        imageLayer.addView(drawViewList.get(0));
        // Mark sizes used by addMarking.
        signLayoutHeight = ViewUtil.dp2px(this, 50.0f);
        signLayoutWidth = ViewUtil.dp2px(this, 25.0f);
        // isFirst is on only while stored marks load, so addSign can skip types 2 to 6 when no
        // label was given.
        isFirst = true;
        if (pidList != null && pidList.size() > currentPage - 1) {
            initSign(pidList.get(currentPage - 1).intValue(), true);
        }
        isFirst = false;
        // Marks the page as loaded so later visits do not load its stored commands again.
        isAddSign.set(currentPage - 1, true);
        // Starts with the paint tool selected.
        setChecked(mToolbar.getViewId(1));
    }

    /**
     * Loads stored commands for one page id. Answer commands, code 303, become AI views. Others
     * with more than four entries use entry 3 as the page id and entry 5 as the position; the
     * page's own commands become views, others are only kept.
     */
    public void initSign(int pid, boolean initAccuracy) {
        if (initAccuracy) {
            // Accuracy counts are added only on the first load, so revisits do not count marks
            // twice.
            initAccuracy(rcmdsInfoPlist);
        }
        getCurrentWidth();
        if (rcmdsInfoPlist != null && rcmdsInfoPlist.length() != 0) {
            for (int index = 0; index < rcmdsInfoPlist.length(); index++) {
                try {
                    JSONArray cmd = new JSONArray(rcmdsInfoPlist.get(index).toString());
                    // 303 为答案指令
                    if (Integer.parseInt(cmd.get(1).toString()) == 303) {
                        initAnswerView(cmd, pid);
                        if (DeviceUtil.isPad()) {
                            ViewUtil.setVisibility(image_showdetail, View.VISIBLE);
                        }
                    }
                    // Commands with five or fewer entries have no position data and are skipped
                    // here.
                    if (cmd.length() > 4) {
                        JSONArray cmdData = new JSONArray(cmd.get(5).toString());
                        if (Integer.parseInt(cmd.get(3).toString()) == pid) {
                            initAllCmds(cmd, cmdData, true);
                        } else {
                            initAllCmds(cmd, cmdData, false);
                        }
                    }
                } catch (JSONException e) {
                    YXTLog.e(TAG, "Failed to initialize control position. " + e);
                }
            }
            // Removes what was just loaded from rcmdsInfoPlist, so getHomeworkCmds does not write
            // it twice.
            deleteSignCmds(pid);
        }
    }

    /**
     * Entry 4 of the command is the mark flag: 0 stays a tick and any other value becomes a cross,
     * matching getSignType. A stored x of 100 at scale 2 becomes 200.
     */
    public void initRightSign(JSONArray position, JSONArray signData, float scale, boolean isCurrentPage) {
        try {
            int signFlag = Integer.parseInt(signData.get(4).toString());
            int fileInfo = signFlag == 0 ? 0 : 1;
            float x = Float.parseFloat(position.get(0).toString()) * scale;
            float y = Float.parseFloat(position.get(1).toString()) * scale;
            String signId = signData.get(2).toString();
            if (isCurrentPage) {
                addSignInit((int) x, (int) y, fileInfo, false, signId, scale);
            } else {
                // Marks on other pages are only recorded in CmdsUtils; drawImage later shows the
                // ones in imageSignList, which these are not added to.
                saveImageCmd((int) x, (int) y, fileInfo, signId, signData.getInt(3), scale);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse right and wrong data exception. " + e);
        }
    }

    /**
     * Builds a mark object with the stored id and page and records its command without any view.
     */
    private void saveImageCmd(int x, int y, int fileInfo, String signId, int pid, float scale) {
        ImageViewSign sign = new ImageViewSign(this, scale);
        sign.setClickable(true);
        sign.setFileInfo(fileInfo);
        sign.setmyId(signId);
        sign.setPid(pid);
        sign.setPosition(x, y);
        CmdsUtils.getInstance().saveCmds(sign, scale);
    }

    /**
     * Entry 4 of the audio command is an info array whose entry 5 is the length. Audio from OSS,
     * found by the text "oss", also carries a file id and path.
     */
    public void initAudioImage(JSONArray location, JSONArray audio, float parameter, boolean quoteReply) {
        YXTLog.d(TAG, "语音参数:"+audio.toString());
        try {
            int x = (int) (Float.parseFloat(location.get(0).toString())*parameter);
            int y = (int) (Float.parseFloat(location.get(1).toString())*parameter);
            String name = audio.get(2).toString();
            JSONArray audio_ = new JSONArray(audio.get(4).toString());
            int length = audio_.getInt(5);
            CheckHomeWorkActivity.location = audio_.get(0).toString();
            if (audio_.toString().contains("oss")){
                CheckHomeWorkActivity.fileId = audio_.get(2).toString();
                CheckHomeWorkActivity.locationPath = audio_.get(3).toString();
                // The current page gets a bubble clamped inside the page; other pages keep their
                // command only for picture books.
                if(quoteReply){
                    IntPoint intPoint = getBubbleXY(x, y);
                    addQuoteAudioImage(
                            intPoint.getX(),
                            intPoint.getY(),
                            CheckHomeWorkActivity.location,
                            CheckHomeWorkActivity.fileId,
                            CheckHomeWorkActivity.locationPath,
                            length,
                            name,
                            CheckHomeWorkActivity.location);
                }else if (mIsMiniBook) {
                    CmdsUtils.getInstance().saveAudioCmdsFromData(
                            name,
                            audio.getInt(3),
                            CheckHomeWorkActivity.location,
                            x,
                            y,
                            parameter,
                            length,
                            CheckHomeWorkActivity.location,
                            CheckHomeWorkActivity.fileId,
                            CheckHomeWorkActivity.locationPath);
                }
            }else {
                if(quoteReply){
                    addAudioImage(getBubbleXY(x, y), length, name, CheckHomeWorkActivity.location);
                }else if (mIsMiniBook) {
                    CmdsUtils.getInstance().saveAudioCmds(name, audio.getInt(3), CheckHomeWorkActivity.location, x, y, parameter, length);
                }
            }
        } catch (Exception e){
            YXTLog.e(TAG, "Parse audio data on initAudioImage exception. " + e);
        }
    }

    /**
     * Entry 4 holds location, thumbnail, length, file id and thumbnail path; the page's bubble is
     * clamped by getBubbleXY.
     */
    public void initVideoImage(JSONArray location, JSONArray data, float parameter, boolean quoteReply) {
        YXTLog.d(TAG, "视频参数:"+data.toString());
        try {
            int x = (int) (Float.parseFloat(location.get(0).toString()) * parameter);
            int y = (int) (Float.parseFloat(location.get(1).toString()) * parameter);
            JSONArray info;
            String path;

            if (data == null) {
                return;
            }
            path = data.getString(2);
            info = new JSONArray(data.get(4).toString());
            String fileId = info.opt(3).toString();
            String location_ = info.opt(0).toString();
            String locationPath = info.opt(4).toString();
            int length = info.optInt(2);
            String thumbPath = info.optString(1);

            if(quoteReply){
                IntPoint intPoint = getBubbleXY(x, y);
                addVideoImage(intPoint.getX(),
                        intPoint.getY(),
                        length,
                        fileId,
                        location_,
                        locationPath,
                        path,
                        thumbPath);
            }else if (mIsMiniBook) {
                CmdsUtils.getInstance().saveVideoCmds(x, y, parameter,
                thumbPath, path, data.getInt(3), fileId, location_, locationPath, length);
            }
        }catch (JSONException e){
            YXTLog.e(TAG, "Parse video data on initVideoImage exception. " + e);
        }
    }

    /**
     * Local-video variant; other pages store their command only for picture books.
     */
    public void initVideoImage210(JSONArray location, JSONArray data, float parameter, boolean quoteReply) {
        YXTLog.d(TAG, "视频参数210:"+data.toString());
        try {
            int x = (int) (Float.parseFloat(location.get(0).toString()) * parameter);
            int y = (int) (Float.parseFloat(location.get(1).toString()) * parameter);
            JSONArray info;
            String path;
            path = data.getString(2);
            info = new JSONArray(data.get(4).toString());
            String fileId = info.opt(3).toString();
            String location_ = info.opt(0).toString();
            String locationPath = info.opt(4).toString();
            int length = info.optInt(2);
            String thumbPath = info.optString(1);
            if(quoteReply){
                addLocalVideoImage(getBubbleXY(x, y), location_, locationPath, length, fileId, path, thumbPath);
            }else if (mIsMiniBook) {
                CmdsUtils.getInstance().saveLocalVideoCmds(x, y, getCurrentWidth() / 500.0f, thumbPath, path, data.getInt(3), location_, locationPath, length, fileId);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse video data on initVideoImage210 exception. " + e);
        }
    }

    //更新正确率
    public void initAccuracy(JSONArray accuracyArray) {
        if(mIsMiniBook) {
            return;
        }
        int i = 0;
        for (i = 0; i < accuracyArray.length(); i++) {
            try {
                JSONArray cmd = new JSONArray(accuracyArray.get(i).toString());
                if(cmd.length() > 4) {
                    int signX = (int) cmd.get(1);
                    int status = (int) cmd.get(4);

                    if (ImageViewSign.isRightSign(signX, status)) {
                        rightNum += 1;
                    } else if (ImageViewSign.isErrorSign(signX, status)) {
                        wrongNum += 1;
                    }
                }
            } catch (Exception e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }

        mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
        refreshEvaluateScoreFromAccuracy();
    }

    /**
     * 删除作业指令
     *
     * @param page 当前页的index
     */
    public void deleteSignCmds(int page) {

        // Nothing to prune when there are no stored commands.
        if (rcmdsInfoPlist == null || rcmdsInfoPlist.length() == 0) {
            return;
        }
        //rcmds中的json对象转string保存以便删除
        List<String> rcmdsPlistList = new ArrayList<>();
        for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
            //将对象装入list
            try {
                // Works on string copies; List.remove(Object) drops the first equal string, so
                // each match removes one copy.
                rcmdsPlistList.add(rcmdsInfoPlist.get(i).toString());
            } catch (JSONException e) {
                YXTLog.e(TAG, "JSON parse error: " + e);
            }
        }

        for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
            try {
                JSONArray a = new JSONArray(rcmdsInfoPlist.get(i).toString());
                // Three-entry commands are dropped; so are those for this page and those with
                // codes 300 or 301.
                if (a.length() == 3) {  //只有3位的指令直接删除
                    rcmdsPlistList.remove(rcmdsInfoPlist.get(i).toString());
                } else {  //将当前页的指令及300、301指令删除
                    if (page == (int) a.get(3) || (int)a.get(1) == 301 || (int)a.get(1) == 300) {
                        //对指令进行删除
                        rcmdsPlistList.remove(rcmdsInfoPlist.get(i).toString());
                    }
                }
            } catch (JSONException e) {

                YXTLog.e(TAG, "JSON parse error: " + e);
            }
        }

        // Picture books also drop every command whose text contains ".jpg", since getMiniBookCmds
        // writes fresh page commands.
        if(mIsMiniBook) {
            //微课，将图片指令也都删除掉
            for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
                try {
                    String a = rcmdsInfoPlist.get(i).toString();
                    if(a.contains(".jpg")) {
                        rcmdsPlistList.remove(a);
                    }
                } catch (JSONException e) {
                    YXTLog.e(TAG, "error: " + e);
                }
            }
        }


        //按上方逻辑删去作业指令后新建的JSONArray保存
        try {
            // List.toString joins the copies with commas inside brackets, which parses back as a
            // JSON array.
            rcmdsInfoPlist = new JSONArray(rcmdsPlistList.toString());
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse error: " + e);
        }
    }

    /**
     * 浏览第一页
     */
    public void initPageSize() {
        pageSign = findViewById(R.id.page_sign);
        // Shows the label, e.g. "(1/5)".
        pageSign.setText("(" + currentPage + "/" + pageSize + ")");

        //浏览第一页时隐藏上一页
        prePage.setVisibility(View.GONE);

        if (pageSize == 1) {
            nextPage.setVisibility(View.GONE);
        }
        // Records the first page as visited.
        if(ArrayUtil.isNotEmpty(pidList)){
            setChangePic(pidList.get(0));
        }
    }

    /**
     * 初始化画笔，橡皮
     */
    private void initLeftToolbar(){
        // Loads the saved pen and eraser settings into the shared paints.
        setPaintWidth(PaintPopupWindow.Companion.getPaintSizeFromSp());
        setPaintColor(PaintPopupWindow.Companion.getPaintColorFromSp());
        setEraserSize(EraserPopupWindow.Companion.getEraserSizeFromSp());
    }

    /**
     * 更新当前页中显示为第几页
     */
    public void setPageSize(int page) {
        // Updates the page label for the given page.
        pageSign.setText("(" + page + "/" + pageSize + ")");
    }

    /**
     * 设置需要将图片更改为淡色、禁点击的指令
     */
    public void setChangePic(int pid){
        // Copies this page's card command with its code set to 207, once per page id.
        // getHomeworkCmds appends it unless a 207 for that page is already present.
        for (int i = 0; i < cmdPic.length(); i++) {
            try {
                JSONArray a = new JSONArray(cmdPic.get(i).toString());
                if (a.optInt(2) == pid) {
                    //将当前状态改为点击状态
                    a.put(1, 207);
                    if(!changePidId.contains(pid)){
                        changePidId.add(pid);
                        changePic.put(a);
                    }
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "JSON parse error: " + e);
            }
        }
    }

    /**
     * A running AI check blocks every click here.
     */
    @Override
    public void onClick(View v) {

        //检测时不进行任何操作
        if (isChecking) {
            return;
        }

        int id = v.getId();
        if (id == R.id.send_homework) {//提交作业

                // Blocks a quick second tap on send.
                ViewUtil.disallowClick(v);

                // Sending waits until video compression has finished.
                if (mRecordVideoTask.hasCompressTask()) {
                    ToastUtil.showShort(this,getString(R.string.voide_compressing));
                    return;
                }


                // Collects videos that have a local path; sendVideo uploads them in this order.
                list_send.clear();
                for (VideoImageView view : videoImageList) {
                    final String path = view.getPath();
                    if (path != null && !path.isEmpty()) {
                        list_send.add(view);
                    }
                }

                // 先隐藏所有指令
                hideAll(View.GONE);
                // 隐藏弹窗
                dismissPopWindow();
                micSet();

                // Picture books, no-evaluation work and answer annotation skip the evaluate UI;
                // pads open the sidebar and phones the dialog.
                if (mIsMiniBook) {
                    doSendMiniBook();
                    return;
                }

                // 无需评测
                if (mNoEvaluation) {
                    sendVideo();
                    return;
                }

                if (mAnnotationParams.isAnswerPiZhu()) {
                    showSendingDialog();
                    // Waits 500 ms after showing the sending dialog before saving.
                    new Handler().postDelayed(this::sendAnnotationData, 500);
                    return;
                }

                if (DeviceUtil.isPad()) {
                    openEvaluateUiOnPadInline();
                    return;
                }

                closeWrongQuestionPanelForEvaluateMutualExclusion();

                // One dialog is reused; initData and init refill it each time.
                if (mCommentDialog == null) {
                    mCommentDialog = new EvaluateDialog(this);
                }
                mCommentDialog.initData();

                if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
                    mCommentDialog.setTotalScore(mZyDetailResponse.zuoyes.totalScore);
                    // 未同步网页端评阅进度时才使用作业详情里的默认评语
                    if (!mReplyAppraiseSyncOnExit) {
                        // Server comment is the default unless the web page supplied one.
                        evaluate_comment = mZyDetailResponse.zuoyes.comment;
                    }
                }

                mCommentDialog.setAnswerSheetTotalScore(mAnnotationParams.getAnswerSheetTotalScore());
                mCommentDialog.setAnswerSheetStudentScore(mAnnotationParams.getAnswerSheetStudentScore());
                // 模板尚未加载时才拉取
                if (mPlistTemplateDimensions == null) {
                    // Rebuilding the plist parses the template dimensions as a side effect.
                    getLatestEditorCounts();
                }

                // Web progress is set before init and the widgets are refreshed after it, so init
                // does not overwrite it.
                if (mReplyAppraiseSyncOnExit) {
                    mCommentDialog.getPanel().setPendingAppraiseSyncFromWeb(mWebAppraiseSyncJson);
                }
                mCommentDialog.init(resolveEvaluateCommentForUi(), mEvaluateImages, this.mAnnotationRootPath, mPlistTemplateDimensions);
                if (mReplyAppraiseSyncOnExit) {
                    mCommentDialog.getPanel().refreshEvaluateWidgetsFromActivity();
                }
                mCommentDialog.setCanceledOnTouchOutside(false);
                mCommentDialog.setOnClickListener(new EvaluateDialog.OnClickListener() {
                    @Override
                    public void jump() {
                        onJumpClick();
                    }

                    @Override
                    public void onSend(List<String> images) {
                        sendEvaluate(images);
                    }

                    @Override
                    public void onCancel() {
                        dismissLoadingDialog();
                    }
                });
                if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
                    mCommentDialog.setHomeworkTemplate(mZyDetailResponse.zuoyes.zuoyeId);
                }
                mCommentDialog.restoreSendButtonState();
                mCommentDialog.show();
        } else if (id == R.id.tvAdd) {
                try {
                    // Crops the current page image into crop.jpg; a successful crop opens the
                    // student's wrong-question list.
                    File cropFile = new File(getExternalFilesDir("") + "/crop.jpg");
                    if (!cropFile.exists()) {
                        cropFile.createNewFile();
                    }
                    String imagePath_ = imagePathList.get(currentPage - 1);
                    startActivityForResult(new UCrop(Uri.fromFile(new File(imagePath_)))
                                    .output(Uri.fromFile(cropFile))
                                    .getIntent(this),
                            CROP_IMAGE);
                }catch (Exception e){
                    YXTLog.e(TAG, "error: " + e);
                }
        } else if (id == R.id.ai_pigai) {   //ai批改
                // The switch's text tells whether to start AI marking or to clear its results.
                if(ai_pigai.getText().toString().equals(getResources().getString(R.string.ai_pigai))){
                    int angle = getRotate();
                    //调用服务器ai批改
                    try {
                        // Sends the page's OSS path and rotation; the reply arrives as an AI
                        // broadcast.
                        DataService.getService().ai_pigai(imageOSSPathList.optString(currentPage - 1, ""), angle);
                    } catch (Exception e){
                        YXTLog.e(TAG, " error: " + e);
                    }
                    // The scan animation restarts itself until isAnimating is cleared.
                    translate();
                    isAnimating = true;
                    isChecking = true;
                    imageLayer.setActivity(this);
                    imageLayer.bringToFront();
                    // Tools 1 to 6 get touch on the AI layer; recording tools do not.
                    if(currentFunction < 7) {
                        imageLayer.setCanTouch(true);
                    }
                    hideRotate();
                }else{
                    // Clears the current page's AI answers and the highlight; on pads also the
                    // detail panel.
                    hideAnswerDetail();
                    ai_pigai.setText(R.string.ai_pigai);
                    setCheck();
                    List<AnswerView> list = map_ai.get(currentPage);
                    if(ArrayUtil.isNotEmpty(list)){
                        Iterator<AnswerView> iterator = list.iterator();
                        while (iterator.hasNext()){
                            AnswerView item = iterator.next();
                            imageLayer.removeView(item);
                            iterator.remove();
                        }
                    }
                    if(view != null){
                        imageLayer.removeView(view);
                        view = null;
                    }

                    if(DeviceUtil.isPad()){
                        image_showdetail.setVisibility(View.GONE);
                        rl_layoutAnswer.setVisibility(View.GONE);
                        syncPadThumbnailStripVisibility();
                    }
                }
        } else if (id == R.id.image_showdetail) {
                // Toggles the answer detail; opening it selects the first answer.
                if(rl_layoutAnswer.getVisibility() == View.VISIBLE) {
                    rl_layoutAnswer.setVisibility(View.GONE);
                    syncPadThumbnailStripVisibility();
                    hideTopic();
                }else {
                    rl_layoutAnswer.setVisibility(View.VISIBLE);
                    syncPadThumbnailStripVisibility();
                    padAnswerInit();
                }
        } else if (id == R.id.pre_page) {  //上一页
                // Page buttons close popups first; View.INVISIBLE keeps none open.
                hideAll(View.INVISIBLE);
                toPrePage();
        } else if (id == R.id.next_page) {  //下一页
                hideAll(View.INVISIBLE);
                toNextPage();
        }
    }

    /**
     * 微课提交：已创建过小课本时先选择小课本名称再提交，否则直接提交
     */
    private void doSendMiniBook() {
        // Created books ask for a name before sending; others send at once.
        if (mIsCreated) {
            MiniBookOperationDialog miniBookOperationDialog = new MiniBookOperationDialog(this, R.style.customDialog);
            miniBookOperationDialog.setMiniBookName(miniBookName);
            miniBookOperationDialog.setOnClickListener(miniBookName -> {
                this.miniBookName = miniBookName;
                //选择小课本，提交数据
                sendVideo();
            });
            miniBookOperationDialog.show();
        } else {
            //若没有创建过，直接进行提交
            sendVideo();
        }
    }



    /**
     * 评测页点击跳过之后
     */
    private void onJumpClick() {
        // Skipping needs a network; otherwise a dialog explains and nothing is sent.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            networkFailedDialog();

            return;
        }
        // jump makes getHomeworkCmds and getCorrectionParams use the original grade, score and
        // comment instead of the evaluate UI's.
        jump = true;
        new Handler().postDelayed(this::sendVideo, 200);
    }

    /**
     * 显示标签 PopupWindow
     */
    private void showTagPopupWindow() {
        // Fetches tags before showing the popup; errors go to ErrorHandler.
        TagViewModel.getAnnotationTag(this, annotationTagResp -> {
            TagPopupView view = new TagPopupView(CheckHomeWorkActivity.this);
            EasyPopup easyPopup = EasyPopup.create()
                    .setContentView(view)
                    .setAnimationStyle(R.style.popwindow_select_pen_style)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(false)
                    .setDimValue(0.2f)
                    .apply();

            view.setData(annotationTagResp);
            view.setListener(new TagPopupView.Listener() {
                @Override
                public void onAdd() {
                    AddTagDialog dialog = new AddTagDialog(CheckHomeWorkActivity.this, annotationTagResp);
                    dialog.show();
                    easyPopup.dismiss();
                }

                @Override
                public void onDelete(String tagID) {
                    showLoadingDialog();
                    TagViewModel.deleteAnnotationTag(CheckHomeWorkActivity.this, tagID, r -> {
                        dismissLoadingDialog();
                        ToastUtil.showToastDialog(CheckHomeWorkActivity.this, R.string.tag_delete_successfully);
                        view.onDeleteSuccess();
                        tagText = view.getSelectedTag();
                    }, e -> {
                        dismissLoadingDialog();
                        ToastUtil.showToastDialog(CheckHomeWorkActivity.this, R.string.tag_delete_failed);
                        if (e instanceof ErrorResp) {
                            int code = ((ErrorResp) e).getCode();
                            new ErrorHandler().dealError(code);
                        }
                    });
                }

                @Override
                public void onItemSelected(String tag, int position) {
                    // Choosing the already selected tag again closes the popup.
                    if (!TextUtils.isEmpty(tagText) && tagText.equalsIgnoreCase(tag)) {
                        easyPopup.dismiss();
                    }
                    tagText = tag;
                }
            });

            // 记录当前选中的标签
            tagText = view.getSelectedTag();

            easyPopup.showAtAnchorView(mToolbar.mTagButton,0, 2, 0, 0);
        }, e -> {
            if (e instanceof ErrorResp) {
                int code = ((ErrorResp) e).getCode();
                new ErrorHandler().dealError(code);
            }
        });
    }



    // 功能 1、3：画笔、橡皮
    public boolean isPaintOrEraserMode() {
        // Paint and eraser are the stroke tools.
        return currentFunction == FUN_PAINT || currentFunction == FUN_ERASER;
    }

    // 功能 2、6：文字、标签
    public boolean isTextOrTagMode() {
        // Text and label both place a MyText box.
        return currentFunction == FUN_TEXT || currentFunction == FUN_LABEL;
    }

    /**
     * Opens the lesson recorder with a new folder under external mini, named from the current
     * time, using the book or default name and the current page image.
     */
    public void recordUpime() {

        zoomDrawLayout.zoomTo(1, false);
        new InsertMiniLessonUtil(CheckHomeWorkActivity.this, false)
                .launchUpimeMiniCourse(
                        String.format(
                                "%s/%s/%s/%s",
                                this.getExternalFilesDir(null).getAbsolutePath(),
                                "mini",
                                "groupId" + System.currentTimeMillis(),
                                (new Date()).getTime()
                        ),
                mIsMiniBook ? MiniBookUtil.getMiniBookName(miniBookName, miniCreateTime) : MiniNameUtil.getGongguName(mContext)
                , 1,
                imagePathList.get(currentPage - 1));
    }

    @Override
    public void onBackPressed() {
        getLatestEditorCounts();
        // Same rule as the close button: any draft or change asks before leaving.
        if (mIsDraft || mHasDraft || mLastEditorCount != mNextEditorCount
                || CmdsUtils.getInstance().mIsMoveElement) {
            //存在草稿或有改动
            showSaveDraftDialog(mIsCreated&&!mIsDraft&&!mIsCoursewareAnnotation);
        } else { //不存在草稿
            if(!TextUtils.isEmpty(mAnnotationRootPath)){
                YXTLog.i(TAG, "deleteFile.");
                deleteHomeworkAnnotationRootPreservingEvaluateDir(true);
            }
            exitProcess();
        }
    }

    //进入下一页
    public void toNextPage() {
        // Turning a page resets the bubble stacking slots and closes edits on the old page.
        reset();
        removeViews(currentPage);
        disableTextBoxOrTag();
        zoomDrawLayout.zoomTo(1.0f, false);
        // No bound check here; changeNextPreImage hides the next button on the last page.
        currentPage++;
        setChangePic(pidList.get(currentPage-1));
        setLayoutParams();
        setUnTouchAble();
        addViews(currentPage);
        // First visit loads stored commands for the page.
        if (!isAddSign.get(currentPage - 1)) {//首次加载
            initSign(pidList.get(currentPage-1), false);
            deleteSignCmds(pidList.get(currentPage-1));
            isAddSign.set(currentPage - 1,true);
        }
        changeNextPreImage();
        setPageSize(currentPage);
        // Re-applies the selected tool to the new page's view.
        if(mToolbar.isSelectedCommonButton(currentSelectId)){
            mToolbar.unselectCommonButton();
            setChecked(currentSelectId);
        }
        DrawingView drawingView=drawViewList.get(currentPage - 1);
        // Undo is enabled only when this page has strokes.
        mToolbar.mUndoButton.setChecked(drawingView.hasDrawPath());
        //渲染AI按钮状态
        List<AnswerView> list = map_ai.get(currentPage);
        // AI controls follow whether this page has answers.
        if(ArrayUtil.isNotEmpty(list)){
            ai_pigai.setText(R.string.close_ai);
            setClose();
        }else{
            ai_pigai.setText(R.string.ai_pigai);
            setCheck();
        }
    }

    //进入上一页
    public void toPrePage() {
        // Mirrors toNextPage for the previous page.
        reset();
        removeViews(currentPage);
        disableTextBoxOrTag();
        zoomDrawLayout.zoomTo(1.0f, false);
        currentPage--;
        setLayoutParams();
        setUnTouchAble();
        addViews(currentPage);
        if (!isAddSign.get(currentPage - 1)) {//首次加载
            initSign(pidList.get(currentPage-1), false);
            deleteSignCmds(pidList.get(currentPage-1));
            isAddSign.set(currentPage - 1,true);
        }
        changeNextPreImage();
        setPageSize(currentPage);
        if(mToolbar.isSelectedCommonButton(currentSelectId)){
            mToolbar.unselectCommonButton();
            setChecked(currentSelectId);
        }
        //撤销设置enabled
        DrawingView drawingView=drawViewList.get(currentPage - 1);
        mToolbar.mUndoButton.setChecked(drawingView.hasDrawPath());
        //渲染AI按钮状态
        List<AnswerView> list = map_ai.get(currentPage);
        if(ArrayUtil.isNotEmpty(list)){
            ai_pigai.setText(R.string.close_ai);
            setClose();
        }else{
            ai_pigai.setText(R.string.ai_pigai);
            setCheck();
        }
    }

    //进入指定页
    public void toPage(int position) {
        reset();
        // Clears the old page's flip mode before leaving.
        if(!ObjectUtils.isOutOfBounds(this.drawViewList,currentPage-1)){
            drawViewList.get(currentPage - 1).setConvertType(0);
        }
        removeViews(currentPage);
        disableTextBoxOrTag();
        currentPage=position;
        // Page id, or null when the list has no entry.
        final Integer element = ArrayUtil.getElement(pidList, currentPage - 1);
        if(element!=null){
            setChangePic(element);
        }
        zoomDrawLayout.zoomTo(1.0f, false);
        setLayoutParams();
        setUnTouchAble();
        addViews(currentPage);
        if (!isAddSign.get(currentPage - 1)) {//首次加载
            if(element!=null){
                initSign(element, false);
            }
            if(mIsMiniBook){
                deleteSignCmds(currentPage);
            }else{
                deleteSignCmds(currentPage-1);
            }
            isAddSign.set(currentPage - 1,true);
        }
        if(mToolbar.isSelectedCommonButton(currentSelectId)){
            mToolbar.unselectCommonButton();
            setChecked(currentSelectId);
        }
        //撤销设置enabled
        DrawingView drawingView=drawViewList.get(currentPage - 1);
        mToolbar.mUndoButton.setChecked(drawingView.hasDrawPath());
        //渲染AI按钮状态
        List<AnswerView> list = map_ai.get(currentPage);
        if(ArrayUtil.isNotEmpty(list)){
            ai_pigai.setText(R.string.close_ai);
            setClose();
            // Lets the pad detail reload for the new page.
            isFirstLoading=true;
            image_showdetail.setVisibility(View.VISIBLE);//显示AI详情按钮
        }else{
            ai_pigai.setText(R.string.ai_pigai);
            setCheck();
            image_showdetail.setVisibility(View.GONE);//隐藏AI详情按钮
        }
        YXTLog.i("当前ID",currentPage+" "+pidList.toString()+"   "+String.valueOf(pidList.get(currentPage - 1)));
    }

    /** 去除所有view */
    private void removeViews(int cur){
        //清除ai图片
        List<AnswerView> viewList = map_ai.get(cur);
        ViewUtil.removeViews(imageLayer,viewList);

        final Integer pageId = ArrayUtil.getElement(pidList, cur - 1);
        // No page id means no texts or tags to remove.
        if(pageId==null) {
            return;
        }
        //去除文本集合
        final List<MyText> myTextList = mTextMap.get(pageId);
        ViewUtil.removeViews(imageLayer,myTextList);
        //去除标签集合
        final List<MyText> tagList = mTagMap.get(pageId);
        ViewUtil.removeViews(imageLayer,tagList);
    }

    /** 显示所有view */
    private void addViews(int cur){
        //添加ai批阅图片
        List<AnswerView> viewList = map_ai.get(cur);
        // Restores the page's answers, texts and tags, then marks, audio and video whose page id
        // matches.
        ViewUtil.addViews(imageLayer,viewList);

        final Integer pageId = ArrayUtil.getElement(pidList, cur - 1);
        if(pageId!=null){
            //添加文本集合
            final List<MyText> myTextList = mTextMap.get(pageId);
            ViewUtil.addViewsWithoutParent(imageLayer,myTextList);
            //添加标签集合
            final List<MyText> tagList = mTagMap.get(pageId);
            ViewUtil.addViewsWithoutParent(imageLayer,tagList);
        }
        //添加签名图片集合
        drawImage();
        //添加语音图片照片集合
        drawAudioImage();
        drawDeleteAudio();
        //添加视频图片集合
        drawVideoImage();
        drawDeleteVideo();
    }

    public void changeNextPreImage(){
        if(currentPage==1){//第一页隐藏前一页按钮
            prePage.setVisibility(View.GONE);
            nextPage.setVisibility(View.VISIBLE);
        }else if(currentPage==pageSize){//最后一页隐藏后一页按钮
            prePage.setVisibility(View.VISIBLE);
            nextPage.setVisibility(View.GONE);
        }else{
            prePage.setVisibility(View.VISIBLE);
            nextPage.setVisibility(View.VISIBLE);
        }
    }

    /**重置画板大小*/
    public void setLayoutParams(){
        // Sizes the layer from the current page's width and height.
        ViewGroup.LayoutParams layoutParams = imageLayer.getLayoutParams();
        layoutParams.width=getCurrentWidth();
        layoutParams.height=getCurrentHeight();
        imageLayer.requestLayout();
    }

    /**重置画板批阅模式*/
    public void setUnTouchAble(){
        // Leaves only the current page's drawing view; addViews adds overlays back.
        imageLayer.removeAllViews();
        final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
        if(element!=null){
            imageLayer.addView(element);
        }
        imageLayer.setCanTouch(false);
    }

    /**添加当前页的签名图片*/
    public void drawImage() {
        for (ImageViewSign sign : imageSignList) {
            // Re-attaches marks for the current page id with the current size.
            if (sign.getPid() == pidList.get(currentPage - 1)) {
                sign.setDragView(this,
                        10,
                        getCurrentWH());
            }
        }
    }

    private void drawAudioImage() {
        // Bubbles keep page ids, so only this page's are re-attached.
        for (AudioImageView imageView : audioImageList){
            if(imageView.pageId==pidList.get(currentPage-1)){
                imageView.setDragView(this,
                        11,
                        getCurrentWidth(),
                        getCurrentHeight());
            }
        }
    }

    /**同步更新删除按钮**/
    private void drawDeleteAudio() {
        for (DeleteView imageView : deleteAudioList){
            if(imageView.getPageId()==pidList.get(currentPage-1)){
                imageView.setDragView(this,
                        12,
                        getCurrentWidth(),
                        getCurrentHeight());
            }
        }
    }

    private void drawVideoImage() {
        for (VideoImageView imageView : videoImageList){
            if(imageView.getPageId()==pidList.get(currentPage-1)){
                imageView.setDragView(this,
                        13,
                        getCurrentWidth(),
                        getCurrentHeight());
            }
        }
    }

    private void drawDeleteVideo() {
        for (DeleteView imageView : videoDeleteImageList){
            if(imageView.getPageId()==pidList.get(currentPage-1)){
                imageView.setDragView(this,
                        14,
                        getCurrentWidth(),
                        getCurrentHeight());
            }
        }
    }

    /**前景画笔**/
    public void checkPaint() {
        // Stroke tool 1 draws; eraser sets mode 2.
        dismissDeleteIcon();
        dismissPopWindow();
        currentSelectId = mToolbar.getViewId(1);
        currentFunction = FUN_PAINT;
        mToolbar.toggleChecked(currentSelectId);
        imageLayer.setCanTouch(mToolbar.recheckNormalButton(currentSelectId));
        setPaintable(mToolbar.recheckPaintOrEraser(currentSelectId));
        micSet();
        disableTextBoxOrTag();
        DrawingView.mMode=1;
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
        DrawingView.mMode=2;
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
        imageLayer.setActivity(this);
    }

    /**正向旋转**/
    public void forwardRotate() {
        // Rotates the page, resizes the layer and updates drag limits for the new size.
        dismissDeleteIcon();
        final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
        if(element!=null){
            element.rotateForward();
            setLayoutParams();
            element.invalidate();//重绘自己
            disableTextBoxOrTag();
            updateCanvasSize();
        }
    }

    /**反向旋转**/
    public void reverseRotate() {
        dismissDeleteIcon();
        final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
        if(element!=null){
            element.rotateReverse();
            setLayoutParams();
            element.invalidate();
            disableTextBoxOrTag();
            updateCanvasSize();
        }
    }

    /**翻转图片**/
    public void flipPicture(boolean isH) {
        // Flips without changing the layer size.
        dismissDeleteIcon();
        final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
        if(element!=null){
            element.flip(isH);
            setLayoutParams();
            element.invalidate();
            disableTextBoxOrTag();
        }
    }

    private void onFlipPicture (){
        // Pads use a popup; phones show the bottom panel.
        dismissDeleteIcon();
        if(DeviceUtil.isPad()){
            showFlipPopupWindow();
        }else{
            mPictureFlip.setVisibility(View.VISIBLE);
        }
    }

    private void showFlipPopupWindow(){
        // The popup is built once; its listener maps each entry to rotate or flip.
        if(mFlipPopupWindow==null){
            mFlipPopupWindow=new FlipPopupWindow(this);
            mFlipPopupWindow.setListener(type -> {
                switch (type){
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
                }
            });
        }
        mFlipPopupWindow.show(mToolbar.mRotateButton);
        // Closing the popup resets the page's flip mode.
        mFlipPopupWindow.setOnDismissListener(() -> {
            final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
            if(element!=null){
                //复位旋转状态
                element.setConvertType(0);
            }
        });
    }

    private void toggleFlipPopupWindow(){
        if(mFlipPopupWindow!=null){
            if(mFlipPopupWindow.isShowing()){
                mFlipPopupWindow.dismiss();
            }else{
                mFlipPopupWindow.show(mToolbar.mRotateButton);
            }
        }
    }

    //再次进入切换当前的工具栏的状态
    private void onRepeatFlipPicture (){
        // Toggles the flip UI; closing the phone panel resets the flip mode.
        if(DeviceUtil.isPad()){
            toggleFlipPopupWindow();
        }else{
            if (mPictureFlip.getVisibility() == View.VISIBLE) {
                mPictureFlip.setVisibility(View.GONE);
                final DrawingView element = ArrayUtil.getElement(drawViewList, currentPage - 1);
                if(element!=null){
                    element.setConvertType(0);
                }
            } else {
                mPictureFlip.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 画板尺寸变化时同步更新子View的尺寸 **/
    private void updateCanvasSize(){
        // Updates drag limits for every overlay; text boxes get the page size.
        if (imageLayer == null)
            return;
        int count = imageLayer.getChildCount();
        if (count > 0) {
            for (int i = 0; i < imageLayer.getChildCount(); i++) {
                View v = imageLayer.getChildAt(i);
                if (v == null) {
                    continue;
                }
                final DragView dragView;
                if(v instanceof ImageViewSign){
                    dragView=((ImageViewSign) v).getDragView();
                    if(dragView!=null){
                        dragView.setMaxWH(getCurrentWidth(), getCurrentHeight());
                    }
                }else if(v instanceof AudioImageView){
                    dragView=((AudioImageView) v).getDragView();
                    if(dragView!=null){
                        dragView.setMaxWH(getCurrentWidth(), getCurrentHeight());
                    }
                }else if(v instanceof VideoImageView){
                    dragView=((VideoImageView) v).getDragView();
                    if(dragView!=null){
                        dragView.setMaxWH(getCurrentWidth(), getCurrentHeight());
                    }
                }else if(v instanceof DeleteView){
                    dragView=((DeleteView) v).getDragView();
                    if(dragView!=null){
                        dragView.setMaxWH(getCurrentWidth(), getCurrentHeight());
                    }
                }else if(v instanceof MyText){
                    ((MyText) v).setCurrentWH(getCurrentWH());
                }
            }
        }
    }

    //弹出更多菜单
    private void checkMore() {
        dismissDeleteIcon();
        // The second argument tells the menu whether the record popup is open.
        mMorePopupWindow.show(mToolbar.mMoreButton,recordPopWindow!=null);
    }

    /**打对号 */
    private void checkRightSign() {
        setChecked(mToolbar.getViewId(4));
        // Type 0 ticks and type 1 crosses, matching getSignType.
        imageLayer.setSignType(0);
        imageLayer.bringToFront();
        imageLayer.setActivity(this);//设置上下文
        micSet();
        currentFunction = FUN_RIGHT;
        disableTextBoxOrTag();
    }

    /**打错号 */
    private void checkErrorSign() {
        setChecked(mToolbar.getViewId(5));
        imageLayer.setSignType(1);
        imageLayer.bringToFront();
        imageLayer.setActivity(this);//设置上下文
        micSet();
        currentFunction = FUN_ERROR;
        disableTextBoxOrTag();
    }

    /**
     * 添加签名方法（签名/对号/错号）
     *
     * @param x  点击点横坐标X
     * @param y  点击点纵坐标Y
     * @param i  标记类型
     * @param initOrNot true：加入撤销集合并计入正确率
     */
    public void addSign(int x, int y, int i, boolean initOrNot) {
        // Skips types 2 to 6 while stored marks load without a label.
        if(TextUtils.isEmpty(evaluate_label2)&&(i>=2&&i<=6)&&isFirst){
            return;
        }
        // Non-mark signs first remove other signs on their page.
        if(!ImageViewSign.isMarking(i)){//判断是否签名
            checkHasSeal();
        }
        final ImageViewSign sign;
        String randId = StringUtil.getRandomId();
        // Reference scale: a page 1000 px wide gives 2.
        float ratio = getCurrentWidth() / 500.0f;
        sign = new ImageViewSign(this, ratio);
        // User marks go into the page's undo list.
        if (ImageViewSign.isMarking(i) && initOrNot) {
            dismissDeleteIcon();
            //批阅文件,添加undo集合
            drawViewList.get(currentPage - 1).addDrawPath(sign);
        }
        sign.setClickable(true);
        sign.setFileInfo(i);
        sign.setmyId(randId);
        if(!ObjectUtils.isOutOfBounds(pidList,currentPage-1)){
            sign.setPid(pidList.get(currentPage - 1));
        }

        // Keeps the mark's centre inside the layer.
        int maxWidth = imageLayer.getWidth();
        int maxHeight = imageLayer.getHeight();
        int curWidth = (int) (x+sign.getImageWidth()/2.0f);
        int curHeight = (int) (y+sign.getImageHeight()/2.0f);
        YXTLog.i(TAG,"Size on addSign."
                +" x="+x+",y="+y
                +",curWidth="+curWidth+",curHeight="+curHeight
                +",maxWidth="+maxWidth+",maxHeight="+maxHeight);
        if (curWidth > maxWidth) {
            x = (int) (maxWidth-sign.getImageWidth()/2.0f);
        }
        if (curHeight > maxHeight) {
            y = (int) (maxHeight-sign.getImageHeight()/2.0f);
        }
        YXTLog.i(TAG,"Size after filtering on addSign."+" x="+x+",y="+y);

        // Stored position shifts by 15 times the scale; at scale 2 a tap at (200, 300) is saved as
        // (170, 270).
        float shift = 30*ratio/2;
        int qx = (int) (x - shift);
        int qy = (int) (y - shift);
        sign.setPosition(qx, qy);
        CmdsUtils.getInstance().saveCmds(sign, ratio);
        YXTLog.i(TAG,"Size of writing plist on addSign."+" resultX="+qx+",resultY="+qy);
        //批阅图片
        int phoneMeasureWidth = ViewUtil.dp2px(CheckHomeWorkActivity.this,5);
        // The view is drawn 5dp left and 40dp up from the stored point.
        int phoneMeasureHeight = ViewUtil.dp2px(CheckHomeWorkActivity.this,40);
        qx=qx-phoneMeasureWidth;
        qy=qy-phoneMeasureHeight;
        sign.setDragView(this, 10,
                new IntPoint(qx,qy),new IntSize(getCurrentWidth(),getCurrentHeight()));
        imageSignList.add(sign);
        // Only user marks change the accuracy counts.
        if(initOrNot){
            addAccuracy(sign);
        }
        if (ImageViewSign.isMarking(i) && !initOrNot) {
            dismissDeleteIcon();
        }
        if(ImageViewSign.isMarking(i)){
            setIsCanUndo(true);
        }
        disableTextBoxOrTag();
    }

    /**按已有的id和比例添加标记，initOrNot为true时加入撤销集合并计入正确率*/
    public void addSignInit(int x, int y, int i, boolean initOrNot,String labelId,float ratio) {
        // Adds a stored mark with its own id and scale, without clamping or shifting.
        if(!ImageViewSign.isMarking(i)){
            checkHasSeal();
        }
        ImageViewSign sign = new ImageViewSign(this, ratio);

        if (ImageViewSign.isMarking(i) && initOrNot) {
            dismissDeleteIcon();
            //批阅文件,添加undo集合
            drawViewList.get(currentPage - 1).addDrawPath(sign);
        }
        sign.setClickable(true);
        sign.setFileInfo(i);
        sign.setmyId(labelId);
        sign.setPid(pidList.get(currentPage - 1));
        sign.setPosition(x, y);
        CmdsUtils.getInstance().saveCmds(sign, ratio);
        sign.setDragView(this, 10, getCurrentWidth(), getCurrentHeight());
        imageSignList.add(sign);
        if(initOrNot){
            addAccuracy(sign);
        }
        if (ImageViewSign.isMarking(i) && !initOrNot) {
            dismissDeleteIcon();
        }
    }

    //获取比率
    public float getRatio() {
        // Real zoom of the page wrapper.
        return zoomDrawLayout.getRealZoom();
    }

    //删除批阅画笔
    /**
     * 删除签名批阅方法
     *
     * @param labelId 自定义的labelId
     */
    public void deleteMarking(String labelId) {
        //当多个打标图片叠加时，只删除第一个匹配的打标图片
        for (int i=0;i<imageSignList.size();i++){//去View
            // Removes the first mark with this id and lowers its count.
            ImageViewSign myApp = imageSignList.get(i);
            if ((myApp.getmyId()).equals(labelId) ){
                imageLayer.removeView(myApp);
                imageSignList.remove(i);
                minusAccuracy(myApp);
                break;
            }
        }
        // The command is deleted even if no view matched.
        CmdsUtils.getInstance().deleteCmds(labelId);//去cmds
    }

    /**
     * 获取当前页画板的位置列表
     *
     * @return 位置列表
     */
    private List<Integer> getPositionList() {
        // Positions from the current page's view; getLeftTop uses them to place new bubbles.
        return drawViewList.get(currentPage - 1).getPosition();
    }

    /**
     * 添加音频气泡.
     *
     * @param sign id
     */
    public void addAudioImage(IntPoint point, int duration, String sign, String uuidName) {
        // Places a recorded audio bubble on the current page with its delete control and stores
        // its command in reference units.
        YXTLog.i(TAG, "添加音频气泡（addAuidoImage），id：" + sign);
        disableTextBoxOrTag();
        dismissDeleteIcon();

        AudioImageView audioImageView = new AudioImageView(this);
        audioImageView.setSign(sign);
        audioImageView.setPageId(pidList.get(currentPage - 1));
        audioImageView.setPosition(point);
        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        cmdsUtils.saveAudioCmds(sign, pidList.get(currentPage - 1), uuidName, point
                .getX(), point.getY(), getCurrentWidth() / 500.0f, duration);
        audioImageView.showDuration(duration);
        audioImageView.setTime(duration);
        audioImageView.setFile(new File(mAnnotationRootPath + "/rcmds" + File.separator + uuidName));
        audioImageView.setDragView(this, 11, getCurrentWidth(), getCurrentHeight());
        audioImageList.add(audioImageView);
        deleteAudioList.add(DeleteView.newInstance(this, point, sign, pidList.get(currentPage - 1), 12));
    }

    /**
     * 收藏录制语音.
     *
     * @param sign         标记
     * @param location     服务器地址
     * @param locationPath 本地路径
     * @param duration     时长
     */
    public void addQuoteAudioImage(int x, int y, String location, String id, String locationPath, int duration, String sign, String uuidName) {
        YXTLog.i(TAG, "添加音频气泡（addQuoteAudioImage），id：" + sign);

        // Quoted audio without a sign gets a random id and an mp3 name.
        String fileName = uuidName;
        if (TextUtils.isEmpty(sign)) {
            sign = StringUtil.getRandomId();
            fileName = sign + ".mp3";
        }
        disableTextBoxOrTag();
        dismissDeleteIcon();

        AudioImageView audioImageView = new AudioImageView(this);
        audioImageView.setSign(sign);
        audioImageView.setPageId(pidList.get(currentPage - 1));

        // Bubble size: 140 x 60dp on pads, 70 x 30dp on phones.
        int audioHeight = ViewUtil.dp2px(this, DeviceUtil.isPad() ? 60 : 30);
        int audioWidth = ViewUtil.dp2px(this, DeviceUtil.isPad() ? 140 : 70);
        YXTLog.i("距离和范围", y + "  " + audioHeight + "  " + getCurrentHeight());
        // A bubble past the bottom is moved up to fit.
        if (y + audioHeight > getCurrentHeight()) {
            y = getCurrentHeight() - audioHeight;
        }
        audioImageView.setPosition(x, y);
        audioImageView.setLocation(location);
        audioImageView.setLocationPath(locationPath);
        audioImageView.setFileId(id);
        // A command is saved only when the duration is known.
        if (duration != 0) {
            audioImageView.showDuration(duration);
            audioImageView.setTime(duration);
            SpUtil spUtil = SpUtil.INSTANCE;
            spUtil.setMP3Duration(id, duration);
            CmdsUtils cmdsUtils = CmdsUtils.getInstance();
            cmdsUtils.saveAudioCmdsFromData(sign, pidList.get(currentPage - 1), fileName, x, y, getCurrentWidth() / 500.0f, duration, location, id, locationPath);
        }
        audioImageView.setFile(new File(mAnnotationRootPath + "/rcmds" + File.separator + fileName));
        audioImageView.setDragView(this, 11, getCurrentWidth(), getCurrentHeight());
        audioImageList.add(audioImageView);
        audioImageView.getMP3Path();
        deleteAudioList.add(DeleteView.newInstance(this, new IntPoint(x, y), sign, pidList.get(currentPage - 1), 12));
    }

    /**
     * 添加视频气泡.
     *
     * @param duration       时长.
     * @param fileId         id.
     * @param videoThumbPath 视频.
     * @param serverPhoto    图片地址.
     * @param sign           标志.
     */
    public void addVideoImage(int x, int y, int duration, String fileId, String videoThumbPath, String serverPhoto, String sign, String uuidName) {
        // Video bubble from a server file; a missing sign gets a random id.
        YXTLog.i(TAG, "添加视频气泡（addVideoImage），id：" + sign);
        dismissDeleteIcon();
        if (TextUtils.isEmpty(sign)) {
            sign = StringUtil.getRandomId();
        }
        float scale = getCurrentWidth() / 500.0f;

        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        // Command stored first, in reference units.
        cmdsUtils.saveVideoCmds(x, y, scale, uuidName, sign, pidList.get(currentPage - 1), fileId, videoThumbPath, serverPhoto, duration);

        VideoImageView videoImageView = new VideoImageView(this);
        videoImageView.setSign(sign);

        videoImageView.setPosition(new IntPoint(x, y));
        videoImageView.setPageId(pidList.get(currentPage - 1));
        videoImageView.setFileId(fileId);
        videoImageView.setDragView(this, 13, getCurrentWidth(), getCurrentHeight());
        videoImageView.setTime(duration);
        videoImageView.setVideoText(TimeFormatUtil.secondToText(duration));

        videoImageList.add(videoImageView);

        videoDeleteImageList.add(DeleteView.newInstance(this, new IntPoint(x, y), sign, pidList.get(currentPage - 1), 14));
        // Shows review status when some videos are not approved.
        if (!isAllPassed) {
            setVideoImageStatus(videoImageView);
        }
    }

    /**
     * 批注页面添加本地视频.
     *
     * @param path 本地地址
     */
    public VideoImageView addLocalVideo(String path) {
        // Reads the duration and places the bubble two thirds across.
        int duration = FileUtils.getVideoDuration(path);
        YXTLog.i(TAG, "addLocalVideo: duration = " + duration);
        return addLocalVideoImage(getLeftTop(true, imageLayer.getWidth() / 3 * 2), path, path, duration, "", "", "");
    }

    //==============================批注页面添加本地视频==================================================

    /**
     * 添加本地视频.
     *
     * @param position .
     */
    public VideoImageView addLocalVideoImage(IntPoint position, String localPath, String serverPhoto, int duration, String fileId, String sign, String uuidName) {
        // Local video bubble; its path is what onClick uses to queue uploads.
        YXTLog.i(TAG, "添加视频气泡（addLocalVideoImage），id：" + sign);
        dismissDeleteIcon();
        if (TextUtils.isEmpty(sign)) {
            sign = StringUtil.getRandomId();
        }
        String fileName = sign + ".mp4";
        float scale = getCurrentWidth() / 500.0f;

        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        cmdsUtils.saveLocalVideoCmds(position.getX(), position.getY(), scale, fileName, sign, pidList.get(currentPage - 1), localPath, serverPhoto, duration, fileId);

        VideoImageView videoImageView = new VideoImageView(this);
        videoImageView.setSign(sign);

        videoImageView.setPosition(position);
        videoImageView.setPageId(pidList.get(currentPage - 1));
        videoImageView.setPath(serverPhoto);
        videoImageView.setFileId(fileId);
        //判断是否为答案批注
        if (mAnnotationParams.isAnswerPiZhu()) {
            //查找本地视频路径
            String videoLocalPath = getVideoLocalPath(uuidName);
            if (!TextUtils.isEmpty(videoLocalPath)) {
                videoImageView.setPath(videoLocalPath);
            }
        }
        videoImageView.setDragView(this, 13, getCurrentWidth(), getCurrentHeight());
        videoImageView.setTime(duration);
        videoImageView.setVideoText(TimeFormatUtil.secondToText(duration));
        if (!isAllPassed) {
            setVideoImageStatus(videoImageView);
        }
        videoImageList.add(videoImageView);

        videoDeleteImageList.add(DeleteView.newInstance(this, position, sign, pidList.get(currentPage - 1), 14));
        return videoImageView;
    }

    /**
     * 视频收藏
     */
    public void addQuoteVideoImage(int x, int y, CommonFileEntity commonFileEntity) {
        // Quoted video from the collection with a random sign.
        dismissDeleteIcon();

        String sign = StringUtil.getRandomId();
        YXTLog.i(TAG, "添加视频气泡（addQuoteVideoImage），id：" + sign);
        VideoImageView videoImageView = new VideoImageView(this);
        videoImageView.setSign(sign);

        videoImageView.setPosition(new IntPoint(x, y));
        videoImageView.setPageId(pidList.get(currentPage - 1));
        String fileId = commonFileEntity.getMyId();
        videoImageView.setFileId(fileId);

        int duration = (int) commonFileEntity.getDuration();
        float scale = getCurrentWidth() / 500.0f;
        String fileName = sign + ".mp4";

        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        cmdsUtils.saveLocalVideoCmds(x, y, scale, fileName, sign, pidList.get(currentPage - 1), commonFileEntity.getLocation(), commonFileEntity.getLocationPath(), duration, fileId);

        videoImageView.setDragView(this, 13, getCurrentWidth(), getCurrentHeight());
        videoImageView.setTime(duration);
        videoImageView.setVideoText(TimeFormatUtil.secondToText(duration));
        videoImageList.add(videoImageView);

        videoDeleteImageList.add(DeleteView.newInstance(this, new IntPoint(x, y), sign, pidList.get(currentPage - 1), 14));
    }

    /**
     * 删除音频.
     *
     * @param id id.
     */
    public void deleteAudio(String id) {
        // Empty lists or ids do nothing.
        if (ObjectUtils.isEmpty(audioImageList)) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        int i;
        // Runs backwards so removals do not skip entries.
        for (i = audioImageList.size() - 1; i >= 0; i--) {
            AudioImageView image = audioImageList.get(i);
            if (image != null && id.equals(image.sign)) {
                if (image.isPlaying) {
                    stopPlayingAudio();
                }
                YXTLog.i(TAG, "删除音频气泡，id：" + id);
                // Deletes the recorded file along with the bubble.
                image.file.delete();
                imageLayer.removeView(image);
                imageLayer.removeView(deleteAudioList.get(i));
                audioImageList.remove(i);
                deleteAudioList.remove(i);
            }
        }
        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        cmdsUtils.deleteCmds(id);
        // Frees one stacking slot.
        if (currentAudioIndex > 0) {
            currentAudioIndex--;
        }
    }

    /**
     * 获取控制音频气泡.
     *
     * @param id id.
     * @return .
     */
    public DeleteView getDeleteAudio(String id) {
        // Finds the delete control by sign; null when missing.
        int i;
        for (i = 0; i < deleteAudioList.size(); i++) {
            DeleteView deleteView = deleteAudioList.get(i);
            if (deleteView.getSign().equals(id)) {
                return deleteView;
            }
        }
        return null;
    }

    /**
     * 获取控制视频气泡.
     *
     * @param id id.
     * @return .
     */
    public DeleteView getDeleteVideo(String id) {
        // Same for video delete controls.
        int i;
        for (i = 0; i < videoDeleteImageList.size(); i++) {
            DeleteView deleteView = videoDeleteImageList.get(i);
            if (deleteView.getSign().equals(id)) {
                return deleteView;
            }
        }
        return null;
    }

    /**
     * 删除视频.
     *
     * @param id id.
     */
    public void deleteVideo(String id) {
        // Removes the bubble and control, cancels compression and drops the id.
        if (ObjectUtils.isEmpty(videoImageList)) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        int i;
        for (i = 0; i < videoImageList.size(); i++) {
            VideoImageView view = videoImageList.get(i);
            DeleteView deleteView = videoDeleteImageList.get(i);

            if (view.getSign().equals(id)) {
                YXTLog.i(TAG, "删除视频气泡，id：" + id);
                imageLayer.removeView(view);
                imageLayer.removeView(deleteView);
                videoImageList.remove(view);
                videoDeleteImageList.remove(deleteView);
                mRecordVideoTask.cancleCompress(view.getPath());
                deleteVideoIds(view.getFileId());
            }
        }

        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        cmdsUtils.deleteCmds(id);
        if (currentIndex > 0) {
            currentIndex--;
        }
    }

    /**
     * 隐藏所有气泡的删除按钮.
     */
    public void dismissDeleteIcon() {
        // Hides every delete control.
        for (ImageViewSign view : imageSignList) {
            if (view.deleteIconVisible) {
                view.dismissDeleteIcon();
            }
        }

        for (DeleteView deleteView : deleteAudioList) {
            deleteView.dismissDeleteIcon();
        }
        for (DeleteView deleteView : videoDeleteImageList) {
            deleteView.dismissDeleteIcon();
        }
    }

    // 统计对错数量并刷新正确率
    private void addAccuracy(ImageViewSign view) {
        // Counts a new mark and refreshes the score.
        if (view.isErrorSign()) {
            wrongNum++;
        } else if (view.isRightSign()) {
            rightNum++;
        }
        mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
        refreshEvaluateScoreFromAccuracy();
    }

    /**
     * Undoes addAccuracy's count for a deleted mark.
     */
    private void minusAccuracy(ImageViewSign view) {
        if (view.isRightSign()) {
            rightNum--;
        } else if (view.isErrorSign()) {
            wrongNum--;
        }
        mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
        refreshEvaluateScoreFromAccuracy();
    }

    /**
     * Lets the evaluate panel recalculate the score.
     */
    private void refreshEvaluateScoreFromAccuracy() {
        HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
        if (panel != null) {
            panel.refreshScoreFromAccuracy();
        }
    }

    /**
     * 清除类型不为206的气泡
     */
    public void checkHasSeal() {
        // Removes other signs; type 206 marks stay.
        int j = imageSignList.size() - 1;
        for (; j >= 0; j--) {
            ImageViewSign sign = imageSignList.get(j);
            if (sign.getType() == 206) {
                continue;
            } else if (sign.getPid() == pidList.get(currentPage - 1)) {
                imageLayer.removeView(sign);
                imageSignList.remove(j);
            } else {
                imageSignList.remove(j);
            }
            CmdsUtils cmdsUtils = CmdsUtils.getInstance();
            cmdsUtils.deleteCmds(sign.getmyId());
        }
    }

    /**
     * Selects a toolbar button and sets touch and paint mode.
     */
    private void setChecked(int buttonId) {
        //关闭气泡的删除按钮
        dismissDeleteIcon();
        dismissPopWindow();
        currentSelectId = buttonId;
        mToolbar.toggleChecked(buttonId);
        //禁止所有气泡编辑
        disableTextBoxOrTag();
        //确定是否可以画图或橡皮擦
        imageLayer.setCanTouch(mToolbar.recheckNormalButton(buttonId));
        //确定是否是允许画图，画线
        setPaintable(mToolbar.recheckPaintOrEraser(buttonId));
    }

    /**
     * Enables drawing on the current page only.
     */
    private void setPaintable(boolean canPaint) {
        if (drawViewList.size() > currentPage - 1) {
            drawViewList.get(currentPage - 1).setPaintAble(canPaint);
        }
    }

    /**
     * 显示录音弹框
     */
    public void showRecordPop() {
        // Opening again closes the popup; otherwise it is built and shown.
        if (recordPopWindow != null) {
            dismissPopWindow();
        } else {
            recordPopWindow = new RecordPopWindow(this);
            //分别在pad和手机上显示
            if (DeviceUtil.isPad()) {
                recordPopWindow.showPopWindow(mToolbar.mRightButton);
            } else {
                mRecordMp3.setVisibility(View.VISIBLE);
                recordPopWindow.showPopWindow(mToolbar);
            }

            recordPopWindow.setListener(new RecordPopWindow.Listener() {
                @Override
                public String onStart(String fileName) {
                    // Resets zoom before recording; the file goes under rcmds.
                    zoomDrawLayout.zoomTo(1.0f, false);
                    return getRecordPath(fileName);
                }

                @Override
                public void onSuccess(String path, int length) {
                    zoomDrawLayout.zoomTo(1.0f, false);
                    addAudioImage(path, length);
                }

                @Override
                public void onCancel() {
                    dismissPopWindow();
                    micSet();
                    disableTextBoxOrTag();
                }
            });

            // Dismissing clears the reference so the next tap builds a new popup.
            recordPopWindow.setOnDismissListener(() -> {
                if (mRecordMp3 != null) {
                    mRecordMp3.setVisibility(View.GONE);
                }
                recordPopWindow = null;
            });
        }
    }

    /**
     * 隐藏弹框
     */
    public void dismissPopWindow() {
        // Closes record and flip popups.
        if (recordPopWindow != null) {
            recordPopWindow.dismiss();
            recordPopWindow = null;
        }
        if (mFlipPopupWindow != null) {
            mFlipPopupWindow.dismiss();
        }
    }

    /**
     * 获取录音文件存放路径
     *
     * @param fileName 文件名称
     */
    public String getRecordPath(String fileName) {
        // Name "abc" gives root/rcmds/abc.mp3.
        return mAnnotationRootPath + "/rcmds/" + fileName + ".mp3";
    }

    /**
     * 播放mp3文件.
     *
     * @param id   名称.
     * @param view ..
     */
    public void playMp3(String path, String id, AudioImageView view) {
        YXTLog.i(TAG, "Mp3 file on playing. name: " + id);
        // Stops any earlier playback first.
        if (mediaPlayer != null) {
            //全部停止，复原
            stopAllAudio();
            //当前的图标也设置成复原
            view.stopAnim();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            // No URL means a local file; a missing file does nothing.
            if (TextUtils.isEmpty(path)) {
                String location = mAnnotationRootPath + "/rcmds" + File.separator + id;
                if (!FileUtils.isExist(location)) {
                    return;
                }
                mediaPlayer.setDataSource(location);
            } else {
                mediaPlayer.setDataSource(path);
            }

            view.startAnim();
            // Prepares in the background and starts when ready.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.start();
                view.startAnim();
            });
            // Releases the player when playback ends.
            mediaPlayer.setOnCompletionListener(mp -> {
                view.stopAnim();
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            });
        } catch (IOException e) {
            YXTLog.e(TAG, "Play mp3 file exception. " + e);
        }
    }

    //==============编辑页面播放音频===================================

    /**
     * 播放录制音频气泡.
     */
    public void playMp3Process(String path, String audioName, AudioImageView view) {
        // Tapping the playing bubble toggles pause and resume.
        if (currentplayingName.equals(audioName)) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    view.stopAnim();
                } else {
                    mediaPlayer.start();
                    view.startAnim();
                }
                return;
            }
        }
        playMp3(path, audioName, view);
        currentplayingName = audioName;
    }

    /**
     * 全部语音暂停，防止混乱.
     */
    private void stopAllAudio() {
        // Resets every playing bubble's icon.
        for (int i = 0; i < audioImageList.size(); i++) {
            AudioImageView audioImageView = audioImageList.get(i);
            if (audioImageView.isPlaying) {
                audioImageView.stopAnim();
            }
        }
    }

    //==================================数据上传=====================================================

    /**
     * 发送批注数据.
     */
    private void sendAnnotationData() {
        // Blocks the draft timer during the upload.
        mIsUploadingAnnotation = true;
        saveAnnotationImage(() -> {
            YXTLog.i(TAG, "Start upload annotation data.");
            String path = mAnnotationRootPath + File.separator + "info.plist";
            // Picture books store a GZIP plist and upload the book.
            if (mIsMiniBook) {
                FileUtils.createFile(mAnnotationRootPath, path);
                FileUtils.writeFile(path, FunctionUtil.getGZIP(getMiniBookCmds()));
                sendMiniBook();
            } else {
                String cmds = getHomeworkCmds(path);
                FileUtils.writeFile(path, cmds, false);
                // Answer annotation returns its data to the caller instead of uploading.
                if (mAnnotationParams.isAnswerPiZhu()) {
                    dismissLoadingDialog();
                    String localRcmdsFilePath = BaseUtil.getHomeworkRcmdsPath(mContext, mAnnotationParams.getHomeworkRootPath());
                    FileProcess.copyDirectory(mAnnotationRootPath + "/rcmds", localRcmdsFilePath);
                    YXTLog.i(TAG, "deleteFile.");
                    FileUtils.deleteFile(mAnnotationRootPath + File.separator + "info.plist");

                    Intent upData = new Intent();
                    upData.putExtra("answer_pizhu_label", cmds);
                    upData.putExtra("answer_pizhu_videopath", getAllLocalVideoPath());
                    setResult(RESULT_OK, upData);
                    finish();
                } else {
                    sendHomework();
                }
                YXTLog.printLongLog(1, TAG, "Plist on sendCheckHomeWork. " + cmds);
            }
        });
    }

    /**
     * 保存批注图片.
     *
     * @param callBack .
     */
    private void saveAnnotationImage(Runnable callBack) {
        // With no pages the callback runs at once; otherwise after a background save.
        if (ObjectUtils.isEmpty(drawViewList)) {
            if (callBack != null) {
                callBack.run();
            }
        } else {
            new SilentSaveTask(drawViewList, imagePathList, callBack).execute();
        }
    }

    private void sendMiniBook() {
        // Collects video ids to relate after upload.
        List<String> refFile = CmdsUtils.getInstance().mergeVideoIds(ArrayUtil.getNonNullList(listVideoIds));

        String sourcePath = ArrayUtil.getElement(imagePathList, 0, "");
        UploadMiniBook.uploadMiniBook(this, sourcePath, mAnnotationRootPath, miniBookName,
                miniBookGroupId, refFile, mIsCreated, mIsCoursewareAnnotation,
                new DataService.UploadMiniBookResult() {
                    @Override
                    public void fail() {
                        sendMiniBookFail();
                    }

                    @Override
                    public void succeed(int refId, final String id) {
                        // Videos are related to the new book id or the group id.
                        if (!refFile.isEmpty()) {
                            DataService.getService().relativeVideoFile(mIsCreated ? id : miniBookGroupId, refId, refFile,
                                    new DataService.RelativeVideoFileResult() {

                                        @Override
                                        public void fail() {
                                            YXTLog.e(TAG, "send Mini Book fail.");
                                            sendMiniBookFail();
                                        }

                                        @Override
                                        public void succeed() {
                                            YXTLog.i(TAG, "send Mini Book succeed.");
                                            saveCoursewareAnnotation(id);
                                            sendMiniBookSucceed();
                                        }
                                    });
                        } else {
                            saveCoursewareAnnotation(id);
                            sendMiniBookSucceed();
                        }
                    }
                });
    }

    /**
     * Builds the book plist: page commands, marks, texts, tags, answers and visited-page records.
     */
    private String getMiniBookCmds() {
        String cmds = "";

        try {
            JSONObject json = new JSONObject();
            if (OrgSettingUtil.isEnableZyVideo()) {
                json.put("version", "8.1");
            }
            json.put("cmds", ZyJsonUtil.toCmdImageList(pidList, imagePathList));
            json.put("module", "rcmds");
            json.put("rcmds", new JSONArray());

            JSONArray rcmds = json.optJSONArray("rcmds");
            JSONArray cmds201 = ZyJsonUtil.toCmd201List(pidList, imagePathList, list_width, list_height);
            if (cmds201.length() > 0) {
                for (int i = 0; i < cmds201.length(); i++) {
                    JSONArray commandJson = (JSONArray) cmds201.get(i);
                    if (commandJson != null) {
                        rcmds.put(commandJson);
                    }
                }
            }

            // Stores accuracy counts before writing commands.
            CmdsUtils.getInstance().addRightAndWrong(rightNum, wrongNum);
            JSONArray plistJArray = CmdsUtils.getInstance().writeToPlistWithIdExtraction(
                    CmdsUtils.getInstance().cmdsList, rcmds);

            get302Command(plistJArray);
            get220Command(plistJArray);
            get303Command(plistJArray);

            // Page ids that already have a 207 entry are not added again.
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < plistJArray.length(); i++) {
                JSONArray jArray = new JSONArray(plistJArray.get(i).toString());
                if (jArray.length() >= 2 && jArray.getInt(1) == 207) {
                    list.add(jArray.getInt(2));
                }
            }

            for (int i = 0; i < changePic.length(); i++) {
                JSONArray jArray = new JSONArray(changePic.get(i).toString());
                if (jArray.optInt(1) == 207 && !list.contains(jArray.optInt(2))) {
                    plistJArray.put(jArray);
                }
            }

            deleteRepetitionCmds(plistJArray);
            getWorkAnnotation(plistJArray);

            // Count used to detect later changes.
            mNextEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(plistJArray);
            cmds = json.toString();

            YXTLog.printLongLog(1, TAG, "Result cmds on getMiniBookCmds. " + cmds);

        } catch (Exception e) {
            // On error the dialogs close and the result may be empty.
            dialogDismiss();
            YXTLog.e(TAG, "Upload mini book exception. " + e);
        }

        return cmds;
    }

    /**
     * Reads evaluation dimensions; a missing required field stops the parse.
     */
    public void parseTemplateInfos(String cmds) {
        try {
            JSONObject jsonObjectPlist = new JSONObject(cmds);
            JSONObject commentInfo = jsonObjectPlist.getJSONObject("commentInfo");
            JSONArray templateInfos = commentInfo.getJSONArray("templateInfos");
            int len = templateInfos.length();
            List<GetTemplateResp.PlistTemplateDimensions> plistTemplateDimensions = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject oneTemplateInfo = templateInfos.getJSONObject(i);

                String comment = "";
                if (oneTemplateInfo.has("comment")) {
                    comment = oneTemplateInfo.getString("comment");
                }
                GetTemplateResp.PlistTemplateDimensions onePlistTemplateDimensions = new GetTemplateResp
                        .PlistTemplateDimensions(oneTemplateInfo.getString("name"), comment,
                        oneTemplateInfo.getString("ratingName"), oneTemplateInfo.getInt("score"));
                plistTemplateDimensions.add(onePlistTemplateDimensions);
            }
            mPlistTemplateDimensions = plistTemplateDimensions;
            YXTLog.i(TAG, "parseTemplateInfos success, plistTemplateDimensions:" + mPlistTemplateDimensions);
        } catch (JSONException e) {
            YXTLog.i(TAG, "parseTemplateInfos error. Perhaps there is no templateInfos." + "Exception: "
                    + e.getMessage());
        }
    }

    /**
     * Rebuilds the homework plist from disk and current state; returns "" when missing.
     */
    private String getHomeworkCmds(String homeworkCmdsPath) {
        if (TextUtils.isEmpty(homeworkCmdsPath)) {
            return "";
        }

        String plistStr = FileUtils.readFile2(homeworkCmdsPath);
        if (TextUtils.isEmpty(plistStr))
            return "";
        String cmds = "";
        try {
            JSONObject jsonObject = new JSONObject(plistStr);
            double version = jsonObject.optDouble("version", 0.0);
            // Version below 8 becomes 8.0; video support writes "8.1".
            if (version < 8) {
                jsonObject.put("version", 8.0);
            }
            if (OrgSettingUtil.isEnableZyVideo()) {
                jsonObject.put("version", "8.1");
            }

            // Parses templates once.
            if (mPlistTemplateDimensions == null) {
                parseTemplateInfos(plistStr);
            }

            // Skipped evaluation uses the original score and comment.
            if (jump) {
                score = evaluate_score;
                mEvaluationContent = evaluate_comment;
            } else {
                score = getMyScore();
                mEvaluationContent = ss_something;
            }

            //保存评语
            String grade = jump ? this.evaluate_label2 : this.grade;
            // Saves the grade as a command.
            CmdsUtils.getInstance().saveEvaluateCmds(grade);
            List<Object> evaluateImageList = CmdsUtils.getInstance().getEvaluateImages(mEvaluateImages);
            String evaluateImages = "";
            if (!ObjectUtils.isEmpty(evaluateImageList)) {
                evaluateImages = new Gson().toJson(evaluateImageList);
            }
            // Comment info holds grade, score, text and images.
            JSONObject commentInfo = CommentInfo.genJSONObject(grade, score, mEvaluationContent, evaluateImages);
            HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
            if (panel != null) {
                commentInfo.put("templateInfos", panel.getEvaluateTemplateList());
                commentInfo.put("gradeScore", gradeScore);
            }
            jsonObject.put("commentInfo", commentInfo);
            jsonObject.put("module", "rcmds");
            jsonObject.put("rcmds", new JSONArray());

            JSONArray rcmds = jsonObject.optJSONArray("rcmds");
            // Stores accuracy counts before writing commands.
            CmdsUtils.getInstance().addRightAndWrong(rightNum, wrongNum);

            ArrayList<Object> list = CmdsUtils.getInstance().cmdsList;
            for (int k = 0; k < list.size(); k++) {
                JSONArray cmdJSONArray;

                String str = list.get(k).toString();

                // OSS entries are JSON text; others are lists.
                if (str.contains("oss")) {
                    cmdJSONArray = new JSONArray(list.get(k).toString());
                } else {
                    ArrayList<Object> arrayList = (ArrayList<Object>) list.get(k);
                    cmdJSONArray = new JSONArray(arrayList.toString());
                }
                rcmds.put(cmdJSONArray);
            }

            // Copies stored commands until the first 300 or 301.
            for (int i = 0; i < rcmdsInfoPlist.length(); i++) {

                JSONArray jsonArray = new JSONArray(rcmdsInfoPlist.get(i).toString());

                if (!ObjectUtils.isOutOfBounds(jsonArray, 2)) {
                    int cmId = jsonArray.getInt(1);
                    if (300 == cmId || 301 == cmId) {
                        break;//遇到 300/301 命令即停止
                    }
                }

                rcmds.put(jsonArray);
            }


            // Adds texts, tags and AI answers.
            get302Command(rcmds);
            get220Command(rcmds);
            get303Command(rcmds);

            // Page ids that already have a 207 entry are not added again.
            List<Integer> list1 = new ArrayList<>();

            for (int i = 0; i < rcmds.length(); i++) {
                JSONArray jArray = new JSONArray(rcmds.get(i).toString());
                if (jArray.length() >= 2 && jArray.getInt(1) == 207) {
                    list1.add(jArray.getInt(2));
                }
            }

            for (int i = 0; i < changePic.length(); i++) {
                JSONArray jArray = new JSONArray(changePic.get(i).toString());
                if (jArray.optInt(1) == 207 && !list1.contains(jArray.optInt(2))) {
                    rcmds.put(jArray);
                }
            }
            deleteRepetitionCmds(rcmds);

            // Cover is the first page image.
            if (imagePathName.size() > 0) {
                coverPath = "rcmds/" + imagePathName.get(0);
            }

            if (pgDuration > 0) {
                aPgDuration = (new Date().getTime() - pgDuration) / 1000;
            }

            // Voice time from rcmds.
            time = FunctionUtil.getDuration(rcmds.toString());
            getWorkAnnotation(rcmds);
            // Count used to detect later changes.
            mNextEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmds);

            cmds = jsonObject.toString();
            YXTLog.printLongLog(1, TAG, "Result cmds on saveHomewordCmds. " + cmds);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse data excepton on saveHomewordCmds. " + e);
        }
        return cmds;
    }

    /**
     * 移除 300/301 命令
     *
     * @param plistJArray 命令列表
     * @throws JSONException
     */
    private void deleteRepetitionCmds(JSONArray plistJArray) throws JSONException {
        if (ObjectUtils.isEmpty(plistJArray)) {
            return;
        }
        for (int i = 0; i < plistJArray.length(); i++) {
            JSONArray cmdJSONArray = new JSONArray(plistJArray.get(i).toString());
            if (cmdJSONArray.length() > 1) {
                int cmd = (int) cmdJSONArray.get(1);
                if (300 == cmd || 301 == cmd) {
                    plistJArray = JSONArrayUtil.removeJson(i, plistJArray);
                }
            }
        }
    }

    /**
     * 获取当前评分
     *
     * @see EvaluateScoreView#adjustScore
     */
    public String getMyScore() {
        // Trims the score and adjusts it when the total is known.
        String tmpScore = ss_score.trim();
        if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
            return EvaluateScoreView.adjustScore(mZyDetailResponse.zuoyes.totalScore, tmpScore, scoreLabel);
        } else {
            return tmpScore;
        }
    }

    /**
     * JSON array of all video file ids.
     */
    public String getRefFiles() {
        JSONArray refFilesJA = new JSONArray();
        for (int i = 0; i < videoImageList.size(); i++) {
            refFilesJA.put(videoImageList.get(i).getFileId());
        }
        return refFilesJA.toString();
    }

    /**
     * Zips the folder, then sends courseware, correction or revision.
     */
    private void sendHomework() {
        final String localZipPath = BaseUtil.getHomeworkFolderPath(CheckHomeWorkActivity.this, StringUtil.getRandomId() + ".briretix");
        ZIP.ZipFolder(mAnnotationRootPath, localZipPath);//zip->briretix

        final String refFiles = getRefFiles();//视频以文件id的形式保存

        // 原件fileId不为空，且zyId为空，说明是一个映雪通云课件的批改，此时走映雪通发送图片和作业命令的流程
        if (!TextUtils.isEmpty(pizhuFileId) && TextUtils.isEmpty(zyId)) {
            uploadAnnotationFiles(pizhuFileId, mAnnotationRootPath);
            return;

        } else if (!TextUtils.isEmpty(pizhuUrl) && !pizhuUrl.equals("zaipigai")) {
            //在服务器，在批改，
            // 获取zy.plaso压缩包的路径+文件名//zy.briretix
            if (isZyj) {
                mCorrectionParams = getCorrectionParams(refFiles, mEvaluationContent, localZipPath, null, false);
                DataService.getService().checkHomeWork(isZyj, url, mCorrectionParams);
            } else {
                ZySendToOSSUtil.pizhuProcess(mAnnotationRootPath, zyId, pizhuFileId, new OssUtil.SendSucceed() {
                    @Override
                    public void succeed(final String ossLocation, final String token, ArrayList<Map<String,
                            Object>> list) {
                        mCorrectionParams = getCorrectionParams(refFiles, mEvaluationContent, ossLocation, token,
                                false);
                        DataService.getService().checkHomeWork2(isZyj, "yxt/servlet/zuoye/pigai", mCorrectionParams);
                    }

                    @Override
                    public void fail() {
                        YXTLog.e(TAG, "sendHomework fail.");
                        dialogDismiss();
                        runOnUiThread(() -> {
                            ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.tip_upload_failed);
                            handleSendHomeworkFailed();
                        });
                    }
                });
            }
        } else {
            //在服务器，在再批改，
            // 获取zy.plaso压缩包的路径+文件名//zy.briretix
            if (isZyj) {
                mCorrectionParams = getCorrectionParams(refFiles, mEvaluationContent, localZipPath, null, true);
                DataService.getService().revisionHomeWork(isZyj, mCorrectionParams);
            } else {
                ZySendToOSSUtil.pizhuProcess(mAnnotationRootPath, zyId, pizhuFileId, new OssUtil.SendSucceed() {
                    @Override
                    public void succeed(final String ossLocation, final String token, ArrayList<Map<String,
                            Object>> list) {
                        mCorrectionParams = getCorrectionParams(refFiles, mEvaluationContent, ossLocation, token,
                                true);
                        DataService.getService().revisionHomeWork2(isZyj, "yxt/servlet/zuoye/zaipigai", mCorrectionParams);
                    }

                    @Override
                    public void fail() {
                        dialogDismiss();
                        runOnUiThread(() -> {
                            ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.tip_upload_failed);
                            handleSendHomeworkFailed();
                        });
                    }
                });
            }
        }
    }

    /**
     * Restores the send button and allows timed saves again.
     */
    private void handleSendHomeworkFailed() {
        HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
        if (panel != null) {
            panel.restoreSendButtonState();
        }
        mIsUploadingAnnotation = false;
    }

    /**
     * Builds submit params; revisions and re-corrections use other keys.
     */
    private Map<String, Object> getCorrectionParams(String refFiles, String mEvaluationContent,
                                                    String homeworkCmdsPath, String token, boolean isRevision) {
        Map<String, Object> params = new HashMap<>();
        params.put("duration", String.valueOf(0));
        params.put("zuoyesId", zyId);
        params.put("type", String.valueOf(5));
        params.put("errNum", String.valueOf(wrongNum));
        params.put("correctNum", String.valueOf(rightNum));
        params.put("fileId", pizhuFileId);
        params.put("bitStatus", String.valueOf(bitStatus));
        params.put("refFiles", refFiles);
        params.put("cover", coverPath);
        params.put("pgDuration", String.valueOf(aPgDuration));
        params.put("voiceDuration", String.valueOf(time));
        params.put("pigaiStartTime", String.valueOf(mPigaiStartTime));

        JSONArray templateList = new JSONArray();
        HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
        if (panel != null) {
            templateList = panel.getEvaluateTemplateList();
        }

        if (!isRevision) {
            params.put("gradeScore", gradeScore);
            params.put("evalDimensions", templateList);
        } else {
            params.put("gradeRevScore", gradeScore);
            params.put("evalRevDimensions", templateList);
        }

        // Optional values are added only when present.
        if (!TextUtils.isEmpty(homeworkCmdsPath)) {
            params.put("location", homeworkCmdsPath);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("uploadToken", token);
        }
        if (!ObjectUtils.isEmpty(listVideoIds)) {
            params.put("videos", new JSONArray(listVideoIds).toString());
        }
        String tipsString = mWorkAnnotation == null ? null : mGson.toJson(mWorkAnnotation);
        if (!TextUtils.isEmpty(tipsString)) {
            params.put("cmdStatistics", tipsString);
        }

        //非 isZyj 且允许回评时设置是否自动回评
        if (!isZyj) {
            if (enableRevise) {
                params.put("revise", String.valueOf(revisionLabel));
            }
        }

        // Skipped evaluation uses the original label.
        String grade = jump ? this.evaluate_label2 : this.grade;
        if (!TextUtils.equals(pizhuUrl, "zaipigai")) {
            params.put("score", String.valueOf(score));
            params.put("comment", mEvaluationContent);
            params.put("grade", grade);
        } else {
            params.put("score_dz", String.valueOf(score));
            params.put("comment_dz", mEvaluationContent);
            params.put("grade_dz", grade);
        }
        return params;
    }

    /**
     * 统计批注/擦除数量
     *
     * @param plistJArray 命令列表
     * @see CmdsUtils#getAnnotationCounts(JSONArray, int)
     * @see CmdsUtils#getAnnotationTextCounts(JSONArray)
     * @see CmdsUtils#getMarkingCounts(JSONArray, int)
     * @see #getDrawPathCounts(boolean)
     */
    private void getWorkAnnotation(JSONArray plistJArray) {
        if (plistJArray == null) {
            return;
        }
        if (mWorkAnnotation == null) {
            mWorkAnnotation = new WorkAnnotationBean();
        }
        // Totals add server history to current strokes.
        mWorkAnnotation.lineNum = mLastHandwritingNum + getDrawPathCounts(false);
        mWorkAnnotation.textNum = CmdsUtils.getInstance().getAnnotationCounts(plistJArray, 302);
        mWorkAnnotation.tickNum = CmdsUtils.getInstance().getMarkingCounts(plistJArray, 0);
        mWorkAnnotation.crossNum = CmdsUtils.getInstance().getMarkingCounts(plistJArray, 1);
        mWorkAnnotation.tagNum = CmdsUtils.getInstance().getAnnotationCounts(plistJArray, 220);
        mWorkAnnotation.audioNum = CmdsUtils.getInstance().getAnnotationCounts(plistJArray, 203);
        mWorkAnnotation.videoNum = CmdsUtils.getInstance().getAnnotationCounts(plistJArray, 210);
        mWorkAnnotation.wkNum = CmdsUtils.getInstance().getAnnotationCounts(plistJArray, 208);
        mWorkAnnotation.rubberNum = mLastEraserNum + getDrawPathCounts(true);
        mWorkAnnotation.wordsNum = CmdsUtils.getInstance().getAnnotationTextCounts(plistJArray);
        YXTLog.i(TAG, "Get work annotation. " + mWorkAnnotation.toString());
    }

    /**
     * No closing animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Cleans up dialogs, receivers, timers and handlers.
        AppraiseGlobalLoading.onAnnotationActivityDestroy();

        DocCenterQuote.setLabel(false);
        DocCenterQuote.setCanUseMyMini(false);

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mFlipPopupWindow != null) {
            mFlipPopupWindow.dismiss();
            mFlipPopupWindow = null;
        }

        dismissWrongQuestionConfirmDialog();

        // 销毁页面时调用停止批改
        if (mIsCoursewareAnnotation) {
            // Courseware stops correction when leaving.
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

    /**
     * Sets the pen colour and the toolbar dot.
     */
    public void setPaintColor(int color) {
        if (DrawingView.mPaint != null) {
            DrawingView.mPaint.setColor(color);
        }
        //设置画笔的颜色的同时改变toolbar中画笔中圆点的颜色
        mToolbar.mPaintButton.setDotColor(color);
    }

    /**
     * Scales width by screen density.
     */
    public void setPaintWidth(float width) {
        if (DrawingView.mPaint != null) {
            DrawingView.mPaint.setStrokeWidth(width * ScreenUtils.getDpi(this));
        }
    }

    /**
     * Sets eraser width.
     */
    public void setEraserSize(int size) {
        if (DrawingView.mEraserPaint != null) {
            DrawingView.mEraserPaint.setStrokeWidth(size);
        }
    }

    /**
     * 初始化DrawingView的画笔
     */
    public void initPaint() {
        if (DrawingView.mPaint != null && DrawingView.mEraserPaint != null) {
            DrawingView.mPaint.setColor(Color.rgb(251, 40, 2));
            mToolbar.mPaintButton.setDotColor(Color.rgb(251, 40, 2));
            DrawingView.mPaint.setStrokeWidth(2);
            DrawingView.mEraserPaint.setStrokeWidth(25);
            DrawingView.mMode = 1;
        }
    }

    /**
     * Closes the text popup.
     */
    public void setTextLayoutGone() {
        if (mTextPopupWindow != null && mTextPopupWindow.isShowing()) {
            mTextPopupWindow.dismiss();
        }
    }

    /**
     * Closes popups except the given one.
     */
    public void hideAll(int i) {
        resetBubble();
        if (i != 2) {
            if (mTextPopupWindow != null && mTextPopupWindow.isShowing()) {
                mTextPopupWindow.dismiss();
            }
        }

        if (i != 1) {
            if (mPaintPopupWindow != null && mPaintPopupWindow.isShowing()) {
                mPaintPopupWindow.dismiss();
            }
        }

        if (i != 3) {
            if (mEraserPopupWindow != null && mEraserPopupWindow.isShowing()) {
                mEraserPopupWindow.dismiss();
            }
        }

        // Closing flip resets the page's mode.
        if (i != 7) {
            if (mPictureFlip != null && mPictureFlip.getVisibility() == View.VISIBLE) {
                mPictureFlip.setVisibility(View.GONE);
                DrawingView tempView = ArrayUtil.getElement(drawViewList, currentPage - 1);
                if (tempView == null) return;
                tempView.setConvertType(0);
            }
        }
    }


    /**
     * 在给定的坐标添加文本或者标注
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    public void addText(int x, int y) {
        // Adds a text box or tag at the tap.
        disableTextBoxOrTag();
        float textSize = 18;
        MyText newS1 = null;
        String id = StringUtil.getRandomId();
        if (currentFunction == FUN_TEXT) {
            newS1 = new MyText(this, MyText.TextType.TEXT, true);
        } else if (currentFunction == FUN_LABEL) {
            // Tags need a selected tag.
            if (TextUtils.isEmpty(tagText)) {
                ToastUtil.showToastDialog(this, R.string.tag_please_select);
                return;
            }
            newS1 = new MyText(this, MyText.TextType.TAG, true);
            newS1.setTextColor(ContextCompat.getColor(this, R.color.color_FFFA2524));
            setIsCanUndo(true);
        }
        newS1.setActivity(this);
        newS1.setClickable(true);
        newS1.setMyId(id);
        newS1.setPid(pidList.get(currentPage - 1));
        newS1.setCanEdited(true);
        newS1.setxPosition(x);
        newS1.setyPosition(y);
        newS1.setCurrentWH(getCurrentWH());

        float paramW = 500;
        // Text scale from the page width in dp divided by 500.
        double ratioSize = ViewUtil.px2dp2(this, getCurrentWidth()) / paramW;
        if (currentFunction == FUN_TEXT) {
            if (!mTextMap.containsKey(pidList.get(currentPage - 1))) {
                List<MyText> list = new ArrayList<>();
                mTextMap.put(pidList.get(currentPage - 1), list);
            }
            newS1.setTextColor(TextPopupWindow.Companion.getTextColorFromSp());
            newS1.setTextSize(TextPopupWindow.Companion.getTextSizeFromSp(), (float) ratioSize);
            // Duplicate ids are not added.
            if (!isTextPresent(pidList.get(currentPage - 1), newS1)) {
                mTextMap.get(pidList.get(currentPage - 1)).add(newS1);
            }
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.leftMargin = x;
            params2.topMargin = y;
            imageLayer.addView(newS1, params2);
        } else if (currentFunction == FUN_LABEL) {
            if (!mTagMap.containsKey(pidList.get(currentPage - 1))) {
                List<MyText> list = new ArrayList<>();
                mTagMap.put(pidList.get(currentPage - 1), list);
            }
            newS1.setTextSize(textSize, (float) ratioSize);
            newS1.setTextContent(tagText);
            if (!isTagPresent(pidList.get(currentPage - 1), newS1)) {
                mTagMap.get(pidList.get(currentPage - 1)).add(newS1);
            }
            // Measures the tag to keep it inside the page.
            newS1.measure(
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
            int mWidth = newS1.getMeasuredWidth();
            int mHeight = newS1.getMeasuredHeight();
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.leftMargin = Math.min(x, getCurrentWidth() - mWidth);
            if (y > getCurrentHeight() - mHeight) {
                params2.topMargin = getCurrentHeight() - mHeight;
            } else {
                // Tags normally rise 73.5dp above the tap.
                params2.topMargin = y - ViewUtil.dp2px(this, 73.5f);
            }
            imageLayer.addView(newS1, params2);
        }
        // Adds to undo.
        drawViewList.get(currentPage - 1).addDrawPath(newS1);
        setIsCanUndo(true);
    }

    /**
     * Updates the record button.
     */
    public void micSet() {
        mToolbar.micSet();
    }

    /**
     * 把各页的文本写入302命令
     */
    private void get302Command(JSONArray jsa) {
        // Writes each page's text boxes at current scale.
        if (layoutParamList.isEmpty()) return;
        float ratio = getCurrentWidth() / 500.0f;
        for (Integer pid : mTextMap.keySet()) {
            List<MyText> list = mTextMap.get(pid);
            if (list == null) continue;
            for (MyText t : list) {
                jsa.put(t.toTextJSONArray(rcmdsInfoPlist, ratio));
            }
        }
    }

    /**
     * 把各页的标注写入220命令
     */
    private void get220Command(JSONArray jsa) {
        // Writes each page's tags.
        if (layoutParamList.isEmpty()) return;
        float ratio = getCurrentWidth() / 500.0f;
        for (Integer pid : mTagMap.keySet()) {
            List<MyText> list = mTagMap.get(pid);
            if (list == null || list.isEmpty()) continue;
            for (MyText t : list) {
                jsa.put(t.toTagJSONArray(rcmdsInfoPlist, ratio));
            }
        }
    }

    /**
     * 把各页的AI答案写入303命令
     */
    private void get303Command(JSONArray jsa) {
        // Writes each page's AI answers.
        if (layoutParamList.isEmpty()) return;
        float ratio = getCurrentWidth() / 500.0f;
        for (Integer pid : map_ai.keySet()) {
            List<AnswerView> list = map_ai.get(pid);
            if (list == null || list.isEmpty()) continue;
            for (AnswerView t : list) {
                try {
                    jsa.put(t.to303JsonArray(ratio));
                } catch (Exception e) {
                    YXTLog.e(TAG, "error: " + e);
                }
            }
        }
    }

    /**
     * Enables or disables undo.
     */
    public void setIsCanUndo(boolean isCanUndo) {
        mToolbar.mUndoButton.setChecked(isCanUndo);
    }

    /**
     * Deletes by id from the page's texts and tags.
     */
    public void deleteTextOrTag(String id) {
        deleteTextOrTag(mTextMap.get(pidList.get(currentPage - 1)), id);
        deleteTextOrTag(mTagMap.get(pidList.get(currentPage - 1)), id);
    }

    public void deleteTextOrTag(List<MyText> list, String id) {
        if (list == null) {
            return;
        }
        Iterator<MyText> iterator = list.iterator();
        while (iterator.hasNext()) {
            MyText tempMyText = iterator.next();
            if (tempMyText.getMyId().equals(id)) {
                iterator.remove();
                imageLayer.removeView(tempMyText);
            }
        }
    }

    /**
     * Ends editing on the current page's texts and tags.
     */
    public void disableTextBoxOrTag() {
        if (pidList.size() <= currentPage - 1) {
            return;
        }
        disableTextOrTag(mTagMap.get(pidList.get(currentPage - 1)));
        disableTextOrTag(mTextMap.get(pidList.get(currentPage - 1)));
    }

    private void disableTextOrTag(List<MyText> list) {
        if (list == null || list.isEmpty()) return;
        for (MyText tempText : list) {
            if (tempText.getCanEdited()) {
                tempText.setCanEdited(false);
                tempText.setGone();
                tempText.disableActive();
            }
        }
    }

    /**
     * Returns true only when it closed an open box.
     */
    public boolean canAddTextBoxOrTag() {
        List<MyText> list = null;
        if (currentFunction == FUN_TEXT) {
            list = mTextMap.get(pidList.get(currentPage - 1));
        } else if (currentFunction == FUN_LABEL) {
            list = mTagMap.get(pidList.get(currentPage - 1));
        }

        if (list == null || list.isEmpty()) return false;

        boolean isChange = false;
        for (MyText tempText : list) {
            if (tempText.getCanEdited()) {
                isChange = true;
                tempText.setCanEdited(false);
                tempText.setGone();
                tempText.disableActive();
            }
        }

        return isChange;
    }

    /**
     * Empty text and tag lists per page id.
     */
    private void initMap(List<Integer> pidArr) {
        for (int i = 0; i < pidArr.size(); i++) {
            mTextMap.put(pidArr.get(i), new ArrayList<>());
            mTagMap.put(pidArr.get(i), new ArrayList<>());
        }
    }

    /**
     * AI lists keyed 1 to n.
     */
    private void initMapAnswer(List<Integer> pidArr) {
        for (int i = 0; i < pidArr.size(); i++) {
            map_ai.put(i + 1, new ArrayList<>());
        }
    }

    /**
     * 初始化标注
     */
    private void initTag(JSONArray ss, boolean withView) {
        float ratioW = getCurrentWidth() / 500.0f;
        float paramW = 500;
        double ratioSize = ViewUtil.px2dp2(this, getCurrentWidth()) / paramW;

        try {
            // Tag fields: id, page, text, position, colour, font.
            int s3Id = ss.getInt(2);
            int type = ss.getInt(3);
            MyText myText = new MyText(this, MyText.TextType.TAG, false);
            myText.setPid(type);
            myText.setMyId(String.valueOf(s3Id));
            myText.setCurrentWH(getCurrentWH());
            myText.setGone();
            myText.setCanEdited(false);
            myText.setActivity(this);
            JSONArray s5 = (JSONArray) ss.get(5);
            myText.setTagPosition(s5, ratioW);
            JSONArray jsonArray = (JSONArray) ss.get(7);
            myText.setTagColor(jsonArray);
            myText.setFontStyle(ss.getString(8));
            myText.setTextSize(18, (float) ratioSize);
            myText.tag_tv_tagView.setText(ss.getString(4));
            myText.setTextColor(ContextCompat.getColor(this, R.color.color_FFFA2524));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myText.tag_parent.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            myText.tag_parent.setLayoutParams(params);
            if (!isTagPresent(type, myText)) {
                mTagMap.get(type).add(myText);
            }
            if(withView) {
                imageLayer.addView(myText);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    /**
     * Missing list counts as present, so add is skipped.
     */
    private boolean isTagPresent(int type, MyText myText) {
        List<MyText> myTexts = mTagMap.get(type);
        if (myTexts == null) return true;
        for (MyText text : myTexts) {
            if (text == null) continue;
            // 通过Id判断是否已经存在
            if (TextUtils.equals(myText.getMyId(), text.getMyId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ten or more entries means SDK sizing.
     */
    private void initTextBox(JSONArray ss, boolean withView) {
        if(ss == null) return;
        boolean isSdk = false;
        if (ss.length() >= 10) {
            isSdk = true;
        }
        double widthRatio = getCurrentWidth() / 500.0f,
                sizeRatio = 1;
        if (isSdk) {
            float paramW = 500;
            sizeRatio = ViewUtil.px2dp2(this, getCurrentWidth()) / paramW;
        }

        try {
            int type = ss.getInt(3);
            MyText myText = new MyText(this, MyText.TextType.TEXT, isSdk);
            myText.setMyId("" + ss.getInt(2));
            myText.setPid(type);
            myText.tv.setLineSpacing((float) (2 * sizeRatio), 1);
            myText.tv.setText(ss.getString(4));
            myText.setCurrentWH(getCurrentWH());
            myText.setGone();
            myText.setCanEdited(false);
            myText.setActivity(this);
            JSONArray s5 = (JSONArray) ss.get(5);
            myText.setTextSize(s5, (float) sizeRatio);

            JSONArray jsonArray = (JSONArray) ss.get(6);
            myText.setColor(jsonArray);

            JSONArray jsonArrays2 = (JSONArray) ss.get(7);
            myText.setPosition(jsonArrays2, widthRatio);

            JSONArray s8 = (JSONArray) ss.get(8);
            myText.setTextParentBoxSize(s8, widthRatio);

            if (!isTextPresent(type, myText)) {
                mTextMap.get(type).add(myText);
            }
            if(withView) {
                imageLayer.addView(myText);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Failed to load text. " + e);
        }
    }

    private boolean isTextPresent(int type, MyText myText) {
        List<MyText> myTexts = mTextMap.get(type);
        if (myTexts == null) return true;
        for (MyText text : myTexts) {
            if (text == null) continue;
            // 通过Id判断是否已经存在
            if (TextUtils.equals(myText.getMyId(), text.getMyId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds AI answer views only for the current page.
     */
    private void initAnswerView(JSONArray ss, int currentPid) {
        try {
            int id = ss.getInt(2);
            int pid = ss.getInt(3);
            if (pid != currentPid) {
                return;
            }
            int currentIndex = pidList.indexOf(pid);

            float ratio = getCurrentWidth() / 500.0f;
            String answer = ss.getString(4);
            String result = ss.getString(5);
            JSONArray jsonArrays = (JSONArray) ss.get(6);
            JSONArray jsonArrays2 = (JSONArray) ss.get(7);
            double left = jsonArrays2.getDouble(0);
            double top = jsonArrays2.getDouble(1);

            AnswerView answerView = new AnswerView(this);
            answerView.setmActivity(this);
            answerView.setPid(pid);
            answerView.setMyId(String.valueOf(id));
            if (answer.equals("查看详情")) {
                answerView.setAnswer(getResources().getString(R.string.goto_detail));
            } else {
                answerView.setAnswer(answer);
            }
            answerView.setResult(result);
            answerView.setCorners(jsonArrays);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) (left * ratio - ViewUtil.dp2px(mContext, 28));
            layoutParams.topMargin = (int) (top * ratio) - ViewUtil.dp2px(mContext, 9);
            answerView.setLeftMargin(layoutParams.leftMargin);
            answerView.setTopMargin(layoutParams.topMargin);
            answerView.setLayoutParams(layoutParams);

            this.ss = new JSONObject(answerView.getResult()).toString();
            initWebView();

            map_ai.get(currentIndex + 1).add(answerView);
            AnswerView.sort(map_ai.get(currentIndex + 1));
            if (currentIndex == 0) {
                imageLayer.addView(answerView);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    /**
     * ai解析答案
     */
    private void parseData(String data) {
        // Replaces this page's AI answers.
        if (map_ai.get(currentPage) != null) {
            map_ai.remove(currentPage);
        }
        if (data.isEmpty()) return;

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("regions");
            int len = jsonArray.length();
            if (len > 0) {
                if (DeviceUtil.isPad()) {
                    image_showdetail.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < len; i++) {
                    Ai_AnswerBean ai_answerBean = new Gson().fromJson(jsonArray.get(i).toString(), Ai_AnswerBean.class);
                    int rotate = getRotate();
                    int widthOriginal;
                    if (rotate == 0 || rotate == 180) {
                        widthOriginal = list_width.get(currentPage - 1);
                    } else {
                        widthOriginal = list_height.get(currentPage - 1);
                    }
                    // Scale from original width, or height if rotated.
                    float ratio = widthOriginal / 500.0f;

                    AnswerView answerView = new AnswerView(this);
                    answerView.setmActivity(this);
                    answerView.setCorners(ai_answerBean.getBoundingBox().split(","), ratio);
                    answerView.setMyId(StringUtil.getRandomId());
                    answerView.setPid(pidList.get(currentPage - 1));
                    answerView.setBean(ai_answerBean);
                    List<Ai_AnswerBean.Candidates> mList = ai_answerBean.getCandidates();
                    if (mList != null && !mList.isEmpty()) {
                        Ai_AnswerBean.Candidates candidate0 = ai_answerBean.getCandidates().get(0);
                        candidate0.setErrorCode(ai_answerBean.getErrorCode());//设置错误码
                        String result = new Gson().toJson(candidate0);
                        answerView.setResult(result);
                        if (candidate0.getAnswer().isEmpty()) {
                            answerView.setAnswer("?");
                        } else {
                            String answer = candidate0.getAnswer();
                            // Choice answers keep the first capital letter after the marker.
                            Pattern p = Pattern.compile("\\u9009.*([A-Z]+).*$");
                            if (p.matcher(answer).find()) {
                                String[] split = answer.split("\\u9009");
                                char[] chars = split[split.length - 1].toCharArray();
                                StringBuilder ansCh = new StringBuilder();
                                for (char ch : chars) {
                                    if (ch >= 'A' && ch <= 'Z') {
                                        ansCh.append(ch);
                                        break;
                                    }
                                }
                                answerView.setAnswer(ansCh.toString());
                            } else if (answer.contains("<img")) {
                                answerView.setAnswer(getResources().getString(R.string.goto_detail));
                            } else {
                                // Other answers keep the first line; phones show four characters,
                                // pads eight.
                                String value1 = answer.replaceAll("<br\\s*/>", "<br>").replaceAll("<p><br\\s*/></p>", "").split("<br>")[0];
                                value1 = Html.fromHtml(value1).toString().trim();
                                if (TextUtils.isEmpty(value1) || Pattern.compile("[\\\\($\\[]").matcher(value1).find()) {
                                    value1 = getResources().getString(R.string.goto_detail);
                                }

                                if (DeviceUtil.isPad()) {
                                    if (value1.length() > 8) {
                                        value1 = value1.substring(0, 8);
                                    }
                                } else {
                                    if (value1.length() > 4) {
                                        value1 = value1.substring(0, 4);
                                    }
                                }
                                answerView.setAnswer(value1);
                            }
                        }
                    } else {
                        Ai_AnswerBean.Candidates candidate0 = new Ai_AnswerBean.Candidates();
                        candidate0.setErrorCode(ai_answerBean.getErrorCode());//设置错误码
                        String result = new Gson().toJson(candidate0);
                        answerView.setResult(result);
                        answerView.setAnswer("?");
                    }

                    YXTLog.i("xx", String.format("%s %s", answerView.getAnswer(), jsonArray.get(i).toString()));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int left = (int) answerView.getS0();
                    int top = (int) answerView.getS1();
                    int width = (int) (answerView.getS2() - answerView.getS0());
                    answerView.getS5();
                    answerView.getS3();
                    float ratioX = getCurrentWidth() / 500.0f;
                    answerView.measure(0, 0); // 测量一次，不测会导致getMeasuredWidth()和getMeasuredHeight()返回结果为0；
                    // Places the answer at the box's top right.
                    layoutParams.leftMargin = (int) ((int) (left + width - answerView.getMeasuredWidth() / ratioX) * ratioX);
                    layoutParams.topMargin = (int) (top * ratioX); //答案文本框在题框的右上角
                    if (ai_answerBean.getCandidates() != null && !ai_answerBean.getCandidates().isEmpty()) {
                        YXTLog.i("xx", String.format("cont:%s,left:%d,top:%d",
                                ai_answerBean.getCandidates().get(0).getContent(),
                                layoutParams.leftMargin, layoutParams.topMargin));
                    }

                    answerView.setLeftMargin(layoutParams.leftMargin);
                    // Keeps the answer above the bottom.
                    if ((layoutParams.topMargin + answerView.getMeasuredHeight()) > getCurrentHeight()) {//防止答案显示到底部看不见
                        layoutParams.topMargin = getCurrentHeight() - answerView.getMeasuredHeight();
                        answerView.setTopMargin(layoutParams.topMargin);
                    } else {
                        answerView.setTopMargin(layoutParams.topMargin);
                    }

                    answerView.setLayoutParams(layoutParams);
                    imageLayer.addView(answerView);
                    if (map_ai.get(currentPage) != null) {
                        map_ai.get(currentPage).add(answerView);
                    } else {
                        List<AnswerView> mm = new ArrayList<>();
                        mm.add(answerView);
                        map_ai.put(currentPage, mm);
                    }
                }
                AnswerView.sort(map_ai.get(currentPage));
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    /**
     * Scan animation repeats while checking.
     */
    private void translate() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_scan);
        if (rl_aiScan.getVisibility() != View.VISIBLE) {
            rl_aiScan.setVisibility(View.VISIBLE);
        }
        rl_aiScan.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isAnimating) {
                    translate();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Removes one answer; if none remain, AI mode ends.
     */
    public void deleteAnswer(String id) {
        List<AnswerView> answerViewList = map_ai.get(currentPage);
        Iterator<AnswerView> answerViewIterator = answerViewList.iterator();
        while (answerViewIterator.hasNext()) {
            AnswerView answerView = answerViewIterator.next();
            if (answerView.getMyId().equals(id)) {
                answerViewIterator.remove();
                imageLayer.removeView(answerView);
            }
        }
        if (answerViewList.isEmpty()) {
            ai_pigai.setText(R.string.ai_pigai);
            setCheck();
            map_ai.remove(currentPage);
            if (DeviceUtil.isPad()) {
                image_showdetail.setVisibility(View.GONE);
                rl_layoutAnswer.setVisibility(View.GONE);
                hideTopic();
            }
        } else {
            if (DeviceUtil.isPad()) {
                rl_layoutAnswer.setVisibility(View.GONE);
                hideTopic();
                if (!isFirstLoading) {
                    try {
                        AnswerView answerView = map_ai.get(currentPage).get(0);
                        JSONObject object = new JSONObject(answerView.getResult());
                        showDetail(object.toString());
                    } catch (Exception e) {
                        YXTLog.e(TAG, "error: " + e);
                    }
                }
            }
        }
    }

    /**
     * Highlights the question box.
     */
    public void showTopicZone(String id) {
        List<AnswerView> answerViews = map_ai.get(currentPage);
        if (answerViews != null) {
            for (AnswerView answerView : answerViews) {
                if (answerView.getMyId().equals(id)) {
                    if (view != null) {
                        imageLayer.removeView(view);
                    }
                    view = new View(this);
                    view.setBackgroundColor(getResources().getColor(R.color.colorPrimary10));
                    float answerWidth = getCurrentWidth() / 500.0f;
                    RelativeLayout.LayoutParams params = answerView.genLayoutParams(answerWidth);
                    view.setLayoutParams(params);
                    imageLayer.addView(view);
                }
            }
        }
    }

    /**
     * Hides answer delete buttons.
     */
    public void hideAllDeleteLabel() {
        List<AnswerView> answerViews = map_ai.get(currentPage);
        if (answerViews != null) {
            for (AnswerView alreadyAnswerView : answerViews) {
                alreadyAnswerView.hide();
            }
        }
    }

    /**
     * Shows the answer panel.
     */
    public void showDetailAnswer() {
        rl_layoutAnswer.setVisibility(View.VISIBLE);
        if (DeviceUtil.isPad()){
            syncPadThumbnailStripVisibility();
        }
    }

    /**
     * Removes the highlight.
     */
    public void hideTopic() {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            view = null;
        }
    }

    /**
     * Creates the answer web page.
     */
    public void initWebView() {
        url = SingleUrlGetter.checkHomeworkUrl(mContext);
        webView = WebViewWrapper.create(this, rl_answerContainer, CheckHomeWorkActivity.this, url);
    }

    /**
     * Called from JavaScript; updates on the UI thread.
     */
    @JavascriptInterface
    public void pageReady(String msg) {
        runOnUiThread(() -> showDetail(ss));
    }

    /**
     * Sends the answer to the page.
     */
    public void showDetail(String msg) {
        JsUtil.exeWinAnalysisOcr(webView, msg);
    }

    /**
     * Sends feedback, asking for a reason when flagged.
     */
    @JavascriptInterface
    public void feedback(String json) {
        String question;
        String reason;
        try {
            JSONArray arr = new JSONArray(json);
            JSONObject object = new JSONObject(arr.get(0).toString());
            question = object.optString("question");
            reason = object.optString("reasons");
            boolean flag = arr.getBoolean(1);
            nc_label = arr.getString(2);
            if (flag) {
                runOnUiThread(() -> {
                    ReasonDialog reasonDialog = new ReasonDialog(CheckHomeWorkActivity.this);
                    reasonDialog.setOnClickListener(reasonStr -> {
                        if (reasonStr.isEmpty()) {
                            ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.null_tip);
                        } else {
                            reasonDialog.dismiss();
                            DataService.getService().sendRefelect(LoginRespUtil.getToken(), question, reasonStr);
                        }
                    });
                    reasonDialog.show();
                });
            } else {
                DataService.getService().sendRefelect(LoginRespUtil.getToken(), question, reason);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    /**
     * Restores answer bubbles.
     */
    public void resetBubble() {
        List<AnswerView> answerViewList = map_ai.get(currentPage);
        if (answerViewList != null && !answerViewList.isEmpty()) {
            for (AnswerView answerView : answerViewList) {
                answerView.recover();
            }
        }
    }

    /**
     * Hides the answer panel.
     */
    public void hideAnswerDetail() {
        rl_layoutAnswer.setVisibility(View.GONE);
        hideTopic();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On phones a tap outside closes answers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = rl_layoutAnswer;
            if (isShouldHideAnswerDetail(v, event)) {
                if (!DeviceUtil.isPad()) {
                    rl_layoutAnswer.setVisibility(View.GONE);
                    hideTopic();
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 判断用户点击的是否在答案区域之外
     */
    public boolean isShouldHideAnswerDetail(View v, MotionEvent event) {
        // Returns true for taps outside or on the panel edge.
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    //当前为pad 默认选中第一个
    public void padAnswerInit() {
        // Opens the first answer on pads.
        List<AnswerView> answerViews = map_ai.get(currentPage);
        if (answerViews != null && !answerViews.isEmpty()) {
            AnswerView answerView = answerViews.get(0);
            showTopicZone(answerView.getMyId());
            showDetailAnswer();
            if (isFirstLoading) {
                try {
                    JSONObject object = new JSONObject(answerView.getResult());
                    ss = object.toString();
                } catch (Exception e) {
                    YXTLog.e(TAG, "error: " + e);
                }
                isFirstLoading = false;
                initWebView();
            }
        }
    }

    //切换至关闭批注模式
    private void setClose() {
        // Pad AI icon states.
        if (DeviceUtil.isPad()) {
            image_ai.setImageResource(R.drawable.image_closeai);
            image_ai.setColorFilter(getResources().getColor(R.color.colorPrimary));
        }
    }

    //切换至展开批注模式
    private void setCheck() {
        if (DeviceUtil.isPad()) {
            image_ai.setImageResource(R.drawable.image_aicheck);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles crop, tag, file and data-center results, then forwards all results.
        if (requestCode == CROP_IMAGE) {
            if (resultCode == RESULT_OK) {
                RouterManager.routeTo("/app/ZyjWrongListActivity",
                    "student_id", mAnnotationParams.getStudentId());
            }
        } else if (requestCode == ADD_TAG) {
            if (data != null) {
                tagText = data.getStringExtra("TagActivity");
            }
        } else if (requestCode == SELECTED_LOCAL_FILE) {
            //选择MiniBook图片
            if (resultCode == RESULT_OK) {
                String path = MiniBookUtil.getPath(this, data.getData());

                if (TextUtils.isEmpty(path)) {
                    return;
                }
                showLoadingDialog();
                syncProcessFile(path);
            }
        } else if (requestCode == SELECTED_DATACENTER) {
            //选择数据中心文件
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }

                String fileId = data.getStringExtra("selected_datacenter_label");
                if (TextUtils.isEmpty(fileId)) {
                    return;
                }

                showLoadingDialog();
                syncProcessFile(fileId);
            }
        }
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
        HomeworkEvaluatePanel ep=resolveHomeworkEvaluatePanel();
        if (ep != null) {
            ep.onProcessResult(requestCode, resultCode, data);
        }
        mRecordVideoTask.onActivityResult(requestCode, data);
        if (mWrongQuestionEntryHandler != null) {
            mWrongQuestionEntryHandler.handleActivityResult(requestCode);
        }
    }

    /**
     * Shows progress, then uploads videos or sends data.
     */
    private void sendVideo() {
        int size_send = list_send.size();
        if (!OrgSettingUtil.isEnableZyVideo()) {
            showAppraiseSendingLoading();
        } else {
            if (size_send == 0) {
                showAppraiseSendingLoading();
            } else {
                if (uploadVideoDialog == null) {
                    uploadVideoDialog = new UploadVideoDialog(this);
                    Window dialogWindow = uploadVideoDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                    uploadVideoDialog.show();
                    uploadVideoDialog.setUploading(0, list_send.size() + 1);
                }
            }
        }
        if (size_send == 0) {
            sendAnnotationData();
        } else {
            index_send = 0;
            //发送视频
            VideoImageView videoImageView = list_send.get(0);
            if (OrgSettingUtil.Companion.getInstance().getOrgSettingResp() != null
                    && TextUtils.equals(OrgSettingUtil.Companion.getInstance().getOrgSettingResp().videoProvide, "ossvideo")) {
                OssUtil.uploadVideoToOSS(this, videoImageView.getPath());
            } else if (OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
                uploadVideo(videoImageView.getPath());
            }
        }
    }

    /**
     * Gets a token first when missing.
     */
    private void uploadVideo(String filePath) {
        if (DataService.writetoken == null) {
            DataService.getService().getPolyvSign();
        } else {
            File videoFile = new File(filePath);
            DataService.getService().sendVideoToPolyv(DataService.writetoken, videoFile, DataService.sign);
        }
    }

    /**
     * Newer plist versions close the screen.
     */
    private void upgrade(JSONObject res, String version) {
        float version_new = (float) res.optDouble("version", 0f);
        float version_now = Float.parseFloat(version);
        if (version_new > version_now) {
            ToastUtil.showLong(getApplicationContext(), getResources().getString(R.string.upgrade_tip));
            finish();
        }
    }

    /**
     * Network error dialog.
     */
    private void networkFailedDialog() {
        DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.tip, R.string.network_failed);
    }

    /**
     * 添加录音的批注oss路径
     **/
    public void addAudioCmd(String oss_url, int startX, int startY, int orientation, String roomType, String studentId, String name, String remark) {
        CmdsUtils.getInstance().saveAudioCmdsFromData(oss_url, pidList.get(currentPage - 1),
                remark, startX, startY, getCurrentWidth() / 500.0f, orientation, roomType, studentId, name);
    }

    /**
     * Loads teacher defaults.
     */
    private void getTeacherSet() {
        RetrofitHelper.getService().getHomeworkSet(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    if (zyStatus < 12) {
                        if (!mReplyAppraiseSyncOnExit) {
                            revisionLabel = resp.revise;
                        }
                    }
                    workSetRevision = resp.revise;
                    if (!mReplyAppraiseSyncOnExit) {
                        scoreLabel = resp.score;
                    }
                    HomeworkEvaluatePanel epAfterSet=resolveHomeworkEvaluatePanel();
                    if (epAfterSet != null) {
                        epAfterSet.syncAppraiseOptionWidgetsFromActivity();
                    }
                }, throwable -> {
                        if (throwable instanceof ErrorResp) {
                            int code = ((ErrorResp) throwable).getCode();
                            new ErrorHandler().dealError(code);
                        }
                    }
                );
    }

    /**
     * Loads homework details.
     */
    private void getZyDetail() {
        if (TextUtils.isEmpty(zyId)) {
            return;
        }

        RetrofitHelper.getService().getZuoyeDetail(new ZuoyeDetailReq(zyId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> parseZuoyeDetail(resp),
                        throwable -> YXTLog.e(TAG, "Get zuoye detail exception. " + throwable));
    }

    /**
     * Stores details and updates counts, AI and panels.
     */
    private void parseZuoyeDetail(ZyDetailResp resp) {
        if (resp == null) {
            return;
        }
        mZyDetailResponse = resp;
        /**
         * 同步 修订总条数
         */
        mReviseTimes = HomeworkUtil.reviseWorkTimes(resp.files);
        YXTLog.i(TAG, "Get revise Times on getZyDetail. " + mReviseTimes);

        if (resp.zuoyes == null) {
            return;
        }
        /** 获取到对应的 手写 和 消橡皮次数 */
        WorkAnnotationBean cmd = TextUtils.equals(pizhuUrl,
                "zaipigai") ? mZyDetailResponse.zuoyes.cmdStatistics_dz : mZyDetailResponse.zuoyes.cmdStatistics;
        mLastHandwritingNum = (cmd == null) ? 0 : cmd.lineNum;
        mLastEraserNum = (cmd == null) ? 0 : cmd.rubberNum;
        if (resp.zuoyes.dingzhengTime != 0) {
            hideAIOperation();
        }
        if (DeviceUtil.isPad()) {
            tryAutoShowPadEvaluateWhenDetailReady();
        }
        if (mWrongQuestionEntryHandler != null) {
            mWrongQuestionEntryHandler.loadAndRefreshEntryVisibility();
        }
    }

    /**
     * Hides AI controls and updates the wrong bar.
     */
    private void hideAIOperation() {
        ai_pigai.setVisibility(View.GONE);
        image_ai.setVisibility(View.GONE);
        updateRlWrongBarVisibility();
    }

    /**
     * Shows the bar when any control is visible.
     */
    private void updateRlWrongBarVisibility() {
        if (mRlWrong == null) {
            return;
        }
        boolean show = (ai_pigai != null && ai_pigai.getVisibility() == View.VISIBLE)
                || (image_ai != null && image_ai.getVisibility() == View.VISIBLE)
                || (tvAddToWrong != null && tvAddToWrong.getVisibility() == View.VISIBLE);
        mRlWrong.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads org settings for wrong questions.
     */
    private void getZyjOrgSetting() {
        if(LoginRespUtil.getUser()==null){
            YXTLog.d(TAG,"getZyjOrgSetting parameter is null");
            ToastUtil.showNetErrorShort(this);
            return;
        }
        int  user_org_id = LoginRespUtil.getUserOrgId();
        LoginResp.MyOrgBean orgSetting = LoginRespUtil.getUser().getMyOrg();
        String oem=orgSetting==null?BriretixProp.getOem():orgSetting.getName();
        RetrofitHelper.getService().getZyjOrgSetting(new ZyjOrgsettingReq(user_org_id, oem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                            tvAddToWrong.setVisibility((resp.zyjWrongZy && isZyj) ? View.VISIBLE : View.GONE);
                            updateRlWrongBarVisibility();
                        },
                        throwable -> YXTLog.e(TAG, "Query ZyjOrgSetting exception. " + throwable));
    }

    /**
     * Reads video statuses and ids.
     */
    private void initVideoStatus() {
        String videoStatus = mAnnotationParams.getVideoStatus();
        if (TextUtils.isEmpty(videoStatus)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(videoStatus);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String id = iterator.next();
                int status = object.getInt(id);
                if (status != 1) {
                    isAllPassed = false;
                }
                if (videoStatus_map == null) {
                    videoStatus_map = new HashMap<>();
                }
                videoStatus_map.put(id, status);
                if (listVideoIds == null) {
                    listVideoIds = new ArrayList<>();
                }
                listVideoIds.add(id);
            }
        } catch (Exception e) {
            YXTLog.d(TAG, e.toString());
        }
    }

    /**
     * Drops a video id.
     */
    private void deleteVideoIds(String id) {
        ArrayUtil.removeElement(listVideoIds, id);
        if (videoStatus_map != null && !videoStatus_map.isEmpty()) {
            videoStatus_map.remove(id);
        }
    }

    /**
     * Unboxes the stored status, so callers check the map first. deleteVideoIds keeps the
     * list and the map in step.
     */
    private int getVideoStatus(String id) {
        return videoStatus_map.get(id);
    }

    /**
     * Applies review status when known.
     */
    private void setVideoImageStatus(VideoImageView videoImageView) {
        String id = videoImageView.getFileId();
        if (videoStatus_map != null && videoStatus_map.containsKey(id)) {
            videoImageView.setExamineState(getVideoStatus(id));
        }
    }

    /**
     * Maps video names to local paths.
     */
    private String getAllLocalVideoPath() {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < list_send.size(); i++) {
                VideoImageView videoImageView = list_send.get(i);
                object.put(videoImageView.getSign() + ".mp4", videoImageView.getPath());
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
        return object.toString();
    }

    /**
     * Gets a local video path or "".
     */
    private String getVideoLocalPath(String id) {
        if (jsonVideoLocalPath == null || TextUtils.isEmpty(id)) {
            return "";
        }
        try {
            if (!jsonVideoLocalPath.has(id)) {
                return "";
            }
            return jsonVideoLocalPath.getString(id);
        } catch (Exception e) {
            YXTLog.d(TAG, "获取视频的本地路径失败：" + e);
            return "";
        }
    }

    /**
     * Saves teacher defaults.
     */
    public void setDefaultValue() {
        //设置默认值
        RetrofitHelper.getService().homeworkSetting(new TeacherSetReq(scoreLabel, workSetRevision))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                },
                throwable -> {
                    if (throwable instanceof ErrorResp) {
                        int code = ((ErrorResp) throwable).getCode();
                        new ErrorHandler().dealError(code);
                    }
                });
    }

    public float getYOffSet() {
        return zoomDrawLayout.getPanY();
    }

    /**
     * Stacks new bubbles down the page.
     */
    public int processYOffSet(boolean isImage) {
        float panY = getYOffSet();
        int y;
        if (isImage) {
            if (currentYOffSet != panY) {
                currentYOffSet = panY;
                y = ViewUtil.px2dp(this, 20);
                this.currentIndex = 0;
            } else {
                y = ViewUtil.px2dp(this, 20) + currentIndex * 105;
            }
        } else {
            if (currentYOffSetAudio != panY) {
                currentYOffSetAudio = panY;
                y = ViewUtil.px2dp(this, 20);
                currentAudioIndex = 0;
            } else {
                y = ViewUtil.px2dp(this, 20) + currentAudioIndex * 105;
            }
        }
        // 高度比全屏少50dp
        float heightPixels = ScreenUtils.getScreenHeightPixels(mContext) - ViewUtil.dp2px(mContext, 50);

        if (panY != 0 && imageLayer.getHeight() > heightPixels) {
            y = (int) (y - panY);
        }
        if (y < 0) {
            y = ViewUtil.px2dp(this, 20) + currentAudioIndex * 105;
        }
        if (y + 100 > imageLayer.getHeight()) {
            y = (int) (ViewUtil.px2dp(this, 20) + (isImage ? (currentIndex - 1) : (currentAudioIndex - 1)) * 105 - panY);
        } else {
            if (isImage) {
                this.currentIndex++;
            } else {
                currentAudioIndex = currentAudioIndex + 1;
            }
        }
        return y;
    }

    /**
     * Clears stacking state.
     */
    private void reset() {
        this.currentIndex = 0;
        this.currentYOffSet = 0;
        this.currentAudioIndex = 0;
        this.currentYOffSetAudio = 0;
    }

    /**
     * 上传教材弹框
     */
    private void uploadTextbooks() {
        UploadMaterialDialog materialDialog = new UploadMaterialDialog(this);
        materialDialog.show();
        materialDialog.setListener(new UploadMaterialDialog.Listener() {

            @Override
            public void cancel() {
                setRlUploadState(imagePathList.isEmpty());
            }

            @Override
            public void localFile() {
                XXPermissions.with(CheckHomeWorkActivity.this)
                        .permission("android.permission.CAMERA")
                        .request((List<String> permissions, boolean all) -> {
                            if (all) {
                                FileUtils.openSystemFileManager(CheckHomeWorkActivity.this,
                                        mContext.getResources().getStringArray(R.array.file_mime_type_minibook),
                                        SELECTED_LOCAL_FILE, "*/*");
                            } else {
                                ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.perimiss_request);
                            }
                        });
            }

            @Override
            public void dataCenter() {
                RouterManager.routeResultTo("/doccenter/ResourceCenterActivity", "data_center_scene", "mini_book",
                        CheckHomeWorkActivity.this, SELECTED_DATACENTER);
            }

            @Override
            public void takePhoto() {
                takePhotos();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhotos() {
        FileUtils.createDir(originalImageDir);
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        if (DeviceUtil.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mPictureProcess.execute(new OnPicturePickListener() {

            @Override
            public void onSuccess(List<String> list) {
                new CompressImageUtil().compressImage(mContext, originalImageDir, list, true, path -> {
                    // Empty when the picture could not be compressed: nothing to add.
                    if (TextUtils.isEmpty(path)) return;
                    List<String> item = new ArrayList<>();
                    // Drops the first and last character of the compressed path, its quotes.
                    item.add(path.substring(1, -1 + path.length()));
                    initPath(item);
                });
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void initPath(List<String> list) {
        List<String> tmpList = new ArrayList<>();
        for (String path : list) {
            File file = new File(path);
            tmpList.add(file.getName());
        }
        processPath(list, tmpList);
    }

    /**
     * Inserts new pages after the current one.
     */
    private void processPath(List<String> list, List<String> tmpList) {
        final int tmpSize = list.size();
        TagSpUtil.setCurrentSelectedIndex(0);
        List<DrawingView> tempDrawViesList = new ArrayList<>();
        List<Integer> tempWidthList = new ArrayList<>();
        List<Integer> tempHeightList = new ArrayList<>();
        List<Boolean> tempSignList = new ArrayList<>();
        List<Integer> tmpPidList = new ArrayList<>();
        int maxBookID = FunctionUtil.getMaxValue(pidList);
        showLoadingDialog();
        for (int i = 0; i < tmpSize; i++) {
            DrawingView mDrawingView = new DrawingView(this);
            Bitmap bitmap = BitmapFactory.decodeFile(list.get(i));
            if (bitmap == null) {
                YXTLog.d(TAG, "初始化图片时bitmap为null");
                ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
                continue;
            }
            int bitmapWidth = bitmap.getWidth();
            tempWidthList.add(bitmapWidth);
            int bitmapHeight = bitmap.getHeight();
            tempHeightList.add(bitmapHeight);
            LinearLayout.LayoutParams params = dealWidthRation(bitmap);
            mDrawingView.setLayoutParams(params);
            mDrawingView.setImagePath(list.get(i));
            tempDrawViesList.add(mDrawingView);
            tempSignList.add(false);
            tmpPidList.add(maxBookID + i + 1);
        }
        dismissLoadingDialog();
        if (imagePathName.isEmpty()) {
            imagePathList.addAll(list);
            imagePathName.addAll(tmpList);
            list_width.addAll(tempWidthList);
            list_height.addAll(tempHeightList);
            drawViewList.addAll(tempDrawViesList);
            isAddSign.addAll(tempSignList);
            pidList.addAll(tmpPidList);
        } else {
            imagePathList.addAll(this.currentPage, list);
            imagePathName.addAll(this.currentPage, tmpList);
            list_width.addAll(this.currentPage, tempWidthList);
            list_height.addAll(this.currentPage, tempHeightList);
            drawViewList.addAll(this.currentPage, tempDrawViesList);
            isAddSign.addAll(this.currentPage, tempSignList);
            pidList.addAll(this.currentPage, tmpPidList);
            this.currentPage++;
        }
        mCheckWorkAdapter.setData(imagePathList);
        syncPadThumbnailStripVisibility();
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(p);
        imageLayer.setX(100);
        pageSize = drawViewList.size();
        initPageSize();
        if (tvMiniTip != null) {
            tvMiniTip.setVisibility(View.GONE);
        }
        setRlUploadState(false);
        setCanClick(true);
        mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);// 选中态
        if (this.currentPage == 1) {// 初始选中态
            initCanvas();
        } else {// 滚动到目标页
            toPage(this.currentPage);
        }
    }

    /**
     * Loads existing book pages.
     */
    private void initModifyMiniBook(List<String> list, List<String> tmpList) {
        int tmpSize = list.size();
        TagSpUtil.setCurrentSelectedIndex(0);
        List<DrawingView> tempDrawViesList = new ArrayList<>();
        List<Integer> tempWidthList = new ArrayList<>();
        List<Integer> tempHeightList = new ArrayList<>();
        List<Boolean> isAddSignFalse = new ArrayList<>();
        showLoadingDialog();
        for (int i = 0; i < tmpSize; i++) {
            DrawingView mDrawingView = new DrawingView(this);
            Bitmap bitmap = BitmapFactory.decodeFile(list.get(i));
            if (bitmap == null) {
                YXTLog.d(TAG, "初始化图片时bitmap为null");
                ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
                continue;
            }
            int bitmapWidth = bitmap.getWidth();
            tempWidthList.add(bitmapWidth);
            int bitmapHeight = bitmap.getHeight();
            tempHeightList.add(bitmapHeight);
            LinearLayout.LayoutParams params = dealWidthRation(bitmap);
            mDrawingView.setLayoutParams(params);
            mDrawingView.setImagePath(list.get(i));
            tempDrawViesList.add(mDrawingView);
            isAddSignFalse.add(false);
        }
        dismissLoadingDialog();
        imagePathList.addAll(list);
        imagePathName.addAll(tmpList);
        list_width.addAll(tempWidthList);
        list_height.addAll(tempHeightList);
        drawViewList.addAll(tempDrawViesList);
        isAddSign.addAll(isAddSignFalse);
        mCheckWorkAdapter.setData(imagePathList);
        syncPadThumbnailStripVisibility();
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(p);
        imageLayer.setX(100);
        pageSize = drawViewList.size();
        initPageSize();
        if (tvMiniTip != null) {
            tvMiniTip.setVisibility(View.GONE);
        }
        setRlUploadState(false);
        setCanClick(true);
        mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);// 选中态
        int imageIndex = mAnnotationParams.getMiniBookImageIndex();
        if (imageIndex > 0 && isNotJump) {//翻到指定页
            setChecked(mToolbar.mPaintButton.getId());
            this.currentPage = imageIndex;
            mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);// 选中态
            toPage(this.currentPage);
            scrollView_contain.getLayoutManager().scrollToPosition(this.currentPage - 1);
            isNotJump = false;
        } else {
            initCanvas();
        }
    }

    /**
     * Processes files in the background.
     */
    private void processFile(String filePath) {
        FileProcess.processImage(this, filePath, originalImageDir, new FileProcess.ImagePath() {

            @Override
            public void imagePath(List<String> list) {
                if (ObjectUtils.isEmpty(list)) {
                    return;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> initPath(list));
            }

            @Override
            public void finish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 删除图片页面
     *
     * @param currentItem 要删除的页下标
     */
    private void deleteImage(int currentItem) {
        // Deletes a page and its content.
        int size = imagePathName.size();
        if (size == 0 || currentItem >= size) {
            return;
        }
        int deleteId = pidList.get(currentItem);
        YXTLog.i("当前ID", pidList + "   删除 " + deleteId);
        File imageFile = new File(imagePathList.get(currentItem));
        if (imageFile.exists()) {
            imageFile.delete();
        }
        CmdsUtils.getInstance().deletePageCmds(deleteId);
        imagePathList.remove(currentItem);
        imagePathName.remove(currentItem);
        list_width.remove(currentItem);
        list_height.remove(currentItem);
        drawViewList.remove(currentItem);
        isAddSign.remove(currentItem);
        pidList.remove(currentItem);
        if (layoutParamList.size() > currentItem) {
            YXTLog.d(TAG, "layoutParamList移除 " + layoutParamList.size() + "  " + currentItem);
            layoutParamList.remove(currentItem);
        } else {
            YXTLog.d(TAG, "layoutParamList移除 " + "数组越界异常" + layoutParamList.size() + "  " + currentItem);
        }
        YXTLog.i("当前ID", "删除 cc" + pidList.toString() + "   删除 " + deleteId + " ");
        // 删除这一页的文字
        mTextMap.remove(deleteId);
        mTagMap.remove(deleteId);
        // 所有视频
        deletePageAllVideo(deleteId);
        // 所有语音录制
        deletePageAllAudio(deleteId);
        int cursize = imagePathList.size();
        if (cursize == 0) {
            tvMiniTip.setVisibility(View.VISIBLE);
            this.currentPage = 1;
        } else {
            if (this.currentPage == cursize + 1) {
                this.currentPage = this.currentPage - 1;// 删除最后一页,选中态跟着回退
            }
        }
        mCheckWorkAdapter.setData(imagePathList);
        syncPadThumbnailStripVisibility();
        if (cursize > 0) {
            mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);// 选中态
            toPage(this.currentPage);
            setCanClick(true);
        } else {
            imageLayer.removeAllViews();
            setIsCanUndo(false);
            isFirst = true;
            setChecked(-1);
            setCanClick(false);
        }
        setRlUploadState(cursize == 0);
    }

    /**
     * 删除这一页的所有视频
     */
    private void deletePageAllVideo(int deleteId) {
        // Deletes a page's videos.
        for (int i = 0; i < videoImageList.size(); i++) {
            VideoImageView videoImage = videoImageList.get(i);
            DeleteView deleteView = videoDeleteImageList.get(i);
            if (videoImage.getPageId() == deleteId) {
                imageLayer.removeView(videoImage);
                imageLayer.removeView(deleteView);
                videoImageList.remove(videoImage);
                videoDeleteImageList.remove(deleteView);
                i--;
                mRecordVideoTask.cancleCompress(videoImage.getPath());
                deleteVideoIds(videoImage.getFileId());
                if (currentIndex > 0) {
                    currentIndex--;
                }
            }
        }
    }

    /**
     * 删除这一页的所有语音
     */
    public void deletePageAllAudio(int deleteId) {
        // Deletes a page's audio.
        for (int i = audioImageList.size() - 1; i >= 0; i--) {
            if (audioImageList.get(i).pageId == deleteId) {
                if (audioImageList.get(i).isPlaying) {
                    stopPlayingAudio();
                }
                // 删除音频本地文件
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
     * Counts pages and edits.
     */
    private int getEditorCount(List<DrawingView> drawingViewList) {
        if (ObjectUtils.isEmpty(drawingViewList)) {
            return 0;
        }
        int result = drawingViewList.size();
        for (DrawingView drawingView : drawingViewList) {
            if (drawingView != null) {
                result += drawingView.getEditorCount();

            }
        }
        return result;
    }

    /**
     * 删除批注根目录；非小本子时保留 comment 目录。
     */
    private void deleteHomeworkAnnotationRootPreservingEvaluateDir(boolean fromSaveFinish) {
        // Deletes annotations, keeping comments for homework.
        if (TextUtils.isEmpty(mAnnotationRootPath)) {
            return;
        }
        if (mIsMiniBook) {
            FileUtils.deleteFile(mAnnotationRootPath, fromSaveFinish);
        } else {
            FileUtils.deleteFile(mAnnotationRootPath, fromSaveFinish, "comment");
        }
    }

    /**
     * Syncs comments and closes.
     */
    private void exitProcess() {
        if (mRecordVideoTask != null) {
            mRecordVideoTask.closeAllCompress();
        }
        syncNativeCommentToWebOnExit();
        Intent intent = new Intent("close_check_homework");
        Boolean wrongQuestionRequested = mAnnotationParams != null ? mAnnotationParams.getShowMarkWrongQuestion() : null;
        boolean hasInnerResult = mReplyAppraiseSyncOnExit;
        if (hasInnerResult || wrongQuestionRequested != null) {
            try {
                JSONObject toReturn = hasInnerResult
                    ? AppraiseSyncBridge.buildReturnPayload(this, resolveEvaluatePanelForExitPayload())
                    : new JSONObject();
                AppraiseSyncBridge.putShowMarkWrongQuestionIfRequested(
                        toReturn, wrongQuestionRequested, isWrongQuestionPanelOpen());
                intent.putExtra("extra_pigai_sync_return", toReturn.toString());
            } catch (Exception e) {
                YXTLog.e(TAG, "exitProcess sync return payload: " + e);
            }
        }
        sendBroadcast(intent);
        initPaint();
        finish();
    }

    /**
     * Chooses the panel for exit data.
     */
    private HomeworkEvaluatePanel resolveEvaluatePanelForExitPayload() {
        if (mPadEvaluatePanel != null) {
            return mPadEvaluatePanel;
        }
        if (mCommentDialog != null && mCommentDialog.isShowing()) {
            return mCommentDialog.getPanel();
        }
        return null;
    }

    /**
     * Returns a copy of images.
     */
    public List<String> getEvaluateImagePathsCopy() {
        if (mEvaluateImages == null || mEvaluateImages.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(mEvaluateImages);
    }

    /**
     * Replaces images from web sync.
     */
    public void setEvaluateImagePathsForWebSync(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            mEvaluateImages = null;
        } else {
            mEvaluateImages = new ArrayList<>(urls);
        }
    }

    /**
     * Returns the annotation path.
     */
    public String getHomeworkAnnotationRootPath() {
        return mAnnotationRootPath == null ? "" : mAnnotationRootPath;
    }

    /**
     * Returns the web path.
     */
    public String getWebHomeworkRootPathForSync() {
        return mWebHomeworkRootPath;
    }

    /**
     * 进入时，将 H5 本地 comment 目录同步到 native 批注 comment 目录。
     */
    private void syncWebCommentToNativeOnEnter() {
        // Copies web comments to native.
        if (mIsMiniBook) {
            return;
        }
        if (mAnnotationParams == null || mAnnotationParams.isAnswerPiZhu()) {
            return;
        }
        HomeworkCommentDirSync.syncCommentDir(mWebHomeworkRootPath, mAnnotationRootPath);
    }

    /**
     * Copies native comments to web.
     */
    private void syncNativeCommentToWebOnExit() {
        if (mIsMiniBook || mAnnotationParams == null || mAnnotationParams.isAnswerPiZhu()) {
            return;
        }
        HomeworkCommentDirSync.syncCommentDir(mAnnotationRootPath, mWebHomeworkRootPath);
    }

    /**
     * Moves image paths to the native folder.
     */
    private void remapEvaluateImagesToNativeRoot() {
        if (TextUtils.isEmpty(mWebHomeworkRootPath) || TextUtils.isEmpty(mAnnotationRootPath)
                || mEvaluateImages == null || mEvaluateImages.isEmpty()) {
            return;
        }
        List<String> mapped = new ArrayList<>(mEvaluateImages.size());
        for (String evaluateImage : mEvaluateImages) {
            String abs = HomeworkCommentDirSync.resolveCommentImagePath(evaluateImage, mWebHomeworkRootPath);
            String nativePath = HomeworkCommentDirSync.remapPathRoot(abs, mWebHomeworkRootPath, mAnnotationRootPath);
            mapped.add(nativePath);
        }
        mEvaluateImages = mapped;
    }

    /**
     * Uses native comment images when none are known.
     */
    private void fillEvaluateImagesFromNativeCommentDirIfEmpty() {
        if (mEvaluateImages != null && !mEvaluateImages.isEmpty()) {
            return;
        }
        List<String> nativeImages = HomeworkCommentDirSync.listCommentImagePaths(mAnnotationRootPath);
        if (!nativeImages.isEmpty()) {
            mEvaluateImages = new ArrayList<>(nativeImages);
        }
    }

    /**
     * Sets whether tools work.
     */
    private void setCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }

    /**
     * Blocks empty books.
     */
    private boolean forbiddenClick() {
        return mIsMiniBook && !isCanClick;
    }

    /**
     * Closes progress dialogs.
     */
    private void dialogDismiss() {
        if (uploadVideoDialog != null) {
            uploadVideoDialog.dismiss();
        }
        dismissAppraiseSendingLoading();
    }

    /**
     * Shows failure on the UI thread.
     */
    private void sendMiniBookFail() {

        runOnUiThread(() -> {

            dialogDismiss();
            mIsUploadingAnnotation = false;
            HomeworkDialogUtil.showMiniBookDialog(CheckHomeWorkActivity.this, false,
                    mIsCreated ? R.string.minibook_new_failed : R.string.group_invite_save_fail,
                    () -> {
                    });

        });

    }

    /**
     * Deletes files, refreshes books and closes.
     */
    private void sendMiniBookSucceed() {
        runOnUiThread(() -> {
            dialogDismiss();
            YXTLog.i(TAG, "deleteFile.");
            FileUtils.deleteFile(mAnnotationRootPath, false);

            HomeworkDialogUtil.showMiniBookDialog(CheckHomeWorkActivity.this, true,
                    mIsCreated ? R.string.minibook_new_succeed : R.string.group_invite_save_succ,
                    () -> {
                        sendBroadcast(new Intent("notity_minibook_refresh"));
                        finish();
                    });

        });
    }


    /**
     * Places bubbles near strokes or stacks them.
     */
    private IntPoint getLeftTop(boolean y, int x) {

        List<Integer> positionList = getPositionList();
        IntPoint leftTop;

        //用新模式定位气泡
        if (positionList != null && !positionList.isEmpty()) {
            YXTLog.i("气泡位置", "getLeftTop 新模式");
            IntSize parentSize = new IntSize(imageLayer.getWidth(), imageLayer.getHeight());
            leftTop = RectUtil.fixPosition(getViewRect(positionList), parentSize);

        } else {
            YXTLog.i("气泡位置", "getLeftTop 老模式");
            leftTop = new IntPoint(x, processYOffSet(y));
        }
        return leftTop;

    }

    /**
     * Adds a recorded audio bubble.
     */
    public void addAudioImage(String fileName, int duration) {
        addAudioImage(getLeftTop(false, ViewUtil.px2dp(this, imageLayer.getWidth() / 2))
                , duration, fileName, fileName + ".mp3");
    }


    /**
     * Puts bubbles beside the last stroke.
     */
    private IntRect getViewRect(List<Integer> position) {
        int x, y, w, h;
        if (position.size() > 2) {
            x = position.get(0) + position.get(2);
        } else {
            x = position.get(0);
        }
        x = x + 10;
        y = position.get(1) - (position.size() > 2 ? ViewUtil.dp2px(this, DeviceUtil.isPad() ? 10.0F : 5.0F) : ViewUtil.dp2px(this, DeviceUtil.isPad() ? 30.0F : 15.0F));
        w = ViewUtil.dp2px(this, DeviceUtil.isPad() ? 140.0F : 70.0F);
        h = ViewUtil.dp2px(this, DeviceUtil.isPad() ? 60.0F : 30.0F);
        return new IntRect(x, y, w, h);
    }


    /**
     * Maximum height.
     */
    public int getPointMaxHeight() {
        YXTLog.i("气泡位置", "getMaxHeight   限制高度：" + zoomDrawLayout.getHeight());
        return zoomDrawLayout.getHeight();
    }

    /**
     * Screen bottom of the page.
     */
    public int getImageMaxHeight() {
        List<Integer> location = ScreenUtils.getLocationInScreen(zoomDrawLayout);

        YXTLog.i("气泡位置", getRatio() + "  getImageMaxHeight   总共：" + (zoomDrawLayout.getHeight() + location.get(1)));

        return zoomDrawLayout.getHeight() + location.get(1);
    }

    /**
     * Keeps bubbles inside the page.
     */
    private IntPoint getBubbleXY(int x, int y) {
        YXTLog.i("气泡边界", x + "  " + y);
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        int w = ViewUtil.dp2px(this, DeviceUtil.isPad() ? 140.0F : 70.0F);
        int h = ViewUtil.dp2px(this, DeviceUtil.isPad() ? 60.0F : 30.0F);
        int maxW = getCurrentWidth();
        int maxH = getCurrentHeight();

        if (x + w > maxW) {
            x = maxW - w;
        }
        if (y + h > maxH) {
            y = maxH - h;
        }
        YXTLog.i("气泡边界11", x + "  " + y);

        return new IntPoint(x, y);
    }

    /**
     * Highlights upload once.
     */
    private void setRlUploadState(boolean shouldChange) {
        if (!mIsCreated && rlUpload == null)
            return;
        if (ll_upload_tip == null)
            return;
        if (isFirstShow) {
            isFirstShow = false;
            if (shouldChange) {
                rlUpload.setBackgroundResource(R.drawable.bg_radius_4dp_primary_stroke_2);
            } else {
                rlUpload.setBackgroundResource(R.drawable.bg_null);
            }
            ll_upload_tip.setVisibility(shouldChange ? View.VISIBLE : View.GONE);
        } else {
            rlUpload.setBackgroundResource(R.drawable.bg_null);
            ll_upload_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Panel flip and rotate buttons.
     */
    public void onHorizontalFlip(View v) {
        flipPicture(true);
    }

    public void onVerticalFlip(View v) {
        flipPicture(false);
    }

    public void onLeftRotate(View v) {
        reverseRotate();
    }

    public void onRightRotate(View v) {
        forwardRotate();
    }

    /**
     * Starts pad audio recording.
     */
    private void onMicAudio(View v) {
        if (isChecking) {
            return;
        }
        // 如果磁盘空间不足,则提示用户清理磁盘空间后再继续使用批阅功能
        if (FileUtils.diskSpaceNotEnough(this)) {
            ZyDialogUtil.showTipsOfDiskSpace(this);
            return;
        }

        setChecked(currentSelectId);
        if (DeviceUtil.isPad()) {
            currentSelectId = -1;
        }

        currentFunction = 0;
        hideAll(4);
        mMorePopupWindow.dismiss();
        if (!DeviceUtil.isPad()) {
            zoomDrawLayout.zoomTo(1.0f, false);
        }
        stopPlayingAudio();
        showRecordPop();
        disableTextBoxOrTag();
    }

    /**
     * Toggles phone audio recording.
     */
    private void onRecordAudio(View v) {
        if (forbiddenClick()) {
            return;
        }
        // 如果磁盘空间不足,则提示用户清理磁盘空间后再继续使用批阅功能
        if (FileUtils.diskSpaceNotEnough(this)) {
            ZyDialogUtil.showTipsOfDiskSpace(this);
            return;
        }

        hideAll(9);
        if (!mToolbar.mRecordAudioButton.getChecked()) {
            setChecked(mToolbar.mRecordAudioButton.getId());
        }
        zoomDrawLayout.zoomTo(1.0f, false);
        if (currentFunction != FUN_RECORD_AUDIO) {
            currentFunction = FUN_RECORD_AUDIO;
            stopPlayingAudio();
            showRecordPop();
            disableTextBoxOrTag();
        } else if (mRecordMp3.getVisibility() == View.VISIBLE) {
            mRecordMp3.setVisibility(View.GONE);
            dismissPopWindow();
        } else {
            stopPlayingAudio();
            showRecordPop();
            disableTextBoxOrTag();
        }
    }

    /**
     * Starts lesson recording.
     */
    private void onRecordLesson(View v) {
        if (isChecking) {
            return;
        }
        if (forbiddenClick()) {
            return;
        }

        currentFunction = FUN_RECORD_CLASS;
        if (DeviceUtil.isPad()) {
            hideAll(4);
        } else {
            hideAll(10);
        }
        if (DeviceUtil.isPad()) {
            if (mMorePopupWindow != null) {
                mMorePopupWindow.dismiss();
            }
        } else {
            if (!mToolbar.mRecordClassButton.getChecked()) {
                setChecked(mToolbar.mRecordClassButton.getId());
            }
        }
        if (recordPopWindow != null) {
            recordPopWindow.stopRecord();
        }
        if (DeviceUtil.isPad()) {
            dismissPopWindow();

            micSet();
            disableTextBoxOrTag();
        }
        recordUpime();
        disableTextBoxOrTag();
    }

    /**
     * Starts video recording.
     */
    private void onRecordVideo(View v) {
        if (isChecking) {
            return;
        }
        if (forbiddenClick()) {
            return;
        }

        // 如果磁盘空间不足,则提示用户清理磁盘空间后再继续使用批阅功能
        if (FileUtils.diskSpaceNotEnough(this)) {
            ZyDialogUtil.showTipsOfDiskSpace(this);
            return;
        }

        currentFunction = FUN_RECORD_VIDEO;
        hideAll(11);
        if (DeviceUtil.isPad()) {
            if (mMorePopupWindow != null) {
                mMorePopupWindow.dismiss();
            }
        } else {
            if (!mToolbar.mRecordVideoButton.getChecked()) {
                setChecked(mToolbar.mRecordVideoButton.getId());
            }
        }

        if (recordPopWindow != null) {
            recordPopWindow.stopRecord();
        }
        if (DeviceUtil.isPad()) {
            dismissPopWindow();

            micSet();
            disableTextBoxOrTag();
        }
        zoomDrawLayout.zoomTo(1.0f, false);
        String videoFilePath = FileUtils.getVideoFilePath(this, mAnnotationRootPath + "/video", "mp4");
        mRecordVideoTask.execute(this, videoFilePath, mCallback);
    }


    /**
     * Closes flip controls.
     */
    private void hideRotate() {
        if (DeviceUtil.isPad()) {
            if (mFlipPopupWindow != null) {
                mFlipPopupWindow.dismiss();
            }
        } else {
            if (mPictureFlip != null) {
                mPictureFlip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Downloads courseware.
     */
    private void downloadCourseware(String coursewareId) {
        if (TextUtils.isEmpty(coursewareId))
            return;
        OssUtil.syncDownloadFile(coursewareId
                , getExternalFilesDir("download").getAbsolutePath()
                        + File.separator + miniBookName
                , mDownloadListener, true);
    }

    /**
     * Processes picked files.
     */
    private void syncProcessFile(final String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            dismissLoadingDialog();
            return;
        }
        if (!FileProcess.canOperationFile(this, fileName)) {
            dismissLoadingDialog();
            return;
        }
        new Thread(() -> processFile(fileName)).start();
    }

    /**
     * 保存作业的批注信息
     **/
    private void saveCoursewareAnnotation(String coursewareId) {
        // Saves courseware statistics.
        if (TextUtils.isEmpty(zyId) || TextUtils.isEmpty(coursewareId) || mWorkAnnotation == null) {
            return;
        }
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
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> YXTLog.i(TAG, "Save courseware annotation success."),
                e -> YXTLog.e(TAG, "Save courseware annotation failed. " + e));
    }

    /**
     * 中止批阅
     */
    private void stopCorrection() {
        // Stops correction.
        if (TextUtils.isEmpty(zyId)) {
            return;
        }
        StopCorrectionRequest request = new StopCorrectionRequest();
        request.setZuoyesId(zyId);
        RetrofitHelper.getService().stopCorrection(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> YXTLog.i(TAG, "Stop correction success."),
                e -> YXTLog.e(TAG, "Stop correction failed. " + e));
    }

    /**
     * 上传批阅文件
     */
    private void uploadAnnotationFiles(final String fileId, final String filePath) {
        // Uploads courseware notes.
        if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(filePath)) {
            return;
        }
        ZySendToOSSUtil.uploadSingleFile(fileId, filePath, new OssUtil.SendSucceed() {

            @Override
            public void succeed(String objectKey, String uploadedFileId, ArrayList<Map<String, Object>> allPathMap) {
                FileUtils.deleteFile(filePath, true);

                List<String> list = ArrayUtil.getNonNullList(listVideoIds);
                // 关联视频
                if (!ObjectUtils.isEmpty(list)) {
                    DataService.getService().relativeVideoFile(fileId, LoginRespUtil.getUserOrgId(), list
                            , new DataService.RelativeVideoFileResult() {
                                @Override
                                public void fail() {
                                    YXTLog.e(TAG, "uploadAnnotationFiles fail.");
                                    showAnnotationDialog(false, R.string.annotation_failure);
                                }

                                @Override
                                public void succeed() {
                                    YXTLog.i(TAG, "uploadAnnotationFiles succeed.");
                                    saveCoursewareAnnotation(fileId);
                                    mContext.sendBroadcast(new Intent("pizhu_succ").putExtra("data", ""));
                                    showAnnotationDialog(true, R.string.annotation_success);
                                }
                            });
                } else {
                    saveCoursewareAnnotation(fileId);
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

    /**
     * 初始化工具栏中没有评价关联的控件
     */
    private void initNoEvaluationView() {
        // Hides tools for courseware.
        if (!TextUtils.isEmpty(pizhuFileId) && TextUtils.isEmpty(zyId)) {
            hideAIOperation();
            mAccuracyWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Shows result and closes on success.
     */
    private void showAnnotationDialog(boolean success, int id) {
        runOnUiThread(() -> {
            dialogDismiss();
            HomeworkDialogUtil.showMiniBookDialog(CheckHomeWorkActivity.this, success, id,
                    new OperationResultTipDialog.DismissProcess() {
                        @Override
                        public void process() {
                            if (success)
                                finish();
                        }
                    });
        });
    }

    /**
     * 更新草稿箱
     *
     * @param isDraftSavingBegin true表示正在保存,false表示保存成功
     */
    private void updateDraftView(boolean isDraftSavingBegin) {
        // Updates pad save state.
        mSaveStateRoot.setVisibility(View.VISIBLE);
        String state;
        if (isDraftSavingBegin) {
            mSaveStateIcon.setVisibility(View.GONE);
            state = getString(R.string.saving);
        } else {
            mSaveStateIcon.setVisibility(View.VISIBLE);
            state = getString(R.string.real_time_saved);
        }
        mSaveStateText.setText(state);
    }

    /**
     * 退出编辑界面的展示弹窗
     *
     * @param canSaveDraft 是否可保存为草稿
     */
    private void showSaveDraftDialog(boolean canSaveDraft) {
        // Asks whether to keep edits.
        int content = mIsMiniBook && canSaveDraft ?
                R.string.save_editing_to_draft : R.string.keep_this_editing;
        int left = mIsMiniBook && canSaveDraft ?
                R.string.save_to_draft : R.string.keep;
        int right = mIsMiniBook && canSaveDraft ?
                R.string.not_save : R.string.not_keep;
        DialogUtil.INSTANCE.showSimpleDialog(mContext, content, right
                , () -> {
                    // 点击“不保存”按钮
                    // 清除本地图片
                    YXTLog.i(TAG, "deleteFile.");
                    deleteHomeworkAnnotationRootPreservingEvaluateDir(true);
                    if (mIsMiniBook && (mIsCreated || mAnnotationParams.isMiniBookNewDrafts())) {
                        // 强制刷新草稿箱
                        EventBus.getDefault().post(SyncEvent.REFRESH_DRAFT_TO_WEB);
                    }
                    exitProcess();
                    return null;
                }, left
                , () -> {
                    // 点击“保留”或是“保存草稿”按钮
                    getLatestEditorCounts();
                    saveAnnotationImage(() -> {
                        YXTLog.i(TAG, "Start upload annotation data.");
                        FileUtils.writeFile(mAnnotationRootPath + File.separator + "info.plist", mResultCmds, false);
                        if (mIsMiniBook && (mIsCreated || mAnnotationParams.isMiniBookNewDrafts())) {
                            // 强制刷新草稿箱
                            EventBus.getDefault().post(SyncEvent.REFRESH_DRAFT_TO_WEB);
                        }
                        exitProcess();
                    });
                    return null;
                });
    }

    /**
     * Message values.
     */
    public interface WhatType {
        int BASE = 0;
        int FIRST = 1;
        int SECOND = 2;
    }

    /**
     * AsyncTask 后台静默保存注释图片
     */
    private static class SilentSaveTask extends AsyncTask<Void, Void, Boolean> {
        private final ArrayList<DrawingView> mDrawViewList;
        private final ArrayList<String> mImagePathList;
        private final Runnable mOnComplete;

        /**
         * Copies lists for background save.
         */
        public SilentSaveTask(ArrayList<DrawingView> drawViewList, ArrayList<String> imagePathList, Runnable onComplete) {
            this.mDrawViewList = new ArrayList<>(drawViewList);
            this.mImagePathList = new ArrayList<>(imagePathList);
            this.mOnComplete = onComplete;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // 静默保存所有图片（不弹窗）
                for (int i = 0; i < mDrawViewList.size(); i++) {
                    DrawingView drawingView = mDrawViewList.get(i);
                    if (drawingView != null) {
                        String imagePath = mImagePathList.get(i);
                        // Saves rendered pages.
                        if (!TextUtils.isEmpty(imagePath)
                                && drawingView.getWidth() > 0
                                && drawingView.getHeight() > 0) {
                            drawingView.loadBackground();
                            BitmapUtil.INSTANCE.viewSaveToImage(drawingView, imagePath);
                        }
                    }
                }
                return true;
            } catch (Exception e) {
                YXTLog.e(TAG, "Save annotation images exception: " + e.getMessage());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // 保存完成，执行回调
            if (mOnComplete != null) {
                // Runs the callback.
                mOnComplete.run();
            }
        }
    }

    /**
     * Rebuilds plist and counts.
     */
    private void getLatestEditorCounts() {
        String infoPath = mAnnotationRootPath + File.separator + "info.plist";
        if (mIsMiniBook) {
            mResultCmds = getMiniBookCmds();
        } else {
            mResultCmds = getHomeworkCmds(infoPath);
        }
        mNextEditorCount = mNextEditorCount + getEditorCount(drawViewList);
    }

    /**
     * Finds the evaluate panel.
     */
    private HomeworkEvaluatePanel resolveHomeworkEvaluatePanel() {
        if (DeviceUtil.isPad()) {
            return mPadEvaluatePanel;
        }
        if (mCommentDialog != null) {
            return mCommentDialog.getPanel();
        }
        return null;
    }

    /**
     * Shows or hides pad thumbnails.
     */
    private void syncPadThumbnailStripVisibility() {
        if (!DeviceUtil.isPad() || mPadThumbnailStripHost == null) {
            return;
        }
        mPadThumbnailStripHost.setVisibility(shouldShowPadThumbnailStrip() ? View.VISIBLE : View.GONE);
    }

    /**
     * Thumbnails need pages and no answers.
     */
    private boolean shouldShowPadThumbnailStrip() {
        if (mIsMiniBook) {
            return true;
        }
        if (imagePathList.size() <= 1) {
            return false;
        }
        return rl_layoutAnswer == null || rl_layoutAnswer.getVisibility() != View.VISIBLE;
    }

    /**
     * 创建平板"批阅"标签的折叠态竖排文字。
     */
    private String buildVerticalEvaluateTabLabel(String label) {
        // Makes vertical text.
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        if (label.length() == 1) {
            return label;
        }
        StringBuilder vertical = new StringBuilder();
        int length = label.length();
        for (int i = 0; i < length; i++) {
            vertical.append(label.charAt(i));
            if (i < length - 1) {
                vertical.append('\n');
            }
        }
        return vertical.toString();
    }

    /**
     * 平板：创建内嵌批阅侧栏面板。
     */
    private void initPadEvaluateSidebar() {
        // Builds the pad sidebar.
        mEvaluateSidebarHost = findViewById(R.id.evaluate_sidebar_host);
        mEvaluateCollapsedHandle = findViewById(R.id.evaluate_collapsed_handle);
        mEvaluateCollapseLabel = findViewById(R.id.tv_evaluate_collapse_label);
        if (mEvaluateSidebarHost != null) {
            if (mEvaluateCollapseLabel != null) {
                mEvaluateCollapseLabel.setText(
                        buildVerticalEvaluateTabLabel(getString(cn.briretix.yxt.commonui.R.string.evaluate_homewrok)));
            }
            mPadEvaluatePanel = new HomeworkEvaluatePanel(this, HomeworkEvaluatePanel.EmbedMode.PAD_EMBEDDED);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // 插入在索引 0，位于其他子视图之下
            mEvaluateSidebarHost.addView(mPadEvaluatePanel, 0, lp);

            if (mEvaluateCollapsedHandle != null) {
                mEvaluateCollapsedHandle.setOnClickListener(v -> expandPadEvaluateSidebarFromHandleClick());
            }
            syncPadThumbnailStripVisibility();
        }
    }

    /**
     * 绑定平板内嵌批阅面板的回调（只绑定一次）。
     */
    private void ensurePadEvaluatePanelCallbacks() {
        // Binds callbacks once.
        if (mPadEvaluateBound || mPadEvaluatePanel == null) {
            return;
        }
        mPadEvaluateBound = true;
        mPadEvaluatePanel.setDismissRunnable(this::onPadEvaluateDismissFromPanel);
        mPadEvaluatePanel.setVisibilityChecker(this::isPadEvaluatePanelVisibleForRestoreSend);
        mPadEvaluatePanel.setEvaluateClickListener(new EvaluateDialogOnClickBridge() {
            @Override
            public void jump() {
                onJumpClick();
            }

            @Override
            public void onSend(List<String> paths) {
                sendEvaluate(paths);
            }

            @Override
            public void onCancel() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 平板返回内嵌面板是否正在展示。
     */
    private boolean isPadEvaluatePanelVisibleForRestoreSend() {
        // Checks if the sidebar is visible.
        return mEvaluateSidebarHost != null && mEvaluateSidebarHost.getVisibility() == View.VISIBLE
                && mPadEvaluatePanel != null && mPadEvaluatePanel.getVisibility() == View.VISIBLE;
    }

    /**
     * 批阅面板内点「取消」时收起平板批阅侧栏。
     */
    private void onPadEvaluateDismissFromPanel() {
        // Collapses the sidebar.
        collapsePadEvaluateSidebarFromClose();
    }

    /**
     * Opens the sidebar once when ready.
     */
    private void tryAutoShowPadEvaluateWhenDetailReady() {
        if (mPadEvaluateAutoOpenAttempted || mPadEvaluatePanel == null) {
            return;
        }
        if (mIsMiniBook || mNoEvaluation) {
            return;
        }
        if (mAnnotationParams.isAnswerPiZhu()) {
            return;
        }
        mPadEvaluateAutoOpenAttempted = true;
        openEvaluateUiOnPadInline();
    }

    /**
     * 平板：打开内嵌批阅侧栏并填充数据。
     */
    private void openEvaluateUiOnPadInline() {
        // Opens and fills the sidebar.
        closeWrongQuestionPanelForEvaluateMutualExclusion();
        if (mPadEvaluatePanel == null) {
            return;
        }
        ensurePadEvaluatePanelCallbacks();
        mPadEvaluatePanel.initData();
        if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
            mPadEvaluatePanel.setTotalScore(mZyDetailResponse.zuoyes.totalScore);
            if (!mReplyAppraiseSyncOnExit) {
                evaluate_comment = mZyDetailResponse.zuoyes.comment;
            }
        }
        mPadEvaluatePanel.setAnswerSheetTotalScore(mAnnotationParams.getAnswerSheetTotalScore());
        mPadEvaluatePanel.setAnswerSheetStudentScore(mAnnotationParams.getAnswerSheetStudentScore());
        if (mPlistTemplateDimensions == null) {
            getLatestEditorCounts();
        }
        if (mReplyAppraiseSyncOnExit) {
            mPadEvaluatePanel.setPendingAppraiseSyncFromWeb(mWebAppraiseSyncJson);
        }
        mPadEvaluatePanel.init(
                resolveEvaluateCommentForUi(),
                mEvaluateImages,
                mAnnotationRootPath,
                mPlistTemplateDimensions);
        if (mReplyAppraiseSyncOnExit) {
            mPadEvaluatePanel.refreshEvaluateWidgetsFromActivity();
        }
        if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
            mPadEvaluatePanel.setHomeworkTemplate(mZyDetailResponse.zuoyes.zuoyeId);
        }
        mPadEvaluatePanel.restoreSendButtonState();
        revealPadEvaluateSidebarForSend();
    }

    /** 取当前生效的评语文本：优先 ss_something，否则用 evaluate_comment。 */
    private String resolveEvaluateCommentForUi() {
        // Chooses comment text.
        if (!TextUtils.isEmpty(ss_something)) {
            return ss_something;
        }
        return evaluate_comment == null ? "" : evaluate_comment;
    }

    /**
     * 设置平板批阅侧栏宽度（像素）。
     */
    private void updatePadEvaluateSidebarWidthPx(int widthPx) {
        // Sets sidebar width.
        if (mEvaluateSidebarHost == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mEvaluateSidebarHost.getLayoutParams();
        lp.width = widthPx;
        mEvaluateSidebarHost.setLayoutParams(lp);
    }

    /**
     * 侧栏是否已展开：可见、宽度大于 0 且面板可见。
     */
    private boolean isPadEvaluateSidebarExpanded() {
        // Checks if expanded.
        if (mEvaluateSidebarHost == null || mPadEvaluatePanel == null) {
            return false;
        }
        if (mEvaluateSidebarHost.getVisibility() != View.VISIBLE) {
            return false;
        }
        return mEvaluateSidebarHost.getLayoutParams().width > 0
                && mPadEvaluatePanel.getVisibility() == View.VISIBLE;
    }

    /**
     * 错题面板关闭后，恢复批阅侧栏为展开状态。
     */
    private void restorePadEvaluateSidebarExpanded() {
        // Re-expands the sidebar.
        if (mEvaluateSidebarHost == null || mPadEvaluatePanel == null) {
            return;
        }
        mEvaluateSidebarHost.setVisibility(View.VISIBLE);
        int panelWidthPx = ViewUtil.dp2px(this, 296f);
        applyPadEvaluateCollapsedVisuals(true);
        updatePadEvaluateSidebarWidthPx(panelWidthPx);
    }

    /**
     * 面板与收缩句柄的可见性组合。
     */
    private void applyPadEvaluateCollapsedVisuals(boolean expanded) {
        // Shows the panel or handle.
        if (mPadEvaluatePanel == null || mEvaluateCollapsedHandle == null) {
            return;
        }
        if (expanded) {
            mPadEvaluatePanel.setVisibility(View.VISIBLE);
            mEvaluateCollapsedHandle.setVisibility(View.GONE);
        } else {
            mPadEvaluatePanel.setVisibility(View.GONE);
            syncEvaluateCollapsedHandleVisibility();
        }
    }

    /**
     * 刷新「批阅」收缩句柄的可见性。
     */
    private void syncEvaluateCollapsedHandleVisibility() {
        // Updates the handle.
        if (mPadEvaluatePanel == null || mEvaluateCollapsedHandle == null || mEvaluateSidebarHost == null) {
            return;
        }
        // 错题面板打开时隐藏「批阅」句柄。
        if (isWrongQuestionPanelOpen()) {
            mEvaluateCollapsedHandle.setVisibility(View.GONE);
            return;
        }
        if (mEvaluateSidebarHost.getVisibility() != View.VISIBLE) {
            mEvaluateCollapsedHandle.setVisibility(View.GONE);
            return;
        }
        boolean showExpandedSidebar = mEvaluateSidebarHost.getLayoutParams().width > 0
                && mPadEvaluatePanel.getVisibility() == View.VISIBLE;
        mEvaluateCollapsedHandle.setVisibility(showExpandedSidebar ? View.GONE : View.VISIBLE);
    }

    /**
     * 展开内嵌批阅面板。
     */
    private void revealPadEvaluateSidebarForSend() {
        // Expands for sending.
        if (mEvaluateSidebarHost == null || mPadEvaluatePanel == null) {
            return;
        }
        ensurePadEvaluatePanelCallbacks();
        mEvaluateSidebarHost.setVisibility(View.VISIBLE);
        int panelWidthPx = ViewUtil.dp2px(this, 296f);
        applyPadEvaluateCollapsedVisuals(true);
        updatePadEvaluateSidebarWidthPx(panelWidthPx);
    }

    /**
     * 点击「批阅」句柄时展开侧栏，并关闭错题面板。
     */
    private void expandPadEvaluateSidebarFromHandleClick() {
        // Expands from the handle.
        if (mEvaluateSidebarHost == null || mPadEvaluatePanel == null) {
            return;
        }
        mPadEvaluateRestoreExpandedAfterWrongQuestion = false;
        closeWrongQuestionPanelForEvaluateMutualExclusion();
        int panelWidthPx = ViewUtil.dp2px(this, 296f);
        applyPadEvaluateCollapsedVisuals(true);
        updatePadEvaluateSidebarWidthPx(panelWidthPx);
    }

    /**
     * 仅平板：收起批阅侧栏（宽度置 0）。
     */
    private void collapsePadEvaluateSidebarFromClose() {
        // Collapses the sidebar.
        if (!DeviceUtil.isPad() || mEvaluateSidebarHost == null || mPadEvaluatePanel == null) {
            return;
        }
        if (mEvaluateSidebarHost.getVisibility() != View.VISIBLE) {
            return;
        }
        applyPadEvaluateCollapsedVisuals(false);
        updatePadEvaluateSidebarWidthPx(0);
    }

    /**
     * Saves images and sends.
     */
    private void sendEvaluate(List<String> images) {
        mEvaluateImages = images;
        new Handler().postDelayed(() -> {
            sendVideo();
            if (!DeviceUtil.isPad() && mCommentDialog != null && mCommentDialog.isShowing()) {
                mCommentDialog.dismiss();
            }
        }, 200L);
    }

    /**
     * Reports annotation modes.
     */
    public boolean isMiniBookAnnotation() {
        return mIsMiniBook;
    }

    public boolean isNoEvaluationAnnotation() {
        return mNoEvaluation;
    }

    public boolean isAnswerPiZhuAnnotation() {
        return mAnnotationParams != null && mAnnotationParams.isAnswerPiZhu();
    }

    /**
     * 打开错题面板前关闭批阅 UI：平板收起侧栏并记住是否需要恢复，手机关闭批阅弹窗。
     */
    public void closeEvaluateUiForWrongQuestionMutualExclusion() {
        // Closes evaluation for wrong questions.
        if (DeviceUtil.isPad()) {
            mPadEvaluateRestoreExpandedAfterWrongQuestion = isPadEvaluateSidebarExpanded();
            collapsePadEvaluateSidebarFromClose();
            if (mEvaluateCollapsedHandle != null) {
                mEvaluateCollapsedHandle.setVisibility(View.GONE);
            }
        } else if (mCommentDialog != null && mCommentDialog.isShowing()) {
            mCommentDialog.dismiss();
        }
    }

    /**
     * Updates the sidebar from the panel state.
     */
    public void onWrongQuestionPanelStateChanged(HomeworkWrongQuestionPanelState state) {
        if (mWrongQuestionEntryHandler != null) {
            mWrongQuestionEntryHandler.onWrongQuestionPanelStateChanged(state);
        }
        if (!DeviceUtil.isPad() || mEvaluateCollapsedHandle == null) {
            return;
        }
        if (state == HomeworkWrongQuestionPanelState.CLOSED) {
            if (mPadEvaluateRestoreExpandedAfterWrongQuestion) {
                mPadEvaluateRestoreExpandedAfterWrongQuestion = false;
                restorePadEvaluateSidebarExpanded();
            } else {
                syncEvaluateCollapsedHandleVisibility();
            }
        } else {
            mEvaluateCollapsedHandle.setVisibility(View.GONE);
        }
    }

    /**
     * Closes wrong questions.
     */
    private void closeWrongQuestionPanelForEvaluateMutualExclusion() {
        if (mWrongQuestionCoordinator != null) {
            mWrongQuestionCoordinator.closePanel();
        }
    }

    /**
     * Wrong-question helpers.
     */
    public HomeworkWrongQuestionCoordinator getWrongQuestionCoordinator() {
        return mWrongQuestionCoordinator;
    }

    public boolean shouldOpenWrongQuestionPanelFromWeb() {
        return mAnnotationParams != null && Boolean.TRUE.equals(mAnnotationParams.getShowMarkWrongQuestion());
    }

    public boolean isWrongQuestionPanelOpen() {
        return mWrongQuestionCoordinator != null && mWrongQuestionCoordinator.isPanelOpen();
    }

    public void setWrongQuestionConfirmDialog(HomeworkWrongQuestionConfirmDialog dialog) {
        mWrongQuestionConfirmDialog = dialog;
    }

    /**
     * Closes the dialog silently.
     */
    public void dismissWrongQuestionConfirmDialog() {
        if (mWrongQuestionConfirmDialog == null) {
            return;
        }
        mWrongQuestionConfirmDialog.setOnDismissListener(null);
        mWrongQuestionConfirmDialog.dismiss();
        mWrongQuestionConfirmDialog = null;
    }

    /**
     * Homework detail helpers.
     */
    public boolean isTeacherHomeworkDetailReady() {
        return mZyDetailResponse != null && mZyDetailResponse.zuoyes != null;
    }

    public String getTeacherHomeworkId() {
        if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
            return mZyDetailResponse.zuoyes.zuoyeId;
        }
        return "";
    }

    /** 返回作业第一个文件的 id，没有时返回空串。 */
    public String getTeacherHomeworkFileId() {
        if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
            List<String> files = mZyDetailResponse.zuoyes.files;
            if (files != null && !files.isEmpty()) {
                String firstFile = files.get(0);
                if (!TextUtils.isEmpty(firstFile)) {
                    return firstFile;
                }
            }
        }
        return "";
    }

    /**
     * Returns the homework id.
     */
    public String getHomeworkStuId() {
        return zyId == null ? "" : zyId;
    }
}
