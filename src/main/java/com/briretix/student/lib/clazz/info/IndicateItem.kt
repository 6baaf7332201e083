/*
 * Builds a tab-like item from a text, an indicator line and a red-point count badge, choosing the
 * pad or phone layout at inflation. The badge starts hidden. setCount only changes the stored
 * count and its text, while setCount with enable and decreaseCount also decide whether the badge
 * shows.
 */
package com.briretix.student.lib.clazz.info

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R

class IndicateItem(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val mContent: TextView
    private val mIndicator: View
    private val mRedPoint: TextView

    /**
     * Count behind the badge text, kept so decreaseCount works from a number rather than the
     * displayed text.
     */
    private var mCount: Int = 0

    init {
        val pad = MainApplication.getApplication().isPad
        LayoutInflater.from(context).inflate(if (pad) R.layout.widget_indicate_item_pad else R.layout.widget_indicate_item,this)
        mContent = findViewById(R.id.indicate_item_content)
        mIndicator = findViewById(R.id.indicate_item_indicator)
        mRedPoint = findViewById(R.id.indicate_item_red_point)
        mRedPoint.visibility = View.GONE
    }

    /**
     * Does nothing while the badge is hidden, its text is empty or the count is 0. Otherwise it
     * steps down and hides at 0; for example, 3 becomes 2 and shows "2", while 1 hides the badge.
     */
    fun decreaseCount() {
        if (mRedPoint.visibility == View.GONE) {
            return
        }
        if (TextUtils.isEmpty(mRedPoint.text.toString())) {
            return
        }
        if (mCount == 0) {
            return
        }
        mCount--
        if (mCount == 0) {
            mRedPoint.visibility = View.GONE
        } else {
            setCount(mCount)
        }
    }

    /**
     * The badge is shown only if count is above 0, enable is true and the item itself is VISIBLE.
     * Any other case hides it.
     */
    fun setCount(count: Int, enable: Boolean) {
        setCount(count)
        if (count > 0 && enable) {
            if (visibility == View.VISIBLE) {
                mRedPoint.visibility = View.VISIBLE
            }
        } else {
            mRedPoint.visibility = View.GONE
        }
    }

    fun setCount(count: Int) {
        mCount = count
        // Up to 99 the number is shown as is. For example, 150 shows "99+", widens the badge to
        // wrap content and adds 2dp side padding. A later count of 99 or less only changes the
        // text.
        if (count <= 99) {
            mRedPoint.text = count.toString()
        } else {
            mRedPoint.text = "99+"
            val layoutParams = mRedPoint.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = - 2
            mRedPoint.layoutParams = layoutParams
            mRedPoint.setPadding(ViewUnitConversionUtil.dp2px(context, 2.0f), 0, ViewUnitConversionUtil.dp2px(context, 2.0f), 0)
        }
    }

    fun getTextView(): TextView {
        return mContent
    }

    fun setText(@StringRes resId: Int) {
        mContent.setText(resId)
    }

    /**
     * Text size is 18 in both states. Only a checked item with hasIndicateLine shows the line, and
     * INVISIBLE keeps the line's space so the layout does not shift.
     */
    fun setChecked(checked: Boolean, hasIndicateLine: Boolean) {
        if (checked) {
            mContent.setTextSize(18f)
            mContent.setTypeface(null, Typeface.BOLD)
            mIndicator.visibility = if (hasIndicateLine) View.VISIBLE else View.INVISIBLE
        } else {
            mContent.setTextSize(18f)
            mContent.setTypeface(null, Typeface.NORMAL)
            mIndicator.visibility = View.INVISIBLE
        }
    }
}
