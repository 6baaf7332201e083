/*
 * Wraps an EditText limited to 200 characters and a TextView that shows the current length against
 * that limit. The text watcher updates the counter on every edit and cuts longer text back to 200.
 * getText returns the text with leading and trailing whitespace removed, and setText loads
 * existing text with the cursor at its end.
 */
package com.briretix.student.lib.clazz.qa.evaluate

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.briretix.student.lib.R

class QaCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1, defStyleRes: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val TAG = "QaCommentView"
        private const val MAX_LENGTH = 200
    }

    private lateinit var mSaySomething: EditText
    private lateinit var mSaySomethingCount: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.evaluate_widget_evaluate_qa_comment_view, this)
        initSaySomething()
        initSaySomethingCount()
    }

    fun getText(): String {
        val string = mSaySomething.text.toString()
        var st = 0
        var end = string.length - 1
        var l = false

        // Drops chars up to ' ' (spaces and control chars) from the front until a visible char
        // sets l, then drops them from the back. For example, "  hi \n" moves st to 2 and end from
        // 5 to 3, giving "hi". All-blank text pushes st past end and returns an empty string.
        while (if (st <= end) true else false) {
            val char = if (!l) string[st] else string[end]
            if (!l) {
                if (char <= ' ') st++ else l = true
            } else {
                if (char <= ' ') end-- else break
            }
        }
        return string.subSequence(st, end + 1).toString()
    }

    fun setText(content: String) {
        mSaySomething.setText(content)
        // Puts the cursor after the loaded comment. By this point the watcher has already updated
        // the counter, or has cut the text back if it was over 200.
        mSaySomething.setSelection(mSaySomething.text.length)
    }

    private fun initSaySomething() {
        mSaySomething = findViewById(R.id.evaluate_widget_evaluate_qa_comment_view_say_something)
        mSaySomething.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val length = s.length
                if (length > MAX_LENGTH) {
                    // Replacing the text fires this watcher again with 200 chars, and that nested
                    // call updates the counter. Pasting 205 chars therefore ends with the counter
                    // at the 200 limit.
                    mSaySomething.setText(s.subSequence(0, MAX_LENGTH).toString())
                } else {
                    mSaySomethingCount.text =
                        context.getString(R.string.commonui_current_and_total_number, length, MAX_LENGTH)
                }
            }
        })
    }

    /**
     * 计数TextView
     * */
    private fun initSaySomethingCount() {
        mSaySomethingCount = findViewById(R.id.evaluate_widget_evaluate_qa_comment_view_say_something_count)
        mSaySomethingCount.text =
            context.getString(R.string.commonui_current_and_total_number, 0, MAX_LENGTH)
    }
}
