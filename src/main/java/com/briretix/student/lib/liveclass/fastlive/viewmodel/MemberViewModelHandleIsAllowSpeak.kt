/*
 * Wraps the allow-speak flag in a one-value flow run on IO, sending errors to a handler and
 * results to a collector.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

private suspend fun MemberViewModel.handleIsAllowSpeak(isAllow: Boolean) {
    HandleIsAllowSpeakMapFlow(flowOf(isAllow), this, isAllow)
        .flowOn(Dispatchers.IO)
        .catch { e -> HandleIsAllowSpeakErrorHandler(this@handleIsAllowSpeak)(this, e) }
        .collect(HandleIsAllowSpeakCollector(this))
}
