package cn.briretix.yxt.http.api.response

/**
 * Mutable and not a BasicResp, and all counts are non-null Ints.
 */
data class UnReadQaNumResp(
    var groupId: Int,
    var qaNum: Int,
    var questionNum: Int,
    var textNum: Int
)
