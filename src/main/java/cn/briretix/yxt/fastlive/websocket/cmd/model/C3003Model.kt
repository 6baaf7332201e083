package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

/*
初始状态通知
 */
data class C3003Model(
    val type: Int,
    val initialState: Int,
    val liveConnectType: Int,
    val maxLiveConnectNum: Int,
    var chatMsgMaxLen: Int
) {
    fun isAllowLiveConnect(): Boolean {
        // Same 2048 bit that C24OrC25Model uses, taken from the initial state, so the result is
        // never null.
        return (initialState and 2048) != 0
    }

    companion object {
        fun cmdToModel(cmd: String): C3003Model {
            val list = CmdUtil.parseListFromSimpleCmd(cmd)
            // Only indexes 0, 2, 10, 11 and 13 are read, so the list needs at least 14 elements or
            // indexing throws.
            return C3003Model(
                type = list[0] as Int,
                initialState = list[2] as Int,
                liveConnectType = list[10] as Int,
                maxLiveConnectNum = list[11] as Int,
                chatMsgMaxLen = list[13] as Int
            )
        }
    }
}
