/*
 * Contract for a command router that registers subscribers, looks one up by class, and accepts
 * text or binary websocket messages.
 */
package cn.briretix.yxt.fastlive.websocket

import cn.briretix.yxt.fastlive.websocket.cmd.AbsCmdSubscriber

import okio.ByteString

interface HandlerRepoService {
    /**
     * 订阅CMD
     * @param subscriber
     */
    fun subscribe(subscriber: AbsCmdSubscriber)

    /**
     * 获取OrderHandler
     * @param clazz:Class<*>
     */
    fun getHandler(clazz: Class<*>):AbsCmdSubscriber?
    fun onMessage(message: ByteString)
    fun onMessage(message: String)
}
