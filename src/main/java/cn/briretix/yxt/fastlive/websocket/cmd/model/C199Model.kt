package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

/*
iPad投屏通知
 */
data class C199Model(
    val type: Int = 199,
    val liveStreamingType: Int
) {
    fun isIPadStreaming(): Boolean {
        // Only value 1 means iPad streaming. Any other value gives false.
        return liveStreamingType == 1
    }

    companion object {
        fun cmdToModel(cmd: String): C199Model {
            val list = CmdUtil.parseListFromCmd(cmd)
            // type is taken from the command, not from the 199 default.
            return C199Model(
                type = list[0] as Int,
                liveStreamingType = list[1] as Int
            )
        }
    }

}
