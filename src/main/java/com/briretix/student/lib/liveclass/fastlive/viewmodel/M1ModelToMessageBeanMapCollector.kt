/*
 * Converts each incoming M1Model into a small batch, the message bean optionally preceded by a
 * time divider, and forwards that batch to the wrapped collector. Send status and id come from the
 * message type and messageIdMap, while the divider decision compares timestamps with entries
 * already held by the viewModel.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.liveclass.fastlive.addTimeMessage
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.briretix.student.lib.liveclass.fastlive.util.FastLiveUtil
import com.briretix.student.lib.liveclass.fastlive.util.SendStatus
import com.briretix.student.lib.websocket.cmd.model.M1Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class M1ModelToMessageBeanMapCollector(
    private val collector: FlowCollector<List<InteractionMessageBean>>,
    private val viewModel: InteractionViewModel,
    private val scope: CoroutineScope
) : FlowCollector<M1Model> {

    override suspend fun emit(value: M1Model) {
        val list = arrayListOf<InteractionMessageBean>()
        var status: SendStatus = SendStatus.Success
        var messageId: Int? = null
        // Type 1 messages whose content is not a network image are marked Sending and keep their
        // own messageId; all others stay Success.
        if (value.messageType == 1 && !FastLiveUtil.isNetworkImage(value.messageContent)) {
            status = SendStatus.Sending
            messageId = value.messageId
        } else {
            // A mapped id is used only once: its entry is removed, so a repeated messageId then
            // gets a null id.
            if (viewModel.messageIdMap.containsKey(value.messageId)) {
                messageId = viewModel.messageIdMap[value.messageId]
                viewModel.messageIdMap.remove(value.messageId)
            }
        }
        val role = viewModel.queryRoleBasedOnUserId(value.userId)
        val messageBean = InteractionMessageBean(
            value,
            role,
            status,
            messageId
        )
        // Decide whether a time divider is needed; when the last entry is already a time divider,
        // compare against the message before it
        viewModel.messageListLiveData.value?.let {
            if (it.isNotEmpty() && it.last().model.type != 3) {
                if (FastLiveUtil.isOverThreeMinutes(it.last().model.realTime, value.realTime)) {
                    list.addTimeMessage(value)
                }
            } else if (it.isEmpty() || viewModel.messageListData?.getOrNull(viewModel.messageListData!!.size - 2) == null || (viewModel.messageListData?.getOrNull(
                    viewModel.messageListData!!.size - 2
                )?.let {
                    FastLiveUtil.isOverThreeMinutes(
                        it.model.realTime,
                        value.realTime
                    )
                } == true)
            ) {
                list.addTimeMessage(value)
            }
        } ?: run { list.addTimeMessage(value) }

        list.add(messageBean)
        collector.emit(list)
    }
}
