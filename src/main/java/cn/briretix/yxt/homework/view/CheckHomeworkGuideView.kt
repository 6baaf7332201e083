/*
 * Inflates a one-time guide overlay. Clicking its tip button stores false through
 * SpUtil.setIsShowZyTip, tells the optional Listener, then hides the view with GONE. A listener
 * set with setOnIKnownListener before the click is the one that gets notified.
 */
package cn.briretix.yxt.homework.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import cn.briretix.yxt.homework.R
import cn.briretix.yxt.util.sp.SpUtil

/**
 * 查看作业详情页第一次进入显示的遮罩层。
 * 按钮"我知道了？"点击后 set sp 为false 下次不显示；
 */
class CheckHomeworkGuideView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var mListener: Listener? = null

    /**
     * The shorter constructors chain down to the four-argument one, passing null and -1 for
     * whatever style arguments are missing.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, -1)

    init {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.homework_widget_guide_view, this)
        findViewById<RelativeLayout>(R.id.tip_know_rl).setOnClickListener {
            SpUtil.setIsShowZyTip(false)
            // With no listener set, the click still saves the flag and hides the overlay.
            mListener?.onIKnown()
            visibility = View.GONE
        }
    }

    fun setOnIKnownListener(listener: Listener) {
        mListener = listener
    }

    interface Listener {
        fun onIKnown()
    }
}
