/*
 * Represents a video placed on a homework page. It holds the video's identifiers, path, page,
 * position, review state and time, and shows a label plus a compression-progress overlay. While
 * onCompress reports any value other than 100, the overlay is visible and dispatchTouchEvent
 * swallows every touch, so neither the view nor its children react until compression finishes.
 * Only the one-argument constructor inflates the layout. With the other constructors, initView
 * must run before any method that uses videoText, mVideoProgress or mLlCompress.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * 视频图片
 *
 */
public class VideoImageView extends RelativeLayout {

    String fileId = "";
    String myid ;
    String path ="";
    int width = 280;
    int height = 80;
    TextView videoText;
    /**
     * Review state. 0 and 2 change the label; any other value, including 1, leaves the label as it
     * is.
     */
    int examineState = 1;// 1:通过
    int pageId;
    int xPosition;
    int yPosition;
    String sign;
    String name;
    String location;
    String locationPath;
    int time;

    private DragView mDragView;
    /**
     * Cleared while compression is in progress and checked by dispatchTouchEvent.
     */
    private boolean mCanDrag=true;

    TextView mVideoProgress;
    LinearLayout mLlCompress;


    public VideoImageView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Does not inflate the layout; call initView before using the label or progress views.
     */
    public VideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * The label changes only for 0 and 2, so setting 1 after 0 keeps the earlier text and color.
     */
    public void setExamineState(int state){
        this.examineState = state;
        if(this.examineState == 0){
            videoText.setText(getResources().getString(R.string.general_audit));
            videoText.setTextColor(Color.parseColor("#FFA519"));
        }else if(this.examineState == 2){
            videoText.setText(getResources().getString(R.string.general_restricted));
            videoText.setTextColor(Color.parseColor("#FE5250"));
        }
    }

    public boolean hasExaminedPassed(){
        return examineState==1;
    }

    public void initView(Context context) {
        View  contentView = LayoutInflater.from(context).inflate(R.layout.video_image_layout, this);
        videoText = (TextView) contentView.findViewById(R.id.video_text);
        mVideoProgress = (TextView) contentView.findViewById(R.id.video_progress);
        mLlCompress = (LinearLayout) contentView.findViewById(R.id.ll_compress);
    }

    /**
     * Returns true for every event, so touches that reach this view are consumed here and not
     * passed up to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true without calling super drops the event before the children or onTouchEvent
        // see it.
        if (!mCanDrag) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only exactly 100 ends compression. For example, 45 shows "45%" and blocks touches, and any
     * value above 100 is handled the same way as 45.
     */
    public void onCompress(int progress) {
        Log.i("TAG", "VideoImageView onCompress: "+progress);
        if(progress == 100){
            mLlCompress.setVisibility(GONE);
            mCanDrag = true;
        }else{
            mLlCompress.setVisibility(VISIBLE);
            mVideoProgress.setText(progress+"%");
            mCanDrag = false;
        }
    }

    public void setVideoText(String text){
        videoText.setText(text);
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getxPosition() {
        return xPosition;
    }

    public void setxPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    public int getyPosition() {
        return yPosition;
    }

    public void setyPosition(int yPosition) {
        this.yPosition = yPosition;
    }

    public DragView getDragView() {
        return mDragView;
    }

    /**
     * Only stores the reference. This class reads it nowhere but getDragView.
     */
    public void setDragView(DragView mDragView) {
        this.mDragView = mDragView;
    }
}
