package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

/**
 * 正常指令格式
 * [97,[userId1,userId2,userId3]]
 */
data class C97Model(val type: Int = 97, val userIds: List<*>, val timestamp: Long = System.currentTimeMillis()) {
    companion object {
        fun cmdToModel(cmd: String): C97Model {
            val objs = CmdUtil.parseListFromCmd(cmd)
            // The command carries no timestamp, so each model gets the local time it is built.
            return C97Model(objs[0] as Int, objs[1] as List<*>)
        }
    }
}
