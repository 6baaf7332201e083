package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

data class C3006Model(
    val code: Int = 3006,
    var num:Int
) {


    companion object {
        fun cmdToModel(cmd: String): C3006Model {
            val list = CmdUtil.parseListFromSimpleCmd(cmd)


            // Only num is read; code keeps its default of 3006.
            return C3006Model(num = list[1] as Int)
        }

        fun modelToCmd(model: C3006Model): String {
            // For num = 5 this gives "[3006,5]".
            val cmd = "[" + model.code + "," + model.num+ "]"
            return cmd
        }
    }
}
