/*
 * Pairs a mutable id with a nullable alias and extends BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class SetAliasRequest(
    var id: Int,
    var alias: String?
) : BasicReq()
