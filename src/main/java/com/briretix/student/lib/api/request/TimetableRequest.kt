package com.briretix.student.lib.api.request

/**
 * 直播日程接口
 */
data class TimetableRequest(val startTime:Long,val endTime:Long): BasicReq()
