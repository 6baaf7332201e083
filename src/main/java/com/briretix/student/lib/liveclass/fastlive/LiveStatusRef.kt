/*
 * Passes a nullable LiveStatus directly to FastLiveActivity.handleLiveStatus.
 */
package com.briretix.student.lib.liveclass.fastlive

class LiveStatusRef(private val activity: FastLiveActivity) : (LiveStatus?) -> Unit {
    override fun invoke(it: LiveStatus?) {
        activity.handleLiveStatus(it)
    }
}
