package cn.briretix.yxt.homework;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.com.yalantis.ucrop.UCrop;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.record.RecordVideo;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.base.util.minilesson.MiniNameUtil;
import cn.briretix.yxt.commonui.popup.easy.EasyPopup;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.zoom.ZoomLayout;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.homework.evaluate.EvaluateDialog;
import cn.briretix.yxt.homework.minibook.MiniBookOperationDialog;
import cn.briretix.yxt.homework.minibook.MiniBookUtil;
import cn.briretix.yxt.homework.popup.EraserPopupWindow;
import cn.briretix.yxt.homework.popup.PaintPopupWindow;
import cn.briretix.yxt.homework.tag.AddTagDialog;
import cn.briretix.yxt.homework.tag.TagPopupView;
import cn.briretix.yxt.homework.tag.TagViewModel;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.homework.view.AccuracyWidget;
import cn.briretix.yxt.homework.view.AnswerView;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.homework.view.ImageViewSign;
import cn.briretix.yxt.homework.view.VideoImageView;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.api.response.GetTemplateResp;
import cn.briretix.yxt.http.api.response.ZyDetailResp;
import cn.briretix.yxt.http.base.ErrorHandler;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.system.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;

public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {

    private static final String TAG;

    private Toolbar mToolbar;
    private EvaluateDialog mCommentDialog;

    private ImageView prePage;
    private ImageView nextPage;
    private TextView pageSign;

    private View view;
    public ZoomLayout zoomDrawLayout;
    public ImageLayer imageLayer;

    public int rightNum;
    public int wrongNum;

    private TextView ai_pigai;
    public String evaluate_comment;
    private String tagText;

    private ImageView image_showdetail;
    private RelativeLayout rl_layoutAnswer;

    private AnnotationParams mAnnotationParams;

    public static String location;
    public static String fileId;
    public static String locationPath;
    private int pageSize;

    private String mAnnotationRootPath;
    private List<String> mEvaluateImages;

    private List<GetTemplateResp.PlistTemplateDimensions> mPlistTemplateDimensions;
    private ZyDetailResp mZyDetailResponse;

    private JSONArray rcmdsInfoPlist;
    private JSONArray imageOSSPathList;

    private RecordVideo mRecordVideoTask;

    // 批注
    private AccuracyWidget mAccuracyWidget;
    /**
     * 1 is paint mode; see isPaintOrEraserMode.
     */
    private int currentFunction = 1;

    /**
     * 为 true 时保留已有评语，并把网页端同步的评阅进度交给评阅面板
     */
    private boolean mReplyAppraiseSyncOnExit;
    /** 网页端同步过来的评阅进度（JSON） */
    private String mWebAppraiseSyncJson;

    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();
    public ArrayList<Integer> pidList = new ArrayList<>();

    private final JSONArray cmdPic = new JSONArray();  //封装图片信息
    private final JSONArray changePic = new JSONArray();   //封装为需要更改pic颜色的图片
    private final ArrayList<Integer> changePidId = new ArrayList<>();  //封装为需要更改pic颜色的图片的pid
    private final ArrayList<String> imagePathList = new ArrayList<>();  //获取本地图片的路径

    /**
     * 1-based; subtract one to index imagePathList or imageOSSPathList.
     */
    public int currentPage = 1;

    private boolean isAnimating = false;//是否在批改
    private boolean isChecking = false;

    private boolean jump = false;  //判断是否为便捷跳转方式进行提交

    /**
     * Videos that have a local path, collected before sending; may be empty.
     */
    private final List<VideoImageView> list_send = new ArrayList<>();

    private boolean mIsMiniBook;
    private String miniBookName;
    private long miniCreateTime;
    /** 已创建过小课本 */
    private boolean mIsCreated;

    private boolean mNoEvaluation;
    /**
     * Keyed by currentPage, holding the AI answer views added to that page.
     */
    private final Map<Integer, List<AnswerView>> map_ai;

    /**
     * Audio entries use index 2 for the name, 3 for an int passed on to the mini-book commands,
     * and 4 for a nested JSON array text holding location (0), fileId (2), locationPath (3) and
     * length (5). `audio` must be non-null because it is logged before the try block. Any parse
     * failure skips the whole entry.
     */
    public void initAudioImage(JSONArray location, JSONArray audio, float parameter, boolean quoteReply) {
        YXTLog.d(TAG, "语音参数:"+audio.toString());
        try {
            // Coordinates are scaled by `parameter` and then truncated by the int cast. For
            // example, location [100.5, 40] with parameter 2.0 gives x=201, y=80.
            int x = (int) (Float.parseFloat(location.get(0).toString())*parameter);
            int y = (int) (Float.parseFloat(location.get(1).toString())*parameter);
            String name = audio.get(2).toString();
            JSONArray audio_ = new JSONArray(audio.get(4).toString());
            int length = audio_.getInt(5);
            // These are static fields, so every call overwrites the values seen by all instances.
            // The qualified name is needed because the `location` parameter shadows the field.
            CheckHomeWorkActivity.location = audio_.get(0).toString();
            // Any occurrence of "oss" anywhere in the nested array sends the entry down the
            // remote-file path, which also reads fileId and locationPath.
            if (audio_.toString().contains("oss")){
                CheckHomeWorkActivity.fileId = audio_.get(2).toString();
                CheckHomeWorkActivity.locationPath = audio_.get(3).toString();
                // A quoted reply places a bubble on screen; a mini book only records a command. If
                // neither applies, only the static fields change.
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
     * Video entries use index 2 for the path, 3 for an int passed to the mini-book command, and 4
     * for a nested array: location (0), thumb (1), length (2), fileId (3), locationPath (4).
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
            // opt returns null for a missing index, so toString then throws a
            // NullPointerException. Only JSONException is caught here, so nested entries 0, 3 and
            // 4 must be present.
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
     * Uses the same field layout as initVideoImage, but builds local-video bubbles and commands
     * instead.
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
                // The mini-book scale comes from the current width rather than from `parameter`.
                // For example, a width of 1000 gives 1000 / 500.0 = 2.0. The argument order also
                // differs from saveVideoCmds.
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
        // The counts add onto rightNum and wrongNum without resetting them, so feeding the same
        // array twice counts it twice.
        int i = 0;
        for (i = 0; i < accuracyArray.length(); i++) {
            try {
                JSONArray cmd = new JSONArray(accuracyArray.get(i).toString());
                // Only commands with more than four elements are counted. Index 1 is the sign's x
                // value and index 4 is its status. A non-Integer value at either index throws on
                // the cast, and that entry is skipped.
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

        // A null or empty command list is left as it is.
        if (rcmdsInfoPlist == null || rcmdsInfoPlist.length() == 0) {
            return;
        }
        //rcmds中的json对象转string保存以便删除
        List<String> rcmdsPlistList = new ArrayList<>();
        for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
            //将对象装入list
            try {
                rcmdsPlistList.add(rcmdsInfoPlist.get(i).toString());
            } catch (JSONException e) {
                YXTLog.e(TAG, "JSON parse error: " + e);
            }
        }

        for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
            try {
                JSONArray a = new JSONArray(rcmdsInfoPlist.get(i).toString());
                if (a.length() == 3) {  //只有3位的指令直接删除
                    rcmdsPlistList.remove(rcmdsInfoPlist.get(i).toString());
                } else {  //将当前页的指令及300、301指令删除
                    // Index 1 and index 3 must hold Integers. A ClassCastException is not caught
                    // by the JSONException handler.
                    if (page == (int) a.get(3) || (int)a.get(1) == 301 || (int)a.get(1) == 300) {
                        //对指令进行删除
                        rcmdsPlistList.remove(rcmdsInfoPlist.get(i).toString());
                    }
                }
            } catch (JSONException e) {

                YXTLog.e(TAG, "JSON parse error: " + e);
            }
        }

        if(mIsMiniBook) {
            //微课，将图片指令也都删除掉
            for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
                try {
                    String a = rcmdsInfoPlist.get(i).toString();
                    // Any command whose text contains ".jpg" is treated as an image command.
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
            // List.toString yields "[a, b]", where each element is JSON text, so the result parses
            // back as an array. An empty list yields an empty array. If parsing fails,
            // rcmdsInfoPlist keeps its old contents.
            rcmdsInfoPlist = new JSONArray(rcmdsPlistList.toString());
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse error: " + e);
        }
    }

    /**
     * 浏览第一页
     */
    public void initPageSize() {
        // pageSign is only looked up here, so setPageSize must not run before initPageSize.
        pageSign = findViewById(R.id.page_sign);
        pageSign.setText("(" + currentPage + "/" + pageSize + ")");

        //浏览第一页时隐藏上一页
        prePage.setVisibility(View.GONE);

        // A single page shows no navigation arrows at all.
        if (pageSize == 1) {
            nextPage.setVisibility(View.GONE);
        }
        if(ArrayUtil.isNotEmpty(pidList)){
            setChangePic(pidList.get(0));
        }
    }

    /**
     * 初始化画笔，橡皮
     */
    private void initLeftToolbar(){
        setPaintWidth(PaintPopupWindow.Companion.getPaintSizeFromSp());
        setPaintColor(PaintPopupWindow.Companion.getPaintColorFromSp());
        setEraserSize(EraserPopupWindow.Companion.getEraserSizeFromSp());
    }

    /**
     * 更新当前页中显示为第几页
     */
    public void setPageSize(int page) {
        // `page` is 1-based, matching currentPage.
        pageSign.setText("(" + page + "/" + pageSize + ")");
    }

    /**
     * 设置需要将图片更改为淡色、禁点击的指令
     */
    public void setChangePic(int pid){
        // Each match is re-parsed into a new array, so setting index 1 to 207 changes the copy,
        // not cmdPic. changePidId keeps one entry per pid, so if several pictures share a pid,
        // only the first one is added.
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

    @Override
    public void onClick(View v) {

        //检测时不进行任何操作
        if (isChecking) {
            return;
        }

        int id = v.getId();
        if (id == R.id.send_homework) {//提交作业

                ViewUtil.disallowClick(v);

                // Sending is refused while a video is still compressing, because the local paths
                // gathered below would be incomplete.
                if (mRecordVideoTask.hasCompressTask()) {
                    ToastUtil.showShort(this,getString(R.string.voide_compressing));
                    return;
                }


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

                // The branches are exclusive and their order matters. Mini book comes first, then
                // no-evaluation, then answer annotation, then the inline pad UI, and only then the
                // evaluate dialog.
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
                    // The 500 ms delay lets the sending dialog appear before the annotation data
                    // is sent.
                    new Handler().postDelayed(this::sendAnnotationData, 500);
                    return;
                }

                if (DeviceUtil.isPad()) {
                    openEvaluateUiOnPadInline();
                    return;
                }

                closeWrongQuestionPanelForEvaluateMutualExclusion();

                if (mCommentDialog == null) {
                    mCommentDialog = new EvaluateDialog(this);
                }
                mCommentDialog.initData();

                if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
                    mCommentDialog.setTotalScore(mZyDetailResponse.zuoyes.totalScore);
                    // 未同步网页端评阅进度时才使用作业详情里的默认评语
                    if (!mReplyAppraiseSyncOnExit) {
                        evaluate_comment = mZyDetailResponse.zuoyes.comment;
                    }
                }

                mCommentDialog.setAnswerSheetTotalScore(mAnnotationParams.getAnswerSheetTotalScore());
                mCommentDialog.setAnswerSheetStudentScore(mAnnotationParams.getAnswerSheetStudentScore());
                // 模板尚未加载时才拉取
                if (mPlistTemplateDimensions == null) {
                    getLatestEditorCounts();
                }

                // The web-synced progress must be handed to the panel before init, and the widgets
                // refreshed after init. Otherwise init's defaults overwrite the synced state.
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
                mCommentDialog.setHomeworkTemplate(mZyDetailResponse.zuoyes.zuoyeId);
                mCommentDialog.restoreSendButtonState();
                mCommentDialog.show();
        } else if (id == R.id.tvAdd) {
                try {
                    // The crop output always reuses one file in the app's external files
                    // directory. Request code 153 identifies the result.
                    File cropFile = new File(getExternalFilesDir("") + "/crop.jpg");
                    if (!cropFile.exists()) {
                        cropFile.createNewFile();
                    }
                    // Pages are 1-based, so the image index is currentPage - 1. An out-of-range
                    // page is caught and only logged.
                    String imagePath_ = imagePathList.get(currentPage - 1);
                    startActivityForResult(new UCrop(Uri.fromFile(new File(imagePath_)))
                                    .output(Uri.fromFile(cropFile))
                                    .getIntent(this),
                            153);
                }catch (Exception e){
                    YXTLog.e(TAG, "error: " + e);
                }
        } else if (id == R.id.ai_pigai) {   //ai批改
                // The button's label doubles as its state. Showing the default label means "start
                // a check"; any other label means "undo it".
                if(ai_pigai.getText().toString().equals(getResources().getString(R.string.ai_pigai))){
                    int angle = getRotate();
                    //调用服务器ai批改
                    try {
                        // A missing OSS path for the page is sent as an empty string.
                        DataService.getService().ai_pigai(imageOSSPathList.optString(currentPage - 1, ""), angle);
                    } catch (Exception e){
                        YXTLog.e(TAG, " error: " + e);
                    }
                    translate();
                    isAnimating = true;
                    isChecking = true;
                    imageLayer.setActivity(this);
                    imageLayer.bringToFront();
                    // Touch on the image layer is only enabled for function values below 7.
                    if(currentFunction < 7) {
                        imageLayer.setCanTouch(true);
                    }
                    hideRotate();
                }else{
                    hideAnswerDetail();
                    ai_pigai.setText(R.string.ai_pigai);
                    setCheck();
                    List<AnswerView> list = map_ai.get(currentPage);
                    if(ArrayUtil.isNotEmpty(list)){
                        // The iterator removes each AnswerView from both the layer and the page's
                        // list without a ConcurrentModificationException.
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
                // Page turns hide commands with INVISIBLE; sending uses GONE.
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
        if (mIsCreated) {
            MiniBookOperationDialog miniBookOperationDialog = new MiniBookOperationDialog(this, R.style.customDialog);
            miniBookOperationDialog.setMiniBookName(miniBookName);
            // The lambda parameter shadows the field, so the chosen name is stored explicitly
            // before sending.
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
        // The skip path checks connectivity first. Without a connection, jump stays false and
        // nothing is sent.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            networkFailedDialog();

            return;
        }
        jump = true;
        // The 200 ms delay lets the dialog close before sending begins.
        new Handler().postDelayed(this::sendVideo, 200);
    }

    /**
     * 显示标签 PopupWindow
     */
    private void showTagPopupWindow() {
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
                        // After a delete, the selection is re-read because the deleted tag may
                        // have been the selected one.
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
                    // Selecting the tag that is already current (compared case-insensitively)
                    // closes the popup. The comparison must happen before tagText is overwritten.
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
        return currentFunction == 1 || currentFunction == 3;
    }

    // 功能 2、6：文字、标签
    public boolean isTextOrTagMode() {
        return currentFunction == 2 || currentFunction == 6;
    }

    public void recordUpime() {

        // The zoom is reset to 1 before launching, so the lesson records the unzoomed page.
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

}
