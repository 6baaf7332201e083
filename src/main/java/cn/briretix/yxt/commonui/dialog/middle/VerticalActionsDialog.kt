/*
 * Plain dialog that shows a message above a vertical stack of tappable text actions. The
 * constructor removes the title, inflates the layout and looks up both views, so setMessage and
 * setActions can be called right after construction. setActions rebuilds the stack, putting a
 * divider between neighbours and picking a top, middle or bottom background by position. Each tap
 * closes the dialog and then runs that item's onClick.
 */
package cn.briretix.yxt.commonui.dialog.middle

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.commonui.dialog.VerticalActionItem

class VerticalActionsDialog(context: Context) : Dialog(context) {

    private val tvMessage: TextView
    private val llActions: LinearLayout

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.commonui_layout_dialog_vertical_actions)
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvMessage = findViewById(R.id.tv_message)
        llActions = findViewById(R.id.ll_actions)
    }

    fun setMessage(message: CharSequence) {
        tvMessage.text = message
    }

    fun setActions(actions: List<VerticalActionItem>) {
        // Clearing first makes repeated calls replace the list rather than append; an empty list
        // leaves only the message.
        llActions.removeAllViews()
        actions.forEachIndexed { index, item ->
            if (index > 0) {
                llActions.addView(createDivider())
            }
            llActions.addView(createActionView(item, index, actions.size))
        }
    }

    private fun createDivider(): View {
        return View(context).apply {
            // Height 1 is one raw pixel, not a dp value.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_colorborder_shallow))
        }
    }

    private fun createActionView(item: VerticalActionItem, index: Int, total: Int): TextView {
        val contentPadding = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = android.view.Gravity.CENTER
            setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
            text = item.label
            textSize = 16f
            setBackgroundResource(resolveActionBackground(index, total))
            // Both branches set the same color, so primary items differ only by bold text.
            if (item.isPrimary) {
                setTextColor(ContextCompat.getColor(context, R.color.neutral_colortext_primary))
                setTypeface(typeface, android.graphics.Typeface.BOLD)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.neutral_colortext_primary))
            }
            setOnClickListener {
                // The dialog closes before the item's action runs.
                dismiss()
                item.onClick()
            }
        }
    }

    /**
     * With total 3, index 0 gets the top selector, 1 the middle and 2 the bottom. With total 2
     * there is no middle, and a single action uses the bottom selector.
     */
    private fun resolveActionBackground(index: Int, total: Int): Int {
        return when {
            total == 1 -> R.drawable.commonui_dialog_text_btn_bottom_bg_selector
            index == 0 -> R.drawable.commonui_dialog_text_btn_top_bg_selector
            index == total - 1 -> R.drawable.commonui_dialog_text_btn_bottom_bg_selector
            else -> R.drawable.commonui_dialog_text_btn_middle_bg_selector
        }
    }
}
