/*
 * Viewer identification request; isLogin defaults to false and phone has a default, so callers may
 * omit both.
 */
package cn.briretix.yxt.http.bean.fastlive

data class WatchInfoReq(
    val appId: String,
    val clientId: String,
    val isLogin: Boolean = false,
    val loginName: String,
    val meetingId: String,
    val name: String,
    val phone: String = "",
    val subId: String,
)
