package com.briretix.student.lib.liveclass.pad.tearcher.view

import android.content.Context
import android.util.AttributeSet

/**
 * The module's height-capped list under the name the app layer binds; layout_build_class is bound
 * by both layers, so the one view must be both types.
 */
class MaxRecyclerView : cn.briretix.yxt.commonui.recycleview.MaxRecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
