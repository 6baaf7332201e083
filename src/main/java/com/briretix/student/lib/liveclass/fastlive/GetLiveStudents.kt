/*
 * Loads the students of a live meeting in two requests: it fetches the meeting's users and turns
 * the listener part of that body into a user list, then requests info for those users as
 * "student". The result is handed to publishLiveStudents on the main thread.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUserInfoReq
import cn.briretix.yxt.http.bean.fastlive.GetUsersReq
import cn.briretix.yxt.http.bean.fastlive.GetUsersResp
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.response.LcGetUsersResp
import cn.briretix.yxt.http.model.TUserType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FastLiveViewModel.loadLiveStudents(meetingId: String) {
    try {
        val userResp = RetrofitHelper.getFastLiveService().getUsers(GetUsersReq(meetingId))
        val resp = LcGetUsersResp()
        val users =
            resp.parseUser(userResp.body()?.listener, TUserType.STUDENT.value)
        val infoResp =
            RetrofitHelper.getFastLiveService().getUserInfo(
                GetUserInfoReq(
                    "student",
                    users
                )
            )
        withContext(Dispatchers.Main) {
            publishLiveStudents(infoResp)
        }
    } catch (e: Exception) {
        // A failure in either request is only logged, so nothing is published.
        YXTLog.e(TAG, "Query live students exception. " + e)
    }
}
