package com.briretix.student.lib.api.request

/**
 * 机构资料目录分页
 */
data class XGroupReq(
    val id: String,
    val pageNum: Int,
    val pageSize: Int,
    val orderKey: String?,
    val searchKey: String?
) : BasicReq()
