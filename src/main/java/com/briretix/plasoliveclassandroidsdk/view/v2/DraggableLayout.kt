/*
 * A FrameLayout that the user can drag around inside its parent. onInterceptTouchEvent watches
 * each gesture and sets draggable once the finger moves past the slop or a second finger lands.
 * From then on it takes the events away from the children, and onTouchEvent moves the view by the
 * raw-coordinate delta. The move is clamped to the parent size cached in onMeasure. Lifting or
 * cancelling ends the drag.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 可拖动布局
 *
 * 主要实现了拖动事件拦截
 */
class DraggableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DRAG_TIMEOUT = 500L
        /**
         * Sentinel for lastDownEventTime, meaning no down is pending. DRAG_TIMEOUT is the hold
         * time in ms that the no-argument canDrag checks.
         */
        private const val TIME_INVALID = -1L
    }

    // 父布局宽度
    private var parentWidth = 0F

    // 父布局高度
    private var parentHeight = 0F

    // 按下点X
    private var downX = 0F

    // 按下点Y
    private var downY = 0F

    // x轴事件点
    private var actionX = 0F

    // y轴事件点
    private var actionY = 0F

    // 判定位滑动事件的距离
    private val touchSlop = 2F * ViewConfiguration.get(context).scaledTouchSlop

    // 是否可拖动
    private var draggable: Boolean = false

    // 最后一个手指按下事件
    private var lastDownEventTime = TIME_INVALID

    init {
        isClickable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Caches the parent size as bounds for the move clamp in onTouchEvent. It stays 0 until
        // this measure runs with a ViewGroup parent.
        if (parent is ViewGroup) {
            with(parent as ViewGroup) {
                parentWidth = width.toFloat()
                parentHeight = height.toFloat()
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        println(ev.toString())
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Seeds the drag delta with raw coordinates here, because when a child consumes
                // the down, onTouchEvent never receives it.
                actionX = ev.rawX
                actionY = ev.rawY
                lastDownEventTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                val canDrag = canDrag(ev.x, ev.y)
                if (!draggable && canDrag) {
                    draggable = true
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger starts a drag at once, without waiting for the slop.
                draggable = true
                lastDownEventTime = TIME_INVALID
            }
            MotionEvent.ACTION_UP -> {
                lastDownEventTime = TIME_INVALID
            }
        }

        // Once draggable, returning true sends the rest of the gesture to onTouchEvent instead of
        // to the children.
        if (!draggable) {
            return super.onInterceptTouchEvent(ev)
        }

        return draggable
    }

    /**
     * Measures the Euclidean distance from the down point in view coordinates. With a
     * scaledTouchSlop of 8 the threshold is 16, so a move from (10,10) to (40,50), distance 50,
     * counts as a drag.
     */
    private fun canDrag(x: Float, y: Float) =
        sqrt(((x - downX) * (x - downX) + (y - downY) * (y - downY)).toDouble()).toFloat() > touchSlop

    // 是否可以滑动
    private fun canDrag() =
        lastDownEventTime != TIME_INVALID && System.currentTimeMillis() - lastDownEventTime >= DRAG_TIMEOUT

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val moveX = event.rawX
        val moveY = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                actionX = moveX
                actionY = moveY
            }
            MotionEvent.ACTION_MOVE -> {
                // 防止滑动范围超出原布局
                x = min(max(x + moveX - actionX, 0F), parentWidth - width.toFloat())
                y = min(max(y + moveY - actionY, 0F), parentHeight - height.toFloat())
                actionX = moveX
                actionY = moveY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                draggable = false
            }
        }
        // Consumes the down event so the gesture can continue here, then events while a drag is active.
        return draggable || event.actionMasked == MotionEvent.ACTION_DOWN
    }
}
