/*
 * A FrameLayout the user can drag around inside its parent, always kept within the parent's
 * measured bounds. onTouchEvent records the view's bounds on down and moves it with the finger on
 * each move by calling layout directly. On up it saves the final bounds as margins with a fixed
 * width and height, so the next layout pass keeps the dragged position. Children get touches
 * first, and the view drags only when no child consumes the gesture.
 */
package cn.briretix.yxt.commonui.view

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.briretix.yxt.util.logger.YXTLog

class CustomSlidingView(context: Context) : FrameLayout(context) {

    private val TAG = "CustomSlidingView"

    private val mContext: Context = context

    //上一次位置
    private var mLeft = -1f
    private var mTop = -1f
    private var mRight = -1f
    private var mBottom = -1f

    //触摸事件的时间
    private var mUpTime: Long = 0
    private var mDownTime: Long = 0
    private var mDownX = 0f
    private var mDownY = 0f
    private var moveX = 0f
    private var moveY = 0f
    private var mIsSliding = false
    /**
     * Holds the parent's measured width, not the screen's, and is refreshed on every touch event.
     */
    private var mScreenWidth = 0
    private var mScreenHeight = 0


    /**
     * Never intercepting lets children handle touches first; this view sees them only through
     * onTouchEvent when no child consumes them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        YXTLog.i(TAG,"onTouchEvent: ${isEnabled}")
        // A disabled view returns false, so the gesture passes to ancestors and nothing moves.
        if (!isEnabled) {
            return false
        } else {
            // The parent must be a ViewGroup, otherwise the cast throws; its current size is
            // reread for clamping.
            val parent = parent as ViewGroup
            mScreenWidth = parent.measuredWidth
            mScreenHeight = parent.measuredHeight
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = event.x
                    mDownY = event.y
                    // Recording the bounds here means an up with no move sets margins for the
                    // current position, not the initial -1 values.
                    mLeft = left.toFloat()
                    mTop = top.toFloat()
                    mRight = right.toFloat()
                    mBottom = bottom.toFloat()
                    YXTLog.i(TAG,"Coordinate of down on onTouchEvent: ${isEnabled}")
                }
                MotionEvent.ACTION_MOVE -> {
                    // Because each layout moves the view under the finger, event.x is relative to
                    // the moved view, so this is the step since the last move; from left 100 with
                    // down at x 50, a finger moved 10 right gives x 60, moveX 10, and left 110.
                    moveX = event.x - mDownX
                    moveY = event.y - mDownY
                    YXTLog.i(TAG,"Coordinate of move on onTouchEvent: ( ${moveX}，${moveY} )")
                    mLeft = left + moveX
                    mRight = right + moveX
                    mTop = top + moveY
                    mBottom = bottom + moveY
                    // keep the view inside the parent's bounds
                    if (mLeft < 0) {
                        mLeft = 0f
                        mRight = 0 + measuredWidth.toFloat()
                    }
                    // With a parent 1080 wide and a view 200 wide, a computed right of 1100
                    // becomes right 1080 and left 880.
                    if (mRight > mScreenWidth) {
                        mRight = mScreenWidth.toFloat()
                        mLeft = mScreenWidth - measuredWidth.toFloat()
                    }
                    if (mTop < 0) {
                        mTop = 0f
                        mBottom = 0 + measuredHeight.toFloat()
                    }
                    if (mBottom > mScreenHeight) {
                        mBottom = mScreenHeight.toFloat()
                        mTop = mScreenHeight - measuredHeight.toFloat()
                    }
                    // Calling layout moves the view at once without requesting layout; the
                    // parent's next pass would undo it unless the up step stores margins.
                    layout(mLeft.toInt(), mTop.toInt(), mRight.toInt(), mBottom.toInt())
                    YXTLog.i(TAG,"Coordinate of move on onTouchEvent: ( ${mLeft}，${mTop}，${mRight}，${mBottom} )")
                }
                MotionEvent.ACTION_UP -> {
                    isPressed = false

                    // persist the dragged position as margins so it survives the next layout pass
                    val layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                    ).apply {
                        // Right and bottom margins are the parent size minus the edges; right 1080
                        // in a 1080-wide parent gives margin 0.
                        setMargins(
                            mLeft.toInt(),
                            mTop.toInt(),
                            mScreenWidth - mRight.toInt(),
                            mScreenHeight - mBottom.toInt(),
                        )

                        // Replacing MATCH_PARENT with the measured size keeps the view from
                        // filling the parent.
                        width = measuredWidth
                        height = measuredHeight
                    }

                    setLayoutParams(layoutParams)
                }
                MotionEvent.ACTION_CANCEL -> {
                    // Cancel only clears the pressed state and leaves the margins unchanged.
                    isPressed = false
                }
                else -> {

                }
            }
            // Consuming every action, down included, makes the rest of the gesture come back here.
            return true
        }
    }
}
