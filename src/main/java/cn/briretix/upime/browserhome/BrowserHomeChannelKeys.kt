/*
 * String keys shared by browser home channel messages, so reader and writer agree.
 */
package cn.briretix.upime.browserhome

/** 浏览器首页通道消息中使用的 KEY */
object BrowserHomeChannelKeys {
    const val KIND = "kind"
    const val CODE = "code"
    const val MESSAGE = "message"
    const val FAVORITES = "favorites"
    const val CATEGORIES = "categories"
    const val FAVORITE = "favorite"
}
