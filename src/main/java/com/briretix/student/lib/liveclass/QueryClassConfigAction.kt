/*
 * Requests a class's meeting configuration over the HTTP service and passes the response body,
 * which may be null, to the callback on the main thread. A request failure is only logged, and the
 * callback does not run.
 */
package com.briretix.student.lib.liveclass

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GetMeetingQueryReq
import com.briretix.student.lib.api.response.MeetingQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EnterClassManager.queryClassConfigAction(classId: Int, callback: (meetingConfig: MeetingQuery?) -> Unit) {
    try {
        val req = GetMeetingQueryReq(classId)
        // The request runs in the caller's coroutine context. Retrofit's body() is null for a
        // non-successful HTTP response.
        val resp = RetrofitHelper.getHttpService().queryClassConfig(req)
        // the result is handed to the callback on the main thread
        withContext(Dispatchers.Main) {
            callback(resp.body())
        }
        // Success is logged only after the callback returns. If the callback throws, the catch
        // below logs it as a failure.
        YXTLog.i(TAG, "Query class config success.")
    } catch (e: Exception) {
        YXTLog.e(TAG, "Query class config failed. $e")
    }
}
