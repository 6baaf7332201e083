/*
 * Selects delivery mode for WebSocketManager.sendMessage, which receives it unchanged.
 */
package com.briretix.student.lib.websocket.cmd

enum class SendType {
    Send,
    Inner,
    Both
}
