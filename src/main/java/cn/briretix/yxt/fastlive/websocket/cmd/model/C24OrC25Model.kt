package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

/*
老师发布课堂发表申请、老师发布取消申请
 */
data class C24OrC25Model(
    val type: Int, // 24老师发布课堂发表申请，25老师发布取消申请
    val code: Int
) {
    /**
     * Bit 1 of code: type 24 returns true, type 25 returns false. Returns null when the bit is
     * clear or for any other type.
     */
    fun isAllowSpeak(): Boolean? {
        when (type) {
            24 -> {
                if ((code and 1) != 0) return true
            }
            25 -> {
                if ((code and 1) != 0) return false
            }
        }
        return null
    }

    /**
     * Same rule on bit 2048. For example, type 25 with code 2049 gives false here and in
     * isAllowSpeak.
     */
    fun isAllowLiveConnect(): Boolean? {
        when (type) {
            24 -> {
                if ((code and 2048) != 0) return true
            }
            25 -> {
                if ((code and 2048) != 0) return false
            }
        }
        return null
    }

    /**
     * Bit 512 counts only for type 24, so a type 25 command always gives false.
     */
    fun showOnlineNum(): Boolean {
        return type == 24 && (code and 512) != 0
    }

    companion object {
        fun cmdToModel(cmd: String): C24OrC25Model {
            val list = CmdUtil.parseListFromSimpleCmd(cmd)
            return C24OrC25Model(
                type = list[0] as Int,
                code = list[1] as Int
            )
        }

        fun modelToCmd(model: C24OrC25Model): String {
            return "[${model.type},${model.code}]"
        }
    }
}
