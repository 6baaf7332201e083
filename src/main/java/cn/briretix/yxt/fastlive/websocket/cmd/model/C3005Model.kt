package cn.briretix.yxt.fastlive.websocket.cmd.model

import cn.briretix.yxt.fastlive.websocket.cmd.CmdUtil

/*
  直播中用户的在线状态
    [
      3005,
      [
        [
          "userId",
          用户状态，最低位为 1 表示在线,
          ...
        ]
      ]
    ]
*/
data class C3005Model(
    val type: Int = 3005, val onlineUsers: List<OnlineUser>
) {

    data class OnlineUser(
        val userId: String,
        val isOnline: Boolean
    )


    companion object {
        fun cmdToModel(cmd: String): C3005Model {
            val list = CmdUtil.parseListFromCmd(cmd)
            val response = list[1] as List<*>
            val liveUsers: ArrayList<OnlineUser> = ArrayList()
            for (item in response) {
                val userState = item as List<*>
                // Only the lowest bit of the state matters. For example, 3 means online and 2
                // means offline.
                val onLine = if (userState[1] as Int and 1 != 0) {
                    true
                } else {
                    userState[5] as Int
                    false
                }
                val userModel = OnlineUser(
                    userState[0] as String,
                    onLine

                )
                liveUsers.add(userModel)
            }
            // The type is read from the message, so the 3005 default is not used.
            return C3005Model(list[0] as Int, liveUsers)
        }
    }
}
