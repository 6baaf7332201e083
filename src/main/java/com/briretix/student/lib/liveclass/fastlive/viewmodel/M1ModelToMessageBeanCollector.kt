/*
 * Flow collector that replaces messageListLiveData with a mutable copy of each emitted list;
 * because it sets value directly, collection must happen on the main thread.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import kotlinx.coroutines.flow.FlowCollector

internal class M1ModelToMessageBeanCollector(private val viewModel: InteractionViewModel) :
    FlowCollector<List<InteractionMessageBean>> {

    override suspend fun emit(value: List<InteractionMessageBean>) {
        viewModel.messageListLiveData.value = value.toMutableList()
    }
}
