/*
 * Immutable-field-free request pairing an exam id with an optional group id list, extending
 * BasicReq.
 */
package com.briretix.student.lib.api.request

data class QueryExamSummaryRequest(var examId:String, var groupIds:List<Int>?):BasicReq()
