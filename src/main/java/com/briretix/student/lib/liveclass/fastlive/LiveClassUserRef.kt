/*
 * Forwards a GetLiveClassUserResp to FastLiveActivity.handleLiveClassMembers; the parameter type
 * rules out a null response here.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetLiveClassUserResp

class LiveClassUserRef(private val activity: FastLiveActivity) : (GetLiveClassUserResp) -> Unit {
    override fun invoke(it: GetLiveClassUserResp) {
        activity.handleLiveClassMembers(it)
    }
}
