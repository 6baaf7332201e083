/*
 * Builds a coloured display name for a teacher group. Without an alias the name is groupName
 * alone. With an alias it is the alias followed by groupName put through
 * R.string.format_class_name_suffix. A null context or entity gives null.
 */
package cn.briretix.yxt.live.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.briretix.student.lib.model.TeacherGroupEntity
import cn.briretix.yxt.live.R

object TeacherGroupEntityUtil {

    // 有别名时显示 别名 + 格式化后的组名后缀，并给后缀着色
    fun getSpannableName(context: Context?, entity: TeacherGroupEntity? , color: Int): SpannableStringBuilder? {
        if (context == null || entity == null) {
            return null
        }

        val displayName: String
        val suffixName: String

        if (TextUtils.isEmpty(entity.groupAlias)) {
            suffixName = "" // 无需处理
            displayName = entity.groupName
        } else {
            suffixName = String.format(context.getString(R.string.format_class_name_suffix), entity.groupName)
            displayName = entity.groupAlias + suffixName
        }

        // indexOf finds the first match of the suffix. For example, with a 1-character alias and a
        // 3-character suffix, pos is 1 and the coloured span covers 1 to 4. With an empty suffix,
        // pos is 0 and the range is empty.
        val pos = displayName.indexOf(suffixName)
        val suffixLen = suffixName.length
        val spanBuilder = SpannableStringBuilder(displayName)

        spanBuilder.setSpan(
            ForegroundColorSpan(color),
            pos,
            pos + suffixLen,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spanBuilder
    }

}
