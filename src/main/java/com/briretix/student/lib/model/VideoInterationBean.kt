/*
 * Holds one selectable video option with an index, name, count, sharpness and selection flag.
 */
package com.briretix.student.lib.model

/**
 * A bare instance gets index 1, num 6, sharpness 10 and starts unselected.
 */
data class VideoInterationBean(
        var index:Int = 1,
        var name:String? = null,
        var num: Int = 6,
        var sharpness: Int = 10,//清晰度
        var isSelected: Boolean = false
)
