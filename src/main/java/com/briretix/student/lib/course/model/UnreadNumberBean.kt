package com.briretix.student.lib.course.model

/**
 * @Class: UnreadNumberBean
 * @Desc: 未读消息数量
 */
data class UnreadNumberBean(
    val groupId: Int,
    val unReadNum: Int
)
