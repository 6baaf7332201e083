/*
 * Converts chat-message commands between a bracketed, comma-separated text form and M1Model
 * values. modelToCmd builds outgoing strings by hand for text and image messages. cmdToModel
 * parses a live message, and listToModel parses one history entry, which has no leading type slot
 * but carries relative and real times. Both parsers split the outer list with
 * CmdUtil.separateCmdByComma, strip brackets with CmdUtil.removeBrackets, and decode content the
 * same way. Bad indices or numbers surface as exceptions to the caller; the one exception is text
 * content that fails JSON parsing, which becomes an empty string.
 */
package com.briretix.student.lib.websocket.cmd.model

import cn.briretix.yxt.util.logger.YXTLog
import com.alibaba.fastjson.JSON
import com.briretix.student.lib.websocket.cmd.CmdUtil
import io.sentry.Sentry

/**
 * Type 1: 聊天内容
 *
 * @param messageId 自增 id
 * @param userId 用户标识
 * @param messageType 消息类型 0-文本 1-图片 2-撤回 3-时间
 * @param messageContent 消息内容
 * @param groupType 消息队伍类型
 * @param groupName 群组名称
 * @param userName 用户名称
 * @param relativeTime 相对时间戳
 * @param realTime 真实时间戳
 * @param imageWidth 图片宽度
 * @param imageHeight 图片高度
 */
data class M1Model(
    val type: Int = 1,
    val messageId: Int? = null,
    val userId: String? = null,
    var messageType: Int,
    var messageContent: String,
    val groupType: Int = 0,
    val groupName: String? = null,
    val userName: String? = null,
    val relativeTime: Long? = null,
    var realTime: Long = System.currentTimeMillis(),
    val imageWidth: Int? = null,
    val imageHeight: Int? = null
) {
    /**
     * Values of messageType; modelToCmd serializes only TEXT and IMAGE, and both parsers treat
     * every value other than IMAGE as text.
     */
    companion object {
        const val MSG_TYPE_TEXT = 0
        const val MSG_TYPE_IMAGE = 1
        const val MSG_TYPE_RECALL = 2
        const val MSG_TYPE_TIME = 3

        /**
         * Output has the shape
         * [1,id,"userId",[messageType,content],[groupType(,"groupName")],"userName"], and the
         * first slot is the literal 1 rather than model.type. Text content is inserted unquoted,
         * so it must already be JSON text such as "\"hi\"" for cmdToModel to read it back. Null
         * fields print as null, and a null userId or userName appears as "null" inside quotes.
         * Recall, time and unknown types yield an empty string.
         */
        fun modelToCmd(model: M1Model): String {
            return when (model.messageType) {
                MSG_TYPE_TEXT -> {
                    val groupName = model.groupName
                    // A null or empty group name is left out of the group array, giving [0]
                    // instead of [0,"name"].
                    if (groupName.isNullOrEmpty()) {
                        "[1,${model.messageId},\"${model.userId}\",[${model.messageType},${model.messageContent}],[${model.groupType}],\"${model.userName}\"]"
                    } else {
                        "[1,${model.messageId},\"${model.userId}\",[${model.messageType},${model.messageContent}],[${model.groupType},\"${model.groupName}\"],\"${model.userName}\"]"
                    }
                }

                MSG_TYPE_IMAGE -> {
                    // 图片内容: "地址",宽,高
                    val groupName = model.groupName
                    // Builds the image triple of quoted address, width and height, for example
                    // "\"u.png\",640,480"; null sizes print as null.
                    val imageInfo = "\"${model.messageContent}\",${model.imageWidth},${model.imageHeight}"
                    if (groupName.isNullOrEmpty()) {
                        "[1,${model.messageId},\"${model.userId}\",[${model.messageType},[$imageInfo]],[${model.groupType}],\"${model.userName}\"]"
                    } else {
                        "[1,${model.messageId},\"${model.userId}\",[${model.messageType},[$imageInfo]],[${model.groupType},\"${model.groupName}\"],\"${model.userName}\"]"
                    }
                }

                else -> {
                    //其他
                    ""
                }
            }
        }

        /**
         * Expects type, messageId, quoted userId, [messageType,content] and [groupType(,"name")],
         * with an optional quoted userName last. relativeTime stays null, and realTime is the
         * parse time because the command carries neither.
         */
        fun cmdToModel(cmd: String): M1Model {

            val cmdList = CmdUtil.separateCmdByComma(cmd)
            val type = cmdList[0].toInt()
            val messageId = cmdList[1].toInt()
            val userId = cmdList[2].removeSurrounding("\"")
            // limit = 2 keeps any commas inside the content in the second part, so "0,\"a,b\""
            // splits into "0" and "\"a,b\"". Content with no comma gives a single part, and
            // message[1] then throws.
            val message = CmdUtil.removeBrackets(cmdList[3]).split(",", limit = 2)
            val messageType = message[0].toInt()
            val group = CmdUtil.removeBrackets(cmdList[4]).split(",", limit = 2)
            val groupType = group[0].toInt()
            // removeSurrounding strips the quotes only when both ends have one.
            val groupName = if (group.size > 1) {
                group[1].removeSurrounding("\"")
            } else null

            // The user name is optional here but required by listToModel.
            val userName = if (cmdList.size > 5) {
                cmdList[5].removeSurrounding("\"")
            } else null

            if (messageType == MSG_TYPE_IMAGE) {
                val content = CmdUtil.removeBrackets(message[1])
                // The split runs from the right so that commas in the address do not matter. For
                // "a,b",640,480 the last comma is at 9 and the one before it at 5, which gives the
                // address a,b and the sizes 640 and 480. With fewer than two commas,
                // secondLastCommaIndex is -1 and substring throws.
                val lastCommaIndex = content.lastIndexOf(',')
                val secondLastCommaIndex = content.lastIndexOf(',', lastCommaIndex - 1)

                val imageUrl = content.substring(0, secondLastCommaIndex).removeSurrounding("\"")
                val width = content.substring(secondLastCommaIndex + 1, lastCommaIndex).toInt()
                val height = content.substring(lastCommaIndex + 1).toInt()

                return M1Model(
                    type = type,
                    messageId = messageId,
                    userId = userId,
                    messageType = messageType,
                    messageContent = imageUrl,
                    groupType = groupType,
                    groupName = groupName,
                    userName = userName,
                    imageWidth = width,
                    imageHeight = height
                )
            } else {
                val messageContent = message[1]
                // The content is parsed as JSON and turned back into a string, so "\"hi\"" is
                // stored as hi, while an object keeps its JSON text.
                val contentJson = try {
                    JSON.parse("$messageContent").toString()
                } catch (e: Exception) {
                    // On a parse failure, the content is logged, the exception goes to Sentry, and
                    // the message is kept with empty content.
                    val messageContentCache = messageContent

                    YXTLog.i("M1Model", "JSON parse error, messageContent: $messageContentCache")

                    Sentry.captureException(e)
                     ""
                }
                return M1Model(
                    type = type, messageId = messageId, userId = userId, messageType = messageType,
                    messageContent = contentJson, groupType = groupType, groupName = groupName, userName = userName
                )
            }
        }

        /**
         * A history entry has seven slots: messageId, userId, message, group, userName,
         * relativeTime and realTime. All are required, because index 6 is read unconditionally.
         * Results are tagged type 20 instead of 1.
         */
        fun listToModel(cmd: String): M1Model {
            val cmdList = CmdUtil.separateCmdByComma(cmd)
            val messageId = cmdList[0].toInt()
            val userId = cmdList[1].removeSurrounding("\"")
            val message = CmdUtil.removeBrackets(cmdList[2]).split(",", limit = 2)
            val messageType = message[0].toInt()
            val group = CmdUtil.removeBrackets(cmdList[3]).split(",", limit = 2)
            val groupType = group[0].toInt()
            val groupName = if (group.size > 1) {
                group[1].removeSurrounding("\"")
            } else null

            val userName = cmdList[4].removeSurrounding("\"")
            val relativeTime = cmdList[5].toLong()
            val realTime = cmdList[6].toLong()

            // Uses the same right-to-left image triple split and the same failure cases as
            // cmdToModel.
            if (messageType == MSG_TYPE_IMAGE) {
                val content = CmdUtil.removeBrackets(message[1])
                val lastCommaIndex = content.lastIndexOf(',')
                val secondLastCommaIndex = content.lastIndexOf(',', lastCommaIndex - 1)

                val imageUrl = content.substring(0, secondLastCommaIndex).removeSurrounding("\"")
                val width = content.substring(secondLastCommaIndex + 1, lastCommaIndex).toInt()
                val height = content.substring(lastCommaIndex + 1).toInt()

                return M1Model(
                    type = 20,
                    messageId = messageId,
                    userId = userId,
                    messageType = messageType,
                    messageContent = imageUrl,
                    groupType = groupType,
                    groupName = groupName,
                    userName = userName,
                    relativeTime = relativeTime,
                    realTime = realTime,
                    imageWidth = width,
                    imageHeight = height
                )
            } else {
                val messageContent = message[1]
                // Uses the same JSON round trip and empty-string fallback as cmdToModel.
                val contentJson = try {
                    JSON.parse("$messageContent").toString()
                } catch (e: Exception) {
                    val messageContentCache = messageContent

                    YXTLog.i("M1Model", "JSON parse error, messageContent: $messageContentCache")

                    Sentry.captureException(e)
                    ""
                }
                return M1Model(
                    type = 20,
                    messageId = messageId,
                    userId = userId,
                    messageType = messageType,
                    messageContent = contentJson,
                    groupType = groupType,
                    groupName = groupName,
                    userName = userName,
                    relativeTime = relativeTime,
                    realTime = realTime
                )
            }

        }
    }
}
