package cn.briretix.yxt.homework;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.zoom.ZoomLayout;
import cn.briretix.yxt.homework.popup.EraserPopupWindow;
import cn.briretix.yxt.homework.popup.MorePopupWindow;
import cn.briretix.yxt.homework.popup.PaintPopupWindow;
import cn.briretix.yxt.homework.popup.RecordPopWindow;
import cn.briretix.yxt.homework.popup.TextPopupWindow;
import cn.briretix.yxt.homework.preview.CheckWorkAdapter;
import cn.briretix.yxt.homework.tag.TagActivity;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.homework.util.ZyDialogUtil;
import cn.briretix.yxt.homework.view.AccuracyWidget;
import cn.briretix.yxt.homework.view.CheckHomeworkGuideView;
import cn.briretix.yxt.homework.view.DrawingView;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.homework.view.ImageViewSign;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionCoordinator;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionEntryHandler;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.router.doccenter.DocCenterRouterManager;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.system.DeviceUtil;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 作业点评
 */
public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {

    private static final String TAG;

    private TextView ai_pigai;
    int down_x;
    int down_y;
    public ImageLayer imageLayer;
    private ImageView image_ai;
    private ImageView image_showdetail;
    private boolean isFirst;
    private AccuracyWidget mAccuracyWidget;
    private AnnotationParams mAnnotationParams;
    private String mAnnotationRootPath;
    private CheckWorkAdapter mCheckWorkAdapter;
    private EraserPopupWindow mEraserPopupWindow;
    private boolean mHasDraft;
    private boolean mIsCoursewareAnnotation;
    private boolean mIsDraft;
    private int mLastEditorCount;
    private MorePopupWindow mMorePopupWindow;
    private int mNextEditorCount;
    private View mPadThumbnailStripHost;
    public PaintPopupWindow mPaintPopupWindow;
    private LinearLayout mPictureFlip;
    private LinearLayout mRecordMp3;
    private View mRlWrong;
    private ImageView mSaveStateIcon;
    private LinearLayout mSaveStateRoot;
    private TextView mSaveStateText;
    private TextPopupWindow mTextPopupWindow;
    private Toolbar mToolbar;
    private HomeworkWrongQuestionCoordinator mWrongQuestionCoordinator;
    private HomeworkWrongQuestionEntryHandler mWrongQuestionEntryHandler;
    private ImageView nextPage;
    private ImageView prePage;
    private JSONArray rcmdsInfoPlist;
    private RecordPopWindow recordPopWindow;
    private RelativeLayout rlScrollView;
    private RelativeLayout rl_aiScan;
    private RelativeLayout rl_answerContainer;
    private RelativeLayout rl_layoutAnswer;
    private RecyclerView scrollView_contain;
    public int signLayoutHeight;
    public int signLayoutWidth;
    private TextView tvAddToWrong;
    private TextView tvStudentName;
    int up_x;
    int up_y;
    private View view;
    public ZoomLayout zoomDrawLayout;
    /**
     * Starts at 1, the toolbar code for the paint tool.
     */
    private int currentFunction = 1;
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    public ArrayList<Integer> pidList = new ArrayList<>();
    private final ArrayList<Boolean> isAddSign = new ArrayList<>();
    /**
     * Pages are numbered from 1, and drawViewList, pidList and isAddSign are indexed by
     * currentPage - 1.
     */
    public int currentPage = 1;
    private boolean enableRevise = false;
    private boolean isChecking = false;
    private boolean mIsMiniBook;
    private boolean mIsCreated;
    private boolean mNoEvaluation;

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
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    down_x = (int) motionEvent.getX();
                    down_y = (int) motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    up_x = (int) motionEvent.getX();
                    up_y = (int) motionEvent.getY();
                    // A release is ignored when the finger moved less than 30 px down but drifted
                    // more than 3 px on either axis. A tap (both axes within 3 px) or a downward
                    // swipe of 30 px or more closes the answer. For example, down at y=100 and up
                    // at y=140 closes it, while up at y=110 with the same x is ignored.
                    if (up_y - down_y < 30 && (Math.abs(up_y - down_y) > 3 || Math.abs(up_x - down_x) > 3)) {
                        break;
                    }
                    rl_layoutAnswer.setVisibility(View.GONE);
                    hideTopic();
                    break;
            }
            // Returning false leaves the touch unconsumed, so the click listener set below still
            // gets taps on the mask.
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

        enableRevise = OrgSettingUtil.Companion.getInstance().getEnableZuoyeRevise();//是否开启作业订正

        mPictureFlip = (LinearLayout) findViewById(R.id.picture_flip);
        mRecordMp3 = (LinearLayout) findViewById(R.id.record_mp3);
        initClosePage();
        //发送
        TextView send_homework = findViewById(R.id.send_homework);
        send_homework.setOnClickListener(this);
        if (DeviceUtil.isPad()) {
            // On a pad the send button is hidden unless the homework is a mini book, has no
            // evaluation, or is an answer annotation. mIsMiniBook, mNoEvaluation and
            // mAnnotationParams are read here, so they must be set before initView runs, and
            // mAnnotationParams must not be null on a pad.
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
            // A pad can zoom out to 0.3x, while a phone cannot go below the original size. Both
            // stop at 3x.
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
                // Adapter positions start at 0 while pages start at 1.
                toPage(position + 1);
            }
        });

        scrollView_contain.setAdapter(mCheckWorkAdapter);
        if (DeviceUtil.isPad()) {
            final int thumbItemSpacingPx = ViewUtil.dp2px(this, 12);
            scrollView_contain.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int pos = parent.getChildAdapterPosition(view);
                    // Only items after the first get the 12 dp top gap, so thumbnails are spaced
                    // apart with nothing above the first one. NO_POSITION (-1) gets no gap.
                    if (pos > -1 && pos > 0) {
                        outRect.top = thumbItemSpacingPx;
                    }
                }
            });
            initPadEvaluateSidebar();
        }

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
        mToolbar = (Toolbar) findViewById(R.id.homework_toolbar);
        // 按钮选定时执行的操作
        mToolbar.setListener(function -> {
            switch (function) {
                // The first press on paint only switches to the paint tool. A press while paint is
                // already current opens or closes its settings popup, and the popup listener is
                // set again on every such press.
                case 1:// 画笔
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
                    if (currentFunction != 1) {
                        // 设置画笔
                        checkPaint();
                        return;
                    }
                    // 再次点击画笔，弹出画笔设置
                    if (mPaintPopupWindow == null) {
                        mPaintPopupWindow = new PaintPopupWindow(this);
                    }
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
                // Same two-step behaviour as paint: the first press switches tools, and a repeat
                // press toggles the text settings popup.
                case 2:// 文字
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 关闭其他面板
                    hideAll(2);
                    if (currentFunction != 2) {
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
                case 3://橡皮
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
                    if (currentFunction != 3) {
                        checkEraser();
                        return;
                    }
                    // 再次点击橡皮，弹出橡皮设置
                    if (mEraserPopupWindow == null) {
                        mEraserPopupWindow = new EraserPopupWindow(this);
                    }
                    mEraserPopupWindow.setListener(width -> {
                        // The width goes to the static eraser paint shared by all DrawingView
                        // instances, and only once that paint exists.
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
                // The tick and cross tools have no settings popup, so a repeat press only closes
                // other panels. Both close panels with hideAll(4).
                case 4:// 对号
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 关闭其他面板
                    hideAll(4);
                    if (currentFunction != 4) {
                        checkRightSign();
                    }
                    break;
                case 5:// 错号
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 关闭其他面板
                    hideAll(4);
                    if (currentFunction != 5) {
                        checkErrorSign();
                    }
                    break;
                case 6:// 标签
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // Unlike the other drawing tools, the tag tool sets currentFunction before
                    // closing panels.
                    currentFunction = 6;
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
                    if (DeviceUtil.isPad()) {
                        micSet();
                        // 弹出标签选择窗口
                        showTagPopupWindow();
                    } else {
                        // 跳转标签页面
                        Intent intent = new Intent(this, TagActivity.class);
                        // The tag page's result comes back under request code 51.
                        startActivityForResult(intent, 51);
                    }
                    break;
                case 7:// 翻页
                    if (isChecking) {
                        // 班班批改提交中，不可点击
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // While AI marking runs, the AI button shows the close label. Comparing its
                    // text with that string is how this case detects it.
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

                    // The first press enters flip mode; each further press while flip is current
                    // flips again.
                    if (currentFunction != 7) {
                        currentFunction = 7;
                        onFlipPicture();
                    } else {
                        // 重复点击翻转
                        onRepeatFlipPicture();
                    }
                    break;
                case 8:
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

                    // On a pad this relies on mMorePopupWindow having been created by
                    // initPadMorePopupWindow in initView. Toolbar presses only arrive after
                    // initView has finished.
                    if (DeviceUtil.isPad() && mMorePopupWindow.isShowing()) {
                        mMorePopupWindow.dismiss();
                        // 更多不选中 (监听dismiss恢复)
                    }

                    currentFunction = 8;
                    // 关闭其他面板
                    hideAll(8);

                    if (OrgSettingUtil.isEnableZyVideo()) {
                        DocCenterQuote.setLabel(true);
                    }
                    // Zoom is reset to 1x before routing to the document center.
                    zoomDrawLayout.zoomTo(1.0f, false);
                    DocCenterRouterManager.routeToDataCenterWithFlags(true);
                    disableTextBoxOrTag();
                    break;
                // Undo does its own isChecking and forbiddenClick checks inside executeUndo.
                case 0:// 撤销
                    executeUndo();
                    break;
                case -1:// 更多
                    if (isChecking) {
                        return;
                    }
                    if (forbiddenClick()) {
                        return;
                    }
                    // 关闭其他面板
                    hideAll(4);

                    checkMore();

                    mToolbar.toggleMoreButton();
                    break;
                // Cases 9 to 11 go straight to recording, without the isChecking and
                // forbiddenClick checks used by the cases above.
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
        // drawViewList is indexed by page minus one. The size check skips undo when the current
        // page has no drawing view yet.
        if (drawViewList.size() > currentPage - 1) {
            drawViewList.get(currentPage - 1).undo();
        }
    }

    private void initClosePage() {
        ((ImageView) findViewById(R.id.close_page)).setOnClickListener(closeView -> {
            // Counts are refreshed first so the comparison below sees the latest edits.
            getLatestEditorCounts();
            // 有草稿或有未保存的修改时，提示是否保存
            if (mIsDraft || mHasDraft || mLastEditorCount != mNextEditorCount
                    || CmdsUtils.getInstance().mIsMoveElement) {
                // A draft flag, a changed editor count or a moved element means there is unsaved
                // state, so exiting asks about saving first.
                hideAll(4);
                showSaveDraftDialog(mIsCreated && !mIsDraft && !mIsCoursewareAnnotation);
            } else {
                // With nothing to save, the annotation folder is cleared before exiting. This step
                // is skipped when no root path is set.
                if (!TextUtils.isEmpty(mAnnotationRootPath)) {
                    YXTLog.i(TAG, "deleteFile.");
                    deleteHomeworkAnnotationRootPreservingEvaluateDir(true);
                }
                exitProcess();
            }
        });
    }

    private void initBottomToolbars() {
        // Width used by every toolbar item except the first: screen width minus the dp_65 margin,
        // divided by 6.5 so six and a half items fit. A 1080 px screen with a 180 px margin gives
        // 900 / 6.5 = 138.46, truncated to 138 px.
        int itemWidth = (int) ((ScreenUtils.getScreenWidthPixels(this) - getResources().getDimensionPixelOffset(R.dimen.dp_65))
                / 6.5f);
        // -2 is WRAP_CONTENT, so only the width is fixed below. This one LayoutParams instance is
        // handed to all the children, so they all share it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.width = itemWidth;
        LinearLayout bottomToolbar = (LinearLayout) findViewById(R.id.bottom_toolbar);
        if (bottomToolbar != null && bottomToolbar.getChildCount() > 0) {
            // 第一个子项保持原宽度
            for (int index = 0; index < bottomToolbar.getChildCount(); index++) {
                // The first child keeps the width it was laid out with.
                if (index != 0) {
                    bottomToolbar.getChildAt(index).setLayoutParams(params);
                }
            }
        }
    }

    private void initPadMorePopupWindow() {
        if (mMorePopupWindow == null) {
            mMorePopupWindow = new MorePopupWindow(this);
        }
        // Only types 3, 4 and 5 do anything; any other type is ignored.
        mMorePopupWindow.setListener((itemView, type) -> {
            if (type == 3) {
                onMicAudio(itemView);
            } else if (type == 4) {
                onRecordLesson(itemView);
            } else if (type == 5) {
                onRecordVideo(itemView);
            }
        });
        // 更多窗口关闭时取消更多按钮选中
        mMorePopupWindow.setOnDismissListener(() -> mToolbar.mMoreButton.setChecked(false));
    }

    public float getZoom() {
        return zoomDrawLayout.getZoom();
    }

    public void initCanvas() {
        if (drawViewList.isEmpty()) {
            return;
        }
        // When the first drawing view already has a parent, the method returns, so repeat calls do
        // nothing instead of adding the same view twice.
        if (drawViewList.get(0).getParent() != null) {
            return;
        }
        imageLayer.addView(drawViewList.get(0));
        // Default sign size is 25 dp wide and 50 dp tall, converted to pixels for this screen.
        signLayoutHeight = ViewUtil.dp2px(this, 50.0f);
        signLayoutWidth = ViewUtil.dp2px(this, 25.0f);
        // isFirst is true only while the current page's signs are loaded, and is cleared right
        // after.
        isFirst = true;
        // pidList holds one page id per page. The current page's id selects which stored signs are
        // drawn now.
        if (pidList != null && pidList.size() > currentPage - 1) {
            initSign(pidList.get(currentPage - 1).intValue(), true);
        }
        isFirst = false;
        // The list must already hold an entry for the current page. set() does not grow the list
        // and throws if index currentPage - 1 is past its end.
        isAddSign.set(currentPage - 1, true);
        setChecked(mToolbar.getViewId(1));
    }

    public void initSign(int pid, boolean initAccuracy) {
        if (initAccuracy) {
            initAccuracy(rcmdsInfoPlist);
        }
        getCurrentWidth();
        // A null or empty command list leaves the page without signs or an answer view.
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
                    // Element 3 holds the page id and element 5 the command data as a JSON string.
                    // Commands whose page id equals pid are drawn now; the rest are kept for their
                    // own pages.
                    if (cmd.length() > 4) {
                        JSONArray cmdData = new JSONArray(cmd.get(5).toString());
                        if (Integer.parseInt(cmd.get(3).toString()) == pid) {
                            initAllCmds(cmd, cmdData, true);
                        } else {
                            initAllCmds(cmd, cmdData, false);
                        }
                    }
                } catch (JSONException e) {
                    // A command that fails to parse is logged and skipped, and the loop goes on
                    // with the next one.
                    YXTLog.e(TAG, "Failed to initialize control position. " + e);
                }
            }
            // Runs once after every command has been handled, and only when there was at least one
            // command.
            deleteSignCmds(pid);
        }
    }

    public void initRightSign(JSONArray position, JSONArray signData, float scale, boolean isCurrentPage) {
        try {
            int signFlag = Integer.parseInt(signData.get(4).toString());
            // Any non-zero flag in element 4 maps to 1, so fileInfo is only ever 0 or 1.
            int fileInfo = signFlag == 0 ? 0 : 1;
            // Stored coordinates are multiplied by scale and then truncated by the int casts.
            // Position [120.5, 40] at scale 2 gives x=241, y=80.
            float x = Float.parseFloat(position.get(0).toString()) * scale;
            float y = Float.parseFloat(position.get(1).toString()) * scale;
            String signId = signData.get(2).toString();
            if (isCurrentPage) {
                addSignInit((int) x, (int) y, fileInfo, false, signId, scale);
            } else {
                // Signs for other pages are not added to the layout. They are kept as commands,
                // with the page id taken from element 3 of signData.
                saveImageCmd((int) x, (int) y, fileInfo, signId, signData.getInt(3), scale);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse right and wrong data exception. " + e);
        }
    }

    private void saveImageCmd(int x, int y, int fileInfo, String signId, int pid, float scale) {
        // The sign is built only to be stored through CmdsUtils and is never attached to a view
        // here.
        ImageViewSign sign = new ImageViewSign(this, scale);
        sign.setClickable(true);
        sign.setFileInfo(fileInfo);
        sign.setmyId(signId);
        sign.setPid(pid);
        sign.setPosition(x, y);
        CmdsUtils.getInstance().saveCmds(sign, scale);
    }

}
