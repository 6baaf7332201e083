package com.briretix.student.lib.homework;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.briretix.yxt.commonui.popup.easy.EasyPopup;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.errorcode.ErrorHandler;
import cn.briretix.yxt.http.api.response.ErrorResp;
import com.briretix.student.lib.api.response.GetTemplateResp;
import com.briretix.student.lib.api.response.ZyDetailResp;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.homework.evaluate.EvaluateDialog;
import com.briretix.student.lib.homework.popup.MorePopupWindow;
import com.briretix.student.lib.homework.popup.PaintPopupWindow;
import com.briretix.student.lib.homework.tag.AddTagDialog;
import com.briretix.student.lib.homework.tag.TagPopupView;
import com.briretix.student.lib.homework.tag.TagViewModel;
import com.briretix.student.lib.homework.toolbar.Toolbar;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.view.AccuracyWidget;
import com.briretix.student.lib.homework.view.AnswerView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.VideoImageView;
import com.briretix.student.lib.mini.minibook.MiniBookOperationDialog;
import com.briretix.student.lib.record.RecordVideo;
import com.briretix.student.lib.util.system.NetworkUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;

public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG;
    private AccuracyWidget mAccuracyWidget;
    private JSONArray imageOSSPathList;
    public ImageLayer imageLayer;
    private RelativeLayout rlScrollView;
    private TextView ai_pigai;
    private EvaluateDialog mCommentDialog;
    public String evaluate_comment;
    private TextView pageSign;
    private ImageView image_showdetail;
    private View view;
    private int pageSize;
    private ImageView prePage;
    private ImageView nextPage;
    private RelativeLayout rl_layoutAnswer;
    private List<String> mEvaluateImages;

    private List<GetTemplateResp.PlistTemplateDimensions> mPlistTemplateDimensions;
    private ZyDetailResp mZyDetailResponse;
    public static String location;
    public static String fileId;
    public static String locationPath;

    public int rightNum;
    public int wrongNum;
    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();

    public ArrayList<Integer> pidList = new ArrayList<>();
    private final JSONArray cmdPic = new JSONArray();
    private final JSONArray changePic = new JSONArray();
    private final ArrayList<Integer> changePidId = new ArrayList<>();
    private final ArrayList<String> imagePathList = new ArrayList<>();
    public static boolean mIsMiniBook;
    private String mAnnotationRootPath;

    public int currentPage = 1;
    public boolean nextSkip = false;

    private String miniBookName;
    private boolean mNoEvaluation;
    private RecordVideo mRecordVideoTask;
    private boolean mIsCreated;
    private float mAnswerSheetTotalScore;
    private String tagText;
    private MiniBookOperationDialog.ClickInterface clickInterface;
    private float mAnswerSheetStudentScore;
    private final Map<Integer, List<AnswerView>> map_ai;

    private int currentFunction = 1;
    private boolean isAnimating = false;
    private boolean isChecking = false;
    private final List<VideoImageView> list_send = new ArrayList<>();
    private Toolbar mToolbar;
    private MorePopupWindow mMorePopupWindow;
    private boolean jump = false;
    private JSONArray rcmdsInfoPlist;

    /**
     * 根据参数绘制音频
     *
     * @param isQuoteAnswer 是否是引用答案图
     */
    public void initAudioImage(JSONArray pointPara, JSONArray voiceInfoPara, float scale, boolean isQuoteAnswer) {
        YXTLog.d(TAG, "语音参数:" + voiceInfoPara.toString());
        try {
            // Points are scaled and then truncated, e.g. 100.6 * 1.5 = 150.9 becomes 150.
            int locationX = (int) (Float.parseFloat(pointPara.get(0).toString()) * scale);
            int locationY = (int) (Float.parseFloat(pointPara.get(1).toString()) * scale);
            String voiceInfoTime = voiceInfoPara.get(2).toString();
            // 这个数组包含了真实的voiceInfo数据
            JSONArray voiceInfo = new JSONArray(voiceInfoPara.get(4).toString());
            int voiceInfoTimeMax = voiceInfo.getInt(5);
            // location, fileId and locationPath are static, so each call overwrites the values for
            // every instance. fileId and locationPath are only refreshed on the oss branch.
            location = voiceInfo.get(0).toString();
            // 如果是oss文件初始化时候把值传入进去
            if (voiceInfo.toString().contains("oss")) {
                fileId = voiceInfo.get(2).toString();
                locationPath = voiceInfo.get(3).toString();
                if (isQuoteAnswer) {
                    // The bubble position replaces the point only when exactly two values come
                    // back. Otherwise the scaled point is kept.
                    List<Integer> positions = getBubbleXY(locationX, locationY);
                    if (positions != null && positions.size() == 2) {
                        locationX = positions.get(0);
                        locationY = positions.get(1);
                    }
                    addQuoteAudioImage(locationX, locationY, location, fileId, locationPath, voiceInfoTimeMax, voiceInfoTime, location);
                } else {
                    // A non-quote entry outside a mini book adds nothing.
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

        // Mini books keep no accuracy, so the counters and widget are left as they are.
        if (mIsMiniBook) {
            return;
        }
        int length = annotationReq.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONArray operation = new JSONArray(annotationReq.get(i).toString());

                int operationType = (int) operation.get(1);// 获得操作类型
                int instance = 206;
                // Only type 206 counts: index 4 equal to 0 is right and 1 is wrong. Any other
                // value is ignored. The counts add to the current totals, which are not reset
                // here.
                if (operationType == instance && ((int) operation.get(4)) == 0) {
                    rightNum++;  // 统计正确答案数量
                } else if (operationType == instance && ((int) operation.get(4)) == 1) {
                    wrongNum++;  // 错误答案数量
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }
        // The widget takes the wrong count first.
        mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
    }

    public void deleteSignCmds(int pid) {
        JSONArray rcmdsInfoPlist = this.rcmdsInfoPlist;
        if (rcmdsInfoPlist != null && rcmdsInfoPlist.length() != 0) {
            ArrayList<String> cmdList = new ArrayList<>();
            // The loops read the field rather than the local copy. The local copy only guards
            // against a null or empty list, in which case nothing changes.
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
                    // A command is dropped if it has three elements, if index 3 equals pid, or if
                    // its type at index 1 is 300 or 301. Removal matches by string, so duplicate
                    // texts are each removed on their own pass.
                    if (cmd.length() == 3) {
                        cmdList.remove(this.rcmdsInfoPlist.get(i).toString());
                    } else if (pid == (int) cmd.get(3) || (int) cmd.get(1) == 301
                            || (int) cmd.get(1) == 300) {
                        cmdList.remove(this.rcmdsInfoPlist.get(i).toString());
                    }
                } catch (JSONException e) {
                    YXTLog.e(TAG, "JSON parse error: " + e);
                }
            }
            if (mIsMiniBook) {
                // 小黑板不保留图片指令
                for (int i = 0; i < this.rcmdsInfoPlist.length(); i++) {
                    try {
                        String cmdText = this.rcmdsInfoPlist.get(i).toString();
                        // Any command whose text contains ".jpg" anywhere is dropped, not just
                        // image-type commands.
                        if (cmdText.contains(".jpg")) {
                            cmdList.remove(cmdText);
                        }
                    } catch (JSONException e) {
                        YXTLog.e(TAG, "error: " + e);
                    }
                }
            }
            try {
                // cmdList.toString() joins the kept command texts as "[a, b]", and each is already
                // JSON, so the result parses back into an array. If parsing fails, the field keeps
                // its old contents.
                this.rcmdsInfoPlist = new JSONArray(cmdList.toString());
            } catch (JSONException e) {
                YXTLog.e(TAG, "JSON parse error: " + e);
            }
        }
    }


    public void initPageSize() {
        // set page sign
        pageSign = findViewById(R.id.page_sign);
        // prePage and nextPage must already be bound. The first page always hides the previous
        // arrow, and a single page hides both.
        pageSign.setText("(" + currentPage + "/" + pageSize + ")");
        prePage.setVisibility(View.GONE);
        if (pageSize == 1) {
            nextPage.setVisibility(View.GONE);
        }
        if (ArrayUtil.isNotEmpty(pidList)) {
            // init changePic cmd for current page.
            setChangePic(pidList.get(0));
        }
    }

    private void initLeftToolbar() {
        setPaintWidth(PaintPopupWindow.Companion.getPaintSizeFromSp());
        setPaintColor(PaintPopupWindow.Companion.getPaintColorFromSp());
        // The eraser size falls back to 20 when nothing is stored.
        int eraserSize = SpUtil.INSTANCE.getIntBriretix("homework_check_eraser_size", 20);
        setEraserSize(eraserSize);
    }


    public void setPageSize(int currentPage) {
        // The parameter shadows the field, so the sign shows the value passed in, not the stored
        // page.
        pageSign.setText("(" + currentPage + "/" + pageSize + ")");
    }

    /**
     * Adds the change-picture cmd of the given pid once.
     */
    public void setChangePic(int pid) {
        int length = cmdPic.length();
        for (int i = 0; i < length; i++) {
            try {
                // The command is parsed afresh, so setting type 207 leaves cmdPic untouched.
                // changePidId lets each pid into changePic only once; later cmdPic entries with
                // the same pid are skipped.
                JSONArray cmd = new JSONArray(cmdPic.get(i).toString());
                int cmdPid = cmd.optInt(2);
                if (cmdPid == pid) {
                    // change the template.
                    cmd.put(1, 207);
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
        // Once AI grading has started, every click on this screen is ignored.
        if (isChecking) {
            return;
        }
        switch (v.getId()) {
            case R.id.ai_pigai:
                // The button toggles by comparing its label, so the label text must stay in step
                // with R.string.ai_pigai.
                if (ai_pigai.getText().toString().equals(getResources().getString(R.string.ai_pigai))) {
                    int rotate = this.getRotate();
                    try {
                        // currentPage is 1-based. A page with no OSS path sends an empty url.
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

                    // Touch on the image layer is enabled only for function values below 7.
                    if (currentFunction < 7) {
                        imageLayer.setCanTouch(true);
                    }
                    hideRotate();
                } else {
                    hideAnswerDetail();
                    ai_pigai.setText(R.string.ai_pigai);
                    setCheck();
                    // The answer views are removed from both the layout and the list, so the
                    // page's map entry is left empty, not removed.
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
                        // The thumbnail strip only returns when there is more than one image.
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
                // The button is blocked at once to stop a second send from a double tap.
                ViewUtil.disallowClick(v);
                // Sending is refused while a video is still compressing, so no half-written file
                // is uploaded.
                if (mRecordVideoTask.hasCompressTask()) {
                    ToastUtil.showShort(this, getString(R.string.voide_compressing));
                    return;
                }
                list_send.clear();
                // Only videos with a non-empty path are queued for sending.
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
                if (mIsMiniBook) {
                    // A mini book that has not been created is sent straight away without the
                    // label dialog.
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
                    // The sending dialog shows first, and the annotation data is sent 500 ms
                    // later.
                    new Handler().postDelayed(this::sendAnnotationData, 500);
                } else {
                    nextSkip = SpUtil.INSTANCE.getBoolenBriretix("SendAndSkip_key");

                    // The dialog is reused across sends. initData runs before init so earlier
                    // state is cleared.
                    if (mCommentDialog == null) {
                        mCommentDialog = new EvaluateDialog(this);
                    }
                    mCommentDialog.initData();
                    if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
                        mCommentDialog.setTotalScore(mZyDetailResponse.zuoyes.totalScore);
                        evaluate_comment = mZyDetailResponse.zuoyes.comment;
                    }
                    mCommentDialog.setAnswerSheetTotalScore(mAnswerSheetTotalScore);
                    mCommentDialog.setAnswerSheetStudentScore(mAnswerSheetStudentScore);
                    // Editor counts are fetched only while no template dimensions are loaded yet.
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
                    mCommentDialog.setHomeworkTemplate(mZyDetailResponse.zuoyes.zuoyeId);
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
                    // The crop output is one fixed file in the app's external files dir, reused
                    // and overwritten on each crop.
                    File output = new File(this.getExternalFilesDir("") + "/" + "crop.jpg");
                    if (!output.exists()) {
                        output.createNewFile();
                    }
                    String srcImg = imagePathList.get(currentPage - 1);
                    UCrop ucrop = new UCrop(Uri.fromFile(new File(srcImg))).output(Uri.fromFile(output));
                    // The cropped image comes back as an activity result with request code 153.
                    startActivityForResult(ucrop.getIntent(CheckHomeWorkActivity.this), 153);

                } catch (Exception e) {
                    YXTLog.e(TAG, "error: " + e);
                }
                break;
            default:
                break;
        }
    }

    private void onJumpClick() {
        // Without a network this shows the failure dialog and leaves jump unset.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            networkFailedDialog();
            return;
        }
        // jump is set before the delayed send so sendVideo sees it.
        jump = true;
        new Handler().postDelayed(this::sendVideo, 200);
    }


    private void showTagPopupWindow() {

        // The popup is built only after the tags have loaded. Errors that are not ErrorResp are
        // dropped without notice.
        TagViewModel.getAnnotationTag(this, annotationTagResp -> {
            TagPopupView tagPopupView = new TagPopupView(CheckHomeWorkActivity.this);
            EasyPopup easyPopup = (EasyPopup) EasyPopup.create()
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
                        // After a delete the selection may have changed, so the tag is read back
                        // from the view.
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
                    // Tapping the tag that is already selected closes the popup. The text is
                    // stored either way.
                    if (!TextUtils.isEmpty(tagText) && tagText.equalsIgnoreCase(text)) {
                        easyPopup.dismiss();
                    }
                    tagText = text;
                }
            });

            // This picks up the tag the view preselects, before any tap.
            tagText = tagPopupView.getSelectedTag();
            easyPopup.showAtAnchorView(mToolbar.mTagButton, 0, 2, 0, 0);
        }, e -> {
            if (e instanceof ErrorResp) {
                int errorCode = ((ErrorResp) e).getCode();
                ErrorHandler.dealError(CheckHomeWorkActivity.this, errorCode);
            }
        });

    }


    /**
     * Function 1 or 3 means paint or eraser. currentFunction starts at 1, and the seal action sets
     * it to 0.
     */
    public boolean isPaintOrEraserMode() {
        return (currentFunction == 1 || currentFunction == 3);
    }


    /**
     * Function 2 or 6 means text or tag mode.
     */
    public boolean isTextOrTagMode() {
        return (currentFunction == 2 || currentFunction == 6);
    }
}
