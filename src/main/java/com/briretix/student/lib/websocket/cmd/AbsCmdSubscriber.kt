/*
 * Base class for command handlers tied to the WebSocketManager instance chosen by type: outgoing
 * commands get the subclass's cmdType prepended, and subclasses override onNewCmd to receive
 * commands.
 */
package com.briretix.student.lib.websocket.cmd

import com.briretix.student.lib.websocket.WebSocketManager

abstract class AbsCmdSubscriber(val type: String) {
    open val cmdType: String = ""


    open fun sendCmd(cmd: String, sendType: SendType = SendType.Send): Boolean? {
        return WebSocketManager.getInstance(type)
            .sendMessage(cmdType + cmd, sendType)
    }

    open fun addWebSocketObserver(onNext: (event: Int) -> Unit) {
        WebSocketManager.getInstance(type)
            .addWebSocketObserver(onNext)
    }

    open fun onNewCmd(cmd: String) {

    }

}
