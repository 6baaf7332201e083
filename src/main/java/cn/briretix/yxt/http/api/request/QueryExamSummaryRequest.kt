/*
 * Holds an examId string and a nullable list of group ids, extending BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class QueryExamSummaryRequest(var examId: String, var groupIds: List<Int>? ) : BasicReq()
