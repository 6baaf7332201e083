/*
 * Shows an icon and message tip in a PopupWindow centred over an anchor view and closes it after
 * the shared one-second delay. show fills the content and records the popup in currentPopup at
 * once. Measuring, placement and the dismiss timer wait for a block posted on the anchor. Both
 * fields are a single slot for the whole object, so a newer show with an attached anchor
 * supersedes an older one.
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
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import cn.briretix.yxt.commonui.R

/**
 * 使用 PopupWindow 展示提示（点击外面不消失），约 1 秒后自动消失。
 * 不依赖悬浮窗权限，锚点需已 attach 到窗口中。
 */
object IconMessageTipOverlay {

    private val handler = Handler(Looper.getMainLooper())
    private var currentPopup: PopupWindow? = null
    private var dismissRunnable: Runnable? = null
    private const val DISMISS_DELAY_MS = IconMessageTipConst.DISMISS_DELAY_MS

    fun show(anchor: View, message: CharSequence, iconRes: Int) {
        if (!anchor.isAttachedToWindow) return
        // 先关闭正在显示的提示，直接替换为新的
        dismissCurrent()
        val contentView = LayoutInflater.from(anchor.context).inflate(R.layout.commonui_layout_icon_message_tip, null, false)

        contentView.findViewById<ImageView>(R.id.commonui_icon_message_tip_icon).setImageResource(iconRes)
        contentView.findViewById<TextView>(R.id.commonui_icon_message_tip_text).text = message

        val popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            isOutsideTouchable = false
            isFocusable = false
            isClippingEnabled = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Recorded before the post so that another show in the same frame dismisses this popup and
        // makes its posted block return.
        currentPopup = popup

        anchor.post {
            // A later show has already replaced this popup.
            if (currentPopup !== popup) return@post
            // The anchor may detach between post and run, and the unshown popup is then cleared.
            if (!anchor.isAttachedToWindow) {
                dismissCurrent()
                return@post
            }
            val width = anchor.resources.displayMetrics.widthPixels
            // 允许布局在屏幕宽度内取它想要的宽度
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val popupWidth = contentView.measuredWidth
            val popupHeight = contentView.measuredHeight
            // An empty measurement leaves nothing to display, so the slot is released.
            if (popupWidth <= 0 || popupHeight <= 0) {
                dismissCurrent()
                return@post
            }
            // 获取锚点在窗口中的位置
            val loc = IntArray(2)
            anchor.getLocationInWindow(loc)
            // Example: an anchor at (40, 600) sized 400x100 and a popup of 240x80 give x = 40 + 80
            // = 120 and y = 600 + 10 = 610.
            val x = loc[0] + (anchor.width - popupWidth) / 2
            val y = loc[1] + (anchor.height - popupHeight) / 2
            // 相对锚点居中对齐
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x.coerceAtLeast(0), y.coerceAtLeast(0))
            // 延迟自动消失
            val runnable = Runnable { dismissCurrent() }
            handler.postDelayed(runnable, DISMISS_DELAY_MS)
            // Stored so the next show cancels this timer, which would otherwise close the newer
            // tip early.
            dismissRunnable = runnable
        }
    }

    // 取消待执行的自动消失，并关闭当前浮层
    private fun dismissCurrent() {
        dismissRunnable?.let { handler.removeCallbacks(it) }
        dismissRunnable = null
        currentPopup?.dismiss()
        currentPopup = null
    }
}
