package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

/**
 * 正常指令格式
 * [60, connectType, from, to, startTime, leftTime]
 * [60,connectType,"from","to"]
 */
data class C60Model(
    val type: Int = 60,
    val connectType: Int,
    val from: String? = null,
    val to: String? = null,
    val startTime: Long? = null,
    val leftTime: Int? = null,
    val recallType: Int? = null
) {


    companion object {
        fun cmdToModel(cmd: String): C60Model {
            val objs = CmdUtil.parseListFromSimpleCmd(cmd)
            // connectType at index 1 picks the layout: 14 puts recallType before from, 15 carries
            // nothing more, and other values read from, then optional to, startTime and leftTime
            // by list length.
            return when (objs[1] as Int) {
                // [type, 14, recallType, "from"]
                14 -> {
                    C60Model(objs[0] as Int, objs[1] as Int, objs[3] as String, recallType = objs[2] as Int)
                }
                // [type, 15]
                15 -> {
                    C60Model(objs[0] as Int, objs[1] as Int)
                }
                else -> {
                    C60Model(
                        objs[0] as Int,
                        objs[1] as Int,
                        objs[2] as String,
                        if (objs.size > 3) objs[3] as String else null,
                        if (objs.size > 4) objs[4] as Long else null, if (objs.size > 5) objs[5] as Int else null
                    )
                }
            }
        }

        fun modelToCmd(model: C60Model): String {
            // A set recallType picks the recall layout. Otherwise startTime and leftTime are
            // dropped, and a null from or to is written as "null".
            return if (model.recallType != null) {
                "[${60},${model.connectType},${model.recallType},\"${model.from}\"]"
            } else {
                "[${60},${model.connectType},\"${model.from}\",\"${model.to}\"]"
            }
        }

    }

}
