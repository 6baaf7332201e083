/*
 * Turns a batch of M1Model entries into the full message list and publishes it through
 * messageListLiveData. Filtering and divider insertion run on Dispatchers.IO because of flowOn,
 * but the collect block runs in the caller's coroutine context. So run must be called from the
 * main thread, since LiveData value assignment requires it. Any exception is logged and swallowed,
 * and the LiveData keeps its old value.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.liveclass.fastlive.addTimeMessage
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.briretix.student.lib.liveclass.fastlive.util.FastLiveUtil
import com.briretix.student.lib.websocket.cmd.model.M1Model
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class M1ModelListToMessageListBlock(
    private val modelList: List<M1Model>,
    private val viewModel: InteractionViewModel
) {

    suspend fun run() {
        flowOf(modelList)
            .map {
                val list = arrayListOf<InteractionMessageBean>()
                it.forEach { item ->
                    if (viewModel.canSeeThisMessage(item.userId)) {
                        val role = viewModel.queryRoleBasedOnUserId(item.userId)
                        val value = InteractionMessageBean(item, role)
                        // Insert a time divider before the first message or after a gap of more than three minutes
                        if (list.size == 0 || FastLiveUtil.isOverThreeMinutes(
                                list.last().model.realTime,
                                item.realTime
                            )
                        ) {
                            list.addTimeMessage(item)
                        }
                        list.add(value)
                    }
                }
                list
            }
            .flowOn(Dispatchers.IO)
            .catch { error ->
                YXTLog.e(viewModel.TAG, "modelList:$modelList error:$error")
            }
            .collect {
                // Replaces the whole list instead of appending to it.
                viewModel.messageListLiveData.value = it
            }
    }
}
