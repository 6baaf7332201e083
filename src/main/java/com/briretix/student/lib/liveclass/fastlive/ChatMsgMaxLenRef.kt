/*
 * Function object that hands a nullable chat length limit straight to
 * FastLiveActivity.handleChatMsgMaxLen.
 */
package com.briretix.student.lib.liveclass.fastlive

class ChatMsgMaxLenRef(private val activity: FastLiveActivity) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        activity.handleChatMsgMaxLen(it)
    }
}
