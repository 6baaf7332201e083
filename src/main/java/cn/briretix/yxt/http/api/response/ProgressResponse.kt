/*
 * Per-user watch progress within a group.
 */
package cn.briretix.yxt.http.api.response

data class ProgressResponse(
    val userId: Int,
    val groupId: Int,
    val userType: Int,
    var watchProgress: Double // 观看进度
) {
    /**
     * cover and name are declared in the body, so the generated equals, hashCode, toString and
     * copy ignore them.
     */
    var cover: String? = null

    var name: String? = null
}
