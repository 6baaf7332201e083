/*
 * Converts an incoming M3Model into a list of interaction messages off the main thread, then
 * publishes it. The list is built inside a one-item flow whose map step runs on the IO dispatcher.
 * So far only recall messages are added to it. Any error in building it is logged and nothing is
 * published.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.liveclass.fastlive.addRecallMessage
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.briretix.student.lib.websocket.cmd.model.M3Model
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal suspend fun InteractionViewModel.convertM3Model(m3Model: M3Model) {
    flowOf(m3Model)
        .map {
            val messageList = mutableListOf<InteractionMessageBean>()

            // 0. 撤回消息
            messageList.addRecallMessage(m3Model)

            // The whole list, even if empty, becomes the single value emitted to the collector.
            return@map messageList
        }
        .flowOn(Dispatchers.IO)
        .catch { YXTLog.e(TAG, it) }
        .collect {
            // flowOn shifts only the map step to IO, so this assignment runs in the caller's
            // coroutine context.
            messageListLiveData.value = it
        }
}
