package cn.briretix.yxt.http.api.response

/**
 * 主界面各红点数（暂时只有班级圈）
 *
 *
 */
data class AppReportResp(val reportCount: Int)
