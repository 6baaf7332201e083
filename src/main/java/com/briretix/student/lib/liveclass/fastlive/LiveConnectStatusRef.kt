/*
 * Forwards each LiveConnectBean to FastLiveActivity.handleLiveConnectStatus, the same handler
 * ConfigurationLiveConnectRef and PictureInPictureLiveConnectRef call.
 */
package com.briretix.student.lib.liveclass.fastlive

import com.briretix.student.lib.liveclass.fastlive.model.LiveConnectBean

class LiveConnectStatusRef(private val activity: FastLiveActivity) : (LiveConnectBean) -> Unit {
    override fun invoke(it: LiveConnectBean) {
        activity.handleLiveConnectStatus(it)
    }
}
