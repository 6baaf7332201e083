/*
 * A ScrollView whose measured height is capped by a maximum read from its layout attributes.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.briretix.student.lib.R;

public class MaxHeightScrollView extends ScrollView {
    private int mMaxHeight;
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView);
        // Index 0 of the MaxRecyclerView styleable is read; match_parent (-1), wrap_content (-2)
        // or an absent value (0) are not positive, so they leave the cap off, as does the
        // one-argument constructor.
        mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a cap of, say, 300px the parent's spec is replaced by AT_MOST 300, so the view can
        // measure up to 300px whatever height the parent offered.
        int newHeightMeasureSpec = mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
