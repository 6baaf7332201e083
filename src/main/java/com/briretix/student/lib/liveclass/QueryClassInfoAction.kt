/*
 * Fetches the user's class info, wraps it in UserClassInfoBean and filters it through
 * isolateTeachingAssistant. On the main thread it then either delivers the result directly or,
 * when the user's roleType is 1, first chains queryClassInviteCode. Errors are only logged.
 */
package com.briretix.student.lib.liveclass

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.UserClassInfoRequest
import com.briretix.student.lib.liveclass.model.UserClassInfoBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询用户班级信息，roleType 为 1 时再查询班级邀请链接
 */
internal suspend fun EnterClassManager.queryClassInfoAction(
    classId: Int,
    callback: (userClassInfoBean: UserClassInfoBean?) -> Unit
) {
    try {
        val req = UserClassInfoRequest(classId)
        val response = RetrofitHelper.getHttpService().queryUserClassInfo(req)

        withContext(Dispatchers.Main) {
            YXTLog.i(TAG, "Query class info success.")
            // A null response body yields a null bean, and no wrapping happens.
            val bean = response.body()?.let { UserClassInfoBean(it) }
            val isolateTeachingAssistant = isolateTeachingAssistant(bean)

            // A null me or any roleType other than 1 takes the direct branch.
            if (isolateTeachingAssistant != null && 1 == isolateTeachingAssistant.me?.roleType) {
                queryClassInviteCode(classId, isolateTeachingAssistant) {
                    callback(it)
                }
            } else {
                // If isolateTeachingAssistant returns null, the callback is never called, so this
                // branch never passes null despite the nullable parameter type.
                isolateTeachingAssistant?.let { callback(it) }
            }
        }
    } catch (e: Exception) {
        YXTLog.e(TAG, "Query user class info failed. $e")
    }
}
