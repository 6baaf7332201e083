/*
 * Hands a possibly null list of GetLiveHistoryResp entries to FastLiveActivity.handleLiveHistory;
 * null and empty lists both pass through as they are.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetLiveHistoryResp

class LiveHistoryRef(
    private val activity: FastLiveActivity,
) : (List<GetLiveHistoryResp>?) -> Unit {
    override fun invoke(it: List<GetLiveHistoryResp>?) {
        activity.handleLiveHistory(it)
    }
}
