package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

/*
老师分享资料、进入聊天室
 */
data class C12Model(
    val type: Int,
    val client: Int, // 0老师 1学生
    val timestamp: Long
) {
    companion object {
        fun cmdToModel(cmd: String): C12Model {
            val list = CmdUtil.parseListFromSimpleCmd(cmd)
            // Fixed positions. A short list or an element of another boxed type makes this throw.
            return C12Model(
                type = list[0] as Int,
                client = list[1] as Int,
                timestamp = list[2] as Long
            )
        }

        fun modelToCmd(model: C12Model): String {
            // Same order that cmdToModel reads, so the fields round-trip.
            return "[${model.type},${model.client},${model.timestamp}]"
        }
    }
}
