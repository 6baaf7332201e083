package cn.briretix.yxt.commonui.recycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.R

/**
 * 高度最大只能到 mMaxHeight 的 RecyclerView
 */
open class MaxRecyclerView : RecyclerView {

    private var mMaxHeight = 0

    /**
     * This constructor skips init, so mMaxHeight stays 0 here.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView).apply {
            // getLayoutDimension also accepts match_parent and wrap_content, which arrive as
            // negative values. If the attribute is unset, the current value (0) is kept.
            mMaxHeight = getLayoutDimension(R.styleable.MaxRecyclerView_maxHeight, mMaxHeight)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredHeight = measuredHeight
        // The measured height is only replaced when a positive limit is set and it exceeds the
        // limit. Shorter content keeps its own measured height.
        if (mMaxHeight > 0 && measuredHeight > mMaxHeight) {
            setMeasuredDimension(measuredWidth, mMaxHeight)
        }
    }
}
