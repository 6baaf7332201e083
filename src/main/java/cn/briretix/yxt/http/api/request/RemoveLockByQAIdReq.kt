/*
 * Carries one read-only qaId; unlike several neighbours, it does not extend BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class RemoveLockByQAIdReq(
    val qaId: Int
)
