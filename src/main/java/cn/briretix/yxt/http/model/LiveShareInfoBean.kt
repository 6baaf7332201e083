/*
 * Pairs an sfId with a live URL, and either may be null.
 */
package cn.briretix.yxt.http.model

data class LiveShareInfoBean(
        val sfId: String?,
        val liveUrl: String?
)
