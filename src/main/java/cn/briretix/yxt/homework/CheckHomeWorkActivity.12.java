package cn.briretix.yxt.homework;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.homework.FileProcess;
import cn.briretix.yxt.base.record.RecordVideo;
import cn.briretix.yxt.base.util.homework.ZySendToOSSUtil;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.zoom.ZoomLayout;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.homework.bean.IntRect;
import cn.briretix.yxt.homework.bean.IntSize;
import cn.briretix.yxt.homework.dialog.UploadVideoDialog;
import cn.briretix.yxt.homework.minibook.OperationResultTipDialog;
import cn.briretix.yxt.homework.popup.FlipPopupWindow;
import cn.briretix.yxt.homework.popup.MorePopupWindow;
import cn.briretix.yxt.homework.popup.RecordPopWindow;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.util.HomeworkCommentDirSync;
import cn.briretix.yxt.homework.util.HomeworkDialogUtil;
import cn.briretix.yxt.homework.util.RectUtil;
import cn.briretix.yxt.homework.util.ZyDialogUtil;
import cn.briretix.yxt.homework.view.AccuracyWidget;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.SaveCoursewareAnnotationRequest;
import cn.briretix.yxt.http.api.request.StopCorrectionRequest;
import com.briretix.student.lib.model.WorkAnnotationBean;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {

    private static final String TAG;

    private AccuracyWidget mAccuracyWidget;

    public ImageLayer imageLayer;
    private FlipPopupWindow mFlipPopupWindow;

    private RecordVideo mRecordVideoTask;
    private String mWebHomeworkRootPath;
    private String mAnnotationRootPath;
    private List<String> mEvaluateImages;
    private MorePopupWindow mMorePopupWindow;

    private List<String> listVideoIds;
    private RecordPopWindow recordPopWindow;

    public ZoomLayout zoomDrawLayout;
    private LinearLayout mPictureFlip;
    /**
     * 底部录音
     **/
    private LinearLayout mRecordMp3;
    private LinearLayout ll_upload_tip;
    private RelativeLayout rlUpload;
    private UploadVideoDialog uploadVideoDialog;
    private Toolbar mToolbar;
    private ImageView mSaveStateIcon;
    private TextView mSaveStateText;
    private LinearLayout mSaveStateRoot;

    private String pizhuFileId;
    private WorkAnnotationBean mWorkAnnotation;
    private int mReviseTimes;
    private String zyId;
    private long mPigaiStartTime;
    private AnnotationParams mAnnotationParams;
    private String mResultCmds;

    /**
     * 当前功能状态：1 基础状态，0 语音，9 录音，10 录课，11 录像
     */
    private int currentFunction = 1;
    private boolean isChecking = false;

    private boolean mIsMiniBook;
    private boolean isCanClick;
    private boolean mIsCreated;
    private String miniBookName;
    private boolean mIsUploadingAnnotation;

    private final RecordVideo.Callback mCallback;
    private boolean isFirstShow;
    private final OssUtil.DownloadListener mDownloadListener;

    private void syncNativeCommentToWebOnExit() {
        // Copies the native comment dir back to the web root. This is skipped in mini book mode,
        // when there are no annotation params, and for answer annotation.
        if (mIsMiniBook || mAnnotationParams == null || mAnnotationParams.isAnswerPiZhu()) {
            return;
        }
        HomeworkCommentDirSync.syncCommentDir(mAnnotationRootPath, mWebHomeworkRootPath);
    }

    /**
     * Rewrites each evaluate image from the web root to the native root, keeping order and count.
     * Each path is first resolved against the web root, so relative entries become absolute before
     * the prefix is swapped. Nothing changes if either root is empty or the list is null or empty.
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
     * Keeps any existing list. Only when it is null or empty is it replaced by a copy of the
     * images found in the native comment dir. If that dir has none, the field stays as it was,
     * possibly null.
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

    private void setCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }

    /**
     * Click gating applies only in mini book mode, and only until setCanClick(true).
     */
    private boolean forbiddenClick() {
        return mIsMiniBook && !isCanClick;
    }

    private void dialogDismiss() {
        if (uploadVideoDialog != null) {
            uploadVideoDialog.dismiss();
        }
        dismissAppraiseSendingLoading();
    }

    /**
     * Clears the uploading flag so another upload can start. mIsCreated chooses between the create
     * and save failure messages.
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
     * Runs on the UI thread because it is reached from upload callbacks. The local annotation root
     * is deleted before the dialog shows. The refresh broadcast and finish() happen only when the
     * dialog is dismissed.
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
     * Uses the new positioning only when getPositionList() is non-empty; x is then ignored.
     * Otherwise x is taken as given and y goes through processYOffSet.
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

    public void addAudioImage(String fileName, int duration) {
        // The old-mode x is half the image layer width converted to dp. For example, a 1080 px
        // wide layer passes px2dp(540).
        addAudioImage(getLeftTop(false, ViewUtil.px2dp(this, imageLayer.getWidth() / 2))
                , duration, fileName, fileName + ".mp3");
    }


    /**
     * Derives the bubble rect from the anchor in position: index 0 is x, 1 is y, and index 2, when
     * present, is the anchor width. At least two entries are needed. The bubble starts 10 px right
     * of the anchor's right edge. It is lifted 5 dp (10 dp on pad) when a width is given,
     * otherwise 15 dp (30 dp). For example, [100, 200, 50] gives x = 160.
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
        // Bubble size is 70x30 dp on phone and 140x60 dp on pad. getBubbleXY uses the same
        // numbers, so change both together.
        w = ViewUtil.dp2px(this, DeviceUtil.isPad() ? 140.0F : 70.0F);
        h = ViewUtil.dp2px(this, DeviceUtil.isPad() ? 60.0F : 30.0F);
        return new IntRect(x, y, w, h);
    }


    public int getPointMaxHeight() {
        YXTLog.i("气泡位置", "getMaxHeight   限制高度：" + zoomDrawLayout.getHeight());
        return zoomDrawLayout.getHeight();
    }

    public int getImageMaxHeight() {
        List<Integer> location = ScreenUtils.getLocationInScreen(zoomDrawLayout);

        YXTLog.i("气泡位置", getRatio() + "  getImageMaxHeight   总共：" + (zoomDrawLayout.getHeight() + location.get(1)));

        return zoomDrawLayout.getHeight() + location.get(1);
    }

    /**
     * Clamps the bubble origin into the current area. Negatives go to 0 first, then the origin is
     * pulled back so the bubble fits. For example, maxW 1000, w 210 and x 900 give x = 790.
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
     * Only the first call after isFirstShow is set can show the highlighted border and tip. Every
     * later call clears both.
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

    int currentSelectId;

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

    private void onMicAudio(View v) {
        if (isChecking) {
            return;
        }
        // 如果磁盘空间不足,则提示用户清理磁盘空间后再继续使用批阅功能
        if (FileUtils.diskSpaceNotEnough(this)) {
            ZyDialogUtil.showTipsOfDiskSpace(this);
            return;
        }

        // On pad the previous selection is cleared after being re-applied, so the next tool starts
        // with no selection.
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

    private void onRecordAudio(View v) {
        if (forbiddenClick()) {
            return;
        }
        // 如果磁盘空间不足,则提示用户清理磁盘空间后再继续使用批阅功能
        if (FileUtils.diskSpaceNotEnough(this)) {
            ZyDialogUtil.showTipsOfDiskSpace(this);
            return;
        }

        // The first tap switches to recording (9) and shows the popup. A tap while the recorder is
        // visible hides it, and a tap while it is hidden shows it again.
        hideAll(9);
        if (!mToolbar.mRecordAudioButton.getChecked()) {
            setChecked(mToolbar.mRecordAudioButton.getId());
        }
        zoomDrawLayout.zoomTo(1.0f, false);
        if (currentFunction != 9) {
            currentFunction = 9;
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

    private void onRecordLesson(View v) {
        if (isChecking) {
            return;
        }
        if (forbiddenClick()) {
            return;
        }

        currentFunction = 10;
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
        // Stops any recording in the popup before lesson recording starts.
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

        currentFunction = 11;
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
        // Zoom is reset before recording. The video is written under the annotation root's video
        // dir, so it is removed along with that root.
        zoomDrawLayout.zoomTo(1.0f, false);
        String videoFilePath = FileUtils.getVideoFilePath(this, mAnnotationRootPath + "/video", "mp4");
        mRecordVideoTask.execute(this, videoFilePath, mCallback);
    }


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

    private void downloadCourseware(String coursewareId) {
        if (TextUtils.isEmpty(coursewareId))
            return;
        OssUtil.syncDownloadFile(coursewareId
                , getExternalFilesDir("download").getAbsolutePath()
                        + File.separator + miniBookName
                , mDownloadListener, true);
    }

    /**
     * Early exits dismiss the loading dialog so it does not stay up. processFile runs on a new
     * background thread, not the UI thread.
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
        // All three are required; otherwise nothing is sent and nothing is reported.
        if (TextUtils.isEmpty(zyId) || TextUtils.isEmpty(coursewareId) || mWorkAnnotation == null) {
            return;
        }
        SaveCoursewareAnnotationRequest request = new SaveCoursewareAnnotationRequest();
        request.setZuoyesId(zyId);
        request.setCoursewareId(coursewareId);
        request.setPigaiStartTime(mPigaiStartTime);
        // Only one statistics field is filled: the _dz field once there has been at least one
        // revision, the plain field otherwise.
        if (mReviseTimes > 0) {
            request.setCwStatistics_dz(mWorkAnnotation);
        } else {
            request.setCwStatistics(mWorkAnnotation);
        }
        // The request runs on the io scheduler and the result on the main thread. Both outcomes
        // are only logged.
        RetrofitHelper.getService().saveCoursewareAnnotation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> YXTLog.i(TAG, "Save courseware annotation success."),
                e -> YXTLog.e(TAG, "Save courseware annotation failed. " + e));
    }

    /**
     * 中止批阅
     */
    private void stopCorrection() {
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
        if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(filePath)) {
            return;
        }
        ZySendToOSSUtil.uploadSingleFile(fileId, filePath, new OssUtil.SendSucceed() {

            @Override
            public void succeed(String objectKey, String uploadedFileId, ArrayList<Map<String, Object>> allPathMap) {
                // The local file is deleted right after upload, before the video link step, so a
                // link failure does not keep it.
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
                // The toast must be posted to the UI thread because this callback may arrive off
                // it.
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
        // Hides AI operations and the accuracy widget only when an annotation file exists and no
        // homework id is set.
        if (!TextUtils.isEmpty(pizhuFileId) && TextUtils.isEmpty(zyId)) {
            hideAIOperation();
            mAccuracyWidget.setVisibility(View.GONE);
        }
    }

    private void showAnnotationDialog(boolean success, int id) {
        runOnUiThread(() -> {
            dialogDismiss();
            HomeworkDialogUtil.showMiniBookDialog(CheckHomeWorkActivity.this, success, id,
                    new OperationResultTipDialog.DismissProcess() {
                        @Override
                        public void process() {
                            // Only success closes the screen. On failure the user stays to retry.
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
        // The state row becomes visible on either call. The tick icon shows only once saving has
        // finished.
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
        // Draft wording is used only in mini book mode when a draft can be saved. Otherwise the
        // keep and discard wording is used.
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
                    // Discarding removes local annotation files but keeps the evaluate dir. For a
                    // new mini book or new draft, the draft list refresh is posted before exiting.
                    deleteHomeworkAnnotationRootPreservingEvaluateDir(true);
                    if (mIsMiniBook && (mIsCreated || mAnnotationParams.isMiniBookNewDrafts())) {
                        // 强制刷新草稿箱
                        EventBus.getDefault().post(SyncEvent.REFRESH_DRAFT_TO_WEB);
                    }
                    exitProcess();
                    // The callbacks return a value, so null is returned.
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

}
