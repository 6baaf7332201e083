/*
 * Request body carrying a list of group ids, each an Int.
 */
package cn.briretix.yxt.http.api.request

data class GroupInfoReq(
    var ids: List<Int>
) : BasicReq()
