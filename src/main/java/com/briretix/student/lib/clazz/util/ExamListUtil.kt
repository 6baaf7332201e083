/*
 * Picks the subject icon drawable for an exam cover from the exam's numeric course id.
 */
package com.briretix.student.lib.clazz.util

import cn.briretix.yxt.http.api.response.ExamList

import com.briretix.student.lib.R

object ExamListUtil {

    fun getCoverId(bean: ExamList.ExamInfo): Int {
        // Any id not listed below keeps this default, so an id such as 43 or 0 gets icon_chinese.
        var iconId = R.drawable.icon_chinese
        when (bean.courseId) {
            11 -> {
                iconId = R.drawable.icon_chinese
            }
            12 -> {
                iconId = R.drawable.icon_maths
            }
            13 -> {
                iconId = R.drawable.icon_english
            }
            21 -> {
                iconId = R.drawable.icon_physics
            }
            22 -> {
                iconId = R.drawable.icon_chemistry
            }
            23 -> {
                iconId = R.drawable.icon_geography
            }
            31 -> {
                iconId = R.drawable.icon_politics
            }
            32 -> {
                iconId = R.drawable.icon_history
            }
            33 -> {
                iconId = R.drawable.icon_biology
            }
            41 -> {
                iconId = R.drawable.icon_music
            }
            // Id 42 maps to the same icon as id 11 and as the default.
            42 -> {
                iconId = R.drawable.icon_chinese
            }
            44 -> {
                iconId = R.drawable.icon_computer
            }
        }

        return iconId
    }

}
