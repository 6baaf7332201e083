/*
 * Requests the live stream address for a meeting on behalf of the logged-in user and stores the
 * response body in liveUrlLiveData, setting the value on the main thread.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetLiveUrlReq
import cn.briretix.yxt.util.logger.YXTLog
import com.alibaba.fastjson.JSON
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FastLiveViewModel.loadLiveUrl(appId: String, meetingId: String, subId: String) {
    try {
        val user = MainApplication.getApplication().user
        // The caller's app, meeting and sub ids are sent with the user's id, the user's type and
        // the organisation parent id as a string.
        val getLiveUrlReq = GetLiveUrlReq(
            appId,
            meetingId,
            subId,
            user.id,
            user.userType,
            user.myOrg.parentId.toString()

        )
        YXTLog.d(TAG, "getLiveUrl: " + JSON.toJSONString(getLiveUrlReq))
        val resp = RetrofitHelper.getFastLiveService().getLiveUrl(getLiveUrlReq)
        withContext(Dispatchers.Main) {
            YXTLog.i(TAG, resp.body())
            liveUrlLiveData.value = resp.body()
        }
    } catch (e: Exception) {
        YXTLog.e(TAG, e.toString())
        // On failure, observers receive null, the same value they get when the response has no
        // body.
        liveUrlLiveData.value = null
    }
}
