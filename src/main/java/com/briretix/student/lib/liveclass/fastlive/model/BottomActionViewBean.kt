/*
 * One bottom action entry with an id, description text, resource id and enabled flag.
 */
package com.briretix.student.lib.liveclass.fastlive.model

data class BottomActionViewBean(
    val id: Int,
    val descripion: String,
    val resId: Int,
    var isEnabled: Boolean = true//前端控制 是否生效点击事件 置灰
)
