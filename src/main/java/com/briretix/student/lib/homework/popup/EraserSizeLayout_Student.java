/*
 * Both constructors inflate the panel through initView(), and each tap calls select() with the
 * view's index. No size is marked until the first tap, and taps before setmActivity1 only move the
 * mark.
 */
package com.briretix.student.lib.homework.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.StudentHomeworkActivity;

/**
 * Eraser panel of the student's homework page: three eraser widths (the sizes of
 * EraserPopupWindow); the chosen one is marked and passed to the activity given through
 * setmActivity1.
 */
public class EraserSizeLayout_Student extends RelativeLayout {

    /**
     * Indexed like sizeViews: positions 0, 1 and 2 give widths 25, 35 and 45.
     */
    private static final int[] ERASER_SIZE = {25, 35, 45};

    private View[] sizeViews;
    private StudentHomeworkActivity mActivity;

    public EraserSizeLayout_Student(Context context) {
        super(context);
        initView(context);
    }

    public EraserSizeLayout_Student(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_eraser_size, this);
        sizeViews = new View[]{findViewById(R.id.erasersize_10), findViewById(R.id.erasersize_20),
                findViewById(R.id.erasersize_30)};
        // The first choice listens on its rl_erasersize_10 container, and the other two listen on
        // the size views themselves.
        findViewById(R.id.rl_erasersize_10).setOnClickListener(v -> select(0));
        sizeViews[1].setOnClickListener(v -> select(1));
        sizeViews[2].setOnClickListener(v -> select(2));
    }

    public void setmActivity1(StudentHomeworkActivity activity) {
        mActivity = activity;
    }

    private void select(int index) {
        // Every view is reset to gray first, so exactly one ends green. For example, select(2)
        // turns the third view green and passes 45.
        for (View view : sizeViews) {
            view.setBackgroundResource(R.drawable.circle_10_gray);
        }
        sizeViews[index].setBackgroundResource(R.drawable.circle_10_green);
        if (mActivity != null) {
            mActivity.setEraserSize(ERASER_SIZE[index]);
        }
    }
}
