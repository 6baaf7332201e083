package cn.briretix.yxt.http.api.request.homeworkparse

import cn.briretix.yxt.http.api.response.homeworkparse.StudentWrongQuestionItem

/**
 * 血鸡补课题目请求
 *
 *
 */
data class SaveStudentWrongQuestionsReq(val homeworkStuId: String,
                                        val wrongs: List<StudentWrongQuestionItem>)
