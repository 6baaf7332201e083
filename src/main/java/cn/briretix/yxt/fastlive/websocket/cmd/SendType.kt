/*
 * Chooses where an outgoing command is delivered.
 */
package cn.briretix.yxt.fastlive.websocket.cmd

enum class SendType {
    /** 发送到远程websocket */
    Send,

    /** 发送到本地监听 */
    Inner,

    /** 同时发送到远程websocket和本地监听 */
    Both
}
