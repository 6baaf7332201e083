/*
 * Reports whether a plist JSON string holds an image insert command. It parses the text, reads the
 * cmds array, and scans each entry for command type 201 at PLIST_CMD_TYPE_INDEX. Blank input and a
 * missing cmds array give false. A parse failure is logged and also gives false.
 */
package cn.briretix.yxt.homework.wrongquestion

import cn.briretix.yxt.util.logger.YXTLog

import org.json.JSONArray
import org.json.JSONObject

object HomeworkTeacherContentImageChecker {
    private const val TAG = "HomeworkTeacherImageChecker"

    /** 检测是否包含insert.image命令 */
    fun hasImageInCmds(plistJson: String): Boolean {
        if (plistJson.isBlank()) return false
        return try {
            val root = JSONObject(plistJson)
            val cmds = root.optJSONArray(JsonKey.CMDS) ?: return false
            containsInsertImageCmd(cmds)
        } catch (e: Exception) {
            YXTLog.e(TAG, "hasImageInCmds parse failed: $e")
            false
        }
    }

    private fun containsInsertImageCmd(cmds: JSONArray): Boolean {
        val length = cmds.length()
        for (i in 0 until length) {
            // Entries that are not arrays are skipped, and a one-element command such as [0] is
            // skipped by the length check before its type is read.
            val cmd = cmds.optJSONArray(i) ?: continue
            // 201 为 insert.image 命令类型
            if (cmd.length() > HomeworkWrongQuestionConst.PLIST_CMD_TYPE_INDEX &&
                cmd.optInt(HomeworkWrongQuestionConst.PLIST_CMD_TYPE_INDEX) == 201
            ) {
                return true
            }
        }
        return false
    }

    private object JsonKey {
        const val CMDS = "cmds"
    }
}
