package cn.briretix.yxt.http.api.response.homeworkparse

/**
 * 学生错题响应。
 */
data class GetStudentWrongQuestionsResp(
    val homeworkStuId: String? = null,
    val wrongs: List<StudentWrongQuestionItem>? = null
)
