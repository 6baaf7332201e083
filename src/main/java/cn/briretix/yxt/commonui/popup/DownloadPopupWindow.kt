/*
 * Shows a one-item download popup whose text view, when clicked, closes the popup and then calls
 * the optional listener; showLocation drops it below an anchor.
 */
package cn.briretix.yxt.commonui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.briretix.yxt.commonui.R

class DownloadPopupWindow(val context: Context) : PopupWindow() {

    private val popView = LayoutInflater.from(context).inflate(R.layout.commonui_layout_popup_window_download, null)

    var listener: Listener? = null

    init {
        popView.findViewById<View>(R.id.commonui_popup_window_download_textview).setOnClickListener {
            dismiss()
            listener?.onDownload()
        }
        contentView = popView
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        popView.measure(0, 0)
    }

    fun showLocation(view: View) {
        // Offsets are pixels, so the popup's left edge sits 80px left of the anchor's left edge,
        // directly under it.
        showAsDropDown(view, -80, 0)
    }

    interface Listener {
        fun onDownload()
    }

}
