/*
 * Decodes a connection message: the reason code is at index 1, and for a speaker-ended class the
 * speaker's login name is at index 2.
 */
package cn.briretix.bridge.msg

import cn.briretix.bridge.DataManager

class ConnectMessage(method: String, any: Any?) : CTMessage(method, any) {

    companion object {
        const val KICKED = 6
        const val CLASS_ENDED = 10
        const val CLASS_ENDED_BY_SPEAKER = 12
        const val KICKED_BY_SELF = 3
    }

    var reasonId: Int = 0
    var name: String? = null
    private var loginName: String? = null

    override fun parse() {
        super.parse()
        val list = messageList
        // The cast requires an Int at index 1; any other value throws.
        reasonId = list[1] as Int
        if (isClassEndBySpeaker) {
            loginName = list[2] as String?
            name = (loginName?.let { DataManager.getInstance().getUserByLoginName(it)?.name }) ?: loginName
        }
    }

    private val isClassEndBySpeaker: Boolean get() = reasonId == CLASS_ENDED_BY_SPEAKER
}
