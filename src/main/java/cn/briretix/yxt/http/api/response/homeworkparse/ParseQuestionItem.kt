package cn.briretix.yxt.http.api.response.homeworkparse

import com.google.gson.annotations.SerializedName

/**
 * 作业试卷解析返回的单题。
 * answer 字段对应 JSON 里的 correctAnswer。
 */
data class ParseQuestionItem(
    val id: String? = null,
    val questionNumber: String? = null,
    val type: Int? = null,
    val stem: String? = null,
    @SerializedName("correctAnswer") val answer: List<String>? = null,
    val options: List<String>? = null,
    val optionNum: Int? = null
)
