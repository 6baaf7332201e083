package cn.briretix.yxt.http.api.request

/**
 * 取消分享
 */
data class CloseShareRequest(val sfId: String?)
