package cn.briretix.yxt.homework;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.AppraiseGlobalLoading;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.model.CommentInfo;
import cn.briretix.yxt.homework.popup.EraserPopupWindow;
import cn.briretix.yxt.homework.preview.CheckWorkAdapter;
import cn.briretix.yxt.homework.tag.TagSpUtil;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.homework.util.ZySpUtil;
import cn.briretix.yxt.homework.view.DrawingView;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.homework.view.ImageViewSign;
import cn.briretix.yxt.homework.view.MyText;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Homework annotation editor.
 */
public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {
    private static final String TAG;
    public ArrayList<DrawingView> drawViewList = new ArrayList<>();
    public final Map<Integer, List<MyText>> mTextMap = new HashMap<>();//存放文本框
    public final Map<Integer, List<MyText>> mTagMap = new HashMap<>();//存放标签
    public ArrayList<Integer> pidList = new ArrayList<>();
    public String evaluate_label2;
    public String evaluate_score;
    public String evaluate_comment;
    public MediaPlayer mediaPlayer;
    public ImageLayer imageLayer;
    public int signLayoutWidth;
    public int signLayoutHeight;
    public LoadingDialog myDialog;
    //  当前正在播放的语音/视频的文件名
    private String currentplayingName;
    //图片名集
    private final ArrayList<String> imagePathName = new ArrayList<>();
    //原图、旋转后的宽、高  参数
    private final ArrayList<RotateWH> layoutParamList = new ArrayList<>();
    //图片是否加了叉
    private final ArrayList<Boolean> isAddSign = new ArrayList<>();
    private final JSONArray cmdPic = new JSONArray();
    private final ArrayList<String> imagePathList = new ArrayList<>();// 回显,Pad端要刷新左侧缩略图
    /**
     * 1-based; list lookups use currentPage - 1.
     */
    public int currentPage = 1;// 当前页
    private int pageSize;
    private int bitStatus = 0;
    public String ss_something = "";
    private boolean mIsDraft;
    private boolean mIsCoursewareAnnotation;
    /**
     * rcmds 批注数据，用于回显批注
     */
    private JSONArray rcmdsInfoPlist;
    //----------------小绘本
    private boolean mIsMiniBook;//作业批注or小绘本批注
    private long mPigaiStartTime;//批注开始的时间
    private boolean mIsCreated;//是否是created状态
    //----------------作业/小绘本共用
    private String mAnnotationRootPath;//作业批注的路径
    private AnnotationParams mAnnotationParams;//携带参数
    private int mNextEditorCount;
    private int mLastEditorCount;
    private Toolbar mToolbar;
    private EraserPopupWindow mEraserPopupWindow;
    private final List<Integer> list_width;
    private final List<Integer> list_height;
    private CheckWorkAdapter mCheckWorkAdapter;
    private Handler mTimingStorageHandler;
    private Gson mGson;
    private View view;
    private final Runnable mTimingStorageRunnable;

    static class RotateWH {
        int oWidth;//原图宽
        int oHeight;//原图高
        int rWidth;//旋转后宽
        int rHeight;//旋转后高

        public RotateWH(int oWidth, int oHeight, int rWidth, int rHeight) {
            this.oWidth = oWidth;
            this.oHeight = oHeight;
            this.rWidth = rWidth;
            this.rHeight = rHeight;
        }
    }

    /**
     * 处理infoPlist数据
     *
     * @param infoplist JSON 字符串，cmds 中 cmd 为 201 的 content 下标为 0 的元素代表图片名称
     */
    public void dealInfoPlist(String infoplist) {
        try {
            JSONObject o_json = new JSONObject(infoplist);
            JSONArray a_cmds;

            getCurrentMessage(o_json);
            // Runs before cmds and rcmds are read, so both are read from the object after upgrade.
            upgrade(o_json, "8.1");

            String stringCmds = o_json.optString("cmds");

            // A missing rcmds key becomes an empty array, so isCommented changes nothing.
            String stringRcmd = o_json.optString("rcmds", "[]");
            this.rcmdsInfoPlist = new JSONArray(stringRcmd);
            isCommented(rcmdsInfoPlist);// 是否有批注信息

            a_cmds = new JSONArray(stringCmds);
            for (int i = 0; i < a_cmds.length(); i++) {
                JSONArray item = new JSONArray(a_cmds.get(i).toString());
                // Indexes 1 and 2 of each cmd must be JSON integers for these casts. Index 4 is an
                // array whose first element is the image name.
                int command = (Integer) item.get(1);// 代表命令
                if (command == 201) {// card 为 201
                    cmdPic.put(item);//将获得的所有cmds数组里的cmd为201的数组存起来
                    pidList.add((Integer) item.get(2));
                    // cmdPic, pidList and imagePathName grow together, one entry per 201 cmd, in
                    // cmds order. Index i in each refers to the same page.
                    JSONArray content = new JSONArray(item.get(4).toString());// content下标为0，表示图片名称
                    imagePathName.add(content.get(0).toString());//第一维数组保存图片名集合
                }
            }

        } catch (JSONException e) {
            YXTLog.e(TAG, "dealInfoPlist " + e.toString());
        }

    }

    /**
     * 处理小绘本批注的数据
     *
     * @param infoplist JSON 字符串，包含 rcmds
     */
    public void dealMiniBookInfoPlist(String infoplist) {

        // Empty or null input returns at once and leaves rcmdsInfoPlist as it was.
        if (TextUtils.isEmpty(infoplist)) return;

        try {
            JSONObject o_json = new JSONObject(infoplist);
            getCurrentMessage(o_json);
            upgrade(o_json, "8.1");

            String stringRcmds = o_json.optString("rcmds", "[]");
            rcmdsInfoPlist = new JSONArray(stringRcmds);
            isCommented(rcmdsInfoPlist);

            //遍历 rcmds，收集图片命令
            for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
                JSONArray item = new JSONArray(rcmdsInfoPlist.get(i).toString());
                int command = (Integer) item.get(1);// 代表命令
                // Here image cmds come from rcmds, and imagePathName is not filled.
                if (command == 201) {
                    // card 为 201
                    cmdPic.put(item);//将获得的所有cmds数组里的cmd为201的数组存起来
                    pidList.add((Integer) item.get(2));
                }
            }

        } catch (JSONException e) {
            YXTLog.e(TAG, "dealInfoPlist " + e);
        }
    }

    /**
     * 当前讲评的信息
     *
     * @param o 讲评的真实内容
     */
    private void getCurrentMessage(JSONObject o) {//获取当前讲评数据
        if (o.has("commentInfo")) {
            try {
                JSONObject json = o.getJSONObject("commentInfo");
                evaluate_label2 = CommentInfo.getGrade(json, evaluate_label2);
                evaluate_score = CommentInfo.getScore(json, evaluate_score);
                evaluate_comment = CommentInfo.getComment(json, evaluate_comment);

                if (!TextUtils.isEmpty(evaluate_comment)) {
                    // An existing ss_something is kept; the comment only fills it when empty.
                    if (TextUtils.isEmpty(ss_something)) {
                        ss_something = evaluate_comment;
                    }
                }
            } catch (Exception e) {
                YXTLog.e(TAG, "error: " + e);
            }

        }

    }

    /**
     * 获取所有 drawing 页面的笔迹数量
     *
     * @return 笔迹数量之和
     */
    private int getDrawPathCounts(boolean isChangedTemplate) {
        // An empty or null list, and null entries, add nothing to the count.
        if (ObjectUtils.isEmpty(drawViewList)) return 0;

        int drawCounts = 0;
        for (DrawingView drawingView : drawViewList) {
            if (drawingView == null) continue;
            drawCounts += drawingView.getDrawPathCounts(isChangedTemplate);
        }

        YXTLog.i(TAG, "Get drawing path counts: " + drawCounts);
        return drawCounts;
    }

    //是否有过批注
    public void isCommented(JSONArray rcmdsInfoPlist) {
        for (int i = 0; i < rcmdsInfoPlist.length(); i++) {
            try {
                JSONArray rarmdItem = new JSONArray(rcmdsInfoPlist.get(i).toString());
                // optInt gives 0 for a missing index, so such entries never count as annotated.
                int contentAllSign = rarmdItem.optInt(1);
                if (contentAllSign == 205
                        || contentAllSign == 302
                        || contentAllSign == 220
                        || contentAllSign == 201) { //有过批注
                    // bitStatus is only ever raised to 1 here, never reset. An entry that fails to
                    // parse is logged and the loop continues.
                    bitStatus = 1;
                }
            } catch (JSONException e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }
    }

    /**
     * 总批注数 = 历史多笔数 + 新多笔数
     */
    private void initData() {
        // The Handler binds to the looper of the calling thread, so the storage runnable runs
        // there.
        mTimingStorageHandler = new Handler();
        mPigaiStartTime = System.currentTimeMillis();
        mGson = new Gson();//用来json解析
        initLeftToolbar();
        //作业批注 or 小绘本批注
        if (mIsMiniBook) {
            //是否显示讲评批注课件的加载框
            if (mIsCreated && !mIsDraft && mIsCoursewareAnnotation) {
                showLoadingDialog();
                downloadCourseware(mAnnotationParams.getWorkFileUrl());
            }
            //历史总数+多笔类总数
            mNextEditorCount = mLastEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmdsInfoPlist) + getEditorCount(drawViewList);
            //启动定时器
            mTimingStorageHandler.postDelayed(mTimingStorageRunnable, 10000L);
        } else {
            int size = imagePathName.size();
            // With no images there is no loading dialog, no page setup and no storage timer.
            if (size == 0) return;
            TagSpUtil.setCurrentSelectedIndex(0);// 初始选中第一个标签
            showLoadingDialog();
            for (int i = 0; i < size; i++) {
                String path = mAnnotationRootPath + "/rcmds/" + imagePathName.get(i);
                if (imagePathName.get(i).contains("/")) {//容错处理
                    // Only the second segment of the name is kept. "a/b.png" becomes rcmds/b.png,
                    // and "a/b/c.png" becomes rcmds/b.
                    path = mAnnotationRootPath + "/rcmds/" + imagePathName.get(i).split("/")[1];
                }
                YXTLog.d(TAG, path + "图片路径存在：" + new File(path).exists());
                imagePathList.add(path);
                DrawingView drawingView = new DrawingView(this);
                //生成bitmap可能较慢
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    YXTLog.d(TAG, "初始化图片时bitmap为null");
                    ToastUtil.showShort(mContext, "未找到对应图片，建议退出重进");
                    // A skipped image gets no DrawingView, no size entry, no isAddSign flag and no
                    // layoutParamList entry. Its path stays in imagePathList, and its pid stays in
                    // pidList.
                    continue;
                }
                //单位px
                list_width.add(bitmap.getWidth());
                list_height.add(bitmap.getHeight());
                drawingView.setLayoutParams(dealWidthRation(bitmap));
                drawingView.setImagePath(path);
                //添加一张drawing的同时添加一个是否加了叉的标志
                drawViewList.add(drawingView);
                isAddSign.add(false);
            }
            dismissLoadingDialog();
            //Pad端左侧刷新
            if (DeviceUtil.isPad() && imagePathList.size() > 1) {
                // Thumbnails are set only on a pad with more than one image path.
                mCheckWorkAdapter.setData(imagePathList);
            }
            syncPadThumbnailStripVisibility();
            //设置容器宽高，X 偏移 100
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getCurrentWidth(), getCurrentHeight());
            imageLayer.setLayoutParams(lp);
            imageLayer.setX(100.0F);
            pageSize = drawViewList.size();
            // Both counters start equal: history annotations plus editor items. The storage
            // runnable first runs 10 s later.
            initPageSize();
            //历史总数+多笔类总数
            mNextEditorCount = mLastEditorCount = CmdsUtils.getInstance().getTotalAnnotationCounts(rcmdsInfoPlist) + getEditorCount(drawViewList);
            //启动定时器
            mTimingStorageHandler.postDelayed(mTimingStorageRunnable, 10000L);
        }
    }

    private void showLoadingDialog() {
        // Each call replaces myDialog, so dismissLoadingDialog only reaches the last dialog
        // created.
        this.myDialog = CustomProgressDialog.getMyDialog(this, R.string.loading, true);
        if (this.myDialog != null) {
            if (!this.myDialog.isShowing()) {
                this.myDialog.show();
            }
        }
    }

    private void showSendingDialog() {
        this.myDialog = CustomProgressDialog.getMyDialog(this, R.string.sending_homework, false);
        if (this.myDialog != null && !this.myDialog.isShowing()) {
            this.myDialog.show();
        }
    }

    private void showAppraiseSendingLoading() {
        if (ZySpUtil.getIsSkipInfo()) {
            AppraiseGlobalLoading.begin(this, R.string.sending_homework);
            return;
        }
        showSendingDialog();
    }

    private void dismissAppraiseSendingLoading() {
        // Both are dismissed, so this works whichever loader showAppraiseSendingLoading chose.
        AppraiseGlobalLoading.dismiss();
        dismissLoadingDialog();
    }

    private void finishAppraiseWithHostLoadingHandoff(String checkNextState) {
        // 把全局加载框交给宿主继续显示
        AppraiseGlobalLoading.updateMessage(this, R.string.appraise_switch_to_next_homework);
        // The global loader is handed off and not dismissed before finish, so it stays up while
        // the next homework is loaded.
        AppraiseGlobalLoading.handoffToHost(R.string.appraise_switch_to_next_homework);

        // Listeners of "pizhu_succ" get the state under "data", and check_next_state is always 0
        // here.
        Intent intentSuccess = new Intent("pizhu_succ");
        intentSuccess.putExtra("data", checkNextState);
        intentSuccess.putExtra("check_next_state", 0);
        mContext.sendBroadcast(intentSuccess); // 通知批注成功
        initPaint();
        finish();
    }

    private void dismissLoadingDialog() {
        if (this.myDialog != null && this.myDialog.isShowing()) {
            this.myDialog.dismiss();
        }
    }

    /**
     * 按命令类型重绘批注控件的位置
     *
     * @param everycmd 单个cmd
     * @param cmds     data
     */
    private void initAllCmds(JSONArray everycmd, JSONArray cmds, boolean isOpen) {
        //（当前画布宽、高值/初始宽、高值） X:1000/500=2
        float width_magnif = (float) getCurrentWidth() / 500.0f;
        // Scale relative to a 500 px reference width. For example, a 1000 px canvas gives 2.0.
        // Tags (220) and text boxes (302) do not take the scale, and unlisted command codes are
        // ignored.
        try {
            if (Integer.parseInt(everycmd.get(1).toString()) == 203) {
                initAudioImage(cmds, everycmd, width_magnif, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 209) {
                initAudioImage(cmds, everycmd, width_magnif, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 210) {
                initVideoImage210(cmds, everycmd, width_magnif, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 208) {
                initVideoImage(cmds, everycmd, width_magnif, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 220) {
                initTag(everycmd, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 302) {
                initTextBox(everycmd, isOpen);
            } else if (Integer.parseInt(everycmd.get(1).toString()) == 206) {
                initRightSign(cmds, everycmd, width_magnif, isOpen);
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Failed to initialize control position. " + e);
        }
    }

    // 隐藏橡皮擦大小弹窗
    public void setEraserSizeLayoutGone() {
        if (mEraserPopupWindow != null && mEraserPopupWindow.isShowing())
            mEraserPopupWindow.dismiss();
    }

    /**
     * 判断当前选中的标记类型
     *
     * @return -1未选中标记，0代表是对号，1代表是错误
     */
    public int getSignType() {
        // The right button wins when both are checked.
        if (mToolbar.mRightButton.getChecked()) {
            return 0;
        } else if (mToolbar.mErrorButton.getChecked()) {
            return 1;
        }

        return -1;
    }

    //删除文本框或标签
    public void removeTagOrTextBox(MyText myText) {
        //删除文本内容
        if (myText.textType == MyText.TextType.TEXT) {
            // The current page's pid must already have a list in the map; otherwise get returns
            // null and remove throws.
            mTextMap.get(pidList.get(currentPage - 1)).remove(myText);
        } else {
            mTagMap.get(pidList.get(currentPage - 1)).remove(myText);
        }

        imageLayer.removeView(myText);
    }

    /**
     * 添加对/错标记
     */
    public void addMarking(float downx, float downy) {
        int type;
        if (ImageViewSign.isMarking(type = getSignType())) {
            //当前页面宽高
            int[] WH = getCurrentWH();
            //标记控件宽，高
            int _width = signLayoutWidth;
            int _height = signLayoutHeight;

            float a = downx;
            float b = downy;
            //超出右边缘时回退
            if (_width + downx > WH[0]) {
                // The sign is pulled back to half its own size from the edge. With page width 800,
                // sign width 60 and a tap at x 780, x becomes 770. _width / 2 is integer division.
                a = WH[0] - _width / 2;
            }
            //超出下边缘时回退
            if (_height + downy > WH[1]) {
                b = WH[1] - _height / 2;
            }

            addSign((int) a, (int) b, type, true);
        }
    }

    //如果点击了语音按钮，把播放的语音icon显示出来
    public void showDeleteAudioIcon(String name) {
        //先让之前显示出来的icon消失
        dismissDeleteIcon();
        // Clearing first keeps at most one delete icon visible; getDeleteAudio must find a view
        // for name.
        getDeleteAudio(name).showDeleteIcon();
    }

    //如果点击了视频按钮，把播放的视频icon显示出来
    public void showDeleteVideoIcon(String name) {
        //先让之前显示出来的icon消失
        dismissDeleteIcon();
        getDeleteVideo(name).showDeleteIcon();
    }

    /**
     * 计算原图与旋转后的宽高并记录，返回铺满父容器的 LayoutParams
     *
     * @param bitmap
     */
    public LinearLayout.LayoutParams dealWidthRation(Bitmap bitmap) {
        // 获取屏幕的尺寸
        Display display = getWindowManager().getDefaultDisplay();
        // 获得bitmap的尺寸
        int bwidth = bitmap.getWidth();
        int bheight = bitmap.getHeight();
        // 定义预定宽高
        float width_ok = display.getWidth() - ViewUtil.dp2px(this, 30);
        float height_ok = display.getHeight() - ViewUtil.dp2px(this, 170);

        int width, height;//旋转后的宽高

        int wasmall = 0, hasmall = 0;
        RotateWH rotateWH;
        // 判断如果图片的长宽比值大于宽高比值
        if ((bwidth) / (bheight) >= (width_ok) / (height_ok)) {// 如果图片过宽
            wasmall = (int) width_ok;
            hasmall = (int) (bheight * width_ok / bwidth);
            width = (int) width_ok;
            height = (int) (bwidth * width_ok / bheight);
        } else {// 如果图片过长
            wasmall = (int) width_ok;
            hasmall = (int) (bheight * width_ok / bwidth);
            width = (int) width_ok;
            height = (int) (bwidth * width_ok / bheight);

        }
        rotateWH = new RotateWH(wasmall, hasmall, width, height);

        if (mIsMiniBook) {
            // In mini book mode, once image names exist, the entry is inserted at index
            // currentPage, just after the current 1-based page. currentPage must not exceed the
            // list size, or add throws IndexOutOfBoundsException.
            if (imagePathName.isEmpty()) {
                layoutParamList.add(rotateWH);
            } else {
                //插入到当前页位置
                layoutParamList.add(currentPage, rotateWH);
            }
        }else {
            layoutParamList.add(rotateWH);
        }

        YXTLog.d(TAG, "layoutParamList当前size= " + layoutParamList.size());
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    }


    /**
     * 获取当前页宽高
     */
    public int[] getCurrentWH() {
        // Unlike getCurrentWidth, there is no bounds check here, so the current page must already
        // have a DrawingView and a RotateWH.
        float rotatex = drawViewList.get(currentPage - 1).getRotatex();

        RotateWH rotateWH = layoutParamList.get(currentPage - 1);

        int _width;
        int _height;
        // At 0° or 180° the original pair applies; at any other angle the rotated pair applies.
        if ((rotatex) % 180.0F == 0.0F) {
            _width = rotateWH.oWidth;
            _height = rotateWH.oHeight;
        } else {
            _width = rotateWH.rWidth;
            _height = rotateWH.rHeight;
        }

        return new int[]{_width, _height};
    }

    /**
     * 获取当前页的旋转角度
     *
     * @return 旋转角度，当前页不存在时为 0
     */
    private int getRotate() {
        float rotate = 0;
        // 当前页存在时取其旋转角度
        if (drawViewList.size() > currentPage - 1) {
            rotate = (drawViewList.get(currentPage - 1).getRotatex());
        }

        return (int) (rotate);
    }

    public int getCurrentWidth() {
        int size = layoutParamList.size();

        // With no entry for the current page, the activity is finished and 0 is returned, so
        // callers get a zero size.
        if (ObjectUtils.isOutOfBounds(layoutParamList, currentPage - 1)) {
            YXTLog.i(TAG, "Array overreach on getCurrentWidth. size: " + size + ","
                    + "currentPage: " + currentPage);
            finish();
            return 0;
        }

        int rotate = getRotate();
        RotateWH rotateWH = layoutParamList.get(currentPage - 1);
        int width;

        if (rotate % 180 == 0) {// 判断当前角度是否不需要转换width与height
            width = rotateWH.oWidth;
        } else {
            width = rotateWH.rWidth;
        }

        YXTLog.i(TAG, "Get current page width. " + width);
        return width;
    }

    public int getCurrentHeight() {
        int size = layoutParamList.size();

        if (ObjectUtils.isOutOfBounds(layoutParamList, currentPage - 1)) {
            YXTLog.i(TAG, "Array overreach on getCurrentHeight. size: " + size + ","
                    + "currentPage: " + currentPage);
            finish();
            return 0;
        }

        int rotate = getRotate();
        RotateWH rotateWH = layoutParamList.get(currentPage - 1);// 获取原图宽高
        int height;

        if (rotate % 180 == 0) {// 判断当前角度是否是0或180度，不需要转换width与height
            height = rotateWH.oHeight;
        } else {
            height = rotateWH.rHeight;
        }

        YXTLog.i(TAG, "Get current page height. " + height);
        return height;
    }

    @Override
    protected void onResume() {
        super.onResume();
        YXTLog.d(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        YXTLog.d(TAG, "onPause");
        //如果界面切到后台，则停止音频的播放
        stopPlayingAudio();
        // Audio is stopped before the superclass pause runs.
        super.onPause();
    }

    //停止并释放正在播放的音频
    public void stopPlayingAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the player makes a second call skip stop and release. stopAllAudio runs only
            // when a player existed.
            mediaPlayer = null;
            stopAllAudio();
        }
        // Cleared even when nothing was playing.
        currentplayingName = "";
    }
}
