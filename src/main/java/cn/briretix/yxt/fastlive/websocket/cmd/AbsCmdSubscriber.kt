package cn.briretix.yxt.fastlive.websocket.cmd

import cn.briretix.yxt.fastlive.websocket.WebSocketManager

/**
 * WebSocket命令事件订阅者
 */
abstract class AbsCmdSubscriber(val type: String) {

    /**
     * 命令的type
     */
    open val cmdType: String
        get() = ""

    /**
     * Default ignores every command; handlers override this to dispatch on the operation type.
     */
    open fun onNewCmd(cmd: String) {
    }

    /**
     * 发送命令
     * @param cmd String 命令
     * @param sendType SendType
     * @return Boolean?
     */
    open fun sendCmd(cmd: String, sendType: SendType = SendType.Send): Boolean? {
        // Base cmdType is empty, so the frame goes out unchanged; a handler with cmdType "c" sends
        // "c[12,2,...]".
        val msg = cmdType + cmd
        return WebSocketManager.getInstance(type).sendMessage(msg, sendType)
    }

    /**
     * 添加WebSocket连接状态监听
     * @param onNext 接收连接状态(Int)的回调
     */
    open fun addWebSocketObserver(onNext: (status: Int) -> Unit) {
        // Registers on the manager for this subscriber's type.
        WebSocketManager.getInstance(type).addWebSocketObserver(onNext)
    }
}
