/*
 * Converts a four-element command of type, message id, user id and role to and from M3Model.
 * cmdToModel casts the values returned by CmdUtil.parseListFromSimpleCmd, so an element of another
 * kind throws ClassCastException.
 */
package com.briretix.student.lib.websocket.cmd.model

import com.briretix.student.lib.websocket.cmd.CmdUtil

/**
 * Type 3: 消息 id、用户标识与角色
 *
 * @param messageId 消息 id
 * @param userId 用户标识
 * @param role 角色
 */
data class M3Model(
    val type: Int = 3, val messageId: Int, val userId: String, val role: String
) {
    companion object {
        fun cmdToModel(cmd: String): M3Model {

            val cmdList = CmdUtil.parseListFromSimpleCmd(cmd)

            val type = cmdList[0] as Int
            val messageId = cmdList[1] as Int
            val userId = cmdList[2] as String
            val role = cmdList[3] as String

            return M3Model(type = type, messageId = messageId, userId = userId, role = role)
        }

        fun modelToCmd(model: M3Model): String {
            // Type and id are written bare and user id and role are quoted, for example
            // [3,7,"u","r"].
            return "[${model.type},${model.messageId},\"${model.userId}\",\"${model.role}\"]"
        }

    }
}
