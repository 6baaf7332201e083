package com.briretix.student.lib.api.request

/**
 * 移除单个素材的 request
 */
data class FavRemoveRequest(val favId: String? = ""
) : BasicReq()
