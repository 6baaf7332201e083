package com.briretix.student.lib.homework;

import android.content.BroadcastReceiver;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.ZySendToOSSUtil;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.response.ZyDetailResp;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.homework.evaluate.EvaluateDialog;
import com.briretix.student.lib.homework.evaluate.EvaluateScoreView;
import com.briretix.student.lib.homework.popup.EraserPopupWindow;
import com.briretix.student.lib.homework.popup.FlipPopupWindow;
import com.briretix.student.lib.homework.popup.HomeWorkPopWindow;
import com.briretix.student.lib.homework.popup.PaintPopupWindow;
import com.briretix.student.lib.homework.popup.TextPopupWindow;
import com.briretix.student.lib.homework.toolbar.Toolbar;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.view.AnswerView;
import com.briretix.student.lib.homework.view.DrawingView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.MyText;
import com.briretix.student.lib.homework.view.VideoImageView;
import com.briretix.student.lib.model.WorkAnnotationBean;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.util.ZIP;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG;

    private HomeWorkPopWindow recordPopWindow;

    private String zyId;
    private String pizhuUrl;
    private String pizhuFileId;
    public static boolean label;
    public static boolean canUseMyMini;
    private LinearLayout mPictureFlip;
    public ImageLayer imageLayer;
    long aPgDuration;
    private int mReviseTimes;

    private WorkAnnotationBean mWorkAnnotation;

    public Boolean isZyj;

    private EraserPopupWindow mEraserPopupWindow;
    private TextPopupWindow mTextPopupWindow;
    public PaintPopupWindow mPaintPopupWindow;
    private FlipPopupWindow mFlipPopupWindow;
    private ZyDetailResp mZyDetailResponse;

    private int mLastEraserNum;

    private int mLastHandwritingNum;


   public ArrayList<DrawingView> drawViewList = new ArrayList<>();

    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();

    public ArrayList<Integer> pidList = new ArrayList<>();

    public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();
    public final Map<Integer, List<MyText>> mTagMap = new HashMap<>();

    private final ArrayList<RotateWH> layoutParamList = new ArrayList<>();

    public  int currentPage = 1;

    public int wrongNum;

    public int rightNum;

    private JSONArray rcmdsInfoPlist;

    public String grade;

    public int gradeScore;


    private int currentFunction = 1;
    private int bitStatus = 0;
    public boolean revisionLabel = false;
    public boolean scoreLabel = false;
    public String ss_score = "";
    private boolean mIsCoursewareAnnotation;

    private boolean enableRevise = false;
    String score;

    private View view;

    private boolean jump = false;

    private final Map<Integer, List<AnswerView>> map_ai;

    private Map<String, Object> mCorrectionParams;

    private List<String> listVideoIds;
    private EvaluateDialog mCommentDialog;
    private String mEvaluationContent;

    public String evaluate_label2;
    private Gson mGson;

    private Handler mTimingStorageHandler;

    private String mAnnotationRootPath;

    private Toolbar mToolbar;
    private long mPigaiStartTime;
    private BroadcastReceiver receiver;
    private String tagText;
    String coverPath;
    int time;
    private String url;
    private Handler mHandler;


    private void sendHomework() {
        String zipName = CmdsUtils.getRandomId();
        String filePath = FileUtil.getLocalInsertedPath(this, "/homework") + "/" + zipName + ".briretix";
        zipFile(mAnnotationRootPath, filePath);

        final String rcmdsInfo = getRefFiles();
        // Exactly one of three upload paths runs. A file id with no homework id only uploads the
        // annotation folder. An empty or "zaipigai" pizhuUrl is a re-correction, sent with
        // isHasUrl true. Anything else is a first correction.
        if (!TextUtils.isEmpty(pizhuFileId) && TextUtils.isEmpty(zyId)) {
            uploadAnnotationFiles(pizhuFileId, mAnnotationRootPath);
        } else {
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
                            // The toast is posted through runOnUiThread so it shows on the main
                            // thread whichever thread runs this callback.
                            runOnUiThread(() -> ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.tip_upload_failed));
                        }
                    });
                }
            } else {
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
        // isHasUrl picks the key names for score and dimensions. An empty pizhuUrl sends
        // gradeRevScore here but still plain score, comment and grade below. The _dz keys are used
        // only when pizhuUrl is exactly "zaipigai".
        if (!isHasUrl) {
            params.put("gradeScore", gradeScore);
            params.put("evalDimensions", mCommentDialog.getEvaluateTemplateList());
        } else {
            params.put("gradeRevScore", gradeScore);
            params.put("evalRevDimensions", mCommentDialog.getEvaluateTemplateList());
        }
        // location and uploadToken are added only when non-empty, so the isZyj calls never send
        // uploadToken.
        if (!TextUtils.isEmpty(filePath)) {
            params.put("location", filePath);
        }
        if (!TextUtils.isEmpty(uploadToken)) {
            params.put("uploadToken", uploadToken);
        }
        if (!ObjectUtils.isEmpty(listVideoIds)) {
            params.put("videos", new JSONArray(listVideoIds).toString());
        }
        String strJson = null;
        // With no annotation bean, cmdStatistics is left out rather than sent empty.
        if (mWorkAnnotation != null) {
            strJson = mGson.toJson(mWorkAnnotation);
        }
        if (!TextUtils.isEmpty(strJson)) {
            params.put("cmdStatistics", strJson);
        }
        // revise is sent only for non-isZyj homework and only when revision is enabled.
        if (!isZyj && enableRevise) {
            params.put("revise", String.valueOf(revisionLabel));
        }
        String _grade;
        // When jump is set, the grade comes from evaluate_label2 instead of grade.
        if (jump) {
            _grade = evaluate_label2;
        } else {
            _grade = grade;
        }
        // The rev/non-rev choice above and the _dz choice here are independent. For example,
        // pizhuUrl "" gives gradeRevScore together with score; "zaipigai" gives gradeRevScore
        // together with score_dz.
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
        String score = ss_score.trim();
        // 根据作业总分调整得分
        if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null)
        {
            // The raw score is passed through adjustScore against the homework's total score, when
            // the detail response is loaded.
            score = EvaluateScoreView.adjustScore(mZyDetailResponse.zuoyes.totalScore, score, scoreLabel);
        }
        return score;
    }

    private void getWorkAnnotation(JSONArray cmdArray) {
        if (cmdArray == null) {
            return;
        }

        // Statistics are sent only for the first two corrections. From then on the bean is nulled,
        // so getCorrectionParams leaves out cmdStatistics.
        if (mReviseTimes < 2) {
            if (mWorkAnnotation == null) {
                mWorkAnnotation = new WorkAnnotationBean();
            }
            // Line and eraser counts add totals carried over from earlier sessions to the paths
            // drawn now. The other counts are taken fresh from cmdArray.
            mWorkAnnotation.lineNum = mLastHandwritingNum + getDrawPathCounts(false);
            mWorkAnnotation.textNum = CmdsUtils.getInstance().getAnnotationCounts(cmdArray, 302);
            mWorkAnnotation.tickNum = CmdsUtils.getInstance().getMarkingCounts(cmdArray, 0);
            mWorkAnnotation.crossNum = CmdsUtils.getInstance().getMarkingCounts(cmdArray, 1);
            mWorkAnnotation.tagNum = CmdsUtils.getInstance().getAnnotationCounts(cmdArray, 220);
            mWorkAnnotation.audioNum = CmdsUtils.getInstance().getAnnotationCounts(cmdArray, 203);
            mWorkAnnotation.videoNum = CmdsUtils.getInstance().getAnnotationCounts(cmdArray, 210);
            mWorkAnnotation.wkNum = CmdsUtils.getInstance().getAnnotationCounts(cmdArray, 208);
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
        for (int i = 0; i < cmdArray.length(); i++) {
            // Each entry is re-parsed as its own array; element 1 is the command type.
            JSONArray cmdJa = new JSONArray(cmdArray.get(i).toString());
            if (cmdJa.length() > 1) {
                dsType = (int) cmdJa.get(1);
                if (300 == dsType || 301 == dsType) {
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
        // Video ids are kept in videoImageList order. An empty list gives "[]".
        JSONArray picFileArray = new JSONArray();
        for (int i = 0; i < videoImageList.size(); i++) {
            picFileArray.put(videoImageList.get(i).getFileId());
        }
        return picFileArray.toString();
    }


    public void zipFile(String source, String destination) {
        try {
            ZIP.ZipFolder(source, destination);
        } catch (Exception e) {
            // Zip errors are only logged, and sendHomework goes on to send the path anyway.
            YXTLog.e(TAG, "error: " + e);
        }
    }

    @Override
    protected void onDestroy() {
        // These static flags outlive the activity, so they are cleared here for the next instance.
        label = false;
        canUseMyMini = false;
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
        // Pending posts are dropped so no callback runs against a destroyed activity.
        if (mTimingStorageHandler != null) {
            mTimingStorageHandler.removeCallbacksAndMessages(null);
            mTimingStorageHandler = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // super.onDestroy is called last, after every receiver, popup and handler is released.
        super.onDestroy();
    }

    public void setPaintColor(int myTextCurrentColor) {
        if (DrawingView.mPaint != null) {
            DrawingView.mPaint.setColor(myTextCurrentColor);
        }
        mToolbar.mPaintButton.setDotColor(myTextCurrentColor);
    }

    public void setPaintWidth(float myTextCurrentWidth) {
        if (DrawingView.mPaint != null) {
            // Pen width is given in dp-like units and scaled by screen density. Eraser size is
            // applied as raw pixels.
            DrawingView.mPaint.setStrokeWidth(myTextCurrentWidth * ScreenUtils.getDpi(this));
        }
    }

    public void setEraserSize(int eraserSize) {
        if (DrawingView.mEraserPaint != null) {
            DrawingView.mEraserPaint.setStrokeWidth(eraserSize);
        }
    }

    public void initPaint() {
        // Defaults apply only when both shared paints exist. The toolbar dot gets the same red so
        // it matches the pen.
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
        // The argument names the popup to keep open: 1 paint, 2 text, 3 eraser, 7 flip. All others
        // are closed.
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
        // An open text box or tag is closed before a new one is created.
        disableTextBoxOrTag();
        String id = CmdsUtils.getRandomId();
        MyText myText = null;

        // currentFunction 2 adds a free text box and 6 adds a tag. A tag needs tagText and returns
        // before anything is created or added.
        if (currentFunction == 2) {
            myText = new MyText(this, MyText.TextType.TEXT, true);
        } else if (currentFunction == 6) {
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
        // Pages are 1-based, so the current page is at index currentPage - 1 in pidList and
        // drawViewList.
        myText.setPid(pidList.get(currentPage - 1));
        myText.setCanEdited(true);
        myText.setxPosition(x);
        myText.setyPosition(y);
        myText.setCurrentWH(getCurrentWH());
        // Font size scales with page width in dp over 500. A 1000 dp page gives 2.0.
        double addTextFontSize = ViewUnitConversionUtil.px2dp2(this, getCurrentWidth()) / 500f;

        if (currentFunction == 2) {
            if (!mTextMap.containsKey(pidList.get(currentPage - 1))) {
                List<MyText> textList = new ArrayList<>();
                mTextMap.put(pidList.get(currentPage - 1), textList);
            }
            myText.setTextColor(TextPopupWindow.Companion.getTextColorFromSp());
            myText.setTextSize(TextPopupWindow.Companion.getTextSizeFromSp(),(float)addTextFontSize);
            if (!isTextPresent(pidList.get(currentPage - 1), myText))
                mTextMap.get(pidList.get(currentPage - 1)).add(myText);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = x;
            lp.topMargin = y;
            imageLayer.addView(myText, lp);
        } else if (currentFunction == 6) {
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

            // (1 << 30) - 1 is the largest size a MeasureSpec holds, so AT_MOST here lets the tag
            // take its natural size. That size is needed before adding it, for the clamping below.
            myText.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));

            int textWidth = myText.getMeasuredWidth();
            int textHeight = myText.getMeasuredHeight();

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Keeps the tag from running past the right edge. For example, x 900, page width 1000
            // and tag width 200 give leftMargin 800.
            lp.leftMargin = Math.min(x, this.getCurrentWidth() - textWidth);
            // Near the bottom the tag is pinned to the bottom edge. Otherwise it is raised 73.5 dp
            // above the touch point.
            if (y > this.getCurrentHeight() - textHeight) {
                lp.topMargin = this.getCurrentHeight() - textHeight;
            } else {
                lp.topMargin = (y - ViewUnitConversionUtil.dp2px(this, 73.5f));
            }
            imageLayer.addView(myText, lp);
        }
        // Putting the view in the page's path list lets undo remove it like a stroke.
        drawViewList.get(currentPage - 1).drawPathList.add(myText);
        setIsCanUndo(true);
    }


    public void micSet() {
        mToolbar.micSet();
    }

    private void get302Command(JSONArray cmdArr) {
        // Nothing is written until page layout sizes are known.
        if (layoutParamList.isEmpty()) {
            return;
        }

        // Positions are normalized to a 500-unit-wide page. A 1000 px wide page gives scale 2.0.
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

        for (int pid : map_ai.keySet()) {
            List<AnswerView> aiList = map_ai.get(pid);
            if (aiList == null || aiList.isEmpty()) {
                continue;
            }
            for (AnswerView answerView : aiList) {
                // A view whose id is not numeric, or whose result is not a JSON object, is logged
                // and skipped. The rest are still written.
                try {
                    JSONArray cmdJa = new JSONArray();
                    // Entry layout is [0, 303, id, pid, answer, result, corners, position, size].
                    cmdJa.put(0);
                    cmdJa.put(303);
                    cmdJa.put(Integer.parseInt(answerView.getMyId()));
                    cmdJa.put(answerView.getPid());

                    // The localized goto_detail label is stored as a fixed literal. The command
                    // then holds the same text whatever the device language.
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
        mToolbar.mUndoButton.setChecked(isCanUndo);
        // The record popup has its own undo button, kept in step with the toolbar one.
        if(recordPopWindow !=null) {
            recordPopWindow.mUndoButton.setChecked(isCanUndo);
        }
    }

}
