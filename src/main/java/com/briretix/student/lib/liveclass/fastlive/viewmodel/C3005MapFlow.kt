/*
 * Wraps a C3005Model flow so that collecting it feeds each model through C3005MapCollector, which
 * yields lists of status-changed members. Nothing runs until collect is called.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import com.briretix.student.lib.websocket.cmd.model.C3005Model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class C3005MapFlow(
    private val flow: Flow<C3005Model>,
    private val viewModel: MemberViewModel
) : Flow<List<MemberBean>> {

    override suspend fun collect(collector: FlowCollector<List<MemberBean>>) {
        flow.collect(C3005MapCollector(collector, viewModel))
    }
}
