package com.briretix.student.lib.record

import android.util.Size
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object Camera2Util {

    /**
     * The smallest output size that still covers the view (sizes are landscape, the view may not be),
     * no taller than maxHeight; the largest one under maxHeight when none covers it.
     */
    fun getMinPreSize(sizes: Array<Size>, width: Int, height: Int, maxHeight: Int): Size {
        val longSide = max(width, height)
        val shortSide = min(width, height)
        val allowed = sizes.filter { it.height <= maxHeight }.ifEmpty { sizes.toList() }
        return allowed.filter { it.width >= longSide && it.height >= shortSide }
            .minByOrNull { it.width.toLong() * it.height }
            ?: allowed.maxByOrNull { it.width.toLong() * it.height }!!
    }

    /** True when both sizes have the same aspect ratio. */
    fun checkSizeIsExcept(previewSize: Size?, videoSize: Size?): Boolean {
        if (previewSize == null || videoSize == null) return false
        return previewSize.width.toLong() * videoSize.height == previewSize.height.toLong() * videoSize.width
    }

    /** The size whose aspect ratio is closest to the view's, then closest in area. */
    fun getNearestSize(sizes: Array<Size>, width: Int, height: Int): Size {
        val ratio = max(width, height).toFloat() / min(width, height)
        val area = width.toLong() * height
        return sizes.minWithOrNull(compareBy<Size>({ abs(it.width.toFloat() / it.height - ratio) },
            { abs(it.width.toLong() * it.height - area) }))!!
    }
}
