/*
 * Fetches the live class member list for a meeting and posts the response body to
 * liveClassMembersLiveData; the body is null for an unsuccessful response.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetLiveClassUserReq
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.api.RetrofitHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FastLiveViewModel.loadLiveclassUser(meetingId: String){
    try {
        val response = RetrofitHelper.getFastLiveService().getLiveclassUser(GetLiveClassUserReq(meetingId))
        withContext(Dispatchers.Main) {
            liveClassMembersLiveData.postValue(response.body())
        }
    }catch (e:Exception){
        // Errors are only logged, and the LiveData keeps its previous value.
        YXTLog.e(TAG, e.message)
    }
}
