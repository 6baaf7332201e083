/*
 * Offers four flip and rotate buttons in a popup and forwards each tap to a Listener as one of the
 * Type codes. The popup is neither focusable nor closed by outside touches, so it stays on screen
 * while the views behind it keep taking input.
 */
package com.briretix.student.lib.homework.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.briretix.student.lib.R

class FlipPopupWindow(val context: Context) : PopupWindow(context) {

    private var mListener: Listener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.popup_window_flip, null)
        setContentView(view)
        view.findViewById<ImageView>(R.id.horizontal_flip).setOnClickListener { mListener?.onClick(Type.HORIZONTAL_FLIP) }
        view.findViewById<ImageView>(R.id.vertical_flip).setOnClickListener { mListener?.onClick(Type.VERTICAL_FLIP) }
        view.findViewById<ImageView>(R.id.left_rotate).setOnClickListener { mListener?.onClick(Type.LEFT_ROTATE) }
        view.findViewById<ImageView>(R.id.right_rotate).setOnClickListener { mListener?.onClick(Type.RIGHT_ROTATE) }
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
        val outLocation = IntArray(2)
        view.getLocationInWindow(outLocation)
        // showAsDropDown puts the popup's top at the anchor's bottom, so subtracting the anchor
        // height and 10dp lifts it to 10dp above the anchor's top, shifted 64dp right.
        val offsetX = ViewUnitConversionUtil.dp2px(context, 64f)
        val offsetY = -view.height - ViewUnitConversionUtil.dp2px(context, 10f)
        showAsDropDown(view, offsetX, offsetY)
    }

    /**
     * Int codes passed to Listener.onClick; the four buttons send 1 to 4.
     */
    interface Type {
        companion object {
            const val BASE = 0
            const val HORIZONTAL_FLIP = 1
            const val VERTICAL_FLIP = 2
            const val LEFT_ROTATE = 3
            const val RIGHT_ROTATE = 4
        }
    }

    interface Listener {
        fun onClick(type: Int)
    }

}
