package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

/**
 * 正常指令格式
 * [3,"userId",code]
 * [4,"userId",code]
 */
data class C3OrC4Model(val type: Int, val userId: String, val code: Int) {

    companion object {
        fun cmdToModel(cmd: String): C3OrC4Model {
            val objs = CmdUtil.parseListFromSimpleCmd(cmd)
            // Casts throw if any of the first three elements has another type.
            val type = objs[0] as Int
            val userId = objs[1] as String
            val code = objs[2] as Int
            return C3OrC4Model(type, userId, code)
        }

        fun modelToCmd(model: C3OrC4Model): String {
            return "[${model.type},\"${model.userId}\",${model.code}]"
        }

    }

    /**
     * true 允许发言
     * false 禁言
     * null 不处理
     */
    fun isAllowSpeak(): Boolean? {
        return when (type) {
            // Only bit 0x0100 of code matters: type 3 with code 0x0101 gives true, type 4 gives
            // false, and code 0x0001 gives null for either.
            3 -> if ((code and 0x0100) != 0) {
                //允许发言
                true
            } else {
                null
            }
            4 -> if ((code and 0x0100) != 0) {
                //禁言
                false
            } else {
                null
            }
            else -> null
        }
    }
}
