/*
 * Routes incoming websocket text to every subscriber whose cmdType prefixes the message. It starts
 * with the CCmdHandler and MCmdHandler instances built for the given type. Callers can add more
 * subscribers with subscribe and fetch one back by class with getHandler.
 */
package cn.briretix.yxt.fastlive.websocket

import cn.briretix.yxt.fastlive.websocket.cmd.AbsCmdSubscriber
import cn.briretix.yxt.fastlive.websocket.cmd.CCmdHandler
import cn.briretix.yxt.fastlive.websocket.cmd.MCmdHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.ByteString

/**
 * 指令响应管理类
 */
class HandlerRepo(type:String):HandlerRepoService {
    private val cmdSubscribers = mutableListOf<AbsCmdSubscriber>()
    init {
        cmdSubscribers.add(CCmdHandler.newInstance(type))
        cmdSubscribers.add(MCmdHandler.newInstance(type))
    }
    override fun subscribe(subscriber: AbsCmdSubscriber) {
        cmdSubscribers.add(subscriber)
    }

    override fun getHandler(clazz: Class<*>): AbsCmdSubscriber? {
        // Matches the exact runtime class only, so a subclass instance is not returned for its
        // parent class. The first match wins.
        cmdSubscribers.forEach {
            if (clazz == it::class.java){
                return@getHandler it
            }
        }
        return null
    }

    override fun onMessage(message: ByteString) {}

    override fun onMessage(message: String) {
        // Matches are collected first, then each one gets the message with its cmdType prefix
        // stripped: cmdType "X" with message "X123" delivers "123". Each delivery is launched on
        // the main dispatcher.
        val list = mutableListOf<AbsCmdSubscriber>()
        cmdSubscribers.forEach {
            if (message.startsWith(it.cmdType)){
                list.add(it)
            }
        }
        list.forEach {
            CoroutineScope(Dispatchers.Main).launch {
                it.onNewCmd(message.substringAfter(it.cmdType, ""))
            }
        }

    }

}
