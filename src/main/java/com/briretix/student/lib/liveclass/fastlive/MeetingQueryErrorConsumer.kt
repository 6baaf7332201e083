/*
 * RxJava error consumer for the meeting query that logs the throwable, then reacts by ErrorResp
 * code. A view-limit code shows a dialog with the limit, an invalid-class code calls onSuccess
 * with null, an input-data error opens the web live page in preview mode, and any other code shows
 * a generic network error dialog.
 */
package com.briretix.student.lib.liveclass.fastlive

import android.content.Context

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.R
import com.briretix.student.lib.api.errorcode.TErrorCode
import cn.briretix.yxt.http.api.response.ErrorResp
import com.briretix.student.lib.api.response.MeetingQuery
import com.briretix.student.lib.liveclass.universal.LiveBroadcastActivity

import io.reactivex.rxjava3.functions.Consumer

internal class MeetingQueryErrorConsumer(
    private val context: Context,
    private val onSuccess: (MeetingQuery?) -> Unit,
    private val subId: String,
    private val meetingId: String,
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        YXTLog.e(FastLiveActivity._tag, "Get meeting query exception. $it")
        // The cast throws ClassCastException when the failure is not an ErrorResp, so only
        // ErrorResp errors can be handled by the branches below.
        val errorResp = it as ErrorResp
        // 120: the live view limit has been exceeded
        if (errorResp.code == 120) {
            // Code 120 is expected to carry a MeetingQuery in obj, and its liveEnterLimit is
            // formatted into the tip text.
            val liveInfo = errorResp.obj as MeetingQuery
            ToastUtil.showToastDialog(
                context,
                context.getString(R.string.tips_exceeded_times, liveInfo.liveEnterLimit)
            )
        } else if (TErrorCode.LIVE_CLASS_INVALID.value == errorResp.code) {
            onSuccess(null)
        } else if (TErrorCode.COMMON_INPUT_DATA_ERROR.value == errorResp.code) {
            // subId and meetingId must be numeric strings, since toLong throws
            // NumberFormatException otherwise.
            LiveBroadcastActivity.startWebLive(
                context,
                subId.toLong(),
                meetingId.toLong(),
                true
            )
        } else {
            ToastUtil.showToastDialog(context, R.string.dialog_content_network_err)
        }
    }
}
