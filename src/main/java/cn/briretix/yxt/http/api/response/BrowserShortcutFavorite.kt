package cn.briretix.yxt.http.api.response

/**
 * 浏览器主页收藏的快捷方式
 */
data class BrowserShortcutFavorite(
    val id: Long,
    val snapName: String?,
    val snapUrl: String?,
    val snapIcon: String?
)
