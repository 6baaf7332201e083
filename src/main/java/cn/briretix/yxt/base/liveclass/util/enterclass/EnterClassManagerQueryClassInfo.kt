/*
 * Fetches a user's info for one class through the shared HTTP service inside a suspending call,
 * then hands the response, class id and caller's callback to queryClassInfoResult on the main
 * dispatcher.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.yxt.http.api.RetrofitHelper
import com.briretix.student.lib.api.request.UserClassInfoRequest
import cn.briretix.yxt.http.model.liveclass.UserClassInfoBean
import cn.briretix.yxt.util.logger.YXTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Query user class info from backend.
 */
internal suspend fun EnterClassManager.loadClassInfo(classId: Int, callback: ((UserClassInfoBean) -> Any?)) {
    try {
        val userClassInfoRequest = UserClassInfoRequest(classId)
        val httpService = RetrofitHelper.getHttpService()
        val response = httpService.queryUserClassInfo(userClassInfoRequest)
        withContext(Dispatchers.Main) {
            queryClassInfoResult(response, classId, callback)
        }
    } catch (e: Exception) {
        // When the request or the main-thread handling throws, the error is only logged and the
        // callback is not invoked.
        YXTLog.e(TAG, "Query user class info failed. $e")
    }
}
