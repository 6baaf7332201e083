/*
 * Fetches the class configuration for one class id over HTTP and passes the body to the callback
 * on the main thread. An ErrorResp with code 3000 shows an insufficient-balance dialog whose text
 * depends on whether the user is a student. Every other failure is only logged.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GetMeetingQueryReq
import cn.briretix.yxt.http.api.response.ErrorResp
import com.briretix.student.lib.api.response.MeetingQuery
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.logger.YXTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询班课中的各种配置
 */
internal suspend fun EnterClassManager.loadClassConfig(
    classId: Int,
    callback: (MeetingQuery) -> Any?
) {
    try {
        val request = GetMeetingQueryReq(classId)
        val httpService = RetrofitHelper.getHttpService()
        val response = httpService.queryClassConfig(request)
        // The callback runs on the main thread. A null body skips the callback, but the success
        // line is still logged.
        withContext(Dispatchers.Main){
            response.body()?.let {
                callback(it)
            }
        }


        YXTLog.i(TAG, "Query class config success.")
    } catch (error: ErrorResp) {
        YXTLog.e(TAG, "Query class config failed. $error")
        withContext(Dispatchers.Main){
            // Only code 3000 is handled. Other ErrorResp codes fall through silently after the log
            // above.
            when(error.code){
                // 余额不足，无法进入班课
                3000->{
                    val tip = if(LoginRespUtil.isStudent()){
                        mContext?.getString(cn.briretix.yxt.base.R.string.join_class_no_money_student)
                    }else{
                        mContext?.getString(cn.briretix.yxt.base.R.string.tip_has_no_money)
                    }
                    // A null mContext makes the tip null, so no dialog is shown.
                    if (tip != null) {
                        ToastUtil.showToastDialog(mContext, tip)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Any other exception is only logged. The callback is not called and the user sees
        // nothing.
        YXTLog.e(TAG, "Query class config failed. $e")
    }
}
