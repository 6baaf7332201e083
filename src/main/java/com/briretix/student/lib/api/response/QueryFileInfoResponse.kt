package com.briretix.student.lib.api.response

/**
 * @Description: 查询文件信息
 */
data class QueryFileInfoResponse(
    val fileId : String?,
    val status : Int,
    val fileName :String?
) : BasicResp<Any>()
