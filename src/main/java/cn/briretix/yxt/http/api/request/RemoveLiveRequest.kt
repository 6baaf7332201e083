/*
 * Wraps one read-only id and extends BasicReq, so it also carries BasicReq's members.
 */
package cn.briretix.yxt.http.api.request

data class RemoveLiveRequest(
    val id: Int
) :BasicReq()
