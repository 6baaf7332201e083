package cn.briretix.yxt.homework;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.commonui.util.BitmapUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.evaluate.EvaluateDialog;
import cn.briretix.yxt.homework.evaluate.EvaluateDialogOnClickBridge;
import cn.briretix.yxt.homework.evaluate.HomeworkEvaluatePanel;
import cn.briretix.yxt.homework.view.DrawingView;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionConfirmDialog;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionCoordinator;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionEntryHandler;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionPanelState;
import cn.briretix.yxt.http.api.response.GetTemplateResp;
import cn.briretix.yxt.http.api.response.ZyDetailResp;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {

    private static final String TAG;
    private String mResultCmds;
    private FrameLayout mEvaluateSidebarHost;
    private boolean jump = false;
    private int mNextEditorCount;

    // 评语
    public String evaluate_comment;
    // 评价图片列表
    private List<String> mEvaluateImages;
    // 抽取出edit集合
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    // 图片路径
    private final ArrayList<String> imagePathList = new ArrayList<>();
    private String mAnnotationRootPath;
    private List<GetTemplateResp.PlistTemplateDimensions> mPlistTemplateDimensions;
    private ZyDetailResp mZyDetailResponse;
    private AnnotationParams mAnnotationParams;
    public String ss_something = "";
    private boolean mIsMiniBook;
    private boolean mNoEvaluation;
    private EvaluateDialog mCommentDialog;
    private boolean mReplyAppraiseSyncOnExit;
    private String mWebAppraiseSyncJson;
    private HomeworkWrongQuestionConfirmDialog mWrongQuestionConfirmDialog;
    private HomeworkWrongQuestionCoordinator mWrongQuestionCoordinator;
    private HomeworkWrongQuestionEntryHandler mWrongQuestionEntryHandler;
    private String zyId;

    public interface WhatType {
        int BASE = 0;
        int FIRST = 1;
        int SECOND = 2;
    }

    private View view;
    private RelativeLayout rl_layoutAnswer;
    private View mEvaluateCollapsedHandle;
    private TextView mEvaluateCollapseLabel;

    /**
     * AsyncTask 后台静默保存注释图片
     */
    private static class SilentSaveTask extends AsyncTask<Void, Void, Boolean> {
        private final ArrayList<DrawingView> mDrawViewList;
        private final ArrayList<String> mImagePathList;
        private final Runnable mOnComplete;

        public SilentSaveTask(ArrayList<DrawingView> drawViewList, ArrayList<String> imagePathList, Runnable onComplete) {
            // The lists are copied when the task is created, so later changes to the activity's
            // lists do not affect this save. Views and paths are paired by index, so both lists
            // must keep the same order.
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
                        // Views with an empty path, or with zero width or height, are skipped and
                        // do not count as a failure.
                        if (!TextUtils.isEmpty(imagePath)
                                && drawingView.getWidth() > 0
                                && drawingView.getHeight() > 0) {
                            drawingView.loadBackground();
                            BitmapUtil.INSTANCE.viewSaveToImage(drawingView, imagePath);
                        }
                    }
                }
                // The result is true even when some views were skipped. Only an exception gives
                // false.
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
                mOnComplete.run();
            }
        }
    }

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

    private void getLatestEditorCounts() {
        // The info.plist path is used only for homework; a mini-book takes its commands without
        // it.
        String infoPath = mAnnotationRootPath + File.separator + "info.plist";
        if (mIsMiniBook) {
            mResultCmds = getMiniBookCmds();
        } else {
            mResultCmds = getHomeworkCmds(infoPath);
        }
        // This adds to the running total and never resets it, so every call raises
        // mNextEditorCount again.
        mNextEditorCount = mNextEditorCount + getEditorCount(drawViewList);
    }

    private HomeworkEvaluatePanel resolveHomeworkEvaluatePanel() {
        // A pad uses the embedded panel. A phone uses the dialog's panel, or null if the dialog
        // has not been created.
        if (DeviceUtil.isPad()) {
            return mPadEvaluatePanel;
        }
        if (mCommentDialog != null) {
            return mCommentDialog.getPanel();
        }
        return null;
    }

    private void syncPadThumbnailStripVisibility() {
        if (!DeviceUtil.isPad() || mPadThumbnailStripHost == null) {
            return;
        }
        mPadThumbnailStripHost.setVisibility(shouldShowPadThumbnailStrip() ? View.VISIBLE : View.GONE);
    }

    private boolean mPadEvaluateAutoOpenAttempted;
    private boolean mPadEvaluateBound;
    private boolean mPadEvaluateRestoreExpandedAfterWrongQuestion;
    private HomeworkEvaluatePanel mPadEvaluatePanel;
    private View mPadThumbnailStripHost;

    private boolean shouldShowPadThumbnailStrip() {
        if (mIsMiniBook) {
            return true;
        }
        // A mini-book always shows the strip. Otherwise it needs at least two images and is hidden
        // while the answer layout is visible.
        if (imagePathList.size() <= 1) {
            return false;
        }
        return rl_layoutAnswer == null || rl_layoutAnswer.getVisibility() != View.VISIBLE;
    }

    /**
     * 创建平板"批阅"标签的折叠态竖排文字。
     */
    private String buildVerticalEvaluateTabLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        if (label.length() == 1) {
            return label;
        }
        // Characters are joined with newlines and no trailing one. For example, "批阅" becomes
        // "批\n阅".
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
        if (mPadEvaluateBound || mPadEvaluatePanel == null) {
            return;
        }
        // The flag is set before any binding, so a later call returns at once and the callbacks
        // are never attached twice.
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
                // Cancel only dismisses the loading dialog and leaves the sidebar as it is.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 平板返回内嵌面板是否正在展示。
     */
    private boolean isPadEvaluatePanelVisibleForRestoreSend() {
        return mEvaluateSidebarHost != null && mEvaluateSidebarHost.getVisibility() == View.VISIBLE
                && mPadEvaluatePanel != null && mPadEvaluatePanel.getVisibility() == View.VISIBLE;
    }

    /**
     * 批阅面板内点「取消」时收起平板批阅侧栏。
     */
    private void onPadEvaluateDismissFromPanel() {
        collapsePadEvaluateSidebarFromClose();
    }

    private void tryAutoShowPadEvaluateWhenDetailReady() {
        // The attempt flag is set only after every skip check passes. Mini-book, no-evaluation and
        // answer-annotation cases therefore do not use up the single auto-open.
        if (mPadEvaluateAutoOpenAttempted || mPadEvaluatePanel == null) {
            return;
        }
        if (mIsMiniBook || mNoEvaluation) {
            return;
        }
        // Unlike isAnswerPiZhuAnnotation, this has no null check, so mAnnotationParams must
        // already be set.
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
        // The wrong-question panel is closed even when there is no pad panel, so the two UIs are
        // never open together.
        closeWrongQuestionPanelForEvaluateMutualExclusion();
        if (mPadEvaluatePanel == null) {
            return;
        }
        ensurePadEvaluatePanelCallbacks();
        mPadEvaluatePanel.initData();
        if (mZyDetailResponse != null && mZyDetailResponse.zuoyes != null) {
            mPadEvaluatePanel.setTotalScore(mZyDetailResponse.zuoyes.totalScore);
            // While a web appraise sync is pending, the server comment does not overwrite
            // evaluate_comment. That keeps the comment coming from the web side.
            if (!mReplyAppraiseSyncOnExit) {
                evaluate_comment = mZyDetailResponse.zuoyes.comment;
            }
        }
        mPadEvaluatePanel.setAnswerSheetTotalScore(mAnnotationParams.getAnswerSheetTotalScore());
        mPadEvaluatePanel.setAnswerSheetStudentScore(mAnnotationParams.getAnswerSheetStudentScore());
        // The counts are refreshed only while template dimensions are missing. This method never
        // sets them, so each opening in that state calls getLatestEditorCounts again.
        if (mPlistTemplateDimensions == null) {
            getLatestEditorCounts();
        }
        // The pending web sync is handed over before init and pushed into the widgets after it.
        // Keep this order around init.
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
        if (!TextUtils.isEmpty(ss_something)) {
            return ss_something;
        }
        return evaluate_comment == null ? "" : evaluate_comment;
    }

    /**
     * 设置平板批阅侧栏宽度（像素）。
     */
    private void updatePadEvaluateSidebarWidthPx(int widthPx) {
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
        if (mEvaluateSidebarHost == null || mPadEvaluatePanel == null) {
            return;
        }
        mEvaluateSidebarHost.setVisibility(View.VISIBLE);
        // 296 dp is the expanded sidebar width. The same value is used in
        // revealPadEvaluateSidebarForSend and expandPadEvaluateSidebarFromHandleClick, so all
        // three must change together.
        int panelWidthPx = ViewUtil.dp2px(this, 296f);
        applyPadEvaluateCollapsedVisuals(true);
        updatePadEvaluateSidebarWidthPx(panelWidthPx);
    }

    /**
     * 面板与收缩句柄的可见性组合。
     */
    private void applyPadEvaluateCollapsedVisuals(boolean expanded) {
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
        // A host width above 0 with a visible panel means expanded, and anything else shows the
        // handle. When collapsing, the panel is already GONE before this runs, so the handle
        // appears even though the width has not yet been set to 0.
        boolean showExpandedSidebar = mEvaluateSidebarHost.getLayoutParams().width > 0
                && mPadEvaluatePanel.getVisibility() == View.VISIBLE;
        mEvaluateCollapsedHandle.setVisibility(showExpandedSidebar ? View.GONE : View.VISIBLE);
    }

    /**
     * 展开内嵌批阅面板。
     */
    private void revealPadEvaluateSidebarForSend() {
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
        if (mEvaluateSidebarHost == null || mPadEvaluatePanel == null) {
            return;
        }
        // The restore flag is cleared first. If closing the wrong-question panel reports CLOSED,
        // the handler then only resyncs the handle and does not run the restore branch a second
        // time.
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
        if (!DeviceUtil.isPad() || mEvaluateSidebarHost == null || mPadEvaluatePanel == null) {
            return;
        }
        // A hidden host is left untouched, so it is not collapsed, and its width is not changed.
        if (mEvaluateSidebarHost.getVisibility() != View.VISIBLE) {
            return;
        }
        applyPadEvaluateCollapsedVisuals(false);
        updatePadEvaluateSidebarWidthPx(0);
    }

    private void sendEvaluate(List<String> images) {
        mEvaluateImages = images;
        // The Handler is tied to the calling thread's looper. After 200 ms it sends, and only on a
        // phone does it dismiss the dialog; the pad panel stays open.
        new Handler().postDelayed(() -> {
            sendVideo();
            if (!DeviceUtil.isPad() && mCommentDialog != null && mCommentDialog.isShowing()) {
                mCommentDialog.dismiss();
            }
        }, 200L);
    }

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
        if (DeviceUtil.isPad()) {
            // Read the expanded state before collapsing, because the collapse sets the width to 0
            // and the stored flag would then always be false.
            mPadEvaluateRestoreExpandedAfterWrongQuestion = isPadEvaluateSidebarExpanded();
            collapsePadEvaluateSidebarFromClose();
            if (mEvaluateCollapsedHandle != null) {
                // Collapsing leaves the 「批阅」 handle visible. It is hidden here so that nothing
                // from the evaluate UI stays on screen while the wrong-question panel is open.
                mEvaluateCollapsedHandle.setVisibility(View.GONE);
            }
        } else if (mCommentDialog != null && mCommentDialog.isShowing()) {
            mCommentDialog.dismiss();
        }
    }

    public void onWrongQuestionPanelStateChanged(HomeworkWrongQuestionPanelState state) {
        if (mWrongQuestionEntryHandler != null) {
            mWrongQuestionEntryHandler.onWrongQuestionPanelStateChanged(state);
        }
        // The entry handler is notified on every device before this pad-only return.
        if (!DeviceUtil.isPad() || mEvaluateCollapsedHandle == null) {
            return;
        }
        // The restore flag is used at most once per close. Otherwise only the handle visibility is
        // resynced.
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

    private void closeWrongQuestionPanelForEvaluateMutualExclusion() {
        if (mWrongQuestionCoordinator != null) {
            mWrongQuestionCoordinator.closePanel();
        }
    }

    public HomeworkWrongQuestionCoordinator getWrongQuestionCoordinator() {
        return mWrongQuestionCoordinator;
    }

    public boolean shouldOpenWrongQuestionPanelFromWeb() {
        // Boolean.TRUE.equals treats a null flag as false.
        return mAnnotationParams != null && Boolean.TRUE.equals(mAnnotationParams.getShowMarkWrongQuestion());
    }

    public boolean isWrongQuestionPanelOpen() {
        return mWrongQuestionCoordinator != null && mWrongQuestionCoordinator.isPanelOpen();
    }

    public void setWrongQuestionConfirmDialog(HomeworkWrongQuestionConfirmDialog dialog) {
        mWrongQuestionConfirmDialog = dialog;
    }

    public void dismissWrongQuestionConfirmDialog() {
        if (mWrongQuestionConfirmDialog == null) {
            return;
        }
        // The listener is cleared before dismissing, so a dismiss started here does not run it.
        // The reference is dropped so a second call does nothing.
        mWrongQuestionConfirmDialog.setOnDismissListener(null);
        mWrongQuestionConfirmDialog.dismiss();
        mWrongQuestionConfirmDialog = null;
    }

    public boolean isTeacherHomeworkDetailReady() {
        return mZyDetailResponse != null && mZyDetailResponse.zuoyes != null;
    }

    /**
     * This returns "" when the detail is not loaded. Once loaded, it returns zuoyeId as it is.
     */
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

    public String getHomeworkStuId() {
        // This never returns null.
        return zyId == null ? "" : zyId;
    }
}
