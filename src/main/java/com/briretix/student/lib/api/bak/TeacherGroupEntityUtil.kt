/*
 * Builds a display name for a TeacherGroupEntity and returns it as a SpannableStringBuilder whose
 * class-name suffix is coloured. A null context or entity yields null.
 */
package com.briretix.student.lib.api.bak

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.briretix.student.lib.R
import com.briretix.student.lib.model.TeacherGroupEntity

object TeacherGroupEntityUtil {
    fun getSpannableName(context: Context?, entity: TeacherGroupEntity?, color: Int): SpannableStringBuilder? {
        if (context == null || entity == null) {
            return null
        }
        var name: String
        var className = ""
        // With no alias, className stays "". Then indexOf("") gives 0 and the span runs from 0 to
        // 0, so nothing is coloured.
        if (TextUtils.isEmpty(entity.groupAlias)) {
            name = entity.groupName
        } else {
            val pattern = context.getString(R.string.format_class_name_suffix)
            // The suffix comes from formatting the resource pattern with groupName. The full name
            // is alias plus suffix, and only the suffix gets the colour.
            className = String.format(pattern, entity.groupName)
            name = entity.groupAlias + className
        }
        val startPosition = name.indexOf(className)
        val endPosition = startPosition + className.length
        val style = SpannableStringBuilder(name)
        style.setSpan(ForegroundColorSpan(color), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return style
    }
}
