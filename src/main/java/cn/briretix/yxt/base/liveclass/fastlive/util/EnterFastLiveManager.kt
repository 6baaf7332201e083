/*
 * Sends the user into a live class, either on the native fast-live screen or on the web live
 * screen. toFastLiveActivity first checks a lab switch and goes straight to the web screen when it
 * is off. Otherwise getMeetingQuery fetches the meeting config on an IO thread and hands the
 * result to a callback on the main thread, which then picks the screen. Failed queries are handled
 * by error code. A query that succeeds also updates the shared mSendMessageIntervalTime.
 */
package cn.briretix.yxt.base.liveclass.fastlive.util

import android.content.Context
import android.os.Bundle

import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.mimesetting.lab.LabUtil
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GetMeetingQueryReq
import cn.briretix.yxt.http.api.response.ErrorResp
import cn.briretix.yxt.http.api.response.MeetingQuery
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.router.RouterManager
import cn.briretix.yxt.util.logger.YXTLog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.jvm.JvmStatic

object EnterFastLiveManager {

    private val TAG = EnterFastLiveManager::class.java.simpleName

    const val MEETING_ID = "meetingId"
    const val IS_PREVIEW = "is_preview"
    const val CLASS_ORG_ID = "class_org_id"

    const val EXTRA_APP_ID = "extra_app_id"
    const val EXTRA_SUB_ID = "extra_sub_id"
    const val EXTRA_MEETING_ID = "extra_meeting_id"
    const val EXTRA_SHOW_ASSISTANT_MEMBER = "show_assistant_member"

    /**
     * Starts at 5000 and is replaced by the server's d_liveCommentInterval after each successful
     * meeting query.
     */
    var mSendMessageIntervalTime = 5000L

    @JvmStatic
    fun toFastLiveActivity(context: Context, appId: String, meetingId: String, subId: String, isPreview: Boolean = false) {
        // A subId that is not a number, such as "abc", becomes 0. The resolved classId is used on
        // both routes.
        val orgId = subId.toLongOrNull() ?: 0
        val classId = LoginRespUtil.getValidOrgIdOrUserOrgId(orgId)
        if (!LabUtil.isOpenNewLive(context)) {
            YXTLog.i(TAG, "Enter web fast live.")
            // meetingId.toLong() throws if the id is not numeric.
            startWebLive(classId, meetingId.toLong(), isPreview)
            return
        }
        getMeetingQuery(context, classId, meetingId) {
            // A null result from the 3001 error path gives 0 here and false for
            // showAssistantMember, so it goes on to the native screen.
            val dataIsolatedByClass = it?.sdkClientConfig?.dataIsolatedByClass ?: 0
            val showAssistantMember = it?.sdkClientConfig?.showAssistantMember == true

            YXTLog.i(TAG, "Data isolated by class. dataIsolatedByClass: $dataIsolatedByClass")
            // Any positive value sends the user to the web screen instead.
            if (dataIsolatedByClass > 0) {
                YXTLog.i(TAG, "Enter web fast live.")
                startWebLive(classId, meetingId.toLong(), isPreview)
                return@getMeetingQuery
            }

            val bundle = Bundle()
            bundle.putString(EXTRA_APP_ID, appId)
            bundle.putString(EXTRA_MEETING_ID, meetingId)
            // The resolved classId is passed here, not the raw subId.
            bundle.putString(EXTRA_SUB_ID, classId.toString())
            bundle.putBoolean(EXTRA_SHOW_ASSISTANT_MEMBER, showAssistantMember)
            RouterManager.routeTo("/app/FastLiveActivity", "fast_live_info", bundle)
        }
    }


    fun getMeetingQuery(context: Context, subId: Long, meetingId: String, onSuccess:((meetingQuery: MeetingQuery?) -> Unit)) {
        // The meeting id is parsed as an Int for this request, while the web route parses it as a
        // Long.
        RetrofitHelper.getService().getMeetingQuery(GetMeetingQueryReq(meetingId.toInt()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSuccess(it)
                    // This runs after onSuccess, so the callback still sees the previous interval.
                    mSendMessageIntervalTime = it.sdkClientConfig.d_liveCommentInterval.toLong()
                }, {
                    val errorResp = it as ErrorResp
                    YXTLog.e(TAG, "Get meeting query exception, $it , code: ${errorResp.code}")
                    // For code 120 the error carries a MeetingQuery. A liveEnterLimit of 0 shows
                    // the no-times text. Otherwise the limit, for example 3, is filled into the
                    // message.
                    if(errorResp.code == 120) {//超出进入次数限制
                        val meetingQuery = errorResp.obj as MeetingQuery
                        if(meetingQuery.liveEnterLimit == 0) {
                            ToastUtil.showToastDialog(context, context.getString(R.string.tips_exceeded_no_times))
                        } else {
                            ToastUtil.showToastDialog(context, context.getString(R.string.tips_exceeded_times, meetingQuery.liveEnterLimit))
                        }
                    } else if (3000 == errorResp.code) {//钱包不够
                        // Students and other users get different texts for code 3000.
                        val tipMsg = if(LoginRespUtil.isStudent()) context.getString(R.string.join_class_no_money_student) else context.getString(R.string.tip_has_no_money)
                        ToastUtil.showToastDialog(context, tipMsg)
                    } else if (3001 == errorResp.code)  {
                        // Code 3001 still calls the callback, but with null, so the caller goes on
                        // to the native screen.
                        onSuccess(null)
                    } else if (4 == errorResp.code) {
                        YXTLog.i(TAG, "Enter web fast live.")
                        // Code 4 always opens the web screen in preview mode, whatever isPreview
                        // the caller passed.
                        startWebLive(subId, meetingId.toLong(), true)
                    } else {
                        ToastUtil.showToastDialog(context, R.string.dialog_content_network_err)
                    }
                })
    }


    /**
     * Packs the org id, meeting id and preview flag into a bundle and routes it to the web live
     * screen.
     */
    fun startWebLive(orgId: Long, meetingId: Long, isPreview: Boolean) {
        val bundle = Bundle()
        bundle.putLong(CLASS_ORG_ID, orgId)
        bundle.putLong(MEETING_ID, meetingId)
        bundle.putBoolean(IS_PREVIEW, isPreview)
        RouterManager.routeTo("/app/LiveBroadcastActivity", "web_fast_live_info", bundle)
    }


}
