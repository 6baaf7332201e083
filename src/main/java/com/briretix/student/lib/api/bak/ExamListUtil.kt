/*
 * Maps an exam's courseId to a subject cover drawable and always returns some resource id.
 */
package com.briretix.student.lib.api.bak

import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.ExamList

object ExamListUtil {

    fun getCoverId(bean: ExamList.ExamInfo): Int{

        // Ids 11 and 42 share the Chinese icon, and any unlisted id, including 0 or a negative,
        // also falls back to it.
        when (bean.courseId) {
            11,42 -> return R.drawable.icon_chinese //语文
            12 -> return R.drawable.icon_maths //数学
            13 -> return R.drawable.icon_english //英语
            21 -> return R.drawable.icon_physics //物理
            22 -> return R.drawable.icon_chemistry //化学
            23 -> return R.drawable.icon_geography //地理
            31 -> return R.drawable.icon_politics //政治
            32 -> return R.drawable.icon_history //历史
            33 -> return R.drawable.icon_biology //生物
            41 -> return R.drawable.icon_music //音乐
            44 -> return R.drawable.icon_computer //信息技术
            else -> return R.drawable.icon_chinese
        }

    }

}
