package com.briretix.student.lib.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * A small floating panel next to a view: the layout is placed below the attached view (above it
 * when there is no room below), centred on it when the gravity says so, and kept inside the
 * screen's left and right margins. Sizes come from the layout's LayoutParams at show time.
 */
class EasyDialog(private val context: Context) {
    private val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
    private val root = FrameLayout(context)
    private var layout: View? = null
    private var attachedView: View? = null
    private var gravity = Gravity.CENTER_HORIZONTAL
    private var marginLeft = 0
    private var marginRight = 0
    private var matchParent = false
    private var backgroundColor = Color.WHITE

    init {
        dialog.setContentView(root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun setLayout(layout: View): EasyDialog {
        this.layout = layout
        return this
    }

    fun setLocationByAttachedView(attachedView: View): EasyDialog {
        this.attachedView = attachedView
        return this
    }

    fun setGravity(gravity: Int): EasyDialog {
        this.gravity = gravity
        return this
    }

    /**
     * A tap outside the panel closes it when true.
     */
    fun setTouchOutsideDismiss(dismiss: Boolean): EasyDialog {
        root.setOnClickListener(if (dismiss) View.OnClickListener { dialog.dismiss() } else null)
        dialog.setCanceledOnTouchOutside(dismiss)
        return this
    }

    fun setMarginLeftAndRight(left: Int, right: Int): EasyDialog {
        marginLeft = left
        marginRight = right
        return this
    }

    /**
     * When true the panel spans the screen width between the margins.
     */
    fun setMatchParent(matchParent: Boolean): EasyDialog {
        this.matchParent = matchParent
        return this
    }

    fun setBackgroundColor(color: Int): EasyDialog {
        backgroundColor = color
        return this
    }

    fun show() {
        val content = layout ?: return
        (content.parent as? ViewGroup)?.removeView(content)
        content.setBackgroundColor(backgroundColor)
        content.isClickable = true
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        val lp = content.layoutParams
        val width = if (matchParent || lp == null) screenWidth - marginLeft - marginRight else lp.width
        val height = lp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        val params = FrameLayout.LayoutParams(width, height)

        val anchor = attachedView
        if (anchor != null) {
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            var left = if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL && width > 0) {
                location[0] + (anchor.width - width) / 2
            } else {
                location[0]
            }
            if (width > 0) {
                left = left.coerceAtMost(screenWidth - marginRight - width)
            }
            params.leftMargin = left.coerceAtLeast(marginLeft)
            val below = location[1] + anchor.height
            params.topMargin = if (height > 0 && below + height > screenHeight) {
                (location[1] - height).coerceAtLeast(0)
            } else {
                below
            }
        } else {
            params.gravity = Gravity.CENTER
        }
        root.addView(content, params)
        dialog.setOnDismissListener { root.removeView(content) }
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
