/*
 * Converts between a bracketed, comma-separated command string and M1Model chat messages, in both
 * directions. cmdToModel reads a live message whose first element is its type, and listToModel
 * reads a history entry that starts at messageId and carries two timestamps. modelToCmd writes
 * text or image messages back out. Both readers split the top level with
 * CmdUtil.separateCmdByComma, then split the message pair and the group pair, and read image
 * content by looking for commas from the end.
 */
package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.google.gson.JsonParser

/**
 * messageType and messageContent are var. realTime defaults to the clock at construction, so
 * models built by cmdToModel carry the local parse time, while listToModel passes the time read
 * from the command. imageWidth and imageHeight are set only for image messages.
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
     * [type,messageId,"userId",[messageType,content],[groupType,"groupName"],"userName"]
     * 文本：[0,content]
     * 图片：[1,[imgUrl,width,height]]
     */
    companion object {
        /**
         * These values are compared against messageType. Only TEXT and IMAGE get their own
         * handling, so RECALL and TIME are parsed like text and modelToCmd writes them as an empty
         * string.
         */
        const val MSG_TYPE_TEXT = 0
        const val MSG_TYPE_IMAGE = 1
        const val MSG_TYPE_RECALL = 2
        const val MSG_TYPE_TIME = 3

        /**
         * Elements are read by position, so at least five are required and a shorter list throws.
         * userName is taken only when a sixth element exists, and groupName only when the group
         * pair contains a comma.
         */
        fun cmdToModel(cmd: String): M1Model {
            // 依次为 type、messageId、userId（去引号）、[messageType,content]、[groupType,groupName]、userName
            val list = CmdUtil.separateCmdByComma(cmd)
            val type = list[0].toInt()
            val messageId = list[1].toInt()
            val userId = list[2].removeSurrounding("\"")
            // limit = 2 keeps every comma after messageType inside the second part, so a text with
            // commas or an image triple stays whole. A pair without any comma has no second
            // element, and the later [1] access throws.
            val messageTypeGroup = CmdUtil.removeBrackets(list[3]).split(",", limit = 2)
            val messageType = messageTypeGroup[0].toInt()
            val categoryInfoGroup = CmdUtil.removeBrackets(list[4]).split(",", limit = 2)
            val groupType = categoryInfoGroup[0].toInt()
            val groupName: String? =
                categoryInfoGroup.takeIf { it.size > 1 }?.get(1)?.removeSurrounding("\"")

            val userName: String? = list.takeIf { it.size > 5 }?.get(5)?.removeSurrounding("\"")
            if (messageType == MSG_TYPE_IMAGE) {
                // 格式：[url,width,height]，url 本身可能含逗号
                // 倒数第二个逗号之前的内容去掉引号得到 messageContent，后两段为宽高
                val messageContentSplit =
                    CmdUtil.removeBrackets(messageTypeGroup[1])
                // firstCommaIndex holds the last comma. For example, "u,v",640,480 puts the last
                // comma at 9 and the one before it at 5, so content is u,v, width is 640 and
                // height is 480. Commas inside the URL survive because both searches run from the
                // end.
                val firstCommaIndex = messageContentSplit.lastIndexOf(',')
                val secondLastCommaIndex =
                    messageContentSplit.lastIndexOf(',', startIndex = firstCommaIndex - 1)

                val messageContent =
                    messageContentSplit.substring(0, secondLastCommaIndex)
                        .removeSurrounding("\"")
                val imageWidth = messageContentSplit.substring(
                    secondLastCommaIndex + 1,
                    firstCommaIndex
                ).toInt()
                val imageHeight = messageContentSplit.substring(firstCommaIndex + 1)
                    .toInt()
                return M1Model(
                    type,
                    messageId,
                    userId,
                    messageType,
                    messageContent,
                    groupType,
                    groupName,
                    userName,
                    imageWidth = imageWidth,
                    imageHeight = imageHeight
                )
            }
            // Text content is parsed as JSON and printed back by Gson before its outer quotes are
            // removed. If Gson rejects the content, it is logged and replaced by an empty string,
            // so the message is still returned.
            var messageContent = messageTypeGroup[1]
            try {
                val jsonElement = JsonParser.parseString(messageContent)
                messageContent = CmdUtil.removeOuterQuotes(jsonElement.toString())
            } catch (e: Exception) {
                YXTLog.i("M1Model", "JSON parse error, messageContent: $messageContent")
                messageContent = ""
            }
            return M1Model(
                type,
                messageId,
                userId,
                messageType,
                messageContent,
                groupType,
                groupName,
                userName,
            )
        }

        /**
         * Unlike cmdToModel, this has no leading type element and requires all seven positions.
         * The result is always given type 20, with relativeTime and realTime taken from the
         * command rather than from the clock.
         */
        fun listToModel(cmd: String): M1Model {
            // 第一个是 messageId，其后依次为 userId、[messageType,content]、[groupType,groupName]、
            // userName（去引号）、relativeTime、realTime
            val list = CmdUtil.separateCmdByComma(cmd)
            val messageId = list[0].toInt()
            val userId = list[1].removeSurrounding("\"")
            val messageTypeGroup = CmdUtil.removeBrackets(list[2]).split(",", limit = 2)
            val messageType = messageTypeGroup[0].toInt()
            val categoryGroup = CmdUtil.removeBrackets(list[3]).split(",", limit = 2)
            val groupType = categoryGroup[0].toInt()
            val groupName: String? = categoryGroup.takeIf { it.size > 1 }?.get(1)?.removeSurrounding("\"")
            val userName = list[4].removeSurrounding("\"")
            val relativeTime = list[5].toLong()
            val realTime = list[6].toLong()
            // This is the same end-anchored comma split as in cmdToModel, so a URL containing
            // commas is kept whole.
            if (messageType == MSG_TYPE_IMAGE) {
                // 格式：[url,width,height]，url 本身可能含逗号
                // 倒数第二个逗号之前的内容去掉引号得到 messageContent，后两段为宽高
                val messageContentSplit = CmdUtil.removeBrackets(messageTypeGroup[1])
                val firstCommaIndex = messageContentSplit.lastIndexOf(',')
                val secondLastCommaIndex =
                    messageContentSplit.lastIndexOf(',', startIndex = firstCommaIndex - 1)

                val messageContent =
                    messageContentSplit.substring(0, secondLastCommaIndex)
                        .removeSurrounding("\"")
                val imageWidth = messageContentSplit.substring(
                    secondLastCommaIndex + 1,
                    firstCommaIndex
                ).toInt()
                val imageHeight = messageContentSplit.substring(firstCommaIndex + 1)
                    .toInt()
                return M1Model(
                    type = 20,
                    messageId = messageId,
                    userId = userId,
                    messageType = messageType,
                    messageContent = messageContent,
                    groupType = groupType,
                    groupName = groupName,
                    userName = userName,
                    relativeTime = relativeTime,
                    realTime = realTime,
                    imageWidth = imageWidth,
                    imageHeight = imageHeight
                )
            }
            // This is the same JSON round trip as in cmdToModel, with the same fallback to an
            // empty string on a parse failure.
            var messageContent = messageTypeGroup[1]
            try {
                val jsonElement = JsonParser.parseString(messageContent)
                messageContent = CmdUtil.removeOuterQuotes(jsonElement.toString())
            } catch (e: Exception) {
                YXTLog.i("M1Model", "JSON parse error, messageContent: $messageContent")
                messageContent = ""
            }
            return M1Model(
                type = 20,
                messageId = messageId,
                userId = userId,
                messageType = messageType,
                messageContent = messageContent,
                groupType = groupType,
                groupName = groupName,
                userName = userName,
                relativeTime = relativeTime,
                realTime = realTime,
            )
        }

        /**
         * Always writes 1 as the leading type, whatever model.type holds, and returns an empty
         * string for any messageType other than image or text. The group pair leaves out the name
         * when groupName is null or empty.
         */
        fun modelToCmd(model: M1Model): String {
            return when (model.messageType) {
                // The image URL is wrapped in quotes and followed by width and height, which is
                // the layout the end-anchored split in both readers expects.
                MSG_TYPE_IMAGE -> {
                    if (model.groupName.isNullOrEmpty()) {
                        "[1,${model.messageId},\"${model.userId}\",[${model.messageType},[\"${model.messageContent}\",${model.imageWidth},${model.imageHeight}]],[${model.groupType}],\"${model.userName}\"]"
                    } else {
                        "[1,${model.messageId},\"${model.userId}\",[${model.messageType},[\"${model.messageContent}\",${model.imageWidth},${model.imageHeight}]],[${model.groupType},\"${model.groupName}\"],\"${model.userName}\"]"
                    }
                }

                // Text content is inserted without added quotes, so it must already be valid
                // inside the command, for example a quoted JSON string.
                MSG_TYPE_TEXT -> {
                    if (model.groupName.isNullOrEmpty()) {
                        "[1,${model.messageId},\"${model.userId}\",[${model.messageType},${model.messageContent}],[${model.groupType}],\"${model.userName}\"]"
                    } else {
                        "[1,${model.messageId},\"${model.userId}\",[${model.messageType},${model.messageContent}],[${model.groupType},\"${model.groupName}\"],\"${model.userName}\"]"
                    }
                }

                else -> ""
            }
        }
    }
}
