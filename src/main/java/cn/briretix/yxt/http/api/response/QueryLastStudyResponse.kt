package cn.briretix.yxt.http.api.response

/**
 * Fields are mutable, so the hashCode changes if one is reassigned after storing.
 */
data class QueryLastStudyResponse(
    var packageId: Int,
    var recordFileId: String?,
    var taskId: Int
) : BasicResp<Any>()
