/*
 * Builds a live URL request from the given ids and the current user's id, type and organisation
 * parent id, and logs it as JSON. It then fetches the live info and sets the response body on
 * liveInfoLiveData on the main thread.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetLiveUrlReq
import cn.briretix.yxt.util.logger.YXTLog
import com.alibaba.fastjson.JSON
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从后台获取直播信息，并在UI线程赋值到 liveInfoLiveData
 */
internal suspend fun FastLiveViewModel.loadLiveInfo(appId: String, meetingId: String, subId: String)
{
    try
    {
        val getLiveUrlReq = GetLiveUrlReq(
            appId,
            meetingId,
            subId,
            MainApplication.getApplication().user_2.id,
            MainApplication.getApplication().user_2.userType,
            MainApplication.getApplication().user_2.myOrg.parentId.toString()
        )
        YXTLog.d(TAG, "getLiveInfo: ${JSON.toJSONString(getLiveUrlReq)}")
        val liveInfo = RetrofitHelper.getFastLiveService().getLiveInfo(getLiveUrlReq)
        withContext(Dispatchers.Main) {
            // Retrofit returns a null body for an unsuccessful response, so null is published
            // then.
            liveInfoLiveData.value = liveInfo.body()
        }
    }
    catch (e: Exception)
    {
        // Any exception, including one thrown while reading the user fields, is only logged and
        // leaves liveInfoLiveData unchanged.
        YXTLog.e(TAG, e.toString())
    }
}
