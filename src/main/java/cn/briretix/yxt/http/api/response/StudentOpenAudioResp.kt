package cn.briretix.yxt.http.api.response

/**
 * Unlike its siblings, this is not a BasicResp, and each row is untyped and needs casts.
 */
data class StudentOpenAudioResp(
    val total: Int,
    val list: List<List<Any>>
)
