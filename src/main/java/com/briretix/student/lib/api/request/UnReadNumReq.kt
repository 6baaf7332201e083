package com.briretix.student.lib.api.request

/**
 * 未读消息数请求
 */
data class UnReadNumReq (var groupIds:MutableList<Int>) : BasicReq()
