/*
 * Shows how much free storage is left and records whether it is enough. The constructor measures
 * once. refreshAvailableStorageSpace measures again and writes either a red warning or a styled
 * size line, while setStorageInsufficient forces the warning state. storageAvailable reports the
 * result of whichever of those two methods ran last.
 */
package com.briretix.student.lib.download.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import cn.briretix.yxt.util.file.FileUtils
import com.briretix.student.lib.R
import com.briretix.student.lib.download.util.LocalCacheUtil

class AvailableSpaceWidget : AppCompatTextView {

    /**
     * Starts true and is first set by the constructor's measurement. It is the only value
     * storageAvailable returns.
     */
    private var storageAvailability = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        refreshAvailableStorageSpace()
    }

    /**
     * Forces the warning state whatever space is measured. A later refresh can set the flag back
     * to true.
     */
    fun setStorageInsufficient() {
        storageAvailability = false
        setText(R.string.insufficient_available_space)
        setTextColor(context.getColor(R.color.color_alert_red))
    }

    fun storageAvailable(): Boolean {
        return storageAvailability
    }

    @SuppressLint("StringFormatInvalid")
    fun refreshAvailableStorageSpace() {
        val availableSize = LocalCacheUtil.getAvailableStorageSpace()
        // Less than 100 MB counts as insufficient
        if (availableSize < 104857600L) {
            storageAvailability = false
            setText(R.string.insufficient_available_space)
            setTextColor(context.getColor(R.color.color_alert_red))
        } else {
            storageAvailability = true
            // The first element is the first format argument and also the text that gets
            // emphasised. The second element fills the second format argument.
            val array = FileUtils.getSizeAndUnit(availableSize)
            val spanString = context.getString(R.string.available_space, array[0], array[1])
            // Finds the first occurrence of that text, where the emphasis spans start. If the same
            // characters appear earlier in the template, that earlier spot is styled instead.
            val index = spanString.indexOf(array[0])
            val spannableString = SpannableString(spanString)

            // Base layer over the whole string with the quaternary colour and normal weight. The
            // spans added afterwards override only the size text.
            spannableString.setSpan(ForegroundColorSpan(context.getColor(R.color.neutral_colortext_quaternary)),
                    0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.apply {
                setSpan(StyleSpan(Typeface.NORMAL),
                        0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            spannableString.apply {
                setSpan(ForegroundColorSpan(context.getColor(R.color.neutral_colortext_tertiary)),
                        index, index + array[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannableString.apply {
                setSpan(StyleSpan(Typeface.BOLD),
                        index, index + array[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            text = spannableString
        }
    }
}
