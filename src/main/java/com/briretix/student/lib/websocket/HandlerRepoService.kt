/*
 * Contract for registering command subscribers, finding one by class, and routing incoming text
 * and binary frames to them.
 */
package com.briretix.student.lib.websocket

import com.briretix.student.lib.websocket.cmd.AbsCmdSubscriber

import okio.ByteString

interface HandlerRepoService {
    fun subscribe(subscriber: AbsCmdSubscriber)

    fun getHandler(clazz: Class<*>) : AbsCmdSubscriber?

    fun onMessage(message: String)

    fun onMessage(message: ByteString)
}
