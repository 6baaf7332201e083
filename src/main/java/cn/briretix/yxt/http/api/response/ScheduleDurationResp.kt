package cn.briretix.yxt.http.api.response

/**
 * 可选的直播时长（分钟）
 */
data class ScheduleDurationResp(val duration: Int)
