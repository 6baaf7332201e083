/*
 * A vertical container that inflates a drag handle and a panel container, and resizes itself when
 * the user drags vertically on the handle or on title views bound later. All touch targets share
 * one handler: on down it records the start Y and the current height, on each move it writes a
 * clamped new height, and on up or cancel it reports the final height. `applyTotalHeight` is the
 * single place where the height is written and `onHeightChangeListener` is notified, so drags and
 * outside calls report in the same way. Resizing does nothing until the shell has layout params
 * from a parent.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import cn.briretix.yxt.homework.R

/**
 * 手机端错题抽屉外壳。
 * 该容器只负责高度、拖拽交互和内部承载区域，不承载具体业务内容。
 */
class HomeworkWrongQuestionPhoneShell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val dragHandle: View
    private val panelContainer: FrameLayout

    private var dragStartY = 0f
    private var dragStartHeight = 0
    private var isDragging = false
    /**
     * When false, every bound target ignores touches and the handle is hidden.
     */
    private var resizeEnabled = true
    /**
     * Touches inside this view are not consumed, so the close control still receives its own
     * clicks.
     */
    private var dragExcludeView: View? = null

    var onHeightSettledListener: ((Int) -> Unit)? = null
    var onHeightChangeListener: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context)
            .inflate(R.layout.homework_layout_wrong_question_phone_shell, this, true)
        dragHandle = findViewById(R.id.homework_wrong_question_drag_handle)
        panelContainer = findViewById(R.id.homework_wrong_question_panel_container)
        attachDragResizeTouch(dragHandle)
    }

    fun getPanelContainerView(): FrameLayout {
        return panelContainer
    }

    /**
     * Each call replaces the excluded view; the title bar and title become extra drag targets.
     */
    fun bindPanelDragRegion(titleBar: View, titleView: View, closeView: View) {
        dragExcludeView = closeView
        attachDragResizeTouch(titleBar)
        attachDragResizeTouch(titleView)
    }

    fun setResizeEnabled(enabled: Boolean) {
        resizeEnabled = enabled
        dragHandle.visibility = if (enabled) VISIBLE else GONE
    }

    fun applyTotalHeight(totalHeightPx: Int) {
        // With no params yet (the shell is not attached), the call is ignored. An equal height
        // returns early, so listeners never see duplicate values.
        val layoutParams = layoutParams ?: return
        if (layoutParams.height == totalHeightPx) {
            return
        }
        layoutParams.height = totalHeightPx
        this.layoutParams = layoutParams
        onHeightChangeListener?.invoke(totalHeightPx)
    }

    private fun attachDragResizeTouch(target: View) {
        target.setOnTouchListener { _, event -> handleDragResizeTouch(event) }
    }

    private fun handleDragResizeTouch(event: MotionEvent): Boolean {
        if (!resizeEnabled) {
            return false
        }
        dragExcludeView?.takeIf { isTouchInsideView(it, event) }?.let {
            return false
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStartY = event.rawY
                // Falls back to the default height when the shell has no layout params.
                dragStartHeight = layoutParams?.height ?: HomeworkWrongQuestionPhoneHeightUtil.defaultHeightPx(context)
                isDragging = true
                // Stops ancestors from intercepting the gesture, so a scrolling parent cannot
                // steal the move events.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A move without a matching down is not consumed.
                if (!isDragging) return false
                val deltaY = event.rawY - dragStartY
                // Dragging up gives a negative delta and a taller drawer: start at 600 px, move
                // the finger up 100 px, deltaY is -100, newHeight is 700, then clamped.
                val newHeight = dragStartHeight - deltaY.toInt()
                applyTotalHeight(HomeworkWrongQuestionPhoneHeightUtil.clampHeight(context, newHeight))
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (!isDragging) return false
                isDragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                // The settled height is reported once per gesture, on release or cancel.
                onHeightSettledListener?.invoke(
                    layoutParams?.height ?: HomeworkWrongQuestionPhoneHeightUtil.defaultHeightPx(context)
                )
                return true
            }
        }
        return false
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, edges included; a view
     * that is not VISIBLE never matches.
     */
    private fun isTouchInsideView(view: View, event: MotionEvent): Boolean {
        if (view.visibility != VISIBLE) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = event.rawX
        val y = event.rawY
        return x >= location[0] &&
            x <= location[0] + view.width &&
            y >= location[1] &&
            y <= location[1] + view.height
    }
}
