/*
 * Adds a course task file to the favourites. On success it records the returned favourite id on
 * the matching task node and sets collectStatus to true.
 */
package com.briretix.student.lib.course.vm

import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.CollectRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 收藏课程任务文件（来源方式4：课程包）
 */
suspend fun runAddCollect(
    fileId: String?, packageId: Int?, model: CourseTaskViewModel,
    privateId: String?, collectStatus: MutableLiveData<Boolean>
) {
    try {
        val response = RetrofitHelper.getHttpService().addCollect(CollectRequest(fileId = fileId, sourceWay = 4, packageId = packageId))
        // A non-2xx reply is logged with its HTTP code, and collectStatus is left unchanged.
        if (!response.isSuccessful) {
            YXTLog.e(model.TAG, "Add course task collect failed. ${response.code()}")
            return
        }
        // LiveData.value may only be set on the main thread. A null privateId or an unknown node
        // skips the favId update but still sets true.
        withContext(Dispatchers.Main) {
            model.mTaskNodeMap[privateId]?.data?.fileCommon?.favId = response.body()?._id
            collectStatus.value = true
            YXTLog.i(model.TAG, "Add course task collect success.")
        }
    } catch (e: Exception) {
        YXTLog.e(model.TAG, "Add course task collect failed. $e")
    }
}
