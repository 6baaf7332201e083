/*
 * Cold Flow adapter: each collect call collects the upstream M1Model flow through a
 * M1ModelToMessageBeanMapCollector, so each upstream model produces one list for the downstream
 * collector, in the same order.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.briretix.student.lib.websocket.cmd.model.M1Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class M1ModelToMessageBeanMapFlow(
    private val flow: Flow<M1Model>,
    private val viewModel: InteractionViewModel,
    private val scope: CoroutineScope
) : Flow<List<InteractionMessageBean>> {

    override suspend fun collect(collector: FlowCollector<List<InteractionMessageBean>>) {
        flow.collect(M1ModelToMessageBeanMapCollector(collector, viewModel, scope))
    }
}
