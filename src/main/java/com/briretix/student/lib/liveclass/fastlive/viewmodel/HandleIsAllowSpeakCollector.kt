/*
 * Publishes each member list that a speak-permission flow emits to statusChangeMembersLiveData.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIsAllowSpeakCollector(private val viewModel: MemberViewModel) :
    FlowCollector<List<MemberBean>> {
    override suspend fun emit(value: List<MemberBean>) {
        // This is a direct setValue. flowOn only moves upstream work, so collection stays in the
        // caller's context.
        viewModel.statusChangeMembersLiveData.value = value
    }
}
