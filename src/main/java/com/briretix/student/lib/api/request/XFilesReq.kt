package com.briretix.student.lib.api.request

/**
 * 教研组资料分页
 */
data class XFilesReq(
    val pageNum: Int,
    val pageSize: Int,
    val orderKey: String?,
    val searchKey: String?
) : BasicReq()
