/*
 * Passes the cover initialization flag unchanged to FastLiveActivity.handleCoverInit.
 */
package com.briretix.student.lib.liveclass.fastlive

class CoverInitRef(private val activity: FastLiveActivity) : (Boolean) -> Unit {
    override fun invoke(isInit: Boolean) {
        activity.handleCoverInit(isInit)
    }
}
