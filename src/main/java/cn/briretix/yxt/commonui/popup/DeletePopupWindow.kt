/*
 * Shows a one-item delete popup: a click on its text view closes it and then calls the optional
 * listener. Its content is measured once in init so showLocation can place it beside a given
 * anchor, right-aligned to it, below or above.
 */
package cn.briretix.yxt.commonui.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.commonui.util.FontUtil
import cn.briretix.yxt.commonui.util.Res

class DeletePopupWindow(val context: Context) : PopupWindow() {
    private val popView: View = LayoutInflater.from(context)
        .inflate(R.layout.commonui_layout_popup_window_delete, null)

    var listener: Listener? = null

    init {
        popView.findViewById<TextView>(R.id.commonui_popup_window_delete_textview).setOnClickListener {
            dismiss()
            listener?.onDelete()
        }
        isOutsideTouchable = true
        contentView = popView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Specs of 0 are unspecified, so the view gets its natural size, which showLocation reads
        // before the popup has ever been shown.
        popView.measure(0, 0)
    }

    // Shows the popup below the view if there is room for it, otherwise above.
    fun showLocation(view: ViewGroup) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val screenHeight = FontUtil.getScreenHeight(context) - location[1]
        if (screenHeight > popView.measuredHeight) {
            // The right edge lands 16dp past the anchor's: x 500, width 100, popup 200 and 16dp as
            // 48px give 500-200+100+48 = 448.
            showAtLocation(view, Gravity.TOP or Gravity.START, location[0] - popView.measuredWidth + view.getWidth() + Res.dp2px(context, 16f), location[1] + view.height)
        } else {
            showAtLocation(view, Gravity.TOP or Gravity.START, location[0] - popView.measuredWidth + view.getWidth() + Res.dp2px(context, 16f), location[1] - popView.measuredHeight)
        }
    }

    interface Listener{
        fun onDelete()
    }

}
