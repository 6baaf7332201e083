package com.briretix.student.lib.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.briretix.student.lib.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Int.MAX_VALUE leaves the height effectively uncapped until the attribute supplies a limit.
     */
    private var maxHeight = Int.MAX_VALUE

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.MaxRecyclerView
        )

        // Index 0 is the first attribute declared in the MaxRecyclerView styleable.
        maxHeight = attributes.getDimensionPixelSize(
            0, maxHeight
        )

        attributes.recycle()
    }

    /**
     * Caps the height at maxHeight with AT_MOST. A non-positive or unset maxHeight falls back to
     * the parent's own height spec.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val measuredHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, if (maxHeight > 0 && maxHeight != Int.MAX_VALUE) measuredHeightSpec else heightSpec)
    }
}
