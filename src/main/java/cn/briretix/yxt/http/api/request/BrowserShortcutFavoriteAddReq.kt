package cn.briretix.yxt.http.api.request

/**
 * @param [name] 网址名称
 * @param [url] 链接地址
 * @param [icon] 图标
 */
data class BrowserShortcutFavoriteAddReq(
    val name: String, val url: String, val icon: String? = null
)
