/*
 * Hosts CustomSlidingView cards keyed by a string tag, with at most one card per tag. addChildView
 * adds a transparent card centered at its content size, but only when no child already carries
 * that tag. removeChildView drops cards by tag, and getSlidingView returns one by tag. The
 * companion constants name the tags callers pass in. Each touch on the frame posts a
 * focus-clearing event, and the touch is consumed only while at least one card is present.
 */
package com.briretix.student.lib.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import cn.briretix.yxt.commonui.view.CustomSlidingView
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.model.event.SyncEvent

import org.greenrobot.eventbus.EventBus

class CustomMaskSlidingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Used only as the log tag for removals.
     */
    private val TAG = "CustomMaskSlidingView"
    private val mAttrs = attrs

    companion object {
        const val TAG_SIGN_IN_INITIATE = "tag_sign_in_initiate"
        const val TAG_SIGN_IN = "tag_sign_in"
        const val TAG_CLASS_QUIZ = "tag_class_quiz"
    }

    /**
     * Scans the children and compares tag strings, returning early on a match, so a repeated call
     * for the same tag keeps the existing card.
     */
    fun addChildView(tag: String) {
        for (i in 0 until childCount) {
            if (TextUtils.equals(getChildAt(i).tag.toString(), tag)) {
                return
            }
        }
        val customSlidingView = CustomSlidingView(context)
        customSlidingView.tag = tag
        customSlidingView.setBackgroundColor(Color.TRANSPARENT)
        addView(customSlidingView)
        // Params are set after addView. They center the card in this frame and size it to its
        // content.
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        customSlidingView.layoutParams = layoutParams
        customSlidingView.visibility = View.VISIBLE
    }

    /**
     * Each child whose tag string equals the given tag is removed by index. A null child or tag is
     * compared as an empty string.
     */
    fun removeChildView(tag: String) {
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (TextUtils.equals(childView?.tag?.toString() ?: "", tag)) {
                YXTLog.i(TAG, "Remove child view. tag: $tag, view: $childView")
                removeViewAt(i)
            }
        }
    }

    /**
     * Returns the first child whose tag matches, or null when none does or the frame has no
     * children.
     */
    fun getSlidingView(tag: String): CustomSlidingView? {
        for (i in 0 until childCount) {
            val slidingView = getChildAt(i) as CustomSlidingView
            if (TextUtils.equals(slidingView.tag?.toString() ?: "", tag)) {
                return slidingView
            }
        }
        return null
    }

    /**
     * Posts CLEAR_CHILD_VIEW_FOCUS on the default EventBus. While a card shows, the touch is
     * consumed so it does not reach views beneath; with no card the page beneath gets it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        EventBus.getDefault().post(SyncEvent.CLEAR_CHILD_VIEW_FOCUS)
        return childCount > 0
    }
}
