/*
 * Shows a strip of four image-transform buttons (horizontal flip, vertical flip, left rotate and
 * right rotate) and forwards each tap to the Listener as a Type code. The popup neither takes
 * focus nor closes on outside touches, and taps do not dismiss it, so it stays open until the
 * owner calls dismiss.
 */
package cn.briretix.yxt.homework.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.homework.R

/**
 * Name：图像翻转弹窗
 */

class FlipPopupWindow(val context: Context): PopupWindow(context) {

    /**
     * These are the codes passed to Listener.onClick; BASE (0) is never sent by these buttons.
     */
    object Type {
        const val BASE = 0
        const val HORIZONTAL_FLIP = 1
        const val VERTICAL_FLIP = 2
        const val LEFT_ROTATE = 3
        const val RIGHT_ROTATE = 4
    }

    interface Listener {
        fun onClick(type: Int)
    }

    private var mListener: Listener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.homework_layout_popup_flip_picture, null)
        setContentView(contentView)

        contentView.findViewById<ImageView>(R.id.horizontal_flip).setOnClickListener {
            mListener?.onClick(Type.HORIZONTAL_FLIP)
        }
        contentView.findViewById<ImageView>(R.id.vertical_flip).setOnClickListener {
            mListener?.onClick(Type.VERTICAL_FLIP)
        }
        contentView.findViewById<ImageView>(R.id.left_rotate).setOnClickListener {
            mListener?.onClick(Type.LEFT_ROTATE)
        }
        contentView.findViewById<ImageView>(R.id.right_rotate).setOnClickListener {
            mListener?.onClick(Type.RIGHT_ROTATE)
        }

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false
        animationStyle = android.R.style.Animation_Dialog
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setListener(listener: Listener) {
        this.mListener = listener
    }

    fun show(view: View) {
        var location = IntArray(2)
        //获取在当前窗体内的绝对坐标
        view.getLocationInWindow(location)
        // Drops down from the anchor shifted 64dp right and raised by the anchor height plus 10dp,
        // so its top sits 10dp above the anchor's top; with a 48px anchor at density 2 the y
        // offset is -68px.
        showAsDropDown(view, ViewUtil.dp2px(context, 64f), -view.height - ViewUtil.dp2px(context, 10f))
    }

}
