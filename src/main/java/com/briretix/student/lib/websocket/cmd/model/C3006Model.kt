/*
 * Converts a 3006 command that carries a single number to and from its bracketed text form.
 */
package com.briretix.student.lib.websocket.cmd.model

import com.briretix.student.lib.websocket.cmd.CmdUtil

data class C3006Model(
    val code: Int = 3006,
    var num:Int
) {


    companion object {
        fun cmdToModel(cmd: String): C3006Model {
            val list = CmdUtil.parseListFromSimpleCmd(cmd)


            // Only index 1 is read, and code keeps the default 3006.
            return C3006Model(num = list[1] as Int)
        }

        fun modelToCmd(model: C3006Model): String {
            // For example, num 12 gives "[3006,12]".
            return "[" + model.code + "," + model.num+ "]"
        }
    }
}
