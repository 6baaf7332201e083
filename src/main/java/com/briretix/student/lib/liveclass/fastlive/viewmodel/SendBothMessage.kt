/*
 * Sends a chat message as an M1 command and tracks its id, resetting a timer for students.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.SpUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.websocket.cmd.SendType
import com.briretix.student.lib.websocket.cmd.model.M1Model
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

/**
 * Returns the shared id counter itself, not the id taken for this message, or null when there is
 * no counter and nothing is sent.
 */
internal suspend fun InteractionViewModel.sendBothMessageOnIo(localMessageId: Int?, messageContent: String,
                                                             messageType: Int, imageWidth: Int? = null,
                                                             imageHeight: Int? = null): AtomicInteger? {
    // messageId为null时不发送，返回null
    val nowId = _messageId?.also {
        // getAndIncrement yields the current value and advances it; with the counter at 5, this
        // message uses id 5 and the counter becomes 6.
        val temporaryMessageId = it.getAndIncrement()

        localMessageId?.also {
            // Links the sent id to the caller's local message id; nothing is recorded when
            // localMessageId is null.
            messageIdMap.put(temporaryMessageId, localMessageId)
        }


        // 是否包含禁用词语，包含则标记为“内投”
        val isBlocked = isBlocked(messageContent)


        // 发送m1
        mCmdHandler?.sendCmd(
                M1Model.modelToCmd(M1Model(userId = SpUtil.loginName, messageType = messageType,
                        messageContent = messageContent, userName = MainApplication.getApplication().getName(),
                        messageId = temporaryMessageId, imageWidth = imageWidth, imageHeight = imageHeight)),
                if (isBlocked) SendType.Inner else SendType.Both)

        // 给学生端发m1重置计时器
        if (MainApplication.getApplication().isStudent && localMessageId == null) {
            // The timer is started on the Main dispatcher, while the rest of this function stays
            // on the caller's dispatcher.
            withContext(Dispatchers.Main) {
                startTimer()
            }
        }
    }

    return nowId
}
