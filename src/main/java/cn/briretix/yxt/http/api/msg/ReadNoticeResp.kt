package cn.briretix.yxt.http.api.msg

/**
 * 已读通知后返回的结果 [readResult]
 */
data class ReadNoticeResp(val id: String, val readResult: String)
