/*
 * Holds one live session's required name, optional description, teacher and styled group list,
 * plus mutable invite, share and sfId fields.
 */
package com.briretix.student.lib.liveclass.pad.live

import android.text.SpannableStringBuilder

data class LiveInfoDetail(val liveName : String, val liveDsc : String? = "", val tearcherName : String? = "",val groupNameList : SpannableStringBuilder? = null,var inviteCode : String? = null,var inviteLink : String? = null,var shareUrl:String? = null, var sfId : String? = null)  //直播信息
