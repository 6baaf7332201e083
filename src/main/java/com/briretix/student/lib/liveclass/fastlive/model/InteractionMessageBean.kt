/*
 * One chat message in the interaction list, wrapping an M1Model with its role and send status.
 */
package com.briretix.student.lib.liveclass.fastlive.model

import com.briretix.student.lib.liveclass.fastlive.util.Role
import com.briretix.student.lib.liveclass.fastlive.util.SendStatus
import com.briretix.student.lib.websocket.cmd.model.M1Model

/**
 * Defaults describe a listener's successfully sent message with no local id that is not muted.
 */
data class InteractionMessageBean(
    var model: M1Model,
    var role: Role = Role.Listener,
    var sendStatus: SendStatus = SendStatus.Success,
    var localMessageId: Int? = null,

    var isProhibition: Boolean = false,//是否禁言
)
