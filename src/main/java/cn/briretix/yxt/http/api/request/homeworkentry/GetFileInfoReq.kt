package cn.briretix.yxt.http.api.request.homeworkentry

/**
 * 获取习题集，答题卡详情请求
 *
 *
 */
data class GetFileInfoReq(val fileId: String, val checkResource: Boolean = true)
