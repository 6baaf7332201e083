/*
 * Sends the latest studied package, task and record file to the server without blocking the
 * caller, and reports the result only through log lines.
 */
package com.briretix.student.lib.course.vm

import androidx.lifecycle.viewModelScope

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.SetLastStudyRequest
import com.briretix.student.lib.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LastStudyViewModel : BaseViewModel() {

    companion object {
        private val TAG = LastStudyViewModel::class.simpleName
    }

    /**
     * 设置新的最近学习记录
     */
    fun setNewCourseRecentStudy(packageId: Int, taskId: Int, recordFileId: String) {
        YXTLog.i(TAG, "setNewCourseRecentStudy $packageId|$taskId|$recordFileId")
        // The function returns as soon as this coroutine is launched; viewModelScope cancels the
        // request if the view model is cleared first.
        viewModelScope.launch {
            try {
                val request = SetLastStudyRequest(packageId, taskId, recordFileId)
                val service = RetrofitHelper.getHttpService()
                val response = service.setLastStudy(request)
                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "Set recent study task success.")
                }
            } catch (e: Exception) {
                // Any exception from building the request or calling the service stops here, so it
                // never reaches viewModelScope and nothing is retried.
                YXTLog.e(TAG, "Set recent study task failed. $e")
            }
        }
    }
}
