/*
 * Turns a numeric question type into a localized label string for the wrong-question panel.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context

import cn.briretix.yxt.homework.R

/**
 * 错题面板里题型标签的统一映射。
 */
object HomeworkWrongQuestionTypeMapper {

    fun getTypeLabel(context: Context, type: Int?): String {
        // Only codes 1, 2, 3, 5, 6 and 10 have their own labels. Any other value, including 4 and
        // null, uses the default format string with the number filled in, and null is passed as 0.
        return when (type) {
            1 -> context.getString(R.string.homework_mark_wrong_question_type_choice)
            2 -> context.getString(R.string.homework_mark_wrong_question_type_fill)
            3 -> context.getString(R.string.homework_mark_wrong_question_type_judge)
            5 -> context.getString(R.string.homework_mark_wrong_question_type_multiple)
            6 -> context.getString(R.string.homework_mark_wrong_question_type_essay)
            10 -> context.getString(R.string.homework_mark_wrong_question_type_instruction)
            else -> context.getString(R.string.homework_mark_wrong_question_type_default, type ?: 0)
        }
    }
}
