/*
 * Delete-icon overlay for an audio marker: it stores the marker's sign, position, page id and
 * DragView for the caller, and it consumes every touch so that events stop here instead of
 * reaching views beneath it.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briretix.student.lib.R;

public class DeleteView extends RelativeLayout {
    /**
     * 是否可以显示删除图标
     */
    public boolean deleteIsVisible = true;
    ImageView deleteImage;

    String sign;

    int xPosition;

    int yPosition;

    int pageId;

    private DragView mDragView;

    public DeleteView(Context context) {
        super(context);
        init(context);
    }

    public DeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors inflate delete_audio_layout into this view and keep a reference to
     * its delete_voice image.
     */
    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.delete_audio_layout, this);
        deleteImage = (ImageView) view.findViewById(R.id.delete_voice);
    }

    /**
     * dismissDeleteIcon and showDeleteIcon update deleteIsVisible together with the image's
     * visibility, so the flag matches what is shown; GONE also frees the icon's layout space.
     */
    public void dismissDeleteIcon() {
        deleteIsVisible = false;
        deleteImage.setVisibility(GONE);
    }

    public void showDeleteIcon() {
        deleteIsVisible = true;
        deleteImage.setVisibility(VISIBLE);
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

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public DragView getDragView() {
        return mDragView;
    }

    public void setDragView(DragView mDragView) {
        this.mDragView = mDragView;
    }


    /**
     * Returning true makes this view the touch target for the whole gesture, so the later move and
     * up events also arrive here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return true; // 返回值要为true
    }
}
