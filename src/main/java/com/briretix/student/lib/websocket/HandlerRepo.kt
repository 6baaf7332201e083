/*
 * Routes incoming text commands to subscribers. The list starts with two handlers built for the
 * given type, and more can be appended. Each text message goes to every subscriber whose cmdType
 * prefixes it, passing the rest of the message, each in its own coroutine on the main dispatcher.
 */
package com.briretix.student.lib.websocket

import com.briretix.student.lib.websocket.cmd.AbsCmdSubscriber
import com.briretix.student.lib.websocket.cmd.CCmdHandler
import com.briretix.student.lib.websocket.cmd.MCmdHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.ByteString

class HandlerRepo constructor(type: String) : HandlerRepoService {

    private val cmdSubscribers: MutableList<AbsCmdSubscriber> = mutableListOf()

    init {
        cmdSubscribers.add(CCmdHandler.newInstance(type))
        cmdSubscribers.add(MCmdHandler.newInstance(type))
    }

    override fun subscribe(subscriber: AbsCmdSubscriber) {
        cmdSubscribers.add(subscriber)
    }

    /**
     * Returns the first subscriber whose runtime class equals clazz exactly, so a subclass
     * instance does not match; null when none does.
     */
    override fun getHandler(clazz: Class<*>): AbsCmdSubscriber? {
        var handler: AbsCmdSubscriber? = null
        for (cmdHandler in cmdSubscribers) {
            if (clazz == cmdHandler::class.java) {
                handler = cmdHandler
                break
            }
        }
        return handler
    }

    override fun onMessage(message: String) {
        val cmdHandlers = mutableListOf<AbsCmdSubscriber>()
        // 指令匹配
        for (cmdHandler in cmdSubscribers) {
            // Matches are collected before dispatch and overlapping prefixes all fire: with
            // cmdTypes "A" and "AB", message "ABC" delivers "BC" and "C". An empty cmdType
            // receives the whole message.
            if (message.startsWith(cmdHandler.cmdType)) {
                cmdHandlers.add(cmdHandler)
            }
        }
        //分发消息
        for (cmdHandler in cmdHandlers) {
            CoroutineScope(Dispatchers.Main).launch {
                cmdHandler.onNewCmd(message.substringAfter(cmdHandler.cmdType, ""))
            }
        }
    }

    override fun onMessage(message: ByteString) {
    }

}
