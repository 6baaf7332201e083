/*
 * Fetches student-audio data for a meeting over HTTP and delivers the body to the callback on the
 * main thread. Any exception delivers null instead.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.StudentOpenAudioReq
import cn.briretix.yxt.http.api.response.StudentOpenAudioResp
import cn.briretix.yxt.util.logger.YXTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EnterClassManager.loadStudentOpenAudio(
    meetingId: String,
    callback: ((t: StudentOpenAudioResp?) -> Unit)?
) {
    try {
        // A meetingId that is not an integer throws here. The catch below then delivers null.
        val req = StudentOpenAudioReq(meetingId.toInt())
        val api = RetrofitHelper.getHttpService()
        val response = api.getStudentOpenAudio(req)
        withContext(Dispatchers.Main) {
            YXTLog.i(TAG, "response.body(): ${response.body()}")
            // Retrofit's body() is null for an unsuccessful response, so the callback must handle
            // null here too.
            callback?.invoke(response.body())
        }
    } catch (e: Exception) {
        YXTLog.e(TAG, "Get StudentOpenAudio failed. $e")
        // Also switches to the main thread, so the callback runs there on both paths.
        withContext(Dispatchers.Main) {
            callback?.invoke(null)
        }
    }
}
