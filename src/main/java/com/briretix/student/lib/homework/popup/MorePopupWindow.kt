/*
 * Presents a popup of six action buttons and reports each tap to a Listener with the clicked view
 * and one of the TYPE_ codes. The video row is hidden at construction when OrgSettingUtil's
 * enableZyVideo is false. Separately, show takes its own zyVideoOpen flag, which only changes the
 * phone position.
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
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.view.NavigButton

class MorePopupWindow(val context: Context) : PopupWindow(context) {

    private var mListener: Listener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.pop_zypigai_more, null)
        setContentView(view)
        view.findViewById<View>(R.id.rotate_bt).setOnClickListener { mListener?.onClick(it, TYPE_ROTATE) }
        view.findViewById<View>(R.id.quote_bt).setOnClickListener { mListener?.onClick(it, TYPE_QUOTE) }
        view.findViewById<View>(R.id.pigai_mic_icon)
        view.findViewById<NavigButton>(R.id.pigai_mic).setOnClickListener { mListener?.onClick(it, TYPE_MIC_AUDIO) }
        view.findViewById<View>(R.id.luke_mic).setOnClickListener { mListener?.onClick(it, TYPE_MIC_CLASS) }
        // Checked once at construction, so a later change to the setting does not affect an
        // existing instance.
        if (!OrgSettingUtil.getInstance().enableZyVideo) {
            view.findViewById<View>(R.id.video_layout).visibility = View.GONE
        }
        view.findViewById<View>(R.id.video_mic).setOnClickListener { mListener?.onClick(it, TYPE_MID_VIDEO) }
        view.findViewById<View>(R.id.pigai_gaiz).setOnClickListener { mListener?.onClick(it, TYPE_EVALUATE) }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.popwindow_zypigai_more_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setListener(listener: Listener) {
        this.mListener = listener
    }

    fun show(view: View, zyVideoOpen: Boolean) {
        val outLocation = IntArray(2)
        view.getLocationInWindow(outLocation)
        // The anchor's window x, used only on the phone path.
        val offsetX = outLocation[0]

        // On a pad the drop-down is lifted by the anchor's height, so its top lines up with the
        // anchor's top, 64dp to the right.
        if (MainApplication.getApplication().isPad()) {
            val offsetXXX = ViewUnitConversionUtil.dp2px(context, 64f)
            val offsetY = -view.height
            showAsDropDown(view, offsetXXX, offsetY)
        } else {
            // On a phone, y counts from the window's bottom: the anchor's height plus 55dp when
            // zyVideoOpen is true, else plus 1dp, so with video open the popup sits 54dp higher.
            if (zyVideoOpen) {
                val offsetY = view.height + ViewUnitConversionUtil.dp2px(context, 55f)
                showAtLocation(view, Gravity.BOTTOM or Gravity.START, offsetX, offsetY)
            } else {
                val offsetY = view.height + ViewUnitConversionUtil.dp2px(context, 1f)
                showAtLocation(view, Gravity.BOTTOM or Gravity.START, offsetX, offsetY)
            }
        }
    }

    interface Listener {
        fun onClick(v: View, type: Int)
    }

    /**
     * Codes sent as Listener.onClick's type, one per button.
     */
    companion object {

        const val TYPE_ROTATE = 1
        const val TYPE_QUOTE = 2
        const val TYPE_MIC_AUDIO = 3
        const val TYPE_MIC_CLASS = 4
        const val TYPE_MID_VIDEO = 5
        const val TYPE_EVALUATE = 6
    }

}
