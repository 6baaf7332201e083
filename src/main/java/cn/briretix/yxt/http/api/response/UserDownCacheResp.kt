/*
 * Carries a response status together with a zip's URL, sizes and hash.
 */
package cn.briretix.yxt.http.api.response

data class UserDownCacheResp(
        val status: Int,
        val zipUrl: String,
        val zipSize: Long,
        val totalSize: Long,
        val zipHash: String
)
