package com.briretix.student.lib.liveclass.fastlive.view.player.widget.gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Transparent layer over the video that turns touches into player gestures: a single tap, and
 * horizontal drags reported with the x where the finger went down and where it is now.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class GestureView(context: Context) : View(context) {

    interface GestureListener {
        fun onSingleTap() {}

        fun onHorizontalDistance(downX: Float, nowX: Float) {}
    }

    private var mListener: GestureListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            mListener?.onSingleTap()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val start = e1 ?: return false
            if (Math.abs(e2.x - start.x) > Math.abs(e2.y - start.y)) {
                mListener?.onHorizontalDistance(start.x, e2.x)
            }
            return true
        }
    })

    init {
        setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    fun setOnGestureListener(listener: GestureListener) {
        mListener = listener
    }
}
