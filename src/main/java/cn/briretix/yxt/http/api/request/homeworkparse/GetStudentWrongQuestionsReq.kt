package cn.briretix.yxt.http.api.request.homeworkparse

/**
 * 血鸡补课错题请求
 *
 *
 */
data class GetStudentWrongQuestionsReq(val homeworkStuId: String)
