/*
 * Wraps a Retrofit response body in ConfigPrepareLessonBean for the callback. A null body means
 * the callback does not run.
 */
package com.briretix.student.lib.liveclass

import cn.briretix.yxt.http.api.response.ConfigPrepareLessonResponse
import com.briretix.student.lib.liveclass.model.ConfigPrepareLessonBean

import retrofit2.Response

internal suspend fun queryConfigPrepareLessonBody(
    resp: Response<ConfigPrepareLessonResponse>,
    callback: (config: ConfigPrepareLessonBean) -> Unit
) {
    // The lambda parameter shadows the outer resp.
    resp.body()?.let{ resp ->
        callback(ConfigPrepareLessonBean(resp))
    }
}
