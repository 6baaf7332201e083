/*
 * Requests the class invite code and turns it into a link with UpimeUtils.getInviteCodeLink. The
 * link is stored on the given bean, which is then passed to the callback. There is no thread
 * switch, so the callback runs in the calling coroutine's context.
 */
package com.briretix.student.lib.liveclass

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.IdReq
import com.briretix.student.lib.flutter.UpimeUtils
import com.briretix.student.lib.liveclass.model.UserClassInfoBean

internal suspend fun EnterClassManager.queryClassInviteCodeAction(
    classId: Int,
    userClassInfoBean: UserClassInfoBean?,
    callback: (userClassInfoBean: UserClassInfoBean) -> Unit
) {
    try {
        val httpService = RetrofitHelper.getHttpService()
        val req = IdReq().setId(classId)
        val response = httpService.getClassInviteCode(req)
        // This logs success even when the body is null, in which case a null inviteCode reaches
        // getInviteCodeLink.
        YXTLog.i(TAG, "Query class invite code success.")
        userClassInfoBean?.inviteUrl = UpimeUtils.getInviteCodeLink(response.body()?.inviteCode)
        // The caller's bean is changed in place. A null bean still costs the request but delivers
        // nothing.
        userClassInfoBean?.let { callback(it) }
    } catch (e: Exception) {
        YXTLog.e(TAG, "Query class invite code failed. $e")
    }
}
