/*
 * Parses a history command whose second element is a list of entries, each decoded by
 * M1Model.listToModel. Entries that throw are logged and dropped, so the list can be shorter than
 * the input, or empty.
 */
package com.briretix.student.lib.websocket.cmd.model

import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.websocket.cmd.CmdUtil

/**
 * Type 2: 历史消息内容
 *
 * @param historyMessages 历史消息列表
 */
data class M20Model(
    val type: Int = 2, val historyMessages: List<M1Model>
) {
    companion object {


        fun cmdToModel(cmd: String): M20Model {

            val cmdList = CmdUtil.separateCmdByComma(cmd)

            // Unlike a bad entry, a malformed type here still throws to the caller.
            val type = cmdList[0].toInt()
            // 解析失败的单条消息被跳过
            val historyMessages = CmdUtil.separateCmdByComma(cmdList[1]).map {
                try {
                    M1Model.listToModel(it)
                } catch (e: Exception) {
                    YXTLog.e("M20Model", "NOTICE!!! M1Model.listToModel Exception: $e")
                    null
                }
            }.filterNotNull()

            return M20Model(type = type, historyMessages = historyMessages)
        }


    }
}
