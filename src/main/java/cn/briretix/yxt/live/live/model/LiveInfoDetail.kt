/*
 * Holds a live session's display and sharing details; only liveName is required, while invite and
 * share fields are mutable and may stay null.
 */
package cn.briretix.yxt.live.live.model

import android.text.SpannableStringBuilder

data class LiveInfoDetail constructor(
        val liveName: String,
        val liveDsc: String? = "",
        val tearcherName: String? = "",
        val groupNameList: SpannableStringBuilder? = null,
        var inviteCode: String? = null,
        var inviteLink: String? = null,
        var shareUrl: String? = null,
        var sfId: String? = null
)
