package cn.briretix.yxt.homework;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.homework.FunctionUtil;
import cn.briretix.yxt.base.homework.ZyJsonUtil;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.base.util.homework.ZySendToOSSUtil;
import cn.briretix.yxt.commonui.dialog.progress.AppraiseGlobalLoading;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.homework.evaluate.EvaluateScoreView;
import cn.briretix.yxt.homework.evaluate.HomeworkEvaluatePanel;
import cn.briretix.yxt.homework.minibook.UploadMiniBook;
import cn.briretix.yxt.homework.model.CommentInfo;
import cn.briretix.yxt.homework.popup.FlipPopupWindow;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.homework.view.VideoImageView;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.response.GetTemplateResp;
import cn.briretix.yxt.http.api.response.ZyDetailResp;
import com.briretix.student.lib.model.WorkAnnotationBean;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.array.JSONArrayUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.file.ZipUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.StringUtil;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for correcting homework or annotating courseware, which builds the command plist from the
 * collected annotations and sends it as a correction or a revision.
 */
public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {
    private static final String TAG;
    private String miniBookGroupId;
    private String miniBookName;

    public Boolean isZyj;

    private ZyDetailResp mZyDetailResponse;
    private String zyId;

    private boolean mIsCoursewareAnnotation;

    private WorkAnnotationBean mWorkAnnotation;

    public String ss_score = "";
    public String ss_something = "";

    String score;

    private List<String> mEvaluateImages;

    private String mEvaluationContent;

    public String evaluate_label2;
    public String evaluate_score;
    public String evaluate_comment;

    public String grade;
    public int gradeScore;

    private String url;
    private Map<String, Object> mCorrectionParams;

    private boolean mIsCreated;

    private int mNextEditorCount;

    private long mPigaiStartTime;

    private List<String> listVideoIds;

    private String pizhuFileId;
    private String pizhuUrl;

    private Gson mGson;
    private FlipPopupWindow mFlipPopupWindow;
    private Handler mHandler;
    private Handler mTimingStorageHandler;
    private BroadcastReceiver receiver;

    private boolean jump = false;
    private int mLastHandwritingNum;
    private int mLastEraserNum;
    private JSONArray rcmdsInfoPlist;

    public ArrayList<Integer> pidList = new ArrayList<Integer>();
    public int rightNum, wrongNum;

    private String mAnnotationRootPath;

    private boolean mIsUploadingAnnotation;

    private final ArrayList<String> imagePathList = new ArrayList<>();
    private final List<Integer> list_width;//图片对应的宽度
    private final List<Integer> list_height;//图片对应的高度
    private List<GetTemplateResp.PlistTemplateDimensions> mPlistTemplateDimensions;

    /**
     * Video ids are merged first; when none remain, the relativeVideoFile call is skipped and the
     * upload counts as done.
     */
    private void sendMiniBook() {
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
                        if (!refFile.isEmpty()) {
                            // A newly created mini book is linked by the returned id; otherwise
                            // the existing group id is used.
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
                                            // The annotation is saved with the new id before
                                            // success is reported, in both branches.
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
     * Returns "" when building fails, after dismissing the dialog.
     */
    private String getMiniBookCmds() {
        String cmds = "";

        try {
            JSONObject json = new JSONObject();
            // The version key is written only when Zy video is enabled, and then as the string
            // "8.1".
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

            // The right and wrong counts must be added before the plist is written from cmdsList.
            CmdsUtils.getInstance().addRightAndWrong(rightNum, wrongNum);
            JSONArray plistJArray = CmdsUtils.getInstance().writeToPlistWithIdExtraction(
                    CmdsUtils.getInstance().cmdsList, rcmds);

            get302Command(plistJArray);
            get220Command(plistJArray);
            get303Command(plistJArray);

            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < plistJArray.length(); i++) {
                JSONArray jArray = new JSONArray(plistJArray.get(i).toString());
                // For each entry whose second element is 207, its third element is taken as its
                // key; a key seen here blocks the same 207 entry from being re-added out of
                // changePic below.
                if (jArray.length() >= 2 && jArray.getInt(1) == 207) {
                    list.add(jArray.getInt(2));
                }
            }

            // Restores the 207 entries recorded in changePic only when the rebuilt list lacks one
            // with the same key, so each key appears once.
            for (int i = 0; i < changePic.length(); i++) {
                JSONArray jArray = new JSONArray(changePic.get(i).toString());
                if (jArray.optInt(1) == 207 && !list.contains(jArray.optInt(2))) {
                    plistJArray.put(jArray);
                }
            }

            // Removes 300/301 only after the 207 entries are restored, so restored entries pass
            // through the same filter.
            deleteRepetitionCmds(plistJArray);
            getWorkAnnotation(plistJArray);

            // Counted after removal, so 300/301 entries do not add to the total.
            mNextEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(plistJArray);
            cmds = json.toString();

            YXTLog.printLongLog(1, TAG, "Result cmds on getMiniBookCmds. " + cmds);

        } catch (Exception e) {
            dialogDismiss();
            YXTLog.e(TAG, "Upload mini book exception. " + e);
        }

        return cmds;
    }

    /**
     * The comment field is optional and defaults to ""; name, ratingName and score are required.
     * One missing field aborts the whole parse and leaves the previous dimensions in place.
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

    int time;
    long aPgDuration;
    private long pgDuration = 0;
    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();//储存视频id
    String coverPath;

    private int bitStatus = 0;
    //保存图片/视频顺序
    private final ArrayList<String> imagePathName = new ArrayList<>();
    //恢复前将原记录放在这里
    private final JSONArray changePic = new JSONArray();

    private boolean enableRevise = false;

    public boolean revisionLabel = false;//是否要自动回评

    public boolean scoreLabel = false;

    private String getHomeworkCmds(String homeworkCmdsPath) {
        if (TextUtils.isEmpty(homeworkCmdsPath)) {
            return "";
        }

        String plistStr = FileUtils.readFile2(homeworkCmdsPath);
        // A missing or empty plist file yields "", the same result as a JSON error.
        if (TextUtils.isEmpty(plistStr))
            return "";
        String cmds = "";
        try {
            JSONObject jsonObject = new JSONObject(plistStr);
            // Versions below 8 are raised to the number 8.0, e.g. 7.5 becomes 8.0; with Zy video
            // enabled the value becomes the string "8.1" regardless.
            float version = Float.parseFloat(jsonObject.opt("version").toString());
            if (version < 8) {
                jsonObject.put("version", 8.0);
            }
            if (OrgSettingUtil.isEnableZyVideo()) {
                jsonObject.put("version", "8.1");
            }

            // Parsed only while null; a plist without templateInfos leaves it null, so the parse
            // runs again on every save.
            if (mPlistTemplateDimensions == null) {
                parseTemplateInfos(plistStr);
            }

            // When jump is set, score and comment come from the evaluate_* fields; otherwise the
            // score comes from getMyScore and the comment from ss_something.
            if (jump) {
                score = evaluate_score;
                mEvaluationContent = evaluate_comment;
            } else {
                score = getMyScore();
                mEvaluationContent = ss_something;
            }

            //保存评语
            String grade = jump ? this.evaluate_label2 : this.grade;
            CmdsUtils.getInstance().saveEvaluateCmds(grade);
            List<Object> evaluateImageList = CmdsUtils.getInstance().getEvaluateImages(mEvaluateImages);
            String evaluateImages = "";
            if (!ObjectUtils.isEmpty(evaluateImageList)) {
                evaluateImages = new Gson().toJson(evaluateImageList);
            }
            JSONObject commentInfo = CommentInfo.genJSONObject(grade, score, mEvaluationContent, evaluateImages);
            // templateInfos and gradeScore are written only when an evaluate panel exists.
            HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
            if (panel != null) {
                commentInfo.put("templateInfos", panel.getEvaluateTemplateList());
                commentInfo.put("gradeScore", gradeScore);
            }
            jsonObject.put("commentInfo", commentInfo);
            jsonObject.put("module", "rcmds");
            // Any rcmds already in the stored plist are replaced by an empty array and rebuilt
            // from cmdsList and rcmdsInfoPlist.
            jsonObject.put("rcmds", new JSONArray());

            JSONArray rcmds = jsonObject.optJSONArray("rcmds");
            CmdsUtils.getInstance().addRightAndWrong(rightNum, wrongNum);

            ArrayList<Object> list = CmdsUtils.getInstance().cmdsList;
            for (int k = 0; k < list.size(); k++) {
                JSONArray cmdJSONArray;

                String str = list.get(k).toString();

                // Entries whose text contains "oss" are parsed from their string form; every other
                // entry is expected to be an ArrayList.
                if (str.contains("oss")) {
                    cmdJSONArray = new JSONArray(list.get(k).toString());
                } else {
                    ArrayList<Object> arrayList = (ArrayList<Object>) list.get(k);
                    cmdJSONArray = new JSONArray(arrayList.toString());
                }
                rcmds.put(cmdJSONArray);
            }

            // Prior commands are copied in order up to the first 300/301; that command and
            // everything after it are left out. Entries without an element at index 2 skip the
            // check and are always copied.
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


            // Runs in the same order as in getMiniBookCmds, before 300/301 removal and before the
            // counts are taken.
            get302Command(rcmds);
            get220Command(rcmds);
            get303Command(rcmds);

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

            // The cover is the first saved image name under rcmds/, e.g. "rcmds/a.jpg". When the
            // list is empty, the previous cover is kept.
            if (imagePathName.size() > 0) {
                coverPath = "rcmds/" + imagePathName.get(0);
            }

            if (pgDuration > 0) {
                // pgDuration holds the start time in milliseconds and aPgDuration is in whole
                // seconds, e.g. started 90500 ms ago gives 90. When pgDuration is 0, aPgDuration
                // keeps its previous value.
                aPgDuration = (new Date().getTime() - pgDuration) / 1000;
            }

            // The voice duration is read from the final command list, after removal.
            time = FunctionUtil.getDuration(rcmds.toString());
            getWorkAnnotation(rcmds);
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
            // Entries with fewer than two elements carry no command id and are kept.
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
        // The entered score is trimmed and adjusted against the homework's total score when detail
        // data is loaded; otherwise the trimmed text is returned as is.
        String tmpScore = ss_score.trim();
        if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
            return EvaluateScoreView.adjustScore(mZyDetailResponse.zuoyes.totalScore, tmpScore, scoreLabel);
        } else {
            return tmpScore;
        }
    }

    /**
     * Returns a JSON array of video file ids in list order, "[]" when there are none.
     */
    public String getRefFiles() {
        JSONArray refFilesJA = new JSONArray();
        for (int i = 0; i < videoImageList.size(); i++) {
            refFilesJA.put(videoImageList.get(i).getFileId());
        }
        return refFilesJA.toString();
    }

    private void sendHomework() {
        // The zip is built before branching, but only the Zyj branches send its path.
        final String localZipPath = BaseUtil.getHomeworkFolderPath(CheckHomeWorkActivity.this, StringUtil.getRandomId() + ".briretix");
        ZipUtils.zipFile(mAnnotationRootPath, localZipPath);//zip->briretix

        final String refFiles = getRefFiles();//视频以文件id的形式保存

        // 原件fileId不为空，且zyId为空，说明是一个映雪通云课件的批改，此时走映雪通发送图片和作业命令的流程
        if (!TextUtils.isEmpty(pizhuFileId) && TextUtils.isEmpty(zyId)) {
            // The courseware path uploads the files itself and skips the zip and correction
            // params.
            uploadAnnotationFiles(pizhuFileId, mAnnotationRootPath);
            return;

        } else if (!TextUtils.isEmpty(pizhuUrl) && !pizhuUrl.equals("zaipigai")) {
            //在服务器，在批改，
            // 获取zy.plaso压缩包的路径+文件名//zy.briretix
            if (isZyj) {
                // Zyj correction sends the local zip path as location with no upload token; the
                // non-Zyj path first uploads through pizhuProcess and sends the OSS location and
                // token instead.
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
                        // Upload failure arrives off the UI thread; the toast and the send button
                        // restore are posted back to it.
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

    private void handleSendHomeworkFailed() {
        HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
        if (panel != null) {
            panel.restoreSendButtonState();
        }
        mIsUploadingAnnotation = false;
    }

    /**
     * homeworkCmdsPath is either the local zip path or the OSS location, and it is sent as
     * "location" only when non-empty.
     */
    private Map<String, Object> getCorrectionParams(String refFiles, String mEvaluationContent,
                                                    String homeworkCmdsPath, String token, boolean isRevision) {
        Map<String, Object> params = new HashMap<>();
        // duration is always "0" and type is always "5".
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

        // Which grade and dimension keys are used follows isRevision, not pizhuUrl.
        if (!isRevision) {
            params.put("gradeScore", gradeScore);
            params.put("evalDimensions", templateList);
        } else {
            params.put("gradeRevScore", gradeScore);
            params.put("evalRevDimensions", templateList);
        }

        if (!TextUtils.isEmpty(homeworkCmdsPath)) {
            params.put("location", homeworkCmdsPath);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("uploadToken", token);
        }
        if (!ObjectUtils.isEmpty(listVideoIds)) {
            params.put("videos", new JSONArray(listVideoIds).toString());
        }
        // Annotation statistics are sent only after getWorkAnnotation has filled mWorkAnnotation.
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

        String grade = jump ? this.evaluate_label2 : this.grade;
        // The score keys depend only on pizhuUrl: "zaipigai" gives the _dz keys. An empty pizhuUrl
        // takes the revision path in sendHomework but still gets the plain keys here.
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
        // The bean is reused across saves and every field is overwritten on each call; line and
        // eraser counts add the previous totals to the current draw paths.
        if (plistJArray == null) {
            return;
        }
        if (mWorkAnnotation == null) {
            mWorkAnnotation = new WorkAnnotationBean();
        }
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
     * Overridden so the activity closes without an exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // The static DocCenterQuote flags are cleared so they do not carry over into the next
        // screen.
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
            // Correction is stopped only in courseware annotation mode.
            stopCorrection();
        }
        // Pending callbacks are removed and the handlers nulled before super.onDestroy, so no
        // queued timing-storage work runs on a destroyed activity.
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

}
