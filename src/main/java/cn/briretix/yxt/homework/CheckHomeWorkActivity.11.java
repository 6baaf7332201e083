package cn.briretix.yxt.homework;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.homework.FileProcess;
import cn.briretix.yxt.base.homework.FunctionUtil;
import cn.briretix.yxt.base.record.RecordVideo;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.image.CompressImageUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.zoom.ZoomLayout;
import cn.briretix.yxt.homework.evaluate.AppraiseSyncBridge;
import cn.briretix.yxt.homework.evaluate.EvaluateDialog;
import cn.briretix.yxt.homework.evaluate.HomeworkEvaluatePanel;
import cn.briretix.yxt.homework.minibook.UploadMaterialDialog;
import cn.briretix.yxt.homework.preview.CheckWorkAdapter;
import cn.briretix.yxt.homework.tag.TagSpUtil;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.homework.util.HomeworkCommentDirSync;
import cn.briretix.yxt.homework.view.AudioImageView;
import cn.briretix.yxt.homework.view.DeleteView;
import cn.briretix.yxt.homework.view.DrawingView;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.homework.view.MyText;
import cn.briretix.yxt.homework.view.VideoImageView;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;
import org.json.JSONObject;

public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {

    private static final String TAG;
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    /**
     * Keyed by page id from pidList, not by list index, so entries survive pages being inserted or
     * deleted before them.
     */
    public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();  // 文字
    public final Map<Integer, List<MyText>> mTagMap = new HashMap<>();  // 标签
    public ArrayList<AudioImageView> audioImageList = new ArrayList<>();  //语音
    public ArrayList<DeleteView> deleteAudioList = new ArrayList<>();
    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>(); //视频
    private final ArrayList<DeleteView> videoDeleteImageList = new ArrayList<>();
    private PictureProcess mPictureProcess; //拍照选择
    private RecordVideo mRecordVideoTask;
    public ImageLayer imageLayer;
    /**
     * Holds one page id per page. It stays index-aligned with imagePathList, imagePathName,
     * list_width, list_height, drawViewList and isAddSign; every insert or remove must touch all
     * of them at the same index.
     */
    public ArrayList<Integer> pidList = new ArrayList<>();

    private final ArrayList<String> imagePathName = new ArrayList<>();  //文件名（欢乐猜成语.png）
    private final ArrayList<RotateWH> layoutParamList = new ArrayList<>();//缓存原图宽高
    private final ArrayList<Boolean> isAddSign = new ArrayList<>();
    public ZoomLayout zoomDrawLayout;

    private TextView tvMiniTip;
    private RecyclerView scrollView_contain;//缩略图列表
    private List<String> mEvaluateImages;
    private final ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Page number is 1-based, while thumbnail selection positions are 0-based, so they are always
     * set as currentPage - 1.
     */
    public int currentPage = 1;
    private String originalImageDir;
    private AnnotationParams mAnnotationParams;
    private boolean isFirst;
    private CheckWorkAdapter mCheckWorkAdapter;
    private View view;
    private boolean mIsMiniBook;
    private EvaluateDialog mCommentDialog;
    private HomeworkEvaluatePanel mPadEvaluatePanel;
    private boolean mReplyAppraiseSyncOnExit;
    private String mAnnotationRootPath;
    private String mWebHomeworkRootPath;
    private boolean isNotJump;
    private Toolbar mToolbar;

    private final List<Integer> list_width;
    private final List<Integer> list_height;

    private float currentYOffSet;

    private int currentIndex;

    public float getYOffSet() {
        return zoomDrawLayout.getPanY();
    }

    /**
     * Returns the next y for a dropped icon. Icons stack 105 apart below a top margin of
     * px2dp(20), e.g. slot 2 gives px2dp(20) + 210. Image and audio icons keep separate slot
     * counters.
     */
    public int processYOffSet(boolean isImage) {
        float panY = getYOffSet();
        int y;
        if (isImage) {
            // Any change in pan restarts the stack at the top of the visible area.
            if (currentYOffSet != panY) {
                currentYOffSet = panY;
                y = ViewUtil.px2dp(this, 20);
                this.currentIndex = 0;
            } else {
                y = ViewUtil.px2dp(this, 20) + currentIndex * 105;
            }
        } else {
            if (currentYOffSetAudio != panY) {
                currentYOffSetAudio = panY;
                y = ViewUtil.px2dp(this, 20);
                currentAudioIndex = 0;
            } else {
                y = ViewUtil.px2dp(this, 20) + currentAudioIndex * 105;
            }
        }
        // 高度比全屏少50dp
        float heightPixels = ScreenUtils.getScreenHeightPixels(mContext) - ViewUtil.dp2px(mContext, 50);

        // Only a layer taller than the screen minus 50dp can be panned, so only then is the pan
        // subtracted to keep the icon on screen.
        if (panY != 0 && imageLayer.getHeight() > heightPixels) {
            y = (int) (y - panY);
        }
        if (y < 0) {
            y = ViewUtil.px2dp(this, 20) + currentAudioIndex * 105;
        }
        // If the icon (about 100 tall) would run past the bottom of the layer, the previous slot
        // is reused and the counter does not advance.
        if (y + 100 > imageLayer.getHeight()) {
            y = (int) (ViewUtil.px2dp(this, 20) + (isImage ? (currentIndex - 1) : (currentAudioIndex - 1)) * 105 - panY);
        } else {
            if (isImage) {
                this.currentIndex++;
            } else {
                currentAudioIndex = currentAudioIndex + 1;
            }
        }
        return y;
    }

    private float currentYOffSetAudio;
    private int currentAudioIndex;

    /**
     * Zeroes both image and audio placement counters, so the next icons start at the top.
     */
    private void reset() {
        this.currentIndex = 0;
        this.currentYOffSet = 0;
        this.currentAudioIndex = 0;
        this.currentYOffSetAudio = 0;
    }

    /**
     * 上传教材弹框
     */
    private void uploadTextbooks() {
        UploadMaterialDialog materialDialog = new UploadMaterialDialog(this);
        materialDialog.show();
        materialDialog.setListener(new UploadMaterialDialog.Listener() {

            @Override
            public void cancel() {
                // Closing the dialog shows the upload state again only while there are no pages.
                setRlUploadState(imagePathList.isEmpty());
            }

            @Override
            public void localFile() {
                // Camera permission is required before the file manager opens. The chosen file
                // comes back to this activity under request code 100.
                XXPermissions.with(CheckHomeWorkActivity.this)
                        .permission("android.permission.CAMERA")
                        .request((List<String> permissions, boolean all) -> {
                            if (all) {
                                FileUtils.openSystemFileManager(CheckHomeWorkActivity.this,
                                        mContext.getResources().getStringArray(R.array.file_mime_type_minibook),
                                        100, "*/*");
                            } else {
                                ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.perimiss_request);
                            }
                        });
            }

            @Override
            public void dataCenter() {
                // The picked resource comes back to this activity under request code 102.
                RouterManager.routeResultTo("/doccenter/ResourceCenterActivity", "data_center_scene", "mini_book",
                        CheckHomeWorkActivity.this, 102);
            }

            @Override
            public void takePhoto() {
                takePhotos();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhotos() {
        FileUtils.createDir(originalImageDir);
        mPictureProcess.setOrientation(6);
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        // Overrides the orientation set above: pads use 6, phones use 1.
        if (DeviceUtil.isPad()) {
            mPictureProcess.setOrientation(6);
        } else {
            mPictureProcess.setOrientation(1);
        }
        mPictureProcess.execute(new OnPicturePickListener() {

            @Override
            public void onSuccess(List<String> list) {
                new CompressImageUtil().compressImage(mContext, originalImageDir, list, true, path -> {
                    List<String> item = new ArrayList<>();
                    // Drops the first and last character of the compressed path. A path shorter
                    // than two characters throws here.
                    item.add(path.substring(1, -1 + path.length()));
                    initPath(item);
                });
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void initPath(List<String> list) {
        List<String> tmpList = new ArrayList<>();
        // Names are only the last path segment and stay parallel to the full paths.
        for (String path : list) {
            File file = new File(path);
            tmpList.add(file.getName());
        }
        processPath(list, tmpList);
    }

    /**
     * Builds a page for each image and inserts the batch right after the current page, or appends
     * it when there are no pages yet.
     */
    private void processPath(List<String> list, List<String> tmpList) {
        final int tmpSize = list.size();
        TagSpUtil.setCurrentSelectedIndex(0);
        List<DrawingView> tempDrawViesList = new ArrayList<>();
        List<Integer> tempWidthList = new ArrayList<>();
        List<Integer> tempHeightList = new ArrayList<>();
        List<Boolean> tempSignList = new ArrayList<>();
        List<Integer> tmpPidList = new ArrayList<>();
        int maxBookID = FunctionUtil.getMaxValue(pidList);
        showLoadingDialog();
        for (int i = 0; i < tmpSize; i++) {
            DrawingView mDrawingView = new DrawingView(this);
            Bitmap bitmap = BitmapFactory.decodeFile(list.get(i));
            if (bitmap == null) {
                YXTLog.d(TAG, "初始化图片时bitmap为null");
                ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
                continue;
            }
            int bitmapWidth = bitmap.getWidth();
            tempWidthList.add(bitmapWidth);
            int bitmapHeight = bitmap.getHeight();
            tempHeightList.add(bitmapHeight);
            LinearLayout.LayoutParams params = dealWidthRation(bitmap);
            mDrawingView.setLayoutParams(params);
            mDrawingView.setImagePath(list.get(i));
            tempDrawViesList.add(mDrawingView);
            tempSignList.add(false);
            tmpPidList.add(maxBookID + i + 1);
        }
        dismissLoadingDialog();
        if (imagePathName.isEmpty()) {
            imagePathList.addAll(list);
            imagePathName.addAll(tmpList);
            list_width.addAll(tempWidthList);
            list_height.addAll(tempHeightList);
            drawViewList.addAll(tempDrawViesList);
            isAddSign.addAll(tempSignList);
            pidList.addAll(tmpPidList);
        } else {
            // currentPage is 1-based, so index currentPage is the slot right after it. Pages [A,
            // B, C] on page 2 become [A, B, new, C], and currentPage moves to 3, the first new
            // page.
            imagePathList.addAll(this.currentPage, list);
            imagePathName.addAll(this.currentPage, tmpList);
            list_width.addAll(this.currentPage, tempWidthList);
            list_height.addAll(this.currentPage, tempHeightList);
            drawViewList.addAll(this.currentPage, tempDrawViesList);
            isAddSign.addAll(this.currentPage, tempSignList);
            pidList.addAll(this.currentPage, tmpPidList);
            this.currentPage++;
        }
        mCheckWorkAdapter.setData(imagePathList);
        syncPadThumbnailStripVisibility();
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(p);
        imageLayer.setX(100);
        pageSize = drawViewList.size();
        initPageSize();
        if (tvMiniTip != null) {
            tvMiniTip.setVisibility(View.GONE);
        }
        setRlUploadState(false);
        setCanClick(true);
        mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);// 选中态
        // Only the very first load starts a fresh canvas; later inserts jump to the new page.
        if (this.currentPage == 1) {// 初始选中态
            initCanvas();
        } else {// 滚动到目标页
            toPage(this.currentPage);
        }
    }

    private int pageSize;

    private void initModifyMiniBook(List<String> list, List<String> tmpList) {
        int tmpSize = list.size();
        TagSpUtil.setCurrentSelectedIndex(0);
        List<DrawingView> tempDrawViesList = new ArrayList<>();
        List<Integer> tempWidthList = new ArrayList<>();
        List<Integer> tempHeightList = new ArrayList<>();
        List<Boolean> isAddSignFalse = new ArrayList<>();
        showLoadingDialog();
        for (int i = 0; i < tmpSize; i++) {
            DrawingView mDrawingView = new DrawingView(this);
            Bitmap bitmap = BitmapFactory.decodeFile(list.get(i));
            if (bitmap == null) {
                YXTLog.d(TAG, "初始化图片时bitmap为null");
                ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
                continue;
            }
            int bitmapWidth = bitmap.getWidth();
            tempWidthList.add(bitmapWidth);
            int bitmapHeight = bitmap.getHeight();
            tempHeightList.add(bitmapHeight);
            LinearLayout.LayoutParams params = dealWidthRation(bitmap);
            mDrawingView.setLayoutParams(params);
            mDrawingView.setImagePath(list.get(i));
            tempDrawViesList.add(mDrawingView);
            isAddSignFalse.add(false);
        }
        dismissLoadingDialog();
        imagePathList.addAll(list);
        imagePathName.addAll(tmpList);
        list_width.addAll(tempWidthList);
        list_height.addAll(tempHeightList);
        drawViewList.addAll(tempDrawViesList);
        isAddSign.addAll(isAddSignFalse);
        mCheckWorkAdapter.setData(imagePathList);
        syncPadThumbnailStripVisibility();
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(p);
        imageLayer.setX(100);
        pageSize = drawViewList.size();
        initPageSize();
        if (tvMiniTip != null) {
            tvMiniTip.setVisibility(View.GONE);
        }
        setRlUploadState(false);
        setCanClick(true);
        mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);// 选中态
        // Jumps to the requested 1-based page only once. Clearing isNotJump stops later loads from
        // jumping again.
        int imageIndex = mAnnotationParams.getMiniBookImageIndex();
        if (imageIndex > 0 && isNotJump) {//翻到指定页
            setChecked(mToolbar.mPaintButton.getId());
            this.currentPage = imageIndex;
            mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);// 选中态
            toPage(this.currentPage);
            // Scrolls the thumbnail list as well, so the selected thumbnail is visible.
            scrollView_contain.getLayoutManager().scrollToPosition(this.currentPage - 1);
            isNotJump = false;
        } else {
            initCanvas();
        }
    }

    private void processFile(String filePath) {
        FileProcess.processImage(this, filePath, originalImageDir, new FileProcess.ImagePath() {

            @Override
            public void imagePath(List<String> list) {
                // An empty result builds no pages. finish() still closes the loading dialog.
                if (ObjectUtils.isEmpty(list)) {
                    return;
                }
                // The callback may arrive off the main thread, and initPath changes views.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> initPath(list));
            }

            @Override
            public void finish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 删除图片页面
     *
     * @param currentItem 要删除的页下标
     */
    private void deleteImage(int currentItem) {
        int size = imagePathName.size();
        if (size == 0 || currentItem >= size) {
            return;
        }
        // Captured before removal, because text, tag, video, audio and command data are all keyed
        // by page id.
        int deleteId = pidList.get(currentItem);
        YXTLog.i("当前ID", pidList + "   删除 " + deleteId);
        File imageFile = new File(imagePathList.get(currentItem));
        if (imageFile.exists()) {
            imageFile.delete();
        }
        CmdsUtils.getInstance().deletePageCmds(deleteId);
        imagePathList.remove(currentItem);
        imagePathName.remove(currentItem);
        list_width.remove(currentItem);
        list_height.remove(currentItem);
        drawViewList.remove(currentItem);
        isAddSign.remove(currentItem);
        pidList.remove(currentItem);
        // layoutParamList can be shorter than the page lists, so its removal is guarded.
        if (layoutParamList.size() > currentItem) {
            YXTLog.d(TAG, "layoutParamList移除 " + layoutParamList.size() + "  " + currentItem);
            layoutParamList.remove(currentItem);
        } else {
            YXTLog.d(TAG, "layoutParamList移除 " + "数组越界异常" + layoutParamList.size() + "  " + currentItem);
        }
        YXTLog.i("当前ID", "删除 cc" + pidList.toString() + "   删除 " + deleteId + " ");
        // 删除这一页的文字
        mTextMap.remove(deleteId);
        mTagMap.remove(deleteId);
        // 所有视频
        deletePageAllVideo(deleteId);
        // 所有语音录制
        deletePageAllAudio(deleteId);
        int cursize = imagePathList.size();
        if (cursize == 0) {
            tvMiniTip.setVisibility(View.VISIBLE);
            this.currentPage = 1;
        } else {
            // Deleting the last page while it was selected moves the selection back one, e.g. 3
            // pages on page 3 become 2 pages on page 2.
            if (this.currentPage == cursize + 1) {
                this.currentPage = this.currentPage - 1;// 删除最后一页,选中态跟着回退
            }
        }
        mCheckWorkAdapter.setData(imagePathList);
        syncPadThumbnailStripVisibility();
        if (cursize > 0) {
            mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);// 选中态
            toPage(this.currentPage);
            setCanClick(true);
        } else {
            // With no pages left, the layer is cleared and editing controls are disabled until new
            // pages are added.
            imageLayer.removeAllViews();
            setIsCanUndo(false);
            isFirst = true;
            setChecked(-1);
            setCanClick(false);
        }
        setRlUploadState(cursize == 0);
    }

    /**
     * 删除这一页的所有视频
     */
    private void deletePageAllVideo(int deleteId) {
        for (int i = 0; i < videoImageList.size(); i++) {
            VideoImageView videoImage = videoImageList.get(i);
            // videoDeleteImageList is index-aligned with videoImageList, and both are removed
            // together.
            DeleteView deleteView = videoDeleteImageList.get(i);
            if (videoImage.getPageId() == deleteId) {
                imageLayer.removeView(videoImage);
                imageLayer.removeView(deleteView);
                videoImageList.remove(videoImage);
                videoDeleteImageList.remove(deleteView);
                // Stepping back keeps the element that shifted into index i from being skipped.
                i--;
                mRecordVideoTask.cancleCompress(videoImage.getPath());
                deleteVideoIds(videoImage.getFileId());
                // Frees an image placement slot for each removed video, never going below 0.
                if (currentIndex > 0) {
                    currentIndex--;
                }
            }
        }
    }

    /**
     * 删除这一页的所有语音
     */
    public void deletePageAllAudio(int deleteId) {
        // Iterates backward so removing by index does not shift entries not yet visited.
        for (int i = audioImageList.size() - 1; i >= 0; i--) {
            if (audioImageList.get(i).pageId == deleteId) {
                // Playback is stopped before its file is deleted.
                if (audioImageList.get(i).isPlaying) {
                    stopPlayingAudio();
                }
                // 删除音频本地文件
                audioImageList.get(i).file.delete();
                imageLayer.removeView(audioImageList.get(i));
                imageLayer.removeView(deleteAudioList.get(i));
                audioImageList.remove(i);
                deleteAudioList.remove(i);
            }
            if (currentAudioIndex > 0) {
                currentAudioIndex--;
            }
        }
    }

    /**
     * Counts each view as 1 plus its own editor count, e.g. two views with 3 and 0 edits give 5. A
     * null entry counts 1 and adds nothing. An empty or null list gives 0.
     */
    private int getEditorCount(List<DrawingView> drawingViewList) {
        if (ObjectUtils.isEmpty(drawingViewList)) {
            return 0;
        }
        int result = drawingViewList.size();
        for (DrawingView drawingView : drawingViewList) {
            if (drawingView != null) {
                result += drawingView.getEditorCount();

            }
        }
        return result;
    }

    /**
     * 删除批注根目录；非小本子时保留 comment 目录。
     */
    private void deleteHomeworkAnnotationRootPreservingEvaluateDir(boolean fromSaveFinish) {
        // Nothing is deleted when no root path was set.
        if (TextUtils.isEmpty(mAnnotationRootPath)) {
            return;
        }
        if (mIsMiniBook) {
            FileUtils.deleteFile(mAnnotationRootPath, fromSaveFinish);
        } else {
            FileUtils.deleteFile(mAnnotationRootPath, fromSaveFinish, "comment");
        }
    }

    private void exitProcess() {
        // Pending video compressions are closed before the activity goes away.
        if (mRecordVideoTask != null) {
            mRecordVideoTask.closeAllCompress();
        }
        // Comments are pushed back to the web side before the close broadcast goes out.
        syncNativeCommentToWebOnExit();
        Intent intent = new Intent("close_check_homework");
        // A null value means the wrong-question state was not requested, so no payload is added
        // for it.
        Boolean wrongQuestionRequested = mAnnotationParams != null ? mAnnotationParams.getShowMarkWrongQuestion() : null;
        boolean hasInnerResult = mReplyAppraiseSyncOnExit;
        if (hasInnerResult || wrongQuestionRequested != null) {
            try {
                JSONObject toReturn = hasInnerResult
                    ? AppraiseSyncBridge.buildReturnPayload(this, resolveEvaluatePanelForExitPayload())
                    : new JSONObject();
                AppraiseSyncBridge.putShowMarkWrongQuestionIfRequested(
                        toReturn, wrongQuestionRequested, isWrongQuestionPanelOpen());
                intent.putExtra("extra_pigai_sync_return", toReturn.toString());
            } catch (Exception e) {
                YXTLog.e(TAG, "exitProcess sync return payload: " + e);
            }
        }
        sendBroadcast(intent);
        initPaint();
        finish();
    }

    /**
     * The pad panel takes precedence. The dialog's panel is used only while the dialog is showing.
     * Otherwise this returns null.
     */
    private HomeworkEvaluatePanel resolveEvaluatePanelForExitPayload() {
        if (mPadEvaluatePanel != null) {
            return mPadEvaluatePanel;
        }
        if (mCommentDialog != null && mCommentDialog.isShowing()) {
            return mCommentDialog.getPanel();
        }
        return null;
    }

    /**
     * Never returns null. The returned list is a new list, so callers cannot change the stored
     * one.
     */
    public List<String> getEvaluateImagePathsCopy() {
        if (mEvaluateImages == null || mEvaluateImages.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(mEvaluateImages);
    }

    public void setEvaluateImagePathsForWebSync(List<String> urls) {
        // An empty list is stored as null. A non-empty list is copied rather than kept by
        // reference.
        if (urls == null || urls.isEmpty()) {
            mEvaluateImages = null;
        } else {
            mEvaluateImages = new ArrayList<>(urls);
        }
    }

    public String getHomeworkAnnotationRootPath() {
        // Never returns null; an unset path reads as "".
        return mAnnotationRootPath == null ? "" : mAnnotationRootPath;
    }

    public String getWebHomeworkRootPathForSync() {
        return mWebHomeworkRootPath;
    }

    /**
     * 进入时，将 H5 本地 comment 目录同步到 native 批注 comment 目录。
     */
    private void syncWebCommentToNativeOnEnter() {
        // Skipped for mini books, when there are no params, and in answer annotation mode.
        if (mIsMiniBook) {
            return;
        }
        if (mAnnotationParams == null || mAnnotationParams.isAnswerPiZhu()) {
            return;
        }
        HomeworkCommentDirSync.syncCommentDir(mWebHomeworkRootPath, mAnnotationRootPath);
    }
}
