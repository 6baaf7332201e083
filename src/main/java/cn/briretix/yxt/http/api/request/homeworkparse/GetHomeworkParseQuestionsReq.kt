package cn.briretix.yxt.http.api.request.homeworkparse

/**
 * 血鸡补课题目请求
 *
 *
 */
data class GetHomeworkParseQuestionsReq(val homeworkId: String)
