/*
 * Forwards a nullable GetLiveInfoResp to FastLiveActivity.handleLiveInfo, so that handler must
 * accept null as well.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetLiveInfoResp

class LiveInfoRef(private val activity: FastLiveActivity) : (GetLiveInfoResp?) -> Unit {
    override fun invoke(it: GetLiveInfoResp?) {
        activity.handleLiveInfo(it)
    }
}
