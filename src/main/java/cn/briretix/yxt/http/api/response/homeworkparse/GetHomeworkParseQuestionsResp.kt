package cn.briretix.yxt.http.api.response.homeworkparse

/**
 * 作业解析题目响应。
 */
data class GetHomeworkParseQuestionsResp(
    val homeworkId: String? = null,
    val imageUrls: List<String>? = null,
    val questions: List<ParseQuestionItem>? = null
)
