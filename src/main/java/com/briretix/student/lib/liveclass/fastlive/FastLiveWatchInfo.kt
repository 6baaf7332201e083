/*
 * Sends the watch-info request through the fast-live service; the response is not used, and any
 * exception is logged under TAG and swallowed.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.WatchInfoReq
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.api.RetrofitHelper

suspend fun FastLiveViewModel.loadWatchInfo(watchInfoReq: WatchInfoReq) {
    try {
        RetrofitHelper.getFastLiveService().watchInfo(watchInfoReq)
    } catch (e: Exception) {
        YXTLog.e(TAG, e.message)
    }
}
