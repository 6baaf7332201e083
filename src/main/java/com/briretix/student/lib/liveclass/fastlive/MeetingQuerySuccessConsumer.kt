/*
 * Hands a successful meeting query to onSuccess, then copies its comment interval into
 * FastLiveActivity's static send interval, so code run inside onSuccess still sees the old
 * interval.
 */
package com.briretix.student.lib.liveclass.fastlive

import com.briretix.student.lib.api.response.MeetingQuery

import io.reactivex.rxjava3.functions.Consumer

internal class MeetingQuerySuccessConsumer(
    private val onSuccess: (MeetingQuery?) -> Unit,
) : Consumer<MeetingQuery> {
    override fun accept(it: MeetingQuery) {
        onSuccess(it)
        FastLiveActivity.mSendMessageIntervalTime = it.sdkClientConfig.d_liveCommentInterval.toLong()
    }
}
