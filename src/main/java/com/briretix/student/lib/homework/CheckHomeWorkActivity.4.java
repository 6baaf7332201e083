package com.briretix.student.lib.homework;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import com.czt.mp3recorder.MP3Recorder;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import com.briretix.student.lib.homework.popup.EraserPopupWindow;
import com.briretix.student.lib.homework.popup.MorePopupWindow;
import com.briretix.student.lib.homework.popup.PaintPopupWindow;
import com.briretix.student.lib.homework.popup.TextPopupWindow;
import com.briretix.student.lib.homework.tag.TagActivity;
import com.briretix.student.lib.homework.toolbar.Toolbar;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.view.AccuracyWidget;
import com.briretix.student.lib.homework.view.DrawingView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.ImageViewSign;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.ZoomLayout;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CheckHomeWorkActivity.class.getSimpleName();

    private boolean isFirst;
    private LinearLayout llGuide;
    private RelativeLayout rlGuide;
    private boolean isChecking = false;
    public ImageLayer imageLayer;
    private JSONArray rcmdsInfoPlist;

    private AccuracyWidget mAccuracyWidget;

    public static boolean mIsMiniBook;

    public static boolean label = false;
    public MediaPlayer mediaPlayer;
    private MP3Recorder mp3Recorder;
    private String currentplayingName;
    private TextView ai_pigai;//AI批改
    private TextView tvAddToWrong;
    private RelativeLayout rl_aiScan;
    private ImageView image_showdetail,image_ai,prePage,nextPage;
    int down_x;
    int up_x;
    int down_y;
    int up_y;
    private RelativeLayout rl_layoutAnswer,rl_answerContainer;
    private RecyclerView scrollView_contain;
    private RelativeLayout rlScrollView;
    private View view;

    private CheckWorkAdapter mCheckWorkAdapter;

    public void initView(){
        tvAddToWrong = findViewById(R.id.tvAdd);
        tvAddToWrong.setOnClickListener(this);
        rl_layoutAnswer = (RelativeLayout)findViewById(R.id.rl_layout_answer);
        image_showdetail = (ImageView)findViewById(R.id.image_showdetail);
        image_showdetail.setOnClickListener(this);
        //设置触摸事件
        RelativeLayout view_hide = (RelativeLayout)findViewById(R.id.view_hide);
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
                    // A release within 30 px below the press (or anywhere above it) that moved
                    // more than 3 px on either axis counts as a drag and keeps the answer panel
                    // open. A tap (3 px or less both ways) or a downward swipe of 30 px or more
                    // hides it. For example, a press at y=100 and release at y=140 hides it; a
                    // release at y=110 does not.
                    if(((up_y-down_y)<30)&&(Math.abs(up_y-down_y)>3 || Math.abs(up_x-down_x)>3)){
                        break;
                    }
                    rl_layoutAnswer.setVisibility(View.GONE);
                    hideTopic();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the click listener set on view_hide
            // below still receives it.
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
            // A pad may zoom out to 0.3x; a phone never goes below 1.0x. Both cap at 3.0x.
            zoomDrawLayout.setMinZoom(0.3f, 0);
        } else {
            zoomDrawLayout.setMinZoom(1.0f, 0);
        }
        zoomDrawLayout.setMaxZoom(3.0f, 0);

        ai_pigai.setOnClickListener(this);
        prePage.setOnClickListener(this);
        nextPage.setOnClickListener(this);

        boolean isShowZyTip = SpUtil.INSTANCE.getIsShowZyTip(true);
        mIsMiniBook = getIntent().getBooleanExtra("miniBook_label", false);
        // The tip flag is cleared only when the guide is actually shown, so opening a mini book
        // first leaves the guide pending for a later normal open.
        if (isShowZyTip && !mIsMiniBook) {
            SpUtil.INSTANCE.setIsShowZyTip(false);
            rlGuide.setVisibility(View.VISIBLE);
            llGuide.setVisibility(View.VISIBLE);
        }

        if (mainApplication.isPad()) {
            initPadMorePopupWindow();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        scrollView_contain.setLayoutManager(linearLayoutManager);
        mCheckWorkAdapter = new CheckWorkAdapter(this);
        scrollView_contain.setAdapter(mCheckWorkAdapter);
    }

    private Toolbar mToolbar;
    private TextView tvStudentName;
    private LinearLayout mSaveStateRoot;
    private ImageView mSaveStateIcon;
    private TextView mSaveStateText;
    private LinearLayout mPictureFlip;
    private LinearLayout mRecordMp3;
    //画布容器
    public ZoomLayout zoomDrawLayout;
    //当前选中的工具
    private int currentFunction = 1;
    //画笔集合
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    //页号集合
    public ArrayList<Integer> pidList = new ArrayList<>();
    //每页画布原始及旋转后的宽高集合
    private final ArrayList<RotateWH> layoutParamList = new ArrayList<>();
    //当前画笔的标签初始化情况集合
    private final ArrayList<Boolean> isAddSign = new ArrayList<>();

    //是否为新生成的作业
    private boolean mIsCreated;
    //是否为再次打开的草稿作业
    private boolean mIsDraft;
    //再次打开的草稿作业是否有修改过
    private boolean mHasDraft;
    //是否为批改的作品
    private boolean mIsCoursewareAnnotation;
    //作品路径
    private String mAnnotationRootPath;
    private int mLastEditorCount;
    private int mNextEditorCount;
    public int currentPage = 1;// 当前页码
    private MorePopupWindow mMorePopupWindow;
    public PaintPopupWindow mPaintPopupWindow;
    private TextPopupWindow mTextPopupWindow;
    private EraserPopupWindow mEraserPopupWindow;

    public int signLayoutHeight;
    public int signLayoutWidth;
    private boolean enableRevise = false;//主观题订正功能
    public boolean nextSkip = false;//作业提交成功后按钮文案确定：批阅下一份
    /**
     * 获取旋转度
     *
     * @return 度
     */
    private int getRotate() {
        int rotate;
        // currentPage is 1-based, so index currentPage - 1 is used. A page with no drawing view
        // yet is treated as unrotated.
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
        // An out-of-range page closes the activity and returns 0, so callers may receive 0 while
        // the activity is finishing.
        if (ObjectUtils.isOutOfBounds(layoutParamList, currentPage - 1)) {
            YXTLog.i(TAG, "Array overreach on getCurrentWidth. size: " + size + ",currentPage: " + currentPage);
            finish();
            return 0;
        }

        float rotate = getRotate();
        RotateWH rotateWh = layoutParamList.get(currentPage - 1);
        int targetWidth;
        // At 0 or 180 degrees the original size applies; at 90 or 270 the rotated size applies.
        // For example, at rotate 90 the width comes from rWidth.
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
        // This branch picks heights, not widths: oHeight when unrotated or flipped, rHeight when
        // turned a quarter.
        int targetWidth;
        if (rotate % 180 == 0) {
            targetWidth = rotateWh.oHeight;
        } else {
            targetWidth = rotateWh.rHeight;
        }
        YXTLog.i(TAG, "Get current page height. " + targetWidth);
        return targetWidth;
    }

    /**
     * Holds one page's original (o) and rotated (r) canvas size, indexed like drawViewList by
     * currentPage - 1.
     */
    static class RotateWH {
        int oWidth, oHeight;
        int rWidth, rHeight;

        public RotateWH(int oWidth, int oHeight, int rWidth, int rHeight) {
            this.oWidth = oWidth;
            this.oHeight = oHeight;
            this.rWidth = rWidth;
            this.rHeight = rHeight;
        }
    }

    private final boolean supportVideo;

    @Override
    protected void onResume() {
        super.onResume();
        YXTLog.d(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        YXTLog.d(TAG, "onPause");
        // Audio is stopped before super.onPause so playback does not continue once the activity
        // leaves the foreground.
        stopPlayingAudio();
        super.onPause();
    }

    public void stopPlayingAudio() {
        if (mediaPlayer != null) {
            //停止
            mediaPlayer.stop();
            // The player is released and nulled so the next playback must create a fresh one.
            // stopAllAudio runs only when a player existed.
            mediaPlayer.release();
            mediaPlayer = null;
            stopAllAudio();
        }
        currentplayingName ="";
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.homework_toolbar);
        // viewId -1 opens More, 0 is undo, 1 to 8 match currentFunction values, and 9 to 11 start
        // recordings. The tool cases return early while checking or when forbiddenClick() refuses.
        // Tapping the tool already selected toggles its popup instead of reselecting it.
        mToolbar.setListener(viewId -> {
            switch (viewId) {
                case -1:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(4);
                    checkMore();
                    mToolbar.toggleMoreButton();
                    break;
                case 0:
                    executeUndo();
                    break;
                case 1:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(1);//关掉子菜单
                    if (currentFunction != 1) {
                        checkPaint();//选中画笔图标
                    } else {
                        if (mPaintPopupWindow == null) {
                            mPaintPopupWindow = new PaintPopupWindow(this);
                        }
                        // The popup may be reused across taps, so the activity is set again each
                        // time before it is shown.
                        mPaintPopupWindow.setActivity(this);
                        if (mPaintPopupWindow.isShowing()) {
                            mPaintPopupWindow.dismiss();
                        } else {
                            mPaintPopupWindow.show(mToolbar.mPaintButton);
                        }
                    }
                    break;
                case 2:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(2);
                    if (currentFunction != 2) {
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
                case 3:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(3);
                    if (currentFunction != 3) {
                        checkEraser();
                    } else {
                        if (mEraserPopupWindow == null) {
                            mEraserPopupWindow = new EraserPopupWindow(this);
                        }
                        // The eraser paint is static and shared by every DrawingView. It may not
                        // exist yet, so size changes are dropped until it does.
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
                case 4:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(4);
                    if (currentFunction != 4) checkRightSign();
                    break;
                case 5:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    hideAll(4);
                    if (currentFunction != 5) checkErrorSign();
                    break;
                case 6:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    // currentFunction is set before hideAll so the tag tool counts as selected
                    // while the other menus close.
                    currentFunction = 6;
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
                        // Request code 51 identifies the TagActivity result.
                        startActivityForResult(intent, 51);
                    }

                    break;
                case 7:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    // Flipping is ignored while the AI button shows the close text.
                    if(ai_pigai.getText().toString().equals(getResources().getString(R.string.close_ai)))return;
                    hideAll(7);
                    if (!mToolbar.isChecked(7)) setChecked(mToolbar.getViewId(7));

                    if (currentFunction != 7) {
                        currentFunction = 7;
                        onFlipPicture();
                    } else {
                        onRepeatFlipPicture();
                    }
                    break;
                case 8:
                    if (isChecking) return;
                    if(forbiddenClick()) return;
                    // Switching to the collection tool is blocked while a recording is in
                    // progress.
                    if (mp3Recorder != null && mp3Recorder.isRecording()) { //录音中
                        return;
                    }
                    if (!mToolbar.isChecked(8)) setChecked(mToolbar.getViewId(8));
                    // mMorePopupWindow is created only on pads, so the isPad check must come first
                    // to avoid touching a null popup on phones.
                    if (mainApplication.isPad() && mMorePopupWindow.isShowing()) {
                        mMorePopupWindow.dismiss();
                    }
                    currentFunction = 8;
                    hideAll(8);
                    if (supportVideo) {
                        label = true;
                    }

                    // Zoom is reset to 1.0 before leaving for the collection screen.
                    zoomDrawLayout.zoomTo(1.0f, false);
                    startActivity(new Intent(this, QuoteCollectionAcvity.class));
                    disableTextBoxOrTag();
                    break;
                case 9:
                    onRecordAudio(null);
                    break;
                case 10:
                    onRecordLesson(null);
                    break;
                case 11:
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
            // Counts are refreshed first so the comparison below sees the latest edits.
            getLatestEditorCounts();
            // A draft, any edit-count change, or a moved element leads to the save prompt.
            // Otherwise the work folder is deleted and the activity exits without saving.
            if (mIsDraft || mHasDraft || mLastEditorCount != mNextEditorCount || CmdsUtils.getInstance().mIsMoveElement) {
                hideAll(4);
                // The prompt gets true only for newly created work that is neither a reopened
                // draft nor an annotated courseware.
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
        // Width is (screen width - dp_65) / 6.5. For example, with a 1080 px screen and dp_65 at
        // 195 px, each item is (1080 - 195) / 6.5 ≈ 136 px.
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
        // Popup index 5 records video, 4 records a lesson and 3 records microphone audio.
        mMorePopupWindow.setListener((view, i) -> {
            switch (i) {
                case 5:
                    onRecordVideo(view);
                    break;
                case 4:
                    onRecordLesson(view);
                    break;
                case 3:
                    onMicAudio(view);
                    break;
                default:
                    break;
            }
        });
        // Dismissing the popup by any route unchecks the More button.
        mMorePopupWindow.setOnDismissListener(() -> mToolbar.mMoreButton.setChecked(false));
    }

    public float getZoom() {
        return zoomDrawLayout.getZoom();
    }

    /*
     *画布 初始化
     */
    public void initCanvas() {
        // Only the first page's view is attached here. A view that already has a parent is
        // skipped, since adding it again would throw.
        if (drawViewList.isEmpty())
            return;

        if (drawViewList.get(0).getParent() != null) {
            return;
        }

        imageLayer.addView(drawViewList.get(0));
        // The sign area is 50 dp high and 25 dp wide.
        signLayoutHeight = ViewUnitConversionUtil.dp2px(this,50);
        signLayoutWidth = ViewUnitConversionUtil.dp2px(this,25);
        // isFirst stays true only for the duration of this initial initSign call.
        isFirst = true;
        if (pidList != null && pidList.size() > currentPage - 1)
            initSign(pidList.get(currentPage - 1),true);
        isFirst = false;
        // isAddSign must already hold an entry for the current page, or set() throws.
        isAddSign.set(currentPage - 1, true);
        setChecked(mToolbar.getViewId(1));
    }

    /*
     * 标签 初始化
     */
    public void initSign(int pageId,  boolean isShowAiTopic) {
        // The accuracy widget is rebuilt only when the caller asks for AI topics.
        if(isShowAiTopic){
            initAccuracy(rcmdsInfoPlist);
        }
        // Called only for its check: an invalid current page closes the activity. The returned
        // width is ignored.
        getCurrentWidth();
        if (rcmdsInfoPlist == null || rcmdsInfoPlist.length() ==0)
            return;
        for (int allCmdLength = 0; allCmdLength < rcmdsInfoPlist.length(); allCmdLength++) {
            JSONArray oneCmdBase64 = null;
            try {
                // Each stored command is itself a JSON array string. Index 1 holds its type, and
                // 303 marks an answer entry.
                oneCmdBase64 = new JSONArray(rcmdsInfoPlist.get(allCmdLength).toString());
                if (Integer.parseInt(oneCmdBase64.get(1).toString()) == 303) {
                    initAnswerView(oneCmdBase64, pageId);
                    if (mainApplication.isPad())
                        ViewUtil.setVisibility(image_showdetail, View.VISIBLE);
                }
                if (oneCmdBase64.length() > 4) {
                    JSONArray cmdInfo = new JSONArray(oneCmdBase64.get(5).toString());
                    // Index 3 holds the page id, so only commands for pageId are set up as
                    // current-page content; the rest are passed with false.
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
        // Runs once, after every command has been processed.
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
            // In imageview, index 4 holds the sign type (0 for right, anything else for wrong),
            // index 2 the sign id and index 3 the page id.
            int signtype = Integer.parseInt(imageview.get(4).toString());
            boolean isRight;
            isRight = (signtype == 0);
            // Stored coordinates are scaled by ratio and then truncated to int. For example, x =
            // 120.0 at ratio 1.5 becomes 180.
            float signinfoX = Float.parseFloat(signInfo.get(0).toString()) * ratio;
            float signinfoY = Float.parseFloat(signInfo.get(1).toString()) * ratio;
            String sid = imageview.get(2).toString();
            // Initial signs are placed on the canvas now; draft signs are only cached as commands.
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
        // The sign view is built but never attached here; it is handed to CmdsUtils together with
        // its ratio.
        ImageViewSign iV = new ImageViewSign(this, ratio);
        iV.setClickable(true);
        setFileInfo(iV, type);
        iV.setmyId(sid);
        iV.setPid(pid);
        iV.setxPosition(x);
        iV.setyPosition(y);
        CmdsUtils.getInstance().saveCmds(iV, ratio);
    }
}
