/*
 * Inflates the wrong-question guide layout into this view and forwards taps on the start button to
 * onStartRecognitionClick. The limited-free badge is shown or hidden according to
 * HomeworkWrongQuestionFeature.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.briretix.yxt.homework.R

class HomeworkWrongQuestionGuideView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    /**
     * Set after construction. Taps before it is assigned do nothing.
     */
    var onStartRecognitionClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.homework_layout_wrong_question_guide, this, true)
        findViewById<View>(R.id.homework_wrong_question_start_btn).setOnClickListener {
            onStartRecognitionClick?.invoke()
        }
        // Decided once at construction. shouldShowLimitedFreeBadge currently returns true, so the
        // badge is shown.
        findViewById<TextView>(R.id.homework_wrong_question_limited_free_badge).visibility =
            if (HomeworkWrongQuestionFeature.shouldShowLimitedFreeBadge()) View.VISIBLE else View.GONE
    }
}
