/*
 * Request carrying the client language tag, which may be null.
 */
package cn.briretix.yxt.http.api.request

data class AreaCodeRequest(
    /**
     * 客户端语言标识
     */
    var language: String?,
)
