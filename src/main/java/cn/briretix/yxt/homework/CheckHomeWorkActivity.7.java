package cn.briretix.yxt.homework;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.homework.FileProcess;
import cn.briretix.yxt.base.homework.FunctionUtil;
import cn.briretix.yxt.base.record.RecordVideo;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.zoom.ZoomLayout;
import cn.briretix.yxt.homework.bean.IntPoint;
import cn.briretix.yxt.homework.evaluate.HomeworkEvaluatePanel;
import cn.briretix.yxt.homework.popup.FlipPopupWindow;
import cn.briretix.yxt.homework.popup.RecordPopWindow;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.homework.view.AccuracyWidget;
import cn.briretix.yxt.homework.view.AudioImageView;
import cn.briretix.yxt.homework.view.DeleteView;
import cn.briretix.yxt.homework.view.DrawingView;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.homework.view.ImageViewSign;
import cn.briretix.yxt.homework.view.VideoImageView;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.time.TimeFormatUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 查作业页面.
 */
public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {

    private final static String TAG = CheckHomeWorkActivity.class.getSimpleName();
    public int rightNum;
    public int wrongNum;
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    public ImageLayer imageLayer;
    public ZoomLayout zoomDrawLayout;
    /**
     * 当前页数.
     */
    public int currentPage = 1;
    private int currentAudioIndex, currentIndex;
    public MediaPlayer mediaPlayer;
    /**
     * audioImageList and deleteAudioList are kept in step, so index i in one belongs to index i in
     * the other; deleteAudio removes from both by the same index.
     */
    public ArrayList<AudioImageView> audioImageList = new ArrayList<>();
    public ArrayList<DeleteView> deleteAudioList = new ArrayList<>();
    /**
     * Page ids in page order, indexed by currentPage - 1 because currentPage starts at 1; page 1
     * reads index 0, and every add method needs at least currentPage entries here.
     */
    public ArrayList<Integer> pidList = new ArrayList<Integer>();
    int currentSelectId;
    private View view;
    private AccuracyWidget mAccuracyWidget;
    private FlipPopupWindow mFlipPopupWindow;
    private final ArrayList<ImageViewSign> imageSignList = new ArrayList<ImageViewSign>();
    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();
    private final ArrayList<DeleteView> videoDeleteImageList = new ArrayList<>();
    private final ArrayList<String> imagePathList = new ArrayList<String>();
    private RecordPopWindow recordPopWindow;
    private LinearLayout mRecordMp3;
    private boolean isAllPassed;
    private String currentplayingName;
    private String mAnnotationRootPath;
    private AnnotationParams mAnnotationParams;
    private boolean mIsMiniBook;
    private boolean mIsUploadingAnnotation;
    private RecordVideo mRecordVideoTask;
    private Toolbar mToolbar;

    /**
     * 添加音频气泡.
     *
     * @param sign id
     */
    public void addAudioImage(IntPoint point, int duration, String sign, String uuidName) {
        YXTLog.i(TAG, "添加音频气泡（addAuidoImage），id：" + sign);
        disableTextBoxOrTag();
        dismissDeleteIcon();

        AudioImageView audioImageView = new AudioImageView(this);
        audioImageView.setSign(sign);
        audioImageView.setPageId(pidList.get(currentPage - 1));
        audioImageView.setPosition(point);
        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        // The scale is the page width over 500; a 750 px wide page gives 1.5. The 500.0f keeps the
        // division in floating point.
        cmdsUtils.saveAudioCmds(sign, pidList.get(currentPage - 1), uuidName, point
                .getX(), point.getY(), getCurrentWidth() / 500.0f, duration);
        audioImageView.showDuration(duration);
        audioImageView.setTime(duration);
        // uuidName is taken as the complete file name here; no extension is added.
        audioImageView.setFile(new File(mAnnotationRootPath + "/rcmds" + File.separator + uuidName));
        audioImageView.setDragView(this, 11, getCurrentWidth(), getCurrentHeight());
        audioImageList.add(audioImageView);
        deleteAudioList.add(DeleteView.newInstance(this, point, sign, pidList.get(currentPage - 1), 12));
    }

    /**
     * 收藏录制语音.
     *
     * @param sign         标记
     * @param location     服务器地址
     * @param locationPath 本地路径
     * @param duration     时长
     */
    public void addQuoteAudioImage(int x, int y, String location, String id, String locationPath, int duration, String sign, String uuidName) {
        YXTLog.i(TAG, "添加音频气泡（addQuoteAudioImage），id：" + sign);

        String fileName = uuidName;
        // Without a sign, a fresh id is generated and the file name becomes that id plus ".mp3",
        // replacing uuidName.
        if (TextUtils.isEmpty(sign)) {
            sign = StringUtil.getRandomId();
            fileName = sign + ".mp3";
        }
        disableTextBoxOrTag();
        dismissDeleteIcon();

        AudioImageView audioImageView = new AudioImageView(this);
        audioImageView.setSign(sign);
        audioImageView.setPageId(pidList.get(currentPage - 1));

        // The bubble is 60 x 140 dp on a pad and 30 x 70 dp on a phone; only the height is used
        // for clamping.
        int audioHeight = ViewUtil.dp2px(this, DeviceUtil.isPad() ? 60 : 30);
        int audioWidth = ViewUtil.dp2px(this, DeviceUtil.isPad() ? 140 : 70);
        YXTLog.i("距离和范围", y + "  " + audioHeight + "  " + getCurrentHeight());
        // Only the bottom edge is clamped: with a page height of 1000, a bubble height of 60 and y
        // of 980, y becomes 940. x and negative y are left unchanged.
        if (y + audioHeight > getCurrentHeight()) {
            y = getCurrentHeight() - audioHeight;
        }
        audioImageView.setPosition(x, y);
        audioImageView.setLocation(location);
        audioImageView.setLocationPath(locationPath);
        audioImageView.setFileId(id);
        // A zero duration adds the bubble without showing a time, caching a duration or saving a
        // command.
        if (duration != 0) {
            audioImageView.showDuration(duration);
            audioImageView.setTime(duration);
            SpUtil spUtil = SpUtil.INSTANCE;
            spUtil.setMP3Duration(id, duration);
            CmdsUtils cmdsUtils = CmdsUtils.getInstance();
            cmdsUtils.saveAudioCmdsFromData(sign, pidList.get(currentPage - 1), fileName, x, y, getCurrentWidth() / 500.0f, duration, location, id, locationPath);
        }
        audioImageView.setFile(new File(mAnnotationRootPath + "/rcmds" + File.separator + fileName));
        audioImageView.setDragView(this, 11, getCurrentWidth(), getCurrentHeight());
        audioImageList.add(audioImageView);
        String innerPath = audioImageView.getMP3Path();
        deleteAudioList.add(DeleteView.newInstance(this, new IntPoint(x, y), sign, pidList.get(currentPage - 1), 12));
    }

    /**
     * 添加视频气泡.
     *
     * @param duration       时长.
     * @param fileId         id.
     * @param videoThumbPath 视频.
     * @param serverPhoto    图片地址.
     * @param sign           标志.
     */
    public void addVideoImage(int x, int y, int duration, String fileId, String videoThumbPath, String serverPhoto, String sign, String uuidName) {
        YXTLog.i(TAG, "添加视频气泡（addVideoImage），id：" + sign);
        dismissDeleteIcon();
        if (TextUtils.isEmpty(sign)) {
            sign = StringUtil.getRandomId();
        }
        float scale = getCurrentWidth() / 500.0f;

        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        cmdsUtils.saveVideoCmds(x, y, scale, uuidName, sign, pidList.get(currentPage - 1), fileId, videoThumbPath, serverPhoto, duration);

        VideoImageView videoImageView = new VideoImageView(this);
        videoImageView.setSign(sign);

        videoImageView.setPosition(new IntPoint(x, y));
        videoImageView.setPageId(pidList.get(currentPage - 1));
        videoImageView.setFileId(fileId);
        videoImageView.setDragView(this, 13, getCurrentWidth(), getCurrentHeight());
        videoImageView.setTime(duration);
        videoImageView.setVideoText(TimeFormatUtil.secondToText(duration));

        videoImageList.add(videoImageView);

        videoDeleteImageList.add(DeleteView.newInstance(this, new IntPoint(x, y), sign, pidList.get(currentPage - 1), 14));
        if (!isAllPassed) {
            setVideoImageStatus(videoImageView);
        }
    }

    /**
     * 批注页面添加本地视频.
     *
     * @param path 本地地址
     */
    public VideoImageView addLocalVideo(String path) {
        int duration = FileUtils.getVideoDuration(path);
        YXTLog.i(TAG, "addLocalVideo: duration = " + duration);
        // The width is integer divided before doubling: 900 gives 600, and 1000 gives 333 * 2 =
        // 666. The empty sign makes addLocalVideoImage generate a new id.
        return addLocalVideoImage(getLeftTop(true, imageLayer.getWidth() / 3 * 2), path, path, duration, "", "", "");
    }

    //==============================批注页面添加本地视频==================================================

    /**
     * 添加本地视频.
     *
     * @param position .
     */
    public VideoImageView addLocalVideoImage(IntPoint position, String localPath, String serverPhoto, int duration, String fileId, String sign, String uuidName) {
        YXTLog.i(TAG, "添加视频气泡（addLocalVideoImage），id：" + sign);
        dismissDeleteIcon();
        if (TextUtils.isEmpty(sign)) {
            sign = StringUtil.getRandomId();
        }
        // The file name always comes from the sign, never from uuidName.
        String fileName = sign + ".mp4";
        float scale = getCurrentWidth() / 500.0f;

        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        cmdsUtils.saveLocalVideoCmds(position.getX(), position.getY(), scale, fileName, sign, pidList.get(currentPage - 1), localPath, serverPhoto, duration, fileId);

        VideoImageView videoImageView = new VideoImageView(this);
        videoImageView.setSign(sign);

        videoImageView.setPosition(position);
        videoImageView.setPageId(pidList.get(currentPage - 1));
        videoImageView.setPath(serverPhoto);
        videoImageView.setFileId(fileId);
        //判断是否为答案批注
        if (mAnnotationParams.isAnswerPiZhu()) {
            //查找本地视频路径
            String videoLocalPath = getVideoLocalPath(uuidName);
            if (!TextUtils.isEmpty(videoLocalPath)) {
                videoImageView.setPath(videoLocalPath);
            }
        }
        videoImageView.setDragView(this, 13, getCurrentWidth(), getCurrentHeight());
        videoImageView.setTime(duration);
        videoImageView.setVideoText(TimeFormatUtil.secondToText(duration));
        if (!isAllPassed) {
            setVideoImageStatus(videoImageView);
        }
        videoImageList.add(videoImageView);

        videoDeleteImageList.add(DeleteView.newInstance(this, position, sign, pidList.get(currentPage - 1), 14));
        return videoImageView;
    }

    /**
     * 视频收藏
     */
    public void addQuoteVideoImage(int x, int y, CommonFileEntity commonFileEntity) {
        dismissDeleteIcon();

        // A favourited video always receives a new id, so adding the same file twice yields two
        // separate bubbles.
        String sign = StringUtil.getRandomId();
        YXTLog.i(TAG, "添加视频气泡（addQuoteVideoImage），id：" + sign);
        VideoImageView videoImageView = new VideoImageView(this);
        videoImageView.setSign(sign);

        videoImageView.setPosition(new IntPoint(x, y));
        videoImageView.setPageId(pidList.get(currentPage - 1));
        String fileId = commonFileEntity.getMyId();
        videoImageView.setFileId(fileId);

        // The entity duration is narrowed to int seconds.
        int duration = (int) commonFileEntity.getDuration();
        float scale = getCurrentWidth() / 500.0f;
        String fileName = sign + ".mp4";

        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        cmdsUtils.saveLocalVideoCmds(x, y, scale, fileName, sign, pidList.get(currentPage - 1), commonFileEntity.getLocation(), commonFileEntity.getLocationPath(), duration, fileId);

        videoImageView.setDragView(this, 13, getCurrentWidth(), getCurrentHeight());
        videoImageView.setTime(duration);
        videoImageView.setVideoText(TimeFormatUtil.secondToText(duration));
        videoImageList.add(videoImageView);

        videoDeleteImageList.add(DeleteView.newInstance(this, new IntPoint(x, y), sign, pidList.get(currentPage - 1), 14));
    }

    /**
     * 删除音频.
     *
     * @param id id.
     */
    public void deleteAudio(String id) {
        if (ObjectUtils.isEmpty(audioImageList)) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        int i;
        // Walks backwards so that removing index i does not shift entries not yet visited; every
        // bubble with this id is removed, and its delete control at the same index goes with it.
        for (i = audioImageList.size() - 1; i >= 0; i--) {
            AudioImageView image = audioImageList.get(i);
            if (image != null && id.equals(image.sign)) {
                if (image.isPlaying) {
                    stopPlayingAudio();
                }
                YXTLog.i(TAG, "删除音频气泡，id：" + id);
                image.file.delete();
                imageLayer.removeView(image);
                imageLayer.removeView(deleteAudioList.get(i));
                audioImageList.remove(i);
                deleteAudioList.remove(i);
            }
        }
        // The command is deleted and the index decremented even when no bubble matched; the index
        // never drops below 0.
        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        cmdsUtils.deleteCmds(id);
        if (currentAudioIndex > 0) {
            currentAudioIndex--;
        }
    }

    /**
     * 获取控制音频气泡.
     *
     * @param id id.
     * @return .
     */
    public DeleteView getDeleteAudio(String id) {
        int i;
        for (i = 0; i < deleteAudioList.size(); i++) {
            DeleteView deleteView = deleteAudioList.get(i);
            if (deleteView.getSign().equals(id)) {
                // Returns the first match, or null when none matches.
                return deleteView;
            }
        }
        return null;
    }

    /**
     * 获取控制视频气泡.
     *
     * @param id id.
     * @return .
     */
    public DeleteView getDeleteVideo(String id) {
        int i;
        for (i = 0; i < videoDeleteImageList.size(); i++) {
            DeleteView deleteView = videoDeleteImageList.get(i);
            if (deleteView.getSign().equals(id)) {
                return deleteView;
            }
        }
        return null;
    }

    /**
     * 删除视频.
     *
     * @param id id.
     */
    public void deleteVideo(String id) {
        if (ObjectUtils.isEmpty(videoImageList)) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        int i;
        for (i = 0; i < videoImageList.size(); i++) {
            VideoImageView view = videoImageList.get(i);
            // Relies on videoImageList and videoDeleteImageList having the same order and length.
            DeleteView deleteView = videoDeleteImageList.get(i);

            if (view.getSign().equals(id)) {
                YXTLog.i(TAG, "删除视频气泡，id：" + id);
                imageLayer.removeView(view);
                imageLayer.removeView(deleteView);
                videoImageList.remove(view);
                videoDeleteImageList.remove(deleteView);
                // Removing a video also cancels any compression still running for its path and
                // drops its file id.
                mRecordVideoTask.cancleCompress(view.getPath());
                deleteVideoIds(view.getFileId());
            }
        }

        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        cmdsUtils.deleteCmds(id);
        if (currentIndex > 0) {
            currentIndex--;
        }
    }

    /**
     * 隐藏所有气泡的删除按钮.
     */
    public void dismissDeleteIcon() {
        // Image signs are dismissed only when their icon is showing; audio and video controls are
        // always dismissed.
        for (ImageViewSign view : imageSignList) {
            if (view.deleteIconVisible) {
                view.dismissDeleteIcon();
            }
        }

        for (DeleteView deleteView : deleteAudioList) {
            deleteView.dismissDeleteIcon();
        }
        for (DeleteView deleteView : videoDeleteImageList) {
            deleteView.dismissDeleteIcon();
        }
    }

    // 统计对错数量并刷新正确率
    private void addAccuracy(ImageViewSign view) {
        // A sign that is neither right nor wrong changes no count but still refreshes the widget
        // and the score.
        if (view.isErrorSign()) {
            wrongNum++;
        } else if (view.isRightSign()) {
            rightNum++;
        }
        mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
        refreshEvaluateScoreFromAccuracy();
    }

    private void minusAccuracy(ImageViewSign view) {
        if (view.isRightSign()) {
            rightNum--;
        } else if (view.isErrorSign()) {
            wrongNum--;
        }
        mAccuracyWidget.refreshAccuracy(wrongNum, rightNum);
        refreshEvaluateScoreFromAccuracy();
    }

    private void refreshEvaluateScoreFromAccuracy() {
        HomeworkEvaluatePanel panel = resolveHomeworkEvaluatePanel();
        // The score is refreshed only when an evaluate panel exists.
        if (panel != null) {
            panel.refreshScoreFromAccuracy();
        }
    }

    /**
     * 清除类型不为206的气泡
     */
    public void checkHasSeal() {
        // Iterates backwards so that removing index j does not skip an entry.
        int j = imageSignList.size() - 1;
        for (; j >= 0; j--) {
            ImageViewSign sign = imageSignList.get(j);
            // Type 206 bubbles and their commands are kept. Every other bubble loses its command
            // and its list entry, and only those on the current page are detached from imageLayer.
            if (sign.getType() == 206) {
                continue;
            } else if (sign.getPid() == pidList.get(currentPage - 1)) {
                imageLayer.removeView(sign);
                imageSignList.remove(j);
            } else {
                imageSignList.remove(j);
            }
            CmdsUtils cmdsUtils = CmdsUtils.getInstance();
            cmdsUtils.deleteCmds(sign.getmyId());
        }
    }

    private void setChecked(int buttonId) {
        //关闭气泡的删除按钮
        dismissDeleteIcon();
        dismissPopWindow();
        currentSelectId = buttonId;
        mToolbar.toggleChecked(buttonId);
        //禁止所有气泡编辑
        disableTextBoxOrTag();
        //确定是否可以画图或橡皮擦
        imageLayer.setCanTouch(mToolbar.recheckNormalButton(buttonId));
        //确定是否是允许画图，画线
        setPaintable(mToolbar.recheckPaintOrEraser(buttonId));
    }

    private void setPaintable(boolean canPaint) {
        // Does nothing when the current page has no drawing view yet.
        if (drawViewList.size() > currentPage - 1) {
            drawViewList.get(currentPage - 1).setPaintAble(canPaint);
        }
    }

    /**
     * 显示录音弹框
     */
    public void showRecordPop() {
        // Acts as a toggle: a second call while the popup is open closes it.
        if (recordPopWindow != null) {
            dismissPopWindow();
        } else {
            recordPopWindow = new RecordPopWindow(this);
            //分别在pad和手机上显示
            if (DeviceUtil.isPad()) {
                recordPopWindow.showPopWindow(mToolbar.mRightButton);
            } else {
                mRecordMp3.setVisibility(View.VISIBLE);
                recordPopWindow.showPopWindow(mToolbar);
            }

            recordPopWindow.setListener(new RecordPopWindow.Listener() {
                @Override
                public String onStart(String fileName) {
                    // Zoom is reset to 1.0 without animation both when recording starts and when
                    // it succeeds.
                    zoomDrawLayout.zoomTo(1.0f, false);
                    return getRecordPath(fileName);
                }

                @Override
                public void onSuccess(String path, int length) {
                    zoomDrawLayout.zoomTo(1.0f, false);
                    addAudioImage(path, length);
                }

                @Override
                public void onCancel() {
                    dismissPopWindow();
                    micSet();
                    disableTextBoxOrTag();
                }
            });

            recordPopWindow.setOnDismissListener(() -> {
                if (mRecordMp3 != null) {
                    mRecordMp3.setVisibility(View.GONE);
                }
                // Clearing the field lets the next call create a new popup, however it was
                // dismissed.
                recordPopWindow = null;
            });
        }
    }

    /**
     * 隐藏弹框
     */
    public void dismissPopWindow() {
        if (recordPopWindow != null) {
            recordPopWindow.dismiss();
            recordPopWindow = null;
        }
        if (mFlipPopupWindow != null) {
            mFlipPopupWindow.dismiss();
        }
    }

    /**
     * 获取录音文件存放路径
     *
     * @param fileName 文件名称
     */
    public String getRecordPath(String fileName) {
        // For "abc" this gives <root>/rcmds/abc.mp3.
        return mAnnotationRootPath + "/rcmds/" + fileName + ".mp3";
    }

    /**
     * 播放mp3文件.
     *
     * @param id   名称.
     * @param view ..
     */
    public void playMp3(String path, String id, AudioImageView view) {
        YXTLog.i(TAG, "Mp3 file on playing. name: " + id);
        // Only one player exists at a time: every bubble animation is stopped and the old player
        // is released before a new one is created.
        if (mediaPlayer != null) {
            //全部停止，复原
            stopAllAudio();
            //当前的图标也设置成复原
            view.stopAnim();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            // With no path, playback falls back to the recorded file under rcmds named by id; if
            // that file is absent, nothing plays.
            if (TextUtils.isEmpty(path)) {
                String location = mAnnotationRootPath + "/rcmds" + File.separator + id;
                if (!FileUtils.isExist(location)) {
                    return;
                }
                mediaPlayer.setDataSource(location);
            } else {
                mediaPlayer.setDataSource(path);
            }

            view.startAnim();
            // Playback starts in the prepared callback, not here, because preparation is
            // asynchronous.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.start();
                view.startAnim();
            });
            // On completion the player is released and the field cleared, so the next tap on the
            // same bubble goes through playMp3 again rather than resuming.
            mediaPlayer.setOnCompletionListener(mp -> {
                view.stopAnim();
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            });
        } catch (IOException e) {
            YXTLog.e(TAG, "Play mp3 file exception. " + e);
        }
    }

    //==============编辑页面播放音频===================================

    /**
     * 播放录制音频气泡.
     */
    public void playMp3Process(String path, String audioName, AudioImageView view) {
        // currentplayingName must be non-null before the first call. Tapping the bubble that is
        // already loaded toggles pause and resume; any other bubble, or one whose player has
        // completed, starts fresh playback.
        if (currentplayingName.equals(audioName)) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    view.stopAnim();
                } else {
                    mediaPlayer.start();
                    view.startAnim();
                }
                return;
            }
        }
        playMp3(path, audioName, view);
        // The name is recorded only after playMp3 returns, including when no playable file was
        // found.
        currentplayingName = audioName;
    }

    /**
     * 全部语音暂停，防止混乱.
     */
    private void stopAllAudio() {
        // Stops only the animations; the player itself is stopped by the caller.
        for (int i = 0; i < audioImageList.size(); i++) {
            AudioImageView audioImageView = audioImageList.get(i);
            if (audioImageView.isPlaying) {
                audioImageView.stopAnim();
            }
        }
    }

    //==================================数据上传=====================================================

    /**
     * 发送批注数据.
     */
    private void sendAnnotationData() {
        // The flag is set before the asynchronous image save begins; the upload runs only in its
        // callback.
        mIsUploadingAnnotation = true;
        saveAnnotationImage(() -> {
            YXTLog.i(TAG, "Start upload annotation data.");
            String path = mAnnotationRootPath + File.separator + "info.plist";
            if (mIsMiniBook) {
                FileUtils.createFile(mAnnotationRootPath, path);
                // Mini books write gzipped commands to info.plist and take their own send path.
                FileUtils.writeFile(path, FunctionUtil.getGZIP(getMiniBookCmds()));
                sendMiniBook();
            } else {
                String cmds = getHomeworkCmds(path);
                FileUtils.writeFile(path, cmds, false);
                // Answer annotations are not uploaded: the recordings are copied into the homework
                // rcmds folder, info.plist is deleted, and the commands and local video paths are
                // returned as the result before finishing.
                if (mAnnotationParams.isAnswerPiZhu()) {
                    dismissLoadingDialog();
                    String localRcmdsFilePath = BaseUtil.getHomeworkRcmdsPath(mContext, mAnnotationParams.getHomeworkRootPath());
                    FileProcess.copyDirectory(mAnnotationRootPath + "/rcmds", localRcmdsFilePath);
                    YXTLog.i(TAG, "deleteFile.");
                    FileUtils.deleteFile(mAnnotationRootPath + File.separator + "info.plist");

                    Intent upData = new Intent();
                    upData.putExtra("answer_pizhu_label", cmds);
                    upData.putExtra("answer_pizhu_videopath", getAllLocalVideoPath());
                    setResult(RESULT_OK, upData);
                    finish();
                } else {
                    sendHomework();
                }
                YXTLog.printLongLog(1, TAG, "Plist on sendCheckHomeWork. " + cmds);
            }
        });
    }

    /**
     * 保存批注图片.
     *
     * @param callBack .
     */
    private void saveAnnotationImage(Runnable callBack) {
        // With no drawing views, the callback runs at once on this thread; otherwise
        // SilentSaveTask runs it. A null callback is allowed only in the empty case.
        if (ObjectUtils.isEmpty(drawViewList)) {
            if (callBack != null) {
                callBack.run();
            }
        } else {
            new SilentSaveTask(drawViewList, imagePathList, callBack).execute();
        }
    }
}
