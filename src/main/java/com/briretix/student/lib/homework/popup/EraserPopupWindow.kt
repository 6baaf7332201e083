/*
 * Shows a popup with three eraser sizes, saves the chosen size in shared preferences and reports
 * each tap to a Listener. Construction inflates the layout, wires each option to setEraserSize and
 * restores the saved size, which highlights the matching option before any listener can be
 * attached. show places the popup to the right of the anchor on a pad, or measured from the
 * window's bottom edge on a phone.
 */
package com.briretix.student.lib.homework.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.SpUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R

class EraserPopupWindow(val context: Context) : PopupWindow(context) {

    private var listener: Listener? = null

    /**
     * Indicator views for the 25, 35 and 45 options, in ERASER_SIZE order.
     */
    private lateinit var view1: View
    private lateinit var view2: View
    private lateinit var view3: View

    init {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_eraser_size, null)
        setContentView(view)
        view.findViewById<View>(R.id.rl_erasersize_10).setOnClickListener { setEraserSize(ERASER_SIZE[0]) }
        view1 = view.findViewById(R.id.erasersize_10)

        view.findViewById<View>(R.id.erasersize_20).setOnClickListener { setEraserSize(ERASER_SIZE[1]) }
        view2 = view.findViewById(R.id.erasersize_20)

        view.findViewById<View>(R.id.erasersize_30).setOnClickListener { setEraserSize(ERASER_SIZE[2]) }
        view3 = view.findViewById(R.id.erasersize_30)

        // Restoring here also writes the value back to preferences, but listener is still null, so
        // onChangeSize never fires during construction.
        val eraserSize = getEraserSizeFromSp()
        setEraserSize(eraserSize)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = android.R.style.Animation_Dialog
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Saves first, then notifies, then redraws: all three indicators are reset to gray and only
     * the one whose ERASER_SIZE entry equals eraserSize turns green. Tapping the middle option
     * stores 35, calls onChangeSize(35) and greens view2; a value matching no entry leaves all
     * three gray.
     */
    private fun setEraserSize(eraserSize: Int) {
        setEraserSize2Sp(eraserSize)
        listener?.onChangeSize(eraserSize)
        view1.setBackgroundResource(R.drawable.circle_10_gray)
        view2.setBackgroundResource(R.drawable.circle_10_gray)
        view3.setBackgroundResource(R.drawable.circle_10_gray)
        if (eraserSize == ERASER_SIZE[0]) {
            view1.setBackgroundResource(R.drawable.circle_10_green)
        } else if (eraserSize == ERASER_SIZE[1]) {
            view2.setBackgroundResource(R.drawable.circle_10_green)
        } else if (eraserSize == ERASER_SIZE[2]) {
            view3.setBackgroundResource(R.drawable.circle_10_green)
        }
    }

    fun setListener(l: Listener) {
        this.listener = l
    }

    fun show(view: View) {
        val outLocation = IntArray(2)
        view.getLocationInWindow(outLocation)

        // On a pad the popup's top-left goes to the anchor's width plus 20dp across, and 50dp
        // above the anchor's window y; if 1dp is 2px, a 100px-wide anchor at y 600 gives x 140 and
        // y 500.
        if (MainApplication.getApplication().isPad()) {
            val offsetX = view.width + ViewUnitConversionUtil.dp2px(context, 20.0f)
            val offsetY = outLocation[1] - ViewUnitConversionUtil.dp2px(context, 50.0f)
            showAtLocation(view, Gravity.START or Gravity.TOP, offsetX, offsetY)
        } else {
            // On a phone, y counts up from the window's bottom, so the popup sits the anchor's
            // height plus 1dp above that edge, 80dp left of the anchor's x.
            val offsetX = outLocation[0] - ViewUnitConversionUtil.dp2px(context, 80.0f)
            val offsetY = view.height + ViewUnitConversionUtil.dp2px(context, 1.0f)
            showAtLocation(view, Gravity.BOTTOM or Gravity.START, offsetX, offsetY)
        }
    }

    interface Listener {
        fun onChangeSize(eraserSize: Int)
    }

    companion object {
        private val ERASER_SIZE = intArrayOf(25, 35, 45)

        private fun getEraserSizeFromSp(): Int {
            return SpUtil.getIntBriretix("homework_check_eraser_size", 20)
        }

        private fun setEraserSize2Sp(eraserSize: Int) {
            SpUtil.saveIntApplyBriretix("homework_check_eraser_size", eraserSize)
        }
    }
}
