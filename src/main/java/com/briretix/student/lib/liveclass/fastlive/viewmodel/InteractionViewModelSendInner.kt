/*
 * Sends a chat message through the command handler as an Inner command tagged with a fresh local
 * id. For students it then starts the send timer on the main thread. Type 1 messages continue into
 * uploadImage with the same id and onFail callback.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.SpUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.websocket.cmd.SendType
import com.briretix.student.lib.websocket.cmd.model.M1Model
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InteractionViewModel.sendInnerMessageAsync(
    messageType: Int,
    messageContent: String,
    imageWidth: Int?,
    imageHeight: Int?,
    onFail: ((Int) -> Unit)?
) {
    // getAndDecrement hands out the current counter and then lowers it, so ids count down, for
    // example 5 then 4.
    val localMsgId = _localMessageId.getAndDecrement()
    mCmdHandler?.sendCmd(
        M1Model.modelToCmd(
            M1Model(
                messageId = localMsgId,
                userId = SpUtil.loginName,
                messageType = messageType,
                messageContent = messageContent,
                userName = MainApplication.getApplication().name,
                imageWidth = imageWidth,
                imageHeight = imageHeight
            )
        ),
        SendType.Inner
    )
    // The inner command is shown locally; students then start the send-interval timer on the main thread.
    if (MainApplication.getApplication().isStudent) {
        // 仅学生显示到ui上
        withContext(Dispatchers.Main) {
            startTimer()
        }
    }
    // For type 1, messageContent is passed to uploadImage as the image path.
    if (messageType == 1) {
        uploadImage(messageContent, localMsgId, imageWidth, imageHeight, onFail)
    }
}
