package cn.briretix.yxt.http.api.response

/**
 * id is nullable, so callers must handle a response without one.
 */
data class RemoveLockByQAIdResp(
    val id: Int?
) : BasicResp<Any>()
