package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

/*
添加或者修改老师分享时长
 */
data class C13Model(
    val code: Int = 13,
    var minutes: Int
) {
    companion object {
        fun cmdToModel(cmd: String): C13Model {
            val list = CmdUtil.parseListFromSimpleCmd(cmd)
            // Only index 1 is read. code keeps its default 13 whatever index 0 holds.
            return C13Model(
                minutes = list[1] as Int
            )
        }

        fun modelToCmd(model: C13Model): String {
            // Writes code first, so a model parsed by cmdToModel always serializes with 13.
            return "[${model.code},${model.minutes}]"
        }
    }
}
