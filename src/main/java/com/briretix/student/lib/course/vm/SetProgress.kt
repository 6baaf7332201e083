/*
 * Reports progress for one file to the server, marked live or not, and only logs the outcome.
 */
package com.briretix.student.lib.course.vm

import android.text.TextUtils

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.WkProgressRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CourseTaskViewModel.runSetProgress(fileId: String, isLive: Boolean) {
    try {
        // An empty fileId returns before any request is built, so neither log line is written.
        if (TextUtils.isEmpty(fileId)) return

        val request = WkProgressRequest(fileId = fileId, isLive = isLive)
        val service = RetrofitHelper.getHttpService()
        service.setCourseTaskProgress(request)
        withContext(Dispatchers.Main) {
            YXTLog.i(TAG, "Set course task progress success.")
        }
    } catch (e: Exception) {
        YXTLog.e(TAG, "Set course task progress failed. $e")
    }
}
