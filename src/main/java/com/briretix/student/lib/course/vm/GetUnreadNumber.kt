/*
 * Fetches unread message counts for the given group ids and posts the reply body to mUnreadData on
 * the main thread.
 */
package com.briretix.student.lib.course.vm

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.UnReadNumReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 班级未读消息数
 */
suspend fun runGetUnreadNumber(groupIds: List<Int>, model: CourseTaskViewModel) {
    try {
        val response = RetrofitHelper.getHttpService().getUnreadNumber(UnReadNumReq(groupIds.toMutableList()))
        withContext(Dispatchers.Main) {
            // Retrofit gives a null body for a non-2xx reply, so an error status posts null here.
            // Thrown errors are only logged.
            model.mUnreadData.value = response.body()
        }
    } catch (e: Exception) {
        YXTLog.e(model.TAG, "Get unread number failed. $e")
    }
}
