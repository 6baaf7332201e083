/*
 * For each upstream value, sets isProhibition to the opposite of isAllow on online members. Emits
 * all current members as one list.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIsAllowSpeakMapFlow(
    private val upstream: Flow<Boolean>,
    private val viewModel: MemberViewModel,
    private val isAllow: Boolean
) : Flow<List<MemberBean>> {
    override suspend fun collect(collector: FlowCollector<List<MemberBean>>) {
        upstream.collect {
            ArrayList<MemberBean>().apply {
                // When the member list is null, an empty list is still emitted.
                viewModel.memberListLiveData.value?.let { list ->
                    list.forEach { bean ->
                        if (bean.isOnline)
                            // Offline members keep their old flag. For example, isAllow = false
                            // mutes only online members.
                            bean.isProhibition = !isAllow
                        // Every member is added, online or not.
                        add(bean)
                    }
                }
            }.apply {
                collector.emit(this)
            }
        }
    }
}
