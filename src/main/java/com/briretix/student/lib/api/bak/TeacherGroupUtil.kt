/*
 * Builds the same coloured display name as TeacherGroupEntityUtil, but reads from the TeacherGroup
 * response type. A null context or group yields null.
 */
package com.briretix.student.lib.api.bak

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.TeacherGroup

object TeacherGroupUtil {
    fun getSpannableName(context: Context?, group: TeacherGroup?, color: Int): SpannableStringBuilder? {
        if (context == null || group == null) {
            return null
        }
        var name: String
        var className = ""
        if (TextUtils.isEmpty(group.groupAlias)) {
            name = group.groupName
        } else {
            val pattern = context.getString(R.string.format_class_name_suffix)
            className = String.format(pattern, group.groupName)
            name = group.groupAlias + className
        }
        // indexOf returns the first match of className. When there is no alias, the empty string
        // matches at 0, giving a zero-length span.
        val startPosition = name.indexOf(className)
        val endPosition = startPosition + className.length
        val style = SpannableStringBuilder(name)
        style.setSpan(ForegroundColorSpan(color), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return style
    }
}
