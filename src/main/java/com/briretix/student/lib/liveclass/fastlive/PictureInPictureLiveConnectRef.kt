/*
 * Forwards each LiveConnectBean to FastLiveActivity.handleLiveConnectStatus, behaving the same as
 * ConfigurationLiveConnectRef and LiveConnectStatusRef.
 */
package com.briretix.student.lib.liveclass.fastlive

import com.briretix.student.lib.liveclass.fastlive.model.LiveConnectBean

class PictureInPictureLiveConnectRef(private val activity: FastLiveActivity) : (LiveConnectBean) -> Unit {
    override fun invoke(it: LiveConnectBean) {
        activity.handleLiveConnectStatus(it)
    }
}
