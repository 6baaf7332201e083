package cn.briretix.yxt.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.base.p403.WebWrapperUtil;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.base.util.minilesson.MiniNameUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.zoom.ZoomLayout;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.homework.dialog.UploadVideoDialog;
import cn.briretix.yxt.homework.evaluate.HomeworkEvaluatePanel;
import cn.briretix.yxt.homework.preview.CheckWorkAdapter;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.homework.util.ZySpUtil;
import cn.briretix.yxt.homework.view.AccuracyWidget;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.homework.view.VideoImageView;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.model.WorkAnnotationBean;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.compat.IntentCompat;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.web.bean.VideoFile;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for reviewing and annotating homework pages in a web view. Most results arrive as
 * broadcasts, which initBroadCast registers.
 */
public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {
    private static final String TAG;
    /**
     * These three are static, so the last audio clip picked from the collection is shared by every
     * instance of this activity.
     */
    public static String location;
    public static String locationPath;
    public static String fileId;
    public Boolean isZyj;
    public ZoomLayout zoomDrawLayout;
    /**
     * One-based: getIntentData turns a zero-based selected image index of 2 into page 3.
     */
    public int currentPage = 1;   // 当前页的页码
    public boolean revisionLabel = false;
    public ImageLayer imageLayer;
    private JSONArray imageOSSPathList;
    public ArrayList<Integer> pidList = new ArrayList<>();
    private String nc_label;

    private JSONObject jsonVideoLocalPath;      // 视频 地址与本地地址的映射
    private final ArrayList<String> imagePathName = new ArrayList<>();
    private String zyId;                        // 作业 id
    private int zyStatus;                       // 作业的状态
    /**
     * Keyed by the video's source path. An entry is removed once its compression reports 100.
     */
    private final Map<String, VideoImageView> mCompressVide = new HashMap<>(); // 加在编辑框内的视频缩略图
    private boolean isChecking = false;        // 是否在评阅
    private boolean isAnimating = false;       // 是否在动画中
    private AnnotationParams mAnnotationParams;
    private WebViewWrapper webView;
    private TextView ai_pigai;
    private RelativeLayout rl_aiScan;
    private CheckWorkAdapter mCheckWorkAdapter;
    private String mAnnotationRootPath;
    private List<String> mEvaluateImages;
    private boolean mIsCoursewareAnnotation;
    private boolean mReplyAppraiseSyncOnExit;
    private final List<VideoImageView> list_send = new ArrayList<>();
    /**
     * Index into list_send of the video now uploading. It is reset to 0 when a token arrives and
     * moves forward on each send_video_success.
     */
    private int index_send;
    private List<String> listVideoIds;
    private boolean mIsDraft;
    private boolean mIsCreated;
    private BroadcastReceiver receiver;
    private WorkAnnotationBean mCoursewareInfo;
    private UploadVideoDialog uploadVideoDialog;
    private RelativeLayout rlScrollView;
    private AccuracyWidget mAccuracyWidget;
    private String originalImageDir;
    private String miniBookName;
    private TextView tvMiniTip;
    private RelativeLayout rlUpload;
    private TextView tvStudentName;
    private View view;
    private int mLastEraserNum;
    private int mLastHandwritingNum;

    private boolean mIsMiniBook;
    private LinearLayout ll_upload_tip;

    /**
     * A null file is ignored. A finished update for a thumbnail already tracked closes it out and
     * drops it from the map. Any other update adds a thumbnail through addLocalVideo and stores it
     * under the same path, replacing any earlier entry.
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
                if ("zy_pigai_succ".equals(action)) {
                    // The uploaded video ids and the local annotation folder are cleared before
                    // the reply code is checked, so every outcome below starts with them gone.
                    listVideoIds = null;
                    YXTLog.i(TAG, "deleteFile.");
                    FileUtils.deleteFile(mAnnotationRootPath, false);

                    String pigai = intent.getStringExtra("pigai");
                    if (uploadVideoDialog != null) {
                        uploadVideoDialog.dismiss();
                    }
                    String data = intent.getStringExtra("pigai");
                    // The codes 2207 and 2205 show their own message and close the screen without
                    // sending pizhu_succ.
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
                        // check_next_state 1 goes out with the reply data, and finish runs 1500 ms
                        // after the success dialog is shown.
                        Intent pizhu = new Intent("pizhu_succ");
                        pizhu.putExtra("data", data);
                        pizhu.putExtra("check_next_state", 1);
                        mContext.sendBroadcast(pizhu);
                        initPaint();
                        ToastUtil.showToastDialog(mContext, R.string.appraise_success);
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
                    // The extension test is case-sensitive for exactly .mp4/.MP4 and .mp3/.MP3. A
                    // name such as "a.Mp4" falls to the last branch.
                    if (videoName.endsWith(".mp4") || videoName.endsWith(".MP4")) {
                        DocCenterQuote.setLabel(false);
                        // The division runs before the multiply, in pixels: a 1000 px layer gives
                        // 1000 / 3 * 2 = 666.
                        widthWithDp = imageLayer.getWidth() / 3 * 2;
                        leftTop = getLeftTop(true, widthWithDp);
                        addQuoteVideoImage(leftTop.getX(), leftTop.getY(), fileEntity);
                    } else if (videoName.endsWith(".mp3") || videoName.endsWith(".MP3")) {

                        // This branch writes the static fields. The other branch declares locals
                        // with the same names and leaves the statics alone.
                        fileId = fileEntity.getMyId();
                        location = fileEntity.getLocation();
                        locationPath = fileEntity.getLocationPath();
                        // Unlike the video branches, the audio width is half the layer converted
                        // to dp: 800 px at density 2 gives 200.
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

                    // If the data does not parse, json stays null and the callback still runs with
                    // null.
                    JsUtil.exeWinRecordCallback2(webView, nc_label, json);
                } else if ("get_token_success".equals(action)) {
                    // The token is kept in DataService statics for later sends. The chain always
                    // restarts at the first queued video, and list_send must not be empty here.
                    DataService.writetoken = intent.getStringExtra("token");
                    DataService.sign = intent.getStringExtra("sign");
                    DataService.polyvState = intent.getStringExtra("state");
                    index_send = 0;
                    VideoImageView videoImageView = list_send.get(index_send);
                    File file = new File(videoImageView.getPath());
                    DataService.getService().sendVideoToPolyv(DataService.writetoken, file, DataService.sign);
                } else if ("send_video_success".equals(action)) {
                    if (uploadVideoDialog != null) {
                        // The total is one more than the number of videos, so two videos show
                        // steps 1/3 and 2/3.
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
                        ArrayList<String> videoCmds = cmdsUtils.getCmdsById(videoImageView.getSign());
                        if (ObjectUtils.isEmpty(videoCmds)) {
                            // An empty command list returns from onReceive here, so neither the
                            // next upload nor sendAnnotationData follows.
                            return;
                        }
                        // Slot 4 of the command list is replaced with a JSON-style array of
                        // location, name, time, file id and cover path. Example:
                        // ["v.mp4","n",12,"id1","v.jpg"].
                        if (!ObjectUtils.isOutOfBounds(videoCmds, 5)) {
                            String videoString = "[\"" + mp4VideoPath + "\",\"" + videoName + "\"," + videoImageView.getTime() +
                                    ",\"" + fileId + "\",\"" + imgVideoPath + "\"]";
                            videoCmds.set(4, videoString);
                            cmdsUtils.setCmdsById(videoImageView.getSign(), videoCmds);
                        }

                    } catch (Exception e) {
                        YXTLog.e(TAG, "Parse video success exception. " + e);
                    }
                    // A parse failure above still moves to the next video. When the org setting
                    // names ossvideo, the upload goes to OSS. Otherwise it needs upload mode
                    // POLYV, and with neither the chain stops. After the last video, the
                    // annotation data is sent.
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
                    // A missing status reads as -1 and, like every value other than 0 and 2, plays
                    // the video.
                    if (status == 0) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.examining_video);
                    } else if (status == 2) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.refuse_video);
                    } else {
                        WebWrapperUtil.playUpime(CheckHomeWorkActivity.this, zyId, fileId);
                    }
                } else if ("send_homework_fail".equals(action)) {
                    // The dialog closes only when no upload is in progress: index below 0 or equal
                    // to the list size.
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
        // Only senders holding the permission from YxtBroadcast.getPermissionToken are delivered
        // to this receiver.
        registerReceiver(receiver, filter, YxtBroadcast.getPermissionToken(), null);
    }

    /**
     * A non-zero code only shows a toast. On success the id is appended even when _id is absent
     * and optString yields an empty string. send_video_success skips empty ids instead.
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
                // name is optional; without it the thumbnail gets an empty name.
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
        if (mAnnotationParams.isShowStudentName()) {
            tvStudentName.setText(MiniNameUtil.getStudentName());
        } else if (mIsMiniBook) {
            tvStudentName.setText(miniBookName);
        }
        // Shown in every case, even when neither branch above set a name.
        tvStudentName.setVisibility(View.VISIBLE);
        // A negative selected index keeps the current page.
        currentPage = mAnnotationParams.getSelectImgIndex() >= 0 ? (mAnnotationParams.getSelectImgIndex() + 1) : currentPage;
        if (mCoursewareInfo != null) {
            mLastHandwritingNum = mCoursewareInfo.lineNum;
            mLastEraserNum = mCoursewareInfo.rubberNum;
        }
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
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = ViewUtil.dp2px(this, 46f);
                rlScrollView.setLayoutParams(layoutParams);
            }
            // The plist and image maps are loaded only for a new or draft mini book. A created,
            // non-draft one relies on what is already held.
            if (!mIsCreated || mIsDraft) {
                initVideoStatus();
                String plistData = FileUtils.readFile2(mAnnotationRootPath + File.separator + "info.plist");
                dealMiniBookInfoPlist(plistData);
                initMap(pidList);
                initMapAnswer(pidList);
                if (!ObjectUtils.isEmpty(mAnnotationParams.getMiniBookImagePathList())) {
                    initModifyMiniBook(mAnnotationParams.getMiniBookImagePathList(), mAnnotationParams.getMiniBookImageNameList());
                }
            }
            if (imagePathName.isEmpty()) {
                tvMiniTip.setVisibility(View.VISIBLE);
                setCanClick(false);
                // With no pages yet, a created, non-draft mini book that is not a courseware
                // annotation opens the upload flow straight away.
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
            // A status of 99 or above switches the evaluate panel to revision mode.
            revisionLabel = zyStatus >= 99;
            HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
            if (panel != null) {
                panel.setReviseViewStatus(revisionLabel, isZyj);
            }

            String plistData = FileUtils.readFile2(mAnnotationRootPath + File.separator + "info.plist");
            dealInfoPlist(plistData);

            // Order matters: paths are first read from the plist, then remapped, and the native
            // comment folder is only consulted when the list is still empty. The plist is parsed
            // before the maps are built from pidList.
            getEvaluateImages(plistData);
            remapEvaluateImagesToNativeRoot();
            fillEvaluateImagesFromNativeCommentDirIfEmpty();
            initMap(pidList);
            initMapAnswer(pidList);
        }
    }

    /**
     * Builds one comment folder per guid under the annotation root: root "/a" and guid "g1" give
     * "/a/comment/g1". Empty guids are skipped. When the plist lists none, mEvaluateImages keeps
     * its previous value, which may be null.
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

}
