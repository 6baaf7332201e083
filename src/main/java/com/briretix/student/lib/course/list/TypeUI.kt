package com.briretix.student.lib.course.list

/**
 * UI configuration of a type.
 *
 * @param textColor The text color.
 * @param textBg The text background.
 * @param type The type associated with the UI configuration.
 */
data class TypeUI(
    val textColor: Int,
    val textBg: Int,
    val type: Int
)
