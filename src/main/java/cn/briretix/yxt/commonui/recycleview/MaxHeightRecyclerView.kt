package cn.briretix.yxt.commonui.recycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.R

/**
 * 高度固定最大值的 RecyclerView：不超过 maxHeight，内容不足时按内容高度显示（高度随内容撑开，最大为 maxHeight）
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var maxHeight = Int.MAX_VALUE

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView).apply {
            // When the attribute is unset this stays Int.MAX_VALUE, which places no practical
            // limit on the height.
            maxHeight = getDimensionPixelSize(R.styleable.MaxRecyclerView_maxHeight, Int.MAX_VALUE)
            recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // A positive maxHeight other than the unset default replaces the parent's height spec with
        // AT_MOST maxHeight, so the list wraps its content up to the cap. With a cap of 300px,
        // content of 120px gives 120 and content of 500px gives 300.
        val heightSpecCapped = if (maxHeight > 0 && maxHeight != Int.MAX_VALUE) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, heightSpecCapped)
    }
}
