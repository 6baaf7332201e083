package com.briretix.student.lib.homework;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import com.hjq.permissions.XXPermissions;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.doccenter.ResourceCenterActivity;
import com.briretix.student.lib.homework.toolbar.Toolbar;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.util.HomeworkUtil;
import com.briretix.student.lib.homework.view.AudioImageView;
import com.briretix.student.lib.homework.view.DeleteView;
import com.briretix.student.lib.homework.view.DrawingView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.MyText;
import com.briretix.student.lib.homework.view.VideoImageView;
import com.briretix.student.lib.mini.minibook.FileProcess;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import com.briretix.student.lib.mini.minibook.ImagePath;
import com.briretix.student.lib.mini.minibook.MiniBookFunction;
import com.briretix.student.lib.mini.minibook.MiniBookOperationDialog;
import com.briretix.student.lib.mini.minibook.UploadMaterialDialog;
import com.briretix.student.lib.record.RecordVideo;
import com.briretix.student.lib.util.picture.CompressImageUtil;
import com.briretix.student.lib.view.ZoomLayout;
import com.briretix.student.lib.view.dialog.UploadVideoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;

/**
 * 批改课件界面
 */
public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG;

    private RecyclerView scrollView_contain;//左侧标记列表
    public ZoomLayout zoomDrawLayout;
    public ImageLayer imageLayer;
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();//每页的批注View
    private int pageSize;//当前课件页数
    public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();//气泡控件
    public final Map<Integer, List<MyText>> mTagMap = new HashMap<>();//标签控件
    public ArrayList<AudioImageView> audioImageList = new ArrayList<>();
    public ArrayList<DeleteView> deleteAudioList = new ArrayList<>();//语音删除按钮
    private final ArrayList<VideoImageView> videoImageList = new ArrayList<>();
    private final ArrayList<DeleteView> videoDeleteImageList = new ArrayList<>();//视频删除按钮
    public ArrayList<Integer> pidList = new ArrayList<>();//每页的id集合
    private final ArrayList<String> imagePathName = new ArrayList<>();//文件名集合
    private final List<Integer> list_width;
    private final List<Integer> list_height;
    private final ArrayList<RotateWH> layoutParamList = new ArrayList<>();//图片布局参数列表
    private final ArrayList<Boolean> isAddSign = new ArrayList<>();//每一页是否添加过手写批注
    private final ArrayList<String> imagePathList = new ArrayList<>();//图片路径集合
    public int currentPage = 1;//当前滚动显示的页
    private boolean isCanClick;
    private String originalImageDir;//用于图片处理的原始图片目录
    private int currentIndex;
    private boolean isFirst;//是否第一次打开本界面
    private int currentAudioIndex;//当前音频控件下标
    private boolean mIsCreated;//是否创建
    private PictureProcess mPictureProcess;
    /**
     * Static, so the mode is shared by every instance of this screen in the process.
     */
    public static boolean mIsMiniBook;// 是否是迷你书模式
    private MiniBookOperationDialog.ClickInterface clickInterface;
    private TextView tvMiniTip;//导入文件提示文字
    private String mAnnotationRootPath;
    // 记录刚跳转该界面的选中页
    private int imageIndex;
    private RecordVideo mRecordVideoTask;
    private Toolbar mToolbar;
    private boolean isNotJump;
    private UploadVideoDialog uploadVideoDialog;
    private View view;
    private CheckWorkAdapter mCheckWorkAdapter;

    private void uploadTextbooks() {
        //打开本地文件、资料中心引导弹窗
        UploadMaterialDialog materialDialog = new UploadMaterialDialog(this);
        materialDialog.show();
        materialDialog.setMyFunction(new MiniBookFunction() {
            @Override
            public void localFile() {
                XXPermissions.with(CheckHomeWorkActivity.this)
                        .permission("android.permission.CAMERA")
                        .request((permissions, allGranted) -> {
                            //  打开文件管理器
                            if (allGranted) {
                                // Request code 100 identifies the chosen file when the result
                                // comes back.
                                FileUtils.openSystemFileManager(CheckHomeWorkActivity.this, mContext.getResources().getStringArray(R.array.file_mime_type_minibook), 100, "*/*");
                            } else {
                                ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.perimiss_request);
                            }
                        });
            }

            @Override
            public void dataCenter() {
                //跳转资料中心
                Intent intent = new Intent();
                intent.setClass(CheckHomeWorkActivity.this, ResourceCenterActivity.class);
                intent.putExtra("data_center_scene", "mini_book");
                // Request code 102 identifies the resource centre result; the scene extra opens it
                // for mini-book use.
                startActivityForResult(intent, 102);
            }

            @Override
            public void takePhoto() {
                //打开相机拍照
                takePhotos();
            }

            @Override
            public void cancel() {
                // When the dialog is cancelled, the upload prompt stays visible only while there
                // are no pages.
                setRlUploadState(imagePathList.isEmpty());
            }
        });
    }

    private void takePhotos() {
        FileProcess.initDierctory(originalImageDir);
        mPictureProcess.setOrientation(6);
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        if (mainApplication.isPad()) {
            mPictureProcess.setOrientation(6);
        } else {
            mPictureProcess.setOrientation(1);
        }
        mPictureProcess.execute(new OnPicturePickListener() {
            @Override
            public void onSuccess(List<String> list) {
                CompressImageUtil util = new CompressImageUtil();
                util.compressImage(mContext, originalImageDir, list, true, pahtList -> {
                    List<String> path = new ArrayList<>();
                    // Only one picture is allowed. This drops the first and last character of the
                    // returned string before treating it as a single path.
                    path.add(pahtList.substring(1, pahtList.length() - 1));
                    initPath(path);
                });
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 初始化批注选择文件路径
     */
    private void initPath(List<String> path) {
        List<String> fileNameList = new ArrayList<>();
        for (String s : path) {
            File file = new File(s);
            fileNameList.add(file.getName());
        }
        processPath(path, fileNameList);
    }

    /**
     * 处理文件路径
     */
    private void processPath(List<String> path, List<String> fileNameList) {
        int length = path.size();
        // Resetting the stored tag selection makes new pages start from the first tag.
        SpUtil.INSTANCE.saveIntApplyBriretix("current_select_tag_index", 0);
        List<DrawingView> mPathViews = new ArrayList<>();
        List<Integer> widh_list = new ArrayList<>();
        List<Integer> height_list = new ArrayList<>();
        List<Boolean> zp_list = new ArrayList<>();
        List<Integer> pid_list = new ArrayList<>();
        int maxValue = FunctionUtil.getMaxValue(pidList);
        showLoadingDialog();
        for (int i = 0; i < length; i++) {
            DrawingView mDrawView = new DrawingView(CheckHomeWorkActivity.this);
            Bitmap bm = BitmapFactory.decodeFile(path.get(i));
            // An undecodable image gets no view and no size entries; the user is told to reopen.
            if (bm == null) {
                YXTLog.d(TAG, "初始化图片时bitmap为null");
                ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
            } else {
                widh_list.add(bm.getWidth());
                height_list.add(bm.getHeight());
                LinearLayout.LayoutParams drawWindowParams = dealWidthRation(bm);
                mDrawView.setLayoutParams(drawWindowParams);
                mDrawView.setImagePath(path.get(i));
                mPathViews.add(mDrawView);
                zp_list.add(false);
                // New page ids start above the largest existing id, so they don't clash with pages
                // still present. For example, with a max of 5 and two images, the ids are 6 and 7.
                pid_list.add(maxValue + i + 1);
            }
        }
        dismissLoadingDialog();
        // With no pages yet, the new pages are simply appended and currentPage stays at 1.
        if (imagePathName.isEmpty()) {
            imagePathList.addAll(path);
            imagePathName.addAll(fileNameList);
            list_width.addAll(widh_list);
            list_height.addAll(height_list);
            drawViewList.addAll(mPathViews);
            isAddSign.addAll(zp_list);
            pidList.addAll(pid_list);
        } else {//不是第一次进来，currentPage加一，并添加图片
            // Pages go in right after the current page: currentPage is 1-based, so with
            // currentPage 2 the new pages start at index 2 and become page 3 onward. Every list is
            // inserted at the same index so they stay aligned per page.
            imagePathList.addAll(currentPage, path);
            imagePathName.addAll(currentPage, fileNameList);
            list_width.addAll(currentPage, widh_list);
            list_height.addAll(currentPage, height_list);
            drawViewList.addAll(currentPage, mPathViews);
            isAddSign.addAll(currentPage, zp_list);
            pidList.addAll(currentPage, pid_list);
            // This moves currentPage by one, whatever the number of inserted pages, so it lands on
            // the first new page.
            currentPage++;
        }
        mCheckWorkAdapter.setData(imagePathList);
        LinearLayout.LayoutParams imageLayerParams = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(imageLayerParams);
        imageLayer.setX(100);
        // pageSize always follows the number of drawing views.
        pageSize = drawViewList.size();
        initPageSize();
        if (tvMiniTip != null) {
            tvMiniTip.setVisibility(View.GONE);
        }
        setRlUploadState(false);
        setCanClick(true);
        // The adapter selection is 0-based, while currentPage is 1-based.
        mCheckWorkAdapter.setmSelectPosition(currentPage - 1);
        // On page 1 the canvas is initialised directly; otherwise the view scrolls to the page
        // just inserted.
        if (currentPage == 1) {
            initCanvas();
        } else {//滚动到指定页
            toPage(currentPage);
        }
    }

    /**
     * 处理迷你书图片布局
     */
    private void initModifyMiniBook(List<String> imagePathList1, List<String> imagePathNameList) {
        int startImg = imagePathList1.size();
        // Resetting the stored tag selection makes new pages start from the first tag.
        SpUtil.INSTANCE.saveIntApplyBriretix("current_select_tag_index", 0);
        List<DrawingView> mPathViews = new ArrayList<>();
        List<Integer> widh_list = new ArrayList<>();
        List<Integer> height_list = new ArrayList<>();
        List<Boolean> zp_list = new ArrayList<>();
        showLoadingDialog();
        for (int i = 0; i < startImg; i++) {
            DrawingView mDrawView = new DrawingView(CheckHomeWorkActivity.this);
            Bitmap bm = BitmapFactory.decodeFile(imagePathList1.get(i));
            if (bm == null) {
                YXTLog.d(TAG, "初始化图片时bitmap为null");
                ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
            } else {
                widh_list.add(bm.getWidth());
                height_list.add(bm.getHeight());
                LinearLayout.LayoutParams drawWindowParams = dealWidthRation(bm);
                mDrawView.setLayoutParams(drawWindowParams);
                mDrawView.setImagePath(imagePathList1.get(i));
                mPathViews.add(mDrawView);
                zp_list.add(false);
            }
        }
        dismissLoadingDialog();
        imagePathList.addAll(imagePathList1);
        this.imagePathName.addAll(imagePathNameList);
        list_width.addAll(widh_list);
        list_height.addAll(height_list);
        drawViewList.addAll(mPathViews);
        isAddSign.addAll(zp_list);
        mCheckWorkAdapter.setData(imagePathList);
        LinearLayout.LayoutParams imageLayerParams = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
        imageLayer.setLayoutParams(imageLayerParams);
        imageLayer.setX(100);
        this.pageSize = drawViewList.size();
        initPageSize();
        if (tvMiniTip != null) {
            tvMiniTip.setVisibility(View.GONE);
        }
        setRlUploadState(false);
        setCanClick(true);
        mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);
        // Jumps once to the page selected when this screen was opened. isNotJump is cleared so
        // later loads start at the canvas instead.
        if (this.imageIndex > 0 && isNotJump) {
            setChecked(mToolbar.mPaintButton.getId());
            this.currentPage = this.imageIndex;
            mCheckWorkAdapter.setmSelectPosition(this.currentPage - 1);
            toPage(this.currentPage);
            scrollView_contain.getLayoutManager().scrollToPosition(this.currentPage - 1);
            isNotJump = false;
            return;
        }
        initCanvas();
    }

    /**
     * 处理选中文件，转为图片
     */
    private void processFile(String path) {
        FileProcess.processImage(this, path, originalImageDir, new ImagePath() {
            @Override
            public void imagePath(List<String> imagePaths) {
                if (ObjectUtils.isEmpty(imagePaths)) {
                    return;
                }
                // The image paths may arrive off the main thread, so initPath, which creates and
                // lays out views, is posted to the main looper.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(()
                        -> initPath(imagePaths));
            }

            @Override
            public void finish() {
                dismissLoadingDialog();
            }
        });
    }

    // 删除指定页
    public void deleteImage(int deletePosition) {
        int picSize = imagePathName.size();
        if (picSize != 0 && deletePosition <= picSize) {
            // The page id is read before the lists are removed from, because removal shifts every
            // later position. Text, tag, audio and video items are keyed by this id, not by
            // position.
            int deleteId = pidList.get(deletePosition);
            YXTLog.i("当前ID", pidList + "   删除 " + deleteId);

            File file = new File(imagePathList.get(deletePosition));
            if (file.exists())
                file.delete();
            CmdsUtils.getInstance().deletePageCmds(deleteId);
            imagePathList.remove(deletePosition);
            imagePathName.remove(deletePosition);
            list_width.remove(deletePosition);
            list_height.remove(deletePosition);
            drawViewList.remove(deletePosition);
            isAddSign.remove(deletePosition);
            pidList.remove(deletePosition);

            // layoutParamList can be shorter than the page lists, so its removal is guarded
            // separately.
            if (layoutParamList.size() > deletePosition) {
                YXTLog.d(TAG, "layoutParamList移除 " + (layoutParamList.size()) + "  " + deletePosition);
                layoutParamList.remove(deletePosition);
            } else {
                YXTLog.d(TAG, "layoutParamList移除 数组越界异常" + (layoutParamList.size()) + "  " + deletePosition);
            }
            YXTLog.i("当前ID", "删除 cc" + pidList.toString() + "   删除 " + deleteId + " ");
            mTextMap.remove(deleteId);
            mTagMap.remove(deleteId);
            deletePageAllVideo(deleteId);
            deletePageAllAudio(deleteId);
            int size = imagePathList.size();
            // When the last page is gone, the tip shows again, paging resets to 1, and the canvas
            // is cleared below with clicks disabled.
            if (size == 0) {
                tvMiniTip.setVisibility(View.VISIBLE);
                currentPage = 1;
            } else {
                // If the last page was shown and removed, this steps back to the new last page.
                // For example, with 3 pages and currentPage 3, one delete leaves size 2, so
                // currentPage becomes 2.
                if (currentPage == size + 1) {
                    currentPage--;
                }
            }
            mCheckWorkAdapter.setData(imagePathList);
            if (size > 0) {
                mCheckWorkAdapter.setmSelectPosition(currentPage - 1);
                toPage(currentPage);
                setCanClick(true);
            } else {
                imageLayer.removeAllViews();
                setIsCanUndo(false);
                isFirst = true;
                setChecked(-1);
                setCanClick(false);
            }
            setRlUploadState(size == 0);
        }
    }

    private void deletePageAllVideo(int deleteId) {
        // 倒序遍历，删除元素后不会跳过后一个
        for (int i = videoImageList.size() - 1; i >= 0; i--) {
            VideoImageView videoImageView = videoImageList.get(i);
            DeleteView deleteView = videoDeleteImageList.get(i);
            if (videoImageView.getPageId() == deleteId) {
                imageLayer.removeView(videoImageView);
                imageLayer.removeView(deleteView);
                videoImageList.remove(videoImageView);
                videoDeleteImageList.remove(deleteView);
                // Any running compression of this video is cancelled before its id is dropped.
                mRecordVideoTask.cancleCompress(videoImageView.getPath());
                deleteVideoIds(videoImageView.getFileId());
                if (currentIndex > 0) {
                    currentIndex--;
                }
            }
        }
    }

    /**
     * 删除贴入课件的声音文件
     *
     * @param id 当前页ID
     */
    public void deletePageAllAudio(int id) {
        for (int i = audioImageList.size() - 1; i >= 0; i--) {
            if (audioImageList.get(i).pageId == id) {
                // Playback is stopped before the audio file is deleted and its view removed.
                if (audioImageList.get(i).isPlaying) {
                    stopPlayingAudio();
                }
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
     * 删除弹窗
     */
    public void deleteImageDialog(int position) {
        MiniBookOperationDialog dialog = new MiniBookOperationDialog(this, R.style.customDialog, "delete_label", position);
        // The listener is set only if one exists, so the dialog can still show without it.
        if (clickInterface != null)
            dialog.setOnClickListener(clickInterface);
        dialog.show();
    }

    /**
     * 获取编辑次数
     */
    private int getEditorCount(List<DrawingView> mEditorList) {
        if (ObjectUtils.isEmpty(mEditorList))
            return 0;
        int count = mEditorList.size();
        for (DrawingView drawView : mEditorList) {
            if (drawView == null)
                continue;
            // Each non-null view adds its path count and transform count. The list size is added
            // as well, null entries included. For example, views with 3 paths and 1 transform, and
            // with none, give 2 + 4 + 0 = 6.
            count += drawView.drawPathList.size() + drawView.mImageTransformCount;
        }
        return count;
    }

    /**
     * 退出后必要的处理
     */
    private void exitProcess() {
        if (mRecordVideoTask != null) {
            // Pending video compressions are closed before the screen finishes.
            mRecordVideoTask.closeAllCompress();
        }
        // Listeners of this broadcast learn that the correction screen is closing.
        Intent intent = new Intent("close_check_homework");
        sendBroadcast(intent);
        initPaint();
        finish();
    }

    /**
     * 设置是否可点击
     *
     * @param isCanClick true 可点击，  false 禁止点击
     */
    private void setCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }

    /**
     * 是否禁止点击
     *
     * @return true 禁止
     */
    private boolean forbiddenClick() {
        // Clicks are only ever blocked in mini-book mode. Outside it, isCanClick has no effect
        // here.
        return mIsMiniBook && !isCanClick;
    }

    /**
     * 关闭上传相关的dialog和加载框
     */
    private void dialogDismiss() {
        if (uploadVideoDialog != null) {
            uploadVideoDialog.dismiss();
        }
        dismissLoadingDialog();
    }

    private void sendMiniBookFail() {
        // runOnUiThread lets this be called from any thread, since it touches dialogs.
        runOnUiThread(() -> {
            dialogDismiss();
            // mIsCreated picks the message for a new mini-book rather than a saved one.
            FunctionUtil.showMiniBookDialog(CheckHomeWorkActivity.this, false, mIsCreated ? R.string.minibook_new_failed : R.string.group_invite_save_fail, () -> {

            });
        });
    }

    private void sendMiniBookSucceed() {
        runOnUiThread(() -> {
            dialogDismiss();
            // The local annotation files are removed once the save succeeds. The screen finishes
            // only after the user dismisses the dialog and the refresh broadcast is sent.
            FileUtils.deleteFile(mAnnotationRootPath, false);
            FunctionUtil.showMiniBookDialog(CheckHomeWorkActivity.this, true, mIsCreated ? R.string.minibook_new_succeed : R.string.group_invite_save_succ, () -> {
                Intent intent = new Intent("notity_minibook_refresh");
                sendBroadcast(intent);
                finish();
            });
        });
    }

    /**
     * 获取气泡标签显示的左上角位置
     */
    private List<Integer> getLeftTop(boolean isAlert, int pointerFixX) {
        // If no stored position exists, the caller's X and this Y offset are returned unchanged.
        int pointerFixY = processYOffSet(isAlert);
        List<Integer> list = getPositionList();
        if (list == null || list.isEmpty()) {
            YXTLog.i("气泡位置", "getLeftTop 老模式");
        } else {
            YXTLog.i("气泡位置", "getLeftTop 新模式");
            int startX;
            if (list.size() > 2) {
                startX = (list.get(2));
            } else {
                startX = 0;
            }
            // Position entries are X at 0, Y at 1 and an optional start X at 2. The bubble sits 10
            // px right of that point and is lifted 10 dp (pad) or 5 dp with a start X, or 30 dp /
            // 15 dp without one.
            pointerFixX = (startX + list.get(0)) + 10;
            pointerFixY = list.get(1) - (list.size() > 2 ? ViewUnitConversionUtil.dp2px(this, MainApplication.getApplication().isPad() ? 10 : 5) : ViewUnitConversionUtil.dp2px(this, MainApplication.getApplication().isPad() ? 30 : 15));
            List<Integer> xyList = HomeworkUtil.getXY(this, pointerFixX, pointerFixY);
            pointerFixX = xyList.get(0);
            pointerFixY = xyList.get(1);
        }
        list = new ArrayList<>();
        list.add(pointerFixX);
        list.add(pointerFixY);
        return list;
    }

    /**
     * 获取气泡图片的最高点
     */
    public int getPointMaxHeight() {
        YXTLog.i("气泡位置", "getMaxHeight   限制高度：" + zoomDrawLayout.getHeight());
        return zoomDrawLayout.getHeight();
    }

    /**
     * 获取气泡图片的最高点
     */
    public int getImageMaxHeight() {
        List<Integer> locationInScreen = ScreenUtils.getLocationInScreen(zoomDrawLayout);
        YXTLog.i("气泡位置", getRatio() + "  getImageMaxHeight   总共：" + (locationInScreen.get(1) + (zoomDrawLayout.getHeight())));
        // The top of the zoom layout on screen plus its height gives its bottom edge in screen
        // coordinates.
        return locationInScreen.get(1) + (zoomDrawLayout.getHeight());
    }

    /**
     * 获取点击位置处
     *
     * @param x X位置
     * @param y Y位置
     */
    public List<Integer> getBubbleXY(int x, int y) {
        YXTLog.i("气泡边界", x + "  " + y);
        // Negative coordinates are clamped to 0 before the right and bottom edges are checked.
        x = x < 0 ? 0 : x;
        y = y < 0 ? 0 : y;
        int width = ViewUnitConversionUtil.dp2px(this,
                MainApplication.getApplication().isPad() ? 140 : 70);
        int height = ViewUnitConversionUtil.dp2px(this,
                MainApplication.getApplication().isPad() ? 60 : 30);
        int currentWidth = getCurrentWidth();
        int currentHeight = getCurrentHeight();
        // The bubble box, 140x60 dp on pad and 70x30 dp otherwise, is pulled back inside the
        // current area. For example, at 3x density the width is 210 px, so with an area 1000 px
        // wide, x 900 becomes 790.
        if (x + width > currentWidth)
            x = currentWidth - width;
        if (y + height > currentHeight)
            y = currentHeight - height;
        YXTLog.i("气泡边界11", x + "  " + y);
        List<Integer> list = new ArrayList<>();
        list.add(x);
        list.add(y);
        return list;
    }
}
