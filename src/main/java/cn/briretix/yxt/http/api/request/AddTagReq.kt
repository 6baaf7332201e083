/*
 * Request body carrying one tag string plus the inherited login token.
 */
package cn.briretix.yxt.http.api.request

@JsonKeepAll
class AddTagReq : BasicReq() {
    var tag: String? = null
}
