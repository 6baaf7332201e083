/*
 * Forwards a nullable GetLiveUrlResp to FastLiveActivity.handleLiveUrl, so the handler itself must
 * deal with null.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetLiveUrlResp

class LiveUrlRef(private val activity: FastLiveActivity) : (GetLiveUrlResp?) -> Unit {
    override fun invoke(it: GetLiveUrlResp?) {
        activity.handleLiveUrl(it)
    }
}
