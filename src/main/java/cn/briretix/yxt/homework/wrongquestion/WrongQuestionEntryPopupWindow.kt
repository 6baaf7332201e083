/*
 * Shows a transparent popup with one tappable item just below an anchor view, with its right edge
 * 16dp in from the root view's right edge. The constructor inflates the layout and makes a tap on
 * the item dismiss the popup and then run the listener from setOnEntryClickListener.
 * showBelowAnchor measures, positions and shows the popup, and clears its container backgrounds
 * before and after showing.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.homework.R

class WrongQuestionEntryPopupWindow(context: Context) : PopupWindow(context) {

    private var onEntryClickListener: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.homework_popup_wrong_question_entry, null)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        animationStyle = 0
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The popup closes before the listener runs; if no listener is set, a tap only closes it.
        view.findViewById<View>(R.id.homework_popup_wrong_question_entry_item).setOnClickListener {
            dismiss()
            onEntryClickListener?.invoke()
        }
    }

    fun setOnEntryClickListener(listener: () -> Unit) {
        onEntryClickListener = listener
    }

    fun updateEntryItemEnabledStyle(enabled: Boolean) {
        // This returns quietly if the item is missing, and it changes only the text color, so the
        // item still takes clicks.
        val item = contentView.findViewById<TextView>(R.id.homework_popup_wrong_question_entry_item) ?: return
        val textColorRes = if (enabled) R.color.neutral_colortext_primary else R.color.subtextColor
        item.setTextColor(ContextCompat.getColor(contentView.context, textColorRes))
    }

    fun showBelowAnchor(anchor: View) {
        // An UNSPECIFIED measure gives the content's natural width, which the x offset needs
        // before the popup is laid out.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(spec, spec)
        clearPopupWindowBackground()
        val contentWidth = contentView.measuredWidth
        val screenMarginEnd = ViewUtil.dp2px(anchor.context, 16f)
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Align the popup's right edge 16dp from the right edge of the root view
        val targetX = anchor.rootView.width - screenMarginEnd - contentWidth - location[0]
        val offsetY = ViewUtil.dp2px(anchor.context, 4f)
        showAsDropDown(anchor, targetX, offsetY)
        // The posted call clears them again after showing, once the popup's container views are
        // attached.
        contentView.post { clearPopupWindowBackground() }
    }

    private fun clearPopupWindowBackground() {
        // Each ancestor gets a transparent background and no outline clipping; before the first
        // show the parent is null and nothing changes.
        var current: View? = contentView.parent as? View
        while (current != null) {
            current.background = ColorDrawable(Color.TRANSPARENT)
            current.clipToOutline = false
            current = current.parent as? View
        }
    }
}
