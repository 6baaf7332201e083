package com.briretix.student.lib.homework;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.homework.evaluate.EvaluateDialog;
import com.briretix.student.lib.homework.popup.EraserPopupWindow;
import com.briretix.student.lib.homework.toolbar.Toolbar;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.view.AccuracyWidget;
import com.briretix.student.lib.homework.view.DrawingView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import com.briretix.student.lib.mini.minilesson.util.MiniNameUtil;
import com.briretix.student.lib.model.WorkAnnotationBean;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG;

    public Boolean isZyj;
    public String grade;
    public String evaluate_label2;
    public String evaluate_score;
    public String evaluate_comment;
    private String zyId;
    private String pizhuFileId;
    private String pizhuUrl;
    private int zyStatus;
    private int bitStatus = 0;
    private int studentId;
    private String functionLabel;
    private JSONObject jsonVideoLocalPath;
    private long pgDuration = 0;
    public boolean revisionLabel = false;
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    //评语中图片在数组中的位置
    public ArrayList<Integer> pidList = new ArrayList<>();
    //返回图片路径和名字的集合
    private final ArrayList<String> imagePathName = new ArrayList<>();

    /**
     * One RotateWH per decoded page, indexed by currentPage - 1.
     */
    private final ArrayList<RotateWH> layoutParamList = new ArrayList<>();

    /**
     * One flag per decoded page, starting false.
     */
    private final ArrayList<Boolean> isAddSign = new ArrayList<>();
    private final JSONArray cmdPic = new JSONArray();
    public ImageLayer imageLayer;
    private final ArrayList<String> imagePathList = new ArrayList<>();
    private boolean mShowStudentName;
    public int currentPage = 1;
    private int mReviseTimes;
    private float mAnswerSheetTotalScore;     // 答题卡总分
    private float mAnswerSheetStudentScore;   // 答题卡学生得分
    private boolean mNoEvaluation; // 是否是点评
    private int mSelectImgIndex;
    private RelativeLayout rlScrollView;
    private CheckWorkAdapter mCheckWorkAdapter;

    private AccuracyWidget mAccuracyWidget;
    public LoadingDialog myDialog;
    private JSONArray rcmdsInfoPlist;
    private Toolbar mToolbar;
    private EraserPopupWindow mEraserPopupWindow;
    private EvaluateDialog mCommentDialog;
    private List<String> mEvaluateImages; // 评语图片
    private String originalImageDir;
    private int pageSize;
    private TextView tvMiniTip;
    private TextView tvStudentName;
    private View view;
    private LinearLayout ll_upload_tip;
    private RelativeLayout rlUpload;
    private long miniCreateTime;
    /**
     * Static, so the value from the last opened screen stays visible to every instance.
     */
    public static boolean mIsMiniBook;               // 是微本
    private String mAnnotationRootPath;
    private boolean mIsDraft;
    private boolean mIsCreated;
    private boolean mIsCoursewareAnnotation;
    private WorkAnnotationBean mCoursewareInfo;
    private String mFileUrl;
    private String miniBookGroupId;
    private String miniBookName;
    private Gson mGson;
    private JSONArray imageOSSPathList;
    private int imageIndex;
    private Handler mTimingStorageHandler;
    private final Runnable mTimingStorageRunnable;
    private long mPigaiStartTime;
    private int mLastEditorCount; // 批改前的编辑标签数量
    private int mNextEditorCount; // 批改后的编辑标签数量
    private int mLastHandwritingNum; // 批改前的笔迹数量
    private int mLastEraserNum; // 批改前的擦除次数

    private final List<Integer> list_width;
    private final List<Integer> list_height;

    private String mHomeworkRootPath;
    private boolean mIsNewMinibookDrafts; // 新建微本草稿文件夹


    /**
     * Wires click handling first, then reads the extras. Mini books return early, while other work
     * continues to load its plist, evaluation images and maps.
     */
    public void getIntentData() {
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
            // Absent extras keep the field's current value instead of resetting it.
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
            // A new mini book draft folder counts as created.
            mIsCreated = mIsCreated || mIsNewMinibookDrafts;
        }

        if (mShowStudentName) {
            if (MainApplication.getApplication().isPad()) {
                // On a pad, names longer than 20 characters show their first 20 characters plus an
                // ellipsis. A 25-character name shows 20 characters and "…".
                String studentNameText = MiniNameUtil.studentName.length() > 20 ? MiniNameUtil.studentName.substring(0, 20) + "…" : MiniNameUtil.studentName;
                tvStudentName.setText(studentNameText);
            } else {
                tvStudentName.setText(MiniNameUtil.studentName);
            }

        } else if (mIsMiniBook) {
            tvStudentName.setText(miniBookName);
        }
        tvStudentName.setVisibility(View.VISIBLE);

        // select_img_index is 0-based and currentPage is 1-based, so index 2 opens page 3. A
        // negative index keeps the current page.
        currentPage = mSelectImgIndex >= 0 ? mSelectImgIndex + 1 : currentPage;

        // 构建原始笔迹对比
        if (mCoursewareInfo != null) {
            mLastHandwritingNum = mCoursewareInfo.lineNum;
            mLastEraserNum = mCoursewareInfo.rubberNum;
        }

        if (mIsMiniBook) {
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

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlScrollView.getLayoutParams();
            params.bottomMargin = ViewUnitConversionUtil.dp2px(this, 46);
            rlScrollView.setLayoutParams(params);

            // Only an existing mini book or a draft reads its saved plist; a freshly created one
            // starts with no pages.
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
                if (mIsCreated && !mIsDraft && !mIsCoursewareAnnotation) {
                    uploadTextbooks();
                }
            }
            // Mini books stop here and never read the evaluation, status or video extras below.
            return;
        }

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
        // grade and evaluate_label2 both start from the intent. dealInfoPlist runs later and may
        // replace evaluate_label2, score and comment from the plist's commentInfo, but grade keeps
        // the intent value.
        grade = evaluate_label2 = intent.getStringExtra("evaluate_label");
        evaluate_score = intent.getStringExtra("evaluate_score");
        evaluate_comment = intent.getStringExtra("evaluate_comment");
        zyStatus = intent.getIntExtra("zy_status", 12);
        studentId = intent.getIntExtra("student_id", 0);
        functionLabel = intent.getStringExtra("answer_pizhu_label");
        // 答疑类型的精准批改，隐藏按钮
        if (isAnswerPizhu()) {
            try {
                // Catching Exception means a missing or malformed extra only logs and leaves
                // jsonVideoLocalPath null.
                jsonVideoLocalPath = new JSONObject(intent.getStringExtra("answer_pizhu_videopath"));
            } catch (Exception e) {
                YXTLog.d(TAG, "获取本地视频路径失败");
            }
            hideAIOperation();
            mAccuracyWidget.setVisibility(View.GONE);

        }
        initVideoStatus();
        // Status 99 or higher marks a revision; the default status of 12 never does.
        revisionLabel = zyStatus >= 99;
        // The comment dialog may not exist yet, so it only receives the revision state when
        // present.
        if (mCommentDialog != null) {
            mCommentDialog.setReviseViewStatus(revisionLabel, isZyj);
        }
        //从本地获取plist文件（包含rcmds和cmds）
        String infoPlist = FunctionUtil.readInfoPlist(mAnnotationRootPath + File.separator + "info.plist");
        dealInfoPlist(infoPlist);

        getEvaluateImages(infoPlist);

        initMap(pidList);
        initMapAnswer(pidList);

    }

    /**
     * 获取评语图片
     */
    private void getEvaluateImages(String infoPlist) {
        List<String> evaluateImages = CmdsUtils.getInstance().getEvaluateImagesFromPlist(infoPlist);
        // When the plist lists no images, mEvaluateImages keeps its previous value. Empty names
        // are skipped, and the rest resolve under root/comment.
        if (ObjectUtils.isEmpty(evaluateImages)) return;

        List<String> evaluateImagePaths = new ArrayList<>();
        for (String image : evaluateImages) {
            if (TextUtils.isEmpty(image)) continue;
            evaluateImagePaths.add(mAnnotationRootPath + "/comment" + File.separator + image);
        }
        mEvaluateImages = evaluateImagePaths;
    }


    public void dealInfoPlist(String plistStr) {
        try {
            final JSONObject jsonObject = new JSONObject(plistStr);
            getCurrentMessage(jsonObject);
            upgrade(jsonObject, "8.1");
            String cmds = jsonObject.optString("cmds");
            // A missing "rcmds" becomes an empty array. A missing "cmds" yields an empty string
            // whose parsing throws; this is only logged, after rcmdsInfoPlist and bitStatus are
            // already set.
            String rcmds = jsonObject.optString("rcmds", "[]");
            rcmdsInfoPlist = new JSONArray(rcmds);
            isCommented(rcmdsInfoPlist);
            JSONArray plistCmds = new JSONArray(cmds);
            // Every type-201 command adds one entry to cmdPic, pidList and imagePathName, so the
            // three lists stay in the same order. Index 2 holds the id and index 4 holds an array
            // whose first item is the image name.
            for (int i = 0; i < plistCmds.length(); i++) {
                final JSONArray cmd = new JSONArray(plistCmds.get(i).toString());
                if ((Integer) cmd.get(1) == 201) {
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
        // An empty plist returns before parsing and leaves every list unchanged.
        if (TextUtils.isEmpty(plistStr)) return;
        try {
            final JSONObject jsonObject = new JSONObject(plistStr);
            getCurrentMessage(jsonObject);
            upgrade(jsonObject, "8.1");
            String rcmds = jsonObject.optString("rcmds", "[]");
            rcmdsInfoPlist = new JSONArray(rcmds);
            isCommented(rcmdsInfoPlist);
            // Mini books scan rcmds instead of cmds for type 201 and do not add to imagePathName.
            for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
                final JSONArray cmd = new JSONArray(rcmdsInfoPlist.get(i).toString());
                if ((Integer) cmd.get(1) == 201) {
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
        int pathCounts = 0;
        // An empty list gives 0, and null views are skipped.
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
                int type = (new JSONArray(cmdsArray.get(i).toString())).optInt(1);
                // Any command of these types marks the work as commented. bitStatus is never reset
                // to 0 here, and unparseable entries are logged and skipped.
                if (type == 205 || type == 302 ||
                        type == 220 || type == 201) {
                    bitStatus = 1;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }
    }


    // 对页面进行初始化
    private void initData() {
        // The handler binds to the looper of the thread calling initData.
        mTimingStorageHandler = new Handler();
        mPigaiStartTime = System.currentTimeMillis();
        mGson = new Gson();
        initLeftToolbar();

        if (mIsMiniBook) {
            if (mIsCreated && !mIsDraft && mIsCoursewareAnnotation) {
                showLoadingDialog();
                downloadCourseware(mFileUrl);
            }
            // The baseline counts saved annotations plus editors on the pages. The "next" count
            // starts equal, so no change is recorded at open.
            mLastEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmdsInfoPlist) + getEditorCount(drawViewList);
            mNextEditorCount = mLastEditorCount;
            // Periodic saving first runs 10 seconds after the page is set up, on both branches.
            mTimingStorageHandler.postDelayed(mTimingStorageRunnable, 10000L);
            return;
        }

        int size = imagePathName.size();
        if (size == 0) {
            return;
        }

        // 只有一张图片时隐藏滚动区域
        if (size < 2) {
            if (rlScrollView != null) {
                rlScrollView.setVisibility(View.GONE);
            }
        }

        // The selected tag index is reset to 0 each time a non-mini-book page set opens.
        SpUtil.INSTANCE.saveIntApplyBriretix("current_select_tag_index", 0);

        showLoadingDialog();

        for (int index = 0; index < size; index++) {
            String imagePathStr = mAnnotationRootPath + "/rcmds/" + imagePathName.get(index);
            // Legacy entries carry a directory prefix; only the second path segment is kept, so
            // "abc/p1.png" resolves to root/rcmds/p1.png.
            if (imagePathName.get(index).contains("/")) {
                // 兼容旧数据 目录变了 文件名没变
                String name = imagePathName.get(index).split("/")[1];
                imagePathStr = mAnnotationRootPath + "/rcmds/" + name;
            }
            YXTLog.d(TAG, imagePathStr + "图片路径存在：" + new File(imagePathStr).exists());
            imagePathList.add(imagePathStr);

            final DrawingView drView = new DrawingView(this);
            Bitmap bm = BitmapFactory.decodeFile(imagePathStr);
            // A page whose bitmap fails to decode is skipped without a DrawingView, size, layout
            // entry or isAddSign entry, yet its path is already in imagePathList. imagePathList
            // can therefore be longer than drawViewList, and pageSize follows drawViewList.
            if (bm == null) {
                YXTLog.d(TAG, "初始化图片时bitmap为null");
                ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
                continue;
            } else {
                list_width.add(bm.getWidth());
                list_height.add(bm.getHeight());
                // dealWidthRation also appends this page's RotateWH to layoutParamList, so
                // layoutParamList stays index-aligned with drawViewList only while it is called
                // once per decoded page.
                drView.setLayoutParams(dealWidthRation(bm));
                drView.setImagePath(imagePathStr);
                drawViewList.add(drView);
                isAddSign.add(false);
            }
        }
        dismissLoadingDialog();
        // The thumbnail adapter is filled only on a pad and only with more than one path.
        if (mainApplication.isPad() && imagePathList.size() > 1) {
            mCheckWorkAdapter.setData(imagePathList);
        }

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(layoutParams);
        imageLayer.setX(100);

        pageSize = drawViewList.size();
        initPageSize();
        mLastEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmdsInfoPlist) + getEditorCount(drawViewList);
        mNextEditorCount = mLastEditorCount;
        mTimingStorageHandler.postDelayed(mTimingStorageRunnable, 10000L);
    }

    /**
     * Each call replaces myDialog, so dismissLoadingDialog only closes the most recent dialog.
     */
    private void showLoadingDialog() {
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
        // The scale is the current width divided by 500; a 1000 px width gives 2.0.
        final int height = getCurrentWidth();
        float proporation = height / 500f;

        try {
            final int jsscriptid = Integer.parseInt(cmd.get(1).toString());
            // Types 203 and 209 share the audio handler; any type not listed is ignored.
            if (jsscriptid == 203) {
                initAudioImage(cmds, cmd, proporation, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == 209) {
                initAudioImage(cmds, cmd, proporation, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == 210) {
                initVideoImage210(cmds, cmd, proporation, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == 208) {
                initVideoImage(cmds, cmd, proporation, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == 220) {
                initTag(cmd, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == 302) {
                initTextBox(cmd, isAI);
            } else if (Integer.parseInt(cmd.get(1).toString()) == 206) {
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
        // The available area is the display minus 30dp horizontally and 170dp vertically. The
        // returned params always match the parent; the real per-page size is kept in
        // layoutParamList.
        Display display = getWindowManager().getDefaultDisplay();

        int mWidth = mBm.getWidth();
        int mHeight = mBm.getHeight();
        float screenWidth = display.getWidth() - ViewUnitConversionUtil.dp2px(this, 30);
        float screenHeight = display.getHeight() - ViewUnitConversionUtil.dp2px(this, 170);
        RotateWH rotateWH;
        if (mWidth / mHeight >= screenWidth / screenHeight) {
            int dalWidth = (int) screenWidth;
            // Width is always the available screen width. For a 1000x2000 bitmap and a 1000 px
            // width, the original size is 1000x2000 and the rotated size is 1000x500, because the
            // rotated height scales the swapped sides.
            rotateWH = new RotateWH(dalWidth, (int) (mHeight * screenWidth / mWidth),
                    dalWidth, (int) (mWidth * screenWidth / mHeight));
        } else {
            int dalWidth = (int) screenWidth;
            rotateWH = new RotateWH(dalWidth, (int) (mHeight * screenWidth / mWidth),
                    dalWidth, (int) (mWidth * screenWidth / mHeight));
        }

        if (mIsMiniBook) {
            if (imagePathName.isEmpty()) {
                layoutParamList.add(rotateWH);
            } else {
                // For a mini book with existing pages, the entry is inserted at currentPage,
                // shifting later entries; currentPage must not exceed layoutParamList.size() or
                // the insert throws.
                layoutParamList.add(currentPage, rotateWH);
            }
        } else {
            layoutParamList.add(rotateWH);
        }
        YXTLog.d(TAG, "layoutParamList当前size= " + layoutParamList.size());
        return new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public int[] getCurrentWH() {
        // currentPage is 1-based, so page N reads index N-1 of both drawViewList and
        // layoutParamList. A rotation that is a multiple of 180 uses the original size; 90 or 270
        // uses the rotated size.
        float rotatex = drawViewList.get(currentPage - 1).getRotatex();
        RotateWH rotateWH = layoutParamList.get(currentPage - 1);
        return rotatex % 180 == 0 ? new int[]{rotateWH.oWidth, rotateWH.oHeight} : new int[]{rotateWH.rWidth, rotateWH.rHeight};
    }

    /**
     * The o fields are the unrotated display size, and the r fields are the size used at 90 or 270
     * degrees.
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


}
