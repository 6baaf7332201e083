/*
 * Shows a text-only tip in a PopupWindow centred over an anchor view and closes it one second
 * later. show hides the layout's icon and records the popup in currentPopup. A block posted on the
 * anchor then measures, places and shows it and starts the dismiss timer. currentPopup and
 * dismissRunnable form one shared slot, so each show with an attached anchor first clears the
 * previous tip.
 */
package cn.briretix.yxt.commonui.toast

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.briretix.yxt.commonui.R

/**
 * 使用 PopupWindow 展示纯文字交互提示（点击外面不消失），约 1 秒后自动消失。
 */
object DarkMessageTipOverlay {

    private val handler = Handler(Looper.getMainLooper())
    private var currentPopup: PopupWindow? = null
    private var dismissRunnable: Runnable? = null
    private const val DISMISS_DELAY_MS = 1000L

    fun show(anchor: View, message: CharSequence) {
        // A detached anchor has no window to show on, so the call returns and any tip already
        // showing stays.
        if (!anchor.isAttachedToWindow) return
        dismissCurrent()
        val contentView = LayoutInflater.from(anchor.context).inflate(R.layout.commonui_layout_toast_left_icon_toast_dialog, null, false)
        val ivInfoType = contentView.findViewById<View>(R.id.ivInfoType)
        ivInfoType.visibility = View.GONE
        contentView.findViewById<TextView>(R.id.tvMessage).text = message

        val popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            isOutsideTouchable = false
            isFocusable = false
            isClippingEnabled = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        currentPopup = popup

        anchor.post {
            // A later show replaced currentPopup before this block ran, so this popup is never
            // shown.
            if (currentPopup !== popup) return@post
            if (!anchor.isAttachedToWindow) {
                dismissCurrent()
                return@post
            }
            val width = anchor.resources.displayMetrics.widthPixels
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val popupWidth = contentView.measuredWidth
            val popupHeight = contentView.measuredHeight
            if (popupWidth <= 0 || popupHeight <= 0) {
                dismissCurrent()
                return@post
            }
            val loc = IntArray(2)
            anchor.getLocationInWindow(loc)
            // Centres on the anchor. Anchor x 100, width 400 and popup width 200 give 100 + 100 =
            // 200. A popup wider than an anchor at x 0 gives a negative value, which is clamped to
            // 0 below.
            val x = loc[0] + (anchor.width - popupWidth) / 2
            val y = loc[1] + (anchor.height - popupHeight) / 2
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x.coerceAtLeast(0), y.coerceAtLeast(0))

            // Kept in dismissRunnable so the next show can cancel it; otherwise the old timer
            // would close the newer tip.
            val runnable = Runnable { dismissCurrent() }
            handler.postDelayed(runnable, DISMISS_DELAY_MS)
            dismissRunnable = runnable
        }
    }

    private fun dismissCurrent() {
        dismissRunnable?.let { handler.removeCallbacks(it) }
        dismissRunnable = null
        currentPopup?.dismiss()
        currentPopup = null
    }
}
