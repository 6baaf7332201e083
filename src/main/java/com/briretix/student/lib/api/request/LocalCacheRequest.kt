/*
 * Cache request body; most fields have defaults, but expireTime and packageId must always be
 * passed.
 */
package com.briretix.student.lib.api.request

data class LocalCacheRequest(
    val xfgId: String? = "",
    val dirId: String? = "",
    val fileId: String? = "",
    val sourceWay: Int? = 0,
    val meetingId: String? = "",
    var originLCFileCommonId: String? = "",
    var expireTime: Long?,//过期时间
    val packageId: Int?
) : BasicReq()
