/*
 * A FrameLayout whose width is always derived from its given height at a 4:3 ratio, ignoring the
 * width the parent offers.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.briretix.plogger.upime.UpimeLog;

public class BoardLayout extends FrameLayout {
    private String TAG = getClass().getSimpleName();

    public BoardLayout(Context context) {
        super(context);
    }

    public BoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BoardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽度按高度4:3等比计算
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer math truncates: a height of 600 gives 800, and 601 gives 801.
        int width = height * 4 / 3;
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        UpimeLog.d(TAG, String.format("flutter size %dx%d, %dx%d", width, height, wMode, hMode));
        // The original modes are kept, so under an EXACTLY width spec the layout takes exactly
        // height*4/3, even if the parent offered more or less.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, wMode), MeasureSpec.makeMeasureSpec(height, hMode));
    }
}
