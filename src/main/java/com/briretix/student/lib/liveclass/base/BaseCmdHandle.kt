/*
 * Abstract base for command handlers, whose parseCmd does nothing unless a subclass overrides it.
 */
package com.briretix.student.lib.liveclass.base

abstract class BaseCmdHandle {

    companion object {
        const val COMMAND_SEND=0x0000
        const val COMMAND_INNER=0x0001
    }

    /***
     * 来自自己或者服务器的消息
     * @param cmd
     */
        open fun parseCmd(cmd:String){
        }













}
