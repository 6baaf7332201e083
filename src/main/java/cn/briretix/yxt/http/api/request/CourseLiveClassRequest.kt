/*
 * Request body naming one file by fileId, plus the inherited login token.
 */
package cn.briretix.yxt.http.api.request

@JsonKeepAll
class CourseLiveClassRequest : BasicReq() {
    var fileId: String? = null
}
