/*
 * Maps one C3005Model to the members whose online state it reports, then emits them downstream.
 * Those shared MemberBean objects and the online count are updated on the main thread first.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.liveclass.fastlive.getPosition
import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import com.briretix.student.lib.websocket.cmd.model.C3005Model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class C3005MapCollector(
    private val collector: FlowCollector<List<MemberBean>>,
    private val viewModel: MemberViewModel
) : FlowCollector<C3005Model> {

    override suspend fun emit(value: C3005Model) {
        val refreshMembers = mutableListOf<MemberBean>()
        // LiveData values are set here, so this block runs on the main thread and finishes before
        // the emit.
        withContext(Dispatchers.Main) {
        val onlineMembers = viewModel.memberListLiveData.value as MutableList<MemberBean>
        var onlineMembersNumber = viewModel.onlineMemberNumberLiveData.value ?: 0

        value.onlineUsers.forEach { onlineUser ->
            val position = onlineMembers.getPosition(onlineUser.userId)

            // Users missing from the member list are skipped and leave the count unchanged.
            if (position != -1) {
                val memberBean = onlineMembers[position]

                if (onlineUser.isOnline) {
                    onlineMembersNumber++

                    memberBean.isOnline = true
                } else {
                    onlineMembersNumber--

                    memberBean.isOnline = false
                    memberBean.offlineTime = System.currentTimeMillis()
                }

                refreshMembers.add(memberBean)
            }
        }

        // Each listed online user adds one and each offline one subtracts one, so a count of 5
        // with two online and one offline entries becomes 6.
        viewModel.onlineMemberNumberLiveData.value = onlineMembersNumber
        }
        collector.emit(refreshMembers)
    }
}
