/*
 * Fetches info for one teacher id through the fast-live service and hands the response to
 * postTeacherInfo on the main dispatcher. A failed request is logged and returns early, so nothing
 * is posted.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUserInfoReq
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.api.RetrofitHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取主讲老师信息
 */
suspend fun FastLiveViewModel.loadTeacherInfo(userId: Int) {
    val resp = try {
        val req = GetUserInfoReq("", listOf(userId.toLong()))
        RetrofitHelper.getFastLiveService().getTeacherInfo(req)
    } catch (e: Exception) {
        YXTLog.e(TAG, e.message)
        // Returning here skips the posting step, so no partial result reaches the view model.
        return
    }

    // Only postTeacherInfo runs on the main dispatcher; its failures are logged, not rethrown.
    try {
        withContext(Dispatchers.Main) {
            postTeacherInfo(resp)
        }
    } catch (e: Exception) {
        YXTLog.e(TAG, e.message)
    }
}
