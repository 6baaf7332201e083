package cn.briretix.yxt.http.api.response

/**
 * Generated equals and copy cover these three fields only, not inherited ones.
 */
data class QueryFileInfoResponse(
    val fileId: String?,
    val status: Int,
    val fileName: String?
) : BasicResp<Any>()
