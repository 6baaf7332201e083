/*
 * Wraps one C3005Model in a single-item flow, moves upstream work to the IO dispatcher, sends
 * failures to C3005CatchHandler and passes results to C3005StatusCollector.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.websocket.cmd.model.C3005Model
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

private class C3005ModelToMemberBeanFlow(
    private val model: C3005Model,
    private val viewModel: MemberViewModel
) {
    /**
     * Suspends until the single-item flow completes or its error has been handled.
     */
    suspend operator fun invoke() {
        C3005MapFlow(flowOf(model), viewModel)
            .flowOn(Dispatchers.IO)
            .catch(C3005CatchHandler(viewModel))
            .collect(C3005StatusCollector(viewModel))
    }
}
