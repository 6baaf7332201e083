/*
 * Gives a time range as startTime and endTime Long values and extends BasicReq.
 */
package cn.briretix.yxt.http.api.request

data class TimetableRequest(
    val startTime:Long,
    val endTime:Long
) :BasicReq()
