package com.briretix.student.lib.homework;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import com.czt.mp3recorder.MP3Recorder;
import com.briretix.student.lib.R;
import com.briretix.student.lib.ZySendToOSSUtil;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.SaveCoursewareAnnotationRequest;
import com.briretix.student.lib.api.request.StopCorrectionRequest;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.download.oss.OSSHelper;
import com.briretix.student.lib.homework.popup.FlipPopupWindow;
import com.briretix.student.lib.homework.popup.HomeWorkPopWindow;
import com.briretix.student.lib.homework.popup.MorePopupWindow;
import com.briretix.student.lib.homework.toolbar.Toolbar;
import com.briretix.student.lib.homework.view.AccuracyWidget;
import com.briretix.student.lib.homework.view.DrawingView;
import com.briretix.student.lib.mini.minibook.FileProcess;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import com.briretix.student.lib.mini.minibook.OperationResultTipDialog;
import com.briretix.student.lib.model.WorkAnnotationBean;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.record.RecordVideo;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.view.ZoomLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG;

    public interface WhatType {
        int BASE = 0;
        int FIRST = 1;
        int SECOND = 2;
    }

    /**
     * Active tool mode. Values set here: 0 mic popup, 9 audio recording, 10 lesson recording, 11
     * video recording.
     */
    private int currentFunction = 1;

    public static boolean mIsMiniBook;

    private String miniBookName;

    private int mNextEditorCount;
    private String mAnnotationRootPath;
    private String mResultCmds;
    private String zyId;
    private String pizhuFileId;
    private WorkAnnotationBean mWorkAnnotation;
    private long mPigaiStartTime;
    private int mReviseTimes;

    private AccuracyWidget mAccuracyWidget;

    private Toolbar mToolbar;
    int currentSelectId;

    public ZoomLayout zoomDrawLayout;
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    /**=========== 录音&录像 ===========*/
    private RelativeLayout rlUpload;
    private LinearLayout ll_upload_tip;
    private LinearLayout mRecordMp3;

    private RecordVideo mRecordVideoTask;

    private HomeWorkPopWindow recordPopWindow;
    private MP3Recorder mp3Recorder;

    private List<String> listVideoIds;
    private final RecordVideo.Callback mCallback;

    private boolean isChecking = false;
    private boolean mIsCreated;
    private boolean mIsNewMinibookDrafts;

    /**===========图像变换相关===========**/
    private FlipPopupWindow mFlipPopupWindow;
    private MorePopupWindow mMorePopupWindow;
    private LinearLayout mPictureFlip;

    private boolean isFirstShow;

    //设置页面上传指导是否展示
    private void setRlUploadState(boolean isVisi){
        if ((mIsCreated || rlUpload != null) && ll_upload_tip != null) {
            //第一次显示提示，其他情况隐藏
            if (isFirstShow) {
                isFirstShow = false;
                rlUpload.setBackgroundResource(isVisi ? R.drawable.bg_radius_4dp_primary_stroke_2 : R.drawable.bg_null);
                ll_upload_tip.setVisibility(isVisi ? View.VISIBLE : View.GONE);
            } else {
                rlUpload.setBackgroundResource(R.drawable.bg_null);
                ll_upload_tip.setVisibility(View.GONE);
            }

        }
    }

    public void onHorizontalFlip(View view) {
        flipPicture(true);
    }

    public void onVerticalFlip(View view) {
        flipPicture(false);
    }

    public void onLeftRotate(View view) {
        reverseRotate();
    }

    public void onRightRotate(View view) {
        forwardRotate();
    }

    private void onMicAudio(View view) {
        if (isChecking) return;

        // 磁盘空间不足
        if (!FileUtil.isEnoughOfDiskSpace(1000000000L)) {
            showTipsOfDiskSpace();
            return;
        }
        setChecked(currentSelectId);
        if (mainApplication.isPad()) {
            // On pad, the selection is cleared after setChecked, so no toolbar button stays
            // highlighted while the mic popup is open.
            currentSelectId = -1;
        }
        currentFunction = 0;
        hideAll(4);
        mMorePopupWindow.dismiss();
        if (!mainApplication.isPad()) zoomDrawLayout.zoomTo(1, false);   // 点击为了实现放大，默认缩小到初始值
        stopPlayingAudio();

        showRecordPop(); // 打开录音弹窗
        disableTextBoxOrTag();

    }

    private void onRecordAudio(View view) {
        if (forbiddenClick()) {
            return;
        }

        if (!FileUtil.isEnoughOfDiskSpace(1000000000L)) {  // 磁盘空间不足
            showTipsOfDiskSpace();
            return;
        }

        hideAll(9);
        if (!mToolbar.mRecordAudioButton.getChecked()) {
            setChecked(mToolbar.mRecordAudioButton.getId());
        }
        zoomDrawLayout.zoomTo(1, false);   // 点击为了实现放大，默认缩小到初始值

        // A second tap while in mode 9 toggles the panel: a visible MP3 panel is hidden along with
        // its popup; a hidden one is reopened.
        if (currentFunction != 9) {
            currentFunction = 9;
            stopPlayingAudio();

            showRecordPop(); // 打开录音弹窗
            disableTextBoxOrTag();
            return;
        } else {
            if (mRecordMp3.getVisibility() == View.VISIBLE) {
                mRecordMp3.setVisibility(View.GONE);
                dismissPopWindow();
                return;
            } else {
                stopPlayingAudio();

                showRecordPop(); // 打开录音弹窗
                disableTextBoxOrTag();
            }
        }

    }

    private void onRecordLesson(View view) {
        if (isChecking) return;

        if (forbiddenClick()) {
            return;
        }
        currentFunction = 10;
        if (mainApplication.isPad()) {
            hideAll(4);
        } else {
            hideAll(10);
        }

        if (mainApplication.isPad()) {
            if (mMorePopupWindow != null) {
                mMorePopupWindow.dismiss();
            }
        } else {
            if (!mToolbar.mRecordClassButton.getChecked()) {
                setChecked(mToolbar.mRecordClassButton.getId());
            }
        }

        // Any running MP3 recording is stopped through the popup first, so audio and lesson
        // recording never run together. With no popup, the recording is left running.
        if (null != mp3Recorder) {  // 如果正在录音，则停止录音
            if (mp3Recorder.isRecording()) {
                if (null != recordPopWindow) {
                    recordPopWindow.mp3Stop();
                }
            }
        }

        recordUpime();
        disableTextBoxOrTag();
    }

    private void onRecordVideo(View view) {
        if (isChecking) return;

        if (forbiddenClick()) {
            return;
        }
        if (!FileUtil.isEnoughOfDiskSpace(1000000000L)) {  // 磁盘空间不足
            showTipsOfDiskSpace();
            return;
        }
        currentFunction = 11;
        hideAll(11);
        if (mainApplication.isPad()) {
            if (mMorePopupWindow != null) {
                mMorePopupWindow.dismiss();
            }
        } else {
            if (!mToolbar.mRecordVideoButton.getChecked()) {
                setChecked(mToolbar.mRecordVideoButton.getId());
            }
        }
        // Any running audio recording is stopped before video capture starts.
        if (null != mp3Recorder) {  // 如果正在录音，则停止录音
            if (mp3Recorder.isRecording()) {
                if (null != recordPopWindow) {
                    recordPopWindow.mp3Stop();
                }
            }
        }
        zoomDrawLayout.zoomTo(1, false);   // 点击为了实现放大，默认缩小到初始值

        // The recording lands under the annotation root, so discarding the draft (which deletes
        // that root) also removes the video.
        String filePath = FileUtils.getVideoFilePath(this, this.mAnnotationRootPath + "/" + "video", "mp4");
        mRecordVideoTask.execute(this, filePath, mCallback);
    }

    private void hideRotate() {
        if (mainApplication.isPad()) {
            if (mFlipPopupWindow != null) mFlipPopupWindow.dismiss();
        } else {
            if (null != mPictureFlip) {
                mPictureFlip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 下载课件的回调
     */
    private final OSSHelper.DownloadListener mDownloadListener;

    private void downloadCourseware(String coursewareUrl) {
        if (TextUtils.isEmpty(coursewareUrl)) return;

        // Saved in the app's external "download" directory under the mini book name.
        OSSHelper.syncDownloadFile(coursewareUrl,
                getExternalFilesDir("download").getAbsolutePath() + File.separator + miniBookName,
                mDownloadListener, true);
    }

    //小程序文件下载完后开启异步处理
    private void syncProcessFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            dismissLoadingDialog();
            return;
        }

        // processFile runs on a worker thread. The loading dialog is dismissed here only for the
        // early exits.
        boolean canOperationFile = FileProcess.canOperationFile(this, filePath);
        if (canOperationFile) {
            new Thread(() -> processFile(filePath)).start();
        } else {
            dismissLoadingDialog();
        }
    }

    // 保存课件标注统计信息
    private void saveCoursewareAnnotation(String coursewareId) {
        // Skipped silently without a homework id, a courseware id or annotation statistics.
        if (TextUtils.isEmpty(zyId) ||  TextUtils.isEmpty(coursewareId) || mWorkAnnotation == null) return;

        SaveCoursewareAnnotationRequest request = new SaveCoursewareAnnotationRequest();
        request.setZuoyesId(zyId);
        request.setCoursewareId(coursewareId);
        request.setPigaiStartTime(mPigaiStartTime);

        // After at least one revision the statistics go into the _dz field instead of the
        // first-pass field.
        if (mReviseTimes > 0) {
            request.setCwStatistics_dz(mWorkAnnotation);
        } else {
            request.setCwStatistics(mWorkAnnotation);
        }

        // The result is only logged; a failure here does not change the success dialog already
        // shown.
        RetrofitHelper.getService().saveCoursewareAnnotation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    YXTLog.i(TAG, "Save courseware annotation success.");
                }, throwable -> {
                    YXTLog.e(TAG, "Save courseware annotation failed. " + throwable);
        });
    }

    private void stopCorrection() {
        if (TextUtils.isEmpty(zyId)) return;

        StopCorrectionRequest request = new StopCorrectionRequest();
        request.setZuoyesId(zyId);

        // Fire-and-forget: success and failure are only logged.
        RetrofitHelper.getService().stopCorrection(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    YXTLog.i(TAG, "Stop correction success.");
                }, throwable -> {
                    YXTLog.e(TAG, "Stop correction failed. " + throwable);
                });
    }

    //上传附件
    private void uploadAnnotationFiles(final String coursewareId, String annotationPath) {
        if (TextUtils.isEmpty(coursewareId) || TextUtils.isEmpty(annotationPath)) {
            return;
        }
        ZySendToOSSUtil.uploadSingleFile(coursewareId, annotationPath, new ZySendToOSSUtil.SendSucceed() {
            @Override
            public void succeed(String mZId, String path, ArrayList<Map<String, Object>> resultList) {
                //上传完后删除该文件
                FileUtils.deleteFile(annotationPath, true);
                //兼容可能存在录像的情况
                List<String> allFileIds = ArrayUtil.getNonNullList(listVideoIds);
                if (!ObjectUtils.isEmpty(allFileIds)) {
                    //同步服务器成功,关联音频视频
                    DataService.getService().relativeVideoFile(coursewareId, mainApplication.getUserOrgId(),
                            allFileIds, new DataService.RelativeVideoFileResult() {
                        @Override
                        public void fail() {
                            YXTLog.e(TAG, "uploadAnnotationFiles fail.");
                            showAnnotationDialog(false, R.string.annotation_failure);
                        }

                        @Override
                        public void succeed() {
                            YXTLog.i(TAG, "uploadAnnotationFiles succeed.");
                            saveCoursewareAnnotation(coursewareId);

                            // Both success paths send the same "pizhu_succ" broadcast with an
                            // empty data extra.
                            mContext.sendBroadcast(new Intent("pizhu_succ").putExtra("data", ""));
                            showAnnotationDialog(true, R.string.annotation_success);
                        }
                    });
                } else {
                    saveCoursewareAnnotation(coursewareId);
                    mContext.sendBroadcast(new Intent("pizhu_succ").putExtra("data", ""));
                    showAnnotationDialog(true, R.string.annotation_success);
                }
            }

            @Override
            public void fail() {
                YXTLog.i(TAG, "Upload single file failed.");
                dialogDismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.tip_upload_failed);
                    }
                });
            }
        });
    }

    private void initNoEvaluationView() {
        // An annotation file with no homework id means there is nothing to evaluate, so the AI
        // controls and the accuracy widget are hidden.
        if (!TextUtils.isEmpty(pizhuFileId) && TextUtils.isEmpty(zyId)){
            // 该情况隐藏AI评价相关控件
            hideAIOperation();
            mAccuracyWidget.setVisibility(View.GONE);
        }
    }

    private void showAnnotationDialog(boolean isSucceed, int message) {
        // Posted to the UI thread so upload callbacks can call it. Only success closes the
        // activity, and only after the dialog is dismissed; a failure keeps the editor open.
        runOnUiThread(() -> {
            dialogDismiss();
            FunctionUtil.showMiniBookDialog(this, isSucceed, message, new OperationResultTipDialog.DismissProcess() {
                @Override
                public void process() {
                    if (isSucceed){
                        finish();
                    }
                }
            });
        });
    }

    private LinearLayout mSaveStateRoot;
    private ImageView mSaveStateIcon;
    private TextView mSaveStateText;

    private void updateDraftView(boolean isEdit) {
        mSaveStateRoot.setVisibility(View.VISIBLE);
        // While editing, the saved icon is hidden and "saving" is shown; otherwise the icon
        // returns with "real time saved".
        if (isEdit) {
            mSaveStateIcon.setVisibility(View.GONE);
            mSaveStateText.setText(getString(R.string.saving));
        } else {
            mSaveStateIcon.setVisibility(View.VISIBLE);
            mSaveStateText.setText(getString(R.string.real_time_saved));
        }
    }

    private void showSaveDraftDialog(boolean countEditNum) {
        // Mini book wording ("draft") applies only when edits are counted; otherwise the generic
        // keep or not-keep text is used.
        int leftTextRes = mIsMiniBook && countEditNum ? R.string.save_editing_to_draft : R.string.keep_this_editing;
        int rightTextRes = mIsMiniBook && countEditNum ? R.string.save_to_draft : R.string.keep;
        int midTextRes = mIsMiniBook && countEditNum ? R.string.not_save : R.string.not_keep;

        DialogUtil.INSTANCE.showSimpleDialog(
                mContext, leftTextRes, midTextRes, () -> {
                    //删除标批相关文件
                    FileUtils.deleteFile(mAnnotationRootPath, true);

                    //保存云课件草稿 刷新web草稿箱时有该标签
                    if (mIsMiniBook && (mIsCreated || mIsNewMinibookDrafts)) {
                        EventBus.getDefault().post(SyncEvent.REFRESH_DRAFT_TO_WEB);
                    }

                    exitProcess();

                    return null;
                },
                rightTextRes, () -> {
                    //先更新编辑次数
                    getLatestEditorCounts();

                    //保存标批文件
                    saveAnnotationImage();

                    //保存cmd到标批路径
                    String cmdFile = mAnnotationRootPath + File.separator + "info.plist";
                    FileUtils.writeFile(cmdFile, mResultCmds, false);

                    //保存云课件草稿 刷新web草稿箱时有该标签
                    if (mIsMiniBook && (mIsCreated || mIsNewMinibookDrafts)) {
                        EventBus.getDefault().post(SyncEvent.REFRESH_DRAFT_TO_WEB);
                    }
                    exitProcess();

                    return null;
                }
        );
    }

    private void getLatestEditorCounts() {
        String cmdFile = this.mAnnotationRootPath + File.separator + "info.plist";
        String result;
        if (mIsMiniBook) {
            result = getMiniBookCmds(cmdFile);
        } else {
            result = getHomeworkCmds(cmdFile);
        }
        mResultCmds = result;
        // Adds to the running total, so each call counts the current edits again.
        mNextEditorCount += getEditorCount(drawViewList);
    }

    private void showTipsOfDiskSpace() {
        DialogUtil.INSTANCE.showIKnownDialog(this, R.string.tip, R.string.tips_disk_no_space);
    }

    public void saveIsSkipInfo(boolean isSkip) {
        // Persisted under "SendAndSkip_key" via SpUtil.
        SpUtil.INSTANCE.saveBoolenApplyBriretix("SendAndSkip_key", isSkip);
    }

    private List<String> mEvaluateImages;

    private void sendEvaluate(List<String> files) {
        mEvaluateImages = files;
        // sendVideo runs 200 ms later on this thread's looper. A second call within that window
        // replaces the image list it will read.
        new Handler().postDelayed(this::sendVideo, 200);
    }

    /**
     * Width and height before (o) and after (r) a rotation.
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
