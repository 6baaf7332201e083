/*
 * Parses a history command into M20Model. The second top-level element is split again into
 * entries, and each entry is read in order with M1Model.listToModel.
 */
package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil
import cn.briretix.yxt.util.logger.YXTLog

data class M20Model(
    val type: Int = 2,
    val historyMessages: List<M1Model>
) {
    companion object {
        fun cmdToModel(cmd: String): M20Model {
            val list = CmdUtil.separateCmdByComma(cmd)
            val type = list[0].toInt()
            val listStr = CmdUtil.separateCmdByComma(list[1])
            val historyMessages = mutableListOf<M1Model>()
            // An entry that throws is logged and skipped, so historyMessages can be shorter than
            // the entry list, and one bad entry does not lose the rest.
            listStr.forEach {
                try {
                    historyMessages.add(M1Model.listToModel(it))
                } catch (e: Exception) {
                    YXTLog.e("M20Model", "NOTICE!!! M1Model.listToModel Exception: $e")
                }
            }
            return M20Model(type, historyMessages)
        }
    }
}
