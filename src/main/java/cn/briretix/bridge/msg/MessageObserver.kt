package cn.briretix.bridge.msg

import io.flutter.plugin.common.MethodChannel

/**
 * Receives the board messages it subscribed to in MessageCenter. Returning true takes over the
 * result and stops the other observers.
 */
fun interface MessageObserver {
    fun onMessage(message: Message, result: MethodChannel.Result?): Boolean
}
