package com.briretix.student.lib.clazz.notice.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R

class NoticeBottomBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = -1
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private val TAG = NoticeBottomBar::class.java.simpleName
    }

    private lateinit var mNextButton: TextView
    private lateinit var mPreviousButton: View
    private lateinit var mIKnownButton: View
    /**
     * Nullable and read with ?., so if the inflated layout lacks this id, findViewById returns
     * null and tip updates are skipped.
     */
    private var mTipForPad: TextView? = null

    /**
     * A 1-based position and total, both 1 until setNotice accepts other values.
     */
    private var mCurrent = 1
    private var mTotal = 1

    private var listener: Listener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        val resId = if (MainApplication.getApplication().isPad)
            R.layout.class_notice_dialog_bottom_bar_pad else R.layout.class_notice_dialog_bottom_bar_phone
        LayoutInflater.from(context)
            .inflate(resId, this)
        mTipForPad = findViewById(R.id.notice_dialog_bottom_bar_tip)
        initPreviousButton()
        initNextButton()
        initIKnownButton()
    }

    private fun initPreviousButton() {
        mPreviousButton = findViewById(R.id.notice_dialog_bottom_bar_previous_tip)
        // checkStatus hides this button at position 1, so clicks come only from position 2 and
        // above. State is redrawn before the listener receives the new position.
        mPreviousButton.setOnClickListener {
            mCurrent--
            checkStatus()
            listener?.onPrevious(mCurrent)
        }
    }

    private fun initNextButton() {
        mNextButton = findViewById(R.id.notice_dialog_bottom_bar_next_tip)
        mNextButton.setOnClickListener {
            // This button is hidden on the last notice, so the incremented position stays within
            // mTotal.
            mCurrent++
            checkStatus()
            listener?.onNext(mCurrent)
        }
    }

    private fun initIKnownButton() {
        mIKnownButton = findViewById(R.id.notice_dialog_bottom_bar_i_known)
        mIKnownButton.setOnClickListener {
            // This reports the total, not the current position.
            listener?.onIKnown(mTotal)
        }
    }

    fun setListener(l: Listener) {
        this.listener = l
    }

    /**
     * Keeps the current position. If it exceeds the new total, for example current 3 with total 2,
     * setNotice rejects the call and nothing changes.
     */
    fun setTotal(total: Int) {
        setNotice(mCurrent, total)
    }

    fun setNotice(current: Int, total: Int) {
        // Out-of-range pairs such as (0, 5) or (3, 2) are logged and ignored, and the previous
        // state is kept.
        if (current <= 0 || total <= 0 || current > total) {
            YXTLog.e(TAG, "setNotice WRONG NUM: current $current, total $total.")
            return
        }

        mCurrent = current
        mTotal = total

        checkStatus()
    }

    private fun checkStatus() {
        if (MainApplication.getApplication().isPad) {
            // With a single notice the count is cleared rather than showing a 1-of-1 count.
            if (mTotal == 1) {
                mTipForPad?.text = null
            } else {
                mTipForPad?.text = resources.getString(
                    R.string.commonui_current_and_total,
                    mCurrent.toString(), mTotal.toString()
                )
            }
        } else {
            mNextButton.text = resources.getString(
                R.string.commonui_next_info_with_current_and_total,
                mCurrent.toString(), mTotal.toString()
            )
        }

        if (mCurrent == 1 || mTotal == 1) {
            mPreviousButton.visibility = View.GONE
        } else {
            mPreviousButton.visibility = View.VISIBLE
        }
        if (mCurrent == mTotal || mTotal == 1) {
            mNextButton.visibility = View.GONE
            mIKnownButton.visibility = View.VISIBLE
        } else {
            mNextButton.visibility = View.VISIBLE
            mIKnownButton.visibility = View.GONE
        }
    }

    /**
     * onPrevious and onNext receive the position after the change has been applied.
     */
    interface Listener {
        fun onIKnown(total: Int)

        fun onPrevious(current: Int)
        fun onNext(current: Int)
    }
}
