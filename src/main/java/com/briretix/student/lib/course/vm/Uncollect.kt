/*
 * Removes a favorite on the server and, only when the reply is successful, clears the matching
 * task node's favId and sets collectStatus to false on the main thread.
 */
package com.briretix.student.lib.course.vm

import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.FavRemoveRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CourseTaskViewModel.uncollect(favId: String, privateId: String, collectStatus: MutableLiveData<Boolean>) {
    try {
        val request = FavRemoveRequest(favId)
        val service = RetrofitHelper.getHttpService()
        val response = service.uncollect(request)
        // A non-2xx reply leaves the node's favId and collectStatus unchanged.
        if (!response.isSuccessful) {
            YXTLog.e(TAG, "Cancel course task collect failed. ${response.code()}")
            return
        }
        withContext(Dispatchers.Main) {
            // An unknown privateId skips this clear, but collectStatus still becomes false.
            mTaskNodeMap[privateId]?.data?.fileCommon?.favId = ""
            // LiveData.value may only be set on the main thread, hence the Dispatchers.Main block.
            collectStatus.value = false
            YXTLog.i(TAG, "Cancel course task collect success.")
        }
    } catch (e: Exception) {
        YXTLog.e(TAG, "Cancel course task collect failed. $e")
    }
}
