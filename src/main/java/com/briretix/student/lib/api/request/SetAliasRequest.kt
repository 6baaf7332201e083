package com.briretix.student.lib.api.request

/**
 * 设置别名
 */
data class SetAliasRequest (var id: Int, var alias: String?): BasicReq()
