/*
 * Wraps the body of a prepare-lesson config response in a ConfigPrepareLessonBean and passes it to
 * the callback; a response without a body invokes nothing.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.yxt.http.api.response.ConfigPrepareLessonResponse
import cn.briretix.yxt.http.model.liveclass.ConfigPrepareLessonBean
import retrofit2.Response

internal fun queryConfigPrepareLessonResult(
    httpResponse: Response<ConfigPrepareLessonResponse>,
    callback: (ConfigPrepareLessonBean) -> Any?
) {
    val response = httpResponse.body()
    if (null != response) {
        val result = ConfigPrepareLessonBean(response)
        callback(result)
    }
}
