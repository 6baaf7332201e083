package com.briretix.student.lib.api.response

/**
 * @Description: 考试结果信息
 */
class QueryExamSummaryResponse<T>(
    var notSubmit : Int?,
    var submit : Int?,
    var corrected : Int?
) : BasicResp<T>()
