package cn.briretix.yxt.http.model.fastlive

/**
 * 成员列表
 */
data class MemberBean(val userName: String? = null,//用户姓名
                      val userLoginName: String,
                      val userAvatar: String? = null,
                      var isOnline: Boolean=false,//是否在线
                      var deviceType: String = "",
                      var offlineTime: Long? = null,
                      var isProhibition: Boolean = false,
                      val userType: Int = 1,  //用户类型
                      val userId: Int)
