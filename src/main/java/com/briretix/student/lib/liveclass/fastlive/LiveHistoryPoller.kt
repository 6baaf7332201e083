/*
 * Polls the live history endpoint for one id every 30 seconds while the calling coroutine is
 * active. The first non-empty list is posted to liveHistoryLiveData on the main thread, and then
 * getLiveHistoryJob is cancelled, which ends this loop when it runs inside that job.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetLiveHistoryReq
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.api.RetrofitHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 每30秒拉取直播历史列表，拉取到数据则取消轮询
 */
internal suspend fun CoroutineScope.pollLiveHistory(id: Int, model: FastLiveViewModel)
{
    while (isActive)
    {
        try
        {
            val liveHistory = RetrofitHelper.getFastLiveService().getLiveHistory(GetLiveHistoryReq( id))
            // 切换到UI线程，进行赋值网络请求的信息
            withContext(Dispatchers.Main) {

                // 如果有数据则结束此轮询
                if ((liveHistory.body()?.size ?: 0) > 0)
                {
                    // LiveHistoryList 赋值
                    model.liveHistoryLiveData.value = liveHistory.body()
                    // 取消轮询
                    model.getLiveHistoryJob?.cancel()
                }
            }
        }
        catch (e: Exception)
        {
            // A failed request is only logged; the loop keeps going and tries again after the next
            // delay.
            YXTLog.e(model.TAG, e.message)
        }
        delay(30 * 1000)
    }
}
