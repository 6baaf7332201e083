/*
 * Turns a last-study query response into a LastStudyBean on the main thread, clears the setting
 * flag, then hands the bean to the course tree.
 */
package com.briretix.student.lib.course.vm

import com.briretix.student.lib.api.response.QueryLastStudyResponse
import com.briretix.student.lib.course.model.LastStudyBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

internal suspend fun CourseTaskViewModel.updateRecentStudy(response: Response<QueryLastStudyResponse>) {
    withContext(Dispatchers.Main) {
        // A response without a body gives a null bean, which is still passed on.
        val bean = response.body()?.let { LastStudyBean(it) }
        mIsSettingRecentStudy = false
        updateRecentStudyToTree(bean)
    }
}
