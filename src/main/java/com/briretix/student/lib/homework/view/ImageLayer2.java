/*
 * Touch layer over a page in StudentHomeworkActivity that adds a text box where the user taps.
 * ACTION_DOWN hides the text panel. ACTION_UP, while canTouch is set, keeps the tap point in x and
 * y, moves it back from the right and bottom edges, and passes it to addText.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.briretix.student.lib.homework.StudentHomeworkActivity;

public class ImageLayer2 extends RelativeLayout {

    public float x;
    public float y;
    /**
     * Returned from onTouchEvent, so while false the layer does not take ACTION_DOWN and gets none
     * of the rest of the gesture.
     */
    public boolean canTouch = false;

    public StudentHomeworkActivity mActivity;

    public ImageLayer2(Context context) {
        super(context);
    }

    public ImageLayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLayer2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setActivity(StudentHomeworkActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mActivity != null) {
                    mActivity.setTextLayoutGone();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (canTouch) {
                    x = event.getX();
                    y = event.getY();
                    // The clamp reads mActivity, so setActivity has to be called before canTouch
                    // is enabled.
                    int[] pageWH = mActivity.getCurrentWH();
                    if (x + mActivity.signLayoutWidth > pageWH[0]) {
                        x = pageWH[0] - mActivity.signLayoutWidth / 2;
                    }
                    // Example: page height 1200, signLayoutHeight 80, tap at y 1150 gives 1230 >
                    // 1200, so y becomes 1160.
                    if (y + mActivity.signLayoutHeight > pageWH[1]) {
                        y = pageWH[1] - mActivity.signLayoutHeight / 2;
                    }
                    if (mActivity != null) {
                        mActivity.addText((int) x, (int) y);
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
     * Reports the last tap point instead of the view's position.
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
}
