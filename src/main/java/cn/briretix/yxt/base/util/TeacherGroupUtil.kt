/*
 * Builds a teacher group's display name as a SpannableStringBuilder. When the group has an alias,
 * only the part formatted from the group name is colored.
 */
package cn.briretix.yxt.base.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import cn.briretix.yxt.base.R
import com.briretix.student.lib.api.response.TeacherGroup

object TeacherGroupUtil {
    fun getSpannableName(context: Context?, group: TeacherGroup?, color: Int): SpannableStringBuilder? {
        if(context == null || group == null) {
            return null
        }
        val name: String
        val suffix: String
        if (TextUtils.isEmpty(group.groupAlias)) {
            name = group.groupName
            suffix = ""
        } else {
            suffix = String.format(context.getString(R.string.format_class_name_suffix), group.groupName)
            name = "${group.groupAlias}$suffix"
        }
        // With no alias the suffix is empty, so indexOf returns 0 and the span covers nothing.
        // With alias "A" and a suffix formatted as "(G)", name is "A(G)", start is 1 and end is 4.
        val start = name.indexOf(suffix, 0, false)
        val end = suffix.length + start
        return SpannableStringBuilder(name).apply {
            setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
