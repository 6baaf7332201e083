package cn.briretix.yxt.http.api.request.homeworkentry

/**
 * 获取答题模板 请求
 *
 *
 */
data class GetAnswerSheetByZuoyeIdReq(val zuoyeId: String)
