/*
 * Offers three eraser sizes as tappable dots, highlights the chosen one in green and saves the
 * choice in shared preferences so later instances and other code can read it back through
 * getEraserSizeFromSp. Construction inflates the layout, wires the dots and then reapplies the
 * stored size. show places the popup beside the anchor on a pad and near the window bottom
 * otherwise.
 */
package cn.briretix.yxt.homework.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.system.DeviceUtil

class EraserPopupWindow(val context: Context) : PopupWindow(context) {

    companion object {
        const val SP_KEY_HOMEWORK_CHECK_ERASER_SIZE = "homework_check_eraser_size"
        private val ERASER_SIZE = intArrayOf(25, 35, 45)

        private fun setEraserSize2Sp(size: Int) {
            SpUtil.saveIntApplyBriretix(SP_KEY_HOMEWORK_CHECK_ERASER_SIZE, size)
        }

        fun getEraserSizeFromSp(): Int {
            // Falls back to 20 when no value is stored, and 20 is not one of the three sizes, so
            // in that case all dots stay gray.
            return SpUtil.getIntBriretix(SP_KEY_HOMEWORK_CHECK_ERASER_SIZE, 20)
        }
    }

    private lateinit var view1: View
    private lateinit var view2: View
    private lateinit var view3: View
    private var listener: Listener? = null

    interface Listener {
        fun onChangeSize(size: Int)
    }

    init {
        init(context)
    }

    private fun init(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.homework_layout_popup_eraser_size, null)
        setContentView(contentView)
        contentView.findViewById<View>(R.id.rl_erasersize_10).setOnClickListener {
            setEraserSize(ERASER_SIZE[0])
        }
        view1 = contentView.findViewById(R.id.erasersize_10)
        view2 = contentView.findViewById<View>(R.id.erasersize_20).apply {
            setOnClickListener {
                setEraserSize(ERASER_SIZE[1])
            }
        }
        view3 = contentView.findViewById<View>(R.id.erasersize_30).apply {
            setOnClickListener {
                setEraserSize(ERASER_SIZE[2])
            }
        }
        // Runs before any listener can be set, so here it only writes the value back and colors
        // the dots, and no caller is told the initial size.
        setEraserSize(getEraserSizeFromSp())
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = android.R.style.Animation_Dialog
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Saves and reports before repainting: all three dots reset to gray, then the dot whose
     * ERASER_SIZE entry equals size turns green, so 35 greens view2.
     */
    private fun setEraserSize(size: Int) {
        setEraserSize2Sp(size)
        listener?.onChangeSize(size)
        view1.setBackgroundResource(R.drawable.homework_circle_10_gray)
        view2.setBackgroundResource(R.drawable.homework_circle_10_gray)
        view3.setBackgroundResource(R.drawable.homework_circle_10_gray)
        when (size) {
            ERASER_SIZE[0] -> view1.setBackgroundResource(R.drawable.homework_circle_10_green)
            ERASER_SIZE[1] -> view2.setBackgroundResource(R.drawable.homework_circle_10_green)
            ERASER_SIZE[2] -> view3.setBackgroundResource(R.drawable.homework_circle_10_green)
              else -> {
              }
        }
    }

    fun setListener(l: Listener) {
        this.listener = l
    }

    fun show(view: View) {
        var location = IntArray(2)
        //获取在当前窗体内的绝对坐标
        view.getLocationInWindow(location)
        if (DeviceUtil.isPad()) {
            // On a pad, x and y are measured from the window's top-left: x is the anchor width
            // plus 20dp, and y is the anchor top minus 50dp, so a top of 400px at density 2 gives
            // 300px.
            showAtLocation(view, Gravity.START or Gravity.TOP, view.width + ViewUtil.dp2px(context, 20f), location[1] - ViewUtil.dp2px(context, 50f))
        } else {
            // On a phone, BOTTOM gravity measures y up from the window bottom, so the popup sits
            // the anchor height plus 1dp above it, shifted 80dp left of the anchor's x.
            showAtLocation(view, Gravity.START or Gravity.BOTTOM, location[0] - ViewUtil.dp2px(context, 80f), view.height + ViewUtil.dp2px(context, 1f))
        }

    }



}
