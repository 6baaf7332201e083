/*
 * Lets the user drag marking, audio and video icons placed on a homework image, long-press them to
 * reveal delete icons, and tap them to play or delete. The Builder collects the activity, the view
 * and its id, a start offset, a size and the move limits. build() checks these, adds the view to
 * the activity's imageLayer and registers this object as its touch listener. onTouch then drives
 * each gesture: DOWN records coordinates, MOVE clamps the new bounds and passes them to dragImage,
 * and UP either writes the final position into the CmdsUtils command list or treats the gesture as
 * a click.
 */
package com.briretix.student.lib.homework.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.util.CmdsUtils.Protocol;
import com.briretix.student.lib.mini.minibook.FunctionUtil;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The view id chosen in Builder.setView is the only thing that selects behaviour here, so every
 * branch below compares v.getId() against the constants that follow.
 */
public class DragView implements View.OnTouchListener {

    private static final String TAG = DragView.class.getName();
    // 音频移动
    public static final int AUDIO_MOVE = 11;
    // 音频删除
    public static final int AUDIO_DELETE = 12;
    // 视频移动
    public static final int VIDEO_MOVE = 13;
    // 视频删除
    public static final int VIDEO_DELETE = 14;
    // 左右移动ID
    public static final int RIGHT_MOVE = 10;
    // 左右删除ID
    public static final int RIGHT_DELETE = 9;
    // 本地视频ID
    public static final int LOCAL_VIDEO = 15;
    /*任务的建造者*/
    private Builder mBuilder;
    /*上一次触摸的坐标*/
    private int mLastX = 0;
    /**
     * Overwritten after every MOVE, so dx and dy are small steps from the previous event rather
     * than offsets from the down point.
     */
    private int mLastY = 0;
    /*是否处于拖动状态结果*/
    private boolean mTouchResult = false;
    // 状态栏高度
    private int mStatusBarHeight;
    // 屏幕宽度
    private int mScreenWidth;
    // 屏幕高度
    private int mScreenHeight;
    // 按下时的x y 坐标
    private int mStartX;
    /**
     * Fixed for the whole gesture so that ACTION_UP can compare total travel against the 8 px
     * click threshold.
     */
    private int mStartY;
    // 音频的删除控件
    private DeleteView deleteView;
    // 删除控件相对拖动控件的边距
    int leftMargin = 0;
    /**
     * Set lazily to 7dp and 8dp by dealBorderEdge the first time either one is still zero.
     */
    int bottomMargin = 0;
    // 是否是长按事件
    private boolean isLongClick;
    // 按下时当前的x y 坐标
    private float xDown;
    /**
     * View-local coordinates, compared in isLongPressed with the local coordinates of the UP
     * event.
     */
    private float yDown;

    /**
     * Reached only through Builder.build and createDragView, which have already rejected a null
     * builder, activity or view.
     */
    private DragView(Builder builder) {
        this.mBuilder = builder;
        initDragView();
    }

    /**
     * 获取拖曳的view
     */
    public View getDragView() {
        return mBuilder.view;
    }

    /**
     * 获取Activity
     */
    public Activity getActivity() {
        return mBuilder.activity;
    }

    /**
     * 是否需要靠近边界
     */
    public boolean getNeedNearEdge() {
        return mBuilder.needNearEdge;
    }

    public void setNeedNearEdge(boolean isNeedNearEdge) {
        this.mBuilder.needNearEdge = isNeedNearEdge;
    }

    /**
     * 初始化浮动的View
     */
    private void initDragView() {
        if (getActivity() == null) {
            throw new NullPointerException("the activity is null");
        }
        if (mBuilder.view == null) {
            throw new NullPointerException("the dragView is null");
        }
        // 如果Activity已经销毁则直接返回
        if (mBuilder.activity.isDestroyed()) {
            // A destroyed activity leaves the DragView inert: the view is never added to the
            // layout and gets no touch listener.
            return;
        }
        // 获取屏幕的宽和高
        WindowManager wmManager = (WindowManager) getActivity().getSystemService(Activity.WINDOW_SERVICE);
        if (wmManager != null) {
            // Width and height come from the resource display metrics; the WindowManager lookup
            // only decides whether they are read at all.
            DisplayMetrics outMetrics1 = getActivity().getResources().getDisplayMetrics();
            // 屏幕宽度
            mScreenWidth = outMetrics1.widthPixels;
            // 屏幕高度
            mScreenHeight = outMetrics1.heightPixels;

        }

        // The first placement uses WRAP_CONTENT, whereas createLayoutParams later uses
        // Builder.size for both dimensions.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(mBuilder.defaultLeft, mBuilder.defaultTop, 0, 0);
        // The view is positioned by its left and top margins inside imageLayer, which is why each
        // later move is saved by rebuilding the margins.
        mBuilder.activity.imageLayer.addView(getDragView(), lp);
        // 加入事件拦截
        getDragView().setOnTouchListener(this);

    }

    /**
     * 创建移动View
     */
    private static DragView createDragView(Builder builder) {
        // Repeats the null checks so that a bad builder fails here, before the constructor starts
        // adding views.
        if (builder == null) {
            throw new NullPointerException("the param builder is null when execute method createDragView");
        }
        if (builder.activity == null) {
            throw new NullPointerException("the activity is null");
        }
        if (builder.view == null) {
            throw new NullPointerException("the view is null");
        }
        return new DragView(builder);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction() is not masked, so pointer down and up events from a second finger match no
        // case and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every new gesture so that an earlier drag does not keep suppressing
                // clicks.
                mTouchResult = false;
                // 记录点击的坐标
                xDown = event.getX();
                yDown = event.getY();
                // Raw screen coordinates stay stable while the view moves under the finger; local
                // coordinates would shift with it.
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                mStartX = mLastX;
                mStartY = mLastY;
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取x,y轴的偏距
                int dx = (int) ((event.getRawX() - mLastX) / mBuilder.activity.getRatio());
                int dy = (int) ((event.getRawY() - mLastY) / mBuilder.activity.getRatio());
                // 获取原始的l、t、r、b 加上偏置即为新的（x,y）
                int left = v.getLeft() + dx;
                // Clamps the left edge to 0 first; the right-edge clamp below runs afterwards and
                // wins if both apply.
                if (left < 0) {
                    left = 0;
                }
                int right = v.getWidth() + left;
                // Shifts the view back while keeping its width, e.g. width 100 and max 1000 with
                // left 950 gives right 1050, then right 1000 and left 900.
                if (right > mBuilder.moveMaxWidth) {
                    right = mBuilder.moveMaxWidth;
                    left = right - v.getWidth();
                }

                int top = v.getTop() + dy;
                if (top < 0) {
                    top = 0;
                }
                int bottom = v.getHeight() + top;
                if (bottom > mBuilder.moveMaxHeight) {
                    bottom = mBuilder.moveMaxHeight;
                    top = bottom - v.getHeight();
                }
                // Each movable type is dragged only while its delete icon is visible, meaning a
                // long press has armed it; otherwise MOVE only updates the last coordinates.
                if (v.getId() == RIGHT_MOVE) {
                    if (((ImageViewSign) v).deleteIconVisible) {
                        dragImage(v, left, top, right, bottom, dx, dy);
                    }
                } else if (v.getId() == AUDIO_MOVE) {
                    AudioImageView audioView = (AudioImageView) v;
                    // The delete view looked up by sign is dereferenced directly, so every audio
                    // icon is expected to have a matching delete view.
                    DeleteView deleteAudio = mBuilder.activity.getDeleteAudio(audioView.sign);
                    if (deleteAudio.deleteIsVisible) {
                        dragImage(v, left, top, right, bottom, dx, dy);
                    }
                } else if (v.getId() == VIDEO_MOVE) {
                    VideoImageView videoView = (VideoImageView) v;
                    DeleteView deleteVideo = mBuilder.activity.getDeleteVideo(videoView.getSign());
                    if (deleteVideo.deleteIsVisible) {
                        dragImage(v, left, top, right, bottom, dx, dy);
                    }
                }

                // 记录最后一次移动坐标
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Checked on every UP, including after a drag, but a drag rarely qualifies because
                // a long press allows at most 10 px of local movement.
                isLongClick = dealLongClick(v, event);
                YXTLog.i(TAG,"Coordinate of view on onTouch："+v.getLeft() +","+v.getTop());
                // layout() alone is undone by the next layout pass, so the current left and top
                // are turned into margins to make the position stick.
                if (v.getId() == AUDIO_MOVE || v.getId() == VIDEO_MOVE) {
                    // deleteView is whichever delete view dragImage last cached, and it is
                    // re-anchored in the same way as its icon.
                    v.setLayoutParams(createLayoutParams(v.getLeft(), v.getTop(), 0, 0));
                    // 设置删除
                    if (deleteView != null)
                        deleteView.setLayoutParams(createLayoutParams(deleteView.getLeft(), deleteView.getTop(), 0, 0));
                } else if (v.getId() == RIGHT_MOVE) {
                    // Every branch builds the same parameters from the current left and top.
                    v.setLayoutParams(createLayoutParams(v.getLeft(), v.getTop(), 0, 0));
                } else {
                    v.setLayoutParams(createLayoutParams(v.getLeft(), v.getTop(), 0, 0));
                }


                // 计算从ACTION_DOWN到ACTION_UP的偏移量
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                // A move of more than 8 raw px on either axis counts as a drag, e.g. a down at
                // (100,100) and an up at (105,110) differ by 10 in y.
                if (Math.abs(currentX - mStartX) > 8 || Math.abs(currentY - mStartY) > 8) {
                    // 当从点击到松开时x轴或者y轴有所移动的时候则禁用事件的后续参数传递（如onClick）
                    commitPosition(v, (int) v.getX(), (int) v.getY());
                    // Raises the shared CmdsUtils flag that an element was moved.
                    CmdsUtils.getInstance().mIsMoveElement = true;
                    // Returning true consumes the UP so that no click listener fires after a drag.
                    mTouchResult = true;
                } else {
                    // A short, still tap that is not a long press is handled here, and false is
                    // then returned so that ordinary click listeners can also run.
                    if (!isLongClick)
                        viewClick(v);
                }

                break;
        }
        // 此 onTouch 方法返回true时为拖动状态(不响应onClick,onLongClick)
        // 返回false确为onClick或onLongClick事件
        return mTouchResult;
    }

    /**
     * 处理长按
     */
    public boolean dealLongClick(View v, MotionEvent event) {
        // Uses a 500 ms threshold on the event's down and event times, e.g. down at 1000 and up at
        // 1600 with a 4 px move is a long press.
        boolean isLongClick = isLongPressed(xDown, yDown, event.getX(), event.getY(), event.getDownTime(), event.getEventTime(), 500);
        if (isLongClick) {
            CheckHomeWorkActivity activity = mBuilder.activity;
            // 删除ICON消失
            activity.dismissDeleteIcon();
            if (v.getId() == AUDIO_MOVE) {// 音频
                AudioImageView audioView = (AudioImageView) v;
                // Stores a tag on the view marking it as draggable after the long press.
                audioView.setTag(R.id.tag_isCanDrag, true);
                activity.getDeleteAudio(audioView.sign).showDeleteIcon();
            } else if (v.getId() == VIDEO_MOVE) {// 视频
                VideoImageView videoView = (VideoImageView) v;
                videoView.setTag(R.id.tag_isCanDrag, true);
                activity.getDeleteVideo(videoView.getSign()).showDeleteIcon();
            }
        }
        return isLongClick;
    }

    /**
     * 判断长按事件
     */
    private boolean isLongPressed(float x1, float y1,
                                  float x2, float y2,
                                  long downTime, long upTime,
                                  long longPressTime) {
        // The tolerance of 10 px on each axis is inclusive and measured in view-local coordinates.
        float offsetX = Math.abs(x2 - x1);
        float offsetY = Math.abs(y2 - y1);
        long offsetTime = upTime - downTime;
        if (offsetX <= 10 && offsetY <= 10 && offsetTime >= longPressTime) {
            return true;
        }
        return false;
    }


    /**
     * 提交更新
     */
    public void commitPosition(View v, int l, int t) {
        // Element 5 of the element's command list receives its position divided by
        // CmdsUtils.ratioPoint, and the list is stored back by id.
        CmdsUtils cmdsUtils = CmdsUtils.getInstance();
        try {
            if (v.getId() == RIGHT_MOVE) {
                ImageViewSign imageViewSign = (ImageViewSign) v;
                imageViewSign.setMove(true);
                ArrayList<Object> cmds = cmdsUtils.getCmdsById(imageViewSign.getmyId());
                if (ObjectUtils.isEmpty(cmds))
                    return;
                // Only MARKING signs are written, and only when the isOutOfBounds(cmds, 6) check
                // passes before set(5, ...).
                if (imageViewSign.getType() == Protocol.MARKING && !ObjectUtils.isOutOfBounds(cmds, 6)) {
                    String pointStr = "[";
                    // Adds fixed offsets of 5dp and 40dp before scaling, e.g. l=200 at density 2
                    // gives 210 before the division by ratioPoint.
                    pointStr = pointStr + (l + ViewUnitConversionUtil.dp2px(getActivity(), 5)) / CmdsUtils.ratioPoint;
                    pointStr = pointStr + ",";
                    pointStr = pointStr + (t + ViewUnitConversionUtil.dp2px(getActivity(), 40)) / CmdsUtils.ratioPoint;
                    pointStr = pointStr + "]";
                    cmds.set(5, pointStr);
                    cmdsUtils.setCmdsById(imageViewSign.getmyId(), cmds);
                    ((ImageViewSign) v).setxPosition(l + ViewUnitConversionUtil.dp2px(getActivity(), 5));
                    ((ImageViewSign) v).setyPosition(t + ViewUnitConversionUtil.dp2px(getActivity(), 40));
                }
            } else if (v.getId() == AUDIO_MOVE) {// 音频
                AudioImageView audioView = (AudioImageView) v;
                ArrayList<Object> cmds = cmdsUtils.getCmdsById(audioView.sign);
                if (ObjectUtils.isEmpty(cmds))
                    return;
                // A list that contains the string "oss" gets the point as a JSONArray; any other
                // list gets a bracketed string.
                if (cmds.contains("oss")) {
                    JSONArray pointStr = new JSONArray();
                    pointStr.put(l / CmdsUtils.ratioPoint);
                    pointStr.put(t / CmdsUtils.ratioPoint);
                    // Element 5 is written only when isOutOfBounds(cmds, 6) is false.
                    if (!ObjectUtils.isOutOfBounds(cmds, 6)) {
                        cmds.set(5, pointStr);
                        cmdsUtils.setCmdsById(audioView.sign, cmds);
                    }
                } else {
                    if (!ObjectUtils.isOutOfBounds(cmds, 6)) {
                        cmds.set(5, "[" + l / CmdsUtils.ratioPoint + "" + "," + t / CmdsUtils.ratioPoint + "" + "]");
                        cmdsUtils.setCmdsById(audioView.sign, cmds);
                    }
                }

                // The view and its delete icon keep unscaled pixel positions, while the command
                // list holds scaled values.
                audioView.setxPosition(l);
                audioView.setyPosition(t);
                DeleteView deleteAudio = mBuilder.activity.getDeleteAudio(audioView.sign);
                // Places the delete icon 134dp to the right on a pad and 62dp otherwise, at the
                // same top.
                deleteAudio.setxPosition(l + ViewUnitConversionUtil.dp2px(mBuilder.activity, MainApplication.getApplication().isPad() ? 134 : 62));
                deleteAudio.setyPosition(t);
            } else if (v.getId() == VIDEO_MOVE) {// 视频
                VideoImageView videoView = (VideoImageView) v;
                ArrayList<Object> cmds = cmdsUtils.getCmdsById(videoView.getSign());
                if (ObjectUtils.isEmpty(cmds))
                    return;
                // The video branch guards element 5 with isOutOfBounds(cmds, 5), while the audio
                // branch uses 6.
                if (!ObjectUtils.isOutOfBounds(cmds, 5)) {
                    cmds.set(5, "[" + l / CmdsUtils.ratioPoint + "" + "," + t / CmdsUtils.ratioPoint + "" + "]");
                    cmdsUtils.setCmdsById(videoView.getSign(), cmds);
                }
                videoView.setxPosition(l);
                videoView.setyPosition(t);
                DeleteView deleteVideo = mBuilder.activity.getDeleteVideo(videoView.getSign());
                deleteVideo.setxPosition(l + ViewUnitConversionUtil.dp2px(mBuilder.activity, MainApplication.getApplication().isPad() ? 134 : 62));
                deleteVideo.setyPosition(t);
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so the view can stay at its new screen
            // position even if the command list was not updated.
            YXTLog.e(TAG, e);
        }
    }


    /**
     * 移动控件
     */
    public void dragImage(View v, int left, int top, int right, int bottom, int dx, int dy) {
        // Every branch that moves a view does so with layout(), which lasts only until ACTION_UP
        // turns it into layout parameters.
        if (v.getId() == AUDIO_MOVE) {// 音频
            // 设置位置
            v.layout(left, top, right, bottom);
            // Caches the paired delete view for dealBorderEdge and for ACTION_UP.
            deleteView = mBuilder.activity.getDeleteAudio(((AudioImageView) v).sign);
            //设置删除位置 是同步的
            if (deleteView != null)
                this.dealBorderEdge(v, dx, dy);
        } else if (v.getId() == VIDEO_MOVE) {// 视频
            // 设置位置
            v.layout(left, top, right, bottom);
            deleteView = mBuilder.activity.getDeleteVideo(((VideoImageView) v).getSign());
            //设置删除位置 是同步的
            if (deleteView != null) {
                this.dealBorderEdge(v, dx, dy);
            }
        } else if (v.getId() == RIGHT_MOVE) {
            // 类型300不允许移动
            if (((ImageViewSign) v).getType() != Protocol.GRADE)
                v.layout(left, top, right, bottom);
        } else if (v.getId() == RIGHT_DELETE || v.getId() == AUDIO_DELETE) {
            // 不允许移动
        } else {
            // 其他 设置位置
            v.layout(left, top, right, bottom);
        }
    }

    /**
     * 处理边界
     */
    public void dealBorderEdge(View v, int dx, int dy) {

        // Margins in px are computed on first use from the activity's density.
        if (leftMargin == 0 || bottomMargin == 0) {
            leftMargin = ViewUnitConversionUtil.dp2px(mBuilder.activity, 7);
            bottomMargin = ViewUnitConversionUtil.dp2px(mBuilder.activity, 8);
        }
        // The delete view moves by the same dx and dy as its icon, then is clamped independently.
        int left = deleteView.getLeft() + dx;
        int top = deleteView.getTop() + dy;

        if (top < 0) {
            top = 0;
        }

        // Keeps the delete view to the right of the icon's width, e.g. width 120 and leftMargin 14
        // give left at least 106.
        if (left < v.getWidth() - leftMargin) {
            left = v.getWidth() - leftMargin;
        }

        if (left > mBuilder.moveMaxWidth - leftMargin) {
            left = mBuilder.moveMaxWidth - leftMargin;
        }
        // The lower bound uses the icon's height, not the delete view's own height.
        if (top > (mBuilder.moveMaxHeight - v.getHeight())) {
            top = mBuilder.moveMaxHeight - v.getHeight();
        }

        // Keeps the delete view's own width and height.
        deleteView.layout(left, top, left + deleteView.getWidth(), top + deleteView.getHeight());
    }

    /**
     * 处理控件点击
     */
    public void viewClick(View view) {
        CheckHomeWorkActivity checkHomeWorkActivity = mBuilder.activity;

        if (view.getId() == AUDIO_MOVE) { // 音频播放
            AudioImageView audioView = (AudioImageView) view;
            // Taps are ignored while the audio is still loading.
            if (audioView.isLoading)
                return;
            // fileName stays empty when the audio has no local file.
            String fileName = "";
            if (audioView.file != null) {
                fileName = audioView.file.getName();
            }
            checkHomeWorkActivity.playMp3Process(audioView.onLinePath, fileName, audioView);

        } else if (view.getId() == AUDIO_DELETE) { // 删除音频
            // The cancel action does nothing; only confirming deletes the audio.
            DialogUtil.INSTANCE.showSimpleDialog(view.getContext(),
                    R.string.tip,
                    R.string.delete_sure,
                    R.string.commonui_cancel,//取消
                    () -> null,
                    R.string.commonui_ok,//确定
                    () -> {
                        // The view is cast to DeleteView only when the user confirms.
                        String sign = ((DeleteView) view).getSign();
                        checkHomeWorkActivity.deleteAudio(sign);
                        return null;
                    });
        } else if (view.getId() == VIDEO_MOVE) {// 视频播放
            VideoImageView videoView = (VideoImageView) view;
            String newVideoId = videoView.getFileId();
            // An empty or "null" file id plays the local path; otherwise file info is requested
            // only for a video that has passed examination.
            if (newVideoId.equals("") || newVideoId.equals("null")) {
                FunctionUtil.playLocalVideo(videoView.getPath(), checkHomeWorkActivity);
            } else {
                //若已批阅过，则获取文件信息
                if(videoView.hasExaminedPassed()){
                    DataService.getService().getFileInfo(MainApplication.getApplication().getToken(), newVideoId);
                }
            }

        } else if (view.getId() == VIDEO_DELETE) {// 删除视频
            DialogUtil.INSTANCE.showSimpleDialog(view.getContext(),
                    R.string.tip, //提示
                    R.string.delete_sure, //是否确认删除
                    R.string.commonui_cancel, //取消
                    () -> null,
                    R.string.commonui_ok, //确定
                    () -> {
                        String sign = ((DeleteView) view).getSign();
                        checkHomeWorkActivity.deleteVideo(sign);
                        return null;
                    });
        }
    }


    /**
     * 创建布局参数
     */
    private RelativeLayout.LayoutParams createLayoutParams(int left, int top, int right, int bottom) {
        // Builder.size is used for both width and height, with WRAP_CONTENT as the default.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mBuilder.size, mBuilder.size);
        // 移动的位置
        lp.setMargins(left, top, right, bottom);
        return lp;
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    /**
     * The move limits default to 1000 by 2000 unless setMaxWH replaces them.
     */
    public static class Builder {

        private CheckHomeWorkActivity activity;
        // 宽高
        private int size = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 加入的布局文件
        private View view;
        /*默认加入的位置*/
        private int defaultTop = 0;
        private int defaultLeft = 0;
        // 是否需要靠近边界
        private boolean needNearEdge = false;
        // 移动的范围
        public int moveMaxWidth = 1000;
        public int moveMaxHeight = 2000;

        public Builder setActivity(CheckHomeWorkActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }


        public Builder setDefaultTop(int defaultTop) {
            this.defaultTop = defaultTop;
            return this;
        }

        public Builder setDefaultLeft(int defaultLeft) {
            this.defaultLeft = defaultLeft;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        /**
         * Sets the view's id immediately, so a null view fails here; the id must be one of the
         * DragView constants for dragging and clicks to work.
         */
        public Builder setView(View view, int myId) {
            this.view = view;
            view.setId(myId);
            return this;
        }

        public Builder setMaxWH(int moveMaxWidth, int moveMaxHeight) {
            this.moveMaxWidth = moveMaxWidth;
            this.moveMaxHeight = moveMaxHeight;
            return this;
        }

        /**
         * The activity and view must already be set, or createDragView throws a
         * NullPointerException.
         */
        public DragView build() {
            return DragView.createDragView(this);
        }

    }

}
