/*
 * Groups the task identifiers and signing URLs, each of which may be null.
 */
package cn.briretix.yxt.http.api.response

data class OrderSignInitiateResp(
    val fadadaTaskId: String?,
    val signTaskId: Long?,
    val signUrl: String?,
    val signEmbedUrl: String?
)
