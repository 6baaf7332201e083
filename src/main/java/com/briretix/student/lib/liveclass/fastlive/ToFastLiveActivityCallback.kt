/*
 * Chooses where to open a live class once a meeting query result arrives. When the new-live
 * setting is on and the query's class isolation value is not positive, it starts FastLiveActivity
 * with the app, meeting and sub ids as extras. Otherwise it opens the web live page with the
 * preview flag. A null query or config counts as not isolated.
 */
package com.briretix.student.lib.liveclass.fastlive

import android.content.Context
import android.content.Intent

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.response.MeetingQuery
import com.briretix.student.lib.liveclass.universal.LiveBroadcastActivity
import com.briretix.student.lib.mine.settings.lab.SettingLabViewModel

internal class ToFastLiveActivityCallback(
    private val context: Context,
    private val appId: String,
    private val meetingId: String,
    private val subId: String,
    private val isPreview: Boolean,
) : (MeetingQuery?) -> Unit {
    override fun invoke(query: MeetingQuery?) {
        // If new live is enabled and not isolated by class, use the fast live activity; otherwise, fallback to web live
        val newLiveSwitch = SettingLabViewModel().getNewLiveSwitch()
        val dataIsolatedByClass = query?.sdkClientConfig?.dataIsolatedByClass ?: 0
        // Any positive value collapses to 1 and zero or negative to 0; for example 3 becomes 1 and
        // -1 becomes 0.
        val datasIsolatedByClass = if (dataIsolatedByClass > 0) 1 else 0
        YXTLog.i(FastLiveActivity._tag, "Data isolated by class. dataIsolatedByClass: $dataIsolatedByClass")
        if (newLiveSwitch && datasIsolatedByClass == 0) {
            val intent = Intent(context, FastLiveActivity::class.java)
            intent.putExtra("extra_app_id", appId)
            intent.putExtra("extra_meeting_id", meetingId)
            intent.putExtra("extra_sub_id", subId)
            intent.putExtra(
                "show_assistant_member",
                query?.sdkClientConfig?.showAssistantMember,
            )
            context.startActivity(intent)
        } else {
            // Both ids must parse as Long here, or toLong throws.
            LiveBroadcastActivity.startWebLive(context, subId.toLong(), meetingId.toLong(), isPreview)
        }
    }
}
