package cn.briretix.yxt.http.api.request

/**
 * 我的文件分页查询
 */
@JsonKeepAll
data class MyFileReq(
    val dirId: String?,
    val pageStart: Int,
    val pageSize: Int,
    val sortKey: String?,
    val keyword: String?
) : BasicReq()
