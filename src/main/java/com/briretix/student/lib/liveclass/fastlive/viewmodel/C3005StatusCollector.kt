/*
 * Final step of the C3005 pipeline: logs the size of each emitted member list and publishes it to
 * statusChangeMembersLiveData, which must be set on the main thread.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.liveclass.fastlive.model.MemberBean

import kotlinx.coroutines.flow.FlowCollector

internal class C3005StatusCollector(
    private val viewModel: MemberViewModel
) : FlowCollector<List<MemberBean>> {

    override suspend fun emit(value: List<MemberBean>) {
        YXTLog.i(viewModel._tag, "init:${value.size}")
        viewModel.statusChangeMembersLiveData.value = value
    }
}
