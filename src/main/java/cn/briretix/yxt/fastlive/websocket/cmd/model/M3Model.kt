/*
 * Holds a type-3 websocket message made of a message id, a user id and a role. It converts the
 * message to and from a bracketed cmd array string.
 */
package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

//  type: 3

data class M3Model(
    val type: Int = 3,
    val messageId: Int,
    val userId: String,
    val role: String
) {
    companion object {
        /**
         * 专门为 M3 独立写的解析器
         */
        fun cmdToModel(cmd: String): M3Model {
            val list = CmdUtil.parseListFromSimpleCmd(cmd)
            // Elements are read by position, in the order type, messageId, userId, role.
            val type = list[0] as Int
            val messageId = list[1] as Int
            val userId = list[2] as String
            val role = list[3] as String

            return M3Model(type, messageId, userId, role)
        }

        /**
         * 专门为 M3 独立写的转换器
         * 将对象按特殊规则转换成cmd数组
         */
        fun modelToCmd(model: M3Model): String {
            // For example, type 3, messageId 7, user u1 and role teacher give
            // [3,7,"u1","teacher"].
            return "[${model.type},${model.messageId},\"${model.userId}\",\"${model.role}\"]"
        }
    }
}
