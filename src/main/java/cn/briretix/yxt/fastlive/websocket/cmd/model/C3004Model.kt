package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.bean.LiveConnectStatus
import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

/*
   直播中用户信息
    [
      3004,
      [
        [用户信息列表，按下标读取：
          0 userId, 1 userName, 2 role,
          3 客户端信息（再解析出 clientType, deviceType, systemVersion），
          9 uniqueId, 16 messageInitialId, 17 initialState,
          18 timestamp, 21 connectStatus, 22 connectStartTime
        ],
      ]
    ]
*/
data class C3004Model(
    val type: Int = 3004, val liveUsers: List<LiveUser>
) {

    data class LiveUser(
        val userId: String,
        val userName: String,
        val role: String,
        val clientType: String,
        val deviceType: String,
        val systemVersion: String,
        val uniqueId: String,
        val messageInitialId: Int,
        val initialState: Int,
        val timestamp: Long,
        val connectStatus: Int,
        val connectStartTime: Long
    ) {

        /**
         * These status codes are body properties, so equals, hashCode, copy and toString of
         * LiveUser ignore them. Only connectStatus values 1 to 4 change the result of
         * getLiveConnectStatus.
         */
        var INIT = 0//未开启
            private set
        val LIVE_CONNECTTING = 1//直播连线
        val LIVE_CONNECT_SWITCH_ON = 2//直播连线开关打开
        val INVITING = 3//老师邀请
        val REQUESTING = 4//学生请求
        val REFUSED_INVITE = 5//拒绝邀请
        val REFUSED_REQUEST = 6//拒绝申请
        val TIMEOUT_INVITE = 7//老师邀请超时
        val TIMEOUT_REQUEST = 8//学生申请超时
        val LIVE_CONNECT_DOWNING = 9//连线关闭中


        /**
         * Codes 1 and 2 both count as connecting. Refused, timed-out, closing (9) and unknown
         * codes all fall back to INIT.
         */
        fun getLiveConnectStatus(): LiveConnectStatus {
            if (connectStatus == LIVE_CONNECTTING || connectStatus == LIVE_CONNECT_SWITCH_ON) {
                return LiveConnectStatus.CONNECTING
            } else if (connectStatus == INVITING) {
                return LiveConnectStatus.INVITING
            } else if (connectStatus == REQUESTING) {
                return LiveConnectStatus.REQUESTING
            } else {
                return LiveConnectStatus.INIT
            }

        }

        fun isAllowSpeak(): Boolean {
            // Bit 8 of initialState grants speaking. For example, 0x0101 gives true and 0x00FF
            // gives false.
            return initialState and 0x0100 != 0
        }

    }


    companion object {

        fun cmdToModel(cmd: String): C3004Model {
            val list = CmdUtil.parseListFromCmd(cmd)
            var liveUsers: ArrayList<LiveUser> = ArrayList()
            // An empty user list yields an empty liveUsers. Each entry needs at least 23 elements,
            // or indexing throws.
            for (user in (list[1] as List<*>)) {
                val userList = user as List<*>
                // Index 3 is a nested string, parsed again; its first three items are client type,
                // device type and system version.
                val clientInfoList = CmdUtil.parseListFromSimpleCmd(userList[3] as String)
                // Timestamps may arrive as a non-Long number or text. Any value whose string is
                // not a valid Long throws NumberFormatException.
                val timestam: Long = if (userList[18] is Long) {
                    userList[18] as Long
                } else {
                    userList[18].toString().toLong()
                }
                val connectStartTime: Long = if (userList[22] is Long) {
                    userList[22] as Long
                } else {
                    userList[22].toString().toLong()
                }

                // Indices 16, 17 and 21 are cast directly to Int, so a Long there throws
                // ClassCastException.
                val model = LiveUser(
                    userList[0] as String,
                    userList[1] as String,
                    userList[2] as String,
                    clientInfoList[0] as String,
                    clientInfoList[1] as String,
                    clientInfoList[2] as String,
                    userList[9] as String,
                    userList[16] as Int,
                    userList[17] as Int,
                    timestam,
                    userList[21] as Int,
                    connectStartTime


                )
                liveUsers.add(model)
            }

            // The type comes from the message, not the default 3004.
            return C3004Model(list[0] as Int, liveUsers)
        }
    }
}
