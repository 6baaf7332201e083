/*
 * Requests a class's invite code, turns it into an invite link on the given bean through
 * UpimeUtils, and then passes the updated bean to the callback; any exception is logged and
 * swallowed.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.IdReq
import com.briretix.student.lib.api.response.InviteCodeResp
import cn.briretix.yxt.http.model.liveclass.UserClassInfoBean
import cn.briretix.yxt.util.logger.YXTLog

internal suspend fun EnterClassManager.loadClassInviteCode(
    classId: Int,
    bean: UserClassInfoBean?,
    callback: (UserClassInfoBean) -> Any?
) {
    try {
        val httpService = RetrofitHelper.getHttpService()
        val body: IdReq = IdReq().setId(classId)
        val response = httpService.getClassInviteCode(body)
        YXTLog.i(TAG, "Query class invite code success.")
        val inviteCode: InviteCodeResp.InviteCode? = response.body()
        // With a null bean the request still runs, but its result is dropped and the callback is
        // never called.
        bean?.inviteUrl = UpimeUtils.getInviteCodeLink(inviteCode?.inviteCode)
        bean?.let {
            callback(it)
        }
    } catch (e: Exception) {
        YXTLog.e(TAG, "Query class invite code failed. $e")
    }
}
