/*
 * Touch layer over a page in CheckHomeWorkActivity that turns a tap into a new text box or sign at
 * the tap point. ACTION_DOWN hides the activity's panels and records whether a text box or tag may
 * be added. ACTION_UP, when canTouch is set, stores the point, pulls it back from the right and
 * bottom edges, and calls addText or addSign. getX and getY return that stored tap point rather
 * than the layer's position.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.homework.CheckHomeWorkActivity;

public class ImageLayer extends RelativeLayout {

    private static final String TAG = "ImageLayer";
    public float x;
    public float y;
    /**
     * Also the return value of onTouchEvent: while false, the layer does not consume ACTION_DOWN
     * and gets no further events of the gesture.
     */
    public boolean canTouch = false;
    /**
     * Captured on ACTION_DOWN. In text or tag mode a true value makes the next ACTION_UP only
     * clear it, adding no text.
     */
    boolean canAddTextBoxOrTag = false;
    public int signType;

    public CheckHomeWorkActivity mActivity;

    public ImageLayer(Context context) {
        super(context);
    }

    public ImageLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setActivity(CheckHomeWorkActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mActivity != null) {
                    mActivity.hideAll(View.GONE);
                    mActivity.setTextLayoutGone();
                    canAddTextBoxOrTag = mActivity.canAddTextBoxOrTag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // This path reads mActivity, so setActivity must be called before
                // setCanTouch(true).
                if (canTouch) {
                    x = event.getX();
                    y = event.getY();
                    YXTLog.i(TAG, "Coordinate on onTouchEvent. x=" + x + ",y=" + y);
                    int[] pageWH = mActivity.getCurrentWH();
                    // A point too near the edge moves to half a sign width inside it; e.g. page
                    // width 800, signLayoutWidth 100, tap at x 780 gives 880 > 800, so x becomes
                    // 750.
                    if (x + mActivity.signLayoutWidth > pageWH[0]) {
                        x = pageWH[0] - mActivity.signLayoutWidth / 2;
                    }
                    if (y + mActivity.signLayoutHeight > pageWH[1]) {
                        y = pageWH[1] - mActivity.signLayoutHeight / 2;
                    }
                    YXTLog.i(TAG, "Page Size on onTouchEvent. curWidth=" + pageWH[0] + ",curHeight=" + pageWH[1]);
                    YXTLog.i(TAG, "View Size on onTouchEvent. width=" + mActivity.signLayoutWidth + ",height=" + mActivity.signLayoutHeight);
                    YXTLog.i(TAG, "Last coordinate on onTouchEvent. x=" + x + ",y=" + y);
                    if (mActivity.isTextOrTagMode()) {
                        if (canAddTextBoxOrTag) {
                            canAddTextBoxOrTag = false;
                        } else {
                            mActivity.addText((int) x, (int) y);
                        }
                    } else {
                        // signType comes from setSignType and is passed on unchanged.
                        mActivity.addSign((int) x, (int) y, signType, true);
                    }
                }
                break;
        }
        if (canTouch) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the last tap position, not the layer's left position, for every caller of View.getX
     * on this view.
     */
    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    public void setCanTouch(boolean can) {
        this.canTouch = can;
    }


    public void setSignType(int type) {
        this.signType = type;
    }
}
