/*
 * Caps a ScrollView's height at a maxHeight dimension from its layout attributes; with no positive
 * value set, measurement passes the parent's height constraint through unchanged.
 */
package cn.briretix.yxt.commonui.scrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.briretix.yxt.commonui.R;

/**
 * 在xml布局中把自定义的maxHeight属性添加到scrollview标签中
 * <p/>
 * 用maxHeight限制可滑动scrollview的最大高度
 */
public class MaxHeightScrollView extends ScrollView {
    private int mMaxHeight;

    /**
     * Skips initialize, so mMaxHeight stays 0 and no cap applies.
     */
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
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView);
        // Keeps 0 when the attribute is absent; match_parent and wrap_content come back negative,
        // so they also leave the cap off.
        mMaxHeight = arr.getLayoutDimension(R.styleable.MaxRecyclerView_maxHeight, mMaxHeight);
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMeasureSpecFinal = heightMeasureSpec;
        if (mMaxHeight > 0) {
            // AT_MOST lets content be shorter: with a 300px max, 200px of content measures 200,
            // while 800px of content measures 300 and scrolls. The parent's own height spec is not
            // consulted here.
            heightMeasureSpecFinal = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpecFinal);
    }

}
